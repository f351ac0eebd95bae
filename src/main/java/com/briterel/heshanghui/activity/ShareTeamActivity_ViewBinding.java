/*
 * Binds ShareTeamActivity's views with ButterKnife. The two count labels and the team_tv_next view
 * get debouncing click listeners that all call onViewClicked, while the refresh layout, list and
 * empty view are bound as fields only. Every lookup is required, so a missing id or a wrong view
 * type throws at bind time. unbind clears the fields and the three listeners, can run only once,
 * and calls the base binding last.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareTeamActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ShareTeamActivity target;

  private View shareTeamTvPnumbersView;
  private View shareTeamTvDcountsView;
  private View teamTvNextView;

  public ShareTeamActivity_ViewBinding(ShareTeamActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareTeamActivity_ViewBinding(final ShareTeamActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_team_tv_pnumbers, "field 'shareTeamTvPnumbers' and method 'onViewClicked'");
    target.shareTeamTvPnumbers = Utils.castView(view, R.id.share_team_tv_pnumbers, "field 'shareTeamTvPnumbers'", TextView.class);
    shareTeamTvPnumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.share_team_tv_dcounts, "field 'shareTeamTvDcounts' and method 'onViewClicked'");
    target.shareTeamTvDcounts = Utils.castView(view, R.id.share_team_tv_dcounts, "field 'shareTeamTvDcounts'", TextView.class);
    shareTeamTvDcountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerShare must be an LD_EmptyRecycleView and emptyview a RelativeLayout to match the
    // activity's fields; otherwise the typed lookup throws.
    target.recyclerShare = Utils.findRequiredViewAsType(source, R.id.recycler_share, "field 'recyclerShare'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    // team_tv_next has no activity field; this binding alone keeps its view, so that unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.team_tv_next, "method 'onViewClicked'");
    teamTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareTeamActivity target = this.target;
    // Finding target null here means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareTeamTvPnumbers = null;
    target.smartRefresh = null;
    target.shareTeamTvDcounts = null;
    target.recyclerShare = null;
    target.emptyview = null;

    // Clearing the listeners drops their captured reference to the activity.
    shareTeamTvPnumbersView.setOnClickListener(null);
    shareTeamTvPnumbersView = null;
    shareTeamTvDcountsView.setOnClickListener(null);
    shareTeamTvDcountsView = null;
    teamTvNextView.setOnClickListener(null);
    teamTvNextView = null;

    super.unbind();
  }
}
