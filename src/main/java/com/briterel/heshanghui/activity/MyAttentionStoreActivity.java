/*
 * Shows the stores the user follows as a paged, pull-to-refresh list, where each row carries the
 * store logo, the store name and a three-column grid of its products. initView wires the refresh
 * and load-more gestures, then initData builds the adapter and fires the first request. Every
 * fetch goes through requestData, whose callback reads the shared isRefresh and pageNum to decide
 * whether to replace or append rows and when paging ends. The title-bar right button flips edit
 * mode, which reveals a delete icon on each row. Tapping that icon calls doCollection, posts a
 * StoreCollectionEvent and reloads from page 1.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.StoreCollectionEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.GridSpacingItemDecoration;
import com.briterel.heshanghui.itemdecoration.RecyclerViewDivider;
import com.briterel.heshanghui.model.MyBusinessList;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * des:我的 关注的店铺
 */
public class MyAttentionStoreActivity extends BaseTitleActivity {
    @BindView(R.id.titlebar_img_kefu)
    ImageView titlebarImgKefu;
    @BindView(R.id.attention_recycler)
    LD_EmptyRecycleView attentionRecycler;
    @BindView(R.id.attention_smartRefresh)
    SmartRefreshLayout attentionSmartRefresh;
    @BindView(R.id.attention_tv_count)
    TextView attentionTvCount;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    /**
     * Set by whichever gesture or action starts a request and read in that request's callback to
     * choose between replacing the list and appending to it, so it reflects only the most recently
     * started request.
     */
    private boolean isRefresh = false;
    /**
     * Edit mode: while true, each bound row shows its delete icon. It is changed only by the right
     * title button.
     */
    private boolean isEdit = false;

