/*
 * Shows one store's products in a two-column grid, with buttons that sort by price, sales or
 * publish time, or return to the default order. The sort fields isNew, isCount and isPrice each
 * hold 0, 1 or 2, and after any sort tap at most one of them is nonzero. onViewClicked flips the
 * tapped field, clears the list, resets the page and requests again. Refresh and load-more pass
 * the stored sort fields back into requestData, so paging continues in the chosen order, and the
 * success handler uses isRefresh to replace or extend lists.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺主页
 */

public class StoreHomeShopFragment extends BaseFragmentNoTitle {


    @BindView(R.id.recycler_storeshop)
    RecyclerView recyclerStoreshop;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Price sort button: its right-hand drawable shows the current price direction, and restore()
     * puts the neutral sort icon back.
     */
    @BindView(R.id.all_tv_Price)
    RadioButton allRdPrice;

    /**
     * Sent as BusinessID; it is read from the arguments in onCreateView.
     */
    private int storeId;
    CommonAdapter<ProductList> adapter;
    List<ProductList> lists = new ArrayList<>();
    /**
     * True while a pull-to-refresh is in flight, in which case the reply replaces lists. Sort taps
     * leave it as it was and clear lists themselves.
     */
    private boolean isRefresh = false;
    //    排序状态：0 默认，1 顺序，2 逆序
    private int isNew=0;
    private int isCount=0;
    private int isPrice=0;
    private String  showing="";

    public static StoreHomeShopFragment newInstance(int storeId) {
        StoreHomeShopFragment fragment = new StoreHomeShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on the Bundle set by newInstance, since getArguments() is null otherwise.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_home_shop;
    }

