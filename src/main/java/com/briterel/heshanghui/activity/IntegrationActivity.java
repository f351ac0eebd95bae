/*
 * Shows a points balance and a paged log of point changes, loaded only by load-more because
 * pull-to-refresh is turned off. Each request returns one model holding the balance text and a
 * page of entries. The balance is overwritten and the entries are appended to the list shared with
 * the adapter. pageNum is raised before a load-more request and lowered again on failure, while
 * reloadData repeats the request with the current page.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.ScoreLogList;
import com.briterel.heshanghui.model.ScoreLogModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegrationActivity extends BaseTitleActivity {

    @BindView(R.id.integration_jifen)
    TextView integrationJifen;
    @BindView(R.id.integration_recycler)
    RecyclerView integrationRecycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    /**
     * Last successful response, read only for its Amount and List right after it arrives.
     */
    private ScoreLogModel model;
    List<ScoreLogList> list = new ArrayList<>();
    CommonAdapter<ScoreLogList> adapter;

    @Override
    protected void initView() {
        mTvTitle.setText("我的金豆");
        // Only load-more is enabled, and nothing in this screen clears the list, so rows are only
        // ever appended.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                requestInfo();
            }
        });
        // Each row shows the source text, a signed amount chosen by log type (1 adds, 2 subtracts,
        // any other type leaves the amount text unset) and the date.
        adapter = new CommonAdapter<ScoreLogList>(this, R.layout.item_integration, list) {
            @Override
            protected void convert(ViewHolder holder, ScoreLogList integrationModel, int i) {
                holder.setText(R.id.item_integration_name, integrationModel._logfromvalue);
                if (integrationModel._logtype == 1) {
                    holder.setText(R.id.item_integration_jifen, "+" + integrationModel._score + "金豆");
                } else if (integrationModel._logtype == 2) {
                    holder.setText(R.id.item_integration_jifen, "-" + integrationModel._score + "金豆");
                }
                // If the date text cannot be turned into the yyyy-MM-dd form, the row falls back
                // to the raw text.
                try {
                    holder.setText(R.id.item_integration_date, SomeUtil.dateToStampToDate(integrationModel._createdatevalue, "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.setText(R.id.item_integration_date, integrationModel._createdatevalue);
                }
                // The divider is hidden on the last row only; rows rebound after a load recompute
                // it against the grown list.
                LinearLayout linearLayout = holder.itemView.findViewById(R.id.divider);
                if (i == list.size() - 1) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        // Item clicks and long clicks are accepted and ignored. The long click returns false, so
        // it is not consumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        integrationRecycler.setAdapter(adapter);
        integrationRecycler.setLayoutManager(new LinearLayoutManager(this));
        requestInfo();
    }

    private void requestInfo() {
        // The progress dialog is closed on each of the three callback paths.
        dialogShow();
        NewNetRequest netRequest = new NewNetRequest();
        Map<String, Object> m = new HashMap<>();
        m.put("pagenum", pageNum);
        m.put("pagesize", pageSize);
        netRequest.queryModel(NEWURLAPI.FLOWSCORELOG, ScoreLogModel.class, m, new NewNetRequest.OnQueryModelListener<ScoreLogModel>() {
            @Override
            public void success(ScoreLogModel scoreLogModel) {
                dialogDismiss();
                smartRefresh.finishLoadMore();
                // A page shorter than pageSize ends load-more for good; pageSize itself is not set
                // in this screen.
                if (scoreLogModel.List.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                model = scoreLogModel;
                // A success hides the empty view even when the page has no rows.
                integrationRecycler.setVisibility(View.VISIBLE);
                emptyview.setVisibility(View.GONE);
                integrationJifen.setText(model.Amount);
                list.addAll(model.List);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String errorMsg) {
                dialogDismiss();
                displayMessage(errorMsg);
                smartRefresh.finishLoadMore(false);
                // On failure the empty view is shown only when no rows have loaded yet; otherwise
                // the page number raised by load-more is restored.
                if (list.isEmpty()) {
                    integrationRecycler.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                } else {
                    pageNum--;
                }
            }
        });
    }

    /**
     * Repeats the request for the current pageNum without resetting it or clearing the list, so
     * the rows are appended to those already shown.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        requestInfo();
    }

    /**
     * finish runs after the base handling, so the back action closes this screen.
     */
    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration;
    }


}
