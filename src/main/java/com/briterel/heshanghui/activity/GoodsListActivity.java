/*
 * Shows a pageable two-column grid of products, or a list of stores, each with a star rating and a
 * row of product thumbnails, inside a pull-to-refresh layout. The launch intent picks a mode: type
 * 0 shows the sort bar with store, self-operated and filter buttons and queries through the
 * eight-argument requestData; type 1 shows a sales, price and time sort bar and queries through
 * the three-argument requestData; -1 hides both bars. Every request reads the shared pageNum, and
 * isRefresh decides whether the success callback replaces or appends, so callers reset these
 * before asking for a first page. The showingStores flag sends refresh, load-more, search and
 * filter callbacks to the store query instead of the product query. Filter values arrive from
 * RulePopupWindow through Select, and keywords from SearchPopupWindow.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.GridSpacingItemDecoration;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.itemdecoration.RecyclerViewDivider;
import com.briterel.heshanghui.model.BusinessModel;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.briterel.heshanghui.view.RulePopupWindow;
import com.briterel.heshanghui.view.SearchPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements RulePopupWindow.SelectListener so the filter popup can hand its chosen values back
 * through Select. pageNum, pageSize, isDestroy, mTvTitle, dialogShow and displayMessage are not
 * declared here and come from BaseTitleActivity.
 */
public class GoodsListActivity extends BaseTitleActivity implements RulePopupWindow.SelectListener {


    @BindView(R.id.titlebar)
    RelativeLayout titlebar;

