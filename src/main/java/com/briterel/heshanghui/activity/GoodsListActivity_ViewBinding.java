/*
 * Connects a goods list screen to its layout. It looks up each required view by id in the given
 * root, stores it in the activity's fields, and routes clicks on the search head and nine radio
 * buttons to the activity's onViewClicked handlers. The base binding runs first, so the title
 * views are bound before these. Each clickable view is also kept in a field of its own, so unbind
 * can detach its listener after the activity's fields are cleared. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private GoodsListActivity target;

  /**
   * Each of these keeps a clickable view apart from the activity's field, so its listener can
   * still be removed in unbind after target's fields are nulled.
   */
  private View searchHeadView;
  private View goodsTvPriceView;
  private View allTvPriceView;
  private View goodsTvSynthesizeView;
  private View goodsTvSelfView;
  private View goodsTvStoreView;
  private View goodsTvSelectView;
  private View allTvSynthesizeView;
  private View allTvSalesView;
  private View allTvTimeView;

  /**
   * Binds against the window's decor view, so any id in the activity's window content can be
   * found.
   */
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is missing from source or the
   * view has another type. A layout change therefore fails here rather than as a later null.
   */
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The search head needs both a field and a click handler, so it is found once, then cast, and
    // the same view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.search_head, "field 'searchHead' and method 'onViewClicked'");
    target.searchHead = Utils.castView(view, R.id.search_head, "field 'searchHead'", TextView.class);
    searchHeadView = view;
    // The search head calls the no-argument onViewClicked. The radio buttons below pass the
    // clicked view instead, so one handler can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.goodsListRecycler = Utils.findRequiredViewAsType(source, R.id.goods_list_recycler, "field 'goodsListRecycler'", LD_EmptyRecycleView.class);
    target.businessRecycler = Utils.findRequiredViewAsType(source, R.id.goods_businesslist_recycler, "field 'businessRecycler'", LD_EmptyRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    // Price option in the goods_ set; its clicks go to onViewClicked(View) with this button.
    view = Utils.findRequiredView(source, R.id.goods_tv_Price, "field 'goodsTvPrice' and method 'onViewClicked'");
    target.goodsTvPrice = Utils.castView(view, R.id.goods_tv_Price, "field 'goodsTvPrice'", RadioButton.class);
    goodsTvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The all_ buttons are bound the same way as the goods_ ones and report to the same handler,
    // which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.all_tv_Price, "field 'allTvPrice' and method 'onViewClicked'");
    target.allTvPrice = Utils.castView(view, R.id.all_tv_Price, "field 'allTvPrice'", RadioButton.class);
    allTvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_synthesize, "field 'goodsTvSynthesize' and method 'onViewClicked'");
    target.goodsTvSynthesize = Utils.castView(view, R.id.goods_tv_synthesize, "field 'goodsTvSynthesize'", RadioButton.class);
    goodsTvSynthesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_self, "field 'goodsTvSelf' and method 'onViewClicked'");
    target.goodsTvSelf = Utils.castView(view, R.id.goods_tv_self, "field 'goodsTvSelf'", RadioButton.class);
    goodsTvSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_store, "field 'goodsTvStore' and method 'onViewClicked'");
    target.goodsTvStore = Utils.castView(view, R.id.goods_tv_store, "field 'goodsTvStore'", RadioButton.class);
    goodsTvStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_select, "field 'goodsTvSelect' and method 'onViewClicked'");
    target.goodsTvSelect = Utils.castView(view, R.id.goods_tv_select, "field 'goodsTvSelect'", RadioButton.class);
    goodsTvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two radio groups are bound as plain fields with no listener; clicks on their buttons are
    // handled one by one above and below.
    target.goodsRgSortmenu = Utils.findRequiredViewAsType(source, R.id.goods_rg_sortmenu, "field 'goodsRgSortmenu'", RadioGroup.class);
    target.allTvSortmenu = Utils.findRequiredViewAsType(source, R.id.all_tv_sortmenu, "field 'allTvSortmenu'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.all_tv_synthesize, "field 'allTvSynthesize' and method 'onViewClicked'");
    target.allTvSynthesize = Utils.castView(view, R.id.all_tv_synthesize, "field 'allTvSynthesize'", RadioButton.class);
    allTvSynthesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_sales, "field 'allTvSales' and method 'onViewClicked'");
    target.allTvSales = Utils.castView(view, R.id.all_tv_sales, "field 'allTvSales'", RadioButton.class);
    allTvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_time, "field 'allTvTime' and method 'onViewClicked'");
    target.allTvTime = Utils.castView(view, R.id.all_tv_time, "field 'allTvTime'", RadioButton.class);
    allTvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Teardown order: target is cleared first so a second call fails fast. Then every view field on
   * the activity is nulled, each stored listener is detached, and the base class clears the title
   * views last.
   */
  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHead = null;
    target.goodsListRecycler = null;
    target.businessRecycler = null;
    target.refreshLayout = null;
    target.emptyview = null;
    target.titlebar = null;
    target.goodsTvPrice = null;
    target.allTvPrice = null;
    target.goodsTvSynthesize = null;
    target.goodsTvSelf = null;
    target.goodsTvStore = null;
    target.goodsTvSelect = null;
    target.goodsRgSortmenu = null;
    target.allTvSortmenu = null;
    target.allTvSynthesize = null;
    target.allTvSales = null;
    target.allTvTime = null;

    // Listeners are removed through the stored views, not through target's fields, because those
    // were nulled just above.
    searchHeadView.setOnClickListener(null);
    searchHeadView = null;
    goodsTvPriceView.setOnClickListener(null);
    goodsTvPriceView = null;
    allTvPriceView.setOnClickListener(null);
    allTvPriceView = null;
    goodsTvSynthesizeView.setOnClickListener(null);
    goodsTvSynthesizeView = null;
    goodsTvSelfView.setOnClickListener(null);
    goodsTvSelfView = null;
    goodsTvStoreView.setOnClickListener(null);
    goodsTvStoreView = null;
    goodsTvSelectView.setOnClickListener(null);
    goodsTvSelectView = null;
    allTvSynthesizeView.setOnClickListener(null);
    allTvSynthesizeView = null;
    allTvSalesView.setOnClickListener(null);
    allTvSalesView = null;
    allTvTimeView.setOnClickListener(null);
    allTvTimeView = null;

    super.unbind();
  }
}