    @Override
    protected void initView() {
        // Sets the store background color on the status bar, with dark icons from API 23 up; the
        // visibility call replaces any other system UI flags.
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.store_bg));
        Window window = getActivity().getWindow();
        //状态栏使用深色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 in the current sort order and switches load-more
                // back on after a short page may have ended it.
                pageNum = 1;
                isRefresh = true;
                requestData(isNew,isCount,isPrice);
                refreshLayout.setEnableLoadMore(true);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next page in the same sort order. If the request fails, fail() lowers pageNum
                // again, so the same page is asked for next time.
                pageNum++;
                isRefresh = false;
                requestData(isNew,isCount,isPrice);

            }
        });
        initData();
    }

    private void initData() {
        // Row binding matches StoreHomeNewFragment: badges and labels are set in both branches
        // because rows are reused, tags beyond the second are ignored, and names past 30 chars are
        // cut.
        adapter = new CommonAdapter<ProductList>(getContext(), R.layout.item_home_hot_goods, lists) {
            @Override
            protected void convert(ViewHolder holder, final ProductList productList, int position) {
                ImageView itemHotGoodsImg = holder.getView(R.id.item_moment_img);
                //热门、新品，秒杀图标
                ImageView newImg = holder.getView(R.id.item_new_img);
                ImageView hotImg = holder.getView(R.id.item_kill_img);
                ImageView tabImg = holder.getView(R.id.good_tabs);
                ImageView tabImg1 = holder.getView(R.id.good_tabs1);

                if (!productList._activitytags.isEmpty()) {
                    //进行赋值
                    tabImg.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(getContext(), productList._activitytags.get(0)._picpath, tabImg, false, -1);
                    if (productList._activitytags.size() >= 2) {
                        tabImg1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(getContext(), productList._activitytags.get(1)._picpath, tabImg1, false, -1);
                    } else {
                        tabImg1.setVisibility(View.GONE);
                    }
                } else {
                    tabImg.setVisibility(View.GONE);
                    tabImg1.setVisibility(View.GONE);
                }
                if (productList._isseckill == 1) {
                    hotImg.setVisibility(View.VISIBLE);
                } else {
                    hotImg.setVisibility(View.GONE);
                }
                if (productList._newcustomer == 1) {
                    newImg.setVisibility(View.VISIBLE);
                } else {
                    newImg.setVisibility(View.GONE);
                }
                TextView itemHotGoodsName = holder.getView(R.id.item_moment_name);
                TextView itemHotGoodsPrice = holder.getView(R.id.item_moment_money);
                TextView tvSale = holder.getView(R.id.tv_sale);
                TextView itemMomentOldMoney = holder.getView(R.id.item_moment_old_money);

                if (productList._oprice != 0) {
                    // setFlags replaces all paint flags, hence anti-aliasing is set again right
                    // after.
                    itemMomentOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                    itemMomentOldMoney.getPaint().setAntiAlias(true);//抗锯齿
                    itemMomentOldMoney.setText("￥" + SomeUtil.killzero(productList._oprice));
                } else {
                    itemMomentOldMoney.setText("");
                }
                GlideImageLoader.getInstance().displayRoundImage(getContext(), productList._picpath, 6, itemHotGoodsImg);
                // Square image of half the screen width minus 44 px; for example, a 720 px wide
                // screen gives 720 / 2 - 44 = 316 px.
                itemHotGoodsImg.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                itemHotGoodsImg.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                String name = productList._vicename;

                itemHotGoodsName.setText((name.length() > 30) ? name.substring(0, 30) : name);
                itemHotGoodsPrice.setText(SomeUtil.killzero(productList._price));
                tvSale.setText("销售：" + SomeUtil.newCount(productList._showcount));
            }
        };
        this.adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes lists, the list handed to the adapter, so it picks the product
                // drawn in the tapped row.
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", lists.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerStoreshop.setAdapter(adapter);
        recyclerStoreshop.addItemDecoration(new MomentGridItemDecoration(16,2));
        recyclerStoreshop.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The first load uses the default order, which matches the initial 0 values of the three
        // sort fields.
        requestData(0,0,0);

    }


    /**
     * Builds and sends one page request. The three arguments become IsNew, OrderByCount and
     * OrderByPrice, each 0, 1 or 2 per the comments below; callers pass either the stored sort
     * fields or the values they have just set.
     */
    private void requestData(int IsNews,int OrderByCounts,int OrderByPrices) {
        NewNetRequest<ProductList> listNewNetRequest = new NewNetRequest<>();
        //请求参数
        Map params = new HashMap<String, Object>();
        //请求参数
        params.put("Keyword", "");
        params.put("TypeID", "");
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        params.put("BusinessID", storeId);
        // With no loginModel the request is still sent, with CustomerID 0.
        params.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        //类型    发布时间-新品0，/1顺序2逆序
        params.put("IsNew", IsNews);
        //销量    0 /1顺序2逆序
        params.put("OrderByCount", OrderByCounts);
        //价格    0 /1顺序2逆序
        params.put("OrderByPrice", OrderByPrices);




        // The dialog opens only once the parameters are built; every callback closes it, except a
        // success that arrives after destroy.
        dialogShow();
        listNewNetRequest.queryList(NEWURLAPI.PRODUCTLIST, ProductList.class, params, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void success(List<ProductList> lastDataInfo) {
                // A reply that arrives after destroy is ignored before any list or view is
                // touched.
                if (isDestroy) {
                    return;
                }
                dialogDismiss();
                // After a sort tap isRefresh keeps its last value, but onViewClicked has already
                // cleared lists, so an append still shows only the new order.
                if (isRefresh) {
                    lists.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // A page shorter than pageSize ends load-more. A full page turns it back on.
                if (lastDataInfo.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefresh.setNoMoreData(false);
                }
                // Rows are appended and the adapter redraws from lists; for example, two pages of
                // 10 items each give 20 rows.
                lists.addAll(lastDataInfo);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String mes) {
                // Closes the dialog and shows the message; the indicators and pageNum are left
                // unchanged.
                dialogDismiss();
                displayMessage(mes);
            }

            @Override
            public void fail(String mes) {
                // The dialog and message are handled before the destroy check; the indicators
                // after it are finished without a failure flag.
                dialogDismiss();
                displayMessage(mes);
                if (isDestroy) {
                    return;
                }
                if (isRefresh) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    // Load-more raised pageNum before the request, so lowering it here makes the
                    // next load-more ask for the same page again; a failed page 1 stays at 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }
            }
        });
    }


    /**
     * Handles the four sort buttons. Each tap clears lists and resets pageNum to 1 before the new
     * request and zeroes the other sort fields. Every tap except price also calls restore to put
     * the neutral icon back on the price button.
     */
    @OnClick({R.id.all_tv_Price, R.id.all_tv_sales, R.id.all_tv_synthesize, R.id.all_tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_tv_Price:
                lists.clear();
                pageNum = 1;
                // Price toggles between 1 and 2: from 0 or 2 it becomes 1 with the up icon, and
                // from 1 it becomes 2 with the down icon, so successive taps give 1, 2, 1, 2.
                if (isPrice == 0 ||isPrice==2) {
                    isPrice=1;
                    Drawable top = getResources().getDrawable(R.mipmap.up);
                    allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, top, null);

                } else {
                    isPrice=2;
                    Drawable top = getResources().getDrawable(R.mipmap.down);
                    allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, top, null);
                }
                isCount=0;
                isNew=0;
                requestData(0,0,isPrice);
                break;
            case R.id.all_tv_sales:
                restore();
                lists.clear();
                pageNum = 1;
                // Sales uses the same toggle, where 0 or 2 becomes 1 and 1 becomes 2; its button
                // icon is not changed.
                if (isCount == 0||isCount==2) {
                        isCount=1;

                } else {
                        isCount=2;
                }
                isNew=0;
                isPrice=0;
                requestData(0,isCount,0 );

                break;
            case R.id.all_tv_synthesize:
                restore();
                lists.clear();
                pageNum = 1;
                // The default sort clears the chosen order, so refresh and load-more keep it.
                isNew = 0;
                isCount = 0;
                isPrice = 0;
                requestData(0,0,0);
                break;
            case R.id.all_tv_time:
                restore();
                lists.clear();
                pageNum = 1;
                // Time toggles the same way; its first tap sends IsNew 1, the value
                // StoreHomeNewFragment always uses.
                if (isNew == 0||isNew==2) {
                    isNew=1;

                } else {
                    isNew=2;
                }
                isCount=0;
                isPrice=0;
                requestData(isNew,0,0);
                break;
        }
    }

    /**
     * Puts the neutral sort icon back on the price button, so its arrow no longer shows once
     * another sort is chosen.
     */
    private void restore() {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_store_sort);
        allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
