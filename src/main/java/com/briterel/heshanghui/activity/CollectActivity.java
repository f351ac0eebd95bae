/*
 * Shows the user's collected products in a two-column grid with pull-to-refresh, paged load-more
 * and an edit mode for removing items. initView builds the adapter over the shared list field,
 * wires refresh and load-more listeners that set pageNum and isRefresh before calling requestData,
 * and makes the first request itself. requestData either replaces or appends the fetched page
 * depending on isRefresh, and closes load-more when a page comes back short. The right title
 * button copies an edit flag onto every loaded item, and convert reads that flag to show or hide
 * each delete icon. A confirmed delete calls requestNoCollect, which drops the entry from list
 * only after the server reports success.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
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
import com.briterel.heshanghui.model.CollectListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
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
 * 我的收藏
 */

public class CollectActivity extends BaseTitleActivity {


    @BindView(R.id.collect_recycler)
    LD_EmptyRecycleView collectRecycler;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Screen-level mode flag used only by onTvRClick to choose the next mode; convert reads each
     * item's own isEdit copy, not this field.
     */
    private boolean isEdit = false;//判断是否是编辑
    /**
     * Decides whether the next successful page replaces the list or is appended to it; it starts
     * true, so the first load from initView replaces.
     */
    private boolean isRefresh = true;
    /**
     * Backing list handed to the adapter and changed in place by both network callbacks and the
     * edit toggle, each change followed by notifyDataSetChanged so the grid redraws.
     */
    List<CollectListModel> list = new ArrayList<>();
    CommonAdapter<CollectListModel> adapter ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    protected void initView() {
        mTvTitle.setText("我的收藏");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("编辑");
        // Rows use item_good_list and draw from the same list instance, so every change to list
        // shows up once the adapter is notified.
        adapter=new CommonAdapter<CollectListModel>(this,R.layout.item_good_list,list) {
            @Override
            protected void convert(ViewHolder holder, final CollectListModel CollectListModel, final int position) {

                ImageView img = holder.itemView.findViewById(R.id.item_moment_img);
                ImageView imgDelete = holder.itemView.findViewById(R.id.item_moment_delete);
                TextView oldMoney = holder.getView(R.id.item_moment_old_money);
                // The struck-through old price is set only when _oprice is non-zero; a zero value
                // clears the text view.
                if (CollectListModel._oprice!=0){
                    oldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldMoney.getPaint().setAntiAlias(true);//抗锯齿！防止中划线有锯齿
                    oldMoney.setText("￥"+SomeUtil.killzero(CollectListModel._oprice ));
                } else {
                    oldMoney.setText("");
                }

                GlideImageLoader.getInstance().displayImage(CollectActivity.this,CollectListModel._productpic,img,false,3);
                GlideImageLoader.getInstance().displayRoundImage(CollectActivity.this,CollectListModel._productpic,6,img);
                if (CollectListModel.isEdit){
                    imgDelete.setVisibility(View.VISIBLE);
                }else {
                    imgDelete.setVisibility(View.GONE);
                }
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LD_DialogUtil.showDialog(CollectActivity.this, "提示", "确定取消收藏该商品吗？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The product id is read from list at the bound position, and the
                                // same position is passed on so the success callback removes that
                                // entry.
                                requestNoCollect(list.get(position)._productid,position);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                // Image height is half the screen width, one grid column: on a 1080 px wide screen
                // each image is 540 px tall.
                img.getLayoutParams().height = (int) (LD_SystemUtils.getScreenWidth(CollectActivity.this) / 2);
                String name;
                // Prefers _vicename and falls back to _productname when it is null, then keeps the
                // first 30 characters, so a 45-character name shows characters 0 to 29.
                if (CollectListModel._vicename != null) {
                    name = CollectListModel._vicename;
                } else {
                    name = CollectListModel._productname;
                }
                if (name.length() > 30) {
                    name = name.substring(0, 30);
                }
                holder.setText(R.id.item_moment_name,name );
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(CollectListModel._price));
                holder.setText(R.id.item_moment_sale, "销量:" + SomeUtil.newCount(CollectListModel._showcount));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap opens the product detail screen, passing the tapped item's _productid as
                // the productId extra.
                startActivity(new Intent(CollectActivity.this,ProductDetailActivity.class).putExtra("productId",list.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        collectRecycler.setAdapter(adapter);
        // The decoration is given the same span count, 2, as the GridLayoutManager set next.
        collectRecycler.addItemDecoration(new MomentGridItemDecoration(26, 2));
        collectRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, marks the response as a replacement and turns
                // load-more on again before requesting.
                pageNum = 1;
                isRefresh = true;
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and clears isRefresh so the result is appended
                // to what is already shown.
                pageNum++;
                isRefresh = false;
                requestData();
            }
        });
        requestData();
    }

    /**
     * 取消收藏
     */
    private void requestNoCollect(String proId,final int position){
        dialogShow();
        NewNetRequest<CollectListModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", proId);
        request.upLoadData(NEWURLAPI.COLLECTCANCEL, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                // On success the entry at the captured position is removed locally and the whole
                // grid is redrawn; on failure list is left unchanged.
                list.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String loginMsg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String errMsg) {
                dialogDismiss();
                displayMessage(errMsg);
            }
        });
    }

    private void requestData(){
        dialogShow();
        NewNetRequest<CollectListModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // pageNum and pageSize go into the request map under the keys pagenum and pagesize.
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.COLLECTLIST,CollectListModel.class, map, new NewNetRequest.OnQueryListListener<CollectListModel>() {
            @Override
            public void success(List<CollectListModel> list) {
                dialogDismiss();
                // Both finish calls run whichever gesture started the request, so neither the
                // refresh nor the load-more indicator is left spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (isRefresh) {
                    CollectActivity.this.list.clear();
                }
                CollectActivity.this.list.addAll(list);
                // A page shorter than pageSize counts as the last one: with a pageSize of 10, a
                // page of 7 closes load-more, while a full page of 10 leaves it open for one more
                // request.
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
                // All three outcomes end by attaching the empty view, so it is set even when the
                // request fails or needs login.
                collectRecycler.setEmptyView(emptyview);
            }

            @Override
            public void login(String loginMsg) {
                dialogDismiss();
                // A login response shows the server message, starts the login flow and ends the
                // indicators without touching list.
                displayMessage(loginMsg);
                gotoLogin();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                collectRecycler.setEmptyView(emptyview);
            }

            @Override
            public void fail(String errMsg) {
                dialogDismiss();
                // A failed request shows the error and keeps the list as it was, including on
                // load-more, where pageNum has already been advanced.
                displayMessage(errMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                collectRecycler.setEmptyView(emptyview);
            }
        });
    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        // Switches between edit and done modes, relabels the button and copies the new flag onto
        // every item currently in list; items fetched later are not touched here.
        if (isEdit){
            isEdit = false;
            mTvRight.setText("编辑");
            for (int i = 0;i < list.size();i++){
                list.get(i).isEdit = false;
            }
        }else {
            isEdit = true;
            mTvRight.setText("完成");
            for (int i = 0;i < list.size();i++){
                list.get(i).isEdit = true;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
