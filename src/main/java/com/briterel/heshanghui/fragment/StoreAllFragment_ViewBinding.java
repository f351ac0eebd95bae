/*
 * Connects the fragment's view fields to views in its layout and routes taps on six of them to
 * onViewClicked, then undoes all of this in unbind. The constructor looks up each id in the given
 * root view, casts it to the field's type and stores it on the target, failing at bind time if a
 * view is missing or of the wrong type. unbind may run only once, after which the fragment's view
 * fields are null.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreAllFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StoreAllFragment target;

  /**
   * The clicked views are kept apart from the target's fields so unbind can still remove their
   * listeners after those fields are cleared.
   */
  private View searchHeadView;

  private View sortMenuView;

  private View priceView;

  private View synthesizeView;

  private View salesView;

  private View timeView;

  public StoreAllFragment_ViewBinding(final StoreAllFragment target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the exception raised when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.search_head, "field 'searchHead' and method 'onViewClicked'");
    target.searchHead = Utils.castView(view, R.id.search_head, "field 'searchHead'", TextView.class);
    searchHeadView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_sortmenu, "field 'allTvSortmenu' and method 'onViewClicked'");
    target.allTvSortmenu = Utils.castView(view, R.id.all_tv_sortmenu, "field 'allTvSortmenu'", LinearLayout.class);
    sortMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView and the refresh layout are bound without click listeners.
    target.recyclerStoreshop = Utils.findRequiredViewAsType(source, R.id.recycler_storeshop, "field 'recyclerStoreshop'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.all_tv_Price, "field 'allRdPrice' and method 'onViewClicked'");
    target.allRdPrice = Utils.castView(view, R.id.all_tv_Price, "field 'allRdPrice'", RadioButton.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_synthesize, "field 'allTvSynthesize' and method 'onViewClicked'");
    target.allTvSynthesize = Utils.castView(view, R.id.all_tv_synthesize, "field 'allTvSynthesize'", RadioButton.class);
    synthesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_sales, "field 'allTvSales' and method 'onViewClicked'");
    target.allTvSales = Utils.castView(view, R.id.all_tv_sales, "field 'allTvSales'", RadioButton.class);
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_time, "field 'allTvTime' and method 'onViewClicked'");
    target.allTvTime = Utils.castView(view, R.id.all_tv_time, "field 'allTvTime'", RadioButton.class);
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
    StoreAllFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHead = null;
    target.allTvSortmenu = null;
    target.recyclerStoreshop = null;
    target.smartRefresh = null;
    target.allRdPrice = null;
    target.allTvSynthesize = null;
    target.allTvSales = null;
    target.allTvTime = null;

    // The listeners are detached because each anonymous listener captures target and would
    // otherwise keep the fragment reachable from its view.
    searchHeadView.setOnClickListener(null);
    searchHeadView = null;
    sortMenuView.setOnClickListener(null);
    sortMenuView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    synthesizeView.setOnClickListener(null);
    synthesizeView = null;
    salesView.setOnClickListener(null);
    salesView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
