/*
 * Binds the views of the LiuliangKaCzActivity layout into that activity's fields and sends clicks
 * on five views to its onViewClicked(View) method, then undoes all of that in unbind. The
 * constructor looks up each view by resource id under the given root, and a view that is missing
 * or of the wrong type raises an exception naming the field or method that needed it. The five
 * clickable views are also kept in private fields of this class so that unbind can detach their
 * listeners later. unbind clears the activity reference first, so it can run only once, and it
 * ends by calling the parent binding's unbind.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiuliangKaCzActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value means the bindings were already cleared.
   */
  private LiuliangKaCzActivity target;

  private View changeLlView;

  private View smLlView;

  private View freezeLlView;

  private View czBtnView;

  /**
   * The state row is bound only for its click and has no field on the activity, so this is the
   * only reference through which its listener can be removed.
   */
  private View stateLlView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window and not
   * only the content layout.
   */
  public LiuliangKaCzActivity_ViewBinding(LiuliangKaCzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiuliangKaCzActivity_ViewBinding(final LiuliangKaCzActivity target, View source) {
    // The parent binding handles the base title activity's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.liuliangKaSsid = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ssid, "field 'liuliangKaSsid'", TextView.class);
    target.liuliangKaUsed = Utils.findRequiredViewAsType(source, R.id.liuliangKa_used, "field 'liuliangKaUsed'", TextView.class);
    // The view is looked up once and then cast, so the activity field and the click listener refer
    // to the same instance.
    view = Utils.findRequiredView(source, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL' and method 'onViewClicked'");
    target.liuliangKaChangeLL = Utils.castView(view, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL'", LinearLayout.class);
    changeLlView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's single handler can tell the five views
        // apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.liuliangKaStateTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_state_txt, "field 'liuliangKaStateTxt'", TextView.class);
    target.liuliangKaSmTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_sm_txt, "field 'liuliangKaSmTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl' and method 'onViewClicked'");
    target.liuliangKaSmLl = Utils.castView(view, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl'", LinearLayout.class);
    smLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liuliangKaFreezeTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_freeze_txt, "field 'liuliangKaFreezeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl' and method 'onViewClicked'");
    target.liuliangKaFreezeLl = Utils.castView(view, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl'", LinearLayout.class);
    freezeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liuliangKaCurTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_cur_txt, "field 'liuliangKaCurTxt'", TextView.class);
    target.liuliangKaUsedTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_used_txt, "field 'liuliangKaUsedTxt'", TextView.class);
    target.liuliangKaNextTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_next_txt, "field 'liuliangKaNextTxt'", TextView.class);
    target.liuliangbaoCzSsid2 = Utils.findRequiredViewAsType(source, R.id.liuliangbao_cz_ssid2, "field 'liuliangbaoCzSsid2'", TextView.class);
    target.allTcRecycler = Utils.findRequiredViewAsType(source, R.id.allTcRecycler, "field 'allTcRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.liuliangKa_cz_btn, "field 'liuliangKaCzBtn' and method 'onViewClicked'");
    target.liuliangKaCzBtn = Utils.castView(view, R.id.liuliangKa_cz_btn, "field 'liuliangKaCzBtn'", Button.class);
    czBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
    target.tvResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_result_info, "field 'tvResultInfo'", TextView.class);
    target.liuliangKaICCID = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ICCID, "field 'liuliangKaICCID'", TextView.class);
    // This id constant comes from the com.umeng R class, not the app's R, so the lookup only
    // succeeds if the layout contains a view with that same id value.
    target.webView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'webView'", WebView.class);
    // Found only as a click target; nothing is stored on the activity for it.
    view = Utils.findRequiredView(source, R.id.liuliangKa_state_ll, "method 'onViewClicked'");
    stateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiuliangKaCzActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.liuliangKaSsid = null;
    target.liuliangKaUsed = null;
    target.liuliangKaChangeLL = null;
    target.liuliangKaStateTxt = null;
    target.liuliangKaSmTxt = null;
    target.liuliangKaSmLl = null;
    target.liuliangKaFreezeTxt = null;
    target.liuliangKaFreezeLl = null;
    target.liuliangKaCurTxt = null;
    target.liuliangKaUsedTxt = null;
    target.liuliangKaNextTxt = null;
    target.liuliangbaoCzSsid2 = null;
    target.allTcRecycler = null;
    target.liuliangKaCzBtn = null;
    target.tvInfo = null;
    target.imgLogo = null;
    target.tvResultInfo = null;
    target.liuliangKaICCID = null;
    target.webView = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the activity.
    changeLlView.setOnClickListener(null);
    changeLlView = null;
    smLlView.setOnClickListener(null);
    smLlView = null;
    freezeLlView.setOnClickListener(null);
    freezeLlView = null;
    czBtnView.setOnClickListener(null);
    czBtnView = null;
    stateLlView.setOnClickListener(null);
    stateLlView = null;

    // The parent unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
