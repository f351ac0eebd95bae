/*
 * Shows the balance top-up screen for a data card, in one of two layouts picked by the "type"
 * intent extra: 0 for the old card header, any other value for the new card header. initView reads
 * the stored phone number, inflates the matching header through the ViewStub and requests the list
 * of top-up amounts into modelList, which a three-column grid shows. Card details come from a
 * serialized intent extra or, if that is absent, from onLoad. Picking a grid cell sets selectIndex
 * and mianzhi. The recharge button checks stored preferences and then opens a confirm dialog that
 * starts the payment screen with mianzhi as "price".
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.model.kotlin.CardInfoModel;
import com.briterel.heshanghui.model.kotlin.MianZhiModel;
import com.briterel.heshanghui.myhttp.CardRequest;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.UtilsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the recharge button; onClick switches on the clicked view's
 * id.
 */
public class LLKBalanceActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.liuliangKa_cz_btn)
    Button liuliangKaCzBtn;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * -1 means the intent carried no "type"; 0 selects the old card branch everywhere, and any
     * other value selects the new card branch.
     */
    private int type = -1;
    /**
     * Backed by modelList itself, so appending to modelList and calling notifyDataSetChanged is
     * enough to refresh the grid.
     */
    private CommonAdapter<Float> adapter;
    /**
     * Read from the "phoneNum" preference in initView; it is sent as PhoneNum for old card
     * requests and as Iccid for the new card amount list.
     */
    String phoneNum;
    //新卡

    TextView newCardICCID;
    TextView newCardSmTxt;
    TextView newCardStateTxt;
    TextView newCardoperatorTxt;
    TextView newCardSsid;
    TextView newCardUsed;
    LinearLayout newCardChangeLL;
    LinearLayout newCardoperatorLL;
    LinearLayout newCardSmLl;
    /**
     * Filled from the "newCardBean" intent extra, or later by requestNewCardInfo when that extra
     * is missing.
     */
    CardInfoModel newCardBean;
    //老卡

    TextView oldCardICCID;
    TextView oldCardSsid;
    TextView oldCardUsed;
    LinearLayout oldCardChangeLL;
    TextView oldCardStateTxt;
    TextView oldCardSmTxt;
    LinearLayout oldCardSmLl;
    TextView oldCardFreezeTxt;
    LinearLayout oldCardFreezeLl;
    TextView oldCardCurTxt;
    TextView oldCardUsedTxt;
    TextView oldCardNextTxt;
    LinearLayout oldCardStateLl;
    @BindView(R.id.liuliangbao_cz_ssid2)
    TextView liuliangbaoCzSsid2;

    /**
     * Amount passed as "price" to the payment screen; set to the first listed amount when a list
     * loads and updated on each cell click, and it stays 0 if no amounts arrive.
     */
    float mianzhi=0;
    /**
     * Position of the highlighted grid cell; it starts at 0 to match mianzhi defaulting to the
     * first amount.
     */
    private int selectIndex=0;

    /*充值弹框提示**/
    private String dialogHints="";
    /**
     * Amounts appended by requestBalance (old card) or requestNewCardBalance (new card); the
     * adapter reads this same list.
     */
    List<Float> modelList= new ArrayList<>();
    private LiuliangkaStatisBean bean;
    private boolean isFuJi=false;
    /**
     * Kept so the countdown handler's final click listener can dismiss the same dialog it counts
     * down on.
     */
    private AlertDialog dialog;
    /**
     * Drives the countdown on the notice dialog; each what==1 message carries the seconds left in
     * obj and schedules the next one a second later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is always an Integer here, set by showYiDongDialog or by the re-posted message
            // below.
            int i = (int) msg.obj;
            if (i >= 0) {
                PositiveButton.setText("确定（" + i + "）");
                // While the count is 0 or more the button gets no click listener, so pressing it
                // does nothing; the dialog is also non-cancelable, so it cannot be closed yet.
                PositiveButton.setOnClickListener(null);
            } else {

                // Reached when obj is -1: with a start of 5 the button shows 5, 4, 3, 2, 1, 0 and
                // then turns into a working "确定" about six seconds after showing.
                PositiveButton.setText("确定");
                PositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            if (msg.what == 1) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = i - 1;
                // No message is posted after the -1 step, so the countdown ends there.
                if (i >= 0) {
                    sendMessageDelayed(message, 1000);
                }
            }
        }
    };

    /**
     * Assigned in showYiDongDialog after show(), before the first countdown message is sent.
     */
    private Button PositiveButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llk_balance;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("余额充值");
        phoneNum=LD_PreferencesUtil.getStringData("phoneNum","");
        this.type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            finish();
        }
        // Read for both card types; only the old card branch uses it.
        bean= (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        if (type==0){
             bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
             // bean may be missing here; initViewStub then loads the card details through onLoad.
             if (bean != null && bean.isyidong){
                 showYiDongDialog(bean.msg);
             }
        }else {
            newCardBean=(CardInfoModel) getIntent().getSerializableExtra("newCardBean");
        }

        // The amount callbacks call adapter.notifyDataSetChanged, and adapter is created only in
        // initAdapter below.
        initViewStub();
        // Shown in the confirm dialog of showCzDialog; it embeds the phone number read above.
        dialogHints="您当前充值的卡号是："+phoneNum+"，请仔细核对卡号，充值成功后将无法帮助到您转移或退款。";
        initAdapter();
        // Loads the recharge instructions HTML into the web view.
        requestSmInfo();
    }

    /**
     * Inflates one of two headers into the ViewStub, binds its views, starts the amount request
     * and fills the card details. A ViewStub can only be inflated once, so this method must run
     * only once per activity.
     */
    private void initViewStub() {
        if (type == 0) {//老卡
            viewStub.setLayoutResource(R.layout.layout_llk_head);
            View oldCardHeader = viewStub.inflate();
            //绑定控件
            oldCardUsed=oldCardHeader.findViewById(R.id.liuliangKa_used);
            oldCardSsid=oldCardHeader.findViewById(R.id.liuliangKa_ssid);
            oldCardChangeLL=oldCardHeader.findViewById(R.id.liuliangKa_change_LL);
            oldCardStateTxt=oldCardHeader.findViewById(R.id.liuliangKa_state_txt);
            oldCardSmTxt=oldCardHeader.findViewById(R.id.liuliangKa_sm_txt);
            oldCardSmLl=oldCardHeader.findViewById(R.id.liuliangKa_sm_Ll);
            oldCardFreezeTxt=oldCardHeader.findViewById(R.id.liuliangKa_freeze_txt);
            oldCardFreezeLl=oldCardHeader.findViewById(R.id.liuliangKa_freeze_Ll);
            oldCardFreezeLl.setOnClickListener(this);
            oldCardCurTxt=oldCardHeader.findViewById(R.id.liuliangKa_cur_txt);
            oldCardUsedTxt=oldCardHeader.findViewById(R.id.liuliangKa_used_txt);
            oldCardNextTxt=oldCardHeader.findViewById(R.id.liuliangKa_next_txt);
            oldCardStateLl=oldCardHeader.findViewById(R.id.liuliangKa_state_ll);
            oldCardICCID=oldCardHeader.findViewById(R.id.liuliangKa_ICCID);
            liuliangbaoCzSsid2.setText(phoneNum);
            oldCardChangeLL.setVisibility(View.GONE);//无点击事件

            oldCardSsid.setText(phoneNum);
            // Old card amounts come from a different request than new card amounts.
            requestBalance();
            // An intent bean fills the header at once; without it onLoad fetches the details from
            // the server.
            if (bean!=null){
                initOldCardInfo();
            }else {
                onLoad();
            }
        } else {//新卡
            viewStub.setLayoutResource(R.layout.layout_new_card_head);
            View newCardHeader = viewStub.inflate();
            //绑定控件
            newCardSsid=newCardHeader.findViewById(R.id.liuliangKa_ssid);
            newCardUsed=newCardHeader.findViewById(R.id.liuliangKa_used);
            newCardICCID=newCardHeader.findViewById(R.id.liuliangKa_ICCID);
            newCardChangeLL=newCardHeader.findViewById(R.id.liuliangKa_change_LL);
            newCardStateTxt=newCardHeader.findViewById(R.id.liuliangKa_state_txt);
            newCardSmLl=newCardHeader.findViewById(R.id.liuliangKa_sm_Ll);
            newCardSmTxt=newCardHeader.findViewById(R.id.liuliangKa_sm_txt);
            newCardoperatorLL=newCardHeader.findViewById(R.id.liuliangKa_operator_Ll);
            newCardoperatorTxt=newCardHeader.findViewById(R.id.liuliangKa_operator_txt);
            // Starts the new card amount request before the header is filled.
            requestNewCardBalance();
            liuliangbaoCzSsid2.setText(phoneNum);
            newCardChangeLL.setVisibility(View.GONE);//无点击事件
            if (newCardBean!=null){
                initNewCardInfo();
            }else {
                onLoad();
            }
          }
        liuliangKaCzBtn.setOnClickListener(this);

    }
