/*
 * Binds KillAccountActivity's agree row, check icon and next view to its fields, and forwards taps
 * on the row and the next view to onViewClicked. The two clickable views are also kept in this
 * binding so unbind can detach their listeners after the activity fields are cleared. The base
 * binding is built before this level and released after it.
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
 * Binds KillAccountActivity's views and routes kill_ll_chk, kill_tv_next to onViewClicked.
 */
public class KillAccountActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private KillAccountActivity target;

    private View killLlChkView;
    private View killTvNextView;

    public KillAccountActivity_ViewBinding(KillAccountActivity target) {
        // Uses the window's decor view as root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public KillAccountActivity_ViewBinding(final KillAccountActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The row layout, not the icon, is the click target; the icon is bound only as a field.
        view = Utils.findRequiredView(source, R.id.kill_ll_chk, "field 'killLlChk' and method 'onViewClicked'");
        target.killLlChk = Utils.castView(view, R.id.kill_ll_chk, "field 'killLlChk'", LinearLayout.class);
        killLlChkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.killImgChk = Utils.findRequiredViewAsType(source, R.id.kill_img_chk, "field 'killImgChk'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.kill_tv_next, "field 'killTvNext' and method 'onViewClicked'");
        target.killTvNext = Utils.castView(view, R.id.kill_tv_next, "field 'killTvNext'", TextView.class);
        killTvNextView = view;
        // The debouncing listener drops a second click that is posted before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        KillAccountActivity target = this.target;
        // A null target means unbind already ran, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.killLlChk = null;
        target.killImgChk = null;
        target.killTvNext = null;

        // Listeners are removed so the views no longer hold the screen.
        killLlChkView.setOnClickListener(null);
        killLlChkView = null;
        killTvNextView.setOnClickListener(null);
        killTvNextView = null;

        super.unbind();
    }
}
