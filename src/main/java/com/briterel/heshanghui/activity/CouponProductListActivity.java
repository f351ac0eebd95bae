/*
 * Shows, two per row, the products that a coupon can be used on, fetched page by page from
 * COUPONPRODUCT with the coupon id taken from the extras. Pull-to-refresh and load-more share
 * requestData, with isRefresh deciding whether a reply replaces or extends the list. pageNum is
 * rolled back when a load-more fails. Each cell fills in activity tags, flags, prices, a square
 * image sized from the screen width and a shortened name. A tap opens ProductDetailActivity for
 * that product.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一张优惠券可用的商品 (extras "couponID", "info" 如 "满100减10").
 */
public class CouponProductListActivity extends BaseTitleActivity {
    @BindView(R.id.coupon_tv_info)
    TextView couponTvInfo;
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private final List<ProductList> list = new ArrayList<>();
    private CommonAdapter<ProductList> adapter;
    private boolean isRefresh = true;
    private String couponID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_product_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("可用商品");
        // 券 id 的类型随模型而定, 按文本读
        Bundle extras = getIntent().getExtras();
        // With no extras or no such key, an empty id is sent. For example, an int 15 is sent as
        // "15".
        Object id = extras == null ? null : extras.get("couponID");
        couponID = id == null ? "" : String.valueOf(id);
        String info = getIntent().getStringExtra("info");
        // Without info the sentence falls back to a generic one. With "满100减10" it reads
        // "以下商品可使用满100减10优惠券".
        couponTvInfo.setText(info == null ? "以下商品可使用优惠券" : "以下商品可使用" + info + "优惠券");

        adapter = new CommonAdapter<ProductList>(this, R.layout.item_home_hot_newgoods, list) {
            @Override
            protected void convert(ViewHolder holder, ProductList o, int position) {
                ImageView imageView = holder.getView(R.id.item_moment_img);
                ImageView imageTabs = holder.getView(R.id.good_tabs);
                ImageView imageTabs1 = holder.getView(R.id.good_tabs1);
                // Only the first two tags are shown. Each unused view is set to GONE explicitly
                // because recycled cells keep the visibility from their last product.
                if (o._activitytags != null && !o._activitytags.isEmpty()) {
                    imageTabs.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(CouponProductListActivity.this, o._activitytags.get(0)._picpath, imageTabs, false, -1);
                    if (o._activitytags.size() >= 2) {
                        imageTabs1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(CouponProductListActivity.this, o._activitytags.get(1)._picpath, imageTabs1, false, -1);
                    } else {
                        imageTabs1.setVisibility(View.GONE);
                    }
                } else {
                    imageTabs.setVisibility(View.GONE);
                    imageTabs1.setVisibility(View.GONE);
                }
                holder.getView(R.id.item_kill_img).setVisibility(o._isseckill == 1 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.item_new_img).setVisibility(o._newcustomer == 1 ? View.VISIBLE : View.GONE);
                // Always hidden on this screen.
                holder.getView(R.id.item_tv_islldr).setVisibility(View.GONE);
                holder.setText(R.id.item_tv_storename, o._businessname);
                TextView oldPrice = holder.getView(R.id.item_moment_old_money);
                if (o._oprice != 0) {
                    // setFlags replaces the paint flags with strike-through alone, so
                    // anti-aliasing is switched back on right after.
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldPrice.getPaint().setAntiAlias(true);
                    oldPrice.setText("￥" + SomeUtil.killzero(o._oprice));
                } else {
                    // Clearing the text hides the old price; the strike flag stays on the recycled
                    // view but has nothing to draw.
                    oldPrice.setText("");
                }
                // Half the screen width minus a twenty-second of it, using integer division. For
                // example, 1080 px gives 540 - 49 = 491 px, used for both sides so the image is
                // square.
                int size = LD_SystemUtils.getScreenWidth(CouponProductListActivity.this) / 2 - LD_SystemUtils.getScreenWidth(CouponProductListActivity.this) / 22;
                imageView.getLayoutParams().height = size;
                imageView.getLayoutParams().width = size;
                GlideImageLoader.getInstance().displayRoundImage(CouponProductListActivity.this, o._picpath, 6, imageView);
                // _vicename wins over _productname, and a missing name becomes empty. A name
                // longer than 30 characters is cut to its first 30.
                String name = o._vicename != null ? o._vicename : o._productname == null ? "" : o._productname;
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
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes list, which the adapter shares, so it matches the tapped cell.
                startActivity(new Intent(CouponProductListActivity.this, ProductDetailActivity.class)
                        .putExtra("productId", list.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.addItemDecoration(new MomentGridItemDecoration(16, 2));
        recycler.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isRefresh = true;
                requestData();
                // Re-enabled because an earlier short page may have switched load more off.
                refreshlayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; fail steps it back, so the same page is asked
                // for again.
                pageNum++;
                isRefresh = false;
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        dialogShow();
        NewNetRequest<ProductList> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("CouponID", couponID);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.COUPONPRODUCT, ProductList.class, map, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void success(List<ProductList> data) {
                dialogDismiss();
                if (isDestroy) return;
                if (isRefresh) {
                    list.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A reply shorter than pageSize ends load more. For example, pageSize 10 with 4
                // items returned means no further pages until a refresh.
                if (data.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                list.addAll(data);
                // Set after the first reply, so the empty view is not shown during the first load.
                recycler.setEmptyView(emptyview);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                // Unlike fail, this shows no message and does not attach the empty view before
                // going to login.
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                if (isDestroy) return;
                if (!isRefresh) {
                    // A failed refresh stays on page 1; only a load-more is undone.
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                recycler.setEmptyView(emptyview);
            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
