/*
 * Binds the return screen's order-number label, product list and return button to
 * OrderReturnActivity. It sends clicks on the button to the activity's no-argument onViewClicked.
 * unbind clears those fields, removes the listener and then clears the base binding; a second call
 * throws IllegalStateException.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class OrderReturnActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private OrderReturnActivity target;

    /**
     * Kept so unbind can remove the return button's listener.
     */
    private View view7f0802e5;

    public OrderReturnActivity_ViewBinding(OrderReturnActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderReturnActivity_ViewBinding(final OrderReturnActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.order_return, "field 'orderReturn' and method 'onViewClicked'");
        target.orderReturn = Utils.castView(view, R.id.order_return, "field 'orderReturn'", TextView.class);
        view7f0802e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no arguments, so the clicked view is not passed on; this
                // listener has only one source.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderReturnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderId = null;
        target.recycler = null;
        target.orderReturn = null;

        // Detaching the listener drops the captured target, so the button no longer refers to the
        // activity.
        view7f0802e5.setOnClickListener(null);
        view7f0802e5 = null;

        super.unbind();
    }
}
