/*
 * Butterknife binding for LLKPostInfoActivity: it finds five views under the root, stores them in
 * the activity's fields, and routes clicks on the city and next rows to onViewClicked. The two
 * clickable views are also kept here, so unbind can detach their listeners after clearing the
 * fields and before handing off to the superclass.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LLKPostInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LLKPostInfoActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's own field is cleared
   * separately.
   */
  private View infoTvCityView;

  private View infoTvNextView;

  public LLKPostInfoActivity_ViewBinding(LLKPostInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LLKPostInfoActivity_ViewBinding(final LLKPostInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.infoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'infoName'", TextView.class);
    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener, and the message names both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.info_tv_city, "field 'infoTvCity' and method 'onViewClicked'");
    target.infoTvCity = Utils.castView(view, R.id.info_tv_city, "field 'infoTvCity'", TextView.class);
    infoTvCityView = view;
    // DebouncingOnClickListener forwards to onViewClicked while dropping repeat clicks that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoEdtRemarks = Utils.findRequiredViewAsType(source, R.id.info_edt_remarks, "field 'infoEdtRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.info_tv_next, "field 'infoTvNext' and method 'onViewClicked'");
    target.infoTvNext = Utils.castView(view, R.id.info_tv_next, "field 'infoTvNext'", TextView.class);
    infoTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    LLKPostInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoName = null;
    target.infoTvCity = null;
    target.infoEdtRemarks = null;
    target.infoTvNext = null;
    target.webView = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // an activity whose fields were cleared.
    infoTvCityView.setOnClickListener(null);
    infoTvCityView = null;
    infoTvNextView.setOnClickListener(null);
    infoTvNextView = null;

    super.unbind();
  }
}
