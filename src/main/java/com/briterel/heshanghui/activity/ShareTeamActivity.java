/*
 * Shows a paged list of team members, fifteen per page, with a header of total people and total
 * orders, loaded from NEWURLAPI.GETSUBPERSON. initView sets the page size and the pull-to-refresh
 * and load-more handlers, then initData builds the adapter over teamList and fires the first
 * request. Every request goes through requestData. Its callbacks read isRefresh to choose between
 * replacing and appending, and to pick which finish call the refresh layout gets. pageNum and
 * pageSize are inherited fields shared by both paths.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.itemdecoration.RecyclerViewDivider;
import com.briterel.heshanghui.model.ShareTeamList;
import com.briterel.heshanghui.model.ShareTeamModel;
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
 * 我的团队: paged list of team members with their order counts and profit.
 */
public class ShareTeamActivity extends BaseTitleActivity {


    @BindView(R.id.share_team_tv_pnumbers)
    TextView shareTeamTvPnumbers;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.share_team_tv_dcounts)
    TextView shareTeamTvDcounts;
    @BindView(R.id.recycler_share)
    LD_EmptyRecycleView recyclerShare;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    private CommonAdapter<ShareTeamList> adapter;
    /**
     * The success callback clears this list on refresh, appends each page's members to it, and
     * then calls notifyDataSetChanged on the adapter built over it.
     */
    private List<ShareTeamList> teamList = new ArrayList<>();
    /**
     * Set true by pull-to-refresh and false by load-more. It is still false for the first load
     * from initData, so that page is appended and closed with finishLoadMore.
     */
    private boolean isRefresh = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_team;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的团队");
        // Must be set before initData's first request, which sends it as pagesize and compares the
        // returned count against it.
        pageSize=15;
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Refresh restarts from page 1, but the list is cleared only once the response
                // arrives, so a failed refresh keeps the old rows.
                pageNum = 1;
                requestData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // pageNum is advanced before the request, and fail undoes it: if page 3 fails it
                // goes back to 2, and the next load-more asks for 3 again.
                pageNum++;
                requestData();
            }
        });
        initData();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();

    }

    @OnClick({R.id.share_team_tv_pnumbers, R.id.share_team_tv_dcounts,  R.id.team_tv_next})
    public void onViewClicked(View view) {

        if (view.getId() ==  R.id.team_tv_next) {

            // The held main activity is switched to its first fragment and home state, and
            // MainActivity is then started whether or not that reference existed.
            if (BaseApplication.mainActivity != null) {
                MainActivity mainActivity = (MainActivity) BaseApplication.mainActivity;
                mainActivity.changeFragment(0);
                mainActivity.setHome();
            }
            startActivity(new Intent(ShareTeamActivity.this, MainActivity.class));
        }
    }


    private void initData() {
        adapter = new CommonAdapter<ShareTeamList>(this, R.layout.recycler_item_share_team, teamList) {
            @Override
            protected void convert(ViewHolder holder, ShareTeamList item, int position) {
                ImageView imageView = holder.getView(R.id.item_team_star);
                // INVISIBLE rather than GONE keeps the star's space, so names line up across rows
                // with and without orders.
                if(item.OrderCount==0){
                    imageView.setVisibility(View.INVISIBLE);
                }else{
                    imageView.setVisibility(View.VISIBLE);
                }
                // Concatenating with "" turns the numeric fields into strings, so setText receives
                // text rather than an int.
                holder.setText(R.id.item_team_name,""+item.Name);
                holder.setText(R.id.item_team_count,""+item.OrderCount);
                holder.setText(R.id.item_team_income,""+item.Profit+"元");
            }
        };
        recyclerShare.setLayoutManager(new LinearLayoutManager(this));
        recyclerShare.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        recyclerShare.setEmptyView(emptyview);
        recyclerShare.setAdapter(adapter);
        requestData();

    }

    private void requestData() {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("pagenum", pageNum);
        params.put("pagesize",pageSize);
        request.queryModel(NEWURLAPI.GETSUBPERSON, ShareTeamModel.class, params, new NewNetRequest.OnQueryModelListener<ShareTeamModel>() {
            @Override
            public void success(ShareTeamModel shareTeamModel) {
                // The response can arrive after the activity is destroyed, and then the views are
                // left untouched.
                if (isDestroy) {
                    return;
                }
                if(isRefresh){
                    smartRefresh.finishRefresh();
                    teamList.clear();
                }else{
                    smartRefresh.finishLoadMore();
                }
                if (shareTeamModel != null) {
                    // A short page ends paging: with pageSize 15, a page of 9 calls
                    // finishLoadMoreWithNoMoreData. A full page of 15 leaves load-more on, so an
                    // exactly full last page takes one more request, which returns 0 and then
                    // stops paging.
                    if(shareTeamModel.SubPersonList!=null&&shareTeamModel.SubPersonList.size()<pageSize){
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                    shareTeamTvPnumbers.setText("累计" + shareTeamModel.PeopleNum + "人");
                    shareTeamTvDcounts.setText("订单" + shareTeamModel.TotalOrderCount + "单");
                    if (shareTeamModel.SubPersonList != null) {
                        teamList.addAll(shareTeamModel.SubPersonList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null model disables load-more and shows zero counts, and the list is left
                    // as it is; on a refresh it has already been cleared above.
                    smartRefresh.setEnableLoadMore(false);
                    shareTeamTvPnumbers.setText("累计0人");
                    shareTeamTvDcounts.setText("订单0单");
                }
            }

            @Override
            public void login(String msg) {
                // The login path only dismisses a dialog and reports the message; the refresh or
                // load-more spinner is not finished here.
                dialogDismiss();
                gotoLogin();
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                // The message is shown even after destroy; only the refresh-layout calls are
                // skipped.
                displayMessage(msg);
                dialogDismiss();
                if (isDestroy) {
                    return;
                }
                if (isRefresh) {
                    smartRefresh.finishRefresh(false);
                } else {
                    // Undoes the increment from onLoadMore, and finishLoadMore(false) tells the
                    // layout the load failed.
                    pageNum--;
                    smartRefresh.finishLoadMore(false);
                }
            }
        });

    }


}
