/*
 * Builds the shop's home screen: a pull-to-refresh, two-column product grid whose inflated header
 * holds two banner sliders, a menu grid, a row of ad tiles, a new-customer banner and a bar of
 * product-type tabs. On start it counts today's opens, wires the header and every adapter, then
 * asks the HOMEINDEX20 endpoint for the whole page; requestHomeData keeps the reply in model and
 * initData copies its lists into the lists the adapters display. Tab switches and load-more reuse
 * the same endpoint through changeType, which only clears or extends hotList, with pageNum,
 * isRefresh and currentProductType shared between the callbacks to decide between replacing and
 * appending. Side requests fetch the cart count, the search history that rotates through the title
 * on a background thread, and a version check that runs once after the first home reply.
 */
package com.briterel.heshanghui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.MessageActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.SignInActivity;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.activity.kotact.SeaCardInfoActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.HomeMessageNumEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.LinearLayoutItemDecoration;
import com.briterel.heshanghui.itemdecoration.MultiItemDecoration;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.HomeMenuModel;
import com.briterel.heshanghui.model.HomeModel;
import com.briterel.heshanghui.model.ProductTypeModel;
import com.briterel.heshanghui.model.SearchLogList;
import com.briterel.heshanghui.model.VersionModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.sxadapter.SxCommonAdapter;
import com.briterel.heshanghui.sxadapter.WrapRecyclerView;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.HCouponPopupWindow;
import com.briterel.heshanghui.view.HPopupWindow;
import com.briterel.heshanghui.view.SearchPopupWindow;
import com.briterel.heshanghui.view.UpdatePopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewHomeFragment extends BaseFragmentNoTitle {


    /**
     * These fields are filled by ButterKnife from the fragment layout; the header views declared
     * further down are not bound this way and are looked up by hand in initView, because they live
     * in a separately inflated header.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_titleRoot)
    RelativeLayout tvTitleRoot;
    @BindView(R.id.message_img)
    ImageView messageImg;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.home_recycler_hot_goods)
    WrapRecyclerView homeRecyclerHotGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * A second horizontal type bar outside the scrolling list that shares typeAdapter with
     * recyclerTjType; the scroll listener in initView shows it once the in-header bar has scrolled
     * away, so the tabs stay reachable.
     */
    @BindView(R.id.type_hide_recycler)
    RecyclerView recyclerHide;
    @BindView(R.id.rl_home)
    LinearLayout rlHome;

    /**
     * Latest reply from the home endpoint, overwritten by both requestHomeData and changeType;
     * click handlers and the popup logic in getVersion read it later, so they see whichever
     * request finished last.
     */
    private HomeModel model;
    CommonAdapter<HomeMenuModel> adapter_menu;
    List<HomeMenuModel> menuList = new ArrayList<>();
    List<HomeGoodsModel> productModelList = new ArrayList<>();
    SxCommonAdapter<HomeGoodsModel> adapter_hot;
    /**
     * Backing list of the two-column grid; it is cleared only when isRefresh is true and otherwise
     * appended to, so pages pile up during load-more.
     */
    List<HomeGoodsModel> hotList = new ArrayList<>();

    CommonAdapter<HomeAdPicList> adapter_goodthing;
    List<HomeAdPicList> goodthingModel = new ArrayList<>();

    private static final String TAG = "NewHomeFragment1";

    /**
     * Lets the version check run only after the first successful home reply, not after every
     * refresh.
     */
    private boolean isCheckUpdate = true;
    /**
     * True for a full reload or a tab switch, which start again at page one and clear hotList;
     * false for load-more, which appends the next page.
     */
    private boolean isRefresh = true;
    /**
     * Limits the ad or coupon popup in getVersion's fail callback to one showing per fragment
     * instance.
     */
    private boolean isPopUp = true;

    private UpdatePopupWindow updatePopupWindow;
    HCouponPopupWindow couponPopupWindow;
    private HPopupWindow hPopupWindow;

    /**
     * Header views; they are assigned in initView from the inflated header_home_1 layout, so they
     * are null until then.
     */
    SliderLayout homeSlider;
    SliderLayout advSlider;

    LinearLayout menuFather;
    RecyclerView recyclerHomeMenu;
    RecyclerView recyclerGoodThing;
    RecyclerView recyclerSelf;
    RecyclerView recyclerTjType;
    ImageView newVipAdv;
    ImageView tjTitle;


    /**
     * Running sum of vertical scroll deltas of the product list, in pixels; it stands in for the
     * list's scroll offset when deciding whether to show recyclerHide.
     */
    int realY = 0;

    private CommonAdapter<ProductTypeModel> typeAdapter;
    /**
     * Type id sent as ProductType with each product request; "0" matches the synthetic first tab
     * that initData puts at the head of typeList.
     */
    private String currentProductType = "0";
    /**
     * Index in typeList of the tab whose isSelected flag is set, kept so a click can clear the old
     * flag without scanning the list.
     */
    private int currentSelect = 0;
    List<ProductTypeModel> typeList = new ArrayList<>();

    @Override
    protected void initView() {
        // Keeps a per-day open counter: the first open on a new calendar day stores the date and
        // resets open_count to 1, and each later open that day adds one, so the third open today
        // stores 3. The value goes out as OpenCount in requestHomeData; any error here is only
        // printed and the screen still loads.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String nowStr = simpleDateFormat.format(new Date());
            if (!nowStr.equals(LD_PreferencesUtil.getStringData("first_open_save", ""))) {
                LD_PreferencesUtil.saveIntData("open_count", 1);
                LD_PreferencesUtil.saveStringData("first_open_save", nowStr);
            } else {
                LD_PreferencesUtil.saveIntData("open_count", LD_PreferencesUtil.getIntData("open_count", 1) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshLayout.setFocusable(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the whole page, so paging restarts at page one and the
                // reply clears hotList before refilling it.
                isRefresh = true;
                pageNum = 1;
                // the full reload selects "热销推荐" again, so the list follows it
                currentProductType = "0";
                requestHomeData(currentProductType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches only the next product page for the current tab through
                // changeType and leaves the header content alone; changeType steps pageNum back if
                // that request fails.
                isRefresh = false;
                pageNum++;
                changeType(currentProductType);

            }
        });
        initHotGoods();

        // The header is inflated against the list for its layout params without being attached; it
        // is handed to the list through addHeaderView below.
        final View view = LayoutInflater.from(getContext())
                .inflate(R.layout.header_home_1, homeRecyclerHotGoods, false);

        homeSlider = view.findViewById(R.id.home_slider);


        menuFather = view.findViewById(R.id.menuFather);
        recyclerHomeMenu = view.findViewById(R.id.recycler_homemenu);
        newVipAdv = view.findViewById(R.id.home_new_vip_adv);
        // The tap reads model at the moment it happens, so it uses whichever home reply arrived
        // last; initData hides this image when that reply carries no new-customer picture path.
        newVipAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advTo(model.NewCustomerAdPic._pictype, model.NewCustomerAdPic._toid);
            }
        });
        recyclerGoodThing = view.findViewById(R.id.good_thing_recycler);
        recyclerSelf = view.findViewById(R.id.self_recycler);
        tjTitle = view.findViewById(R.id.tj_title_img);

        advSlider = view.findViewById(R.id.advSlider);

        recyclerTjType = view.findViewById(R.id.goos_tj_type_recycler);

        homeRecyclerHotGoods.addHeaderView(view);
        // Shows the sticky type bar once the accumulated scroll reaches the point where the
        // in-header bar leaves the top: with a 1200 px header and a 100 px bar it appears at realY
        // 1100 and hides again below that. Visibility is only changed when it actually crosses
        // that line.
        homeRecyclerHotGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                realY += dy;
                if (realY >= view.getHeight() - recyclerTjType.getHeight()) {
                    if (recyclerHide.getVisibility() == View.GONE) {
                        recyclerHide.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (recyclerHide.getVisibility() == View.VISIBLE) {
                        recyclerHide.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The adapters built here are the ones initData notifies when the home reply arrives, so
        // they are all set up before requestHomeData sends the first request.
        initHomeMenu();
        initSearchPop();
        initCartNum();
        initGoodThingRecycler();
        initTypeRecycler();
        requestHomeData(currentProductType);
    }


    private void initTypeRecycler() {
        typeAdapter = new CommonAdapter<ProductTypeModel>(getContext(), R.layout.item_type_home, typeList) {
            @Override
            protected void convert(ViewHolder holder, ProductTypeModel item, int position) {
                // With five or fewer tabs each one gets an equal share of the screen width, for
                // example 1080 px over 4 tabs gives 270 px; with more tabs the width is left as
                // the layout gives it and the bar scrolls sideways.
                if (typeList.size() <= 5) {
                    holder.itemView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / typeList.size();
                }

                RadioButton radioButton = holder.getView(R.id.type_home);
                radioButton.setChecked(item.isSelected);

                radioButton.setText(item._typename);
            }
        };
        recyclerTjType.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerTjType.addItemDecoration(new LinearLayoutItemDecoration(getContext(), R.drawable.line_home_type, dp2px(12), 0));

        // One adapter instance backs both the in-header bar and the sticky copy, so a single
        // notifyDataSetChanged redraws both and they always show the same selection.
        recyclerTjType.setAdapter(typeAdapter);

        recyclerHide.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerHide.addItemDecoration(new LinearLayoutItemDecoration(getContext(), R.drawable.line_home_type, dp2px(12), 0));
        recyclerHide.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // A click on the already selected type does nothing. Otherwise paging restarts at
                // one, the no-more-data state left by the previous type is cleared so load-more
                // works again, and the isSelected flag moves from currentSelect to the tapped
                // index before both bars redraw.
                if (!currentProductType.equals(typeList.get(position)._typeid)) {
                    currentProductType = typeList.get(position)._typeid;
                    isRefresh = true;
                    refreshLayout.setNoMoreData(false);
                    pageNum = 1;
                    changeType(typeList.get(position)._typeid);
                    typeList.get(currentSelect).isSelected = false;
                    currentSelect = position;
                    typeList.get(currentSelect).isSelected = true;
                    typeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initGoodThingRecycler() {
        adapter_goodthing = new CommonAdapter<HomeAdPicList>(getContext(), R.layout.item_goodthing, goodthingModel) {
            @Override
            protected void convert(ViewHolder holder, HomeAdPicList item, int position) {
                ImageView image = holder.getView(R.id.img_good_thing);
                // Each tile is a square a quarter of the screen wide, matching the four-column
                // grid: a 1080 px screen gives 270 px tiles.
                image.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 4;
                image.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 4;
                GlideImageLoader.getInstance().displayImage(getContext(), item._picpath, image, false, -1);
            }
        };
        recyclerGoodThing.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerGoodThing.setAdapter(adapter_goodthing);

        adapter_goodthing.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Routes the tile through advTo with its picture type and target id, the same
                // routing the banner slides and the new-customer image use.
                advTo(goodthingModel.get(position)._pictype, goodthingModel.get(position)._toid);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * Converts dp to pixels with the system display density and rounds to the nearest pixel by
     * adding 0.5 before truncating: 10 dp at density 2.75 is 27.5 px, plus 0.5 is 28.0, cast to
     * 28.
     */
    private int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Sends 0 as CustomerID when nobody is logged in. The reply body is parsed as an integer,
     * stored under cartNum and announced with a MainCartNumEvent on EventBus for subscribers to
     * pick up; a body that is not a number makes parseInt throw inside the callback.
     */
    private void initCartNum() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.CARTCOUNT, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String data) {
                LD_PreferencesUtil.saveIntData("cartNum", Integer.parseInt(data));
                EventBus.getDefault().post(new MainCartNumEvent());
            }

            @Override
            public void fail(String errorMsg) {

            }

            @Override
            public void login(String phone) {

            }
        });
    }


    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        if (baseEvent instanceof HomeMessageNumEvent) {
            tvMessageNum.setVisibility(View.GONE);
        }
    }

    private void initHomeMenu() {
        adapter_menu = new CommonAdapter<HomeMenuModel>(getContext(), R.layout.recycleritem_homemeun, menuList) {
            @Override
            protected void convert(ViewHolder holder, HomeMenuModel item, int position) {
                holder.setText(R.id.home_menuName, item._menuname);

                ImageView image = holder.getView(R.id.home_menuImg);
                LogUtil.d("NewNetRequest", "\n\nconvert: " + item._picpath);
                // Menu icons are squares one eighth of the screen width, so a 1080 px screen gives
                // 135 px icons.
                image.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 8;
                image.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 8;

                GlideImageLoader.getInstance().displayImage(getContext(), item._picpath, image, true, 3);
            }
        };

        adapter_menu.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                HomeMenuModel homeMenuModel = menuList.get(position);
                // Routes by _menutype and ignores any type not listed. Type 2 needs a login and
                // then picks one of four screens by LoginInfoUtil.getCardType(), with any value
                // other than 0, 1 or 2 going to the last one.
                switch (homeMenuModel._menutype) {
                    case 2:
                        if (checkLogin()) {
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
                    case 5:
                        //领券中心
                        if (checkLogin()) {
                            startActivity(new Intent(getContext(), CouponActivity.class));
                        }
                        break;
                    case 6:
                        //推荐产品
                        GoodsListActivity.startToMe(getContext(), "推荐产品", "", "", true, false);
                        break;
                    case 7:
                        //热销产品
                        GoodsListActivity.startToMe(getContext(), "热销产品", "", "", false, true);
                        break;
                    // Types 8 and 9 hand the menu entry's _sourceid to the goods list screen along
                    // with its title.
                    case 8:
                        GoodsListActivity.startToMe(getContext(), "商品列表", "", homeMenuModel._sourceid);
                        break;
                    case 9:
                        //秒杀产品
                        GoodsListActivity.startToMe(getContext(), "秒杀列表", "", homeMenuModel._sourceid);

                        break;
                    // Type 10 moves the main activity to index 1, changing both the shown fragment
                    // and the selected index, through the application-wide mainActivity reference.
                    case 10:
                        ((MainActivity) BaseApplication.mainActivity).changeFragment(1);
                        ((MainActivity) BaseApplication.mainActivity).setCurrentIndex(1);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerHomeMenu.setAdapter(adapter_menu);
        // This grid is replaced in initData once the menu count is known; both versions turn off
        // scrolling so the menu moves with the header instead of on its own.
        recyclerHomeMenu.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Copies the reply held in model into every header list and adapter; requestHomeData calls it
     * only after checking model for null. typeList is rebuilt from scratch each time, and hotList
     * is appended to, relying on the caller to have cleared it for a refresh.
     */
    private void initData() {
        typeList.clear();
        // The badge shows MsgCount as text and is hidden when it is zero.
        if (model.MsgCount != 0) {
            tvMessageNum.setText(model.MsgCount + "");
            tvMessageNum.setVisibility(View.VISIBLE);
        } else {
            tvMessageNum.setVisibility(View.GONE);
        }
        ProductTypeModel model1 = new ProductTypeModel();
        model1._typename = "热销推荐";
        model1._typeid = "0";
        typeList.add(model1);
        typeList.addAll(model.ProductTypeList);

        // Flags are reset explicitly because the type objects come straight from the reply; index
        // 0 is marked selected to match currentSelect.
        typeList.get(0).isSelected = true;
        currentSelect = 0;
        for (int i = 1; i < typeList.size(); i++) {
            typeList.get(i).isSelected = false;
        }
        typeAdapter.notifyDataSetChanged();

        // Slider heights are fractions of the screen width: 0.4 gives 432 px on a 1080 px screen
        // and 0.2857143 gives 308 px.
        initHomeSlider(model.AdPicList, homeSlider, (float) 0.4);
        initHomeSlider(model.TurnAdPicList, advSlider, (float) 0.2857143);
        //菜单
        menuList.clear();
        if (model.MenuList != null) {
            menuList.addAll(model.MenuList);
        }
        productModelList.clear();
        productModelList.addAll(model.RemProductList);
        //改变Menu图标的DIS
        if (model.MenuList == null || model.MenuList.isEmpty()) {
            menuFather.setVisibility(View.GONE);
        } else {
            menuFather.setVisibility(View.VISIBLE);
            // Columns follow the menu size up to five, so three entries make three columns that
            // fill the width rather than leaving two empty cells.
            recyclerHomeMenu.setLayoutManager(new GridLayoutManager(getActivity(), Math.min(model.MenuList.size(), 5)) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }

        adapter_menu.notifyDataSetChanged();
        // Appends the reply's hot products; on a refresh hotList was already cleared by the
        // caller, so the grid is replaced rather than extended.
        hotList.addAll(model.HotProductList);
        adapter_hot.notifyDataSetChanged();
        goodthingModel.clear();
        goodthingModel.addAll(model.NewAdPicList);
        adapter_goodthing.notifyDataSetChanged();
        //newVipAdv
        if (model.NewCustomerAdPic != null && model.NewCustomerAdPic._picpath != null) {
            GlideImageLoader.getInstance().displayImage(getContext(), model.NewCustomerAdPic._picpath, newVipAdv, false, 3);
            newVipAdv.setVisibility(View.VISIBLE);
        } else {
            newVipAdv.setVisibility(View.GONE);
        }

    }


    /**
     * Loads the whole home page for one product type. Besides paging it sends FilterAdIDs, the
     * comma-separated popup ad ids stored by getVersion, plus the day's OpenCount and ClientID
     * from preferences.
     */
    private void requestHomeData(String productType) {

        dialogShow();
        NewNetRequest<HomeModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("FilterAdIDs", LD_PreferencesUtil.getStringData("AdFiter", ""));
        map.put("ProductType", productType);
        map.put("OpenCount", LD_PreferencesUtil.getIntData("open_count", 1));
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        map.put("ClientID", LD_PreferencesUtil.getStringData("ClientID", ""));

        request.queryModelNo(NEWURLAPI.HOMEINDEX20, HomeModel.class, map, new NewNetRequest.OnQueryModelListener<HomeModel>() {
            @Override
            public void success(HomeModel homeModel) {
                // Once isDestroy is set the reply is dropped without touching any view.
                if (isDestroy) {
                    return;
                }
                model = homeModel;
                dialogDismiss();
                if (homeRecyclerHotGoods.getVisibility() != View.VISIBLE) {
                    homeRecyclerHotGoods.setVisibility(View.VISIBLE);
                }
                // Both indicators are stopped because this path serves pull-to-refresh as well as
                // the first load.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (isCheckUpdate) {
                    isCheckUpdate = false;
                    getVersion();
                }


                if (model != null) {
                    // Fewer hot products than pageSize marks the last page: with a pageSize of 10,
                    // a reply of 7 turns further load-more off. The check uses the new reply's own
                    // list, before hotList is cleared.
                    if (model.HotProductList.size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (isRefresh) {
                        hotList.clear();
                    }
                    initData();
                    checkNotify();
                } else {
                    displayMessage("请刷新重试");
                }

            }

            @Override
            public void login(String errorMsg) {
                // On login or fail only the indicators and the dialog are stopped; model and the
                // displayed lists keep their previous contents.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                dialogDismiss();
            }

            @Override
            public void fail(String errorMsg) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                dialogDismiss();
                displayMessage(errorMsg);
            }
        });
    }

    /**
     * A stored time of -1 means no reminder has ever been recorded. Both dialog buttons store the
     * current time, so declining also silences the prompt: dismissed at noon, it can reappear only
     * after noon the next day, and only while notifications stay disabled.
     */
    private void checkNotify() {
        try {
            NotificationManagerCompat notification = NotificationManagerCompat.from(getContext());
            //判断通知权限是否打开
            long currentTimeMillis = System.currentTimeMillis();
            long reminderTime = LD_PreferencesUtil.getLongData("NotifyReminder", -1);
            // remind at most once a day (timestamps are in milliseconds)
            if (!notification.areNotificationsEnabled() && (reminderTime == -1 || currentTimeMillis - reminderTime > 86400000L)) {
                LD_DialogUtil.showDialog(getContext(), "注意", "您未开启通知权限，快去开启吧", "去开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //去开启通知权限
                                openNotify();
                                LD_PreferencesUtil.saveLongData("NotifyReminder", System.currentTimeMillis());
                            }
                        }, "再说吧", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LD_PreferencesUtil.saveLongData("NotifyReminder", System.currentTimeMillis());
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 26 the intent targets the app's notification settings page. Below that it carries
     * no action, so startActivity finds nothing to open and throws, and the catch opens the app's
     * details page in system settings instead.
     */
    private void openNotify() {
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", ContextUtil.getPackageName());
                intent.putExtra("android.intent.extra.CHANNEL_ID", getActivity().getApplicationInfo().uid);
            }
            intent.putExtra("app_package", ContextUtil.getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
            startActivity(intent);
        }
    }


    /**
     * Fetches one page of hot products for a type from the same endpoint as requestHomeData but
     * without FilterAdIDs or OpenCount, and only updates hotList and its adapter, leaving the
     * header alone. It serves tab switches with isRefresh true, which clear the list, and
     * load-more with isRefresh false, which appends.
     */
    private void changeType(String productType) {
        dialogShow();
        NewNetRequest<HomeModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("ProductType", productType);
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        map.put("ClientID", LD_PreferencesUtil.getStringData("ClientID", ""));

        request.queryModelNo(NEWURLAPI.HOMEINDEX20, HomeModel.class, map, new NewNetRequest.OnQueryModelListener<HomeModel>() {
            @Override
            public void success(HomeModel homeModel) {
                if (isDestroy) {
                    return;
                }
                // model is replaced by this reply too, so later reads of model, such as the
                // new-customer banner tap, use it.
                model = homeModel;
                dialogDismiss();
                refreshLayout.finishLoadMore();
                if (model != null) {

                    if (isRefresh) {
                        hotList.clear();
                    }
                    if (model.HotProductList.size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    hotList.addAll(model.HotProductList);
                    adapter_hot.notifyDataSetChanged();
                } else {
                    displayMessage("请刷新重试");
                }

            }

            @Override
            public void login(String errorMsg) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                // A failed load-more rolls pageNum back so the next pull asks for the same page:
                // page 3 fails, pageNum returns to 2, and the next load-more raises it to 3 again.
                // Page one is never decremented, and a failed tab switch leaves it at one.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                dialogDismiss();
            }

            @Override
            public void fail(String errorMsg) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                dialogDismiss();
                displayMessage(errorMsg);
            }
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its size in pixels,
     * or 0 when the resource id is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Sends the installed version code to the version endpoint. When the returned code is higher
     * and _isstrong is 1, the popup is shown with setCloseShow(false) and can't be dismissed by
     * focus or by touching outside; with _isstrong 0 it is closable. A code not higher than the
     * installed one shows nothing.
     */
    private void getVersion() {
        NewNetRequest<VersionModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("VersionType", "2");
        map.put("VersionCode", LD_SystemUtils.getVersionCode(getContext()));
        request.queryModel(NEWURLAPI.APPVERSION, VersionModel.class, map, new NewNetRequest.OnQueryModelListener<VersionModel>() {
            @Override
            public void success(VersionModel versionModel) {
                updatePopupWindow = new UpdatePopupWindow(getActivity(), getActivity().getWindow());
                // 新版本>当前版本
                if (versionModel._isstrong == 1 && versionModel._versioncode > LD_SystemUtils.getVersionCode(getActivity())) {
                    updatePopupWindow.setCloseShow(false, versionModel);
                    updatePopupWindow.setFocusable(false);
                    updatePopupWindow.setOutsideTouchable(false);
                    updatePopupWindow.showAtLocation(rlHome, Gravity.CENTER, 0, 0);
                } else if (versionModel._isstrong == 0 && versionModel._versioncode > LD_SystemUtils.getVersionCode(getActivity())) {
                    updatePopupWindow.setFocusable(true);
                    updatePopupWindow.setOutsideTouchable(true);
                    updatePopupWindow.setCloseShow(true, versionModel);
                    updatePopupWindow.showAtLocation(rlHome, Gravity.CENTER, 0, 0);
                }
            }

            // The fail callback is where the one-time promo popup is shown, with a popup ad taking
            // precedence over the coupon list. The ad id is appended with a trailing comma to
            // AdFiter, so "12," becomes "12,15,", and that string goes out as FilterAdIDs on later
            // home requests. Each popup is posted to the main looper with a one-second delay.
            @Override
            public void fail(String errorMsg) {
                if (isPopUp) {
                    isPopUp = false;
                    if (model.AdPic != null) {
                        hPopupWindow = new HPopupWindow(getActivity(), model.AdPic);
                        LD_PreferencesUtil.saveStringData("AdFiter", LD_PreferencesUtil.getStringData("AdFiter", "") + model.AdPic._adpicid + ",");
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hPopupWindow.showAtLocation(refreshLayout, Gravity.CENTER, 0, 0);
                            }
                        }, 1000);
                    } else if (model.CouponList.size() > 0) {
                        couponPopupWindow = new HCouponPopupWindow(getActivity(), model.CouponList);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                couponPopupWindow.showAtLocation(refreshLayout, Gravity.CENTER, 0, 0);
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void login(String errorMsg) {

            }
        });
    }

    /**
     * 热销去报
     */
    private void initHotGoods() {
        adapter_hot = new SxCommonAdapter<HomeGoodsModel>(getContext(), hotList, R.layout.item_home_hot_goods) {
            @Override
            protected void convert(com.briterel.heshanghui.sxadapter.ViewHolder holder, HomeGoodsModel item, int position) {
                // Binds one product card: the seckill and new-customer badges follow their 0 or 1
                // flags, and up to two activity tag images come from the first two entries of
                // _activitytags.
                ImageView image = holder.getView(R.id.item_moment_img);
                ImageView tabImage = holder.getView(R.id.good_tabs);
                ImageView tabImage1 = holder.getView(R.id.good_tabs1);
                ImageView newUser = holder.getView(R.id.item_new_img);
                ImageView kill = holder.getView(R.id.item_kill_img);

                if (item._isseckill == 1) {
                    kill.setVisibility(View.VISIBLE);
                } else {
                    kill.setVisibility(View.GONE);
                }

                if (item._newcustomer == 1) {
                    newUser.setVisibility(View.VISIBLE);
                } else {
                    newUser.setVisibility(View.GONE);
                }

                GlideImageLoader.getInstance().displayRoundImage(getContext(), item._picpath, 6, image);
                GlideImageLoader.getInstance().displayRoundImage(getContext(), item._picpath, 6, image);
                if (!item._activitytags.isEmpty()) {
                    tabImage.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(item._activitytags.get(0)._picpath).into(tabImage);

                    if (item._activitytags.size() >= 2) {
                        tabImage1.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(item._activitytags.get(1)._picpath).into(tabImage1);
                    } else {
                        tabImage1.setVisibility(View.GONE);
                    }
                } else {
                    tabImage.setVisibility(View.GONE);
                    tabImage1.setVisibility(View.GONE);
                }
                // The picture is a square half the screen wide less 10 dp: on a 1080 px screen at
                // density 3 that is 540 − 30 = 510 px.
                image.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - dp2px(10);
                image.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - dp2px(10);
                TextView text1 = holder.getView(R.id.item_tv_islldr);
                TextView text2 = holder.getView(R.id.item_tv_storename);

                TextView oprice = holder.getView(R.id.item_moment_old_money);
                // A zero original price leaves the struck-through old price blank; otherwise the
                // strike-through flag is set on the paint and the price is shown through
                // SomeUtil.killzero.
                if (item._oprice != 0) {
                    oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oprice.getPaint().setAntiAlias(true);
                    oprice.setText("￥" + SomeUtil.killzero(item._oprice));
                } else {
                    oprice.setText("");
                }

                text2.setText(item._businessname);
                text2.setVisibility(View.VISIBLE);
                // The extra label is shown only for products whose _businessid is 1.
                if (item._businessid == 1) {
                    text1.setVisibility(View.VISIBLE);
                } else {
                    text1.setVisibility(View.GONE);
                }

                String name = item._vicename;

                // Names longer than 30 characters are cut to their first 30.
                if (name.length()>30){
                    name = name.substring(0,30);
                }

                holder.setText(R.id.item_moment_name, name);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(item._price));
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(item._showcount));
            }
        };
        // Opens the detail screen for the tapped product's id; the timestamps before and after
        // startActivity are only logged.
        adapter_hot.setItemClickListener(new SxCommonAdapter.ItemClickListener() {
            @Override
            public void click(int position, com.briterel.heshanghui.sxadapter.ViewHolder holder) {
                LogUtil.d(TAG, "start" + System.currentTimeMillis());
                startActivity(new Intent(getContext(), ProductDetailActivity.class)
                        .putExtra("productId", hotList.get(position)._productid));

                LogUtil.d(TAG, "end" + System.currentTimeMillis());
            }
        });

        homeRecyclerHotGoods.setAdapter(adapter_hot);

        homeRecyclerHotGoods.addItemDecoration(new MultiItemDecoration(16, 1));


        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // The first position spans both columns and every other position takes one, so the list
        // reads as a full-width row above a two-column grid of products.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        homeRecyclerHotGoods.setLayoutManager(manager);
        homeRecyclerHotGoods.setHasFixedSize(true);
    }


    /**
     * 首页轮播
     */
    private void initHomeSlider(final List<HomeAdPicList> homeAdPicLists, SliderLayout layout, float heightRatio) {
        // A missing or empty list returns before removeAllSliders, so the slider keeps whatever
        // slides it showed before.
        if (homeAdPicLists == null || homeAdPicLists.isEmpty()) {
            return;
        }
        layout.removeAllSliders();
        layout.getLayoutParams().height = (int) (LD_SystemUtils.getScreenWidth(getActivity()) * heightRatio);

        // Each slide keeps its own index in a final copy, so its click reads the matching entry's
        // type and target id from the list passed in.
        for (int index = 0; index < homeAdPicLists.size(); index++) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView.image(homeAdPicLists.get(index)._picpath);
            final int position = index;
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    int type = homeAdPicLists.get(position)._pictype;
                    String content = homeAdPicLists.get(position)._toid;
                    advTo(type, content);
                }
            });
            layout.addSlider(textSliderView);
        }
    }

    SearchPopupWindow searchPopupWindow;

    List<SearchLogList> logLists = new ArrayList<>();


    /**
     * Loads the search history with the fragment's current paging values; on success the reply
     * replaces logLists and the title rotation starts, while a failure leaves the title as it is.
     */
    private void initSearchPop() {

        NewNetRequest<SearchLogList> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.SEARCHLOGLIST, SearchLogList.class, map, new NewNetRequest.OnQueryListListener<SearchLogList>() {
            @Override
            public void success(List<SearchLogList> list) {
                logLists.clear();
                if (list != null) {
                    logLists.addAll(list);
                }
                initShowSearchInfo();
            }

            @Override
            public void fail(String errorMsg) {

            }

            @Override
            public void login(String errorMsg) {

            }
        });

        // The popup's search opens GoodsListActivity with typeID "0", type 0 and the entered text
        // as Keyword.
        searchPopupWindow = new SearchPopupWindow(getActivity());
        searchPopupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String text) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("typeID", "0");
                intent.putExtra("Keyword", text);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
    }


    /**
     * Shared by the rotation thread and the UI thread: position is the next history entry to show
     * and currentTitle the text last posted to tvTitle, which also seeds the search popup.
     */
    private int position = 0;
    private String currentTitle = "";

    /**
     * Rotates the title through the search history on a new background thread, one entry every 8
     * seconds, posting each text to the UI thread; the loop only ends when it finds isDestroy set.
     * With one entry the title is set once, and with none nothing happens.
     */
    private void initShowSearchInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (logLists.size() > 1) {
                    while (true) {
                        if (position >= logLists.size()) {
                            position = 0;
                        } else {
                            currentTitle = logLists.get(position)._searchname;
                            position++;
                        }
                        if (!isDestroy) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread because the fragment can be
                                    // destroyed between posting the update and running it.
                                    if (isDestroy) {
                                        return;
                                    }
                                    tvTitle.setText(currentTitle);
                                }
                            });
                        } else {
                            return;
                        }
                        try {
                            Thread.sleep(8000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (logLists.size() == 1) {
                    currentTitle = logLists.get(0)._searchname;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvTitle.setText(currentTitle);
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Messages and sign-in both need a login first; tapping the title opens the search popup
     * pre-filled with the history entry shown at that moment.
     */
    @OnClick({R.id.home_message, R.id.iv_left, R.id.tv_titleRoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_message:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.iv_left:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), SignInActivity.class));
                }
                break;
            case R.id.tv_titleRoot:
                searchPopupWindow.showAtLocation(rlHome, Gravity.NO_GRAVITY, 0, 0,currentTitle);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home1;
    }
}
