package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.activity.CouponProductListActivity;
import com.briterel.heshanghui.activity.StoreActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.RecyclerViewDivider;
import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.model.MyCouponListNewModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券的展示界面
 */

public class MyCouponFragment extends BaseFragmentNoTitle {
    @BindView(R.id.coupon_recycle)
    LD_EmptyRecycleView couponRecycle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int status;

    private CommonAdapter<MyCouponListNewModel> adapterStore;
    private List<MyCouponListNewModel> lists = new ArrayList<>();
    private boolean isRefresh = true;


    /**
     * Factory that stores the coupon status in the arguments bundle; onCreateView reads it back,
     * so building the fragment with the plain constructor leaves getArguments() null there.
     */
    public static MyCouponFragment newInstance(int status) {
        MyCouponFragment myCouponFragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        myCouponFragment.setArguments(bundle);
        return myCouponFragment;
    }


    /**
     * Fires on pager visibility changes, possibly before onCreateView; isCanLoadData ignores the
     * call until the views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Set in onCreateView; until then isCanLoadData does nothing, so no request runs against
     * unbound views.
     */
    protected boolean isInit = false;

    /**
     * Becomes true after the first visible load so later visibility changes do not request again;
     * pull-to-refresh and load-more still request.
     */
    protected boolean isLoad = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Marked before super.onCreateView, which presumably ends in initView; that method calls
        // isCanLoadData and needs isInit already true.
        isInit = true;
        status = getArguments().getInt("status");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Each outer row is one business with its own nested list of coupons, shown in an inner
        // RecyclerView.
        adapterStore = new CommonAdapter<MyCouponListNewModel>(getContext(), R.layout.recycleritem_coupon_store, lists) {
            @Override
            protected void convert(com.briterel.heshanghui.adapter.ViewHolder holder, final MyCouponListNewModel myCouponListNewModel, int position) {
                holder.setText(R.id.shopcartitem_storeid, myCouponListNewModel.Bussiness._businessname);
                ImageView imageView = holder.getView(R.id.shopcartitem_storelogo);
                GlideImageLoader.getInstance().displayRoundImage(getContext(), myCouponListNewModel.Bussiness._logpic, 3, imageView);
                holder.getView(R.id.item_tv_gostore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), StoreActivity.class)
                                .putExtra("StoreID", myCouponListNewModel.Bussiness._businessid)
                                .putExtra("businessName", myCouponListNewModel.Bussiness._businessname));
                    }
                });

                // A new inner adapter is created on every bind of the outer row, so recycled rows
                // never show a previous business's coupons.
                RecyclerView rv = holder.getView(R.id.shopcartitem_recyclerview);
                CommonAdapter<CouponListModel> adapter = new CommonAdapter<CouponListModel>(getActivity(), R.layout.recycler_item_coupon, myCouponListNewModel.CouponList) {
                    @Override
                    protected void convert(com.briterel.heshanghui.adapter.ViewHolder holder, final CouponListModel model, int position) {
                        RelativeLayout relativeLayout = holder.getView(R.id.coupon_item_rl);
                        TextView tvPrice = holder.getView(R.id.coupon_item_price);
                        TextView tvYuan = holder.getView(R.id.coupon_item_money);
                        // _usertype 1 gives a flat discount label; any other value gives a
                        // threshold label with _needamount rounded to whole units, e.g. 99.5 and
                        // 10 give "满100减10".
                        String info = model._usertype == 1 ? "直减" + model._amount : "满" + String.format("%.0f", model._needamount) + "减" + model._amount;
                        // status 0 rows alone get a click target; used (1) and expired (2) rows
                        // only change text and colour, and other values set no status text.
                        if (status == 0) {
                            holder.setText(R.id.coupon_item_status, "立即使用");
                            relativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), CouponProductListActivity.class)
                                            .putExtra("couponID", model._couponid)
                                            .putExtra("info", info)
                                    );
                                }
                            });
                        } else if (status == 1) {
                            holder.setText(R.id.coupon_item_status, "已经使用");
                        } else if (status == 2) {
                            holder.setText(R.id.coupon_item_status, "已经过期");
                            // Expired coupons grey out the price; since adapters are rebuilt per
                            // bind and status is fixed per fragment, no reset for other states is
                            // needed.
                            tvPrice.setTextColor(getResources().getColor(R.color.hint_color));
                            tvYuan.setTextColor(getResources().getColor(R.color.hint_color));
                        }

                        holder.setText(R.id.coupon_item_content_tv, Html.fromHtml(model._content) + "");
                        holder.setText(R.id.coupon_item_price, model._amount + "");
                        holder.setText(R.id.coupon_item_available, "满" + String.format("%.0f", model._needamount) + "元可使用");
                        holder.setText(R.id.coupon_item_content, model._coupontypevalue);
                        // If either date fails to parse, the raw server strings are shown instead
                        // of the formatted range.
                        try {
                            holder.setText(R.id.coupon_item_time, SomeUtil.dateToStampToDate(model._usedatevalue1, "yyyy-MM-dd") + "—" +
                                    SomeUtil.dateToStampToDate(model._usedatevalue2, "yyyy-MM-dd"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            holder.setText(R.id.coupon_item_time, model._usedatevalue1 + "—" + model._usedatevalue2 + "");
                        }
                    }
                };
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                rv.setAdapter(adapter);
                rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            }
        };

        couponRecycle.setAdapter(adapterStore);
        couponRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponRecycle.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.common_padding_normal), R.color.gray_background));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and re-enables load-more, which
                // finishLoadMoreWithNoMoreData may have turned off.
                pageNum = 1;
                isRefresh = true;
                requestCoupon();
                refreshlayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // isRefresh false makes success append instead of clearing the list.
                pageNum++;
                isRefresh = false;
                requestCoupon();
            }
        });
        isCanLoadData();
    }


    /**
     * Loads only once, and only when the views exist and the page is visible to the user.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (isLoad) {
            return;
        }

        if (getUserVisibleHint()) {
            requestCoupon();
            // Flagged right after starting the request, not on success, so a failed first load is
            // retried only by pull-to-refresh.
            isLoad = true;
        }
    }

    /**
     * 请求数据
     */
    private void requestCoupon() {
        dialogShow();
        NewNetRequest newNetRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("CouponStatus", status);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        newNetRequest.queryList(NEWURLAPI.MYCOUPONLISTNEW, MyCouponListNewModel.class, map, new NewNetRequest.OnQueryListListener<MyCouponListNewModel>() {
            @Override
            public void success(List<MyCouponListNewModel> model) {
                dialogDismiss();
                // The list is cleared only on refresh and only after a reply arrives, so the old
                // rows stay visible while loading.
                if (isRefresh) {
                    lists.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize is taken as the last one and load-more is switched
                // off; an empty reply does the same.
                if (model.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                lists.addAll(model);
                // The empty view is attached only once a reply (success, login or fail) has
                // arrived, so it is not shown while the first request runs.
                couponRecycle.setEmptyView(emptyview);
                adapterStore.notifyDataSetChanged();

            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                // A login reply means the session is not valid; the user is sent to log in and the
                // list is left unchanged.
                gotoLogin();
                couponRecycle.setEmptyView(emptyview);
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
                displayMessage(message);
                couponRecycle.setEmptyView(emptyview);
            }
        });
    }


}