//新卡充值金额
    private void requestNewCardBalance() {
        dialogShow();
        CardRequest request=new CardRequest();
        HashMap<String,Object> map=new HashMap<>();
        map.put("Iccid",phoneNum);
        // Sends the stored phone number as Iccid; the response's "list" field is parsed with Gson
        // into MianZhiModel items.
        String action="Transfer/EcGetRechargeListApi";
        request.queryString(action, map, new CardRequest.OnStringListener() {
            @Override
            public void onSuccess(String result, String msg) {
                dialogDismiss();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    Type type = new TypeToken<List<MianZhiModel>>() {}.getType();
                    List<MianZhiModel> list=new Gson().fromJson(jsonObject.getString("list"),type);
                    // An empty list leaves modelList empty and mianzhi at 0.
                    if (list.size()<=0){
                        return;
                    }
                    // The first amount becomes the default, matching selectIndex 0; only the
                    // mianzhi values are copied into modelList.
                    mianzhi = list.get(0).mianzhi;
                    list.get(0).isSelect = true;
                    for (int i = 0; i < list.size(); i++) {
                        modelList.add(list.get(i).mianzhi);
                    }
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    // Parse errors are only printed; the loading dialog was already dismissed
                    // above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Fetches system info and renders its _liuliankachongzhi HTML in the web view, with null shown
     * as an empty page.
     */
    private void requestSmInfo() {
        dialogShow();
        NewNetRequest<SystemInfoModel> request = new NewNetRequest<>();
        HashMap<String, Object> map = new HashMap<>();
        String action = NEWURLAPI.SYSTEMINFO;
        request.queryModel(action, SystemInfoModel.class, map, new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel data) {
                dialogDismiss();
                // Skips touching the web view once the activity is destroyed.
                if (isDestroy){
                    return;
                }
                webView.loadDataWithBaseURL(null, data._liuliankachongzhi == null ? "" : data._liuliankachongzhi, "text/html", "utf-8", null);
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
    //老卡充值金额
    private void requestBalance() {
        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PhoneNum", phoneNum);
        String action = "Transfer/GetRechargeList";
        request.queryList(action, Float.class, map, new LiuLiangKaRequest.OnQueryListListener2<Float>() {

            @Override
            public void success(List<Float> data, String msg) {
                dialogDismiss();
                // An empty list keeps mianzhi at 0 and the grid empty.
                if (data.size()<=0){
                    return;
                }
                mianzhi = data.get(0);

                modelList.addAll(data);

                adapter.notifyDataSetChanged();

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
     * Fills the old card header from bean: status 0 shows "正常" and any other value "停机"; isShiming
     * "y" or "n" maps to a label, and anything else shows blank.
     */
    private void initOldCardInfo() {
        if (bean!=null){
            oldCardStateTxt.setText(bean.status==0?"正常":"停机");
            String isShiMing=bean.isShiming;
            String str;
            if ("y".equals(isShiMing)) {
                str = "已实名";
            } else if ("n".equals(isShiMing)) {
                str = "未实名";

            } else {
                str = "";
            }
            oldCardSmTxt.setText(str);
            oldCardFreezeTxt.setText("正常");
            // Numeric strings are converted by getFlow, e.g. "2048" shows "2.00G"; non-numeric
            // text is shown as it is.
            oldCardCurTxt.setText(SomeUtil.isNumberDecimal(bean.total)? getFlow(bean.total):bean.total);
            oldCardUsedTxt.setText(SomeUtil.isNumberDecimal(bean.used)? getFlow(bean.used):bean.used);
            // An empty total_next shows "--".
            oldCardNextTxt.setText(SomeUtil.isNumberDecimal(bean.total_next)? getFlow(bean.total_next):(bean.total_next.equals("")?"--":bean.total_next));
            // Balance is formatted to two decimals, e.g. 12.5 becomes "余额：￥12.50".
            oldCardUsed.setText(String.format("余额：￥%.2f", bean.balance));
            oldCardICCID.setText("ICCID：" + bean.iccid);

        }
    }

    /**
     * Fills the new card header; ICCID and number both show the stored phone number, and the other
     * fields show the model's strings as returned.
     */
    private void initNewCardInfo() {
        if (newCardBean!=null){
            newCardICCID.setText(LD_PreferencesUtil.getStringData("phoneNum",""));
            newCardSsid.setText(LD_PreferencesUtil.getStringData("phoneNum",""));
            newCardStateTxt.setText(newCardBean.getZhuangtai());
            newCardSmTxt.setText(newCardBean.getShiming());
            newCardUsed.setText("余额：￥"+newCardBean.getHuafei());
            newCardoperatorTxt.setText(newCardBean.getISP());

        }
    }

    /**
     * Builds the amount grid: each cell shows its Float as "￥%.2f" (30.0 becomes "￥30.00") and is
     * highlighted only when its position equals selectIndex.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<Float>(this, R.layout.recycleritem_yue_cz,modelList) {
            @Override
            protected void convert(ViewHolder holder, Float s, int position) {
                LinearLayout ll=(LinearLayout) holder.itemView.findViewById(R.id.recycler_yue_cz_LL);
                 TextView txtMoney = holder.itemView.findViewById(R.id.recycler_yue_cz_txt_money);
                if (selectIndex==position){
                    txtMoney.setTextColor(getResources().getColor(R.color.white));
                    ll.setBackgroundResource(R.drawable.llb_cz_recycleritem_select);
                }else {
                    txtMoney.setTextColor(getResources().getColor(R.color.colorTabBlue));
                    ll.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal);
                }
                holder.setText(R.id.recycler_yue_cz_txt_money, String.format("￥%.2f", s));
            }

        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // -1 is RecyclerView's no-position value, seen when the holder is no longer bound.
                if (position==-1){
                    return;
                }
                selectIndex=position;
                // A full refresh redraws every cell so the old highlight is cleared along with the
                // new one drawn.
                adapter.notifyDataSetChanged();

                // Keeps the price sent to payment in step with the highlighted cell.
                mianzhi = modelList.get(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        // Three amounts per row.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
    }



    /**
     * Sends the stored phone number to the Zhinengjiance action and shows the server message
     * whatever the outcome.
     */
    private void goJieDong() {

        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        String action = "Transfer/Zhinengjiance";
        request.queryString(action, map, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String action, String msg) {
                dialogDismiss();
                displayMessage(msg);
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
     * Takes a value in megabytes: 2048 / 1024 = 2.0, which is 1 or more, so it gives "2.00G"; 512
     * gives 0.5, below 1, so it gives "512.00M". Callers check isNumberDecimal first because
     * Float.valueOf throws on non-numeric text.
     */
    private String getFlow(String flow) {
        // 换算成G
        float flowlong = Float.valueOf(flow) / 1024;
        if (flowlong >= 1) {// 转G
            flow = String.format("%.2fG", flowlong);
        } else {
            flow = String.format("%.2fM", Float.valueOf(flow));
        }

        return flow;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
    /**
     * A LiuliangKaRefreshEvent reloads only the card details; the amount list is not requested
     * again.
     */
    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof LiuliangKaRefreshEvent){
            onLoad();
        }
    }


    /**
     * 请求页面数据
     */
    private void onLoad() {
        if (type == 0) {
            //请求老卡数据
            requestOldCardInfo();
        } else {
            //新卡
            requestNewCardInfo();
        }
    }

    /**
     * Fetches new card details and fills the header; the result is dropped if the activity is
     * already destroyed.
     */
    private void requestNewCardInfo() {
        CardRequest request = new CardRequest();
        HashMap<String, Object> map = new HashMap<>();
        map.put("Iccid", UtilsKt.getPhoneNum());
        request.queryModel("Transfer/EcQueryInfoApi", map, CardInfoModel.class, new CardRequest.OnModelListener<CardInfoModel>() {
            @Override
            public void onSuccess(CardInfoModel model, String msg) {
                if (isDestroy){
                    return;
                }
                newCardBean = model;
                initNewCardInfo();
            }

            @Override
            public void onFail(String msg) {
                displayMessage(msg);
            }
        });
    }

    /**
     * Fetches old card details with the stored phone number, stores them in bean and refreshes the
     * header unless the activity is destroyed.
     */
    private void requestOldCardInfo() {
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        String action = "Transfer/LiuliangkaInfo";
        request.queryModel(action, LiuliangkaStatisBean.class, map, new LiuLiangKaRequest.OnQueryModelListener<LiuliangkaStatisBean>() {

            @Override
            public void success(LiuliangkaStatisBean data) {
                if (isDestroy){
                    return;
                }
                bean = data;
                initOldCardInfo();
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
     * Confirm dialog: "更改卡号" opens the card management screen and closes this one, and "继续充值"
     * starts the payment screen with mianzhi as a float "price" extra while this screen stays
     * open.
     */
    private void showCzDialog() {
        View view = LayoutInflater.from(LLKBalanceActivity.this).inflate(R.layout.view_czdialog, null, false);
        TextView hints = view.findViewById(R.id.showContent);
        hints.setText(dialogHints);
        LD_DialogUtil.showDialog(this, "提示", view, "更改卡号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(LLKBalanceActivity.this, LiuliangbaoGLActivity.class));
                finish();
            }
        }, "继续充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(LLKBalanceActivity.this, LiuLiangKaPayActivity.class)
                            .putExtra("price", mianzhi));
            }
        });
    }

    /**
     * The recharge case needs a non-empty stored phone number and a true "phoneNumbindPhone"
     * preference; otherwise it shows a prompt for the missing step.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liuliangKa_cz_btn:
                // This local phoneNum shadows the field and is read fresh from preferences.
                String phoneNum = LD_PreferencesUtil.getStringData("phoneNum", "");
                if (!phoneNum.equals("")) {
                    boolean phoneNumbindPhone = LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false);
                    if (phoneNumbindPhone) {
                        showCzDialog();
                    } else {
                        displayMessage("请先实名");
                    }
                } else {
                    displayMessage("请先绑定流量卡");
                }
                break;
            case R.id.liuliangKa_state_ll://复机
                // The resume confirmation appears only when isFuJi is true; confirming it calls
                // goJieDong.
                if (isFuJi){
                    AlertDialog alertDialog=new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确定自助复机吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    goJieDong();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
                break;

        }
    }
    /**
     * Shows a non-cancelable notice whose button stays inert until the handler's countdown ends.
     */
    private void showYiDongDialog(String msg) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定（5）", listener).create();
        dialog.setCancelable(false);
        dialog.show();
        // AlertDialog creates its buttons in show(), so getButton must come after it.
        PositiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // The first tick runs one second later with 5, so the label text set on create is quickly
        // replaced by the handler's version.
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = 5;
        handler.sendMessageDelayed(message, 1000);

    }

}
