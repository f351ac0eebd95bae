/*
 * Attaches EditPwdActivity's three password inputs and its confirm view to the activity's fields,
 * and forwards taps on the confirm view to onViewClicked. The base binding runs first in the
 * constructor and last in unbind, around this class's own fields.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

/**
 * Binds EditPwdActivity's views and routes tv_ok to onViewClicked.
 */
public class EditPwdActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private EditPwdActivity target;

    private View tvOkView;

    public EditPwdActivity_ViewBinding(EditPwdActivity target) {
        // Searches the whole window's decor view, so the content layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public EditPwdActivity_ViewBinding(final EditPwdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // An absent id or a wrong view type throws IllegalStateException naming the field.
        target.edtOldPsd = Utils.findRequiredViewAsType(source, R.id.edt_old_psd, "field 'edtOldPsd'", EditText.class);
        target.edtPsd = Utils.findRequiredViewAsType(source, R.id.edt_psd, "field 'edtPsd'", EditText.class);
        target.edtPsd2 = Utils.findRequiredViewAsType(source, R.id.edt_psd2, "field 'edtPsd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        // Held separately so unbind can still remove the listener after the activity's field is
        // nulled.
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
        EditPwdActivity target = this.target;
        // this.target is null only once unbind has run, so a second call fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtOldPsd = null;
        target.edtPsd = null;
        target.edtPsd2 = null;
        target.tvOk = null;

        // Listeners are removed so the views no longer hold the screen.
        tvOkView.setOnClickListener(null);
        tvOkView = null;

        super.unbind();
    }
}