    @BindView(R.id.goods_tv_synthesize)
    RadioButton goodsTvSynthesize;
    @BindView(R.id.goods_tv_Price)
    RadioButton goodsTvPrice;
    @BindView(R.id.goods_tv_store)
    RadioButton goodsTvStore;
    @BindView(R.id.goods_tv_self)
    RadioButton goodsTvSelf;
    @BindView(R.id.goods_tv_select)
    RadioButton goodsTvSelect;
    @BindView(R.id.goods_rg_sortmenu)
    RadioGroup goodsRgSortmenu;
    @BindView(R.id.search_head)
    TextView searchHead;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.goods_list_recycler)
    LD_EmptyRecycleView goodsListRecycler;
    @BindView(R.id.goods_businesslist_recycler)
    LD_EmptyRecycleView businessRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.all_tv_synthesize)
    RadioButton allTvSynthesize;
    @BindView(R.id.all_tv_Price)
    RadioButton allTvPrice;
    @BindView(R.id.all_tv_sales)
    RadioButton allTvSales;
    @BindView(R.id.all_tv_time)
    RadioButton allTvTime;
    @BindView(R.id.all_tv_sortmenu)
    RadioGroup allTvSortmenu;


    SearchPopupWindow searchPopupWindow;
    /**
     * Backing list of the product grid adapter. The request callbacks and sort handlers change it
     * in place and then notify the adapter, which was built on this same instance, so the field is
     * never reassigned.
     */
    List<ProductList> list = new ArrayList<>();
    /**
     * Backing list of the store adapter, filled only by requestBusiness; like the product list it
     * is changed in place rather than replaced.
     */
    List<BusinessModel> businessList = new ArrayList<>();
    CommonAdapter<ProductList> adapter;
    CommonAdapter<BusinessModel> businessListAdapter;
    /**
     * Chooses how the next successful response is applied: true clears the list and ends the
     * refresh animation, false appends the page and ends the load-more animation.
     */
    private boolean isRefresh = true;
    /**
     * Current search keyword, never null after initView because a missing extra becomes an empty
     * string; sent as Keyword by every query.
     */
    private String key;
    /**
     * Category sent as TypeID; becomes the string "0" when the intent has none or an empty one.
     */
    private String typeID;
    /**
     * Display mode from the intent: -1 hides both sort bars, 0 uses the goods sort bar with the
     * filter parameters, 1 uses the sales, price and time bar. The product adapter also reads it
     * to decide whether the store name is shown.
     */
    private int type = 0;
    private int isNew = 0;                                //默认0；时间倒序1，时间正序2；
    private int isCount = 0;                             //默认0；销量倒序1，销量正序2；
    private int isPrice = 0;                             //默认0；价格正序1，价格倒序2；
    boolean isReSearch = false;                                 //是否需要重新搜索，从搜索界面返回的刷新标识
    /**
     * True while the store list is on screen; refresh, load-more, search and Select then call
     * requestBusiness instead of a product query.
     */
    private boolean showingStores = false;
    private RulePopupWindow rulePopupWindow;
    /**
     * Filter values last applied from the rule popup; Select compares the incoming values with
     * these and with storeId, isExpress and isHave to decide whether a new request is needed.
     */
    private float priceMin = 0;
    private float priceMax = 0;
    private int brandId = 0;
    /**
     * Sent as BusinessID. Read from the intent's storeId extra (0 when absent), set to 1 by the
     * self-operated button and to 0 by the goods price sort; Select keeps it unchanged while it is
     * 1.
     */
    private int storeId;
    /**
     * Sent as IsExpress by the eight-argument query; starts at 2, the value the three-argument
     * query always sends, and only Select changes it.
     */
    private int isExpress = 2;
    private int isByPrice = 0; //0默认 1正序 2倒序
    private int isHave = 0; //0全部 1按库存查询
    /**
     * When true, the eight-argument query adds IsRecommend or IsHot with value 1; when false the
     * key is left out of the request entirely.
     */
    private boolean isRecommend;
    private boolean isHot;

    /**
     * Launches with the recommend and hot flags but no type extra, so initView falls back to type
     * 0.
     */
    public static void startToMe(Context context, String title, String keyword, String typeID, boolean isRecommend, boolean isHot) {
        context.startActivity(new Intent(context, GoodsListActivity.class)
                .putExtra("title", title)
                .putExtra("Keyword", keyword)
                .putExtra("isRecommend", isRecommend)
                .putExtra("isHot", isHot)
                .putExtra("typeID", typeID));
    }

    /**
     * Same as the launcher above plus an explicit type, which decides the visible sort bar and the
     * query variant.
     */
    public static void startToMe(Context context, String title, String keyword, String typeID, boolean isRecommend, boolean isHot, int type) {
        context.startActivity(new Intent(context, GoodsListActivity.class)
                .putExtra("title", title)
                .putExtra("Keyword", keyword)
                .putExtra("isRecommend", isRecommend)
                .putExtra("isHot", isHot)
                .putExtra("typeID", typeID)
                .putExtra("type", type));
    }

    /**
     * Launches a plain list with both flags false and the default type 0.
     */
    public static void startToMe(Context context, String title, String keyword, String typeID) {
        context.startActivity(new Intent(context, GoodsListActivity.class)
                .putExtra("title", title)
                .putExtra("Keyword", keyword)
                .putExtra("isRecommend", false)
                .putExtra("isHot", false)
                .putExtra("typeID", typeID));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        storeId = getIntent().getIntExtra("storeId", 0);
        type = getIntent().getIntExtra("type", 0);
        // Only one sort bar is visible per mode; a type other than -1, 0 or 1 leaves both bars as
        // the layout declares them.
        switch (type) {
            case -1:
                goodsRgSortmenu.setVisibility(View.GONE);
                allTvSortmenu.setVisibility(View.GONE);
                break;
            case 0:
                goodsRgSortmenu.setVisibility(View.VISIBLE);
                allTvSortmenu.setVisibility(View.GONE);
                break;
            case 1:
                goodsRgSortmenu.setVisibility(View.GONE);
                allTvSortmenu.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Without a title the placeholder text is still set but the title view is hidden; the
        // search header is visible in both cases.
        if (title != null && !title.equals("")) {
            mTvTitle.setText(title);
            searchHead.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText("商品列表");
            mTvTitle.setVisibility(View.GONE);
            searchHead.setVisibility(View.VISIBLE);
        }
        key = getIntent().getStringExtra("Keyword");
        // A non-empty keyword is also shown in the search header, which the type-0 refresh and
        // load-more handlers later read back as their keyword.
        if (key != null && !key.equals("")) {
            searchHead.setText(key);
        } else {
            key = "";
        }
        typeID = getIntent().getStringExtra("typeID");
        if (typeID == null || typeID.equals("")) {
            typeID = "0";
        }
        isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        isHot = getIntent().getBooleanExtra("isHot", false);
        // The product adapter must be attached before the first request below, because that
        // request's success callback notifies it.
        initProduct();
        // Pull-to-refresh reloads page 1 in whichever mode is active. isRefresh makes the success
        // callback replace the list, and load-more is re-enabled in case an earlier short page
        // ended it. Type 0 takes its keyword from the trimmed search header text.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isRefresh = true;
                refreshlayout.setEnableLoadMore(true);
                if (showingStores) {
                    requestBusiness(key);
                } else {
                    switch (type) {
                        case 0:
                            requestData(searchHead.getText().toString().trim(), storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
                            break;
                        case 1:
                            requestData(isNew, isCount, isPrice);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        // Load-more advances pageNum before requesting, so after the first page the next request
        // carries pagenum 2, and isRefresh false makes the success callback append that page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                isRefresh = false;
                if (showingStores) {
                    requestBusiness(key);
                } else {
                    switch (type) {
                        case 0:
                            requestData(searchHead.getText().toString().trim(), storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
                            break;
                        case 1:
                            requestData(isNew, isCount, isPrice);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The first load always uses the eight-argument product query, even for type 1; isRefresh
        // starts true, so the result replaces the list.
        requestData(key, storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
        initSearchPop();
        // The rule popup is built with the starting keyword and category; it has to exist before
        // setSelectListener is called and before a type-0 search calls changeKey on it.
        initRulePop();
        rulePopupWindow.setSelectListener(this);
        // The store adapter is prepared now although stores are requested only after the store
        // button is pressed.
        initBusinessAdapter();
        // Both lists register the same emptyview; the store list does so in initBusinessAdapter.
        goodsListRecycler.setEmptyView(emptyview);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // finish runs after the base class handling, so the title-bar back button closes this
        // screen.
        finish();
    }

    /**
     * A search from the popup restarts paging at page 1, clears the no-more-data state and stores
     * the keyword in both the header and key before dispatching. In type 0 the rule popup also
     * receives the new keyword through changeKey; type 1 re-queries with the current isNew,
     * isCount and isPrice.
     */
    private void initSearchPop() {
        searchPopupWindow = new SearchPopupWindow(this);
        searchPopupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String key) {
                isRefresh = true;
                searchHead.setText(key);
                isReSearch = true;
                pageNum = 1;
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(false);
                GoodsListActivity.this.key = key;
                if (showingStores) {
                    requestBusiness(key);
                } else {
                    switch (type) {
                        case 0:
                            requestData(key, storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
                            rulePopupWindow.changeKey(GoodsListActivity.this.key);
                            break;
                        case 1:
                            requestData(isNew, isCount, isPrice);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void initRulePop() {
        rulePopupWindow = new RulePopupWindow(this, key, typeID);
    }

    @OnClick(R.id.search_head)
    public void onViewClicked() {
        // Anchors the search popup at the title bar's top-left corner.
        searchPopupWindow.showAtLocation(titlebar, Gravity.NO_GRAVITY, 0, 0);
        isReSearch = true;

    }

    /**
     * Builds the product grid adapter over list, binds each ProductList to a card and opens the
     * product detail screen when a card is tapped.
     */
    private void initProduct() {
        adapter = new CommonAdapter<ProductList>(this, R.layout.item_home_hot_newgoods, list) {
            @Override
            protected void convert(ViewHolder holder, ProductList o, int position) {
                ImageView imageView = holder.getView(R.id.item_moment_img);
                ImageView imageNew = holder.getView(R.id.item_new_img);
                ImageView imageTabs = holder.getView(R.id.good_tabs);
                ImageView imageTabs1 = holder.getView(R.id.good_tabs1);
                // At most two activity tag images are shown, from the first two entries of
                // _activitytags; further tags are ignored, and unused slots are hidden so a
                // recycled card does not keep an earlier product's badges.
                if (!o._activitytags.isEmpty()) {
                    imageTabs.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(GoodsListActivity.this, o._activitytags.get(0)._picpath, imageTabs, false, -1);
                    if (o._activitytags.size() >= 2) {
                        imageTabs1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(GoodsListActivity.this, o._activitytags.get(1)._picpath, imageTabs1, false, -1);
                    } else {
                        imageTabs1.setVisibility(View.GONE);
                    }
                } else {
                    imageTabs.setVisibility(View.GONE);
                    imageTabs1.setVisibility(View.GONE);
                }
                ImageView item_kill_img = holder.getView(R.id.item_kill_img);
                // The flash-sale and new-customer badges each show only when their flag is exactly
                // 1.
                if (o._isseckill == 1) {
                    item_kill_img.setVisibility(View.VISIBLE);
                } else {
                    item_kill_img.setVisibility(View.GONE);
                }
                if (o._newcustomer == 1) {
                    imageNew.setVisibility(View.VISIBLE);
                } else {
                    imageNew.setVisibility(View.GONE);
                }
                TextView textView = holder.getView(R.id.item_tv_islldr);
                TextView tv_storename = holder.getView(R.id.item_tv_storename);
                TextView old_price = holder.getView(R.id.item_moment_old_money);
                // The struck-through original price is set only when it is non-zero. Otherwise the
                // text view is cleared.
                if (o._oprice != 0) {
                    // setFlags replaces every paint flag and so clears anti-aliasing, which the
                    // following call turns back on.
                    old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    old_price.getPaint().setAntiAlias(true);
                    old_price.setText("￥" + SomeUtil.killzero(o._oprice));
                } else {
                    old_price.setText("");
                }
                // Type 0 shows the store name and shows item_tv_islldr only when _businessid is 1;
                // type 1 hides both. Any other type leaves these views as the recycled card had
                // them.
                switch (type) {
                    case 0:
                        tv_storename.setText(o._businessname);
                        tv_storename.setVisibility(View.VISIBLE);
                        if (o._businessid == 1) {
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setVisibility(View.GONE);
                        }

                        break;
                    case 1:
                        tv_storename.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // The image is a square of half the screen width less a 1/22 margin, in integer
                // pixels; on a 1080-pixel-wide screen that is 540 - 49 = 491.
                imageView.getLayoutParams().height = (LD_SystemUtils.getScreenWidth(GoodsListActivity.this) / 2) - LD_SystemUtils.getScreenWidth(GoodsListActivity.this) / 22;
                imageView.getLayoutParams().width = (LD_SystemUtils.getScreenWidth(GoodsListActivity.this) / 2) - LD_SystemUtils.getScreenWidth(GoodsListActivity.this) / 22;
                GlideImageLoader.getInstance().displayRoundImage1(GoodsListActivity.this, o._picpath, 6, imageView, true, true, false, false);
                // Names longer than 30 characters are cut to their first 30.
                String name = o._vicename;
                if (name.length() > 30) {
                    name = name.substring(0, 30);
                }
                holder.setText(R.id.item_moment_name, name);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(o._price));
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(o._showcount));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // position indexes the same list the adapter displays, so the detail screen
                // receives the tapped product's _productid.
                startActivity(new Intent(GoodsListActivity.this, ProductDetailActivity.class)
                        .putExtra("productId", list.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });
        goodsListRecycler.setAdapter(adapter);
        // Two columns, matching the half-screen card width computed in convert.
        goodsListRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        goodsListRecycler.addItemDecoration(new MomentGridItemDecoration(16, 2));
    }

    /**
     * Builds the store list adapter: each row binds name, fan count, logo and star rating and
     * nests a three-column grid of that store's products.
     */
    private void initBusinessAdapter() {
        businessListAdapter = new CommonAdapter<BusinessModel>(this, R.layout.recycler_bussiness_item, businessList) {
            @Override
            protected void convert(ViewHolder holder, BusinessModel businessModel, int position) {
                holder.setText(R.id.item_store_name, businessModel._businessname);
                holder.setText(R.id.item_tv_fans, businessModel._fans);
                TextView textView = holder.getView(R.id.item_tv_go);
                // The listener is replaced on every bind, so the go text opens the store currently
                // shown in this row, passing its id as StoreID and its name as businessName.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(GoodsListActivity.this, StoreActivity.class)
                                .putExtra("StoreID", businessModel._businessid)
                                .putExtra("businessName", businessModel._businessname));
                    }
                });
                CircleImageView item_img_storelogo = holder.getView(R.id.item_img_storelogo);
                ImageView imageView1 = holder.getView(R.id.store_img_star1);
                ImageView imageView2 = holder.getView(R.id.store_img_star2);
                ImageView imageView3 = holder.getView(R.id.store_img_star3);
                ImageView imageView4 = holder.getView(R.id.store_img_star4);
                ImageView imageView5 = holder.getView(R.id.store_img_star5);
                GlideImageLoader.getInstance().displayImage(GoodsListActivity.this,
                        businessModel._logpic, item_img_storelogo, false, 3);
                // Scales the store rating so that every 20 points fills one star and a remainder
                // of 10 to 19 shows a half star. For example, an _evaluate of 3.7 gives 74, which
                // shows three full stars (dengji2) and a half star (dengji3) in the fourth slot.
                // A recycled row may hold an earlier store's stars, so every slot is emptied first.
                float ratingScore = businessModel._evaluate * 20;
                for (ImageView star : new ImageView[]{imageView1, imageView2, imageView3, imageView4, imageView5}) {
                    star.setImageDrawable(null);
                }
                //0
                if (ratingScore >= 10 && ratingScore < 20) {
                    imageView1.setImageResource(R.mipmap.dengji3);
                }
                //1
                else if (ratingScore >= 20 && ratingScore < 30) {
                    imageView1.setImageResource(R.mipmap.dengji2);
                }
                //2
                else if (ratingScore >= 30 && ratingScore < 40) {
                    imageView1.setImageResource(R.mipmap.dengji2);
                    imageView2.setImageResource(R.mipmap.dengji3);
                }
                //3
                else if (ratingScore >= 40 && ratingScore < 50) {
                    imageView1.setImageResource(R.mipmap.dengji2);
                    imageView2.setImageResource(R.mipmap.dengji2);
                }
                //4
                else if (ratingScore >= 50 && ratingScore < 60) {
                    imageView1.setImageResource(R.mipmap.dengji2);
                    imageView2.setImageResource(R.mipmap.dengji2);
                    imageView3.setImageResource(R.mipmap.dengji3);
                }
                //5
                else if (ratingScore >= 60 && ratingScore < 70) {
                    imageView1.setImageResource(R.mipmap.dengji2);
                    imageView2.setImageResource(R.mipmap.dengji2);
                    imageView3.setImageResource(R.mipmap.dengji2);
                }
                //6
                else if (ratingScore >= 70 && ratingScore < 80) {
                    imageView1.setImageResource(R.mipmap.dengji2);
                    imageView2.setImageResource(R.mipmap.dengji2);
                    imageView3.setImageResource(R.mipmap.dengji2);
                    imageView4.setImageResource(R.mipmap.dengji3);
                }
                //7
                else if (ratingScore >= 80 && ratingScore < 90) {
                    imageView1.setImageResource(R.mipmap.dengji2);
                    imageView2.setImageResource(R.mipmap.dengji2);
                    imageView3.setImageResource(R.mipmap.dengji2);
                    imageView4.setImageResource(R.mipmap.dengji2);
                }
                //8
                else if (ratingScore >= 90 && ratingScore < 100) {
                    imageView1.setImageResource(R.mipmap.dengji2);
                    imageView2.setImageResource(R.mipmap.dengji2);
                    imageView3.setImageResource(R.mipmap.dengji2);
                    imageView4.setImageResource(R.mipmap.dengji2);
                    imageView5.setImageResource(R.mipmap.dengji3);
                }
                //9
                else if (ratingScore >= 100) {
                    imageView1.setImageResource(R.mipmap.dengji2);
                    imageView2.setImageResource(R.mipmap.dengji2);
                    imageView3.setImageResource(R.mipmap.dengji2);
                    imageView4.setImageResource(R.mipmap.dengji2);
                    imageView5.setImageResource(R.mipmap.dengji2);
                }
                RecyclerView recyclerView = holder.getView(R.id.goods_business_recycler);
                // A new adapter and layout manager are created on every bind over this store's
                // _productlist, so a recycled row shows the bound store's products.
                CommonAdapter<ProductList> businessAdapter = new CommonAdapter<ProductList>(GoodsListActivity.this, R.layout.recycler_product_item, businessModel._productlist) {
                    @Override
                    protected void convert(ViewHolder holder, ProductList o, int position) {
                        ImageView imageView = holder.getView(R.id.item_img_product);
                        // Thumbnails are a quarter of the screen width; on a 1080-pixel-wide
                        // screen, 1080 * 2 / 8 = 270 pixels square.
                        imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(GoodsListActivity.this) * 2 / 8;
                        imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(GoodsListActivity.this) * 2 / 8;
                        GlideImageLoader.getInstance().displayRoundImage(GoodsListActivity.this, o._picpath, 6, imageView);

                    }
                };
                recyclerView.setAdapter(businessAdapter);
                recyclerView.setLayoutManager(new GridLayoutManager(GoodsListActivity.this, 3));
                // The nested RecyclerView travels with the recycled row, so the spacing decoration
                // is added only once; adding it on every bind would stack the spacing.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 4, false));
                }
                businessAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        // position1 indexes _productlist of the store bound in this row, so the
                        // tapped thumbnail's product opens.
                        startActivity(new Intent(GoodsListActivity.this, ProductDetailActivity.class)
                                .putExtra("productId", businessModel._productlist.get(position1)._productid));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

        };
        businessRecycler.setEmptyView(emptyview);
        businessRecycler.setAdapter(businessListAdapter);
        // Stores are stacked vertically with a px24-high divider in the gray background color
        // between rows.
        businessRecycler.setLayoutManager(new LinearLayoutManager(this));
        businessRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.px24), R.color.gray_background));
    }


    /**
     * Fetches one page of stores for the keyword using the shared pageNum and pageSize; filter and
     * sort values are not sent. The product grid is hidden and the store list shown as soon as the
     * request is issued, before any response arrives.
     */
    private void requestBusiness(String key) {
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Keyword", key);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.BUSINESSLIST, BusinessModel.class, map, new NewNetRequest.OnQueryListListener<BusinessModel>() {
            @Override
            public void success(List<BusinessModel> arr) {
                dialogDismiss();
                // Once the activity is destroyed the callback returns before touching the lists or
                // views.
                if (isDestroy) {
                    return;
                }
                // A refresh replaces the stores, and a load-more keeps them and appends the new
                // page.
                if (isRefresh) {
                    businessList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize marks the end: if pageSize is 10 and 7 stores come
                // back, the layout switches to no-more-data and further load-more gestures stop
                // until setNoMoreData(false) or a refresh.
                if (arr.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                businessList.addAll(arr);
                businessListAdapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                if (isDestroy) {
                    return;
                }
                // Both the login and fail callbacks end both animations, because the request may
                // have come from either a refresh or a load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                if (isDestroy) {
                    return;
                }
                businessRecycler.setEmptyView(emptyview);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        goodsListRecycler.setVisibility(View.GONE);
        businessRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Product query for type 0 with the keyword, category, store, brand, delivery, price order,
     * stock and price-range values passed in; the page fields come from the shared state. The
     * parameters shadow the fields of the same names, so the passed values are what gets sent.
     */
    private void requestData(String data, int storeId, int brandId, int isExpress, int isByPrice, float PriceMin, float PriceMax, int isHave) {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword", data);
        map.put("TypeID", typeID);
        map.put("BusinessID", storeId);
        map.put("BrandID", brandId);
        map.put("IsExpress", isExpress);
        map.put("OrderByPrice", isByPrice);
        map.put("IsStock", isHave);
        map.put("PriceMin", PriceMin);
        map.put("PriceMax", PriceMax);
        // A visitor who is not logged in is sent as CustomerID 0.
        map.put("CustomerID", (BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID));
        if (isHot) {
            map.put("IsHot", 1);
        }
        if (isRecommend) {
            map.put("IsRecommend", 1);
        }
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.PRODUCTLIST, ProductList.class, map, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void success(List<ProductList> arr) {
                dialogDismiss();
                if (isDestroy) {
                    return;
                }
                // Same replace-or-append and end-of-data handling as the store query, applied to
                // the product list.
                if (isRefresh) {
                    list.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (arr.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                list.addAll(arr);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                goodsListRecycler.setEmptyView(emptyview);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        // Makes the product grid the visible list, undoing the switch made by requestBusiness.
        businessRecycler.setVisibility(View.GONE);
        goodsListRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Product query for type 1: keyword, category, store and customer plus the three sort codes,
     * with IsExpress fixed at 2; the filter, hot and recommend values are not sent. Unlike the
     * eight-argument variant it does not change which list is visible.
     */
    private void requestData(int isNew, int isCount, int isPrice) {
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword", key);
        map.put("TypeID", typeID);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("BusinessID", storeId);
        map.put("CustomerID", (BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID));
        map.put("IsNew", isNew);
        map.put("OrderByCount", isCount);
        map.put("OrderByPrice", isPrice);
        map.put("IsExpress", 2);
        dialogShow();
        request.queryList(NEWURLAPI.PRODUCTLIST, ProductList.class, map, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void success(List<ProductList> arr) {
                if (isDestroy) {
                    return;
                }
                dialogDismiss();
                if (isRefresh) {
                    list.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (arr.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                list.addAll(arr);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Each product sort button restarts at page 1, clears the no-more-data state and empties list
     * before requesting. Emptying here matters because these handlers do not set isRefresh, which
     * may still be false after a load-more; the success callback then appends the first page to
     * the emptied list.
     */
    @OnClick({R.id.all_tv_synthesize, R.id.all_tv_sales, R.id.all_tv_Price, R.id.all_tv_time,
            R.id.goods_tv_Price, R.id.goods_tv_store, R.id.goods_tv_self, R.id.goods_tv_synthesize,
            R.id.goods_tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //--------- 全部商品的排序点击----------
            case R.id.all_tv_synthesize:
                //综合排序
                allTvSynthesize.setChecked(true);
                allTvPrice.setChecked(false);
                allTvSales.setChecked(false);
                allTvTime.setChecked(false);
                pageNum = 1;
                refreshLayout.setNoMoreData(false);
                restore(allTvPrice);
                list.clear();
                isNew = 0;
                isCount = 0;
                isPrice = 0;
                requestData(0, 0, 0);
                break;
            case R.id.all_tv_sales:
                //销量排序
                allTvSales.setChecked(true);
                allTvPrice.setChecked(false);
                allTvSynthesize.setChecked(false);
                allTvTime.setChecked(false);
                pageNum = 1;
                refreshLayout.setNoMoreData(false);
                restore(allTvPrice);//价格恢复正常状态
                list.clear();
                // A press when sales order is 0 or 2 gives 1; a press when it is 1 gives 2, and
                // the other sorts reset it to 0.
                if (isCount == 0 || isCount == 2) {
                    isCount = 1;                    //销量倒序
                } else {
                    isCount = 2;                    //销量正序
                }
                isNew = 0;
                isPrice = 0;
                requestData(0, isCount, 0);
                break;
            case R.id.all_tv_Price:
                //价格排序
                allTvSynthesize.setChecked(false);
                allTvSales.setChecked(false);
                allTvTime.setChecked(false);
                pageNum = 1;
                refreshLayout.setNoMoreData(false);
                list.clear();
                // Price flips between 1 with the up arrow and 2 with the down arrow; the other
                // sorts reset isPrice to 0 and restore the neutral arrow, so the next price press
                // starts at 1 again.
                if (isPrice == 0 || isPrice == 2) {
                    isPrice = 1;
                    Drawable drawable = getResources()
                            .getDrawable(R.mipmap.up);
                    allTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);   //价格正续
                } else {
                    isPrice = 2;
                    Drawable drawable = getResources()
                            .getDrawable(R.mipmap.down);
                    allTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);     //价格倒叙

                }
                isCount = 0;
                isNew = 0;
                requestData(0, 0, isPrice);
                break;
            case R.id.all_tv_time:
                //时间排序
                allTvTime.setChecked(true);
                allTvPrice.setChecked(false);
                allTvSynthesize.setChecked(false);
                allTvSales.setChecked(false);
                pageNum = 1;
                refreshLayout.setNoMoreData(false);
                restore(allTvPrice);
                list.clear();
                // Time order toggles the same way as sales: 0 or 2 becomes 1, and 1 becomes 2.
                if (isNew == 0 || isNew == 2) {
                    isNew = 1;               //时间倒序
                } else {
                    isNew = 2;                //时间正序
                }
                isCount = 0;
                isPrice = 0;
                requestData(isNew, 0, 0);
                break;
            //--------- 精品汇商品的排序点击----------
            case R.id.goods_tv_synthesize:
                //综合排序
                pageNum = 1;
                refreshLayout.setNoMoreData(false);
                goodsTvPrice.setChecked(false);
                goodsTvStore.setChecked(false);
                goodsTvSelf.setChecked(false);
                restore(goodsTvPrice);
                list.clear();
                isByPrice = 0;
                requestData(key, storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
                showingStores = false;
                break;
            case R.id.goods_tv_Price:
                //价格排序
                pageNum = 1;
                goodsTvSynthesize.setChecked(false);
                goodsTvStore.setChecked(false);
                goodsTvSelf.setChecked(false);
                list.clear();
                if (isByPrice == 0 || isByPrice == 2) {
                    isByPrice = 1;
                    Drawable drawable = getResources()
                            .getDrawable(R.mipmap.up);
                    goodsTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);   //价格正续
                } else {
                    isByPrice = 2;
                    Drawable drawable = getResources()
                            .getDrawable(R.mipmap.down);
                    goodsTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);     //价格倒叙
                }
                // The goods price sort drops any store restriction, including the self-operated
                // one, before requesting.
                storeId = 0;
                showingStores = false;
                refreshLayout.setNoMoreData(false);
                requestData(key, storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
                break;
            case R.id.goods_tv_store:
                // Switches to store mode without emptying list; the product grid is only hidden.
                // isRefresh is set so the first store page replaces businessList.
                pageNum = 1;
                goodsTvSelf.setChecked(false);
                goodsTvPrice.setChecked(false);
                goodsTvSynthesize.setChecked(false);
                //按店铺显示
                restore(goodsTvPrice);
                isByPrice = 0;
                showingStores = true;
                isRefresh = true;
                requestBusiness(key);
                break;
            case R.id.goods_tv_self:
                //自营商品
                pageNum = 1;
                refreshLayout.setNoMoreData(false);
                goodsTvPrice.setChecked(false);
                goodsTvSynthesize.setChecked(false);
                goodsTvStore.setChecked(false);
                restore(goodsTvPrice);
                isByPrice = 0;
                // Self-operated products are requested as BusinessID 1, which Select then protects
                // from being overwritten.
                storeId = 1;
                list.clear();
                requestData(key, storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
                showingStores = false;
                break;

            case R.id.goods_tv_select:
                //筛选
                rulePopupWindow.showAtLocation(titlebar, Gravity.TOP | Gravity.RIGHT, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Resets a sort button's right-hand arrow to the neutral sort icon; called whenever price
     * order stops being the active sort.
     */
    private void restore(TextView textView) {
        Drawable drawable = getResources()
                .getDrawable(R.mipmap.icon_store_sort);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Switches the filter button between its filtered look (0) and unfiltered look (1); other
     * values change nothing.
     */
    private void ruleStyle(int type) {
        switch (type) {
            case 0:
                //已筛选
                Drawable drawable = getResources()
                        .getDrawable(R.mipmap.icon_isrule);
                goodsTvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                goodsTvSelect.setTextColor(getResources().getColor(R.color.colorTabBlue));
                break;
            case 1:
                //未筛选
                Drawable drawable1 = getResources()
                        .getDrawable(R.mipmap.icon_norule);
                goodsTvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                goodsTvSelect.setTextColor(getResources().getColor(R.color.word_color0));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void Select(int businessID, int IsStock, int isExpress, float priceMin, float priceMax, boolean isFiltered, int brandId) {
        LogUtil.d("Select", "Select: ");
        ruleStyle(isFiltered ? 0 : 1);
        pageNum = 1;
        isRefresh = true;
        refreshLayout.setNoMoreData(false);
        if (showingStores) {
            requestBusiness(key);
        } else {
            // A product request is made only when at least one value differs from the last applied
            // filter; identical values leave the list untouched and send nothing.
            if (this.storeId != businessID || isHave != IsStock || this.isExpress != isExpress || this.priceMin != priceMin || this.priceMax != priceMax || this.brandId != brandId) {
                this.brandId = brandId;
                this.isExpress = isExpress;
                // While self-operated is active (storeId 1) the incoming business id is ignored,
                // so filtering keeps the self-operated restriction.
                if (this.storeId != 1) {
                    this.storeId = businessID;
                }
                this.priceMax = priceMax;
                this.priceMin = priceMin;
                this.isHave = IsStock;
                list.clear();
                requestData(key, storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
            }
        }

    }
}
