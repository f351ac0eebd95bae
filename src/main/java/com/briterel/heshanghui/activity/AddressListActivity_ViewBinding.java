/*
 * Connects AddressListActivity's add button, RecyclerView and empty view to its layout, and sends
 * add-button clicks to the no-argument onViewClicked. unbind clears the fields and the listener,
 * then clears the parent's title bindings. A second unbind throws.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class AddressListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private AddressListActivity target;

    /**
     * Keeps the add button so unbind can remove its click listener.
     */
    private View view7f080045;

    public AddressListActivity_ViewBinding(AddressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        super(target,source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onViewClicked'");
        target.addressAdd = Utils.castView(view, R.id.address_add, "field 'addressAdd'", TextView.class);
        view7f080045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", RecyclerView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AddressListActivity target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressAdd = null;
        target.addressList = null;
        target.emptyview = null;

        view7f080045.setOnClickListener(null);
        view7f080045 = null;

        super.unbind();
    }
}
