/*
 * Connects ReturnListActivity's four annotated view fields to views looked up by ID under a root
 * view, and sets them back to null on unbind. The base title binding is built first and unbound
 * last.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

public class ReturnListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ReturnListActivity target;

  @UiThread
  public ReturnListActivity_ViewBinding(ReturnListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnListActivity_ViewBinding(ReturnListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing ID or a view of the wrong type throws, and the quoted
    // field name appears in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReturnListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;

    super.unbind();
  }
}
