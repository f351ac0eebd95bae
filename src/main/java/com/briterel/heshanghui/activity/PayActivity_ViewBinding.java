/*
 * Wires PayActivity's views when constructed. The base binding runs first, then each annotated
 * field is looked up in the source view, and the three clickable rows get listeners that call
 * onViewClicked with the tapped view. The clickable views are also kept here so that unbind can
 * detach their listeners after clearing the activity's fields.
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
 * Binds PayActivity's views and routes ll_alipay, ll_weixin, tv_sure to onViewClicked.
 */
public class PayActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private PayActivity target;

    private View llAlipayView;
    private View llWeixinView;
    private View tvSureView;

    public PayActivity_ViewBinding(PayActivity target) {
        // This searches the activity's whole window, so it must run after the content view is set,
        // or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        // Lets the base binding bind the views it handles before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
        // a different type. The quoted text names the field in that message.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
        // The view is found once and then type-checked by castView, so the same view serves as
        // both the field and the click target.
        target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        llAlipayView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread has moved past the first one, so a fast double tap on tv_sure is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
        target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
        llWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.llAlipay = null;
        target.ivZhifubao = null;
        target.llWeixin = null;
        target.ivWeixin = null;
        target.tvSure = null;

        // Listeners are removed so the views no longer hold the screen.
        llAlipayView.setOnClickListener(null);
        llAlipayView = null;
        llWeixinView.setOnClickListener(null);
        llWeixinView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;

        // The base binding's fields are cleared last, after this class's own.
        super.unbind();
    }
}
