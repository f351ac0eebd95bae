/*
 * Shows a paged list of card-replacement records with pull-to-refresh and load-more. pageNum and
 * pageSize come from the base activity. isRefresh records which gesture started the current
 * request, so the success callback knows whether to clear the list first and which loading state
 * to finish. A short page ends paging, a failed load-more rolls pageNum back, and reloadData
 * restarts from page 1.
 */
package com.briterel.heshanghui.activity;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.RecardListModel;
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

/**
 * 补卡记录 (流量卡实名页的"补卡记录"进入): 每次补卡申请的卡号、收件信息、费用、状态和时间.
 */
public class CardHistoryActivity extends BaseTitleActivity {
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private final List<RecardListModel> list = new ArrayList<>();
    private CommonAdapter<RecardListModel> adapter;
    /**
     * True for the first load, pull-to-refresh and reload; false while a load-more page is in
     * flight.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_history;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("补卡记录");
        adapter = new CommonAdapter<RecardListModel>(this, R.layout.recycleitem_card_history, list) {
            @Override
            protected void convert(ViewHolder holder, RecardListModel model, int position) {
                holder.setText(R.id.history_tv_cardno, "卡号：" + model._cardno);
                holder.setText(R.id.history_tv_status, model._statusvalue);
                holder.setText(R.id.history_tv_contact, model._contact + "  " + model._mobile);
                holder.setText(R.id.history_tv_address, model._address);
                // The amount is shown as received, without formatting.
                holder.setText(R.id.history_tv_amount, "补卡费用：￥" + model._amount);
                holder.setText(R.id.history_tv_time, model._createdatevalue);
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isRefresh = true;
                requestData();
                // Re-enables load-more, which an earlier short page may have switched off.
                refreshlayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; fail undoes it.
                pageNum++;
                isRefresh = false;
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        dialogShow();
        NewNetRequest<RecardListModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.RECARDLIST, RecardListModel.class, map, new NewNetRequest.OnQueryListListener<RecardListModel>() {
            @Override
            public void success(List<RecardListModel> data) {
                dialogDismiss();
                // Callbacks can arrive after the screen is destroyed; views are left alone then.
                if (isDestroy) return;
                if (isRefresh) {
                    list.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize is taken as the last one, e.g. 7 rows with a
                // pageSize of 10 stops further load-more.
                if (data.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                list.addAll(data);
                // The empty view is attached only once a response arrives, so it doesn't show
                // during the first load.
                recycler.setEmptyView(emptyview);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
                if (isDestroy) return;
                // A failed load-more rolls the page back, so the next attempt asks for the same
                // page.
                if (!isRefresh) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                recycler.setEmptyView(emptyview);
            }
        });
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Reload goes back to page 1 and replaces the list.
        pageNum = 1;
        isRefresh = true;
        requestData();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
