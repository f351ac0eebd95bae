/*
 * Drives a shopping cart screen for whichever host supplies the views. init wires the store list,
 * pull-to-refresh, the empty-view login shortcut and a two-column suggestion grid, then requests
 * the cart and the suggestions. Cart data lives in storeList (stores, each with a CartList of
 * items). selectedIds holds the checked cart ids across reloads, so a requestCart keeps the user's
 * selection. Checkbox changes go through setSelected and then refreshSelection, which redraws and
 * recomputes total, checkout count and select-all; quantity edits call refreshSelection too. buy
 * turns the checked items into a JSON body and opens order confirmation with the server's reply.
 */
package com.briterel.heshanghui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.activity.OrderConfirmActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.CartProductModel;
import com.briterel.heshanghui.model.LikeProductModel;
import com.briterel.heshanghui.model.OrderConfirmModel;
import com.briterel.heshanghui.model.ShopCartModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车页面的逻辑, 由 ShopCartFragment (首页第三个标签) 和 ShopCartActivity (商品详情进入) 共用:
 * 按店铺分组的列表、勾选、数量、删除、全选、合计、结算, 以及空车时的"猜你喜欢".
 */
public class ShopCartHelper {

    /**
     * 宿主页面提供的能力 (两者的基类都有这些方法)
     */
    public interface Host {
        void dialogShow();

        void dialogDismiss();

        void displayMessage(String msg);

        /**
         * Called when an edit, delete or checkout reports that login is needed, and from the empty
         * view when nobody is logged in.
         */
        void gotoLogin();

        /**
         * 页面视图已销毁时为 true, 异步回调不再碰视图
         */
        boolean isViewGone();
    }

    private final Context context;
    private final Host host;
    /**
     * These views belong to the host's layout; the helper only keeps references and sets their
     * contents, visibility and listeners.
     */
    private final TextView shopcartBuy;
    private final TextView shopcartMoney;
    private final TextView shopcartSelectAll;
    private final RelativeLayout shopcartBottomview;
    private final LD_EmptyRecycleView shopcartProductlist;
    private final LinearLayout emptyview;
    private final LinearLayout shopcartLikeview;
    private final RecyclerView recyclerSuggestion;
    private final SmartRefreshLayout refreshLayout;

    /**
     * Refilled by requestCart; a successful load adds only stores whose CartList is non-empty.
     */
    private final List<ShopCartModel> storeList = new ArrayList<>();
    /**
     * Created in init; refreshSelection notifies it, so init must run before any selection change
     * or cart callback.
     */
    private CommonAdapter<ShopCartModel> storeAdapter;
    /**
     * Backs the suggestion grid and is replaced as a whole by each requestLike success.
     */
    private final List<LikeProductModel> likeList = new ArrayList<>();
    private CommonAdapter<LikeProductModel> likeAdapter;
    /**
     * 勾选的购物车 id; 重新加载后按它恢复勾选
     */
    private final Set<String> selectedIds = new HashSet<>();

    /**
     * Only stores references; nothing is wired or requested until init is called.
     */
    public ShopCartHelper(Context context, Host host, TextView shopcartBuy, TextView shopcartMoney, TextView shopcartSelectAll,
                          RelativeLayout shopcartBottomview, LD_EmptyRecycleView shopcartProductlist, LinearLayout emptyview,
                          LinearLayout shopcartLikeview, RecyclerView recyclerSuggestion,
                          SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.host = host;
        this.shopcartBuy = shopcartBuy;
        this.shopcartMoney = shopcartMoney;
        this.shopcartSelectAll = shopcartSelectAll;
        this.shopcartBottomview = shopcartBottomview;
        this.shopcartProductlist = shopcartProductlist;
        this.emptyview = emptyview;
        this.shopcartLikeview = shopcartLikeview;
        this.recyclerSuggestion = recyclerSuggestion;
        this.refreshLayout = refreshLayout;
    }

