/*
 * Shows the reviews of one product as a paged list with pull-to-refresh and load-more. The product
 * ID arrives as the "productId" extra, and requestEvaluate fetches page pageNum of size pageSize.
 * The isRefresh flag, set by whichever action started the call, tells the shared callback whether
 * to replace or append the list and which spinner to stop. The empty view is attached after each
 * response, whether it succeeded, failed or needed a login.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.EvaluateListModel;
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

public class EvaluateListActivity extends BaseTitleActivity {
    private String productId;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonAdapter<EvaluateListModel> adapter;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; the callbacks of the
     * latest request read it.
     */
    private boolean isRefresh = true;
    /**
     * Backing list shared with the adapter; it changes only in the success callback, just before
     * notifyDataSetChanged.
     */
    private List<EvaluateListModel> listModels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("评论");
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        productId = getIntent().getStringExtra("productId");
        adapter = new CommonAdapter<EvaluateListModel>(this, R.layout.item_detail_comment, listModels) {
            @Override
            protected void convert(ViewHolder holder, EvaluateListModel evaluateListModel, int i) {
                holder.setText(R.id.tv_comment_detail_name, evaluateListModel._customername);
                holder.setText(R.id.tv_comment_detail_content, evaluateListModel._content);
                ImageView view = holder.getView(R.id.img_comment_detail);
                GlideImageLoader.getInstance().displayImage(EvaluateListActivity.this, evaluateListModel._customerpic, view, false, 3);
                holder.setText(R.id.tv_comment_detail_time, evaluateListModel._createdatevalue);
            }
        };
        // The first load runs with isRefresh still true, so its result replaces the list and
        // finishes the refresh state.
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        //请求
        requestEvaluate();
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshLayout) {

                // A refresh restarts at page 1 and re-enables load-more, which a short earlier
                // page may have switched off.
                pageNum = 1;
                isRefresh = true;
                requestEvaluate();
                refreshLayout.setEnableLoadMore(true);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( RefreshLayout refreshLayout) {

                // Load-more asks for the next page, and its items are appended to the list.
                pageNum++;
                isRefresh = false;
                requestEvaluate();

            }
        });
    }

    private void requestEvaluate(){
        dialogShow();
        NewNetRequest<EvaluateListModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.EVALUATE, EvaluateListModel.class, map, new NewNetRequest.OnQueryListListener<EvaluateListModel>() {
            @Override
            public void success(List<EvaluateListModel> list) {
                dialogDismiss();
                // A refresh clears the old items before adding the new page; load-more keeps them.
                if (isRefresh) {
                    listModels.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize is taken as the last one and stops further
                // load-more, for example 3 items when pageSize is 10. A full page leaves load-more
                // on, so an exactly full final page costs one more request that returns nothing.
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                listModels.addAll(list);

                // The empty view is attached here rather than at setup, so it is in place once the
                // list has been filled or left empty.
                recycler.setEmptyView(emptyview);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                recycler.setEmptyView(emptyview);
                dialogDismiss();
                gotoLogin();
            }

            // On failure the refresh or load-more spinner is finished here as well.
            @Override
            public void fail(String msg) {
                dialogDismiss();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                displayMessage(msg);
                recycler.setEmptyView(emptyview);

            }
        });
    }
}
