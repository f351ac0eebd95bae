/*
 * Shows the paged list of reviews for one product. Each row shows the reviewer's name, picture,
 * text and time. newInstance stores the product id, and onCreateView reads it back. initView
 * builds the adapter over listModels, asks for the first page, and hooks up pull-to-refresh (back
 * to page 1, replace the list) and load-more (next page, append). The isRefresh flag is shared by
 * the listeners and the request callbacks. It decides whether a result replaces or extends the
 * list and which finishing call the refresh layout gets. pageNum and pageSize are not declared
 * here; they come from the base class.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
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

public class EvaluateFragment extends BaseFragmentNoTitle {
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonAdapter<EvaluateListModel> adapter;
    private String productId;
    /**
     * Starts true, so the first request replaces the list and finishes as a refresh.
     */
    private boolean isRefresh = true;

    /**
     * The adapter holds this same list object, so it is changed in place and the adapter is then
     * told to redraw.
     */
    private List<EvaluateListModel> listModels = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    protected void initView() {
        adapter = new CommonAdapter<EvaluateListModel>(getContext(), R.layout.item_detail_comment, listModels) {
            @Override
            protected void convert(ViewHolder holder, EvaluateListModel item, int position) {
                holder.setText(R.id.tv_comment_detail_name, item._customername);
                holder.setText(R.id.tv_comment_detail_content, item._content);
                ImageView img = holder.getView(R.id.img_comment_detail);
                GlideImageLoader.getInstance().displayImage(EvaluateFragment.this.getContext(), item._customerpic, img, false, 3);
                holder.setText(R.id.tv_comment_detail_time, item._createdatevalue);

            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first page is requested before the listeners are attached; it uses the starting
        // isRefresh value of true.
        requestEvaluate();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                pageNum = 1;
                isRefresh = true;
                requestEvaluate();
                // Load-more is turned back on here because an earlier short page may have switched
                // the layout into its no-more-data state.
                refreshLayout1.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                pageNum++;
                isRefresh = false;
                requestEvaluate();
            }
        });
    }

    private void requestEvaluate() {
        // A progress dialog is shown for every request and is dismissed in each of the three
        // callbacks.
        dialogShow();
        NewNetRequest<EvaluateListModel> req = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("ProductID", productId);
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        req.queryList(NEWURLAPI.EVALUATE, EvaluateListModel.class, params, new NewNetRequest.OnQueryListListener<EvaluateListModel>() {
            @Override
            public void success(List<EvaluateListModel> list) {
                dialogDismiss();
                // The dialog is dismissed even after the fragment is destroyed, but no list or
                // view work happens then.
                if (isDestroy) {
                    return;
                }
                if (isRefresh) {
                    listModels.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize ends the paging. For example, with pageSize 10, a
                // page of 7 rows stops load-more. A full page of 10 still allows one more request,
                // and an empty reply to it then ends the paging.
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                listModels.addAll(list);
                // The empty view is attached on every outcome, including login and fail, after the
                // data has been updated.
                recycler.setEmptyView(emptyview);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String info) {
                recycler.setEmptyView(emptyview);
                dialogDismiss();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                gotoLogin();
            }

            @Override
            public void fail(String info) {
                // On failure the message is shown and the current list is kept.
                dialogDismiss();
                displayMessage(info);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                recycler.setEmptyView(emptyview);

            }
        });
    }

    public static EvaluateFragment newInstance(String productId) {
        EvaluateFragment evaluateFragment = new EvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        evaluateFragment.setArguments(bundle);
        return evaluateFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Expects creation through newInstance; without an arguments bundle this line throws.
        productId = bundle.getString("productId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
