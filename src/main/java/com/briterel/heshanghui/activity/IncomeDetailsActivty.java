/*
 * Shows a paged list of income records with pull-to-refresh and load-more. initView sets the page
 * size to 15 and wires both gestures, then initData builds the adapter and sends the first
 * request. Every request reads the shared pageNum, pageSize and isRefresh fields. Its callback
 * uses isRefresh to decide whether to replace or append rows and which loading indicator to close.
 * A short page marks the list as having no more data.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.IncomeDetailsModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeDetailsActivty extends BaseTitleActivity {

    @BindView(R.id.recycler_income_details)
    LD_EmptyRecycleView recyclerIncomeDetails;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    private CommonAdapter<IncomeDetailsModel> adapter;
    /**
     * Backing list shared with the adapter. Rows are added or cleared here and the adapter is then
     * notified, so this list object must stay the same one.
     */
    private List<IncomeDetailsModel> list=new ArrayList<>();
    /**
     * Set before each request so the shared callback knows which gesture started it. It starts
     * false, so the first load appends and closes the load-more indicator.
     */
    private boolean isRefresh=false;
    @Override
    protected void initView() {
        mTvTitle.setText("收益明细");
        // Must be set before initData's first request, which sends this value and compares the
        // returned row count against it.
        pageSize = 15;
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and marks the next response to replace the current
                // rows.
                isRefresh=true;
                pageNum = 1;
                requestData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request and comes back down if the
                // request fails.
                pageNum++;
                isRefresh=false;
                requestData();
            }
        });
        initData();
    }

    private void initData() {
        adapter = new CommonAdapter<IncomeDetailsModel>(this,R.layout.recycler_item_income,list) {
            @Override
            protected void convert(ViewHolder holder, IncomeDetailsModel incomeDetailsModel, int i) {
                // Status picks the label and the colors of both texts: 0 is red, 1 is green, and
                // -1 gives a gray label with a red amount. Any other value sets neither label nor
                // colors.
                holder.setText(R.id.income_item_name,incomeDetailsModel._CustomerName);
                holder.setText(R.id.income_item_time,incomeDetailsModel._CreateDateVaule);
                TextView textView = holder.getView(R.id.income_item_status);
                TextView textMoney = holder.getView(R.id.income_item_income);
                textMoney.setText("+" + incomeDetailsModel._amount);
                if (incomeDetailsModel._logstatus==0){
                    textView.setText("冻结中");
                    textMoney.setTextColor(getResources().getColor(R.color.red));
                    textView.setTextColor(getResources().getColor(R.color.red));
                }else if (incomeDetailsModel._logstatus==1){
                    textView.setText("已到账");
                    textView.setTextColor(getResources().getColor(R.color.income_money_green));
                    textMoney.setTextColor(getResources().getColor(R.color.income_money_green));
                }else if (incomeDetailsModel._logstatus==-1){
                    textView.setText("取消订单");
                    textView.setTextColor(getResources().getColor(R.color.gray_normal));
                    textMoney.setTextColor(getResources().getColor(R.color.income_money_red));
                }
                // The divider is hidden only on the last row. Every load calls
                // notifyDataSetChanged, so the old last row is rebound and gets its divider back.
                LinearLayout linearLayout= holder.itemView.findViewById(R.id.divider);
                if (i==list.size()-1){
                    linearLayout.setVisibility(View.GONE);
                }else {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerIncomeDetails.setAdapter(adapter);
        recyclerIncomeDetails.setLayoutManager(new LinearLayoutManager(this));
        recyclerIncomeDetails.setEmptyView(emptyview);
        requestData();
    }

    private void requestData() {
        NewNetRequest netRequest=new NewNetRequest();
        Map<String,Object> map=new HashMap<>();
        map.put("pagenum",pageNum);
        map.put("pagesize",pageSize);
        // The callback parameter named list shadows the field, so the field is reached as
        // IncomeDetailsActivty.this.list.
        netRequest.queryList(NEWURLAPI.PROFITINFO, IncomeDetailsModel.class, map, new NewNetRequest.OnQueryListListener<IncomeDetailsModel>() {
            @Override
            public void success(List<IncomeDetailsModel> list) {
                // Responses that arrive after the activity is destroyed are dropped before any
                // view is touched.
                if (isDestroy)return;
                if (isRefresh){
                    IncomeDetailsActivty.this.list.clear();
                    smartRefresh.finishRefresh();
                }else {
                    smartRefresh.finishLoadMore();
                }
                // With pageSize 15, a page of 9 rows is short, so load-more is closed for good,
                // while a full page of 15 leaves it open. When the last page is exactly full, one
                // more request that returns no rows is needed to reach this.
                if (list.size()<pageSize){
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                IncomeDetailsActivty.this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String errorMsg) {
                // The message is shown before the destroyed check. A failed load-more undoes the
                // increment, so page 3 goes back to 2, but never below 1. A failed refresh leaves
                // pageNum at 1.
                displayMessage(errorMsg);
                if (isDestroy)return;
                if (isRefresh){
                    smartRefresh.finishRefresh(false);
                }else {
                    smartRefresh.finishLoadMore(false);
                    if (pageNum > 1) pageNum--;
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_details;
    }
}
