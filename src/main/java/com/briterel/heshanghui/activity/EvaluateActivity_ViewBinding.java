/*
 * Connects EvaluateActivity's bound fields to views in its layout, routes release-button clicks to
 * onViewClicked, and clears all of it again on unbind.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class EvaluateActivity_ViewBinding extends BaseTitleActivity_ViewBinding {

    private EvaluateActivity target;
    private View view2131231010;

    /**
     * When only the activity is given, the window decor view is used as the root for finding
     * views.
     */
    public EvaluateActivity_ViewBinding( EvaluateActivity target){
        this(target, target.getWindow().getDecorView());
    }

    public EvaluateActivity_ViewBinding( final EvaluateActivity target, View source){
        super(target, source);
        this.target = target;
        target.edtItemComment = Utils.findRequiredViewAsType(source, R.id.edt_item_comment, "field 'edtItemComment'", EditText.class);
        // The release view is kept in a field so unbind can remove its click listener; the
        // debouncing listener forwards each accepted click to onViewClicked.
        View view = Utils.findRequiredView(source, R.id.evaluate_release, "field 'evaluateRelease' and method 'onViewClicked'");
        target.evaluateRelease = Utils.castView(view, R.id.evaluate_release, "field 'evaluateRelease'", TextView.class);
        view2131231010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    }

    @Override
    public void unbind(){
        // A second unbind throws because the first one set target to null. The fields and the
        // click listener are cleared before the base class unbinds.
        EvaluateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.edtItemComment = null;
        target.evaluateRelease = null;
        target.recyclerView = null;
        target.ratingbar = null;
        view2131231010.setOnClickListener(null);
        view2131231010 = null;
        super.unbind();
    }
}
