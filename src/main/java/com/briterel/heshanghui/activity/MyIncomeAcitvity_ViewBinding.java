/*
 * Attaches MyIncomeAcitvity's amount text and its three clickable views to the activity's fields,
 * and forwards taps on the three to onViewClicked. The clickable views are also held here so
 * unbind can detach their listeners after the fields are cleared. The base binding is created
 * first and released last.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

/**
 * Binds MyIncomeAcitvity's views and routes income_tv_take, income_ll_details, income_ll_team to onViewClicked.
 */
public class MyIncomeAcitvity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MyIncomeAcitvity target;

    private View incomeTvTakeView;
    private View incomeLlDetailsView;
    private View incomeLlTeamView;

    public MyIncomeAcitvity_ViewBinding(MyIncomeAcitvity target) {
        // Binds against the window's decor view, so it needs the content layout already set.
        this(target, target.getWindow().getDecorView());
    }

    public MyIncomeAcitvity_ViewBinding(final MyIncomeAcitvity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing id or a wrong view type throws IllegalStateException naming the field, so the
        // layout must define all four ids.
        target.incomeTvAmount = Utils.findRequiredViewAsType(source, R.id.income_tv_amount, "field 'incomeTvAmount'", TextView.class);
        // Looked up as a plain View so the same object serves as both the typed field and the
        // stored handle.
        view = Utils.findRequiredView(source, R.id.income_tv_take, "field 'incomeTvTake' and method 'onViewClicked'");
        target.incomeTvTake = Utils.castView(view, R.id.income_tv_take, "field 'incomeTvTake'", TextView.class);
        incomeTvTakeView = view;
        // The pressed view is forwarded unchanged. The debouncing listener drops a click posted
        // before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.income_ll_details, "field 'incomeLlDetails' and method 'onViewClicked'");
        target.incomeLlDetails = Utils.castView(view, R.id.income_ll_details, "field 'incomeLlDetails'", LinearLayout.class);
        incomeLlDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.income_ll_team, "field 'incomeLlTeam' and method 'onViewClicked'");
        target.incomeLlTeam = Utils.castView(view, R.id.income_ll_team, "field 'incomeLlTeam'", LinearLayout.class);
        incomeLlTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyIncomeAcitvity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, so activity code after unbind finds null
        // rather than a detached view.
        target.incomeTvAmount = null;
        target.incomeTvTake = null;
        target.incomeLlDetails = null;
        target.incomeLlTeam = null;

        // Listeners are removed so the views no longer hold the screen.
        incomeTvTakeView.setOnClickListener(null);
        incomeTvTakeView = null;
        incomeLlDetailsView.setOnClickListener(null);
        incomeLlDetailsView = null;
        incomeLlTeamView.setOnClickListener(null);
        incomeLlTeamView = null;

        super.unbind();
    }
}
