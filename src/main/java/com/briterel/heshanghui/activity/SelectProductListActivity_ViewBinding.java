/*
 * Connects SelectProductListActivity's six view fields to its layout and routes taps on select-all
 * and confirm to onViewClicked through debouncing listeners. The two clickable views are kept in
 * view7f08055b and view7f080566 so that unbind can remove their listeners before dropping them.
 * The base title binding is built first and unbound last.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

public class SelectProductListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SelectProductListActivity target;

  private View view7f08055b;

  private View view7f080566;

  @UiThread
  public SelectProductListActivity_ViewBinding(SelectProductListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProductListActivity_ViewBinding(final SelectProductListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if an ID is missing or the view has another type, and the quoted
    // field name appears in the error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    // Select-all is both a field and a click source, so it is found once, cast to TextView and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    view7f08055b = view;
    // Each debouncing listener hands the tapped view to onViewClicked, which tells confirm and
    // select-all apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f080566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectProductListActivity target = this.target;
    // A repeated unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;
    target.tvSelectAll = null;
    target.tvSure = null;

    // Listeners are detached before the references are cleared, so the buttons stop calling into
    // the released activity.
    view7f08055b.setOnClickListener(null);
    view7f08055b = null;
    view7f080566.setOnClickListener(null);
    view7f080566 = null;

    super.unbind();
  }
}
