/*
 * Lists coupons from COUPONLIST a page at a time, filtered by the optional productId extra, with
 * pull-to-refresh and load-more sharing one request method. The isRefresh flag tells the response
 * handler whether to replace the list or append to it. pageNum is rolled back when a load-more
 * fails, so the same page is asked for again. A tap on an unclaimed coupon claims it after a login
 * check and marks it claimed locally. A tap on a claimed coupon opens CouponProductListActivity
 * with the coupon id and a short description.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领券中心: 可领的优惠券, 点"立即领取"领券, 已领的券点"立即使用"看可用商品.
 * 可选 extra "productId" 只列该商品可用的券 ("0" 或没有时列出全部).
 */
public class CouponActivity extends BaseTitleActivity {
    @BindView(R.id.coupon_recycle)
    LD_EmptyRecycleView couponRecycle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private final List<CouponListModel> list = new ArrayList<>();
    private CommonAdapter<CouponListModel> adapter;
    /**
     * True for the first load, pull-to-refresh and reloadData. Load-more sets it to false so the
     * next response is appended.
     */
    private boolean isRefresh = true;
    private String productId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("领券中心");
        productId = getIntent().getStringExtra("productId");
        // TextUtils.isEmpty treats an empty string the same as a missing extra.
        if (TextUtils.isEmpty(productId)) {
            productId = "0";
        }
        adapter = new CommonAdapter<CouponListModel>(this, R.layout.recycler_item_coupon, list) {
            @Override
            protected void convert(ViewHolder holder, final CouponListModel model, int position) {
                holder.setText(R.id.coupon_item_status, model._isget == 1 ? "立即使用" : "立即领取");
                // Concatenating with "" turns the parsed HTML into plain text, dropping any
                // styling. A null _content shows nothing.
                holder.setText(R.id.coupon_item_content_tv, model._content == null ? "" : Html.fromHtml(model._content) + "");
                holder.setText(R.id.coupon_item_price, model._amount + "");
                // %.0f drops the decimals, so a _needamount of 100.0 shows as "满100元可使用".
                holder.setText(R.id.coupon_item_available, "满" + String.format("%.0f", model._needamount) + "元可使用");
                holder.setText(R.id.coupon_item_content, model._coupontypevalue);
                try {
                    holder.setText(R.id.coupon_item_time, SomeUtil.dateToStampToDate(model._usedatevalue1, "yyyy-MM-dd") + "—"
                            + SomeUtil.dateToStampToDate(model._usedatevalue2, "yyyy-MM-dd"));
                } catch (ParseException e) {
                    // If either date fails to parse, both raw values are shown instead, joined by
                    // the same dash.
                    holder.setText(R.id.coupon_item_time, model._usedatevalue1 + "—" + model._usedatevalue2);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CouponListModel model = list.get(position);
                if (model._isget == 1) {
                    // 与我的优惠券里的写法相同: "直减10" 或 "满100减10"
                    String info = model._usertype == 1 ? "直减" + model._amount : "满" + String.format("%.0f", model._needamount) + "减" + model._amount;
                    // The product list screen queries by couponID and only displays info as text.
                    startActivity(new Intent(CouponActivity.this, CouponProductListActivity.class)
                            .putExtra("couponID", model._couponid)
                            .putExtra("info", info));
                } else if (checkLogin()) {
                    getCoupon(model);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        couponRecycle.setLayoutManager(new LinearLayoutManager(this));
        couponRecycle.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 with isRefresh true makes the response replace the list. Load more is
                // re-enabled because an earlier short page may have switched it off.
                pageNum = 1;
                isRefresh = true;
                requestCoupon();
                refreshlayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; fail undoes it, so a retry asks for the same page.
                pageNum++;
                isRefresh = false;
                requestCoupon();
            }
        });
        requestCoupon();
    }

    private void requestCoupon() {
        dialogShow();
        NewNetRequest<CouponListModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.COUPONLIST, CouponListModel.class, map, new NewNetRequest.OnQueryListListener<CouponListModel>() {
            @Override
            public void success(List<CouponListModel> data) {
                dialogDismiss();
                // The dialog is still dismissed after the screen is gone, but the views are left
                // alone.
                if (isDestroy) return;
                if (isRefresh) {
                    list.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize is taken as the last one. For example, with
                // pageSize 10, a reply of 7 items stops further load-more until a refresh.
                if (data.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                list.addAll(data);
                // Set only after a reply, so the empty view cannot show while the first page is
                // still loading.
                couponRecycle.setEmptyView(emptyview);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                couponRecycle.setEmptyView(emptyview);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                if (isDestroy) return;
                if (!isRefresh) {
                    // Undoes the increment from onLoadMore; a failed refresh stays on page 1.
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                couponRecycle.setEmptyView(emptyview);
            }
        });
    }

    /**
     * 领券; 成功后这张券改为"立即使用"
     */
    private void getCoupon(final CouponListModel model) {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("CouponID", model._couponid);
        request.upLoadData(NEWURLAPI.COUPONGET, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(TextUtils.isEmpty(msg) ? "领取成功" : msg);
                if (isDestroy) return;
                // Updated in place rather than reloaded, so the row switches to "立即使用" and a later
                // tap opens the product list.
                model._isget = 1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // The same reset as pull-to-refresh, except that load more is not re-enabled here.
        pageNum = 1;
        isRefresh = true;
        requestCoupon();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
