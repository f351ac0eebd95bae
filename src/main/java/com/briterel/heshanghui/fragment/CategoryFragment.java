/*
 * Shows a two-level product category browser with a sorted, paged goods list. initView builds the
 * three adapters first, then requestData loads the category tree, selects its first parent and
 * first child, and requests page 1 of goods for that pair. Tapping a parent category, a child
 * category or a sort button resets pageNum, clears goodsList and calls requestGoodsData again.
 * Pull-to-refresh and load-more reuse the ids at mParentTypePosition and mChildTypePsition.
 * goodsRequestSeq makes sure a late response from an older request cannot overwrite a newer one.
 */
package com.briterel.heshanghui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.LinearLayoutItemDecoration;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.model.ProductTypeBList;
import com.briterel.heshanghui.model.ProductTypeList;
import com.briterel.heshanghui.model.ProductTypeModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.sxadapter.SxCommonAdapter;
import com.briterel.heshanghui.util.LogUtil;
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

public class CategoryFragment extends BaseFragment {

    private static final String TAG = "CategoryFragment3";

    @BindView(R.id.primary_classification_recycler)
    RecyclerView primaryClassificationRecycler;
    @BindView(R.id.secondary_classification_recycler)
    RecyclerView secondaryClassificationRecycler;
    @BindView(R.id.successView)
    LinearLayout successView;
    @BindView(R.id.classification_adv)
    ImageView classificationAdv;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.goods_recycler)
    RecyclerView goodsRecycler;
    @BindView(R.id.complex_tv_sort)
    RadioButton complexTvSort;
    @BindView(R.id.sales_tv_sort)
    RadioButton salesTvSort;
    @BindView(R.id.price_tv_sort)
    RadioButton priceTvSort;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Backing list of goodsAdapter; refreshes and category or sort changes clear it, and each
     * accepted response page is appended to it.
     */
    List<ProductList> goodsList = new ArrayList<>();
    /**
     * Children of the selected parent, shown by childAdapter; changeChildData refills it from list
     * when the parent changes.
     */
    List<ProductTypeModel> childList = new ArrayList<>();
    /**
     * Full category tree from requestData; each entry holds a parent ProductType and its child
     * List, and the two position fields index into it.
     */
    List<ProductTypeList> list = new ArrayList<>();
    SxCommonAdapter<ProductTypeModel> childAdapter;
    SxCommonAdapter<ProductTypeList> primaryAdapter;
    CommonAdapter<ProductList> goodsAdapter;
    // 记录一级分类点击的position
    private int mParentTypePosition = 0;
    /**
     * Index of the selected child within list.get(mParentTypePosition).List; a parent change
     * resets it to 0.
     */
    private int mChildTypePsition = 0;
    /**
     * Tells the goods response whether to clear goodsList and end a refresh (true) or append and
     * end a load-more (false); only the two pull listeners set it, so other requests keep the last
     * value.
     */
    private boolean isRefresh = false;
    // Counts goods requests; only the response to the latest one is used.
    private int goodsRequestSeq = 0;
    /**
     * Arrow icons for the price sort button: up for ascending state 1, down for state 2, normal
     * when price sorting is off.
     */
    private Drawable drawableUp, drawableDown, drawableNormal;
    //销量排序
    private int isByCount = 0;

    //价格排序
    private int isByPrice = 0;

    /**
     * Hides the title and back button, shows the search box, then wires the lists before
     * requestData runs. The adapters must exist before the category response arrives, because its
     * success callback notifies all three of them. The pull listeners re-request the current
     * parent and child ids; refresh resets pageNum to 1, and load-more advances it by one and
     * keeps the rows already loaded.
     */
    @Override
    protected void initView() {

        mTvTitle.setText("分类");
        mTvTitle.setVisibility(View.GONE);
        mImgBack.setVisibility(View.GONE);

        search_head.setVisibility(View.VISIBLE);
        search_head.setHintTextColor(getResources().getColor(R.color.colorWhite));
        search_head.setTextColor(getResources().getColor(R.color.colorWhite));
        search_head.setBackground(getResources().getDrawable(R.drawable.shape_coners_lightwhite));
        search_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is created in initSearch, which runs later in initView, so this guard
                // covers a tap that arrives before it exists.
                if (popupWindow != null) {
                    popupWindow.showAtLocation(mTvTitle, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });

        drawableUp = getResources().getDrawable(R.mipmap.up);
        drawableDown = getResources().getDrawable(R.mipmap.down);
        drawableNormal = getResources().getDrawable(R.mipmap.icon_store_sort);

        initPrimaryTypes();
        initChildTypes();
        initChildProduct();
        initSearch();
        requestData();
        complexTvSort.setChecked(true);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                pageNum = 1;
                requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(mChildTypePsition)._typeid);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                pageNum++;
                isRefresh = false;

                requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(mChildTypePsition)._typeid);

            }
        });
    }

    SearchPopupWindow popupWindow;

    /**
     * Builds the search popup; a submitted keyword opens GoodsListActivity with typeID "0", that
     * keyword and type 1, instead of filtering this screen.
     */
    private void initSearch() {
        popupWindow = new SearchPopupWindow(getActivity(), 111);
        popupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String key) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("typeID", "0");
                intent.putExtra("Keyword", key);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the category tree once with an empty parameter map. On success it marks the first
     * parent and its first child as selected, fills list and childList, and notifies both category
     * adapters. It then shows or hides the banner and requests the first goods page for that pair,
     * so the response must hold at least one parent with at least one child.
     */
    private void requestData() {
        NewNetRequest httpRequest = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        httpRequest.queryModel(NEWURLAPI.PRODUCTTYPE, ProductTypeBList.class, map, new NewNetRequest.OnQueryModelListener<ProductTypeBList>() {
            @Override
            public void success(ProductTypeBList productTypeBList) {

                if (successView.getVisibility() != View.VISIBLE) {
                    successView.setVisibility(View.VISIBLE);
                }
                productTypeBList.ProductTypeJson.get(0).ProductType.isSelected = true;
                productTypeBList.ProductTypeJson.get(0).List.get(0).isSelected = true;
                list.addAll(productTypeBList.ProductTypeJson);
                childList.addAll(productTypeBList.ProductTypeJson.get(0).List);

                primaryAdapter.notifyDataSetChanged();
                childAdapter.notifyDataSetChanged();

                // The banner is loaded with rounded corners only when AdPic exists and has a
                // non-empty path; otherwise the image view is hidden.
                if (productTypeBList.AdPic != null && !productTypeBList.AdPic._picpath.equals("")) {
                    GlideImageLoader.getInstance().displayRoundImage(getContext(), productTypeBList.AdPic._picpath, 8, classificationAdv);
                } else {
                    classificationAdv.setVisibility(View.GONE);
                }

                // The click handler reads AdPic's type and target id at click time and passes them
                // to advTo.
                classificationAdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        advTo(productTypeBList.AdPic._pictype, productTypeBList.AdPic._toid);
                    }
                });
                //请求商品列表
                requestGoodsData(list.get(0).ProductType._typeid, list.get(0).List.get(0)._typeid);
            }

            @Override
            public void login(String msg) {
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }

    /**
     * Sends one page request for the given parent and child ids, using the current sort flags and
     * pageNum. Each call takes a new sequence number, so only the last call's response is applied.
     * For example, tapping child A and then child B sends requests 3 and 4, and when A's page
     * arrives with 3 while goodsRequestSeq is 4, it is discarded.
     */
    private void requestGoodsData(String parentTypeID, String TypeID) {

        LogUtil.d("", "parentTypeID: " + parentTypeID + "             typeID" + TypeID);
        final int requestSeq = ++goodsRequestSeq;
        NewNetRequest httpRequest = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();

        map.put("ParentTypeID", parentTypeID);
        map.put("Keyword", "");
        map.put("TypeID", TypeID);
        map.put("BrandID", 0);
        map.put("IsExpress", 2);
        map.put("OrderByPrice", isByPrice);
        map.put("OrderByCount", isByCount);
        map.put("IsStock", 0);

        // A user who is not logged in is sent as CustomerID 0.
        map.put("CustomerID", BaseApplication.loginModel != null ? BaseApplication.loginModel.CustomerID : 0);

        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);

        httpRequest.queryList(NEWURLAPI.PRODUCTLIST, ProductList.class, map, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void success(List<ProductList> list) {
                // A response that arrives after the fragment is destroyed, or after a newer goods
                // request was sent, is dropped, so no view is touched.
                if (isDestroy || requestSeq != goodsRequestSeq) {
                    return;
                }
                // A refresh replaces the list, so the old rows are dropped before the new page is
                // appended. Any other response ends the load-more animation and is appended to
                // what is already there.
                if(isRefresh){
                    goodsList.clear();
                    smartRefresh.finishRefresh();
                }else{
                    smartRefresh.finishLoadMore();
                }
                // The empty view replaces the list only when this page is empty and nothing was
                // loaded before it, so an empty later page keeps the rows already shown.
                if (list.size() == 0 && goodsList.size() == 0) {
                    coordinator.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                } else {
                    emptyview.setVisibility(View.GONE);
                    coordinator.setVisibility(View.VISIBLE);
                }
                // A short page ends paging. For example, if pageSize is 10 and 7 items arrive,
                // load-more is disabled until a sort or category change calls
                // setNoMoreData(false).
                if (list.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                LogUtil.d("goodsList","success: " + list.size());
                goodsList.addAll(list);
                 goodsAdapter.notifyDataSetChanged();
            }

            // Both the login-required and failure paths show the message and stop both pull
            // animations, because the caller may have been a refresh or a load-more.
            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }
        });
    }

    // 初始化商品列表
    private void initChildProduct() {
        // Binds one goods row: a value of 1 shows the seckill or new-customer badge and 0 hides
        // it. The row also shows the name, main image, price with trailing zeros removed by
        // SomeUtil.killzero, the subtitle, and a struck-through original price when there is one.
        goodsAdapter = new CommonAdapter<ProductList>(getContext(), R.layout.recycleitem_tjshop, goodsList) {
            @Override
            protected void convert(ViewHolder holder, final ProductList s, final int position) {
                ImageView newImg = holder.getView(R.id.item_new_img);
                ImageView killImg = holder.getView(R.id.item_kill_img);
                if (s._isseckill == 1) {
                    killImg.setVisibility(View.VISIBLE);
                } else if (s._isseckill == 0) {
                    killImg.setVisibility(View.GONE);
                }
                if (s._newcustomer == 1) {
                    newImg.setVisibility(View.VISIBLE);
                } else if (s._newcustomer == 0) {
                    newImg.setVisibility(View.GONE);
                }

                holder.setText(R.id.shopcartitem_proName, s._productname);

                ImageView iView = holder.getView(R.id.storeshopitem_proImage);

                GlideImageLoader.getInstance().displayImage(getContext(), s._picpath, iView, true, 3);
                holder.setText(R.id.shopcartitem_proPrice, SomeUtil.killzero(s._price));
                holder.setText(R.id.storeshop_easytitle, s._vicename);
                TextView oriTv = holder.getView(R.id.item_tj_old_money);
                // A zero original price clears the text, so a recycled row does not keep the
                // last item's struck-through price.
                if (s._oprice != 0) {
                    oriTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                    oriTv.getPaint().setAntiAlias(true);//抗锯齿
                    oriTv.setText("￥" + SomeUtil.killzero(s._oprice));
                } else {
                    oriTv.setText("");
                }
            }
        };
        // Opens ProductDetailActivity for the tapped product. A click while goodsList is empty (it
        // is cleared before each new request) or with position -1 is ignored, so goodsList.get is
        // never called with a bad index.
        goodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (goodsList.size() == 0) {
                    return;
                }
                if (position == -1) {
                    return;
                }
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                intent.putExtra("productId", goodsList.get((position)).
                        _productid);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The goods list uses MyLinearLayoutManager, because its data is cleared and refilled
        // often while requests are pending.
        goodsRecycler.setAdapter(goodsAdapter);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        goodsRecycler.setLayoutManager(linearLayoutManager);
        goodsRecycler.addItemDecoration(new LinearLayoutItemDecoration(getActivity(), R.drawable.driver_vertical, 1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category3;
    }

    /**
     * Handles the three sort buttons. The comprehensive button sets both flags to 0. The price and
     * sales buttons cycle their own flag 0→1→2→1, and setting one of them clears the other. For
     * example, price taps give 1 (up arrow), then 2 (down arrow), then 1 again; tapping sales
     * afterwards gives isByCount 1 and isByPrice 0. Each branch resets paging, clears the shown
     * goods and requests page 1 for the current category.
     */
    @OnClick({R.id.complex_tv_sort, R.id.price_tv_sort, R.id.sales_tv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complex_tv_sort:
                // 综合排序
                isByCount = 0;
                isByPrice = 0;
                pageNum = 1;
                smartRefresh.setNoMoreData(false);
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                complexTvSort.setChecked(true);
                salesTvSort.setChecked(false);
                priceTvSort.setChecked(false);
                // Only the price button has a direction icon, so the comprehensive sort puts it
                // back to the neutral icon.
                priceTvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNormal, null);
                requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(mChildTypePsition)._typeid);
                break;
            case R.id.price_tv_sort:
                // 价格
                complexTvSort.setChecked(false);
                salesTvSort.setChecked(false);
                priceTvSort.setChecked(true);
                if (isByPrice == 0 || isByPrice == 2) {
                    isByPrice = 1;
                    priceTvSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            drawableUp, null);
                } else {
                    isByPrice = 2;
                    priceTvSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            drawableDown, null);
                }
                // pageNum is reset here, so a sort change requests page 1.
                isByCount = 0;
                pageNum = 1;
                smartRefresh.setNoMoreData(false);
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(mChildTypePsition)._typeid);
                break;
            case R.id.sales_tv_sort:
                // 销量
                complexTvSort.setChecked(false);
                salesTvSort.setChecked(true);
                priceTvSort.setChecked(false);
                if (isByCount == 0 || isByCount == 2) {
                    isByCount = 1;
                } else {
                    isByCount = 2;
                }
                isByPrice = 0;
                pageNum = 1;
                smartRefresh.setNoMoreData(false);
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(mChildTypePsition)._typeid);
                break;
        }
    }

    /* 布局时忽略越界异常 */
    private class MyLinearLayoutManager extends LinearLayoutManager {

        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * An IndexOutOfBoundsException thrown during a layout pass is printed and that pass is
         * skipped instead of crashing; other exceptions still propagate.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the vertical child-category list. Each row shows its icon only when it has a
     * non-empty picture path, and a selected row gets a visible marker and a white background.
     * Tapping the child that is already selected does nothing.
     */
    private void initChildTypes() {

        childAdapter = new SxCommonAdapter<ProductTypeModel>(getContext(), childList, R.layout.item_secondary_classification) {

            @Override
            protected void convert(com.briterel.heshanghui.sxadapter.ViewHolder holder, ProductTypeModel productTypeModel, int position) {
                View selectFlag = holder.getView(R.id.select_flag);
                TextView titleTv = holder.getView(R.id.secondary_classification_tv_title);
                LinearLayout contentView = holder.getView(R.id.secondary_content);
                ImageView childIcon = holder.getView(R.id.child_icon);
                if (productTypeModel._picpath != null && !productTypeModel._picpath.equals("")) {
                    childIcon.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(getContext(), productTypeModel._picpath, childIcon, false, 0);
                } else {
                    childIcon.setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.secondary_classification_tv_title, productTypeModel._typename);
                if (productTypeModel.isSelected) {
                    selectFlag.setVisibility(View.VISIBLE);
                    contentView.setBackgroundColor(Color.WHITE);
                } else {
                    selectFlag.setVisibility(View.INVISIBLE);
                    contentView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        };

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        secondaryClassificationRecycler.setLayoutManager(linearLayoutManager);
        secondaryClassificationRecycler.setAdapter(childAdapter);
        childAdapter.setItemClickListener(new SxCommonAdapter.ItemClickListener() {
            @Override
            public void click(int position, com.briterel.heshanghui.sxadapter.ViewHolder holder) {
                if (mChildTypePsition == position) {
                    return;
                }
                // A tap is handled only when the goods list is not computing layout and its scroll
                // state is 0 (idle), because the handler clears and notifies goodsAdapter. A tap
                // rejected here leaves mChildTypePsition unchanged, so the same child can be
                // tapped again.
                if (!goodsRecycler.isComputingLayout() && goodsRecycler.getScrollState() == 0) {
                    LogUtil.d(TAG, System.currentTimeMillis() + "");
                    // The offset centres the tapped row. For example, with a recycler 600 px tall
                    // and a row 100 px tall, the row's top is placed at 250 px.
                    linearLayoutManager.scrollToPositionWithOffset(position, (secondaryClassificationRecycler.getHeight() - holder.itemView.getHeight()) / 2);
                    for (int i = 0; i < childList.size(); i++) {
                        childList.get(i).isSelected = false;
                    }
                    childList.get(position).isSelected = true;
                    childAdapter.notifyDataSetChanged();

                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    smartRefresh.setNoMoreData(false);
                    LogUtil.d(TAG, System.currentTimeMillis() + "");
                    // The child id is read by the new position, because mChildTypePsition is only
                    // updated after the request has been sent.
                    requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(position)._typeid);
                    mChildTypePsition = position;
                }
            }
        });
    }

    /**
     * 根据一级分类动态更新二级分类
     *
     * @param position
     */
    private void changeChildData(int position) {
        childList.clear();
        childAdapter.notifyDataSetChanged();
        for (int i = 0; i < list.get(0).List.size(); i++) {
            list.get(0).List.get(i).isSelected = false;
        }
        try {
            list.get(0).List.get(position).isSelected = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        childList.addAll(list.get(position).List);

        for (int i = 0; i < childList.size(); i++) {
            childList.get(i).isSelected = false;
        }

        childList.get(0).isSelected = true;

        childAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the horizontal parent-category list. The selected parent gets a framed icon and a
     * highlighted white title, and the others get no icon background and a dark title.
     */
    private void initPrimaryTypes() {
        primaryAdapter = new SxCommonAdapter<ProductTypeList>(getContext(), list, R.layout.item_primary_classification) {

            @Override
            protected void convert(com.briterel.heshanghui.sxadapter.ViewHolder holder, ProductTypeList productTypeList, int position) {
                ImageView primaryIcon = holder.getView(R.id.primary_icon);
                GlideImageLoader.getInstance().displayRoundImage(getContext(),productTypeList.ProductType._picpath,10,primaryIcon);
                TextView titleTv = holder.getView(R.id.primary_title);
                holder.setText(R.id.primary_title, productTypeList.ProductType._typename);
                if (productTypeList.ProductType.isSelected) {
                    primaryIcon.setBackground(getResources().getDrawable(R.drawable.shape_yuanjiao_miaobian_lanse));
                    titleTv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_classification_title));
                    titleTv.setTextColor(Color.WHITE);
                } else {
                    primaryIcon.setBackground(null);
                    titleTv.setBackgroundColor(Color.TRANSPARENT);
                    titleTv.setTextColor(getResources().getColor(R.color.black_dark));
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        primaryClassificationRecycler.setLayoutManager(linearLayoutManager);
        primaryClassificationRecycler.setAdapter(primaryAdapter);
        primaryAdapter.setItemClickListener(new SxCommonAdapter.ItemClickListener() {
            @Override
            public void click(int position, com.briterel.heshanghui.sxadapter.ViewHolder holder) {
                // Tapping the parent that is already selected does nothing, so its goods are not
                // reloaded.
                if (mParentTypePosition == position) {
                    return;
                }
                // The child index is reset before the new children are loaded, so later refresh
                // and load-more calls use the first child of the new parent.
                mChildTypePsition = 0;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).ProductType.isSelected = false;
                }
                list.get(position).ProductType.isSelected = true;
                primaryAdapter.notifyDataSetChanged();
                // Centres the tapped parent horizontally, using (recycler width − item width) / 2
                // in the same way as the child list.
                linearLayoutManager.scrollToPositionWithOffset(position, (primaryClassificationRecycler.getWidth() - holder.itemView.getWidth()) / 2);
                changeChildData(position);
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                pageNum = 1;
                smartRefresh.setNoMoreData(false);
                // Requests the new parent with its first child's id; mParentTypePosition is set
                // after the request is sent, and the pull listeners then read the new value.
                requestGoodsData(list.get(position).ProductType._typeid, list.get(position).List.get(0)._typeid);
                mParentTypePosition = position;
            }
        });
    }
}
