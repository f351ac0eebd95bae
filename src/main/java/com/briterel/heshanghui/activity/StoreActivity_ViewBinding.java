/*
 * Binds fourteen views of StoreActivity's layout to its fields and sends clicks on five of them,
 * the name, follow, home, info and close views, to onViewClicked. The single-argument constructor
 * searches the window's decor view, so the layout has to be set first. Views that need click
 * handling are looked up with findRequiredView and kept in fields, so unbind can detach their
 * listeners later; the rest are only found and cast. unbind clears every field and listener and
 * throws IllegalStateException if it runs twice.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.view.StarView;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private StoreActivity target;

  /**
   * The five clickable views are kept so unbind can remove their listeners.
   */
  private View storeNameView;
  private View storeFocusView;
  private View storeTohomeView;
  private View storeLlInfoView;
  private View storeImgCloseView;

  public StoreActivity_ViewBinding(StoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing, and castView throws the same when the view has another type.
    view = Utils.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'onViewClicked'");
    target.storeName = Utils.castView(view, R.id.store_name, "field 'storeName'", TextView.class);
    storeNameView = view;
    // Debounced: further clicks on any debounced view are ignored until a runnable posted to the
    // main thread has run, so a quick double tap on follow sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_focus, "field 'storeFocus' and method 'onViewClicked'");
    target.storeFocus = Utils.castView(view, R.id.store_focus, "field 'storeFocus'", TextView.class);
    storeFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_tohome, "field 'storeTohome' and method 'onViewClicked'");
    target.storeTohome = Utils.castView(view, R.id.store_tohome, "field 'storeTohome'", TextView.class);
    storeTohomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a bound click handler are found and cast in one step and are not kept here.
    target.storeFans = Utils.findRequiredViewAsType(source, R.id.store_fans, "field 'storeFans'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
    target.fragmentView = Utils.findRequiredViewAsType(source, R.id.fragmentView, "field 'fragmentView'", RelativeLayout.class);
    target.rbtnStoreHome = Utils.findRequiredViewAsType(source, R.id.rbtn_store_home, "field 'rbtnStoreHome'", RadioButton.class);
    target.rbtnStoreAll = Utils.findRequiredViewAsType(source, R.id.rbtn_store_all, "field 'rbtnStoreAll'", RadioButton.class);
    target.rbtnStoreCategory = Utils.findRequiredViewAsType(source, R.id.rbtn_store_category, "field 'rbtnStoreCategory'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The info layout is routed to onViewClicked like the other clickable views.
    view = Utils.findRequiredView(source, R.id.store_ll_info, "field 'storeLlInfo' and method 'onViewClicked'");
    target.storeLlInfo = Utils.castView(view, R.id.store_ll_info, "field 'storeLlInfo'", LinearLayout.class);
    storeLlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_img_close, "field 'storeImgClose' and method 'onViewClicked'");
    target.storeImgClose = Utils.castView(view, R.id.store_img_close, "field 'storeImgClose'", ImageView.class);
    storeImgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view_store, "field 'starView'", StarView.class);
    // Only the field is bound; its click listener is set by StoreActivity through findViewById.
    target.rbtnStoreCall = Utils.findRequiredViewAsType(source, R.id.rbtn_store_call, "field 'rbtnStoreCall'", Button.class);
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeName = null;
    target.storeFocus = null;
    target.storeTohome = null;
    target.storeFans = null;
    target.head = null;
    target.fragmentView = null;
    target.rbtnStoreHome = null;
    target.rbtnStoreAll = null;
    target.rbtnStoreCategory = null;
    target.radioGroup = null;
    target.storeLlInfo = null;
    target.storeImgClose = null;
    target.starView = null;
    target.rbtnStoreCall = null;

    storeNameView.setOnClickListener(null);
    storeNameView = null;
    storeFocusView.setOnClickListener(null);
    storeFocusView = null;
    storeTohomeView.setOnClickListener(null);
    storeTohomeView = null;
    storeLlInfoView.setOnClickListener(null);
    storeLlInfoView = null;
    storeImgCloseView.setOnClickListener(null);
    storeImgCloseView = null;
  }
}
