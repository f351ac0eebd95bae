/*
 * Connects AddressEditActivity's six view fields to its layout and sends clicks on the area,
 * set-default and save views to onViewClicked. The base title views are bound by the parent
 * binding through super. unbind undoes both the field references and the click listeners, and may
 * run only once.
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

public class AddressEditActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AddressEditActivity target;

    /**
     * These keep the three clickable views so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View view7f08004d;
    private View view7f080052;
    private View view7f080051;

    public AddressEditActivity_ViewBinding(AddressEditActivity target) {
        // With only the activity given, the window's decor view is used as the root for finding
        // views.
        this(target, target.getWindow().getDecorView());
    }

    public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
        super(target,source);

        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the description text is used
        // in that error message.
        target.addresseditContact = Utils.findRequiredViewAsType(source, R.id.addressedit_contact, "field 'addresseditContact'", EditText.class);
        target.addresseditPhone = Utils.findRequiredViewAsType(source, R.id.addressedit_phone, "field 'addresseditPhone'", EditText.class);
        // The view is looked up first and cast afterwards, because the same view also gets a click
        // listener below.
        view = Utils.findRequiredView(source, R.id.addressedit_area, "field 'addresseditArea' and method 'onViewClicked'");
        target.addresseditArea = Utils.castView(view, R.id.addressedit_area, "field 'addresseditArea'", TextView.class);
        view7f08004d = view;
        // A debouncing listener suppresses rapid repeated clicks, so a double tap does not open
        // the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addresseditDetail = Utils.findRequiredViewAsType(source, R.id.addressedit_detail, "field 'addresseditDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.addressedit_setdefault, "field 'addresseditSetdefault' and method 'onViewClicked'");
        target.addresseditSetdefault = Utils.castView(view, R.id.addressedit_setdefault, "field 'addresseditSetdefault'", ImageView.class);
        view7f080052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addressedit_save, "field 'addresseditSave' and method 'onViewClicked'");
        target.addresseditSave = Utils.castView(view, R.id.addressedit_save, "field 'addresseditSave'", TextView.class);
        view7f080051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddressEditActivity target = this.target;
        // Guards against a second unbind, which would fail when the listeners are cleared again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addresseditContact = null;
        target.addresseditPhone = null;
        target.addresseditArea = null;
        target.addresseditDetail = null;
        target.addresseditSetdefault = null;
        target.addresseditSave = null;

        // Removing the listeners stops the views from holding the activity after unbind.
        view7f08004d.setOnClickListener(null);
        view7f08004d = null;
        view7f080052.setOnClickListener(null);
        view7f080052 = null;
        view7f080051.setOnClickListener(null);
        view7f080051 = null;

        // The parent's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
