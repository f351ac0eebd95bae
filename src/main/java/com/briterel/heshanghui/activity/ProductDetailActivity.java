/*
 * Loads one product by the ID in the launching intent and fills a long scrolling page with its
 * pictures, prices, coupons, flash-sale countdown, first review, store card, HTML description and
 * a grid of the store's other products. It then turns a chosen SKU into either a cart addition or
 * an order-confirmation request. requestData is the only data entry point: its success callback
 * stores the model that nearly every other method reads, builds the SKU, share and specification
 * popups, and then calls the init methods in turn. The SKU popup reports back through SkuSelect,
 * and the type field set just before the popup opens decides which request follows. A
 * ProductDetailRefreshEvent repeats the whole load, and onDestroy stops the countdown and clears
 * the slider.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.flyco.tablayout.SlidingTabLayout;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.event.ProductDetailRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.GridSpacingItemDecoration;
import com.briterel.heshanghui.model.OrderConfirmModel;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.model.SkuListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.KeFuUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.NavgationbarUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.ProductCouponPopupWindow;
import com.briterel.heshanghui.view.ProductSkuPopupWindow;
import com.briterel.heshanghui.view.SharePopupWindow;
import com.briterel.heshanghui.view.SpecificationsPopupWindow;
import com.briterel.heshanghui.view.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页
 */

public class ProductDetailActivity extends BaseActivity implements ProductSkuPopupWindow.OnSkuSelectListener {

    /**
     * Log tag used by the description-image measurements in initWeb.
     */
    private static final String TAG = "WBLOG";

