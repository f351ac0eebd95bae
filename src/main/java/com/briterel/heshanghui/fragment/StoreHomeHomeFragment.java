/*
 * Shows a store's home page: a header holding a grid of category menu icons and an ad image
 * slider, above a two-column grid of hot-selling products with pull-to-refresh and paging.
 * initView styles the status bar, builds the product adapter, inflates the header, and then
 * initHomeMenu sends the first request. requestHomeData fetches one page of the store detail and
 * refills the menu, the products and the slider, while loadMoreHomeData fetches the next page and
 * only appends products. The refresh and load-more listeners set the shared pageNum and isRefresh
 * before each request, and both callbacks write into lists, menuList and model. Tapping a menu
 * icon opens GoodsListActivity and tapping a product opens ProductDetailActivity.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MultiItemDecoration;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.StoreHomeDetailModel;
import com.briterel.heshanghui.model.StoreHomeMenuModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.sxadapter.SxCommonAdapter;
import com.briterel.heshanghui.sxadapter.WrapRecyclerView;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreHomeHomeFragment extends BaseFragmentNoTitle {
    private static final String TAG = "StoreHomeHomeFragment";
    @BindView(R.id.recycler_hotcommodity)
    WrapRecyclerView recyclerHotcommodity;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    RecyclerView recyclerStorehomemenu;
    SliderLayout slider;
    /**
     * Holds the latest response from either request; each success overwrites it.
     */
    private StoreHomeDetailModel model;
    /**
     * When true, a successful requestHomeData clears the product list before appending, so a
     * pull-to-refresh replaces the list instead of growing it.
     */
    private boolean isRefresh = false;

    SxCommonAdapter<HomeGoodsModel> adapter;
    CommonAdapter<StoreHomeMenuModel> adapter_menu;
    /**
     * Backs adapter_menu; it is cleared on every requestHomeData success and refilled from the
     * response's MenuList.
     */
    List<StoreHomeMenuModel> menuList = new ArrayList<>();
    /*热销商品*/
    List<HomeGoodsModel> lists = new ArrayList<>();

    /**
     * The only place storeId is put into the arguments, so the fragment must be created here or
     * getArguments() in onCreateView has no bundle to read.
     */
    public static StoreHomeHomeFragment newInstance(int storeId) {
        StoreHomeHomeFragment storeHomeHomeFragment = new StoreHomeHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        storeHomeHomeFragment.setArguments(bundle);
        return storeHomeHomeFragment;
    }

    private int storeId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_home_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Read before the superclass builds the view, so storeId is set by the time initView runs
        // and sends the first request with it.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.store_bg));
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /*将状态栏字体颜色设为黑色*/
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Sets the product adapter and grid layout on recyclerHotcommodity before the header is
        // attached to it.
        initData();
        // header with menu and slider
        final View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_header, recyclerHotcommodity, false);
        recyclerStorehomemenu = headerView.findViewById(R.id.recycler_storehomemenu);
        slider = headerView.findViewById(R.id.slider);
        // The slider is 2/5 of the screen width tall; the multiplication comes first so integer
        // division loses less, e.g. 1080 * 2 / 5 = 432 pixels.
        slider.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) * 2 / 5;
        recyclerHotcommodity.addHeaderView(headerView);
        // Must follow the header lookup, since it uses recyclerStorehomemenu; it also sends the
        // first requestHomeData, so both adapters exist before any response arrives.
        initHomeMenu();

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and flags the reply to replace the product
                // list.
                pageNum = 1;
                isRefresh = true;
                requestHomeData();
                // Turns load-more back on after an earlier last page called
                // finishLoadMoreWithNoMoreData.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Advances to the next page; loadMoreHomeData only appends products and leaves the
                // menu and slider as they are.
                pageNum++;
                isRefresh = false;
                loadMoreHomeData();
            }
        });
    }

    private void initHomeMenu() {
        adapter_menu = new CommonAdapter<StoreHomeMenuModel>(getContext(), R.layout.recycleritem_homemeun, menuList) {
            @Override
            protected void convert(ViewHolder holder, StoreHomeMenuModel o, int position) {
                holder.setText(R.id.home_menuName, o._typename);

                ImageView home_menuImg = holder.getView(R.id.home_menuImg);
                LogUtil.d("NewNetRequest", "\n\nconvert: " + o._picpath);
                // Each menu icon is a square one eighth of the screen width, e.g. 1080 / 8 = 135
                // pixels.
                home_menuImg.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 8;
                home_menuImg.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 8;
                GlideImageLoader.getInstance().displayImage(getContext(), o._picpath, home_menuImg, true, 3);
            }
        };
        adapter_menu.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the goods list for the tapped category, passing its id and name, this
                // store's id and a fixed type of 1.
                startActivity(new Intent(getContext(), GoodsListActivity.class).putExtra("typeID",
                        menuList.get(position)._typeid).
                        putExtra("title", menuList.get(position)._typename).
                        putExtra("storeId", storeId).putExtra("type", 1));
                int type = menuList.get(position)._menutype;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerStorehomemenu.setAdapter(adapter_menu);
        // Five fixed columns that cannot scroll on their own; requestHomeData replaces this grid
        // when fewer than five menu items come back.
        recyclerStorehomemenu.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        requestHomeData();
    }

    private void initHomeSlider(final List<HomeAdPicList> homeAdPicLists) {
        // Clears the old slides first, so a refresh replaces them instead of adding a second set.
        slider.removeAllSliders();
        for (int i = 0; i < homeAdPicLists.size(); i++) {
            TextSliderView defaultSliderView = new TextSliderView(getActivity());
            defaultSliderView
                    .image(homeAdPicLists.get(i)._picpath);
            // Gives the click listener its own copy of the index, because an anonymous class can
            // only capture an effectively final variable.
            final int finalI = i;
            defaultSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {

                @Override
                public void onSliderClick(BaseSliderView slider) {
                    // Passes the tapped ad's _pictype and _toid to advTo.
                    advTo(homeAdPicLists.get(finalI)._pictype, homeAdPicLists.get(finalI)._toid);
                }

            });
            slider.addSlider(defaultSliderView);
        }
    }

    private void initData() {
        adapter = new SxCommonAdapter<HomeGoodsModel>(getContext(), lists, R.layout.item_home_hot_goods) {
            @Override
            protected void convert(com.briterel.heshanghui.sxadapter.ViewHolder holder, HomeGoodsModel model, int position) {
                ImageView homeMomentImg = holder.getView(R.id.item_moment_img);
                ImageView newImg = holder.getView(R.id.item_new_img);
                ImageView killImg = holder.getView(R.id.item_kill_img);
                // Only a value of 1 shows the badge; every other value hides it. Both branches set
                // visibility, so a recycled view never keeps another item's badge.
                if (model._isseckill == 1) {
                    killImg.setVisibility(View.VISIBLE);
                } else {
                    killImg.setVisibility(View.GONE);
                }
                if (model._newcustomer == 1) {
                    newImg.setVisibility(View.VISIBLE);
                } else {
                    newImg.setVisibility(View.GONE);
                }
                TextView name = holder.getView(R.id.item_moment_name);
                TextView money = holder.getView(R.id.item_moment_money);
                TextView tv_sale = holder.getView(R.id.tv_sale);
                TextView oldMoneyTxt = holder.getView(R.id.item_moment_old_money);
                // A zero original price clears the struck-through text so a recycled view shows
                // none.
                if (model._oprice != 0.0f) {
                    // Draws the original price struck through, with anti-aliasing, prefixed by the
                    // yuan sign.
                    oldMoneyTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldMoneyTxt.getPaint().setAntiAlias(true);
                    oldMoneyTxt.setText("￥" + SomeUtil.killzero(model._oprice));
                } else {
                    oldMoneyTxt.setText("");
                }
                GlideImageLoader.getInstance().displayRoundImage(getContext(), model._picpath, 6, homeMomentImg);
                // Square image of half the screen width minus 44 pixels, e.g. 1080 / 2 - 44 = 496
                // pixels.
                homeMomentImg.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                homeMomentImg.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;

                String viceName = model._vicename;
                // Names longer than 30 characters are cut to their first 30; shorter names are
                // shown whole.
                if (viceName.length() > 30)
                    viceName = viceName.substring(0, 30);
                name.setText(viceName);
                money.setText(SomeUtil.killzero(model._price));
                tv_sale.setText("销售：" + SomeUtil.newCount(model._showcount));
            }
        };
        adapter.setItemClickListener(new SxCommonAdapter.ItemClickListener() {
            @Override
            public void click(int position, com.briterel.heshanghui.sxadapter.ViewHolder holder) {
                // Uses the position as an index into lists to find the product id.
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", lists.get(position)._productid));
            }
        });
        recyclerHotcommodity.addItemDecoration(new MultiItemDecoration(16, 1));
        recyclerHotcommodity.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 spans both of the two columns and every other position takes one, so
                // the first row is full width and the rest form pairs.
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerHotcommodity.setLayoutManager(manager);
        recyclerHotcommodity.setAdapter(adapter);
    }

    private void requestHomeData() {
        dialogShow();
        NewNetRequest<StoreHomeDetailModel> newNetRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        // Sends CustomerID 0 when nobody is logged in, otherwise the logged-in customer's id.
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        map.put("BusinessID", storeId);

        newNetRequest.queryModel(NEWURLAPI.BUSINESSDETAIL,
                StoreHomeDetailModel.class, map,
                new NewNetRequest.OnQueryModelListener<StoreHomeDetailModel>() {
                    @Override
                    public void success(StoreHomeDetailModel data) {
                        // Returns before any view is touched once the fragment has been destroyed.
                        if (isDestroy)
                            return;
                        model = data;
                        // The menu is cleared on every successful reply, but the products only
                        // when isRefresh is set.
                        menuList.clear();
                        dialogDismiss();
                        smartRefresh.finishLoadMore();
                        smartRefresh.finishRefresh();
                        if (model != null) {
                            // A page shorter than pageSize is taken as the last one, e.g. 7 items
                            // with a page size of 10 stops further load-more.
                            if (model.ProductList.size() < pageSize) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                            if (isRefresh) {
                                lists.clear();
                            }
                            lists.addAll(model.ProductList);
                            if (model.MenuList != null) {
                                menuList.addAll(model.MenuList);
                            }
                            // Between one and four menu items get one column each, so they spread
                            // across the full width, e.g. 3 items give 3 columns; five or more
                            // keep the five-column grid.
                            if (model.MenuList != null && model.MenuList.size() > 0
                                    && model.MenuList.size() < 5) {
                                recyclerStorehomemenu.setLayoutManager(new GridLayoutManager(getActivity(), model.MenuList.size()) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }

                                    @Override
                                    public boolean canScrollHorizontally() {
                                        return false;
                                    }
                                });
                            }
                            // Both adapters are notified only after their lists have been
                            // refilled, and the slider is rebuilt from the same response.
                            adapter_menu.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                            initHomeSlider(model.AdPicList);
                        }
                    }

                    @Override
                    public void login(String errStr) {
                        // Here the dialog is dismissed before the destroyed check, whereas success
                        // dismisses it only after that check.
                        dialogDismiss();
                        if (isDestroy)
                            return;
                        smartRefresh.finishLoadMore();
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void fail(String errStr) {
                        dialogDismiss();
                        if (isDestroy)
                            return;
                        smartRefresh.finishLoadMore();
                        smartRefresh.finishRefresh();
                        // Shows the error text after the refresh and load-more indicators stop.
                        displayMessage(errStr);
                    }
                });
    }

    /**
     * Follows the same request as requestHomeData for the page already advanced by the load-more
     * listener, but only appends products and never finishes a refresh.
     */
    private void loadMoreHomeData() {
        dialogShow();
        NewNetRequest<StoreHomeDetailModel> newNetRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        map.put("BusinessID", storeId);

        newNetRequest.queryModel(NEWURLAPI.BUSINESSDETAIL,
                StoreHomeDetailModel.class, map,
                new NewNetRequest.OnQueryModelListener<StoreHomeDetailModel>() {
                    @Override
                    public void success(StoreHomeDetailModel data) {
                        if (isDestroy)
                            return;
                        model = data;
                        dialogDismiss();
                        smartRefresh.finishLoadMore();
                        if (model != null) {
                            // Same last-page rule as in requestHomeData: a short page turns
                            // load-more off until the next pull-to-refresh.
                            if (model.ProductList.size() < pageSize) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                            lists.addAll(model.ProductList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void login(String errStr) {
                        dialogDismiss();
                        if (isDestroy)
                            return;
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void fail(String errStr) {
                        dialogDismiss();
                        if (isDestroy)
                            return;
                        smartRefresh.finishLoadMore();
                        displayMessage(errStr);
                    }
                });
    }
}
