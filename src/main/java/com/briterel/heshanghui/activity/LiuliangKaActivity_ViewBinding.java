/*
 * Wires LiuliangKaActivity to its layout. The constructor assigns twenty-four views to the
 * activity's fields and gives thirteen views a debouncing listener that forwards the pressed view
 * to onViewClicked. Ten of those thirteen are also fields; three exist only as handles in this
 * binding. unbind runs once: it nulls the twenty-four fields, detaches all thirteen listeners and
 * then releases the base binding.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.daimajia.slider.library.SliderLayout;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of LiuliangKaActivity (the type-0 card home) and routes the thirteen views of
 * its @OnClick list to onViewClicked(View); the base binding handles the title views.
 */
public class LiuliangKaActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. The listeners capture the constructor's target
   * parameter, not this field, so nulling this field alone does not release them.
   */
  private LiuliangKaActivity target;
  /**
   * One handle per clickable view, thirteen in all, kept so unbind can reach each view after the
   * activity's fields are nulled.
   */
  private View liuliangKaChangeLLView;
  private View liuliangKaFlowRechargeTxtView;
  private View liuliangKaAccountTxtView;
  private View liuliangKaBuyTxtView;
  private View liuliangKaKfTxtView;
  private View liuliangKaSmLlView;
  private View liuliangKaFreezeLlView;
  private View liuliangKaEditPwdTxtView;
  private View liuliangKaProblemTxtView;
  private View liuliangKaImgView;
  private View stateLlView;
  private View historyTxtView;
  private View jbTxtView;

  public LiuliangKaActivity_ViewBinding(LiuliangKaActivity target) {
    // The one-argument form binds against the window's decor view, so it must run after the
    // content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public LiuliangKaActivity_ViewBinding(final LiuliangKaActivity target, View source) {
    // Base title views are bound before any of this class's lookups.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field, stored
    // as a handle, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException quoting the description when the id is
    // absent or the view has another type, so the layout must define every id used here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.liuliangKaSsid = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ssid, "field 'liuliangKaSsid'", TextView.class);
    target.liuliangKaSmTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_sm_txt, "field 'liuliangKaSmTxt'", TextView.class);
    // Finding the plain View first lets one lookup serve as both the typed activity field and the
    // untyped handle for unbind.
    view = Utils.findRequiredView(source, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL' and method 'onViewClicked'");
    target.liuliangKaChangeLL = Utils.castView(view, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL'", LinearLayout.class);
    liuliangKaChangeLLView = view;
    // Each anonymous listener holds the activity strongly, which is why unbind must detach every
    // one of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on unchanged, so the same method serves all thirteen listeners.
        target.onViewClicked(p0);
      }
    });
    target.liuliangKaStateTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_state_txt, "field 'liuliangKaStateTxt'", TextView.class);
    target.liuliangKaFreezeTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_freeze_txt, "field 'liuliangKaFreezeTxt'", TextView.class);
    target.liuliangKaUsedTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_used_txt, "field 'liuliangKaUsedTxt'", TextView.class);
    target.liuliangKaCurTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_cur_txt, "field 'liuliangKaCurTxt'", TextView.class);
    target.liuliangKaNextTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_next_txt, "field 'liuliangKaNextTxt'", TextView.class);
    target.liuliangKaUsed = Utils.findRequiredViewAsType(source, R.id.liuliangKa_used, "field 'liuliangKaUsed'", TextView.class);
    // The pattern repeats for each clickable view. Adding one means a handle field, a block here
    // and two lines in unbind; otherwise its listener is never detached.
    view = Utils.findRequiredView(source, R.id.liuliangKa_flow_recharge_txt, "field 'liuliangKaFlowRechargeTxt' and method 'onViewClicked'");
    target.liuliangKaFlowRechargeTxt = Utils.castView(view, R.id.liuliangKa_flow_recharge_txt, "field 'liuliangKaFlowRechargeTxt'", TextView.class);
    liuliangKaFlowRechargeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuliangKa_account_txt, "field 'liuliangKaAccountTxt' and method 'onViewClicked'");
    target.liuliangKaAccountTxt = Utils.castView(view, R.id.liuliangKa_account_txt, "field 'liuliangKaAccountTxt'", TextView.class);
    liuliangKaAccountTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuliangKa_buy_txt, "field 'liuliangKaBuyTxt' and method 'onViewClicked'");
    target.liuliangKaBuyTxt = Utils.castView(view, R.id.liuliangKa_buy_txt, "field 'liuliangKaBuyTxt'", TextView.class);
    liuliangKaBuyTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuliangKa_kf_txt, "field 'liuliangKaKfTxt' and method 'onViewClicked'");
    target.liuliangKaKfTxt = Utils.castView(view, R.id.liuliangKa_kf_txt, "field 'liuliangKaKfTxt'", TextView.class);
    liuliangKaKfTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView checks this view against LinearLayout, so changing the row's type in the layout
    // makes binding throw.
    view = Utils.findRequiredView(source, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl' and method 'onViewClicked'");
    target.liuliangKaSmLl = Utils.castView(view, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl'", LinearLayout.class);
    liuliangKaSmLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl' and method 'onViewClicked'");
    target.liuliangKaFreezeLl = Utils.castView(view, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl'", LinearLayout.class);
    liuliangKaFreezeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuliangKa_edit_pwd_txt, "field 'liuliangKaEditPwdTxt' and method 'onViewClicked'");
    target.liuliangKaEditPwdTxt = Utils.castView(view, R.id.liuliangKa_edit_pwd_txt, "field 'liuliangKaEditPwdTxt'", TextView.class);
    liuliangKaEditPwdTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuliangKa_problem_txt, "field 'liuliangKaProblemTxt' and method 'onViewClicked'");
    target.liuliangKaProblemTxt = Utils.castView(view, R.id.liuliangKa_problem_txt, "field 'liuliangKaProblemTxt'", TextView.class);
    liuliangKaProblemTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image is a click target as well as a bound field.
    view = Utils.findRequiredView(source, R.id.liuliangKa_img, "field 'liuliangKaImg' and method 'onViewClicked'");
    target.liuliangKaImg = Utils.castView(view, R.id.liuliangKa_img, "field 'liuliangKaImg'", ImageView.class);
    liuliangKaImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next four are bound without a listener, so unbind only nulls their fields.
    target.liuliangKaICCID = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ICCID, "field 'liuliangKaICCID'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    // Library view types such as SliderLayout and CircleImageView are cast and checked the same
    // way as platform views.
    target.llkSlider = Utils.findRequiredViewAsType(source, R.id.llk_slider, "field 'llkSlider'", SliderLayout.class);
    // These three views have no field in the activity, only the shared click method.
    view = Utils.findRequiredView(source, R.id.liuliangKa_state_ll, "method 'onViewClicked'");
    // These handles are the only references to the three views, so they alone let unbind detach
    // their listeners.
    stateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, since there is no activity field to mention when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.liuliangKa_history_txt, "method 'onViewClicked'");
    historyTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuliangKa_jb_txt, "method 'onViewClicked'");
    // This is the last lookup; the constructor ends with all thirteen listeners attached.
    jbTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before the field is cleared, so its fields can still be
    // reached below.
    LiuliangKaActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding spent even if a later step throws, so a retry
    // fails at the check above.
    this.target = null;

    // All twenty-four fields set in the constructor are nulled, so activity code running after
    // unbind finds null instead of a stale view.
    target.refreshLayout = null;
    target.liuliangKaSsid = null;
    target.liuliangKaSmTxt = null;
    target.liuliangKaChangeLL = null;
    target.liuliangKaStateTxt = null;
    target.liuliangKaFreezeTxt = null;
    target.liuliangKaUsedTxt = null;
    target.liuliangKaCurTxt = null;
    target.liuliangKaNextTxt = null;
    target.liuliangKaUsed = null;
    target.liuliangKaFlowRechargeTxt = null;
    target.liuliangKaAccountTxt = null;
    target.liuliangKaBuyTxt = null;
    target.liuliangKaKfTxt = null;
    target.liuliangKaSmLl = null;
    target.liuliangKaFreezeLl = null;
    target.liuliangKaEditPwdTxt = null;
    target.liuliangKaProblemTxt = null;
    target.liuliangKaImg = null;
    target.liuliangKaICCID = null;
    target.titlebar = null;
    target.imgLogo = null;
    target.space = null;
    target.llkSlider = null;

    // Listeners are detached so the views no longer hold the activity.
    liuliangKaChangeLLView.setOnClickListener(null);
    // Each handle is nulled right after its listener is removed, which drops the binding's own
    // reference to the view.
    liuliangKaChangeLLView = null;
    liuliangKaFlowRechargeTxtView.setOnClickListener(null);
    liuliangKaFlowRechargeTxtView = null;
    liuliangKaAccountTxtView.setOnClickListener(null);
    liuliangKaAccountTxtView = null;
    liuliangKaBuyTxtView.setOnClickListener(null);
    liuliangKaBuyTxtView = null;
    liuliangKaKfTxtView.setOnClickListener(null);
    liuliangKaKfTxtView = null;
    liuliangKaSmLlView.setOnClickListener(null);
    liuliangKaSmLlView = null;
    liuliangKaFreezeLlView.setOnClickListener(null);
    liuliangKaFreezeLlView = null;
    liuliangKaEditPwdTxtView.setOnClickListener(null);
    liuliangKaEditPwdTxtView = null;
    liuliangKaProblemTxtView.setOnClickListener(null);
    liuliangKaProblemTxtView = null;
    liuliangKaImgView.setOnClickListener(null);
    liuliangKaImgView = null;
    // The three field-less views are detached the same way; their handles are the only way to
    // reach them.
    stateLlView.setOnClickListener(null);
    stateLlView = null;
    historyTxtView.setOnClickListener(null);
    historyTxtView = null;
    jbTxtView.setOnClickListener(null);
    jbTxtView = null;

    // Base title views are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
