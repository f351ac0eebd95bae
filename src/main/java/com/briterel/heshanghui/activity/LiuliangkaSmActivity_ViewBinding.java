/*
 * Looks up the target activity's views by resource id, stores them in its fields, and sends clicks
 * on four of them to the activity's single onViewClicked handler. All lookups happen at
 * construction, after the base class has bound its own views. Unbind later undoes every field
 * assignment and listener, and may run only once per instance.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LiuliangkaSmActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private LiuliangkaSmActivity target;

  /**
   * The clickable views are kept in these fields only so that unbind can detach their listeners.
   */
  private View getYzmView;

  private View sumbitView;

  private View smInfoView;

  private View smLlChkView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups fail.
   */
  public LiuliangkaSmActivity_ViewBinding(LiuliangkaSmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiuliangkaSmActivity_ViewBinding(final LiuliangkaSmActivity target, View source) {
    // The base binding runs first, so its views are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and the quoted text names the
    // field in that error.
    target.liuliangbaoSmSsid = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_ssid, "field 'liuliangbaoSmSsid'", TextView.class);
    target.liuliangbaoSmName = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_name, "field 'liuliangbaoSmName'", EditText.class);
    target.liuliangbaoSmSid = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_sid, "field 'liuliangbaoSmSid'", EditText.class);
    target.liuliangbaoSmTel = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_tel, "field 'liuliangbaoSmTel'", EditText.class);
    target.liuliangbaoSmYzm = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_yzm, "field 'liuliangbaoSmYzm'", EditText.class);
    // This view is both a field and a click source, so it is found once, cast to the field's type,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.liuliangbao_sm_getYzm, "field 'liuliangbaoSmGetYzm' and method 'onViewClicked'");
    target.liuliangbaoSmGetYzm = Utils.castView(view, R.id.liuliangbao_sm_getYzm, "field 'liuliangbaoSmGetYzm'", TextView.class);
    getYzmView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled in the same frame, so a fast double tap reaches onViewClicked once. The handler
    // tells the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuliangbao_sm_sumbit, "field 'liuliangbaoSmSumbit' and method 'onViewClicked'");
    target.liuliangbaoSmSumbit = Utils.castView(view, R.id.liuliangbao_sm_sumbit, "field 'liuliangbaoSmSumbit'", Button.class);
    sumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZysx1 = Utils.findRequiredViewAsType(source, R.id.tv_zysx1, "field 'tvZysx1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sm_info, "field 'smInfo' and method 'onViewClicked'");
    target.smInfo = Utils.castView(view, R.id.sm_info, "field 'smInfo'", TextView.class);
    smInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from another package's R class, so the layout must contain a view with that
    // id.
    target.webView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'webView'", WebView.class);
    target.smXieyiLl = Utils.findRequiredViewAsType(source, R.id.sm_xieyi_ll, "field 'smXieyiLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sm_ll_chk, "field 'smLlChk' and method 'onViewClicked'");
    target.smLlChk = Utils.castView(view, R.id.sm_ll_chk, "field 'smLlChk'", LinearLayout.class);
    smLlChkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sm_img = Utils.findRequiredViewAsType(source, R.id.sm_img, "field 'sm_img'", ImageView.class);
    target.getCodeView = Utils.findRequiredViewAsType(source, R.id.liuliangbao_getcode, "field 'getCodeView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiuliangkaSmActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liuliangbaoSmSsid = null;
    target.liuliangbaoSmName = null;
    target.liuliangbaoSmSid = null;
    target.liuliangbaoSmTel = null;
    target.liuliangbaoSmYzm = null;
    target.liuliangbaoSmGetYzm = null;
    target.liuliangbaoSmSumbit = null;
    target.tvZysx1 = null;
    target.smInfo = null;
    target.webView = null;
    target.smXieyiLl = null;
    target.smLlChk = null;
    target.sm_img = null;
    target.getCodeView = null;

    // Each anonymous listener captures target, so leaving a listener set would keep the activity
    // reachable from its view after unbinding.
    getYzmView.setOnClickListener(null);
    getYzmView = null;
    sumbitView.setOnClickListener(null);
    sumbitView = null;
    smInfoView.setOnClickListener(null);
    smInfoView = null;
    smLlChkView.setOnClickListener(null);
    smLlChkView = null;

    // The base class clears its own bindings last, after this class's.
    super.unbind();
  }
}
