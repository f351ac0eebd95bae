/*
 * Binds SuperZdActivity's views: text views and progress bars for network ip, local ip, DNS, ICCID
 * and three ping results, plus an edit field, a scroll view and two clickable text views. The
 * constructor binds the base title views first, then looks up each id in the root, checks its type
 * and stores the view in the activity. The stop view and the custom-ping view also get debounced
 * click listeners that forward to the activity's onViewClicked. This binder keeps its own
 * references to those two views so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class SuperZdActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SuperZdActivity target;

  /**
   * Held only so unbind can remove the click listener, because the activity's own field is nulled
   * first.
   */
  private View superTvStopView;
  private View superTvDiypingView;

  @UiThread
  public SuperZdActivity_ViewBinding(SuperZdActivity target) {
    // Binds against the window's decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperZdActivity_ViewBinding(final SuperZdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
    target.superTvNetworkip = Utils.findRequiredViewAsType(source, R.id.super_tv_networkip, "field 'superTvNetworkip'", TextView.class);
    target.superTvLocalip = Utils.findRequiredViewAsType(source, R.id.super_tv_localip, "field 'superTvLocalip'", TextView.class);
    target.superTvDns = Utils.findRequiredViewAsType(source, R.id.super_tv_dns, "field 'superTvDns'", TextView.class);
    target.superTvIccid = Utils.findRequiredViewAsType(source, R.id.super_tv_iccid, "field 'superTvIccid'", TextView.class);
    target.superTvPingstatus1 = Utils.findRequiredViewAsType(source, R.id.super_tv_pingstatus1, "field 'superTvPingstatus1'", TextView.class);
    target.superTvPinginfo1 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo1, "field 'superTvPinginfo1'", TextView.class);
    target.superTvPingstatus2 = Utils.findRequiredViewAsType(source, R.id.super_tv_pingstatus2, "field 'superTvPingstatus2'", TextView.class);
    target.superTvPinginfo2 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo2, "field 'superTvPinginfo2'", TextView.class);
    target.superTvPingstatus3 = Utils.findRequiredViewAsType(source, R.id.super_tv_pingstatus3, "field 'superTvPingstatus3'", TextView.class);
    target.superTvPinginfo3 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo3, "field 'superTvPinginfo3'", TextView.class);
    target.superTvPinginfo4 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo4, "field 'superTvPinginfo4'", TextView.class);
    // The untyped findRequiredView is used so the raw view can take the listener; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.super_tv_stop, "field 'superTvStop' and method 'onViewClicked'");
    target.superTvStop = Utils.castView(view, R.id.super_tv_stop, "field 'superTvStop'", TextView.class);
    superTvStopView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous debounced click is still
    // being handled, so a double tap reaches onViewClicked once. The clicked view is passed on so
    // onViewClicked can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.superBarNetworkip = Utils.findRequiredViewAsType(source, R.id.super_bar_networkip, "field 'superBarNetworkip'", ProgressBar.class);
    target.superBarLocalip = Utils.findRequiredViewAsType(source, R.id.super_bar_localip, "field 'superBarLocalip'", ProgressBar.class);
    target.superBarDns = Utils.findRequiredViewAsType(source, R.id.super_bar_dns, "field 'superBarDns'", ProgressBar.class);
    target.superBarIccid = Utils.findRequiredViewAsType(source, R.id.super_bar_iccid, "field 'superBarIccid'", ProgressBar.class);
    target.superBarStatus1 = Utils.findRequiredViewAsType(source, R.id.super_bar_status1, "field 'superBarStatus1'", ProgressBar.class);
    target.superBarStatus2 = Utils.findRequiredViewAsType(source, R.id.super_bar_status2, "field 'superBarStatus2'", ProgressBar.class);
    target.superBarStatus3 = Utils.findRequiredViewAsType(source, R.id.super_bar_status3, "field 'superBarStatus3'", ProgressBar.class);
    target.superBarDiy = Utils.findRequiredViewAsType(source, R.id.super_bar_diy, "field 'superBarDiy'", ProgressBar.class);
    target.superEdtDiy = Utils.findRequiredViewAsType(source, R.id.super_edt_diy, "field 'superEdtDiy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.super_tv_diyping, "field 'superTvDiyping' and method 'onViewClicked'");
    target.superTvDiyping = Utils.castView(view, R.id.super_tv_diyping, "field 'superTvDiyping'", TextView.class);
    superTvDiypingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.superScrollView = Utils.findRequiredViewAsType(source, R.id.super_scrollView, "field 'superScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SuperZdActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHead = null;
    target.titlebarImgKefu = null;
    target.superTvNetworkip = null;
    target.superTvLocalip = null;
    target.superTvDns = null;
    target.superTvIccid = null;
    target.superTvPingstatus1 = null;
    target.superTvPinginfo1 = null;
    target.superTvPingstatus2 = null;
    target.superTvPinginfo2 = null;
    target.superTvPingstatus3 = null;
    target.superTvPinginfo3 = null;
    target.superTvPinginfo4 = null;
    target.superTvStop = null;
    target.superBarNetworkip = null;
    target.superBarLocalip = null;
    target.superBarDns = null;
    target.superBarIccid = null;
    target.superBarStatus1 = null;
    target.superBarStatus2 = null;
    target.superBarStatus3 = null;
    target.superBarDiy = null;
    target.superEdtDiy = null;
    target.superTvDiyping = null;
    target.superScrollView = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer reach it. These lines rely on the constructor having set both views.
    superTvStopView.setOnClickListener(null);
    superTvStopView = null;
    superTvDiypingView.setOnClickListener(null);
    superTvDiypingView = null;

    super.unbind();
  }
}
