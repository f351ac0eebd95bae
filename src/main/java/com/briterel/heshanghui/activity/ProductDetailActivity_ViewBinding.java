/*
 * Connects ProductDetailActivity's layout to its fields when constructed and releases them in
 * unbind. The constructor fills each field with the view for its id, checking the view's type. For
 * the 21 clickable views it also installs a debouncing listener that forwards the clicked view to
 * the activity's single onViewClicked method. Those 21 views are also kept in fields of this
 * binding so unbind can remove their listeners after the activity's fields are nulled. Any id
 * missing from the layout, or bound to a view of another type, makes the constructor throw partway
 * through, and the fields assigned before that point stay set.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.daimajia.slider.library.SliderLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.briterel.heshanghui.view.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds ProductDetailActivity's views and routes the views of its @OnClick list to
 * onViewClicked(View). The scroll view is looked up under com.gxz.R.id.scrollView, the id the
 * class names. BaseActivity has no binding of its own, so this class implements Unbinder directly.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind uses the null value to tell that it has
   * already run.
   */
  private ProductDetailActivity target;

  /**
   * These 21 fields hold the clickable views only so unbind can remove their listeners. The
   * activity's fields are nulled separately, so both references have to be cleared.
   */
  private View productTabGoodsView;

  private View productTabEvaluateView;

  private View productTabProductView;

  private View productLlBuyvipView;

  private View productLlNormsView;

  private View productRlStoreView;

  private View productTvStoreallView;

  private View productTvStoregoinView;

  private View productGoAllView;

  private View titlebarImgBackView;

  private View titlebarImgRightView;

  private View titleBarImgShopcartView;

  private View btnAddView;

  private View btnBuyView;

  private View goTopView;

  private View productLlShareView;

  private View product_params_llView;

  private View tvProductView;

  private View tvCustomerView;

  private View tvCollectView;

  /**
   * tvStoreView is the only clickable view whose listener can be reached solely through this
   * binding.
   */
  private View tvStoreView;

  /**
   * Searching the decor view covers the whole window, so this constructor only works after
   * setContentView. If it is called earlier, the first lookup throws.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are bound in a fixed order that mixes plain fields with clickable ones. The order only
   * affects how far binding gets before a missing id throws.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view until the view is cast into the
    // field, saved for unbind and given a listener.
    View view;
    // findRequiredViewAsType both finds and casts the view. The quoted text names the field in the
    // IllegalStateException raised when the view is absent or has another type.
    target.tabProduct = Utils.findRequiredViewAsType(source, R.id.tab_product, "field 'tabProduct'", SlidingTabLayout.class);
    target.productSlider = Utils.findRequiredViewAsType(source, R.id.product_slider, "field 'productSlider'", SliderLayout.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productSale = Utils.findRequiredViewAsType(source, R.id.product_sale, "field 'productSale'", TextView.class);
    // Field names need not match ids: oPrice binds product_oprice, and haveEvaluate binds
    // product_ll_haveevaluate, so a search by field name alone will not find the id.
    target.oPrice = Utils.findRequiredViewAsType(source, R.id.product_oprice, "field 'oPrice'", TextView.class);
    target.productHead = Utils.findRequiredViewAsType(source, R.id.product_head, "field 'productHead'", CircleImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productContext = Utils.findRequiredViewAsType(source, R.id.product_context, "field 'productContext'", TextView.class);
    target.productNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", TextView.class);
    target.haveEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_haveevaluate, "field 'haveEvaluate'", LinearLayout.class);
    target.productLlNoEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_Noevaluate, "field 'productLlNoEvaluate'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.productRecycler = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'productRecycler'", RecyclerView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'starView'", StarView.class);
    target.productTvStorename = Utils.findRequiredViewAsType(source, R.id.product_tv_storename, "field 'productTvStorename'", TextView.class);
    target.productTvStorefans = Utils.findRequiredViewAsType(source, R.id.product_tv_storefans, "field 'productTvStorefans'", TextView.class);
    target.productImgPlay = Utils.findRequiredViewAsType(source, R.id.product_img_play, "field 'productImgPlay'", ImageView.class);
    target.vippriceContent = Utils.findRequiredViewAsType(source, R.id.vipprice_ll_content, "field 'vippriceContent'", LinearLayout.class);
    target.productLineGoods = Utils.findRequiredViewAsType(source, R.id.product_line_goods, "field 'productLineGoods'", TextView.class);
    // Clickable views take two steps. findRequiredView finds the view, with a description naming
    // both the field and onViewClicked, and then castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.product_tab_goods, "field 'productTabGoods' and method 'onViewClicked'");
    target.productTabGoods = Utils.castView(view, R.id.product_tab_goods, "field 'productTabGoods'", TextView.class);
    productTabGoodsView = view;
    // Clicks that arrive, on this or any other debounced view, before the main thread moves past a
    // first click are dropped, so quick repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked receives this tab itself.
        // All 21 listeners call this same method.
        target.onViewClicked(p0);
      }
    });
    // The line views that sit next to each tab are plain fields with no listener.
    target.productLineEvaluate = Utils.findRequiredViewAsType(source, R.id.product_line_evaluate, "field 'productLineEvaluate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_tab_evaluate, "field 'productTabEvaluate' and method 'onViewClicked'");
    target.productTabEvaluate = Utils.castView(view, R.id.product_tab_evaluate, "field 'productTabEvaluate'", TextView.class);
    productTabEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productLineProduct = Utils.findRequiredViewAsType(source, R.id.product_line_product, "field 'productLineProduct'", TextView.class);
    // The third tab is wired the same way as the goods and evaluate tabs.
    view = Utils.findRequiredView(source, R.id.product_tab_product, "field 'productTabProduct' and method 'onViewClicked'");
    target.productTabProduct = Utils.castView(view, R.id.product_tab_product, "field 'productTabProduct'", TextView.class);
    productTabProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productTvSvipPrice = Utils.findRequiredViewAsType(source, R.id.product_tv_svip_price, "field 'productTvSvipPrice'", TextView.class);
    target.productLlBar = Utils.findRequiredViewAsType(source, R.id.product_ll_bar, "field 'productLlBar'", LinearLayout.class);
    // The listener is set on the whole row layout rather than on a child view.
    view = Utils.findRequiredView(source, R.id.product_ll_buyvip, "field 'productLlBuyvip' and method 'onViewClicked'");
    target.productLlBuyvip = Utils.castView(view, R.id.product_ll_buyvip, "field 'productLlBuyvip'", LinearLayout.class);
    productLlBuyvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productLlEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_evaluate, "field 'productLlEvaluate'", LinearLayout.class);
    // productLlNorms is the click target. The text view productTvNorms, bound next, has no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.product_ll_norms, "field 'productLlNorms' and method 'onViewClicked'");
    target.productLlNorms = Utils.castView(view, R.id.product_ll_norms, "field 'productLlNorms'", LinearLayout.class);
    productLlNormsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productTvNorms = Utils.findRequiredViewAsType(source, R.id.product_tv_norms, "field 'productTvNorms'", TextView.class);
    target.productImgStoreIcon = Utils.findRequiredViewAsType(source, R.id.product_img_storeIcon, "field 'productImgStoreIcon'", ImageView.class);
    // The field type RelativeLayout must match the view declared in the layout, or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.product_rl_store, "field 'productRlStore' and method 'onViewClicked'");
    target.productRlStore = Utils.castView(view, R.id.product_rl_store, "field 'productRlStore'", RelativeLayout.class);
    productRlStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titlebar and statusBar are plain fields. The back, right and cart icons below are bound
    // separately as click targets.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.product_tv_storeall, "field 'productTvStoreall' and method 'onViewClicked'");
    target.productTvStoreall = Utils.castView(view, R.id.product_tv_storeall, "field 'productTvStoreall'", TextView.class);
    productTvStoreallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_tv_storegoin, "field 'productTvStoregoin' and method 'onViewClicked'");
    target.productTvStoregoin = Utils.castView(view, R.id.product_tv_storegoin, "field 'productTvStoregoin'", TextView.class);
    productTvStoregoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_goAll, "field 'productGoAll' and method 'onViewClicked'");
    target.productGoAll = Utils.castView(view, R.id.product_goAll, "field 'productGoAll'", TextView.class);
    productGoAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon also goes through onViewClicked, because this binding installs no separate
    // back handler.
    view = Utils.findRequiredView(source, R.id.titlebar_img_back, "field 'titlebarImgBack' and method 'onViewClicked'");
    target.titlebarImgBack = Utils.castView(view, R.id.titlebar_img_back, "field 'titlebarImgBack'", ImageView.class);
    titlebarImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_img_right, "field 'titlebarImgRight' and method 'onViewClicked'");
    target.titlebarImgRight = Utils.castView(view, R.id.titlebar_img_right, "field 'titlebarImgRight'", ImageView.class);
    titlebarImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is spelled titleBarImgShopcart, with a capital B, while the id is
    // titlebar_img_shopcart. The description string follows the field's spelling.
    view = Utils.findRequiredView(source, R.id.titlebar_img_shopcart, "field 'titleBarImgShopcart' and method 'onViewClicked'");
    target.titleBarImgShopcart = Utils.castView(view, R.id.titlebar_img_shopcart, "field 'titleBarImgShopcart'", ImageView.class);
    titleBarImgShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_productdetail_table = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_table, "field 'll_productdetail_table'", LinearLayout.class);
    // Ids are plain int constants, so this lookup succeeds only when the scroll view's id in the
    // inflated layout equals the value of com.gxz.R.id.scrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, com.gxz.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Each of the four coupon text views is its own field and needs its own id in the layout.
    target.tvCouponiofo1 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo1, "field 'tvCouponiofo1'", TextView.class);
    target.tvCouponiofo2 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo2, "field 'tvCouponiofo2'", TextView.class);
    target.tvCouponiofo3 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo3, "field 'tvCouponiofo3'", TextView.class);
    target.tvCouponiofo4 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo4, "field 'tvCouponiofo4'", TextView.class);
    target.seckillTimeNotice = Utils.findRequiredViewAsType(source, R.id.seckilltimeNotice, "field 'seckillTimeNotice'", TextView.class);
    target.homeMiaoshaHour = Utils.findRequiredViewAsType(source, R.id.home_miaoshaHour, "field 'homeMiaoshaHour'", TextView.class);
    target.homeMiaoshaMinite = Utils.findRequiredViewAsType(source, R.id.home_miaoshaMinite, "field 'homeMiaoshaMinite'", TextView.class);
    target.homeMiaoshaSecond = Utils.findRequiredViewAsType(source, R.id.home_miaoshaSecond, "field 'homeMiaoshaSecond'", TextView.class);
    // btnAdd and btnBuy are Button fields, so a layout that declares either one as another view
    // class fails in castView.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seckillView = Utils.findRequiredViewAsType(source, R.id.productdetail_seckillview, "field 'seckillView'", LinearLayout.class);
    target.productdetailNotStart = Utils.findRequiredViewAsType(source, R.id.productdetail_notStart, "field 'productdetailNotStart'", TextView.class);
    // goTop is a LinearLayout click target, not a button.
    view = Utils.findRequiredView(source, R.id.goTop, "field 'goTop' and method 'onViewClicked'");
    target.goTop = Utils.castView(view, R.id.goTop, "field 'goTop'", LinearLayout.class);
    goTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // emptyview, emptyImage and emptyTitle are bound as three independent fields; nothing here
    // links them.
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.ll_cartAndBuy = Utils.findRequiredViewAsType(source, R.id.ll_cartAndBuy, "field 'll_cartAndBuy'", LinearLayout.class);
    target.testRequest = Utils.findRequiredViewAsType(source, R.id.test_request, "field 'testRequest'", LinearLayout.class);
    target.ll_shop_cart = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart, "field 'll_shop_cart'", LinearLayout.class);
    target.tvGetcoupon = Utils.findRequiredViewAsType(source, R.id.product_tv_getcoupon, "field 'tvGetcoupon'", TextView.class);
    // The share row is a click target, while productTvShareiofo4, bound next, is a plain text
    // field.
    view = Utils.findRequiredView(source, R.id.product_ll_share, "field 'productLlShare' and method 'onViewClicked'");
    target.productLlShare = Utils.castView(view, R.id.product_ll_share, "field 'productLlShare'", LinearLayout.class);
    productLlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productTvShareiofo4 = Utils.findRequiredViewAsType(source, R.id.product_tv_shareiofo4, "field 'productTvShareiofo4'", TextView.class);
    target.productLlCoupon = Utils.findRequiredViewAsType(source, R.id.product_ll_coupon, "field 'productLlCoupon'", LinearLayout.class);
    // The description uses the field name product_params_ll exactly as written, underscores
    // included.
    view = Utils.findRequiredView(source, R.id.product_params_ll, "field 'product_params_ll' and method 'onViewClicked'");
    target.product_params_ll = Utils.castView(view, R.id.product_params_ll, "field 'product_params_ll'", LinearLayout.class);
    product_params_llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_del = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'll_del'", LinearLayout.class);
    target.productCommission = Utils.findRequiredViewAsType(source, R.id.product_commission, "field 'productCommission'", TextView.class);
    target.tvShopCart = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart, "field 'tvShopCart'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.productLlOprice = Utils.findRequiredViewAsType(source, R.id.product_ll_oprice, "field 'productLlOprice'", LinearLayout.class);
    // tvProduct, tvCustomer and tvCollect are the last three click targets that have a field, and
    // each has its own saved view.
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    tvProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llEnsure and ensureInfo are the last plain fields bound.
    target.llEnsure = Utils.findRequiredViewAsType(source, R.id.product_ll_ensure, "field 'llEnsure'", LinearLayout.class);
    target.ensureInfo = Utils.findRequiredViewAsType(source, R.id.product_ensure_info, "field 'ensureInfo'", TextView.class);
    // The store link has no field in the activity, only the shared click method.
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
    // The view is saved even though the activity has no field for it, because unbind still needs
    // it to remove the listener.
    tvStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works in two passes: it first nulls the activity's fields, then removes the listeners
    // from the saved views.
    ProductDetailActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled in constructor order, so the activity holds no view references
    // after unbind. Each field added to the constructor needs a matching line here.
    target.tabProduct = null;
    target.productSlider = null;
    target.productTitle = null;
    target.productPrice = null;
    target.productSale = null;
    target.oPrice = null;
    target.productHead = null;
    target.productName = null;
    target.productContext = null;
    target.productNum = null;
    target.haveEvaluate = null;
    target.productLlNoEvaluate = null;
    target.webview = null;
    target.productRecycler = null;
    target.starView = null;
    target.productTvStorename = null;
    target.productTvStorefans = null;
    target.productImgPlay = null;
    target.vippriceContent = null;
    target.productLineGoods = null;
    target.productTabGoods = null;
    target.productLineEvaluate = null;
    target.productTabEvaluate = null;
    target.productLineProduct = null;
    target.productTabProduct = null;
    target.productTvSvipPrice = null;
    target.productLlBar = null;
    target.productLlBuyvip = null;
    target.productLlEvaluate = null;
    target.productLlNorms = null;
    target.productTvNorms = null;
    target.productImgStoreIcon = null;
    target.productRlStore = null;
    target.titlebar = null;
    target.statusBar = null;
    target.productTvStoreall = null;
    target.productTvStoregoin = null;
    target.productGoAll = null;
    target.titlebarImgBack = null;
    target.titlebarImgRight = null;
    target.titleBarImgShopcart = null;
    target.ll_productdetail_table = null;
    // scrollView is cleared like the others even though its id came from a different R class.
    target.scrollView = null;
    target.tvCouponiofo1 = null;
    target.tvCouponiofo2 = null;
    target.tvCouponiofo3 = null;
    target.tvCouponiofo4 = null;
    target.seckillTimeNotice = null;
    target.homeMiaoshaHour = null;
    target.homeMiaoshaMinite = null;
    target.homeMiaoshaSecond = null;
    target.btnAdd = null;
    target.btnBuy = null;
    target.seckillView = null;
    target.productdetailNotStart = null;
    target.goTop = null;
    target.emptyview = null;
    target.ll_cartAndBuy = null;
    target.testRequest = null;
    target.ll_shop_cart = null;
    target.tvGetcoupon = null;
    target.productLlShare = null;
    target.productTvShareiofo4 = null;
    target.productLlCoupon = null;
    target.product_params_ll = null;
    target.ll_del = null;
    target.productCommission = null;
    target.tvShopCart = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.productLlOprice = null;
    target.tvProduct = null;
    target.tvCustomer = null;
    target.tvCollect = null;
    target.llEnsure = null;
    // ensureInfo is the last activity field to clear; tv_store has no field here.
    target.ensureInfo = null;

    // Listeners are detached so the views no longer hold the activity.
    productTabGoodsView.setOnClickListener(null);
    // Each saved view is nulled right after its listener is removed, so the binding drops its
    // reference too.
    productTabGoodsView = null;
    productTabEvaluateView.setOnClickListener(null);
    productTabEvaluateView = null;
    productTabProductView.setOnClickListener(null);
    productTabProductView = null;
    productLlBuyvipView.setOnClickListener(null);
    productLlBuyvipView = null;
    productLlNormsView.setOnClickListener(null);
    productLlNormsView = null;
    productRlStoreView.setOnClickListener(null);
    productRlStoreView = null;
    productTvStoreallView.setOnClickListener(null);
    productTvStoreallView = null;
    productTvStoregoinView.setOnClickListener(null);
    productTvStoregoinView = null;
    productGoAllView.setOnClickListener(null);
    productGoAllView = null;
    titlebarImgBackView.setOnClickListener(null);
    titlebarImgBackView = null;
    titlebarImgRightView.setOnClickListener(null);
    titlebarImgRightView = null;
    titleBarImgShopcartView.setOnClickListener(null);
    titleBarImgShopcartView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    goTopView.setOnClickListener(null);
    goTopView = null;
    productLlShareView.setOnClickListener(null);
    productLlShareView = null;
    product_params_llView.setOnClickListener(null);
    product_params_llView = null;
    tvProductView.setOnClickListener(null);
    tvProductView = null;
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    // tvStoreView is cleared last, matching its place at the end of the constructor.
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;
  }
}