    /**
     * Tab strip bound from the layout; the visible tab switching here is done by the three
     * productTab and productLine text views instead.
     */
    @BindView(R.id.tab_product)
    SlidingTabLayout tabProduct;
    /**
     * Picture carousel; initView makes it square, and onDestroy sets it to null after removing its
     * slides.
     */
    @BindView(R.id.product_slider)
    SliderLayout productSlider;
    @BindView(R.id.product_title)
    TextView productTitle;
    @BindView(R.id.product_price)
    TextView productPrice;
    @BindView(R.id.product_sale)
    TextView productSale;
    @BindView(R.id.product_oprice)
    TextView oPrice;
    @BindView(R.id.product_head)
    CircleImageView productHead;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_context)
    TextView productContext;
    @BindView(R.id.product_num)
    TextView productNum;
    @BindView(R.id.product_ll_haveevaluate)
    LinearLayout haveEvaluate;
    @BindView(R.id.product_ll_Noevaluate)
    LinearLayout productLlNoEvaluate;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.product_recycler)
    RecyclerView productRecycler;
    @BindView(R.id.star_view)
    StarView starView;
    @BindView(R.id.product_tv_storename)
    TextView productTvStorename;
    @BindView(R.id.product_tv_storefans)
    TextView productTvStorefans;
    /**
     * Play overlay on the first slide, shown only when the product has a video and that slide is
     * the current one.
     */
    @BindView(R.id.product_img_play)
    ImageView productImgPlay;
    @BindView(R.id.vipprice_ll_content)
    LinearLayout vippriceContent;
    @BindView(R.id.product_line_goods)
    TextView productLineGoods;
    @BindView(R.id.product_tab_goods)
    TextView productTabGoods;
    @BindView(R.id.product_line_evaluate)
    TextView productLineEvaluate;
    @BindView(R.id.product_tab_evaluate)
    TextView productTabEvaluate;
    @BindView(R.id.product_line_product)
    TextView productLineProduct;
    @BindView(R.id.product_tab_product)
    TextView productTabProduct;
    @BindView(R.id.product_tv_svip_price)
    TextView productTvSvipPrice;
    /**
     * Top bar that fades in while scrolling; its measured height feeds the alpha formula and the
     * tab offsets.
     */
    @BindView(R.id.product_ll_bar)
    LinearLayout productLlBar;
    @BindView(R.id.product_ll_buyvip)
    LinearLayout productLlBuyvip;
    @BindView(R.id.product_ll_evaluate)
    LinearLayout productLlEvaluate;
    @BindView(R.id.product_ll_norms)
    LinearLayout productLlNorms;
    @BindView(R.id.product_tv_norms)
    TextView productTvNorms;
    @BindView(R.id.product_img_storeIcon)
    ImageView productImgStoreIcon;
    @BindView(R.id.product_rl_store)
    RelativeLayout productRlStore;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    /**
     * Placeholder view sized to the system status bar so the content starts below it in the
     * fullscreen layout.
     */
    @BindView(R.id.statusBar)
    LinearLayout statusBar;
    @BindView(R.id.product_tv_storeall)
    TextView productTvStoreall;
    @BindView(R.id.product_tv_storegoin)
    TextView productTvStoregoin;
    @BindView(R.id.product_goAll)
    TextView productGoAll;
    @BindView(R.id.titlebar_img_back)
    ImageView titlebarImgBack;
    @BindView(R.id.titlebar_img_right)
    ImageView titlebarImgRight;
    @BindView(R.id.titlebar_img_shopcart)
    ImageView titleBarImgShopcart;
    @BindView(R.id.ll_productdetail_table)
    LinearLayout ll_productdetail_table;
    @BindView(com.gxz.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.product_tv_couponiofo1)
    TextView tvCouponiofo1;
    @BindView(R.id.product_tv_couponiofo2)
    TextView tvCouponiofo2;
    @BindView(R.id.product_tv_couponiofo3)
    TextView tvCouponiofo3;
    @BindView(R.id.product_tv_couponiofo4)
    TextView tvCouponiofo4;
    @BindView(R.id.seckilltimeNotice)
    TextView seckillTimeNotice;
    @BindView(R.id.home_miaoshaHour)
    TextView homeMiaoshaHour;
    @BindView(R.id.home_miaoshaMinite)
    TextView homeMiaoshaMinite;
    @BindView(R.id.home_miaoshaSecond)
    TextView homeMiaoshaSecond;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    /**
     * Flash-sale countdown block, shown by miaoSha for sale states 1 and 2.
     */
    @BindView(R.id.productdetail_seckillview)
    LinearLayout seckillView;
    @BindView(R.id.productdetail_notStart)
    TextView productdetailNotStart;
    @BindView(R.id.goTop)
    LinearLayout goTop;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    /**
     * Holds the add-to-cart and buy buttons; hidden when the product is marked deleted.
     */
    @BindView(R.id.ll_cartAndBuy)
    LinearLayout ll_cartAndBuy;
    @BindView(R.id.test_request)
    LinearLayout testRequest;
    @BindView(R.id.ll_shop_cart)
    LinearLayout ll_shop_cart;
    @BindView(R.id.product_tv_getcoupon)
    TextView tvGetcoupon;
    @BindView(R.id.product_ll_share)
    LinearLayout productLlShare;
    @BindView(R.id.product_tv_shareiofo4)
    TextView productTvShareiofo4;
    @BindView(R.id.product_ll_coupon)
    LinearLayout productLlCoupon;
    @BindView(R.id.product_params_ll)
    LinearLayout product_params_ll;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.product_commission)
    TextView productCommission;

    @BindView(R.id.tv_shop_cart)
    TextView tvShopCart;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.product_ll_oprice)
    LinearLayout productLlOprice;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.product_ll_ensure)
    LinearLayout llEnsure;
    @BindView(R.id.product_ensure_info)
    TextView ensureInfo;


    /**
     * Read from the "productId" intent extra in initView and sent as ProductID with the detail,
     * collect and uncollect requests.
     */
    String productId = "";

    /**
     * Rebuilt on every successful load by initRecycler over recyclerList.
     */
    private CommonAdapter<ProductList> adapter;

    List<Fragment> fragments = new ArrayList<>();

    /**
     * Quantity from the last SKU selection, starting at 1; sent as Count to the cart and in the
     * purchase JSON.
     */
    private int mCount = 1;
    /**
     * SKU chosen in the popup; SkuSelect sends a request only when it is non-empty.
     */
    private String skuId;
    /**
     * Null until the first detail request succeeds; the success callback assigns it before any
     * init method runs, since they all read it.
     */
    private ProductDetailModel model;
    /**
     * Why the SKU popup was opened: 1 from the specification row, 2 from add-to-cart, 3 from buy.
     * SkuSelect adds to the cart only for 2 and requests order confirmation for the others.
     */
    private int type = 0;
    /**
     * Mirrors the server's favourite flag and decides whether a tap on the collect button saves or
     * cancels.
     */
    private boolean isCollect = false;
    /**
     * Created fresh on each successful load, with this activity registered as its selection
     * listener.
     */
    private ProductSkuPopupWindow popupWindow;
    ProductCouponPopupWindow couponPopupWindow;
    private int cartCount;
    private List<ProductList> list = new ArrayList<>();
    private SharePopupWindow sharePopupWindow;
    /**
     * True while the first slide, the video slide, is selected; it lets the page-scroll handler
     * show or hide the play overlay.
     */
    private boolean isSelectVideo = false;
    /**
     * Backing list of the recommendation grid; cleared and refilled from the store's product list
     * on each load.
     */
    private List<ProductList> recyclerList = new ArrayList<>();
    /**
     * Countdown for the flash sale; cancelled and nulled in onDestroy so ticks stop touching
     * views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Measured slider height, recorded once after the first layout; until then it stays 0.
     */
    private float headerHeight;

    // 规格弹出框
    SpecificationsPopupWindow specificationsPopupWindow;
    /**
     * Measured top-bar height, recorded once after the first layout and used with headerHeight in
     * the fade formula.
     */
    private float barHight;
    private int maxQty;  //商品中最大的sku的qty 用来判断是否加入购物车
    /**
     * Assigned only on API 21 and above, where the status bar is made transparent.
     */
    private Window window;

    /**
     * Sizes the status-bar placeholder, sets up the slider listeners and scroll fading, and then
     * starts the data request. The first slide is treated as the video slide whenever the model
     * has a video URL.
     */
    @Override
    protected void initView() {
        LogUtil.d("NewHomeFragment1", "onCreate" + System.currentTimeMillis());
        ViewGroup.LayoutParams statusBarParams = statusBar.getLayoutParams();
        // Gives the placeholder the real status-bar height so content below it is not drawn under
        // the system bar.
        statusBarParams.height = getStatusBarHeight();
        statusBar.setLayoutParams(statusBarParams);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            //更改状态栏字体颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(0);//透明
        }
        productId = getIntent().getStringExtra("productId");
        // Setting the slider height to the screen width makes the carousel square.
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) productSlider.getLayoutParams();
        llp.height = LD_SystemUtils.getScreenWidth(ProductDetailActivity.this);
        // Each global-layout listener unregisters itself on its first call, so the height is read
        // once, after the first measure pass.
        productLlBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                productLlBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                barHight = productLlBar.getMeasuredHeight();
            }
        });
        // 获取轮播图的高度
        productSlider.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                productSlider.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headerHeight = productSlider.getMeasuredHeight();
            }
        });

        // Play-overlay logic: the overlay belongs to slide 0 and is hidden while the user drags or
        // when another slide is selected.
        productSlider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 当前是哪个轮播图 如果不是视频的轮播图则不起作用
                // 在轮播图滚动开始和视频的轮播图选中时触发播放按钮的隐藏
                if (isDestroy) return;
                if (productImgPlay == null) return;
                if (model._videourl1 != null && !model._videourl1.equals("")) {
                    // Only position 0 counts as the video slide; any other position clears the
                    // flag and hides the overlay.
                    if (productSlider.getCurrentPosition() == 0) {
                        // 滚动到第一张
                        isSelectVideo = true;
                    } else {
                        // 到了别的轮播图
                        isSelectVideo = false;
                        if (productImgPlay.getVisibility() != View.GONE) {
                            productImgPlay.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (isDestroy) return;
                // States 0, 1 and 2 are ViewPager's idle, dragging and settling. The overlay comes
                // back when scrolling stops on the video slide and hides as soon as a drag starts
                // there.
                switch (state) {
                    case 0: // 滑动停止
                        if (productImgPlay == null) return;
                        if (model._videourl1 != null && !model._videourl1.isEmpty()) {
                            if (isSelectVideo) {
                                productImgPlay.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 1: // 手势拖动中
                        if (productImgPlay == null) return;
                        if (model._videourl1 != null && !model._videourl1.equals("")) {
                            // 正在滚动
                            if (isSelectVideo) {
                                productImgPlay.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 2: // 界面切换中
                        break;
                }
            }
        });
        initScroll();
        requestData();
    }

    // 获取状态栏的高度
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 标题栏的变化和商品标签的变化
     */
    private void initScroll() {
        // 完全透明
        statusBar.setAlpha(0);
        productLlBar.setAlpha(0);
        // Every scroll event recomputes the alpha and the active tab from the current scrollY and
        // the live view positions.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 透明度变化
                if (scrollY != 0) {
                    // Alpha is scrollY over the distance the slider can scroll before reaching the
                    // bar, capped at 1. For example, a header of 1080, a bar of 150 and a status
                    // bar of 60 give 870, so scrollY 435 gives 0.5 and scrollY 1000 gives 1.
                    productLlBar.setAlpha(scrollY / (headerHeight - barHight - getStatusBarHeight()) > 1 ? 1 : scrollY / (headerHeight - barHight - getStatusBarHeight()));
                    statusBar.setAlpha(scrollY / (headerHeight - barHight - getStatusBarHeight()) > 1 ? 1 : scrollY / (headerHeight - barHight - getStatusBarHeight()));
                } else {
                    productLlBar.setAlpha(0);
                    statusBar.setAlpha(0);
                }

                // 商品标签变化
                if (scrollY >= productSlider.getTop() - (productLlBar.getBottom() - statusBar.getTop()) && scrollY <= productLlNorms.getBottom() - (productLlBar.getBottom() - statusBar.getTop())) {
                    productLineGoods.setVisibility(View.VISIBLE);
                    productLineEvaluate.setVisibility(View.INVISIBLE);
                    productLineProduct.setVisibility(View.INVISIBLE);
                    goTop.setVisibility(View.GONE);
                } else if (scrollY >= productLlEvaluate.getTop() - (productLlBar.getBottom() - statusBar.getTop()) && scrollY <= productLlEvaluate.getBottom() - (productLlBar.getBottom() - statusBar.getTop())) {
                    goTop.setVisibility(View.GONE);
                    productLineGoods.setVisibility(View.INVISIBLE);
                    productLineEvaluate.setVisibility(View.VISIBLE);
                    productLineProduct.setVisibility(View.INVISIBLE);
                } else if (scrollY >= tvProduct.getTop() - (productLlBar.getBottom() - statusBar.getTop()) && scrollY <= tvProduct.getBottom() - (productLlBar.getBottom() - statusBar.getTop())) {
                    productLineGoods.setVisibility(View.INVISIBLE);
                    productLineEvaluate.setVisibility(View.INVISIBLE);
                    productLineProduct.setVisibility(View.VISIBLE);
                    goTop.setVisibility(View.VISIBLE);
                }
                // 判断是否滑到底部
                if (scrollView.getChildAt(0) != null && scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                    // 滚动到底部
                    productLineGoods.setVisibility(View.INVISIBLE);
                    productLineEvaluate.setVisibility(View.INVISIBLE);
                    productLineProduct.setVisibility(View.VISIBLE);
                    goTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows a loading dialog and fetches the product with its ID and the customer ID, sending "0"
     * when nobody is logged in. Success rebuilds the whole page, and failure shows the error and
     * closes the activity.
     */
    private void requestData() {
        dialogShow();
        NewNetRequest newNetRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        map.put("CustomerID", BaseApplication.loginModel == null ? "0" : BaseApplication.loginModel.CustomerID);
        newNetRequest.queryModel(NEWURLAPI.PRODUCTDETAIL, ProductDetailModel.class, map, new NewNetRequest.OnQueryModelListener<ProductDetailModel>() {
            @Override
            public void success(ProductDetailModel result) {
                if (isDestroy) return;
                testRequest.setVisibility(View.GONE);
                model = result;
                // The popups are built from the new model on every load, so a refresh replaces any
                // that were open on the old data.
                popupWindow = new ProductSkuPopupWindow(ProductDetailActivity.this, getWindow(), model, titlebar);
                sharePopupWindow = new SharePopupWindow(ProductDetailActivity.this, model);
                if (model._proparams.isEmpty()) {
                    product_params_ll.setVisibility(View.GONE);
                }
                // 初始化规格弹出框
                specificationsPopupWindow = new SpecificationsPopupWindow(ProductDetailActivity.this, model);

                sharePopupWindow.setAnimationStyle(R.style.popupwindow_bottom);
                popupWindow.setOnSkuSelectListener(ProductDetailActivity.this);
                // maxQty becomes the largest stock among the SKUs; the add and buy buttons open
                // the popup only when it is above zero.
                for (SkuListModel skuModel : model._skulist) {
                    if (skuModel._qty >= maxQty) {
                        maxQty = skuModel._qty;
                    }
                }
                // Delivery promise: 0 hides the row, 1 and 2 have their own texts, and any other
                // value gets the 48-hour text.
                if (result._deliveryperiod == 0) {
                    llEnsure.setVisibility(View.GONE);
                } else {
                    llEnsure.setVisibility(View.VISIBLE);
                    if (model._deliveryperiod == 1) {
                        ensureInfo.setText("当天发货");
                    } else if (model._deliveryperiod == 2) {
                        ensureInfo.setText("24小时内发货");
                    } else {
                        ensureInfo.setText("48小时内发货");
                    }
                }
                dialogDismiss();
                // Both the flag and the icon are set from the server value so the first collect
                // tap takes the right direction.
                if (model._iscollect == 0) {
                    isCollect = false;
                    initCollect(false);
                } else {
                    isCollect = true;
                    initCollect(true);
                }

                initHomeSlider();
                if (model != null) {
                    productTitle.setText(model._productname);
                    productPrice.setText("￥" + SomeUtil.killzero(model._price));
                    productSale.setText("销量:" + SomeUtil.newCount(model._showcount));
                    if (model._oprice != 0) {
                        productLlOprice.setVisibility(View.VISIBLE);
                    } else {
                        productLlOprice.setVisibility(View.GONE);
                    }
                    // Strikes through the original price; the row itself shows only when the
                    // original price is non-zero.
                    oPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oPrice.getPaint().setAntiAlias(true);// 抗锯齿
                    oPrice.setText("￥" + SomeUtil.killzero(model._oprice));
                    if (model._share == 0) {
                        productCommission.setVisibility(View.GONE);
                    } else {
                        productCommission.setVisibility(View.VISIBLE);
                        productCommission.setText("分享得佣金" + model._share + "元");
                    }
                    // A deleted product shows the removed notice and loses the cart and buy
                    // buttons. initMiaoSha below returns early for deleted products so it does not
                    // show them again.
                    if (model._isdeleted != 0) {
                        ll_del.setVisibility(View.VISIBLE);
                        ll_cartAndBuy.setVisibility(View.GONE);
                    }
                    if (model._isvip == 0) {
                        //不是vip
                        productLlBuyvip.setVisibility(View.VISIBLE);
                    } else {
                        productLlBuyvip.setVisibility(View.GONE);
                    }

                    // The member-price row is hidden when there is no member price, when it equals
                    // the normal price, or while a flash sale is running.
                    if (model._vipprice == 0 || model._vipprice == model._price || model._issec == 1) {
                        vippriceContent.setVisibility(View.GONE);
                    } else {
                        vippriceContent.setVisibility(View.VISIBLE);
                        // 去除小数点后多余的零
                        productTvSvipPrice.setText("￥" + SomeUtil.killzero(model._vipprice));
                    }
                    //分享信息
                    if (model._sharevalue == null || model._sharevalue.equals("0.00") || model._sharevalue.equals("0.0") || model._sharevalue.equals("0")){
                        productLlShare.setVisibility(View.GONE);
                    } else {
                        productTvShareiofo4.setText("赚" + model._sharevalue + "元");
                        productLlShare.setVisibility(View.VISIBLE);
                    }

                    // Recommended items replace the previous load's in the list the grid adapter
                    // is built on.
                    recyclerList.clear();
                    // A product without a store leaves the recommendation grid empty.
                    if (model._business != null) {
                        recyclerList.addAll(model._business._productlist);
                    }
                }
                // These steps run after the model is set and in this order. miaoSha starts the
                // countdown, and initMiaoSha then sets the buttons from the same sale state.
                initEvaluate();
                initWeb();

                miaoSha();
                initMiaoSha(model._isdeleted == 1);
                initStore();

                initCoupon();
                initRecycler();
            }

            @Override
            public void login(String error) {
                dialogDismiss();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
                // A failed load closes the page, since every section depends on the model.
                finish();
            }
        });
    }

    /**
     * Builds a three-column grid of store products, each item with a square picture 30% of the
     * screen wide, up to two activity-tag images, the name and the price.
     */
    private void initRecycler() {
        adapter = new CommonAdapter<ProductList>(this, R.layout.item_home_hot_newgoods_small, recyclerList) {
            @Override
            protected void convert(ViewHolder holder, final ProductList model, int position) {
                ImageView img = holder.getView(R.id.item_moment_img);
                ImageView adv_img1 = holder.getView(R.id.good_tabs);
                ImageView adv_img2 = holder.getView(R.id.good_tabs1);
                // Shows the first tag always and the second only when there are at least two;
                // extra tags are ignored.
                if (model._activitytags == null || model._activitytags.isEmpty()) {
                    adv_img1.setVisibility(View.GONE);
                    adv_img2.setVisibility(View.GONE);
                } else {
                    adv_img1.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(ProductDetailActivity.this, model._activitytags.get(0)._picpath, adv_img1, false, -1);
                    if (model._activitytags.size() >= 2) {
                        adv_img2.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(ProductDetailActivity.this, model._activitytags.get(1)._picpath, adv_img2, false, -1);
                    } else {
                        adv_img2.setVisibility(View.GONE);
                    }
                }
                img.getLayoutParams().height = LD_SystemUtils.getScreenWidth(ProductDetailActivity.this) * 3 / 10;
                img.getLayoutParams().width = LD_SystemUtils.getScreenWidth(ProductDetailActivity.this) * 3 / 10;
                GlideImageLoader.getInstance().displayRoundImage1(ProductDetailActivity.this, model._picpath, 1, img, true, true, false, false);
                String ename = model._vicename;
                // Names longer than 30 characters are cut to their first 30.
                holder.setText(R.id.item_moment_name, ename.length() > 30 ? ename.substring(0, 30) : ename);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(model._price));
            }
        };
        productRecycler.setAdapter(adapter);
        productRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The spacing decoration is added only once, so reloads that rebuild the adapter do not
        // stack extra gaps.
        if (productRecycler.getItemDecorationCount() == 0) {
            productRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 4, true));
        }
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap opens another instance of this activity for the tapped product, looked up
                // by position in the store's product list.
                startActivity(new Intent(ProductDetailActivity.this, ProductDetailActivity.class).putExtra("productId", model._business._productlist.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Shows up to four coupon labels and wires the get-coupon link to a popup listing all coupons.
     * With no coupons, the whole row is hidden.
     */
    private void initCoupon() {
        if (model._coupon != null && model._coupon.size() != 0) {
            couponPopupWindow = new ProductCouponPopupWindow(this, getWindow(), model._coupon);
            productLlCoupon.setVisibility(View.VISIBLE);
            tvGetcoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponPopupWindow.showAtLocation(titlebar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });

            // User type 1 is a plain discount ("直减" plus the amount); any other type is a
            // spend-threshold coupon showing the needed amount, then the discount. "%.0f" rounds
            // to whole units, so 100 and 20 give "满100减20".
            if (model._coupon.size() == 1) {
                if (model._coupon.get(0)._usertype == 1) {
                    tvCouponiofo1.setText("直减" + String.format("%.0f", model._coupon.get(0)._amount));
                } else {
                    tvCouponiofo1.setText(String.format("满%.0f", model._coupon.get(0)._needamount) + "减" + String.format("%.0f", model._coupon.get(0)._amount));
                }
                tvCouponiofo1.setVisibility(View.VISIBLE);
            } else if (model._coupon.size() == 2) {
                if (model._coupon.get(0)._usertype == 1) {
                    tvCouponiofo1.setText("直减" + String.format("%.0f", model._coupon.get(0)._amount));
                } else {
                    tvCouponiofo1.setText(String.format("满%.0f", model._coupon.get(0)._needamount) + "减" + String.format("%.0f", model._coupon.get(0)._amount));
                }
                if (model._coupon.get(1)._usertype == 1) {
                    tvCouponiofo2.setText("直减" + String.format("%.0f", model._coupon.get(1)._amount));
                } else {
                    tvCouponiofo2.setText(String.format("满%.0f", model._coupon.get(1)._needamount) + "减" + String.format("%.0f", model._coupon.get(1)._amount));
                }
                tvCouponiofo1.setVisibility(View.VISIBLE);
                tvCouponiofo2.setVisibility(View.VISIBLE);
            } else if (model._coupon.size() == 3) {
                if (model._coupon.get(0)._usertype == 1) {
                    tvCouponiofo1.setText("直减" + String.format("%.0f", model._coupon.get(0)._amount));
                } else {
                    tvCouponiofo1.setText(String.format("满%.0f", model._coupon.get(0)._needamount) + "减" + String.format("%.0f", model._coupon.get(0)._amount));
                }
                if (model._coupon.get(1)._usertype == 1) {
                    tvCouponiofo2.setText("直减" + model._coupon.get(1)._amount);
                } else {
                    tvCouponiofo2.setText(String.format("满%.0f", model._coupon.get(1)._needamount) + "减" + String.format("%.0f", model._coupon.get(1)._amount));
                }
                if (model._coupon.get(2)._usertype == 1) {
                    tvCouponiofo3.setText("直减" + String.format("%.0f", model._coupon.get(2)._amount));
                } else {
                    tvCouponiofo3.setText(String.format("满%.0f", model._coupon.get(2)._needamount) + "减" + String.format("%.0f", model._coupon.get(2)._amount));
                }
                tvCouponiofo1.setVisibility(View.VISIBLE);
                tvCouponiofo2.setVisibility(View.VISIBLE);
                tvCouponiofo3.setVisibility(View.VISIBLE);
            } else if (model._coupon.size() >= 4) {

                if (model._coupon.get(0)._usertype == 1) {
                    tvCouponiofo1.setText("直减" + model._coupon.get(0)._amount);
                } else {
                    tvCouponiofo1.setText(String.format("满%.0f", model._coupon.get(0)._needamount) + "减" + model._coupon.get(0)._amount);
                }
                if (model._coupon.get(1)._usertype == 1) {
                    tvCouponiofo2.setText("直减" + model._coupon.get(1)._amount);
                } else {
                    tvCouponiofo2.setText(String.format("满%.0f", model._coupon.get(1)._needamount) + "减" + model._coupon.get(1)._amount);
                }
                if (model._coupon.get(2)._usertype == 1) {
                    tvCouponiofo3.setText("直减" + model._coupon.get(2)._amount);
                } else {
                    tvCouponiofo3.setText(String.format("满%.0f", model._coupon.get(2)._needamount) + "减" + model._coupon.get(2)._amount);
                }
                if (model._coupon.get(3)._usertype == 1) {
                    tvCouponiofo4.setText("直减" + model._coupon.get(3)._amount);
                } else {
                    tvCouponiofo4.setText(String.format("满%.0f", model._coupon.get(3)._needamount) + "减" + model._coupon.get(3)._amount);
                }
                tvCouponiofo1.setVisibility(View.VISIBLE);
                tvCouponiofo2.setVisibility(View.VISIBLE);
                tvCouponiofo3.setVisibility(View.VISIBLE);
                tvCouponiofo4.setVisibility(View.VISIBLE);
            }
        } else {
            productLlCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the store card with name, fans, logo and star rating, or hides it when the product has
     * no store.
     */
    private void initStore() {
        if (model._business != null) {
            productTvStorename.setText(model._business._businessname);
            productTvStorefans.setText(model._business._fans + "");
            GlideImageLoader.getInstance().displayRoundImage(ProductDetailActivity.this, model._business._logpic, 3, productImgStoreIcon);
            LogUtil.d("Star", "initStore: " + model._business._evaluate);
            starView.setSelectNum(model._business._evaluate);
        } else {
            productRlStore.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the HTML description from the model's content URL and grows the WebView to fit its
     * images. Each image the page loads is fetched again through Glide to learn its size.
     */
    private void initWeb() {
        // a reload measures the page's images afresh
        webHeight = 0;
        // 先加载链接
        webview.loadUrl(model._content);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The same layout params object is changed and reapplied in every image callback.
        final ViewGroup.LayoutParams layoutParams = webview.getLayoutParams();
        // 获取屏幕的宽度
        int screenWidth = LD_SystemUtils.getScreenWidth(ProductDetailActivity.this);

        // 判定图片的宽高 与手机屏幕的宽高比例
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, final String url) {
                super.onLoadResource(view, url);
                // Any resource whose URL contains "jpg" or "png" as a substring is measured.
                if (url.contains("jpg") || url.contains("png")) {
                    Log.d("TAG", "onLoadResource: " + url);
                    if (isDestroy) return;
                    Glide.with(ProductDetailActivity.this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Log.d(TAG, "url: " + url);
                            Log.d(TAG, "width: " + resource.getWidth());
                            Log.d(TAG, "height: " + resource.getHeight());
                            Log.d(TAG, "screenWidth: " + screenWidth);
                            // The image is scaled to the screen width and its scaled height is
                            // added to the total. For example, a 750x1500 image on a 1080-wide
                            // screen gives scale 1.44 and adds 2160 pixels.
                            float scale = (float) screenWidth / (float) (resource.getWidth() * 1.0);
                            Log.d(TAG, "scale * resource.getWidth(): " + scale * resource.getWidth() * 1.0F);
                            Log.d(TAG, "scale: " + scale);
                            int imgH = (int) (resource.getHeight() * scale);
                            webHeight += imgH;
                            Log.d(TAG, "--------------------------------------------");
                            // 设置webview的高度
                            layoutParams.height = webHeight;
                            webview.setLayoutParams(layoutParams);
                        }
                    });
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * This total is accumulated by every image callback and restarts with each load (initWeb).
     */
    private int webHeight = 0;

    /**
     * Flash-sale state: 0 hides the block, 1 counts down to the end date, 2 counts down to the
     * start date or hides the block if there is none. Other values leave the block as it is.
     */
    private void miaoSha() {
        if (model._issec == 0) {
            // 不秒杀
            seckillView.setVisibility(View.GONE);
        } else if (model._issec == 1) {
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购结束");
            initMiaosha(model._enddate);
        } else if (model._issec == 2) {
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购开始");
            if (model._startdate == null) {
                seckillTimeNotice.setText("抢购结束");
                seckillView.setVisibility(View.GONE);
            } else {
                initMiaosha(model._startdate);
            }
        }
    }

    /**
     * Time of the last accepted store tap, used by dontDoTwiceIntent. Starting at 0 means the
     * first tap always passes.
     */
    long firstTime = 0;

    /**
     * Counts down from now to the given "yyyy-MM-dd HH:mm" time in one-second ticks. A date that
     * fails to parse leaves the duration at 0, and a past date makes it negative.
     */
    private void initMiaosha(String date) {
        Date curDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long miaoshaTime = 0;
        try {
            Date endDate = format.parse(date);
            miaoshaTime = endDate.getTime() - curDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each tick shows the remaining hours, minutes and seconds; the finish callback does
        // nothing, so the last shown value stays.
        countDownTimer = new CountDownTimer(miaoshaTime, 1000) {
            @Override
            public void onTick(long l) {
                LogUtil.i("time", "time");
                if (isDestroy) return;
                initTimeData(l);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops the countdown so its ticks end with the activity, and removes the slides before
     * releasing the slider.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (productSlider != null) {
            productSlider.removeAllSliders();
            productSlider = null;
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3,725,000 gives 1, 2 and
     * 5, shown as 01, 02 and 05. Hours are not capped at 24, so a long sale shows a large hour
     * count.
     */
    private void initTimeData(long time) {
        int hour = (int) (time / (1000 * 60 * 60));
        int minite = (int) (time % (1000 * 60 * 60) / (1000 * 60));
        int second = (int) (time % (1000 * 60) / 1000);
        homeMiaoshaHour.setText(getTimeString(hour));
        homeMiaoshaMinite.setText(getTimeString(minite));
        homeMiaoshaSecond.setText(getTimeString(second));
    }

    private String getTimeString(int time) {
        // Pads to at least two digits; values of 100 or more keep all their digits.
        return String.format("%02d", time);
    }

    /**
     * Clears the carousel and adds one slide per product picture, showing the play overlay when
     * the product has a video.
     */
    private void initHomeSlider() {
        productSlider.removeAllSliders();
        if (model._videourl1 != null && !model._videourl1.equals("")) {
            productImgPlay.setVisibility(View.VISIBLE);
        } else {
            productImgPlay.setVisibility(View.GONE);
        }
        // 第一个轮播图的地址
        String url = model._productpic.size() != 0 ? model._productpic.get(0)._picpath : "NOURL";
        for (int i = 0; i < model._productpic.size(); i++) {

            final TextSliderView textSliderView = new TextSliderView(ProductDetailActivity.this);
            textSliderView.image(model._productpic.get(i)._picpath);
            // 如果不是用了第一个 页面点击事件不执行 跳转
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    // Only a slide whose image URL equals the first picture's opens the video
                    // player, and only when a video URL exists.
                    if (textSliderView.getUrl().equals(url)) {
                        if (model._videourl1 != null && !model._videourl1.equals("")) {
                            startActivity(new Intent(ProductDetailActivity.this, VideoActivity.class).putExtra("videoUrl", model._videourl1).putExtra("type", 0));
                        }
                    }
                }
            });
            productSlider.addSlider(textSliderView);
        }
    }


    /**
     * Shows the total review count and the first review's avatar, name and text, or the
     * empty-review view when the list is empty.
     */
    private void initEvaluate() {
        if (model._evaluate.size() == 0) {
            productNum.setText("产品评价(0)");
            haveEvaluate.setVisibility(View.GONE);
            productLlNoEvaluate.setVisibility(View.VISIBLE);
        } else {
            GlideImageLoader.getInstance().displayImage(ProductDetailActivity.this, model._evaluate.get(0)._customerpic, productHead, false, 3);
            productName.setText(model._evaluate.get(0)._customername);
            productContext.setText(model._evaluate.get(0)._content);
            productNum.setText("产品评价(" + model._evaluatecount + ")");
        }
    }


    /**
     * Shows the cart and buy buttons for sale states 0 and 1. Deleted products are skipped, so
     * they keep the removed notice set in requestData.
     */
    private void initMiaoSha(boolean isdel) {
        if (isdel) return;
        if (model._issec == 0) {
            //不秒杀
            productdetailNotStart.setVisibility(View.GONE);
            ll_cartAndBuy.setVisibility(View.VISIBLE);
        } else if (model._issec == 1) {
            //秒杀中
            productdetailNotStart.setVisibility(View.GONE);
            ll_cartAndBuy.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Updates the chosen-specification text and ignores null or empty input.
     */
    public void setContent(String s) {
        if (!TextUtils.isEmpty(s))
            productTvNorms.setText(s);
    }

    @OnClick({R.id.titlebar_img_back, R.id.tv_product, R.id.tv_store, R.id.tv_customer, R.id.tv_collect, R.id.btn_add, R.id.btn_buy, R.id.product_rl_store, R.id.product_tv_storeall, R.id.product_tv_storegoin, R.id.product_goAll, R.id.product_tab_goods, R.id.product_tab_evaluate, R.id.product_tab_product, R.id.titlebar_img_right, R.id.titlebar_img_shopcart, R.id.goTop, R.id.product_ll_buyvip, R.id.product_ll_norms, R.id.product_params_ll, R.id.product_ll_share})
    public void onViewClicked(View view) {
        // One handler for all bound clicks; the branches that read the model assume the load has
        // succeeded.
        switch (view.getId()) {
            case R.id.tv_store:
                // Opening the store through the bottom button goes through the 700 ms debounce.
                dontDoTwiceIntent(ProductDetailActivity.this, StoreActivity.class, model._business._businessid, 0);
                break;
            case R.id.tv_customer:
                if (checkLogin()) {
                    KeFuUtil.openKeFu(ProductDetailActivity.this, null);
                }
                break;
            case R.id.tv_collect:
                if (!isCollect) {
                    requestCollect();
                } else {
                    requestNoCollect();
                }
                break;
            case R.id.titlebar_img_back:
                finish();
                break;
            case R.id.btn_add:
                // Cart and buy need a login and some stock. They open the same SKU popup with type
                // 2 or 3, which later decides what SkuSelect does.
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                } else if (maxQty > 0) {
                    popupWindow.showAtLocation(titlebar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavgationbarUtils.getNavigationBarHeight(this));
                    type = 2;
                    popupWindow.setType(type);
                } else {
                    // 如果最大库存小于等于0 则不能加入购物车
                    displayMessage("库存不足");
                }
                break;
            case R.id.btn_buy:
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                } else if (maxQty > 0) {
                    popupWindow.showAtLocation(titlebar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavgationbarUtils.getNavigationBarHeight(this));
                    type = 3;
                    popupWindow.setType(type);
                } else {
                    // 如果最大库存小于等于0 则不能购买
                    displayMessage("库存不足");
                }
                break;
            case R.id.product_rl_store:
                startActivity(new Intent(ProductDetailActivity.this, StoreActivity.class).putExtra("StoreID", model._business._businessid).putExtra("businessModel", model._business).putExtra("businessName", model._business._businessname));
                break;
            case R.id.product_tv_storeall:
                startActivity(new Intent(ProductDetailActivity.this, StoreActivity.class).putExtra("StoreID", model._business._businessid).putExtra("type", 1).putExtra("businessModel", model._business));
                break;
            case R.id.product_tv_storegoin:
                startActivity(new Intent(ProductDetailActivity.this, StoreActivity.class).putExtra("StoreID", model._business._businessid).putExtra("businessModel", model._business));
                break;
            case R.id.product_goAll:
                startActivity(new Intent(ProductDetailActivity.this, EvaluateListActivity.class).putExtra("productId", model._productid));
                break;
            case R.id.product_tab_goods:
                // 滚到轮播图的顶部
                scrollView.scrollTo(0, productSlider.getTop() - (productLlBar.getBottom() - statusBar.getTop()));
                productLineGoods.setVisibility(View.VISIBLE);
                productLineEvaluate.setVisibility(View.INVISIBLE);
                productLineProduct.setVisibility(View.INVISIBLE);
                break;
            case R.id.product_tab_evaluate:
                // 滚到评价的顶部
                scrollView.scrollTo(0, productLlEvaluate.getTop() - (productLlBar.getBottom() - statusBar.getTop()));
                productLineGoods.setVisibility(View.INVISIBLE);
                productLineEvaluate.setVisibility(View.VISIBLE);
                productLineProduct.setVisibility(View.INVISIBLE);
                break;
            case R.id.product_tab_product:
                // 滚到webview的tab标签上
                scrollView.scrollTo(0, tvProduct.getTop() - (productLlBar.getBottom() - statusBar.getTop()));
                productLineGoods.setVisibility(View.INVISIBLE);
                productLineEvaluate.setVisibility(View.INVISIBLE);
                productLineProduct.setVisibility(View.VISIBLE);
                break;
            case R.id.titlebar_img_right:
                if (model != null) {
                    sharePopupWindow.showAtLocation(titlebar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavgationbarUtils.getNavigationBarHeight(this));
                }
                break;
            case R.id.titlebar_img_shopcart:
                if (BaseApplication.loginModel != null) {
                    startActivity(new Intent(ProductDetailActivity.this, ShopCartActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.goTop:
                // 滚到第一项
                scrollView.scrollTo(0, productSlider.getTop());
                break;
            case R.id.product_ll_buyvip:
                //购买vip，跳转web
                if (checkLogin()) {
                    startActivity(new Intent(ProductDetailActivity.this, WebActivity.class).putExtra("type", 1).putExtra("weburl", URLAPI.BUYVIP + BaseApplication.loginModel.CustomerID));
                }
                break;
            case R.id.product_ll_norms:
                //选择规格
                if (model == null) {
                    return;
                }
                // Type 1 makes a confirmed selection from this row go to order confirmation, like
                // the buy button.
                showSkuPopup(1);
                break;
            case R.id.product_ll_share:
                //如何分享赚钱
                startActivity(new Intent(this, WebActivity.class).putExtra("weburl", URLAPI.RUHEFENXIANG));
                break;
            case R.id.product_params_ll:
                // 规格popupWindow
                specificationsPopupWindow.showAtLocation(productTitle, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * 防止点击多次，执行跳转
     */
    private void dontDoTwiceIntent(Context context, Class cla, int storeId, int type) {
        long secondTime = System.currentTimeMillis();
        // 两次点击间隔超过700毫秒才跳转
        if (secondTime - firstTime > 700) {
            firstTime = secondTime;
            startActivity(new Intent(context, cla).putExtra("StoreID", storeId).putExtra("type", type).putExtra("businessName", model._business._businessname));
        }
    }


    /**
     * Posts the product, selected SKU and quantity to the cart. On success it shows the server
     * text and posts two events so the cart page and the cart badge refresh.
     */
    public void addToShopCart() {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", model._productid);
        map.put("SkuID", skuId);
        map.put("Count", mCount);
        request.upLoadData(NEWURLAPI.ADDCART, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {
                dialogDismiss();
                Toast.makeText(ProductDetailActivity.this, result, Toast.LENGTH_SHORT).show();
                // 刷新购物车界面和角标
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new MainCartNumEvent());
            }

            @Override
            public void login(String reason) {
                dialogDismiss();
                // A login response sends the user to log in without waiting for a result.
                goLoginNoResult();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }
        });
    }

    /**
     * 购买商品跳转订单确认
     */
    private void cardOrderConfirmRequest(String requestStr) {
        //请求
        new NewNetRequest<>().queryModel(NEWURLAPI.ORDERCOMNEW, OrderConfirmModel.class, requestStr, new NewNetRequest.OnQueryModelListener<OrderConfirmModel>() {
            @Override
            public void success(OrderConfirmModel model) {
                Intent intent = new Intent(ProductDetailActivity.this, OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderConfirmModel", model);
                // The request string goes along with the result so the confirmation screen has the
                // same SKU list.
                bundle.putString("requestStr", requestStr);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void login(String error) {
                displayMessage(error);
                gotoLogin();
            }

            @Override
            public void fail(String error) {
                displayMessage(error);
            }
        });
    }


    /**
     * Marks the product as a favourite. The flag and icon change only on success, so a failed call
     * leaves both as they were.
     */
    private void requestCollect() {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        request.upLoadData(NEWURLAPI.COLLECTSAVE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {
                if (isDestroy) return;
                displayMessage("收藏成功");
                initCollect(true);
                isCollect = true;
            }

            @Override
            public void login(String reason) {
                gotoLogin();
            }

            @Override
            public void fail(String error) {
                displayMessage(error);
            }
        });
    }

    /**
     * Cancels the favourite; as with saving, the state changes only when the server reports
     * success.
     */
    private void requestNoCollect() {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        request.upLoadData(NEWURLAPI.COLLECTCANCEL, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {
                initCollect(false);
                isCollect = false;
            }

            @Override
            public void login(String reason) {
                gotoLogin();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }
        });
    }


    /**
     * Shows the outline icon when not collected and the filled one when collected, above the
     * collect text.
     */
    private void initCollect(boolean isCollect) {
        if (isDestroy) return;
        Drawable drawable;
        if (!isCollect) {
            drawable = getResources().getDrawable(R.mipmap.icon_product_collection);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_product_collection_s);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }


    /**
     * Opens the SKU popup above the navigation bar and records why it was opened, so the next
     * SkuSelect call knows whether to add to cart or to buy.
     */
    public void showSkuPopup(int type) {
        popupWindow.showAtLocation(titlebar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavgationbarUtils.getNavigationBarHeight(this));
        this.type = type;
        popupWindow.setType(type);
    }

    /**
     * Called by the SKU popup. It stores the quantity and SKU and, when a SKU exists and isOk is
     * true, sends the request chosen by type. It then copies the selection's text and prices onto
     * the page.
     */
    @Override
    public void SkuSelect(String skuId, int count, String content, int qty, boolean isOk, float price, float oprice, float vprice) {
        mCount = count;
        this.skuId = skuId;
        if (!TextUtils.isEmpty(skuId)) {
            if (type == 2) {
                if (isOk) addToShopCart();
            } else {
                if (isOk) cardOrderConfirmRequest(buyProduct());
            }
        }
        if (!TextUtils.isEmpty(content)) {
            productTvNorms.setText(content);
        }
        // A float's string form is never empty, so the non-zero test decides; a zero price leaves
        // the current text unchanged.
        if (!TextUtils.isEmpty(price + "") && price != 0) {
            productPrice.setText("￥" + SomeUtil.killzero(price));
        }
        if (!TextUtils.isEmpty(vprice + "") && vprice != 0) {
            // Same rule as in requestData: the member price is hidden when it equals the normal
            // price.
            if (vprice == 0 || vprice == price) {
                vippriceContent.setVisibility(View.GONE);
            } else {
                vippriceContent.setVisibility(View.VISIBLE);
                productTvSvipPrice.setText("￥" + SomeUtil.killzero(vprice));
            }
        }
        if (!TextUtils.isEmpty(oprice + "") && oprice != 0) {
            if (oprice == 0) {
                productLlOprice.setVisibility(View.GONE);
            } else {
                productLlOprice.setVisibility(View.VISIBLE);
            }
            oPrice.setText("￥" + SomeUtil.killzero(oprice));
        }
    }

    /**
     * Builds the purchase body as {"Sku":[{"SkuID":…,"Count":…}]} with a single entry for the
     * current selection. The empty check returns "" only if no entry could be added.
     */
    private String buyProduct() {
        JSONArray productArr = new JSONArray();
        JSONObject parm = null;
        try {
            parm = new JSONObject();
            parm.put("SkuID", skuId);
            parm.put("Count", mCount);
            productArr.put(parm);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (productArr.length() == 0) {
            displayMessage("请选择要购买的商品");
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Sku", productArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof ProductDetailRefreshEvent) {
            requestData();
        }
    }

}
