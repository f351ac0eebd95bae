/*
 * Shows one store's products as a two-column grid, paged from a product-list query. newInstance
 * puts the store id into the fragment arguments and onCreateView reads it back. initView then
 * styles the status bar, wires pull-to-refresh and load-more, and calls initData, which builds the
 * adapter and sends the first request. Every request goes through requestData, which reads the
 * inherited pageNum and pageSize plus the isRefresh flag. Its success handler uses isRefresh to
 * either replace or extend lists, the list the adapter draws from, and the query's sort flags are
 * fixed, with IsNew set to 1.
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

public class StoreHomeNewFragment extends BaseFragmentNoTitle {


    @BindView(R.id.recycler_storeshop)
    RecyclerView recyclerStoreshop;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Sent as BusinessID in every request; it is set only from the arguments in onCreateView.
     */
    private int storeId;
    CommonAdapter<ProductList> adapter;
    /**
     * Shared backing data: the adapter renders it, requestData clears or extends it, and item
     * clicks look up a product in it by position.
     */
    List<ProductList> lists = new ArrayList<>();
    /**
     * Set by the listener that starts a request and read in its callbacks. True means the reply
     * replaces lists and ends the refresh indicator; false means it is appended and ends
     * load-more. The first request from initData leaves it false.
     */
    private boolean isRefresh = false;


    /**
     * Stores storeId in the arguments Bundle under the key "storeId", which onCreateView reads
     * back, so the fragment should be created through this factory.
     */
    public static StoreHomeNewFragment newInstance(int storeId) {
        StoreHomeNewFragment storeHomeNewFragment = new StoreHomeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        storeHomeNewFragment.setArguments(bundle);
        return storeHomeNewFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() returns null when no Bundle was set, so this line relies on newInstance;
        // the id is read before the base class builds the view.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_home_new;
    }

    @Override
    protected void initView() {

        // Paints the status bar in the store background color. The flag below asks for dark icons
        // on API 23 and up, and setSystemUiVisibility replaces any other system UI flags with just
        // this one.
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
                // A refresh restarts at page 1 and marks the reply to replace the list, then
                // switches load-more back on after an earlier short page may have ended it.
                pageNum = 1;
                isRefresh = true;
                requestData();
                refreshLayout.setEnableLoadMore(true);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request is sent and is lowered again if the
                // request fails, so the next load-more asks for the same page.
                pageNum++;
                isRefresh = false;
                // Same request path as refresh; with isRefresh false, the reply is appended to the
                // items already shown.
                requestData();

            }
        });
        initData();
    }

    /**
     * Builds the adapter over lists, routes item taps to the product detail screen, sets up the
     * grid, and sends the first page request.
     */
    private void initData() {
        adapter = new CommonAdapter<ProductList>(getContext(), R.layout.item_home_hot_goods, lists) {
            @Override
            protected void convert(ViewHolder holder, final ProductList productList, int position) {
                ImageView itemHotGoodsImg = holder.getView(R.id.item_moment_img);
                //热门、新品，秒杀图标
                ImageView newImg = holder.getView(R.id.item_new_img);
                ImageView hotImg = holder.getView(R.id.item_kill_img);
                ImageView tabImg = holder.getView(R.id.good_tabs);
                ImageView tabImg1 = holder.getView(R.id.good_tabs1);

                // Only the first two activity tags are shown: a product with three tags shows tags
                // 0 and 1, and an empty tag list hides both views.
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
                // Only the exact value 1 shows this badge; 0 or any other value hides it.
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
                // When the old price is 0 the view's text is cleared, because row views are
                // reused.
                if (productList._oprice != 0) {
                    // setFlags replaces every paint flag with strike-through alone, which is why
                    // anti-aliasing is switched back on in the next line.
                    itemMomentOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                    itemMomentOldMoney.getPaint().setAntiAlias(true);//抗锯齿
                    itemMomentOldMoney.setText("￥" + SomeUtil.killzero(productList._oprice));
                } else {
                    itemMomentOldMoney.setText("");
                }
                GlideImageLoader.getInstance().displayRoundImage(getContext(), productList._picpath, 6, itemHotGoodsImg);
                // Square thumbnail sized to half the screen width minus 44 px: on a 1080 px wide
                // screen, 1080 / 2 - 44 = 496 px for both height and width.
                itemHotGoodsImg.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                itemHotGoodsImg.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                String name = productList._vicename;

                // Names longer than 30 chars are cut to their first 30 with no ellipsis, so a
                // 45-char name shows only chars 0 to 29.
                itemHotGoodsName.setText((name.length() > 30) ? name.substring(0, 30) : name);
                itemHotGoodsPrice.setText(SomeUtil.killzero(productList._price));
                tvSale.setText("销售：" + SomeUtil.newCount(productList._showcount));
            }
        };

        this.adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes lists, the same list handed to the adapter; the tapped
                // product's _productid goes out under the "productId" extra.
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", lists.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Two-column grid; the decoration's second argument equals the span count of 2.
        recyclerStoreshop.addItemDecoration(new MomentGridItemDecoration(16,2));
        recyclerStoreshop.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerStoreshop.setAdapter(adapter);

        requestData();


    }


    /**
     * Sends one page of the store's product list. The loading dialog opens first, and each
     * callback closes it, except a success that arrives once isDestroy is true.
     */
    private void requestData() {
        dialogShow();
        NewNetRequest<ProductList> listNewNetRequest = new NewNetRequest<>();
        //请求参数
        Map params = new HashMap<String, Object>();
        //请求参数
        params.put("Keyword", "");
        params.put("TypeID", "");
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        params.put("BusinessID", storeId);
        // With no loginModel the request still goes out, with CustomerID 0.
        params.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        // Sort flags are fixed: IsNew is 1, the value StoreHomeShopFragment sends on its first tap
        // of the time sort, and both order-by flags are 0. IsExpress 2 is sent here but not by the
        // shop fragment.
        params.put("IsNew", 1);
        params.put("OrderByCount", 0);
        params.put("OrderByPrice", 0);
        params.put("IsExpress", 2);

        listNewNetRequest.queryList(NEWURLAPI.PRODUCTLIST, ProductList.class, params, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void success(List<ProductList> lastDataInfo) {
                // A reply that arrives after destroy is dropped before it touches any view or the
                // list.
                if (isDestroy) {
                    return;
                }
                dialogDismiss();
                if (isRefresh) {
                    lists.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // A page shorter than pageSize is treated as the last one. With a page size of 10,
                // a reply of 7 items ends load-more, while a reply of exactly 10 leaves it on, so
                // the next request may come back empty.
                if (lastDataInfo.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                // Runs after any clear above, so a refresh shows only the new page while a
                // load-more grows the list.
                lists.addAll(lastDataInfo);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String mes) {
                // Only the dialog and message are handled here; the indicators and pageNum stay as
                // they are.
                dialogDismiss();
                displayMessage(mes);
            }

            @Override
            public void fail(String mes) {
                // The refresh or load-more indicator is finished as failed, and a failed load-more
                // page is asked for again next time.
                dialogDismiss();
                displayMessage(mes);
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                // The indicators are only touched while the fragment is alive; passing false
                // finishes the refresh or load as failed.
                if (!isDestroy) {
                    if (isRefresh) {
                        smartRefresh.finishRefresh(false);
                    } else {
                        smartRefresh.finishLoadMore(false);
                    }
                }
            }
        });
    }
}
