/*
 * Looks up ten views in the given root, stores each in a field of the target ApplyReturnActivity,
 * and sends clicks on the tv_why and tv_sumbit views to the activity's onViewClicked. The
 * constructor does all lookups in one pass after the base class has bound its own views. unbind
 * reverses this: it clears every field and listener and then hands off to the base class, and it
 * may run only once per binding.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class ApplyReturnActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here as its marker that bindings were
   * already cleared.
   */
  private ApplyReturnActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view; the same holds for
   * tvSumbitView.
   */
  private View tvWhyView;

  private View tvSumbitView;

  @UiThread
  public ApplyReturnActivity_ViewBinding(ApplyReturnActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window,
    // including views owned by the base title layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyReturnActivity_ViewBinding(final ApplyReturnActivity target, View source) {
    // The base class binds its views first; the fields below are only this activity's own.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's Utils throws an IllegalStateException if the id is absent or the view has the
    // wrong type, and the quoted text names the field in that message.
    target.imgPro = Utils.findRequiredViewAsType(source, R.id.imgPro, "field 'imgPro'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_proName, "field 'tvProName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_skuName, "field 'tvSkuName'", TextView.class);
    target.recyclerPro = Utils.findRequiredViewAsType(source, R.id.recyclerPro, "field 'recyclerPro'", RecyclerView.class);
    // Found and cast in two steps because the same view also needs a click listener, which a
    // single typed lookup would not give a handle for.
    view = Utils.findRequiredView(source, R.id.tv_why, "field 'tvWhy' and method 'onViewClicked'");
    target.tvWhy = Utils.castView(view, R.id.tv_why, "field 'tvWhy'", TextView.class);
    tvWhyView = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view on, so
    // onViewClicked receives both tv_why and tv_sumbit clicks and must tell them apart by the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtInfo = Utils.findRequiredViewAsType(source, R.id.edt_info, "field 'edtInfo'", EditText.class);
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recyclerImg, "field 'recyclerImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onViewClicked'");
    target.tvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
    tvSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOnePro = Utils.findRequiredViewAsType(source, R.id.ll_one_pro, "field 'llOnePro'", LinearLayout.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
  }

  @Override
  public void unbind() {
    ApplyReturnActivity target = this.target;
    // A second unbind call fails fast here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPro = null;
    target.tvProName = null;
    target.tvSkuName = null;
    target.recyclerPro = null;
    target.tvWhy = null;
    target.edtInfo = null;
    target.recyclerImg = null;
    target.tvSumbit = null;
    target.llOnePro = null;
    target.edtPrice = null;

    // Detaching the listeners drops the anonymous listeners' reference to the activity; the views
    // themselves are then released.
    tvWhyView.setOnClickListener(null);
    tvWhyView = null;
    tvSumbitView.setOnClickListener(null);
    tvSumbitView = null;

    // Runs last so the base class clears its own bindings after this class's.
    super.unbind();
  }
}
