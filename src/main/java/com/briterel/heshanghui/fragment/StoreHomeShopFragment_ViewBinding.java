package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Field and click binding for StoreHomeShopFragment. The price button is both a field and a click
 * target; the synthesize, sales and time buttons are click targets only.
 */
public class StoreHomeShopFragment_ViewBinding implements Unbinder {
  private StoreHomeShopFragment target;

  private View priceView;

  private View salesView;

  private View synthesizeView;

  private View timeView;

  /**
   * Every lookup uses findRequiredView, so a layout missing any of the six ids fails here. The
   * quoted description names the field or method that needed it.
   */
  public StoreHomeShopFragment_ViewBinding(final StoreHomeShopFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerStoreshop = Utils.findRequiredViewAsType(source, R.id.recycler_storeshop, "field 'recyclerStoreshop'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The price button is looked up once and used both as the fragment field and as priceView, so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.all_tv_Price, "field 'allRdPrice' and method 'onViewClicked'");
    target.allRdPrice = Utils.castView(view, R.id.all_tv_Price, "field 'allRdPrice'", RadioButton.class);
    priceView = view;
    // All four buttons call the same onViewClicked, which has to tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three other sort buttons have no field in the fragment, only the shared click method.
    view = Utils.findRequiredView(source, R.id.all_tv_sales, "method 'onViewClicked'");
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_synthesize, "method 'onViewClicked'");
    synthesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_time, "method 'onViewClicked'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreHomeShopFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared so the fragment holds no views after unbinding.
    target.recyclerStoreshop = null;
    target.smartRefresh = null;
    target.allRdPrice = null;

    // Listeners are removed so the views no longer hold the fragment.
    priceView.setOnClickListener(null);
    priceView = null;
    salesView.setOnClickListener(null);
    salesView = null;
    synthesizeView.setOnClickListener(null);
    synthesizeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
