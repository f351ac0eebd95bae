/*
 * Shows one status tab of the order list as a paged list with pull-to-refresh and load-more. Each
 * order card holds its own product rows and the action buttons that call OrderHelper. Loading is
 * lazy: onCreateView sets isInit, and both setUserVisibleHint and initView call isCanLoadData,
 * which sends the first request only once the adapter exists and the tab is visible. requestOrder
 * shares pageNum and isRefresh with the refresh listeners to decide whether to replace or append.
 * When the list is empty, showLike loads a suggestion grid, and an OrderListRefreshEvent reloads
 * page one.
 */
package com.briterel.heshanghui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.activity.OrderDetailActivity;
import com.briterel.heshanghui.activity.OrderHelper;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.OrderListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.LikeProductModel;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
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
 * 我的订单里的一页: 按状态列出订单 (0 全部, 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 已完成).
 * 没有订单时显示空视图和"猜你喜欢".
 */
public class OrderFragment extends BaseFragment {
    @BindView(R.id.orderlist_list)
    LD_EmptyRecycleView orderlistList;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    LinearLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.likeview)
    LinearLayout likeview;
    @BindView(R.id.shocartSuggestView)
    NestedScrollView shocartSuggestView;
    @BindView(R.id.shocartsuggest_recycle)
    RecyclerView recyclerSuggestion;

    /**
     * Sent to the server as OrderStatus; read from the arguments before the view is built.
     */
    private int status;
    /**
     * The lists are final and shared with their adapters, so they are cleared and refilled in
     * place rather than replaced.
     */
    private final List<OrderListModel> orderList = new ArrayList<>();
    private CommonAdapter<OrderListModel> adapter;
    private final List<LikeProductModel> likeList = new ArrayList<>();
    private CommonAdapter<LikeProductModel> likeAdapter;
    /**
     * True when the next response replaces the list (refresh); false when it is appended (load
     * more).
     */
    private boolean isRefresh = true;

    /**
     * 视图建好后为 true, 之前的可见回调不加载
     */
    protected boolean isInit = false;
    /**
     * 第一次可见时加载过后为 true
     */
    protected boolean isLoad = false;

    /**
     * status 存在参数里, onCreateView 读回
     */
    public static OrderFragment newInstance(int status) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isInit is set and status is read before super.onCreateView, because the isCanLoadData
        // call inside initView needs both; without arguments, status defaults to 0 (all).
        isInit = true;
        status = getArguments() == null ? 0 : getArguments().getInt("status");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; isCanLoadData then returns early, and
        // initView tries again later.
        isCanLoadData();
    }

    @Override
    protected void initView() {
        // 页面放在我的订单的标签下, 自己的标题栏不显示
        mRlTitleBar.setVisibility(View.GONE);
        emptyTitle.setText("暂无订单");
        adapter = new CommonAdapter<OrderListModel>(getActivity(), R.layout.recycleitem_order, orderList) {
            @Override
            protected void convert(ViewHolder holder, final OrderListModel model, int position) {
                holder.setText(R.id.item_tv_storename, model._businessname);
                ImageView logo = holder.getView(R.id.item_img_storelogo);
                GlideImageLoader.getInstance().displayRoundImage(getActivity(), model._logpic, 3, logo);
                holder.setText(R.id.orderitem_state, OrderHelper.statusText(model));
                // Paid amount is shown with two decimals; for example, 12.5 becomes ￥12.50.
                holder.setText(R.id.orderitem_total, "共" + OrderHelper.count(model) + "件商品  实付:" + String.format("￥%.2f", model._payamount));

                RecyclerView rv = holder.getView(R.id.orderitem_products);
                // Vertical scrolling is turned off on the nested product list, so scrolling is
                // left to the enclosing layout.
                rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A fresh product adapter is made on every bind, because the rows belong to this
                // card's order.
                rv.setAdapter(createProductAdapter(model));

                TextView tvCancel = holder.getView(R.id.orderitem_cancel);
                TextView tvPay = holder.getView(R.id.orderitem_pay);
                TextView tvLook = holder.getView(R.id.orderitem_look);
                TextView tvAccept = holder.getView(R.id.orderitem_accept);
                // Buttons by status: awaiting payment shows cancel and pay, and awaiting receipt
                // shows view and accept. Awaiting evaluation and finished show view only, and any
                // other status shows none.
                int s = model._orderstatus;
                tvCancel.setVisibility(s == OrderHelper.STATUS_PAY ? View.VISIBLE : View.GONE);
                tvPay.setVisibility(s == OrderHelper.STATUS_PAY ? View.VISIBLE : View.GONE);
                tvLook.setVisibility(s == OrderHelper.STATUS_RECEIVE || s == OrderHelper.STATUS_EVALUATE || s == OrderHelper.STATUS_FINISH ? View.VISIBLE : View.GONE);
                tvAccept.setVisibility(s == OrderHelper.STATUS_RECEIVE ? View.VISIBLE : View.GONE);
                // The OrderHelper calls take the order id as a string; the shared callback lets
                // them use this fragment's dialog, toast and login helpers.
                final String orderId = String.valueOf(model._orderid);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderHelper.cancel(getActivity(), orderId, callback);
                    }
                });
                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderHelper.pay(getActivity(), model);
                    }
                });
                tvLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderHelper.look(getActivity(), model);
                    }
                });
                tvAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderHelper.accept(getActivity(), orderId, callback);
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes orderList directly, because the adapter was built on that same
                // list.
                openDetail(orderList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The outer list does not scroll itself either; scrolling is left to the enclosing layout.
        orderlistList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        orderlistList.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, replaces the list, and turns load-more back on in
                // case a short last page turned it off.
                pageNum = 1;
                isRefresh = true;
                requestOrder();
                refreshlayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more asks for the next page and appends it; if the request fails,
                // requestOrder steps pageNum back.
                pageNum++;
                isRefresh = false;
                requestOrder();
            }
        });
        initLikeList();
        // Tries the first load here in case the tab became visible before the view existed.
        isCanLoadData();
    }

    private void openDetail(OrderListModel model) {
        startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderID", String.valueOf(model._orderid)));
    }

    /**
     * 订单里的商品行; 待评价和已完成的订单每行有评价按钮
     */
    private CommonAdapter<OrderDetailModel> createProductAdapter(final OrderListModel order) {
        // A null detail list becomes an empty one, so the adapter always has a list to show.
        List<OrderDetailModel> lines = order.OrderDetail == null ? new ArrayList<OrderDetailModel>() : order.OrderDetail;
        CommonAdapter<OrderDetailModel> lineAdapter = new CommonAdapter<OrderDetailModel>(getActivity(), R.layout.recycleitem_order_product, lines) {
            @Override
            protected void convert(ViewHolder holder, final OrderDetailModel item, int position) {
                bindOrderProduct(getActivity(), holder, order, item);
            }
        };
        // Tapping any product row opens the whole order, not the product.
        lineAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                openDetail(order);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return lineAdapter;
    }

    /**
     * 填一行订单商品 (recycleitem_order_product), 列表和详情共用
     */
    public static void bindOrderProduct(final Context context, ViewHolder holder, final OrderListModel order, final OrderDetailModel item) {
        holder.setText(R.id.orderitem_proName, item._productname);
        holder.setText(R.id.orderitem_proMessage, item._skuname);
        holder.setText(R.id.orderitem_proPrice, String.format("￥%.2f", item._price));
        holder.setText(R.id.orderitem_proCount, "X" + item._qty);
        ImageView image = holder.getView(R.id.orderitem_proImage);
        GlideImageLoader.getInstance().displayRoundImage(context, item._productpic, 4, image);
        TextView evaluate = holder.getView(R.id.orderitem_evaluate);
        boolean evaluated = OrderHelper.isEvaluated(item);
        // 已评价但没带评价内容时无可查看, 不显示按钮
        boolean noContent = item._isevaluate == 1 && !evaluated;
        // The evaluate button is shown for orders awaiting evaluation, labelled 评价 or 查看评价, and
        // for finished orders only if the item was evaluated. An item whose _isevaluate is 1 but
        // which has no content never shows it; for example, a finished order that was never
        // evaluated hides the button.
        if (!noContent && (order._orderstatus == OrderHelper.STATUS_EVALUATE || (order._orderstatus == OrderHelper.STATUS_FINISH && evaluated))) {
            evaluate.setVisibility(View.VISIBLE);
            evaluate.setText(evaluated ? "查看评价" : "评价");
            evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderHelper.evaluate(context, order, item);
                }
            });
        } else {
            evaluate.setVisibility(View.GONE);
            // Holders are reused, so the listener is cleared here; otherwise a recycled row would
            // keep the previous item's handler.
            evaluate.setOnClickListener(null);
        }
    }

    /**
     * One shared bridge from OrderHelper to this fragment's base helpers, used by the cancel and
     * accept buttons on every card.
     */
    private final OrderHelper.Callback callback = new OrderHelper.Callback() {
        @Override
        public void dialogShow() {
            OrderFragment.this.dialogShow();
        }

        @Override
        public void dialogDismiss() {
            OrderFragment.this.dialogDismiss();
        }

        @Override
        public void displayMessage(String msg) {
            OrderFragment.this.displayMessage(msg);
        }

        @Override
        public void gotoLogin() {
            OrderFragment.this.gotoLogin();
        }
    };

    /**
     * 视图建好且页面可见时只加载一次; 之后靠下拉刷新和 OrderListRefreshEvent
     */
    private void isCanLoadData() {
        // Returns until initView has created the adapter, and after the first load isLoad blocks
        // any repeat.
        if (!isInit || isLoad || adapter == null) {
            return;
        }
        if (getUserVisibleHint()) {
            requestOrder();
            // isLoad is set when the request is sent, not when it succeeds, so a failed first load
            // is not retried by visibility changes; pull-to-refresh is the way to retry.
            isLoad = true;
        }
    }

    private void requestOrder() {
        // Every outcome below dismisses this dialog before checking isDestroy.
        dialogShow();
        NewNetRequest<OrderListModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("OrderStatus", status);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.ORDERLIST, OrderListModel.class, map, new NewNetRequest.OnQueryListListener<OrderListModel>() {
            @Override
            public void success(List<OrderListModel> data) {
                dialogDismiss();
                if (isDestroy) return;
                // On refresh, the old rows are cleared before the new page is added; on load more,
                // the rows are appended.
                if (isRefresh) {
                    orderList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // With pageSize 10, a page of 7 rows closes load-more, while a full page of 10
                // leaves it open.
                if (data.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                orderList.addAll(data);
                // The empty view is set on every outcome, so an empty list shows the placeholder
                // after success, the login callback or failure alike.
                orderlistList.setEmptyView(emptyview);
                adapter.notifyDataSetChanged();
                showLike();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                orderlistList.setEmptyView(emptyview);
                showLike();
                // The login callback ends both loading states, shows the empty state and
                // suggestions, and then opens the login page.
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                // The message is shown even after the view is gone, because displayMessage only
                // needs the activity.
                displayMessage(message);
                if (isDestroy) return;
                // A failed load more undoes its pageNum++; for example, if page 2 fails, pageNum
                // goes back to 1, and the next load more asks for page 2 again.
                if (!isRefresh) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                orderlistList.setEmptyView(emptyview);
                showLike();
            }
        });
    }

    /**
     * "猜你喜欢"只在没有订单时显示, 第一次显示时加载
     */
    private void showLike() {
        // Suggestions are fetched the first time the orders come back empty, and later empty
        // results reuse likeList. If a fetch returned nothing, each later empty result asks again.
        if (orderList.isEmpty()) {
            if (likeList.isEmpty()) {
                requestLike();
            } else {
                likeview.setVisibility(View.VISIBLE);
            }
        } else {
            likeview.setVisibility(View.GONE);
        }
    }

    private void initLikeList() {
        // The grid starts hidden and is shown only by showLike or by the suggestion response.
        likeview.setVisibility(View.GONE);
        likeAdapter = new CommonAdapter<LikeProductModel>(getActivity(), R.layout.item_home_hot_goods, likeList) {
            @Override
            protected void convert(ViewHolder holder, LikeProductModel apiModel, int position) {
                ImageView imageView = holder.getView(R.id.item_moment_img);
                ImageView newimage = holder.getView(R.id.item_new_img);
                ImageView killimage = holder.getView(R.id.item_kill_img);
                ImageView tabs = holder.getView(R.id.good_tabs);
                ImageView tabs1 = holder.getView(R.id.good_tabs1);
                // At most the first two activity tags get images; any further tags are ignored.
                if (apiModel._activitytags != null && !apiModel._activitytags.isEmpty()) {
                    tabs.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(getActivity(), apiModel._activitytags.get(0)._picpath, tabs, false, -1);
                    if (apiModel._activitytags.size() >= 2) {
                        tabs1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(getActivity(), apiModel._activitytags.get(1)._picpath, tabs1, false, -1);
                    } else {
                        tabs1.setVisibility(View.GONE);
                    }
                } else {
                    tabs.setVisibility(View.GONE);
                    tabs1.setVisibility(View.GONE);
                }
                killimage.setVisibility(apiModel._isseckill == 1 ? View.VISIBLE : View.GONE);
                newimage.setVisibility(apiModel._newcustomer == 1 ? View.VISIBLE : View.GONE);
                GlideImageLoader.getInstance().displayRoundImage(getActivity(), apiModel._picpath, 6, imageView);
                // A square of half the screen width minus 44; for example, a width of 1080 gives
                // 496 by 496.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                TextView oPrice = holder.getView(R.id.item_moment_old_money);
                // The original price is struck through only when it is non-zero; zero shows an
                // empty text.
                if (apiModel._oprice != 0.0) {
                    oPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oPrice.getPaint().setAntiAlias(true);
                    oPrice.setText("￥" + SomeUtil.killzero(apiModel._oprice));
                } else {
                    oPrice.setText("");
                }
                String name = apiModel._vicename == null ? "" : apiModel._vicename;
                // The subtitle is cut to its first 30 characters; a null subtitle shows as empty.
                if (name.length() > 30) {
                    name = name.substring(0, 30);
                }
                holder.setText(R.id.item_moment_name, name);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(apiModel._price));
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(apiModel._showcount));
            }
        };
        likeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                startActivity(new Intent(getActivity(), ProductDetailActivity.class)
                        .putExtra("productId", likeList.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerSuggestion.setAdapter(likeAdapter);
        recyclerSuggestion.addItemDecoration(new MomentGridItemDecoration(16, 2));
        // A two-column grid with its own scrolling off, so scrolling is left to the enclosing
        // layout.
        recyclerSuggestion.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * 猜你喜欢 (liketype 3 = 订单)
     */
    private void requestLike() {
        NewNetRequest<LikeProductModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", 1);
        // Always asks for the first ten suggestions; there is no paging here.
        map.put("pagesize", 10);
        map.put("liketype", 3);
        request.queryList(NEWURLAPI.LIKEPRODUCTLIST, LikeProductModel.class, map, new NewNetRequest.OnQueryListListener<LikeProductModel>() {
            @Override
            public void success(List<LikeProductModel> data) {
                if (isDestroy) return;
                likeList.clear();
                likeList.addAll(data);
                likeAdapter.notifyDataSetChanged();
                // Visibility is checked against orderList again, because a refresh may have filled
                // the orders while this request was in flight.
                likeview.setVisibility(orderList.isEmpty() && !likeList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // Login and failure responses are ignored, so the grid stays hidden and the next empty
            // order result asks again.
            @Override
            public void login(String message) {
            }

            @Override
            public void fail(String message) {
            }
        });
    }

    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        // 取消、付款、收货、评价后重新加载第一页 (只在已经加载过的页)
        if (baseEvent instanceof OrderListRefreshEvent && isLoad && !isDestroy) {
            pageNum = 1;
            isRefresh = true;
            // Reopens load-more that a short page may have closed, as the refresh listener does
            // with setEnableLoadMore.
            refreshLayout.setNoMoreData(false);
            requestOrder();
        }
    }
}
