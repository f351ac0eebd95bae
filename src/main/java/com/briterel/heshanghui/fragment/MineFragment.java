/*
 * Builds the account page: a profile header, unread-count badges on three order shortcuts, and a
 * two-column grid of liked products loaded page by page. When a login model exists, initView
 * requests the profile. On success the profile is stored in model, copied into the shared login
 * model and preferences, and drawn by initData. That same success then loads the current page of
 * the grid through requestLike. Pull-to-refresh and MyInfoRefreshEvent both re-request the profile
 * and reset the grid to page one, and load-more asks for the next page. The state shared across
 * these paths is model, likeList (the adapter's backing list) and pageNum; onResume redraws the
 * header from that cached state without any request.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melneno.seaage.R;
import com.briterel.heshanghui.activity.AddressListActivity;
import com.briterel.heshanghui.activity.CollectActivity;
import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity;
import com.briterel.heshanghui.activity.MessageActivity;
import com.briterel.heshanghui.activity.MyAttentionStoreActivity;
import com.briterel.heshanghui.activity.MyCouponActivity;
import com.briterel.heshanghui.activity.MyIncomeAcitvity;
import com.briterel.heshanghui.activity.MyOrderActivity;
import com.briterel.heshanghui.activity.PersonalInfoActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.SafetyActivity;
import com.briterel.heshanghui.activity.SetActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.activity.kotact.SeaCardInfoActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.MineLikeVisibilityEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.LikeProductModel;
import com.briterel.heshanghui.model.MyInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.KeFuUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class MineFragment extends BaseFragment {

    private String url;
    @BindView(R.id.mine_head)
    CircleImageView mineHead;
    @BindView(R.id.mine_img_vip)
    ImageView mineImgVip;
    @BindView(R.id.mine_img_msg)
    ImageView mineImgMsg;
    @BindView(R.id.mine_img_set)
    ImageView mineImgSet;
    @BindView(R.id.mine_ll_goMyInfo)
    RelativeLayout mineLlGoMyInfo;
    @BindView(R.id.mine_txt_tel)
    TextView mineTxtTel;
    @BindView(R.id.mine_txt_jifen)
    TextView mineTxtJifen;
    @BindView(R.id.mine_txt_income)
    TextView mineTxtIncome;
    @BindView(R.id.mine_txt_tjcode)
    TextView mineTxtTjcode;
    @BindView(R.id.mine_txt_sviptime)
    TextView mineTxtSviptime;
    @BindView(R.id.mine_ll_goSvip)
    LinearLayout mineLlGoSvip;
    @BindView(R.id.mine_txt_super_sharer)
    TextView mineTxtSuperSharer;
    @BindView(R.id.mine_txt_goQuan)
    TextView mineTxtGoQuan;
    @BindView(R.id.mine_txt_goLiuliangKa)
    TextView mineTxtGoLiuliangKa;
    @BindView(R.id.mine_txt_goAllOrder)
    TextView mineTxtGoAllOrder;
    @BindView(R.id.mine_txt_goPay)
    TextView mineTxtGoPay;
    @BindView(R.id.mine_ll_goPay)
    LinearLayout mineLlGoPay;
    @BindView(R.id.mine_txt_goDelivery)
    TextView mineTxtGoDelivery;
    @BindView(R.id.mine_ll_goDelivery)
    LinearLayout mineLlGoDelivery;
    @BindView(R.id.mine_txt_goSend)
    TextView mineTxtGoSend;
    @BindView(R.id.mine_ll_goSend)
    LinearLayout mineLlGoSend;
    @BindView(R.id.mine_txt_goEnd)
    TextView mineTxtGoEnd;
    @BindView(R.id.mine_ll_goEnd)
    LinearLayout mineLlGoEnd;
    @BindView(R.id.mine_txt_goRemark)
    TextView mineTxtGoRemark;
    @BindView(R.id.mine_ll_goRemark)
    LinearLayout mineLlGoRemark;
    @BindView(R.id.mine_ll_goKefu)
    LinearLayout mineLlGoKefu;
    @BindView(R.id.mine_ll_goMyCollect)
    TextView mineLlGoMyCollect;

    @BindView(R.id.mine_recycler)
    RecyclerView mineRecycler;
    @BindView(R.id.mine_ll_goAddress)
    LinearLayout mineLlGoAddress;
    @BindView(R.id.mine_ll_goSafety)
    LinearLayout mineLlGoSafety;
    @BindView(R.id.mine_nsv_scroll)
    NestedScrollView mineNsvScroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mine_like_ll)
    LinearLayout mineLikeLl;
    /**
     * Adapter created once in initLoveList over likeList itself, so appending to that list and
     * calling notifyDataSetChanged is enough to show new pages.
     */
    CommonAdapter<LikeProductModel> likeadapter;
    /**
     * Items shown in the liked grid. They accumulate across pages, and the list is only emptied
     * when a refresh or MyInfoRefreshEvent starts over at page one.
     */
    List<LikeProductModel> likeList = new ArrayList<>();

    /**
     * Badges attached to the pay, delivery and send shortcut layouts in initView. They must exist
     * before initBadgeView, initData's logged-out branch or any request callback runs.
     */
    private QBadgeView badgeGoPay;
    private QBadgeView badgeGet;
    private QBadgeView badgeGoSend;

    Unbinder unbinder;
    /**
     * Last profile returned by the server. It stays null until a profile request succeeds, and
     * initData and the vip and personal-info click cases read it.
     */
    private MyInfoModel model;


    /**
     * Wires the badges, refresh listeners and grid adapter, then fetches the profile only when a
     * login model is present. Otherwise the header is drawn logged out by initData in onResume.
     */
    @Override
    protected void initView() {
        // 给控件绑定Badge
        badgeGoPay = (QBadgeView) new QBadgeView(getActivity()).bindTarget(mineLlGoPay);
        badgeGet = (QBadgeView) new QBadgeView(getActivity()).bindTarget(mineLlGoDelivery);
        badgeGoSend = (QBadgeView) new QBadgeView(getActivity()).bindTarget(mineLlGoSend);
        // Load-more stays off until a profile request succeeds and enables it, so paging cannot
        // start for a logged-out user.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The profile request is issued before the list is cleared and pageNum reset to 1.
                // requestLike, which reads pageNum, is only called from that request's success
                // callback.
                requestMyInfo();
                likeList.clear();
                pageNum = 1;
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, so with pageNum at 1 the load-more
                // call asks for page 2 and appends it to likeList.
                pageNum++;
                requestLike();
            }
        });
        // Without a login model no profile is fetched, and the grid keeps its empty list.
        if (BaseApplication.loginModel != null) {
            //在线查看个人信息
            requestMyInfo();
        }
        initLoveList();
    }

    /**
     * Applies counts in a fixed order: pay, delivery ("Get") and send. Zeros are passed on logout,
     * login-expired and failure paths so stale counts are replaced.
     */
    private void initBadgeView(int payNum, int getNum, int sendNum) {
        initQBadge(badgeGoPay, payNum);
        initQBadge(badgeGet, getNum);
        initQBadge(badgeGoSend, sendNum);
    }

    /**
     * Styles one badge the same way every call (top-end corner, white fill, red text and red
     * stroke), then sets its number. Calling it repeatedly on the same view just restyles it and
     * updates the count.
     */
    private void initQBadge(QBadgeView qBadgeView, int badgeNumber) {
        //设置红点位置
        qBadgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
        qBadgeView.setBadgeTextSize(8, true);
        qBadgeView.setGravityOffset(8, 8, false);
        qBadgeView.setBadgeBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        qBadgeView.setBadgeTextColor(ContextCompat.getColor(getContext(),R.color.red));
        qBadgeView.setBadgeNumber(badgeNumber);
        qBadgeView.stroke(ContextCompat.getColor(getContext(), R.color.red), 2, false);

    }

    /**
     * 数字红点获取
     */
    private void requestQbadgeInfo() {
        // Uses the same endpoint as requestMyInfo, but only the three counts are used. model, the
        // login data and the rest of the header are left untouched.
        dialogShow();
        NewNetRequest<MyInfoModel> myInfoModelNewNetRequest = new NewNetRequest<>();
        LogUtil.d("token1", LD_PreferencesUtil.getStringData("Token", ""));
        myInfoModelNewNetRequest.queryModel(NEWURLAPI.MYINFO, MyInfoModel.class, new HashMap<String, Object>()
                , new NewNetRequest.OnQueryModelListener<MyInfoModel>() {
                    @Override
                    public void success(MyInfoModel data) {
                        dialogDismiss();
                        if (data != null) {
                            // A null body leaves the badges as they were, while login and fail
                            // callbacks reset them to zero.
                            initBadgeView(data.PayNum, data.GetNum, data.SendNum);
                        }
                    }

                    @Override
                    public void login(String message) {
                        dialogDismiss();
                        initBadgeView(0, 0, 0);
                    }

                    @Override
                    public void fail(String message) {
                        dialogDismiss();
                        initBadgeView(0, 0, 0);
                    }
                });
    }

    /**
     * Central profile load. It drives the header, the badges, the persisted login data and, on
     * success, the first grid request.
     */
    private void requestMyInfo() {
        dialogShow();
        NewNetRequest<MyInfoModel> myInfoModelNewNetRequest = new NewNetRequest<>();
        LogUtil.d("token1", LD_PreferencesUtil.getStringData("Token", ""));
        myInfoModelNewNetRequest.queryModel(NEWURLAPI.MYINFO, MyInfoModel.class, new HashMap<String, Object>()
                , new NewNetRequest.OnQueryModelListener<MyInfoModel>() {
                    @Override
                    public void success(MyInfoModel data) {
                        // When the fragment is already destroyed, only the dialog is dismissed so
                        // no view is touched after teardown.
                        if (isDestroy) {
                            dialogDismiss();
                            return;
                        }
                        if (data != null) {
                            // model is assigned before initData runs, because initData reads it to
                            // choose what the header shows.
                            model = data;
                            initBadgeView(model.PayNum, model.GetNum, model.SendNum);
                            //账户本地登录信息更新
                            if (BaseApplication.loginModel != null) {
                                // Copies the four account fields into the shared login model and
                                // saves it under "loginModel", so other screens reading that
                                // object or preference see the server's current values.
                                BaseApplication.loginModel.Mobile = model.Mobile;
                                BaseApplication.loginModel.NickName = model.NickName;
                                BaseApplication.loginModel.QQOpenID = model.QQOpenID;
                                BaseApplication.loginModel.WXOpenID = model.WXOpenID;
                                LD_PreferencesUtil.setObject("loginModel", BaseApplication.loginModel);
                                // The balance is saved from data.Amount, separately from the login
                                // model object.
                                LD_PreferencesUtil.saveFloatData("Amount", data.Amount);
                            }
                            initData();
                            // Loads the page in pageNum, which is 1 after a refresh or refresh
                            // event, and appends it to likeList.
                            requestLike();
                            mineLikeLl.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // The refresh indicator is stopped even when the body is null, so the
                        // pull-to-refresh spinner never stays stuck.
                        refreshLayout.finishRefresh();
                        dialogDismiss();
                    }

                    @Override
                    public void login(String message) {
                        dialogDismiss();
                        // The message is shown before the destroyed check, so it appears even if
                        // the fragment is gone.
                        displayMessage(message);
                        if (isDestroy) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        // Redraws the header from the current login model, which still shows
                        // logged-in text if that model is non-null. The liked section is hidden.
                        initData();
                        mineLikeLl.setVisibility(View.GONE);
                    }

                    @Override
                    public void fail(String message) {
                        dialogDismiss();
                        displayMessage(message);
                        if (isDestroy) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        // Unlike the login path, a failure leaves the header as it was and only
                        // hides the liked section.
                        mineLikeLl.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sets up the liked-products grid. Each bound item resets every view it changes, because
     * holders are reused between items.
     */
    private void initLoveList() {
        likeadapter = new CommonAdapter<LikeProductModel>(getContext(),
                R.layout.item_home_hot_goods, likeList) {
            @Override
            protected void convert(ViewHolder holder, LikeProductModel apiModel, int position) {
                ImageView imageView = holder.getView(R.id.item_moment_img);
                ImageView newimage = holder.getView(R.id.item_new_img);
                ImageView killimage = holder.getView(R.id.item_kill_img);
                ImageView tabs = holder.getView(R.id.good_tabs);
                ImageView tabs1 = holder.getView(R.id.good_tabs1);
                // 活动标签
                if (!apiModel._activitytags.isEmpty()) {
                    tabs.setVisibility(View.VISIBLE);
                    // The first activity tag's image goes in tabs and a second goes in tabs1. With
                    // three or more tags, only the first two are shown.
                    GlideImageLoader.getInstance().displayImage(getContext(), apiModel._activitytags.get(0)._picpath, tabs, false, -1);
                    // 还有一个标签
                    if (apiModel._activitytags.size() >= 2) {
                        tabs1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(getContext(), apiModel._activitytags.get(1)._picpath, tabs1, false, -1);
                    } else {
                        tabs1.setVisibility(View.GONE);
                    }
                } else {
                    // Both tag views are hidden for items without tags so a recycled holder cannot
                    // keep an earlier item's tags.
                    tabs.setVisibility(View.GONE);
                    tabs1.setVisibility(View.GONE);
                }

                // 秒杀
                if (apiModel._isseckill == 1) {
                    killimage.setVisibility(View.VISIBLE);
                } else {
                    killimage.setVisibility(View.GONE);
                }

                //新客专享
                if (apiModel._newcustomer == 1) {
                    newimage.setVisibility(View.VISIBLE);
                } else {
                    newimage.setVisibility(View.GONE);
                }
                GlideImageLoader.getInstance().displayRoundImage(getContext(), apiModel._picpath, 6, imageView);
                // Image side is half the screen width minus 44. For example, a 1080-pixel-wide
                // screen gives 540 - 44 = 496 pixels, for both height and width, so the image is
                // square.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                TextView oPrice = holder.getView(R.id.item_moment_old_money);
                // An original price of 0 clears the struck-through field, because holders are
                // recycled and could otherwise show the text from an earlier item.
                if (apiModel._oprice != 0.0) {
                    oPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oPrice.getPaint().setAntiAlias(true);
                    oPrice.setText("￥" + SomeUtil.killzero(apiModel._oprice));
                } else {
                    oPrice.setText("");
                }
                String name = apiModel._vicename;
                //如果内容大于30个字符则只截取30个字符
                if (name.length() > 30) {
                    name = name.substring(0, 30);
                }

                holder.setText(R.id.item_moment_name, name);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(apiModel._price));
                // The sale count goes through SomeUtil.newCount, and prices through
                // SomeUtil.killzero, before being shown.
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(apiModel._showcount));
            }
        };
        likeadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The product id is read from likeList at the clicked position, so the list and
                // the adapter must stay in step.
                startActivity(new Intent(getContext(), ProductDetailActivity.class)
                        .putExtra("productId", likeList.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mineRecycler.setAdapter(likeadapter);
        // Two columns with vertical scrolling turned off in the layout manager. The grid then lays
        // out all its rows inside the NestedScrollView, which scrolls the whole page as one.
        mineRecycler.addItemDecoration(new MomentGridItemDecoration(16, 2));
        mineRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Requests one page of liked products using the current pageNum and pageSize, and appends the
     * result to likeList.
     */
    private void requestLike() {
        dialogShow();
        NewNetRequest<LikeProductModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        // liketype is sent as the constant 2 on every request.
        map.put("liketype", 2);

        request.queryList(NEWURLAPI.LIKEPRODUCTLIST, LikeProductModel.class, map, new NewNetRequest.OnQueryListListener<LikeProductModel>() {
            @Override
            public void success(List<LikeProductModel> data) {
                // Returns early if the fragment was destroyed or its views are gone, so nothing is
                // drawn on views that no longer exist.
                if (isDestroy || refreshLayout == null) {
                    dialogDismiss();
                    return;
                }
                // Both indicators are stopped because this request can follow either a
                // pull-to-refresh or a load-more.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore();
                dialogDismiss();
                // A short page marks the end of the data. For example, if pageSize were 10 and 7
                // items arrived, load-more would report that nothing more is left.
                if (data.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The section stays visible if either this page or the items already loaded are
                // non-empty. It is hidden only when both are empty.
                if ((data != null && data.size() != 0) || (likeList.size() != 0 && likeList != null)) {
                    mineLikeLl.setVisibility(View.VISIBLE);
                } else {
                    mineLikeLl.setVisibility(View.GONE);
                }
                likeList.addAll(data);
                likeadapter.notifyDataSetChanged();
                // After the first page, the page is scrolled back to the top. post defers the
                // scroll until the new items have been laid out.
                if (pageNum == 1) {
                    mineNsvScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            mineNsvScroll.smoothScrollTo(0, 0);
                        }
                    });
                }


            }

            @Override
            public void login(String message) {
                // refreshLayout is checked before use because the callback can arrive after the
                // views are unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                dialogDismiss();
            }

            @Override
            public void fail(String message) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                dialogDismiss();
                displayMessage(message);
            }
        });
    }

    /**
     * Draws the header from BaseApplication.loginModel and model. If logged in but model is still
     * null, only the nickname and the points line's visibility change, and the other views keep
     * their previous state.
     */
    private void initData() {
        if (BaseApplication.loginModel != null) {
            mineTxtTel.setText(BaseApplication.loginModel.NickName);
            mineTxtJifen.setVisibility(View.VISIBLE);
            if (model != null) {
                GlideImageLoader.getInstance().displayImage(getContext(), model.HeadPic, mineHead, true, 3);
                //分销部分进行调整
                if (model.Mobile == null || model.Mobile.equals("")) {
                    mineTxtJifen.setText("会员金豆：" + model.FlowScore);
                    mineTxtJifen.setVisibility(View.VISIBLE);
                    mineTxtTjcode.setVisibility(View.GONE);
                } else {
                    if (model.LevelValue.equals("普通用户")) {
                        mineTxtJifen.setText("会员金豆：" + model.FlowScore);
                        mineTxtJifen.setVisibility(View.VISIBLE);
                        mineTxtTjcode.setVisibility(View.GONE);
                    } else {
                        mineTxtTjcode.setText("推广码：" + model.Mobile);
                        mineTxtTjcode.setVisibility(View.VISIBLE);
                        mineTxtJifen.setVisibility(View.GONE);
                    }
                }
                // For non-vip accounts the income entry shows only above the "普通用户" level, the vip
                // icon is hidden and the entry invites joining. Vip accounts always see income,
                // the icon and the card validity date.
                if (model.IsVip == 0) {
                    if (!model.LevelValue.equals("普通用户")) {
                        mineTxtIncome.setVisibility(View.VISIBLE);
                    } else {
                        mineTxtIncome.setVisibility(View.GONE);
                    }
                    mineImgVip.setVisibility(View.GONE);
                    mineTxtSviptime.setText("开通会员");
                    mineLlGoSvip.setVisibility(View.VISIBLE);
                } else {
                    mineTxtSviptime.setText("金卡有效期：" + model.VipValidity);
                    mineTxtIncome.setVisibility(View.VISIBLE);
                    mineLlGoSvip.setVisibility(View.VISIBLE);
                    mineImgVip.setVisibility(View.VISIBLE);
                }
                mineTxtSuperSharer.setText(model.LevelValue);
                mineTxtSuperSharer.setVisibility(View.VISIBLE);
            }
        } else {
            mineTxtTel.setText("请登录");
            mineTxtJifen.setVisibility(View.GONE);
            mineHead.setImageResource(R.mipmap.logo);
            mineTxtIncome.setVisibility(View.GONE);
            mineImgVip.setVisibility(View.GONE);
            mineLlGoSvip.setVisibility(View.GONE);
            mineTxtTjcode.setVisibility(View.GONE);
            mineTxtSuperSharer.setVisibility(View.GONE);
            initBadgeView(0, 0, 0);
        }
    }

    /**
     * Redraws the header from cached state each time the page returns to the foreground, with no
     * network request.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @OnClick({R.id.mine_img_msg, R.id.mine_txt_income, R.id.mine_img_set, R.id.mine_ll_goMyInfo, R.id.mine_txt_goLiuliangKa, R.id.mine_txt_goQuan, R.id.mine_txt_goAllOrder, R.id.mine_txt_goPay, R.id.mine_txt_goSend, R.id.mine_txt_goDelivery, R.id.mine_txt_goRemark, R.id.mine_txt_goEnd, R.id.mine_ll_goMyCollect, R.id.mine_ll_goSafety, R.id.mine_ll_goAddress, R.id.mine_ll_goKefu, R.id.mine_ll_goMyAttention, R.id.mine_txt_super_sharer, R.id.mine_txt_tjcode, R.id.mine_ll_goSvip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_txt_super_sharer:
                startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("weburl", URLAPI.RUHEFENXIANG));
                break;
            case R.id.mine_img_msg:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.mine_img_set://设置
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.mine_ll_goMyInfo://个人信息
                if (checkLogin()) {
                    // The personal-info page is opened only after a profile has loaded. Until then
                    // the user is asked to refresh.
                    if (model == null) {
                        displayMessage("请刷新");
                    } else {

                        startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                    }
                }
                break;
            case R.id.mine_ll_goSvip://vip(会员金卡)详情
                if (checkLogin()) {
                    // Chooses the buy-vip page or the vip-centre page from model.IsVip, appending
                    // the account's CustomerID to the URL.
                    if (model.IsVip == 0) {

                        startActivity(new Intent(getContext(), WebActivity.class)
                                .putExtra("type", 1)
                                .putExtra("weburl", URLAPI.BUYVIP + BaseApplication.loginModel.CustomerID));
                    } else {

                        startActivity(new Intent(getContext(), WebActivity.class)
                                .putExtra("type", 1)
                                .putExtra("weburl", URLAPI.VIPCENTER + BaseApplication.loginModel.CustomerID));
                    }
                }
                break;
            case R.id.mine_txt_goLiuliangKa://流量卡
                if (checkLogin()) {
                    // Card type picks the screen: 0 goes to LiuliangKaActivity, 1 to
                    // NewCardInfoActivity, 2 to SeaCardInfoActivity, and any other value to
                    // LiuliangbaoGLActivity.
                    int cardType = LoginInfoUtil.getCardType();
                    LogUtil.d("LiuliangKaActivity cardType", cardType + "");
                    if (cardType == 0) {
                        startActivity(new Intent(getContext(), LiuliangKaActivity.class));
                    } else if (cardType == 1) {
                        startActivity(new Intent(getContext(), NewCardInfoActivity.class));
                    } else if (cardType == 2) {
                        startActivity(new Intent(getContext(), SeaCardInfoActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), LiuliangbaoGLActivity.class));
                    }
                }
                break;
            case R.id.mine_txt_goAllOrder://订单主页
                if (checkLogin()) {
                    // The "page" extra selects the order tab: 0 for all orders, 1 for pay, 2 for
                    // send, 3 for delivery, 4 for remark and 5 for end.
                    startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("page", 0));
                }
                break;
            case R.id.mine_txt_goPay://订单主页
                if (checkLogin()) {

                    startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("page", 1));
                }
                break;
            case R.id.mine_txt_goDelivery://订单主页
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("page", 3));
                }
                break;
            case R.id.mine_txt_goSend://订单主页
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("page", 2));
                }
                break;
            case R.id.mine_txt_goEnd://订单主页
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("page", 5));
                }
                break;
            case R.id.mine_txt_goRemark://订单主页
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("page", 4));
                }
                break;
            case R.id.mine_ll_goKefu:
                if (checkLogin()) {
                    KeFuUtil.openKeFu(getContext(), null);
                }
                break;
            case R.id.mine_txt_goQuan:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyCouponActivity.class));
                }
                break;
            case R.id.mine_txt_income:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyIncomeAcitvity.class));
                }
                break;
            case R.id.mine_ll_goMyCollect:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                }
                break;
            case R.id.mine_ll_goMyAttention:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyAttentionStoreActivity.class));
                }
                break;
            case R.id.mine_ll_goAddress:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), AddressListActivity.class));
                }
                break;
            case R.id.mine_ll_goSafety:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), SafetyActivity.class));
                }
                break;
        }
    }

    /**
     * 上传 ClientID
     */
    private void updateClientID() {
        // Sends the ClientID stored in preferences (an empty string if none is saved) to the
        // customer-edit endpoint. All three callbacks ignore the outcome.
        NewNetRequest updateClientId = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("ClientID", LD_PreferencesUtil.getStringData("ClientID", ""));
        updateClientId.upLoadData(NEWURLAPI.EDITCUSTOMER, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void fail(String message) {

            }

            @Override
            public void login(String message) {

            }

            @Override
            public void success(String message) {

            }
        });
    }

    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        if (baseEvent instanceof MyInfoRefreshEvent) {
            //执行刷新
            requestMyInfo();
            // Same reset as pull-to-refresh: the profile is re-requested and the grid restarts at
            // page one once that request succeeds.
            likeList.clear();
            pageNum = 1;
        }

        if (baseEvent instanceof MineLikeVisibilityEvent) {
            // Hides the liked section and disables load-more without clearing likeList, so its
            // items return if a later request shows the section again.
            mineLikeLl.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
        }
        if (baseEvent instanceof MineQbageEvent) {
            //执行刷新
            requestQbadgeInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
