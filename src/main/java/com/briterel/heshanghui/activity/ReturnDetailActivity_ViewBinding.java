/*
 * Looks up every view that ReturnDetailActivity declares with BindView and assigns it to the
 * matching field. Unlike the address page, it attaches no listeners, because ReturnDetailActivity
 * sets its own in initView. unbind clears those fields once and then lets the base binding clear
 * the title views.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class ReturnDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ReturnDetailActivity target;

  /**
   * This form binds against the activity's decor view. Every lookup below is required, so the
   * layout must already be set on the window when this runs.
   */
  @UiThread
  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target, View source) {
    // The base binding fills the title-bar fields from the same root before this class binds its
    // own views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error, so each id in the detail layout must exist with
    // the listed class.
    target.recyclerPro = Utils.findRequiredViewAsType(source, R.id.recyclerPro, "field 'recyclerPro'", RecyclerView.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    target.tvWhy = Utils.findRequiredViewAsType(source, R.id.tv_why, "field 'tvWhy'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.returnState = Utils.findRequiredViewAsType(source, R.id.return_state, "field 'returnState'", TextView.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'returnTime'", TextView.class);
    target.applyPrice = Utils.findRequiredViewAsType(source, R.id.apply_price, "field 'applyPrice'", TextView.class);
    target.returnPrice = Utils.findRequiredViewAsType(source, R.id.return_price, "field 'returnPrice'", TextView.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.tvReturnType = Utils.findRequiredViewAsType(source, R.id.tv_returnType, "field 'tvReturnType'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvGoAddress = Utils.findRequiredViewAsType(source, R.id.tv_go_address, "field 'tvGoAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReturnDetailActivity target = this.target;
    // A second call throws; target is set to null before the fields are cleared, so a repeat call
    // is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set back to null so the activity holds no views after unbinding.
    target.recyclerPro = null;
    target.llKefu = null;
    target.tvWhy = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvId = null;
    target.returnState = null;
    target.returnTime = null;
    target.applyPrice = null;
    target.returnPrice = null;
    target.llSuccess = null;
    target.tvReturnType = null;
    target.tvInfo = null;
    target.tvGoAddress = null;
    target.llAddress = null;

    // The base binding clears its own fields after this class has cleared its fields.
    super.unbind();
  }
}