    /**
     * The same list object is handed to the adapter and is only changed in place (clear, addAll),
     * never reassigned.
     */
    List<MyBusinessList> data = new ArrayList<>();
    CommonAdapter<MyBusinessList> adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention_store;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("关注店铺");
        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.VISIBLE);
        attentionSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and re-enables load more, which
                // finishLoadMoreWithNoMoreData may have switched off after a short last page.
                pageNum = 1;
                isRefresh = true;
                requestData();
                refreshlayout.setEnableLoadMore(true);
            }
        });
        attentionSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request, and it is rolled back if the
                // request fails.
                ++pageNum;
                isRefresh = false;
                requestData();
            }
        });
        initData();
    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        // Each item's isedit is set to match the activity flag, but row binding reads isEdit
        // itself; the full notify rebinds every row so the delete icons appear or vanish together.
        isEdit = !isEdit;
        if (isEdit) {
            mTvRight.setText("完成");
        } else {
            mTvRight.setText("编辑");
        }
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isedit = isEdit;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void requestData() {
        // Sends pagenum and pagesize to the store-list endpoint; every callback branch dismisses
        // the loading dialog shown here.
        dialogShow();
        NewNetRequest<MyBusinessList> myAttentionNewNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        myAttentionNewNetRequest.queryList(NEWURLAPI.MYBUSINESSLIST, MyBusinessList.class, params, new NewNetRequest.OnQueryListListener<MyBusinessList>() {
            @Override
            public void success(List<MyBusinessList> mdata) {
                dialogDismiss();
                // Skips all view work once the activity is being torn down; the dialog is
                // dismissed before this check.
                if (isDestroy) {
                    return;
                }
                if (isRefresh) {
                    data.clear();
                    attentionSmartRefresh.finishRefresh();
                } else {
                    attentionSmartRefresh.finishLoadMore();
                }
                // A page shorter than pageSize is treated as the last one. With pageSize 10, a
                // reply of 7 stores stops further load-more, while a full page of 10 leaves it on,
                // so one more request that returns nothing may follow.
                if (mdata.size() < pageSize) {
                    attentionSmartRefresh.finishLoadMoreWithNoMoreData();
                }
                if (data != null) {
                    data.addAll(mdata);
                    // The count is the total of rows loaded so far across all pages, not just this
                    // page.
                    attentionTvCount.setText("共关注" + data.size() + "个店铺");
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void login(String error) {
                displayMessage(error);
                dialogDismiss();
                // A login-required reply sends the user to the login screen and leaves the refresh
                // or load-more state as it is.
                gotoLogin();
            }

            @Override
            public void fail(String error) {
                displayMessage(error);
                dialogDismiss();
                if (isDestroy) {
                    return;
                }
                // Only the gesture that started the request is finished, with false so it ends as
                // a failure; the rollback never takes pageNum below 1.
                if (isRefresh) {
                    attentionSmartRefresh.finishRefresh(false);
                } else {
                    attentionSmartRefresh.finishLoadMore(false);
                    if (pageNum > 1) {
                        --pageNum;
                    }
                }
            }
        });
    }

    private void initData() {
        adapter = new CommonAdapter<MyBusinessList>(this, R.layout.recycleritem_myattention, data)  {
            @Override
            protected void convert(ViewHolder holder, final MyBusinessList myBusinessList, final int position1) {
                CircleImageView img = holder.getView(R.id.item_img_storelogo);
                GlideImageLoader.getInstance().displayImage(MyAttentionStoreActivity.this, myBusinessList._logpic, img, false,3);
                holder.setText(R.id.item_store_name, myBusinessList._businessname);
                // The delete handler captures the row position at bind time and passes through the
                // dontDoTwiceIntent throttle before doCollection runs.
                ImageView delete = holder.getView(R.id.item_tv_delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dontDoTwiceIntent(position1);
                    }
                });
                if (isEdit) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }
                // Rows are recycled, so both branches touch the nested grid: a store with products
                // gets a new adapter on each bind, and a store without them clears the adapter so
                // the previous store's products do not linger.
                if (myBusinessList._productlist != null && myBusinessList._productlist.size() > 0) {
                    RecyclerView productRecycler = holder.getView(R.id.item_recyclerview);
                    CommonAdapter<ProductList> productAdapter = new CommonAdapter<ProductList>(MyAttentionStoreActivity.this, R.layout.recycler_product_item, myBusinessList._productlist) {
                        @Override
                        protected void convert(ViewHolder holder, ProductList entity, int i) {
                            ImageView img = holder.getView(R.id.item_img_product);
                            // Each product image is made square at a quarter of the screen width
                            // (2/8); on a screen 1080 px wide that gives 270 px per side.
                            img.getLayoutParams().height = LD_SystemUtils.getScreenWidth(MyAttentionStoreActivity.this) * 2 / 8;
                            img.getLayoutParams().width = LD_SystemUtils.getScreenWidth(MyAttentionStoreActivity.this) * 2 / 8;
                            GlideImageLoader.getInstance().displayRoundImage(MyAttentionStoreActivity.this, entity._picpath, 6, img);
                        }
                    };
                    productRecycler.setAdapter(productAdapter);
                    //添加分割线
                    productRecycler.setLayoutManager(new GridLayoutManager(MyAttentionStoreActivity.this, 3));
                    // The spacing decoration is added only on the first bind of this view; a
                    // recycled row already has one, and adding another would stack the spacing.
                    if (productRecycler.getItemDecorationCount() == 0)
                        productRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 2, true));
                    productAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The click position indexes this store's own product list, not the
                            // outer store list.
                            startActivity(new Intent(MyAttentionStoreActivity.this, ProductDetailActivity.class)
                                    .putExtra("productId", myBusinessList._productlist.get(position)._productid));
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    RecyclerView productRecycler = holder.getView(R.id.item_recyclerview);
                    productRecycler.setAdapter(null);
                }
            }
        };
        attentionRecycler.setAdapter(adapter);
        attentionRecycler.setLayoutManager(new LinearLayoutManager(this));
        //设置空布局
        attentionRecycler.setEmptyView(emptyview);
        //设置分割线
        attentionRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.px24), R.color.gray_background));

        // Opening a store passes its id and name, and isFastDoubleClick keeps a quick double tap
        // from launching it twice.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //去店铺
                if (!SomeUtil.isFastDoubleClick()) {
                    startActivity(new Intent(MyAttentionStoreActivity.this, StoreActivity.class)
                            .putExtra("StoreID", data.get(position)._businessid)
                            .putExtra("businessName",data.get(position)._businessname));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The first page is requested only after the adapter is attached; isRefresh is still false
        // here, so the reply is appended to the empty list and finishLoadMore is called.
        requestData();
    }

    /**
     * Time in ms of the last accepted delete tap; because it starts at 0, the first tap always
     * passes.
     */
    private long firstTime = 0;

    private void dontDoTwiceIntent(int pos) {
        long time = System.currentTimeMillis();
        long timeD = time - firstTime;
        // Taps within 700 ms of the last accepted one are dropped. After a tap accepted at t, a
        // tap at t+500 is ignored, while one at t+800 proceeds and restarts the window.
        if (timeD > 700) {
            firstTime = time;
            doCollection(pos);
        }
    }

    private void doCollection(int pos) {
        NewNetRequest<MyBusinessList> myAttentionNewNetRequest = new NewNetRequest<>();
        Map params = new HashMap();
        params.put("BusinessID", data.get(pos)._businessid);
        // CustomerID falls back to 0 when no login model is held.
        params.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        // On success the reply text is shown as the message, and a StoreCollectionEvent is posted
        // for any subscribers.
        myAttentionNewNetRequest.queryString(NEWURLAPI.FANS, params, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String res) {
                displayMessage(res);
                EventBus.getDefault().post(new StoreCollectionEvent());
                // The list is emptied and reloaded from page 1 as a refresh.
                data.clear();
                pageNum = 1;
                isRefresh = true;
                requestData();
                // Load more is switched back on, since it may have been disabled before the list
                // was reloaded.
                attentionSmartRefresh.setEnableLoadMore(true);
            }

            @Override
            public void login(String error) {
                displayMessage(error);
                gotoLogin();
            }

            @Override
            public void fail(String error) {
                displayMessage(error);
            }
        });
    }
}
