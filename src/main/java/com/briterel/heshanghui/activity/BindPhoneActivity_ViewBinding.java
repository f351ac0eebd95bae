/*
 * Fills the annotated fields at construction and keeps the two clickable views so unbind can
 * detach their listeners. By default the lookups run against the activity's decor view. The target
 * reference is held until unbind, which nulls it so a second unbind is rejected.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

/**
 * Binds BindPhoneActivity's views and routes tv_get_yzm, tv_ok to onViewClicked.
 */
public class BindPhoneActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private BindPhoneActivity target;

    /**
     * Kept only so unbind can clear their listeners.
     */
    private View tvGetYzmView;
    private View tvOkView;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        // Base class bindings run before this class's fields are filled.
        super(target, source);

        this.target = target;

        View view;
        target.bindImgHead = Utils.findRequiredViewAsType(source, R.id.bind_img_head, "field 'bindImgHead'", ImageView.class);
        target.bindTvName = Utils.findRequiredViewAsType(source, R.id.bind_tv_name, "field 'bindTvName'", TextView.class);
        target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
        target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
        // A required lookup throws an exception naming the field if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
        target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
        tvGetYzmView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not send
        // the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A null target means unbind already ran, so a second call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bindImgHead = null;
        target.bindTvName = null;
        target.edtTel = null;
        target.edtYzm = null;
        target.tvGetYzm = null;
        target.tvOk = null;

        // Listeners are removed so the views no longer hold the screen.
        tvGetYzmView.setOnClickListener(null);
        tvGetYzmView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;

        // Base bindings are cleared last.
        super.unbind();
    }
}
