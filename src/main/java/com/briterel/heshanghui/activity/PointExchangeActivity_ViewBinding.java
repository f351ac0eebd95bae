/*
 * Binds PointExchangeActivity's seven view fields from the window and routes clicks on the
 * exchange button and the device row to onViewClicked through debouncing listeners. unbind clears
 * every field, detaches both listeners and then runs the base-class unbind; a second call throws.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

/**
 * 积分兑换Activity_ViewBind
 */
public class PointExchangeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private PointExchangeActivity target;
    /**
     * Both clickable views are kept separately so their listeners can be removed in unbind after
     * the target fields are nulled.
     */
    private View llChooseDeviceClickView;
    private View tvExchangeClickView;

    public PointExchangeActivity_ViewBinding(PointExchangeActivity target) {
        // The decor view is the search root, so all ids must exist somewhere in the activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public PointExchangeActivity_ViewBinding(final PointExchangeActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws with the quoted description if the id is absent or the view has
        // another type, so a layout mismatch surfaces at bind time rather than on first use.
        target.tvHaveScore = Utils.findRequiredViewAsType(source, R.id.tv_haveScore, "field 'tvHaveScore'", TextView.class);
        target.imgPro = Utils.findRequiredViewAsType(source, R.id.img_pro, "field 'imgPro'", ImageView.class);
        target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_proName, "field 'tvProName'", TextView.class);
        target.tvUseScore = Utils.findRequiredViewAsType(source, R.id.tv_useScore, "field 'tvUseScore'", TextView.class);
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
        View view;
        // tvExchange is both a bound field and a click source; the same view object is kept for
        // cleanup.
        view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
        target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        tvExchangeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_choose_device, "field 'llChooseDevice' and method 'onViewClicked'");
        target.llChooseDevice = Utils.castView(view, R.id.ll_choose_device, "field 'llChooseDevice'", LinearLayout.class);
        llChooseDeviceClickView = view;
        // Debouncing stops a rapid double tap on the device row from starting the device list
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        PointExchangeActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHaveScore = null;
        target.imgPro = null;
        target.tvProName = null;
        target.tvUseScore = null;
        target.tvDevice = null;
        target.tvExchange = null;
        target.llChooseDevice = null;

        tvExchangeClickView.setOnClickListener(null);
        tvExchangeClickView = null;
        llChooseDeviceClickView.setOnClickListener(null);
        llChooseDeviceClickView = null;

        super.unbind();
    }
}