    /**
     * 建立列表和刷新, 然后加载购物车
     */
    public void init() {
        // Each store row shows the store name and logo, a store checkbox, and a nested list of
        // that store's items.
        storeAdapter = new CommonAdapter<ShopCartModel>(context, R.layout.recycleitem_shopcart_store, storeList) {
            @Override
            protected void convert(ViewHolder holder, final ShopCartModel model, int position) {
                // A null Business shows an empty name and skips the logo load.
                holder.setText(R.id.shopcartitem_storeid, model.Business == null ? "" : model.Business._businessname);
                ImageView logo = holder.getView(R.id.shopcartitem_storelogo);
                if (model.Business != null) {
                    GlideImageLoader.getInstance().displayRoundImage(context, model.Business._logpic, 3, logo);
                }
                ImageView storeSelect = holder.getView(R.id.shopcartitem_select);
                // Computed at bind time and captured by the listener; every change calls
                // refreshSelection, which rebinds the rows, so the captured value is renewed after
                // each change.
                final boolean allSelected = isStoreSelected(model);
                storeSelect.setImageResource(allSelected ? R.mipmap.cb_s : R.mipmap.cb_n);
                storeSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 店铺勾选: 全部勾上或全部取消
                        for (CartProductModel item : model.CartList) {
                            // Example: a store with three items, two checked, has allSelected
                            // false, so a click checks all three; a second click unchecks all
                            // three.
                            setSelected(item, !allSelected);
                        }
                        refreshSelection();
                    }
                });
                RecyclerView rv = holder.getView(R.id.shopcartitem_recyclerview);
                // Vertical scrolling is turned off so the nested list does not scroll on its own
                // inside the store row.
                rv.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A new item adapter is built on each bind, backed directly by the store's
                // CartList, so count changes made on those item objects show on the next redraw.
                rv.setAdapter(createProductAdapter(model.CartList));
            }
        };
        shopcartProductlist.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        shopcartProductlist.setAdapter(storeAdapter);
        // The empty view is handed to the list; showCart sets its text according to the login
        // state.
        shopcartProductlist.setEmptyView(emptyview);

        // Pull-to-refresh only; the cart is loaded in one request with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pulling reloads only the cart; suggestions are requested once, in init.
                requestCart();
            }
        });
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未登录时空车提示"请先登录", 点它去登录
                if (BaseApplication.loginModel == null) {
                    host.gotoLogin();
                }
            }
        });
        // Both adapters exist before the requests start. A logged-out requestCart runs showCart
        // and refreshSelection at once, which needs storeAdapter, and requestLike's success needs
        // likeAdapter.
        initLikeList();
        requestCart();
        requestLike();
    }

    /**
     * 一个店铺下的商品行: 勾选、图片、名称规格、单价、数量加减、删除
     */
    private CommonAdapter<CartProductModel> createProductAdapter(List<CartProductModel> items) {
        CommonAdapter<CartProductModel> adapter = new CommonAdapter<CartProductModel>(context, R.layout.recycleitem_shopcart_product, items) {
            @Override
            protected void convert(ViewHolder holder, final CartProductModel item, int position) {
                ImageView select = holder.getView(R.id.cartitem_select);
                // The icon reflects the item's own isSelect, which a load restores from
                // selectedIds.
                select.setImageResource(item.isSelect ? R.mipmap.cb_s : R.mipmap.cb_n);
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles only this item; refreshSelection then updates the store
                        // checkbox, select-all and totals.
                        setSelected(item, !item.isSelect);
                        refreshSelection();
                    }
                });
                ImageView image = holder.getView(R.id.cartitem_image);
                GlideImageLoader.getInstance().displayRoundImage(context, item._productpic, 4, image);
                holder.setText(R.id.cartitem_name, item._productname);
                holder.setText(R.id.cartitem_sku, item._skuname);
                holder.setText(R.id.cartitem_price, "￥" + SomeUtil.killzero(item._price));
                holder.setText(R.id.cartitem_count, item._count + "");
                holder.getView(R.id.cartitem_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The minus button never takes the count below 1; removing an item goes
                        // through the delete button.
                        if (item._count > 1) {
                            editCount(item, item._count - 1);
                        }
                    }
                });
                holder.getView(R.id.cartitem_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 库存为 0 表示服务器未给出库存, 不设上限
                        if (item._qty > 0 && item._count >= item._qty) {
                            host.displayMessage("库存不足");
                        } else {
                            // The shown count changes only after the server accepts, in
                            // editCount's success callback.
                            editCount(item, item._count + 1);
                        }
                    }
                });
                holder.getView(R.id.cartitem_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wrapped in a one-item list because deleteItems joins the ids of many
                        // items.
                        List<CartProductModel> one = new ArrayList<>();
                        one.add(item);
                        confirmDelete(one);
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes this store's CartList, the same list the adapter was built on.
                context.startActivity(new Intent(context, ProductDetailActivity.class)
                        .putExtra("productId", items.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return adapter;
    }

    /**
     * The only place that changes an item's check, apart from the restore in requestCart. It keeps
     * the item flag and selectedIds in agreement.
     */
    private void setSelected(CartProductModel item, boolean select) {
        item.isSelect = select;
        if (select) {
            selectedIds.add(item._cartid);
        } else {
            selectedIds.remove(item._cartid);
        }
    }

    private boolean isStoreSelected(ShopCartModel model) {
        if (model.CartList == null || model.CartList.isEmpty()) {
            // A missing or empty CartList counts as not selected, so such a store's box shows
            // unchecked.
            return false;
        }
        for (CartProductModel item : model.CartList) {
            if (!item.isSelect) {
                return false;
            }
        }
        return true;
    }

    /**
     * 重画列表, 重算全选状态、合计和结算件数
     */
    private void refreshSelection() {
        // Redraws first; the totals below are then recomputed from the isSelect flags, not from
        // selectedIds.
        storeAdapter.notifyDataSetChanged();
        float total = 0;
        int count = 0;
        // all starts true and any false, so an empty cart leaves select-all unchecked instead of
        // checked.
        boolean all = true;
        boolean any = false;
        for (ShopCartModel store : storeList) {
            for (CartProductModel item : store.CartList) {
                any = true;
                if (item.isSelect) {
                    // Example: checked items at 12.5 × 2 and 3 × 1 give total 28.0 and count 3,
                    // shown as ￥28.00 and 结算(3).
                    total += item._price * item._count;
                    count += item._count;
                } else {
                    all = false;
                }
            }
        }
        // Checked only when there is at least one item and every item is checked. selectAll reads
        // this selected state to choose its direction.
        shopcartSelectAll.setSelected(any && all);
        shopcartSelectAll.setCompoundDrawablesWithIntrinsicBounds(any && all ? R.mipmap.cb_s : R.mipmap.cb_n, 0, 0, 0);
        shopcartMoney.setText(String.format("￥%.2f", total));
        shopcartBuy.setText(count > 0 ? "结算(" + count + ")" : "结算");
    }

    /**
     * 全选 / 取消全选
     */
    public void selectAll() {
        // Inverts the current select-all state. If every item is checked it unchecks all;
        // otherwise, including a partial selection such as 2 of 3, it checks all.
        boolean select = !shopcartSelectAll.isSelected();
        for (ShopCartModel store : storeList) {
            for (CartProductModel item : store.CartList) {
                setSelected(item, select);
            }
        }
        refreshSelection();
    }

    /**
     * 加载购物车; 未登录时显示空车
     */
    public void requestCart() {
        // Logged out: both the list and the remembered selection are cleared, so nothing stale is
        // checked after the next login.
        if (BaseApplication.loginModel == null) {
            storeList.clear();
            selectedIds.clear();
            showCart();
            refreshLayout.finishRefresh();
            return;
        }
        // The loading dialog is shown only for the network path; the logged-out path returns above
        // without it.
        host.dialogShow();
        NewNetRequest<ShopCartModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        request.queryList(NEWURLAPI.CARTLIST, ShopCartModel.class, map, new NewNetRequest.OnQueryListListener<ShopCartModel>() {
            @Override
            public void success(List<ShopCartModel> list) {
                host.dialogDismiss();
                // The dialog is dismissed before this check, so it is closed even when the views
                // are gone.
                if (host.isViewGone()) return;
                refreshLayout.finishRefresh();
                storeList.clear();
                // Collects the ids that are still in the cart and still checked, so selectedIds
                // can be trimmed to them.
                Set<String> keep = new HashSet<>();
                for (ShopCartModel store : list) {
                    // 没有商品的店铺不显示
                    if (store.CartList == null || store.CartList.isEmpty()) {
                        continue;
                    }
                    for (CartProductModel item : store.CartList) {
                        // Restores the check from the remembered ids; items that are new in the
                        // cart start unchecked.
                        item.isSelect = selectedIds.contains(item._cartid);
                        if (item.isSelect) {
                            keep.add(item._cartid);
                        }
                    }
                    storeList.add(store);
                }
                // Drops ids of items no longer returned, such as ones deleted or ordered
                // elsewhere.
                selectedIds.retainAll(keep);
                showCart();
                // 角标随购物车变化
                EventBus.getDefault().post(new MainCartNumEvent());
            }

            @Override
            public void login(String msg) {
                host.dialogDismiss();
                if (host.isViewGone()) return;
                refreshLayout.finishRefresh();
                // On a login reply the list is emptied and shown as empty, and no login screen is
                // opened here.
                storeList.clear();
                showCart();
            }

            @Override
            public void fail(String msg) {
                host.dialogDismiss();
                // The message is shown before the view check; the previous list is kept and
                // redrawn.
                host.displayMessage(msg);
                if (host.isViewGone()) return;
                refreshLayout.finishRefresh();
                showCart();
            }
        });
    }

    /**
     * 有商品时显示列表和底部结算栏, 空车时显示空视图 (未登录时提示登录)
     */
    private void showCart() {
        // The title view is looked up each time and may be absent, hence the null guard.
        TextView emptyText = emptyview.findViewById(R.id.empty_title);
        if (emptyText != null) {
            emptyText.setText(BaseApplication.loginModel == null ? "请先登录" : "购物车是空的，去逛逛吧");
        }
        // The checkout bar is hidden whenever no store is listed.
        shopcartBottomview.setVisibility(storeList.isEmpty() ? View.GONE : View.VISIBLE);
        // Also recomputes select-all, total and count for the replaced list.
        refreshSelection();
    }

    /**
     * 改数量; 成功后本地更新并刷新角标
     */
    private void editCount(final CartProductModel item, final int count) {
        host.dialogShow();
        // Sends the new absolute count for this cart id, not a change of one.
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("CartID", item._cartid);
        map.put("Count", count);
        request.upLoadData(NEWURLAPI.CARTEDIT, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                host.dialogDismiss();
                if (host.isViewGone()) return;
                // The local count changes only here, and refreshSelection then recomputes the
                // total with it.
                item._count = count;
                refreshSelection();
                EventBus.getDefault().post(new MainCartNumEvent());
            }

            @Override
            public void login(String msg) {
                host.dialogDismiss();
                // Login replies for an edit open the login screen without showing the message.
                host.gotoLogin();
            }

            @Override
            public void fail(String msg) {
                host.dialogDismiss();
                host.displayMessage(msg);
            }
        });
    }

    private void confirmDelete(final List<CartProductModel> items) {
        LD_DialogUtil.showDialog(context, "提示", "确定删除该商品吗？", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Deletion starts only from the confirm button; cancel just closes the dialog.
                deleteItems(items);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除商品 (CartIDs 用逗号连接), 成功后重新加载
     */
    private void deleteItems(List<CartProductModel> items) {
        // Example: items with cart ids 11 and 12 give the parameter "11,12"; a single item gives
        // just its id.
        StringBuilder ids = new StringBuilder();
        for (CartProductModel item : items) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(item._cartid);
        }
        host.dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("CartIDs", ids.toString());
        request.upLoadData(NEWURLAPI.CARTDEL, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                host.dialogDismiss();
                host.displayMessage("删除成功");
                if (host.isViewGone()) return;
                // Reloads instead of removing locally; the reload also trims the deleted ids from
                // selectedIds.
                requestCart();
            }

            @Override
            public void login(String msg) {
                host.dialogDismiss();
                host.gotoLogin();
            }

            @Override
            public void fail(String msg) {
                host.dialogDismiss();
                host.displayMessage(msg);
            }
        });
    }

    /**
     * 结算: 勾选的商品按 {"Sku":[{SkuID,Count,CartID}]} 交给 ORDERCOMNEW, 成功后进确认订单
     */
    public void buy() {
        // Collects checked items in list order, store by store.
        JSONArray skus = new JSONArray();
        try {
            for (ShopCartModel store : storeList) {
                for (CartProductModel item : store.CartList) {
                    if (item.isSelect) {
                        JSONObject sku = new JSONObject();
                        sku.put("SkuID", item._skuid);
                        sku.put("Count", item._count);
                        sku.put("CartID", item._cartid);
                        skus.put(sku);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With nothing checked, the user is prompted and no request is sent.
        if (skus.length() == 0) {
            host.displayMessage("请选择要结算的商品");
            return;
        }
        final String requestStr;
        try {
            // Example: one checked item gives a body whose "Sku" array holds one object with that
            // item's SkuID, Count and CartID.
            requestStr = new JSONObject().put("Sku", skus).toString();
        } catch (JSONException e) {
            return;
        }
        host.dialogShow();
        new NewNetRequest<>().queryModel(NEWURLAPI.ORDERCOMNEW, OrderConfirmModel.class, requestStr, new NewNetRequest.OnQueryModelListener<OrderConfirmModel>() {
            @Override
            public void success(OrderConfirmModel model) {
                host.dialogDismiss();
                Intent intent = new Intent(context, OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderConfirmModel", model);
                // The same JSON body is passed on under "requestStr" next to the parsed model.
                bundle.putString("requestStr", requestStr);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void login(String error) {
                host.dialogDismiss();
                host.displayMessage(error);
                // Unlike edit and delete, checkout shows the server message before opening login.
                host.gotoLogin();
            }

            @Override
            public void fail(String error) {
                host.dialogDismiss();
                host.displayMessage(error);
            }
        });
    }

    /**
     * "猜你喜欢": 两列网格, 不自己滚动, 由外层 NestedScrollView 滚动
     */
    private void initLikeList() {
        // Each suggestion cell shows tag images, badges, picture, prices, name and sales count.
        likeAdapter = new CommonAdapter<LikeProductModel>(context, R.layout.item_home_hot_goods, likeList) {
            @Override
            protected void convert(ViewHolder holder, LikeProductModel apiModel, int position) {
                ImageView imageView = holder.getView(R.id.item_moment_img);
                ImageView newimage = holder.getView(R.id.item_new_img);
                ImageView killimage = holder.getView(R.id.item_kill_img);
                ImageView tabs = holder.getView(R.id.good_tabs);
                ImageView tabs1 = holder.getView(R.id.good_tabs1);
                // At most two activity tag images are shown; further tags are ignored.
                if (apiModel._activitytags != null && !apiModel._activitytags.isEmpty()) {
                    tabs.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(context, apiModel._activitytags.get(0)._picpath, tabs, false, -1);
                    if (apiModel._activitytags.size() >= 2) {
                        tabs1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(context, apiModel._activitytags.get(1)._picpath, tabs1, false, -1);
                    } else {
                        tabs1.setVisibility(View.GONE);
                    }
                } else {
                    tabs.setVisibility(View.GONE);
                    tabs1.setVisibility(View.GONE);
                }
                // Each badge shows only when its flag equals 1.
                killimage.setVisibility(apiModel._isseckill == 1 ? View.VISIBLE : View.GONE);
                newimage.setVisibility(apiModel._newcustomer == 1 ? View.VISIBLE : View.GONE);
                GlideImageLoader.getInstance().displayRoundImage(context, apiModel._picpath, 6, imageView);
                // The picture is sized as a square of half the screen width minus 44, in
                // getScreenWidth's units; a width of 1080 gives 496.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(context) / 2 - 44;
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(context) / 2 - 44;
                TextView oPrice = holder.getView(R.id.item_moment_old_money);
                // The original price is struck through and shown only when non-zero; zero leaves
                // the text empty.
                if (apiModel._oprice != 0.0) {
                    oPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oPrice.getPaint().setAntiAlias(true);
                    oPrice.setText("￥" + SomeUtil.killzero(apiModel._oprice));
                } else {
                    oPrice.setText("");
                }
                String name = apiModel._vicename == null ? "" : apiModel._vicename;
                // Names longer than 30 characters are cut to their first 30; a null name shows as
                // empty.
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
                context.startActivity(new Intent(context, ProductDetailActivity.class)
                        .putExtra("productId", likeList.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerSuggestion.setAdapter(likeAdapter);
        recyclerSuggestion.addItemDecoration(new MomentGridItemDecoration(16, 2));
        // Grid scrolling is turned off so the cells lay out inside the outer scrolling view.
        recyclerSuggestion.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * 猜你喜欢 (liketype 1 = 购物车); 没有数据时整块隐藏
     */
    private void requestLike() {
        NewNetRequest<LikeProductModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // Requests the first page of 10 with liketype 1.
        map.put("pagenum", 1);
        map.put("pagesize", 10);
        map.put("liketype", 1);
        request.queryList(NEWURLAPI.LIKEPRODUCTLIST, LikeProductModel.class, map, new NewNetRequest.OnQueryListListener<LikeProductModel>() {
            @Override
            public void success(List<LikeProductModel> data) {
                // No loading dialog is shown for this request, so none is dismissed in its
                // callbacks.
                if (host.isViewGone()) return;
                likeList.clear();
                likeList.addAll(data);
                likeAdapter.notifyDataSetChanged();
                // The whole suggestion block is hidden when the list comes back empty.
                shopcartLikeview.setVisibility(likeList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void login(String message) {
                if (host.isViewGone()) return;
                // On a login reply or a failure the block is hidden and no message is shown.
                shopcartLikeview.setVisibility(View.GONE);
            }

            @Override
            public void fail(String message) {
                if (host.isViewGone()) return;
                shopcartLikeview.setVisibility(View.GONE);
            }
        });
    }
}
