/*
 * Shows a paged list of withdrawal records in a RecyclerView inside a pull-to-refresh layout.
 * Pull-to-refresh resets to page 1 and load-more advances pageNum, and both call requestList. The
 * success callback then either replaces or appends to modelList, which the adapter renders. The
 * isRefresh flag set by the listener tells the callbacks which spinner to stop and whether to
 * clear old rows first.
 */
package com.briterel.heshanghui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.TakeMoneyModel;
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

public class TakeMoneyListActivity extends BaseTitleActivity {

    /**
     * The flag is false at first, so the initial request from initView appends to the empty list
     * and, when it finishes, stops the load-more indicator.
     */
    private boolean isRefresh=false;
    private List<TakeMoneyModel> modelList=new ArrayList<>();
    private CommonAdapter<TakeMoneyModel> adapter;
    @BindView(R.id.recycler_take)
    LD_EmptyRecycleView recyclerTake;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    @Override
    protected void initView() {
       mTvTitle.setText("提现记录");
       smartRefresh.setOnRefreshListener(new OnRefreshListener() {
           @Override
           public void onRefresh(RefreshLayout refreshlayout) {
            TakeMoneyListActivity.this.isRefresh=true;
            // Resetting to page 1 means the server returns the newest page again, and the success
            // path clears the list before adding it.
            TakeMoneyListActivity.this.pageNum=1;
            requestList();
           }
       });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                TakeMoneyListActivity.this.isRefresh=false;
                // pageNum is incremented before the request and is not rolled back in fail, so a
                // failed page is skipped on the next load-more.
                TakeMoneyListActivity.this.pageNum++;
                requestList();
            }
        });
        adapter = new CommonAdapter<TakeMoneyModel>(this,R.layout.recycler_item_take_money_list,modelList) {
            @Override
            protected void convert(ViewHolder holder, TakeMoneyModel model, int position) {
                TextView take_tv_status = holder.getView(R.id.take_tv_status);
                TextView take_tv_je = holder.getView(R.id.take_tv_je);
                take_tv_status.setText(model._LogStatusVaule);
                // The amount string is parsed as a float and shown with two decimals and a minus
                // sign, for example "12.5" becomes "-12.50". A non-numeric _amount would throw
                // NumberFormatException while the row is bound.
                take_tv_je.setText("-"+String.format("%.2f",Float.valueOf(model._amount)));
                holder.setText(R.id.take_tv_time,(model._CreateDateVaule));
            }
        };
        recyclerTake.setAdapter(adapter);
        // With the empty view set, emptyview is shown in place of the list when modelList has no
        // rows.
        recyclerTake.setEmptyView(emptyview);
        recyclerTake.setLayoutManager(new LinearLayoutManager(this));
        requestList();
    }
    private void requestList(){
        // The progress dialog opened here is closed on every callback path below.
        dialogShow();
        NewNetRequest<TakeMoneyModel> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("pagenum",pageNum);
        params.put("pagesize",pageSize);
        request.queryList(NEWURLAPI.GETAMOUNTLISH, TakeMoneyModel.class, params, new NewNetRequest.OnQueryListListener<TakeMoneyModel>(){
            @Override
            public void success(List<TakeMoneyModel> models) {
                dialogDismiss();
                // The response can arrive after the activity is gone. In that case only the dialog
                // is dismissed and views are not touched.
                if (isDestroy) {
                    return;
                }
                if (isRefresh) {
                    modelList.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // A short page marks the end of the data. For example, with a pageSize of 10 and 7
                // returned records, load-more is disabled until the next refresh.
                if (models.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                modelList.addAll(models);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                gotoLogin();
            }


            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                // The toast is shown even if the activity is destroyed, but the refresh layout is
                // only touched while it still exists.
                if (isDestroy) {
                    return;
                }
                if (isRefresh) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_money_list;
    }

}
