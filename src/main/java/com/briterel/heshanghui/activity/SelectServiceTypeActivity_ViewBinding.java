/*
 * Connects `SelectServiceTypeActivity` to its layout. The constructor looks up views by id inside
 * a root view and stores them in the activity's fields. It points the clicks of the three option
 * rows at `onViewClicked` through ButterKnife's debouncing listener. It also keeps its own
 * references to those rows so that `unbind` can remove the listeners and clear every field it set,
 * before handing on to the base binding.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class SelectServiceTypeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {

    /**
     * Non-null only between construction and `unbind`. Setting it to null is how a second `unbind`
     * is detected.
     */
    private SelectServiceTypeActivity target;

    /**
     * Kept separately from the activity fields so `unbind` can still detach this row's listener
     * after the fields are cleared.
     */
    private View llRefundView;
    private View llRefundAndReturnView;
    private View llChangeView;

    public SelectServiceTypeActivity_ViewBinding(SelectServiceTypeActivity target) {
        // When no root is given, the window's decor view is used, so views are searched in the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectServiceTypeActivity_ViewBinding(final SelectServiceTypeActivity target, View source) {
        // The base binding runs first, so the inherited title views are bound before this class's
        // own fields.
        super(target, source);

        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

        View view;

        // The lookup is required, so a layout without this id fails at bind time rather than
        // leaving the field null.
        view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onViewClicked'");
        target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
        llRefundView = view;
        // The debouncing listener forwards a click to `onViewClicked` with the clicked view. That
        // method then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_refundAndReturn, "field 'llRefundAndReturn' and method 'onViewClicked'");
        target.llRefundAndReturn = Utils.castView(view, R.id.ll_refundAndReturn, "field 'llRefundAndReturn'", LinearLayout.class);
        llRefundAndReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
        target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
        llChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the activity fields can
        // still be cleared afterwards.
        SelectServiceTypeActivity target = this.target;

        // Calling `unbind` twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recycler = null;
        target.llRefund = null;
        target.llRefundAndReturn = null;
        target.llChange = null;

        // Listeners are detached before the stored row references are dropped. This way the rows
        // no longer call into the activity.
        llRefundView.setOnClickListener(null);
        llRefundView = null;

        llRefundAndReturnView.setOnClickListener(null);
        llRefundAndReturnView = null;

        llChangeView.setOnClickListener(null);
        llChangeView = null;

        // The base `unbind` runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
