/*
 * Shows the status of a data SIM card tied to the phone number stored in preferences, and sends
 * the user on to the card's management screens. On create it either opens the binding screen, when
 * no phone number is set, or calls onLoad. onLoad keeps the server's answer in bean, has initInfo
 * render it, and then picks the agreement, real-name or popup-ad follow-up. Pull-to-refresh,
 * refresh events, the agreement and real-name dialogs and reactivation all call onLoad again. A
 * separate request fills a banner slider whose slides navigate through advTo, while onViewClicked
 * gates each button on bean, isOk and the "phoneNumbindPhone" preference that onLoad writes.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.Constants;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaDialogEvent;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.KeFuUtil;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.briterel.heshanghui.util.UtilsKt;
import com.briterel.heshanghui.view.LLKPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mTvTitle, isDestroy, displayMessage, dialogShow, dialogDismiss, checkLogin and gotoLogin are not
 * declared here, so they come from BaseTitleActivity or its parents.
 */
public class LiuliangKaActivity extends BaseTitleActivity {


    /**
     * Static, so it holds whatever the most recent initView or onDestroy of any instance set: true
     * after creation, false after destruction.
     */
    public static boolean isCreate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.liuliangKa_ssid)
    TextView liuliangKaSsid;
    @BindView(R.id.liuliangKa_sm_txt)
    TextView liuliangKaSmTxt;
    @BindView(R.id.liuliangKa_change_LL)
    LinearLayout liuliangKaChangeLL;
    @BindView(R.id.liuliangKa_state_txt)
    TextView liuliangKaStateTxt;
    @BindView(R.id.liuliangKa_freeze_txt)
    TextView liuliangKaFreezeTxt;
    @BindView(R.id.liuliangKa_used_txt)
    TextView liuliangKaUsedTxt;
    @BindView(R.id.liuliangKa_cur_txt)
    TextView liuliangKaCurTxt;
    @BindView(R.id.liuliangKa_next_txt)
    TextView liuliangKaNextTxt;
    @BindView(R.id.liuliangKa_used)
    TextView liuliangKaUsed;
    @BindView(R.id.liuliangKa_flow_recharge_txt)
    TextView liuliangKaFlowRechargeTxt;

    @BindView(R.id.liuliangKa_account_txt)
    TextView liuliangKaAccountTxt;
    @BindView(R.id.liuliangKa_buy_txt)
    TextView liuliangKaBuyTxt;
    @BindView(R.id.liuliangKa_kf_txt)
    TextView liuliangKaKfTxt;
    @BindView(R.id.liuliangKa_sm_Ll)
    LinearLayout liuliangKaSmLl;
    @BindView(R.id.liuliangKa_freeze_Ll)
    LinearLayout liuliangKaFreezeLl;
    @BindView(R.id.liuliangKa_edit_pwd_txt)
    TextView liuliangKaEditPwdTxt;

    @BindView(R.id.liuliangKa_problem_txt)
    TextView liuliangKaProblemTxt;
    @BindView(R.id.liuliangKa_img)
    ImageView liuliangKaImg;
    @BindView(R.id.liuliangKa_ICCID)
    TextView liuliangKaICCID;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;

    @BindView(R.id.img_logo)
    CircleImageView imgLogo;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.llk_slider)
    SliderLayout llkSlider;

    /**
     * True only when the last load that reported a positive balance also reported status 2. A load
     * with zero or negative balance leaves the previous value in place. It gates the
     * self-reactivation dialog in onViewClicked.
     */
    private boolean isFuJi = false;

    /**
     * Latest card info from onLoad. It is null before the first successful load and is cleared
     * again by a refresh event, and onViewClicked ignores every button except card change while it
     * is null.
     */
    LiuliangkaStatisBean bean;
    /**
     * False while an onLoad request is pending and set true in each of its callbacks, including
     * failures. The change-card, account and recharge buttons wait for it.
     */
    private boolean isOk = false;

    @Override
    protected void initView() {
        mTvTitle.setText("流量卡");
        isCreate = true;
        // The page only supports pull-to-refresh, not paging.
        refreshLayout.setEnableLoadMore(false);
        // An empty number from getPhoneNum means no card is bound yet. The binding screen opens on
        // top, and no card info is requested.
        if (UtilsKt.getPhoneNum().equals("")) {
            startActivity(new Intent(LiuliangKaActivity.this, LiuliangbaoGLActivity.class));

        } else {

            // Shows the same preference value that onLoad and the other requests send as PhoneNum.
            liuliangKaSsid.setText(LD_PreferencesUtil.getStringData("phoneNum", ""));
            // This screen now shows the chosen card, so the card switch is over and refresh
            // events count again.
            LoginInfoUtil.setCardChange(false);
            onLoad();
        }
        // Pull-to-refresh reruns the full load, including the dialogs that follow it. Every onLoad
        // callback ends the refresh animation unless the activity is gone.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onLoad();

            }
        });
        //初始化slider
        llkSlider.getLayoutParams().height = LD_SystemUtils.getScreenWidth(this) * 2 / 5;
        // The slider was just sized to two fifths of the screen width, so a 1080 px wide screen
        // gives a 432 px banner. The banner list loads independently of the card info.
        requestAdPic();
    }

    /**
     * Requests ad type 6. Failures and login errors are ignored, which leaves the slider empty.
     */
    private void requestAdPic() {
        NewNetRequest<HomeAdPicList> homeAdPicListNewNetRequest = new NewNetRequest<>();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("AdType", 6);
        homeAdPicListNewNetRequest.queryList(NEWURLAPI.ADPICLIST, HomeAdPicList.class, objectHashMap, new NewNetRequest.OnQueryListListener<HomeAdPicList>() {
            @Override
            public void success(List<HomeAdPicList> data) {
                // The reply can arrive after the activity is destroyed, and touching its views
                // then is skipped.
                if (isDestroy) return;

                initLlkSlider(data);
                // A single slide is not cycled. An empty list falls to the else branch and still
                // starts cycling.
                if (data.size() == 1) {
                    llkSlider.stopAutoCycle();
                } else {
                    llkSlider.startAutoCycle();
                }
            }

            @Override
            public void fail(String fail) {

            }

            @Override
            public void login(String error) {

            }
        });

    }

    private void initLlkSlider(final List<HomeAdPicList> homeAdPicLists) {
        // Clearing first keeps repeated calls from stacking duplicate slides.
        llkSlider.removeAllSliders();
        for (int i = 0; i < homeAdPicLists.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView.image(homeAdPicLists.get(i)._picpath);
            // A final copy of the index is needed because the anonymous listener can only capture
            // final locals. Each slide then reads its own entry when clicked.
            final int j = i;
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    advTo(homeAdPicLists.get(j)._pictype, homeAdPicLists.get(j)._toid);//广告跳转
                }
            });
            llkSlider.addSlider(textSliderView);
        }
    }
    /**
     * toId means a product id for type 1, a goods type id for type 2 and a web address for type 5.
     * Types 3 and 4 and any unlisted type do nothing, and type 6 opens coupons only if checkLogin
     * passes.
     */
    public void advTo(int pictype, String toId) {
        switch (pictype) {
            case 1:
                startActivity(new Intent(this, ProductDetailActivity.class).putExtra("productId", toId));
                break;
            case 2:
                startActivity(new Intent(this, GoodsListActivity.class).putExtra("typeID",toId));
                break;
            case 3:
            case 4:
                break;
            case 5:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("weburl", toId);
                this.startActivity(intent);
                break;
            case 6:
                if (checkLogin()) this.startActivity(new Intent(this, CouponActivity.class));
                break;
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();

    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof LiuliangKaRefreshEvent) {
            if (LoginInfoUtil.getCardType() == 1) return;
            if (LoginInfoUtil.getCardChange()) return;
            liuliangKaSsid.setText(LD_PreferencesUtil.getStringData("phoneNum", ""));
            bean = null;
            liuliangKaStateTxt.setText("");
            liuliangKaSmTxt.setText("");

            liuliangKaFreezeTxt.setText("");
            liuliangKaCurTxt.setText("");
            liuliangKaUsedTxt.setText("");
            liuliangKaNextTxt.setText("");
            liuliangKaUsed.setText("");
            liuliangKaICCID.setText("");
            onLoad();
        }
        // Confirms a reissue request with a single-button dialog.
        if (event instanceof LiuliangKaDialogEvent) {
            LD_DialogUtil.showDialog(this, "提示", "补卡申请成功，可在申请补卡页面右上角查看进度", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Does nothing when bean is null. Status 0 shows as normal and any other value as stopped.
     * isShiming values other than "y" and "n" leave the real-name field blank, and the freeze
     * field always shows the normal label.
     */
    private void initInfo() {
        if (bean != null) {

            liuliangKaStateTxt.setText(bean.status == 0 ? "正常" : "停机");
            String temp = "";
            if ("y".equals(bean.isShiming)) {
                temp = "已实名";
            } else if ("n".equals(bean.isShiming)) {
                temp = "未实名";
            }
            liuliangKaSmTxt.setText(temp);
            liuliangKaFreezeTxt.setText("正常");
            // Numeric strings go through getFlow, and anything else is shown as sent. The
            // next-period value additionally shows "--" when empty.
            liuliangKaCurTxt.setText(SomeUtil.isNumberDecimal(bean.total) ? getFlow(bean.total) : bean.total);
            liuliangKaUsedTxt.setText(SomeUtil.isNumberDecimal(bean.used) ? getFlow(bean.used) : bean.used);
            liuliangKaNextTxt.setText(SomeUtil.isNumberDecimal(bean.total_next) ? getFlow(bean.total_next) : (bean.total_next.equals("") ? "--" : bean.total_next));
            // Two decimals after the currency label, so a balance of 3.5 shows as 3.50.
            liuliangKaUsed.setText(String.format("余额：￥%.2f", bean.balance));
            liuliangKaICCID.setText("ICCID：" + bean.iccid);

        }
    }

    /**
     * The first argument is a mini program id when the type is 2 and a web address when it is 1.
     * Any other type opens nothing. In every case the result dialog follows at once, so a
     * returning user can confirm and reload.
     */
    private void showRequestWxMinAppDialog(final String miNiUserName, final int typeOfMiniOrWeb, String tips) {
        LD_DialogUtil.showDialog(this, "注意", tips, "前往实名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (typeOfMiniOrWeb == 2) {
                    showRequestWxMinApp(miNiUserName);
                } else if (typeOfMiniOrWeb == 1) {
                    showWebWithUrl(miNiUserName);
                }
                showResultDialog();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void showWebWithUrl(String miNiUserName) {
        Uri uri = Uri.parse(miNiUserName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 显示微信小程序
     *
     * @param miNiUserName
     */
    private void showRequestWxMinApp(String miNiUserName) {
        // Opens the released build of the mini program whose id is passed in.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.AppID_WEIXIN);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miNiUserName; // 填小程序原始id
        req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // sendReq returns false when WeChat did not accept the request, and a toast then asks the
        // user to check a WeChat permission.
        if (!api.sendReq(req))
            ToastUtil.showShortToast(this, "请检查微信悬浮窗权限是否打开");
    }

    /**
     * The confirm button reloads the card so the new real-name state is read from the server.
     * Cancel only closes the dialog.
     */
    private void showResultDialog() {
        LD_DialogUtil.showDialog(this, "注意", "请前往联通小程序进行活体认证？", "已完成实名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onLoad();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 根据单位将流量格式化
     *
     * @param info
     * @return
     */
    private String getFlow(String info) {
        // The input is treated as megabytes. "2048" gives 2.0, which prints as 2.00G, while "512"
        // gives 0.5 and so prints the raw value as 512.00M. Callers check isNumberDecimal first
        // because Float.valueOf throws NumberFormatException on non-numbers.
        float total = Float.valueOf(info) / 1024;
        if (total >= 1) {
            return String.format("%.2fG", total);
        } else {
            return String.format("%.2fM", Float.valueOf(info));
        }
    }

    /**
     * Loads the card for the stored phone number. Callers include initView, pull-to-refresh,
     * refresh events, the agreement and real-name dialogs and reactivation.
     */
    private void onLoad() {
        LogUtil.d("TAG", "onload ");

        // Blocks the buttons that test isOk until this request finishes.
        isOk = false;
        LiuLiangKaRequest<LiuliangkaStatisBean> statisBeanLiuLiangKaRequest = new LiuLiangKaRequest<>();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        statisBeanLiuLiangKaRequest.queryModel("Transfer/LiuliangkaInfo", LiuliangkaStatisBean.class, objectHashMap, new LiuLiangKaRequest.OnQueryModelListener<LiuliangkaStatisBean>() {

            @Override
            public void success(LiuliangkaStatisBean data) {
                LogUtil.d("TAG", "onload   "+data.toString());
                if (isDestroy) return;
                // Stops the spinner whether or not the load came from a pull.
                refreshLayout.finishRefresh();
                bean = data;
                // Rendering comes before the dialogs, so the data is already on screen behind
                // them.
                initInfo();
                if (bean != null) {
                    // An unaccepted agreement takes priority over the real-name check. Agreeing
                    // posts the acceptance and reloads, and cancelling closes this screen.
                    if (!bean.hasAgreement) {
                        // The regex matches a literal backslash followed by n, so escaped newlines
                        // in the text become line breaks. The first segment is dropped because the
                        // loop starts at 1, and "T\nA\nB" becomes "A", newline, "B", newline.
                        String[] split = bean.agreementContent.split("\\\\n");
                        String content = "";
                        for (int i = 1; i < split.length; i++) {
                            content += split[i] + "\n";
                        }
                        TextView textView = (TextView) LayoutInflater.from(LiuliangKaActivity.this).inflate(R.layout.dialog_single_text, null, false);
                        textView.setText(content);
                        LD_DialogUtil.showDialog(LiuliangKaActivity.this, "承诺函", textView, "同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击同意
                                requestAgreeApi();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    } else {
                        // Caches the real-name state in the preference that the buttons check. "n"
                        // leads to the real-name dialog and "y" to the popup check.
                        if (bean.isShiming.equals("n")) {
                            LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
                            showShimingDialog();
                        } else if (bean.isShiming.equals("y")) {
                            LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true);
                            checkTanC();
                        }
                    }

                    // The freeze field is reset to white normal text on each load.
                    liuliangKaFreezeTxt.setTextColor(getResources().getColor(R.color.white));
                    liuliangKaFreezeTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // Status 2 is drawn bold in llk_type_color, and every other status in white
                    // normal text, so styles from a previous load do not linger.
                    if (bean.status==2) {
                        liuliangKaStateTxt.setTextColor(getResources().getColor(R.color.llk_type_color));
                        liuliangKaStateTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        liuliangKaStateTxt.setTextColor(getResources().getColor(R.color.white));
                        liuliangKaStateTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    if (bean.balance > 0) {
                        isFuJi = bean.status == 2 ? true : false;
                    }
                }
                // Set even when data was null, so the buttons unlock after any completed load.
                isOk = true;
            }

            @Override
            public void login(String error) {
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                displayMessage(error);
                // Unlike checkTanC, a login error here only shows the message and does not open
                // login.
                isOk = true;
            }

            @Override
            public void fail(String fail) {
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                isOk = true;
                // This specific marker text means the server wants the popup check rather than an
                // error message.
                if (fail.equals("需要请求弹窗")) {
                    checkTanC();
                } else {
                    displayMessage(fail);

                }
            }
        });
    }

    /**
     * Records the agreement for the stored number. On success it reloads so hasAgreement comes
     * back true and the dialog does not return. Login errors are ignored.
     */
    private void requestAgreeApi() {
        LiuLiangKaRequest<String> stringRequest = new LiuLiangKaRequest<>();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        stringRequest.queryString("Transfer/AddXieYi", objectHashMap, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String msg) {
                onLoad();
            }

            @Override
            public void fail(String fail) {
                displayMessage(fail);
            }

            @Override
            public void login(String error) {

            }
        });
    }

    /**
     * Fetches a popup with an image and a jump target. Both keys are required, because getString
     * throws JSONException when one is missing, and that is caught and printed with no popup
     * shown.
     */
    private void checkTanC() {
        LiuLiangKaRequest<String> stringRequest = new LiuLiangKaRequest<>();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        stringRequest.queryString("Transfer/CheckTanchuang", objectHashMap, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String msg) {
                if (isDestroy) return;

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String picURL = jsonObject.getString("picURL");
                    String jumpURL = jsonObject.getString("jumpURL");
                    LLKPopupWindow popupWindow = new LLKPopupWindow(LiuliangKaActivity.this, picURL, jumpURL);
                    // The title bar only serves as the window token, and the popup is centred on
                    // screen.
                    popupWindow.showAtLocation(titlebar,Gravity.CENTER,0,0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login(String error) {
                // A login error shows the message and then opens login.
                displayMessage(error);
                gotoLogin();
            }

            @Override
            public void fail(String fail) {
                displayMessage(fail);

            }
        });
    }

    /**
     * Reads bean, so it relies on a loaded card. A JumpType of 0 means there is no real-name
     * target and nothing is shown.
     */
    private void showShimingDialog() {
        if (bean.JumpType != 0) {
            showRequestWxMinAppDialog(bean.JumpUrl, bean.JumpType, bean.JumpTips);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCreate = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangka;
    }

    @OnClick({R.id.liuliangKa_sm_Ll, R.id.liuliangKa_state_ll,
            R.id.liuliangKa_buy_txt, R.id.liuliangKa_account_txt,
            R.id.liuliangKa_edit_pwd_txt, R.id.liuliangKa_change_LL,
            R.id.liuliangKa_history_txt, R.id.liuliangKa_kf_txt,
            R.id.liuliangKa_problem_txt, R.id.liuliangKa_jb_txt,
            R.id.liuliangKa_flow_recharge_txt, R.id.liuliangKa_img,
            R.id.liuliangKa_freeze_Ll})
    public void onViewClicked(View view) {
        // Until a card has loaded, only the change-card button reacts.
        if (bean == null && view.getId() != R.id.liuliangKa_change_LL) {
            return;
        }
        switch (view.getId()) {
            //流量卡换绑
            case R.id.liuliangKa_change_LL:
                // Changing card waits for the current load, so the binding screen never opens
                // mid-request.
                if (isOk) {
                    startActivity(new Intent(LiuliangKaActivity.this, LiuliangbaoGLActivity.class));
                } else {
                    ToastUtil.showShortToast(this, "数据加载中请稍等");
                }
                break;
            //流量卡申请补卡
            case R.id.liuliangKa_history_txt:
                this.startActivity(new Intent(LiuliangKaActivity.this, LiuliangkaRecordActivity.class));
                break;
            //停机时提示复机
            case R.id.liuliangKa_buy_txt:
                // A false or missing flag means real-name is not done, or was never confirmed by a
                // load, so the real-name dialog is shown instead.
                if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog();
                    return;
                }
                if (this.bean == null) return;
                if (bean.isShiming.equals("n")) {
                    showShimingDialog();
                } else if (bean.status == 0) {
                    displayMessage("当前卡号正常");
                } else {

                    LD_DialogUtil.showDialog(this, "提示", "当前卡号已停机，是否需要复机", "是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goJieDong();
                        }
                    }, "否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            //流量卡账户
            case R.id.liuliangKa_account_txt:
                // Account access also needs the CheckPay request to succeed, and does nothing
                // until the load finishes.
                if (isOk) {
                    if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                        showShimingDialog();
                        return;
                    }
                    requestCanAccount();
                }
                break;
            //流量卡设置管理密码
            case R.id.liuliangKa_edit_pwd_txt:
                if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog();
                    return;
                }
                startActivity(new Intent(LiuliangKaActivity.this, LiuliangKaEditPwdActivity.class));
                break;
            //客服
            case R.id.liuliangKa_kf_txt:
                KeFuUtil.openKeFu(this, null);
                break;
            //常见问题
            case R.id.liuliangKa_problem_txt:
                startActivity(new Intent(LiuliangKaActivity.this, WebActivity.class).putExtra("weburl", LiuliangkaConstant.CHANGJIANWENTI));
                break;
            //实名认证
            case R.id.liuliangKa_sm_Ll:
                if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog();
                } else {
                    if (bean != null && bean.JumpType != 0) {
                        showRequestWxMinAppDialog(bean.JumpUrl, bean.JumpType, bean.JumpTips);

                    }
                }
                break;
            //自助复机
            case R.id.liuliangKa_state_ll:
                // Only offered when the last qualifying load reported status 2 with a positive
                // balance. The dialog cannot be cancelled, so the user must pick a button.
                if (isFuJi) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确定自助复机吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    goJieDong();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
                break;
            //流量卡流量充值
            case R.id.liuliangKa_flow_recharge_txt:
                if (isOk) {
                    if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                        showShimingDialog();
                        return;
                    }
                    if (bean == null) return;
                    // Passing bean as an extra requires LiuliangkaStatisBean to be Serializable or
                    // Parcelable.
                    startActivity(new Intent(LiuliangKaActivity.this, LiuliangKaCzActivity.class).putExtra("bean", bean));
                }
                break;
            //流量卡解绑
            case R.id.liuliangKa_jb_txt:
                if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog();
                    return;
                }
                if (bean == null) return;
                startActivity(new Intent(LiuliangKaActivity.this, LLBAndLLKUnbindActivity.class).putExtra("bean", bean));
                break;
        }
    }

    /**
     * 判断是否可以进入账户
     */
    private void requestCanAccount() {
        // Success opens the balance screen with the current bean and type 0. Failure shows the
        // server's reason in a dialog, and a login error opens login.
        LiuLiangKaRequest<String> stringRequest = new LiuLiangKaRequest<>();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        stringRequest.queryString("Transfer/CheckPay", objectHashMap, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String msg) {
                startActivity(new Intent(LiuliangKaActivity.this, LLKBalanceActivity.class).putExtra("bean", bean).putExtra("type", 0));
            }

            @Override
            public void login(String error) {
                displayMessage(error);
                gotoLogin();
            }

            @Override
            public void fail(String fail) {
                LD_DialogUtil.showDialog(LiuliangKaActivity.this, "提示", fail, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * A progress dialog covers the request, and each callback dismisses it first. Success shows
     * the server's msg, not data.
     */
    private void goJieDong() {
        dialogShow();
        LiuLiangKaRequest<String> stringRequest = new LiuLiangKaRequest<>();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        stringRequest.queryString("Transfer/Zhinengjiance", objectHashMap, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String msg) {
                dialogDismiss();
                displayMessage(msg);
                // the line may be running again: show the card's new state
                onLoad();
            }

            @Override
            public void login(String error) {
                // A login error here only shows the message, without opening login.
                dialogDismiss();
                displayMessage(error);
            }

            @Override
            public void fail(String fail) {
                dialogDismiss();
                displayMessage(fail);
            }
        });
    }


}
