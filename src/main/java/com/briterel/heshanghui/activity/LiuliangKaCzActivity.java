/*
 * Shows a SIM card's status, traffic and balance, and lets the user buy a traffic package paid
 * from that balance. initView fills the header from a serialized intent extra, or fetches it
 * through onLoad when there is none. It also builds a two-level package list, requests the
 * packages and loads an HTML notice into the WebView. The chosen package lives in currentTcModel
 * and isSameMonth, which are written by the list click handler and by the default choice in
 * requestData, and read by goRecharge. The recharge button checks the card data and balance, asks
 * for a password in a custom dialog and posts the order. On success it broadcasts a refresh event
 * and reloads the card info.
 */
package com.briterel.heshanghui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.model.LiuliangkaRechargeLiuliangBean;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.model.TcList;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiuliangKaCzActivity extends BaseTitleActivity {
    @BindView(R.id.tv_result_info)
    TextView tvResultInfo;
    @BindView(R.id.allTcRecycler)
    RecyclerView allTcRecycler;
    @BindView(R.id.liuliangKa_cur_txt)
    TextView liuliangKaCurTxt;
    @BindView(R.id.liuliangKa_next_txt)
    TextView liuliangKaNextTxt;
    @BindView(R.id.liuliangKa_used_txt)
    TextView liuliangKaUsedTxt;
    @BindView(R.id.liuliangKa_freeze_txt)
    TextView liuliangKaFreezeTxt;
    @BindView(R.id.liuliangKa_freeze_Ll)
    LinearLayout liuliangKaFreezeLl;
    @BindView(R.id.liuliangKa_used)
    TextView liuliangKaUsed;
    @BindView(R.id.liuliangKa_ICCID)
    TextView liuliangKaICCID;
    @BindView(R.id.liuliangbao_cz_ssid2)
    TextView liuliangbaoCzSsid2;
    @BindView(R.id.liuliangKa_change_LL)
    LinearLayout liuliangKaChangeLL;
    @BindView(R.id.liuliangKa_cz_btn)
    Button liuliangKaCzBtn;
    @BindView(R.id.liuliangKa_ssid)
    TextView liuliangKaSsid;
    @BindView(R.id.liuliangKa_state_txt)
    TextView liuliangKaStateTxt;
    @BindView(R.id.liuliangKa_sm_txt)
    TextView liuliangKaSmTxt;
    @BindView(R.id.liuliangKa_sm_Ll)
    LinearLayout liuliangKaSmLl;
    @BindView(R.id.img_logo)
    CircleImageView imgLogo;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.webView)
    WebView webView;
    private static final String TAG = "LiuliangKaCzActivity";
    /**
     * Card info shown in the header. It stays null until the intent extra or the onLoad response
     * arrives, and the recharge price check depends on it.
     */
    private LiuliangkaStatisBean bean;
    //全部套餐列表
    private List<LiuliangkaRechargeLiuliangBean> allTcList = new ArrayList<>();
    // 全部套餐列表适配器
    CommonAdapter<LiuliangkaRechargeLiuliangBean> allTcRecyclerAdapter;

    /**
     * Null until the package list arrives; while null, the recharge button only prompts the user
     * to pick a package.
     */
    private TcList currentTcModel;//当前选中的 套餐业务
    /**
     * True when the chosen package's group type is either of the two literal type strings checked
     * in the click handler and in requestData; goRecharge sends it as IsSameMonth y or n.
     */
    private boolean isSameMonth = false;
    /**
     * Read once from preferences; goRecharge uses it, while the other requests read the preference
     * again.
     */
    String phoneNum;
    private boolean isJieDong = false;
    /**
     * Set only inside initInfo's positive-balance branch, so a later refresh with zero balance
     * keeps the previous value. It decides whether tapping the status row offers self-service
     * restore.
     */
    private boolean isFuJi = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liuliangka_cz;
    }

    /**
     * The adapter is built before requestData so the asynchronous success callback finds
     * allTcRecyclerAdapter non-null. The card-info, package-list and notice requests run
     * concurrently.
     */
    @Override
    protected void initView() {
        // The change row is hidden for this screen.
        liuliangKaChangeLL.setVisibility(View.GONE);
        mTvTitle.setText("流量充值");
        tvResultInfo.setText("已选择套餐：");
        phoneNum = LD_PreferencesUtil.getStringData("phoneNum", "");
        bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        liuliangKaSsid.setText(phoneNum);
        if (bean != null) {
            initInfo();
        } else {
            onLoad();
        }
        initAdapter();
        requestData();
        requestSmInfo();
    }

    /**
     * Fetches system info and shows its recharge notice field as HTML in the WebView. Every
     * callback dismisses the loading dialog opened here.
     */
    private void requestSmInfo() {
        dialogShow();
        NewNetRequest<SystemInfoModel> request = new NewNetRequest<>();
        HashMap<String, Object> map = new HashMap<>();
        request.queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, map, new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel model) {
                dialogDismiss();
                // A null notice field is replaced by an empty string, so the WebView gets an empty
                // page rather than a null data argument.
                webView.loadDataWithBaseURL(null, model._liuliangchongzhi == null ? "" : model._liuliangchongzhi, "text/html", "utf-8", null);
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
            }
        });
    }


    /**
     * Each outer row is one package group: a title plus an inner grid of its packages. A new inner
     * adapter is created on every bind, so notifyDataSetChanged on the outer adapter rebuilds
     * every grid, which is how the selection highlight is repainted.
     */
    private void initAdapter() {
        allTcRecyclerAdapter = new CommonAdapter<LiuliangkaRechargeLiuliangBean>(this, R.layout.recycler_llktc, allTcList) {
            @Override
            protected void convert(ViewHolder holder, final LiuliangkaRechargeLiuliangBean model, final int currentItem) {
                holder.setText(R.id.tcTypeTitle, model.tc_type);

                RecyclerView itemTypeRecycler = holder.getView(R.id.itemTypeRecycler);
                CommonAdapter<TcList> tcAdapter = new CommonAdapter<TcList>(LiuliangKaCzActivity.this, R.layout.recycleritem_yue_cz, model.tclist) {
                    @Override
                    protected void convert(ViewHolder holder, TcList model, int position) {
                        LinearLayout recycler_yue_cz_LL = holder.itemView.findViewById(R.id.recycler_yue_cz_LL);
                        TextView recycler_yue_cz_txt_money = holder.itemView.findViewById(R.id.recycler_yue_cz_txt_money);
                        // Selected items get white text on the selected background; the others get
                        // blue text on the normal background.
                        if (model.isSelect) {
                            recycler_yue_cz_txt_money.setTextColor(getResources().getColor(R.color.white));
                            recycler_yue_cz_LL.setBackgroundResource(R.drawable.llb_cz_recycleritem_select);
                        } else {
                            recycler_yue_cz_txt_money.setTextColor(getResources().getColor(R.color.colorTabBlue));
                            recycler_yue_cz_LL.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal);
                        }
                        holder.setText(R.id.recycler_yue_cz_txt_money, model.tc_name_short);
                    }
                };
                tcAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Position -1 means the item has no adapter position (for example, during
                        // a layout change), so the click is ignored.
                        if (position == -1)
                            return;
                        // Flags are cleared across all groups first, so only one package in the
                        // whole list is ever selected. The flag is then set and the outer adapter
                        // refreshed.
                        resettingAllTcList();
                        allTcList.get(currentItem).tclist.get(position).isSelect = true;
                        allTcRecyclerAdapter.notifyDataSetChanged();
                        // Here model is the outer group bean captured by convert, not the inner
                        // TcList. A tap in a group whose tc_type is "当月包" or "设备卡" sets true; any
                        // other group type sets false.
                        isSameMonth = model.tc_type.equals("当月包") || model.tc_type.equals("设备卡");//isSameMonth表示是否充当月包
                        currentTcModel = allTcList.get(currentItem).tclist.get(position);
                        // The label shows the name plus the price in red, formatted to two
                        // decimals; a tc_price of 9.9 appears as " ￥9.90".
                        tvResultInfo.setText(Html.fromHtml("已选择套餐：" + currentTcModel.tc_name + "<font color='#ff0000'>" + String.format(" ￥%.2f", currentTcModel.tc_price) + "</font>"));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                itemTypeRecycler.setAdapter(tcAdapter);
                // The inner grid lays packages out three per row.
                itemTypeRecycler.setLayoutManager(new GridLayoutManager(LiuliangKaCzActivity.this, 3));
            }
        };
        allTcRecycler.setAdapter(allTcRecyclerAdapter);
        allTcRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 重置TClist选中情况
     */
    private void resettingAllTcList() {
        // Walks every package of every group; its cost grows with the total package count.
        for (int i = 0; i < allTcList.size(); i++) {
            for (int j = 0; j < allTcList.get(i).tclist.size(); j++) {
                allTcList.get(i).tclist.get(j).isSelect = false;
            }
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Loads the package groups for the stored phone number, then selects the first package by
        // default.
        dialogShow();
        LiuLiangKaRequest<LiuliangkaRechargeLiuliangBean> liuLiangKaRequest = new LiuLiangKaRequest<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        liuLiangKaRequest.queryList("Transfer/getPackageList", LiuliangkaRechargeLiuliangBean.class, hashMap, new LiuLiangKaRequest.OnQueryListListener2<LiuliangkaRechargeLiuliangBean>() {
            @Override
            public void success(List<LiuliangkaRechargeLiuliangBean> list, String message) {
                dialogDismiss();
                // The loading dialog is dismissed first; then the callback stops if the activity
                // is already destroyed, so no views are touched after teardown.
                if (isDestroy) return;
                if (list.size() > 0) {
                    allTcList.addAll(list);
                    // The default choice requires the first group to contain at least one package.
                    // Its group type also sets isSameMonth, using the same rule as the click
                    // handler.
                    allTcList.get(0).tclist.get(0).isSelect = true;
                    currentTcModel = allTcList.get(0).tclist.get(0);//默认选中第一个套餐
                    isSameMonth = allTcList.get(0).tc_type.equals("当月包") || allTcList.get(0).tc_type.equals("设备卡");
                    tvResultInfo.setText(Html.fromHtml("已选择套餐：" + currentTcModel.tc_name + "<font color='#ff0000'>" + String.format(" ￥%.2f", currentTcModel.tc_price) + "</font>"));
                    allTcRecyclerAdapter.notifyDataSetChanged();
                } else {
                    // An empty list shows the server message instead.
                    displayMessage(message);
                }
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Called from initView with the intent extra and from the onLoad callback. The isDestroy guard
     * covers the case where that callback arrives late.
     */
    private void initInfo() {
        if (isDestroy) return;
        if (bean != null) {
            // Status 0 reads as normal and any other value as stopped; status 2 is also drawn bold
            // in the highlight colour below.
            liuliangKaStateTxt.setText(bean.status == 0 ? "正常" : "停机");
            liuliangKaSmTxt.setText(bean.isShiming.equals("y") ? "已实名" : "未实名");
            // Numeric strings go through getFlow for unit conversion; anything else is shown as
            // received.
            liuliangKaCurTxt.setText(SomeUtil.isNumberDecimal(bean.total) ? getFlow(bean.total) : bean.total);
            liuliangKaUsedTxt.setText(SomeUtil.isNumberDecimal(bean.used) ? getFlow(bean.used) : bean.used);
            // An empty non-numeric next-period value is shown as "--".
            liuliangKaNextTxt.setText(SomeUtil.isNumberDecimal(bean.total_next) ? getFlow(bean.total_next) : bean.total_next.equals("") ? "--" : bean.total_next);
            liuliangKaUsed.setText(String.format("余额：￥%.2f", bean.balance));
            liuliangKaICCID.setText("ICCID：" + bean.iccid);
            // The freeze label is always reset to normal styling and text.
            liuliangKaFreezeTxt.setTextColor(getResources().getColor(R.color.white));
            liuliangKaFreezeTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            liuliangKaFreezeTxt.setText("正常");
            if (bean.status == 2) {
                liuliangKaStateTxt.setTextColor(getResources().getColor(R.color.llk_type_color));
                liuliangKaStateTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                liuliangKaStateTxt.setTextColor(getResources().getColor(R.color.white));
                liuliangKaStateTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // Only a positive balance updates the flags; a balance of zero or less leaves isFuJi
            // as it was.
            if (bean.balance > 0) {
                isJieDong = false;
                isFuJi = bean.status == 2;//2为停机状态
            }
        }
    }

    /**
     * 流量进行单位换算
     */
    private String getFlow(String flow) {
        // The input is divided by 1024 to decide the unit. For example, "2048" gives 2.00, shown
        // as "2.00G", while "512" gives 0.5, below 1, so the raw value is shown as "512.00M".
        // Callers check isNumberDecimal first, because Float.valueOf throws on non-numeric text.
        float gb = Float.valueOf(flow) / 1024;
        return gb >= 1 ? String.format("%.2fG", gb) : String.format("%.2fM", Float.valueOf(flow));
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @OnClick({R.id.liuliangKa_change_LL, R.id.liuliangKa_cz_btn, R.id.liuliangKa_sm_Ll, R.id.liuliangKa_freeze_Ll, R.id.liuliangKa_state_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liuliangKa_state_ll:
                // The restore confirmation appears only when isFuJi is set. It cannot be cancelled
                // by back or an outside tap, so the user must choose a button.
                if (isFuJi) {
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确定自助复机吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    goJieDong("fuji");
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
            case R.id.liuliangKa_cz_btn:
                if (currentTcModel != null) {
                    // The price check runs against the balance of bean; bean is null until
                    // initInfo data has arrived, either from the intent extra or from onLoad, so
                    // tapping before then only shows a wait prompt.
                    if (bean == null) {
                        displayMessage("正在获取卡信息，请稍候");
                        return;
                    }
                    // A price equal to the balance passes; for example, 30.00 against a balance of
                    // 30.00 proceeds to the confirm dialog.
                    if (currentTcModel.tc_price > bean.balance) {
                        displayMessage("余额不足，请充值或选择合适的套餐");
                        return;
                    }
                    final android.app.AlertDialog.Builder ad1 = new android.app.AlertDialog.Builder(this);
                    View view1 = LayoutInflater.from(this).inflate(R.layout.layout_confirm_cz, null);
                    final TextView tv_name = view1.findViewById(R.id.tv_name);
                    final TextView tv_price = view1.findViewById(R.id.tv_price);
                    final TextView tv_balance = view1.findViewById(R.id.tv_balance);
                    final EditText edit_pwd = view1.findViewById(R.id.edit_pwd);
                    Button btn_cz = view1.findViewById(R.id.btn_cz);
                    Button btn_cancel = view1.findViewById(R.id.btn_cancel);

                    tv_name.setText(currentTcModel.tc_name);
                    tv_price.setText(String.format("￥%.2f", currentTcModel.tc_price));
                    tv_balance.setText(String.format("￥%.2f", bean.balance));
                    // The dialog is shown before its window is sized and given the custom content
                    // view, so these window settings are applied after show.
                    final Dialog dialog = ad1.create();
                    dialog.show();
                    // The width is three quarters of the screen; on a 1080-pixel-wide screen the
                    // dialog is 810 pixels wide.
                    dialog.getWindow().setLayout(LD_SystemUtils.getScreenWidth(this) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets the password EditText in the custom view
                    // bring up the soft keyboard.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialog.setCancelable(false);
                    dialog.getWindow().setContentView(view1);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    btn_cz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            String pwd = edit_pwd.getText().toString().trim();
                            // A password that is blank after trimming keeps the dialog open with a
                            // prompt. Otherwise the dialog closes before the request starts.
                            if (!pwd.equals("")) {
                                dialog.dismiss();
                                goRecharge(edit_pwd.getText().toString().trim());
                            } else {
                                displayMessage("请输入账号密码");
                            }
                        }
                    });

                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    displayMessage("请选择套餐");
                }

                break;
        }
    }

    /**
     * 自助复机（智能检测）
     */
    private void goJieDong(String status) {
        dialogShow();
        LiuLiangKaRequest<String> iLiuLiangKaRequest = new LiuLiangKaRequest<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));//流量卡
        iLiuLiangKaRequest.queryString("Transfer/Zhinengjiance", hashMap, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String result, String message) {
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Runs without a loading dialog. On success it replaces bean and redraws the header through
     * initInfo. It is used when no extra was passed and again after a successful recharge so the
     * new balance appears.
     */
    private void onLoad() {
        LiuLiangKaRequest<LiuliangkaStatisBean> iLiuLiangKaRequest = new LiuLiangKaRequest<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        iLiuLiangKaRequest.queryModel("Transfer/LiuliangkaInfo", LiuliangkaStatisBean.class, hashMap, new LiuLiangKaRequest.OnQueryModelListener<LiuliangkaStatisBean>() {
            @Override
            public void success(LiuliangkaStatisBean model) {
                bean = model;
                initInfo();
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
     * 去充值
     *
     * @param pwd 用户输入的登录密码
     */
    private void goRecharge(String pwd) {
        dialogShow();
        LiuLiangKaRequest<String> liuLiangKaRequest = new LiuLiangKaRequest<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("PhoneNum", phoneNum);//手机
        hashMap.put("TcId", currentTcModel.tc_id);//tc 套餐 id
        hashMap.put("Password", pwd);//登录密码
        hashMap.put("IsSameMonth", isSameMonth ? "y" : "n");//当月包传y 月套餐传n
        // The log copy has Password removed, so only the phone, package id and month flag are
        // logged.
        HashMap<String, Object> logMap = new HashMap<>(hashMap);
        logMap.remove("Password");
        LogUtil.d(TAG, ": " + logMap.toString());
        liuLiangKaRequest.queryString("Transfer/RechargePackage", hashMap, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String result, String message) {
                dialogDismiss();
                // The refresh event is for other EventBus subscribers; onLoad then refreshes this
                // screen's balance and status before the server message is shown in an alert.
                EventBus.getDefault().post(new LiuliangKaRefreshEvent());
                onLoad();
                android.app.AlertDialog.Builder ad1 = new android.app.AlertDialog.Builder(LiuliangKaCzActivity.this);
                ad1.setTitle("提示");
                ad1.setMessage(message);
                ad1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void login(String msg) {
                LogUtil.d("cz", "login: ");
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                LogUtil.d("cz", "fail: ");
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }
}
