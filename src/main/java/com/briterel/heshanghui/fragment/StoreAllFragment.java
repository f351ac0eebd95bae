/*
 * Shows a store's products in a two-column pull-to-refresh grid, with sort tabs and a search
 * popup. The store id comes in through the argument bundle built by newInstance and is read in
 * onCreateView. initView then styles the status bar, builds the adapter, fires the first page
 * request and wires refresh, load-more and search. All loading goes through requestData, which
 * posts page, sort and store parameters and then either replaces or appends to the shared lists
 * depending on isRefresh. The fields isNew, isCount and isPrice hold the active sort so that
 * refresh and load-more keep it; each tab tap sets one of them and zeroes the other two.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melneno.seaage.R;
import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.SearchPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:
 * 全部fragment
 */

public class StoreAllFragment extends BaseFragmentNoTitle {


    /**
     * Fields marked with BindView are filled from the layout by the binding class and set to null
     * by its unbind, so they are only usable between binding and unbind.
     */
    @BindView(R.id.search_head)
    TextView searchHead;
    @BindView(R.id.all_tv_sortmenu)
    LinearLayout allTvSortmenu;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.all_tv_Price)
    RadioButton allRdPrice;
    @BindView(R.id.all_tv_synthesize)
    RadioButton allTvSynthesize;
    @BindView(R.id.all_tv_sales)
    RadioButton allTvSales;
    @BindView(R.id.all_tv_time)
    RadioButton allTvTime;
    /**
     * lists is handed to the adapter once in initData and is afterwards only cleared and appended
     * in place, each change followed by notifyDataSetChanged.
     */
    CommonAdapter<ProductList> adapter;
    List<ProductList> lists = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Decides what the next successful response does: true clears the list and ends the refresh
     * animation, false appends and ends load-more. Every caller sets it before requestData except
     * the first load from initData, which leaves it false and so appends to the still empty list.
     */
    private boolean isRefresh = false;
    @BindView(R.id.recycler_storeshop)
    RecyclerView recyclerStoreshop;
    /**
     * Sort state sent with every request: 0 means unused, and a tab toggles its own field between
     * 1 and 2. After any tab tap at most one of the three is non-zero.
     */
    private int isNew = 0;
    private int isCount = 0;
    private int isPrice = 0;
    /**
     * Sent as BusinessID with every page request and passed on to the search results screen.
     */
    private int storeId;
    SearchPopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments bundle that newInstance sets; if the key is absent, getInt yields 0.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_all;
    }

    @Override
    protected void initView() {
        // Paints the status bar in the store background colour; on API 23 and above the
        // light-status-bar flag switches its icons to dark so they stay visible on that colour.
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.store_bg));
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The adapter and the first request are set up before the refresh and load-more listeners
        // are attached.
        initData();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with the current sort fields and sets
                // isRefresh, so the response replaces the list instead of extending it.
                pageNum = 1;
                isRefresh = true;
                requestData(isNew, isCount, isPrice);
                refreshLayout.setEnableLoadMore(true);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page with the same sort; isRefresh false makes the
                // response append.
                pageNum++;
                isRefresh = false;
                requestData(isNew, isCount, isPrice);
            }
        });
        initSearch();

    }

    private void initSearch(){
        // The popup is created once per view setup and reused on every tap of the search header.
        popupWindow = new SearchPopupWindow(getActivity(), 111);
        popupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String name) {
                //跳转到商品列表界面
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                // A search opens the goods list for this store with the typed keyword; typeID goes
                // as the string "0" and type as the int 1, so the receiver must read them with
                // matching getters.
                intent.putExtra("typeID", "0");
                intent.putExtra("Keyword", name);
                intent.putExtra("storeId", storeId);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });


        searchHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Shown at window position 0,0 with no gravity; searchHead serves only as the
                    // parent view that supplies the window.
                    popupWindow.showAtLocation(searchHead, Gravity.NO_GRAVITY,0,0);
            }
        });
    }
    private void initData() {
        // Each row is bound from one ProductList; every view is set in both branches of its
        // condition because rows are recycled and would otherwise keep another product's tags,
        // badges or text.
        adapter = new CommonAdapter<ProductList>(getContext(), R.layout.item_home_hot_goods, lists) {
            @Override
            protected void convert(ViewHolder holder, ProductList productList, int position) {
                ImageView imageView = holder.getView(R.id.item_moment_img);
                ImageView imgNew = holder.getView(R.id.item_new_img);
                ImageView imgKill = holder.getView(R.id.item_kill_img);
                ImageView tag = holder.getView(R.id.good_tabs);
                ImageView tag1 = holder.getView(R.id.good_tabs1);
                //商品标签
                if (!productList._activitytags.isEmpty()) {
                    // At most two tag images are shown. With one tag only the first is visible,
                    // and with three or more the extra tags are ignored. _activitytags is
                    // dereferenced directly, so it must not be null.
                    tag.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(getContext(), productList._activitytags.get(0)._picpath, tag, false, -1);
                    //大于一个标签
                    if (productList._activitytags.size() >= 2) {
                        tag1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(getContext(), productList._activitytags.get(1)._picpath, tag1, false, -1);
                    } else {
                        tag1.setVisibility(View.GONE);
                    }

                } else {
                    tag.setVisibility(View.GONE);
                    tag1.setVisibility(View.GONE);
                }

                // The seckill and new-customer badges show only when their flag is exactly 1; any
                // other value hides them.
                if (productList._isseckill == 1) {
                    imgKill.setVisibility(View.VISIBLE);
                } else {
                    imgKill.setVisibility(View.GONE);
                }
                if (productList._newcustomer == 1) {
                    imgNew.setVisibility(View.VISIBLE);
                } else {
                    imgNew.setVisibility(View.GONE);
                }
                TextView textView = holder.getView(R.id.item_moment_name);
                TextView textViewPrice = holder.getView(R.id.item_moment_money);
                TextView textViewSale = holder.getView(R.id.tv_sale);
                TextView oldPrice = holder.getView(R.id.item_moment_old_money);
                // When _oprice is 0 the old price text is cleared, so a recycled row does not
                // show an earlier item's old price.
                if (productList._oprice != 0) {
                    //添加中划线
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //抗锯齿
                    oldPrice.getPaint().setAntiAlias(true);
                    // setFlags above replaces every paint flag with strike-through, so
                    // anti-aliasing has to be set again after it; the formatted old price is then
                    // prefixed with the yuan sign.
                    oldPrice.setText("￥" + SomeUtil.killzero(productList._oprice));
                } else {
                    oldPrice.setText("");
                }
                GlideImageLoader.getInstance().displayRoundImage(getContext(), productList._picpath, 6, imageView);
                // The image is sized square to half the screen width minus 44, recomputed for
                // every row; on a 1080-wide screen both sides become 540 - 44 = 496.
                imageView.getLayoutParams().height = (LD_SystemUtils.getScreenWidth(getActivity()) / 2) - 44;
                imageView.getLayoutParams().width = (LD_SystemUtils.getScreenWidth(getActivity()) / 2) - 44;
                String name = productList._vicename;
                // Names over 30 characters are cut to their first 30 with no ellipsis.
                if (name.length() > 30) {
                    name = name.substring(0, 30);
                }
                textView.setText(name);
                textViewPrice.setText(SomeUtil.killzero(productList._price));
                textViewSale.setText("销售：" + SomeUtil.newCount(productList._showcount));

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes lists directly, which lines up with the adapter because both
                // use the same list.
                startActivity(new Intent(getContext(), ProductDetailActivity.class)
                        .putExtra("productId", lists.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        // FOCUS_AFTER_DESCENDANTS lets child views take focus before the RecyclerView itself does.
        recyclerStoreshop.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        recyclerStoreshop.addItemDecoration(new MomentGridItemDecoration(16, 2));
        // Two-column grid; the item decoration above is given the same column count of 2.
        recyclerStoreshop.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerStoreshop.setAdapter(adapter);
        // First page with no sort. isRefresh is still false here, so the result is appended to the
        // empty list and finishLoadMore is called rather than finishRefresh.
        requestData(0, 0, 0);
    }

    /**
     * The parameters shadow the sort fields; every caller passes either those fields or literals
     * equal to them. The page number comes from the inherited pageNum, so callers must set it
     * first. Keyword and TypeID are sent empty so the whole store is listed.
     */
    private void requestData(int isNew, int isCount, int isPrice) {
        NewNetRequest<ProductList> request = new NewNetRequest<>();
        Map<String,Object> map = new HashMap<>();
        map.put("Keyword", "");
        map.put("TypeID", "");
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("BusinessID", storeId);
        // Users who are not logged in are sent as CustomerID 0.
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        map.put("IsNew", isNew);
        map.put("OrderByCount", isCount);
        map.put("OrderByPrice", isPrice);
        map.put("IsExpress", 2);
        // A loading dialog is shown before each request, and every callback calls dialogDismiss.
        dialogShow();
        request.queryList(NEWURLAPI.PRODUCTLIST, ProductList.class, map, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void success(List<ProductList> list) {
                // Responses that arrive after destruction are dropped before any view is touched,
                // since unbind has nulled the bound views by then.
                if (isDestroy) {
                    return;
                }
                dialogDismiss();
                if (isRefresh) {
                    lists.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // A page shorter than pageSize is treated as the last. With a pageSize of 10, a
                // response of 7 items marks no more data, while exactly 10 keeps load-more
                // available even if the next page turns out empty.
                if (list.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                // Items are added after the optional clear, so on refresh they replace the old
                // rows and on load-more they extend them.
                lists.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String messgae) {
                // login and fail are handled alike: both spinners stop only while the fragment is
                // alive, and the message is shown in either case.
                dialogDismiss();
                if (!isDestroy) {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
                displayMessage(messgae);
            }

            @Override
            public void fail(String messgae) {
                dialogDismiss();
                if (!isDestroy) {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
                displayMessage(messgae);
            }
        });
    }

    /**
     * Factory that stores the store id in the argument bundle that onCreateView reads.
     */
    public static StoreAllFragment newInstance(int storeId) {
        StoreAllFragment fragment = new StoreAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @OnClick({R.id.search_head, R.id.all_tv_sortmenu, R.id.all_tv_Price, R.id.all_tv_synthesize, R.id.all_tv_sales, R.id.all_tv_time})
    public void onViewClicked(View view) {
        // Only the four sort tabs have cases; taps on search_head and all_tv_sortmenu reach this
        // method but match no case.
        switch (view.getId()) {
            case R.id.all_tv_Price:
                // Price tab: unchecks the other tabs, clears the list and restarts from page 1 as
                // a refresh.
                allTvSynthesize.setChecked(false);
                allTvSales.setChecked(false);
                allTvTime.setChecked(false);
                // A tab tap clears the list and restarts the new sort from page 1 as a refresh,
                // re-enabling load-more.
                lists.clear();
                pageNum = 1;
                isRefresh = true;
                smartRefresh.setEnableLoadMore(true);
                // Price toggles 0 to 1, 1 to 2 and 2 back to 1, so the first tap always gives 1.
                // Value 1 shows the up icon and 2 the down icon.
                if (isPrice == 0 || isPrice == 2) {
                    isPrice = 1;
                    Drawable drawable = getResources().getDrawable(R.mipmap.up);
                    allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    isPrice = 2;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down);
                    allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                isCount = 0;
                isNew = 0;
                // The literals equal the fields just set, so later refresh and load-more requests
                // keep this sort.
                requestData(0, 0, isPrice);

                break;
            case R.id.all_tv_synthesize:
                allTvSales.setChecked(false);
                allTvTime.setChecked(false);
                allRdPrice.setChecked(false);
                // restore puts back the neutral price icon because price sorting is being turned
                // off.
                restore();
                lists.clear();
                pageNum = 1;
                isRefresh = true;
                smartRefresh.setEnableLoadMore(true);
                isNew = 0;
                isCount = 0;
                isPrice = 0;
                // Composite sort is all three fields at 0, the same request as the first load.
                requestData(0, 0, 0);
                break;
            case R.id.all_tv_sales:
                allTvSynthesize.setChecked(false);
                allTvTime.setChecked(false);
                allRdPrice.setChecked(false);
                restore();
                lists.clear();
                pageNum = 1;
                isRefresh = true;
                smartRefresh.setEnableLoadMore(true);
                // Sales toggles the same way as price, 0 or 2 to 1 and 1 to 2, with no icon
                // change.
                if (isCount == 0 || isCount == 2) {
                    isCount = 1;
                } else {
                    isCount = 2;
                }
                isNew = 0;
                isPrice = 0;
                requestData(0, isCount, 0);
                break;
            case R.id.all_tv_time:
                allTvSynthesize.setChecked(false);
                allTvSales.setChecked(false);
                allRdPrice.setChecked(false);
                restore();
                lists.clear();
                pageNum = 1;
                isRefresh = true;
                smartRefresh.setEnableLoadMore(true);
                // Time toggles the same way through isNew.
                if (isNew == 0 || isNew == 2) {
                    isNew = 1;
                } else {
                    isNew = 2;
                }
                isCount = 0;
                isPrice = 0;
                requestData(isNew, 0, 0);
                break;
        }
    }

    /**
     * Resets the price tab's right-hand drawable to the neutral sort icon, undoing the up or down
     * icon set by price taps.
     */
    private void restore() {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_store_sort);
        allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }


}
