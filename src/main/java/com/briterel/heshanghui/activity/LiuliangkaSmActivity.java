/*
 * Collects a real name, ID number, phone number and SMS code, then either submits real-name
 * registration for the stored card number (type 1) or runs a verification check (type 2). initView
 * reads the intent extras, adds text watchers that copy each input into a String field, and
 * fetches system info whose HTML fills the page WebView and the agreement dialog. The code button
 * checks the phone number and requests a code: getQuickPin for type 1, which also creates the
 * sessionId that llkSubmitSm later sends, and getCode otherwise. Each successful request starts
 * the mHandler countdown. Submit checks every field and the agreement checkbox, then calls
 * llkSubmitSm or checkSm. Two more countdowns keep dialog OK buttons disabled: handler for the
 * success dialog and downTimer for the agreement dialog.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.myhttp.NetRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 流量卡实名
 */

public class LiuliangkaSmActivity extends BaseTitleActivity {
    /**
     * Assigned the newly initialised activity in initView.
     */
    public static LiuliangkaSmActivity instance = null;
    @BindView(R.id.liuliangbao_sm_ssid)
    TextView liuliangbaoSmSsid;
    @BindView(R.id.liuliangbao_sm_name)
    EditText liuliangbaoSmName;
    @BindView(R.id.liuliangbao_sm_sid)
    EditText liuliangbaoSmSid;
    @BindView(R.id.liuliangbao_sm_tel)
    EditText liuliangbaoSmTel;
    @BindView(R.id.liuliangbao_sm_yzm)
    EditText liuliangbaoSmYzm;
    @BindView(R.id.liuliangbao_sm_getYzm)
    TextView liuliangbaoSmGetYzm;
    @BindView(R.id.liuliangbao_getcode)
    LinearLayout getCodeView;
    @BindView(R.id.liuliangbao_sm_sumbit)
    Button liuliangbaoSmSumbit;
    /**
     * name, sid, tel and yzm mirror their EditTexts through the watchers in initEdit. They start
     * as "" so the equals("") checks in onViewClicked work before anything is typed.
     */
    private String name = "";
    private String sid = "";
    private String tel = "";
    private String yzm = "";
    /**
     * Built by getQuickPin as phone plus current millis, then sent and signed by llkSubmitSm. It
     * stays "" if no code was requested through getQuickPin.
     */
    private String sessionId = "";
    /**
     * Seconds left on the code-button countdown. It is reset to 60 when the countdown ends, so the
     * next request starts fresh.
     */
    private int count = 60;
    /**
     * Page mode from the intent: 1 submits registration, 2 runs verification, and 0 (the default)
     * only loads system info.
     */
    private int type = 0;
    /**
     * When true, a successful llkSubmitSm shows the timed success dialog instead of a toast.
     */
    private boolean isyidong = false;

    /**
     * Message 1 is one countdown tick: it shows count, decrements it, and schedules the next tick
     * one second later. Starting from 60, ticks show 60 down to 1 over about 59 seconds. The tick
     * after that sees 0, resets count and re-enables the button.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (count > 0) {
                        // The view is checked for null because this tick runs on a delay, possibly
                        // after the layout is gone.
                        if (liuliangbaoSmGetYzm != null)
                            liuliangbaoSmGetYzm.setText(String.format(getString(R.string.pin_time), count));
                        count--;
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        count = 60;
                        if (liuliangbaoSmGetYzm != null) {
                            liuliangbaoSmGetYzm.setEnabled(true);
                            liuliangbaoSmGetYzm.setText("发送验证码");
                        }
                    }
                    break;
            }
            return false;
        }
    });
    @BindView(R.id.sm_img)
    ImageView sm_img;
    @BindView(R.id.sm_ll_chk)
    LinearLayout smLlChk;
    @BindView(R.id.tv_zysx1)
    TextView tvZysx1;
    @BindView(R.id.sm_xieyi_ll)
    LinearLayout smXieyiLl;
    /**
     * State of the agreement checkbox, flipped by the sm_ll_chk row; submit is refused until it is
     * true.
     */
    private boolean isCheck = false;
    @BindView(com.umeng.R.id.webView)
    WebView webView;
    @BindView(R.id.sm_info)
    TextView smInfo;
    /**
     * PositiveButton and dialog belong to the success dialog driven by handler. PositiveButton1
     * and dialog1 belong to the agreement dialog driven by downTimer.
     */
    private Button PositiveButton;
    private AlertDialog dialog;
    private Button PositiveButton1;
    private AlertDialog dialog1;
    /**
     * Null until requestSmInfo succeeds; the sm_info click then falls back to empty HTML.
     */
    private SystemInfoModel infoModel;
    private CountDownTimer downTimer;

    /**
     * msg.obj carries the seconds left as an Integer. While it is 0 or more, the button shows the
     * count and has no listener. Once it goes negative, the plain label returns and a click
     * dismisses and finishes. Starting at 5 after a 1 s delay, labels 5 to 0 appear at seconds 1
     * to 6 and the button works from second 7.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int seconds = (int) msg.obj;
            if (seconds >= 0) {
                PositiveButton.setText("确定（" + seconds + "）");
                PositiveButton.setOnClickListener(null);
            } else {
                PositiveButton.setText("确定");
                PositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }

            // Only what == 1 continues the chain, and the chain stops after the message carrying
            // -1 has been handled.
            if (msg.what == 1) {
                Message msg1 = Message.obtain();
                msg1.what = 1;
                msg1.obj = seconds - 1;
                if (seconds >= 0) {
                    handler.sendMessageDelayed(msg1, 1000);
                }
            }
        }
    };
    /**
     * Text from the intent, appended to the success dialog message.
     */
    private String msg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangbao_sm;
    }

    @Override
    protected void initView() {
        instance = this;
        type = getIntent().getIntExtra("type", 0);
        isyidong = getIntent().getBooleanExtra("isyidong", false);
        msg = getIntent().getStringExtra("msg");
        // Types 1 and 2 show the stored card number; type 0 leaves that label unchanged.
        if (type == 1) {
            mTvTitle.setText("流量卡实名");
            liuliangbaoSmSsid.setText(LD_PreferencesUtil.getStringData("phoneNum", ""));
            liuliangbaoSmSumbit.setText("确认实名");
        }
        if (type == 2) {
            mTvTitle.setText("实名校验");
            liuliangbaoSmSsid.setText(LD_PreferencesUtil.getStringData("phoneNum", ""));
        }
        initEdit();
        if (type != 2) {
            requestSmInfo();
        } else {
            liuliangbaoSmSumbit.setText("开始校验");
            mTvRight.setText("补卡记录");
            mTvRight.setVisibility(View.VISIBLE);
            // The isShiMing extra makes a verification page first offer to open a registration
            // page.
            if (getIntent().getBooleanExtra("isShiMing", false)) {
                showShimingDialog();
            }
            requestSmInfo();
        }
    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        startActivity(new Intent(this, CardHistoryActivity.class));
    }

    /**
     * Fetches system info with no parameters. The page HTML is chosen by type, and a null field is
     * replaced by "". The whole model is kept for the agreement dialog. On login or fail, only the
     * loading dialog is closed and infoModel stays null.
     */
    private void requestSmInfo() {
        dialogShow();
        NewNetRequest<SystemInfoModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        request.queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, map, new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel model) {
                dialogDismiss();
                // The response can arrive after the activity is destroyed, so views are not
                // touched then.
                if (isDestroy) return;
                if (type == 1) {
                    webView.loadDataWithBaseURL(null, model._liuliankashiming != null ? model._liuliankashiming : "", "text/html", "utf-8", null);
                } else if (type == 2) {
                    webView.loadDataWithBaseURL(null, model._recardpic1 != null ? model._recardpic1 : "", "text/html", "utf-8", null);
                }
                infoModel = model;
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
            }
        });
    }

    /**
     * 输入框监听器
     */
    private void initEdit() {
        // Each watcher copies the whole text in afterTextChanged, so the fields always hold the
        // current input, including "" after clearing.
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                name = editable.toString();
            }
        };
        liuliangbaoSmName.addTextChangedListener(nameWatcher);

        TextWatcher sidWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                sid = editable.toString();
            }
        };
        liuliangbaoSmSid.addTextChangedListener(sidWatcher);

        TextWatcher telWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tel = editable.toString();
            }
        };
        liuliangbaoSmTel.addTextChangedListener(telWatcher);

        TextWatcher yzmWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                yzm = editable.toString();
            }
        };
        liuliangbaoSmYzm.addTextChangedListener(yzmWatcher);
    }

    /**
     * 返回
     */
    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.liuliangbao_sm_getYzm, R.id.liuliangbao_sm_sumbit, R.id.sm_info,R.id.sm_ll_chk,})
    public void onViewClicked(View view) {
        // The phone is checked for emptiness first, then for format with SomeUtil.isMobileNum.
        // Type 1 uses getQuickPin so a sessionId exists for llkSubmitSm; other types call getCode
        // with form type 6.
        switch (view.getId()) {
            case R.id.liuliangbao_sm_getYzm:
                if (tel.equals("")) {
                    // The HTML font tag renders the error text in white.
                    liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>" + "请输入您的手机号码" + "</font>"));
                } else if (!SomeUtil.isMobileNum(tel)) {
                    liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>" + "请输入正确的手机号码" + "</font>"));
                } else {
                    if (type == 1) {
                        getQuickPin();
                    } else {
                        getCode(6);
                    }

                }
                break;
            case R.id.liuliangbao_sm_sumbit:
                // The checks run in a fixed order: name, ID, empty phone, phone format, code, then
                // agreement. Only the first failure is reported. Type 0 passes every check but
                // submits nothing.
                if (name.equals("")) {
                    liuliangbaoSmName.setError(Html.fromHtml("<font color='white'>" + "请输入您的真实姓名" + "</font>"));
                } else if (sid.equals("")) {
                    liuliangbaoSmSid.setError(Html.fromHtml("<font color='white'>" + "请输入您的身份证号码" + "</font>"));
                } else if (tel.equals("")) {
                    liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>" + "请输入您的手机号码" + "</font>"));
                } else if (!SomeUtil.isMobileNum(tel)) {
                    liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>" + "请输入正确的手机号码" + "</font>"));
                } else if (yzm.equals("")) {
                    liuliangbaoSmYzm.setError(Html.fromHtml("<font color='white'>" + "请输入您的收到的验证码" + "</font>"));
                } else if (!isCheck) {
                    displayMessage("请先阅读并同意协议");
                } else {
                    if (type == 1) {
                        llkSubmitSm();
                    } else if (type == 2) {
                        checkSm();
                    }
                }
                break;
            case R.id.sm_info:
                showExplanationDialog(infoModel != null && infoModel._llbxieyi != null ? infoModel._llbxieyi : "");
                break;
            case R.id.sm_ll_chk:
                // Toggles the agreement state and swaps the checkbox icon to match.
                isCheck = !isCheck;
                if (isCheck) {
                    sm_img.setImageResource(R.mipmap.register_selected_icon);
                } else {
                    sm_img.setImageResource(R.mipmap.register_select_default_icon);
                }
                break;
        }
    }

    /**
     * Shows the agreement HTML in a non-cancelable dialog whose OK button stays disabled until
     * downTimer finishes. The WebView is sized to 60% of screen height; for example, a 2000 px
     * screen gives 2000 * 6 / 10 = 1200 px.
     */
    private void showExplanationDialog(String data) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_web, null, false);
        WebView dialog_webView = view.findViewById(R.id.dialog_webView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialog_webView.getLayoutParams();
        layoutParams.height = height * 6 / 10;
        dialog_webView.setLayoutParams(layoutParams);
        dialog_webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        dialog_webView.getSettings().setJavaScriptEnabled(true);
        dialog_webView.setWebViewClient(new WebViewClient());

        dialog1 = new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton("确定（5）", null)
                .create();
        dialog1.setCancelable(false);
        dialog1.show();
        // getButton returns the button only after show(), which is why the button is styled and
        // wired after show().
        PositiveButton1 = dialog1.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) PositiveButton1.getLayoutParams();
        layoutParams1.gravity = Gravity.CENTER;
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        PositiveButton1.setLayoutParams(layoutParams1);
        // The builder was given a null listener, so this listener is what dismisses the dialog.
        PositiveButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        PositiveButton1.setTextColor(getResources().getColor(R.color.colorTabBlue));
        // The extra 500 ms lets ticks that arrive slightly late still divide to whole seconds. For
        // example, 5500 / 1000 = 5 and 4490 / 1000 = 4, so the label counts 5, 4, 3, 2, 1.
        downTimer = new CountDownTimer(5500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The dialog may already be gone when the timer fires; onDestroy also cancels this
                // timer.
                if (PositiveButton1 == null) return;
                PositiveButton1.setText("确定(" + millisUntilFinished / 1000 + ")");
                PositiveButton1.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (PositiveButton1 == null) return;
                onTick(1000);
                // Restores the plain label and enables the button so the dialog can be closed.
                PositiveButton1.setText("确定");
                PositiveButton1.setEnabled(true);
            }
        }.start();
    }

    /**
     * Non-cancelable prompt whose only button opens a type 1 instance of this activity on top of
     * the current one.
     */
    private void showShimingDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的流量卡未实名")
                .setPositiveButton("去实名", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(LiuliangkaSmActivity.this, LiuliangkaSmActivity.class).putExtra("type", 1);
                        startActivity(intent);
                    }
                })
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Posts the verification JSON: stored card number, name, ID, phone, a timestamp in seconds and
     * a sign. The sign is the MD5 of card number + name + ID + phone + timestamp + MD5KEY in that
     * order, so any change to the order or values changes the digest. The phone and SMS code are
     * passed separately in map1.
     */
    private void checkSm() {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        map.put("name", name);
        map.put("idNum", sid);
        map.put("realPhone", tel);
        map.put("timeStamp", timestamp);
        map.put("sign", String.valueOf(SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + name + sid + tel + timestamp + LiuliangkaConstant.MD5KEY)));
        JSONObject jsonObject = new JSONObject(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("Mobile", tel);
        map1.put("Pin", yzm);

        request.upLoadDataLiuliangKa(NEWURLAPI.CHECKSHIMINGINFO, map1, jsonObject.toString(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String message) {
                // On success, the name and ID number are passed on to LLKPostInfoActivity and this
                // page closes.
                startActivity(new Intent(LiuliangkaSmActivity.this, LLKPostInfoActivity.class).putExtra("IdCard", sid).putExtra("UserName", name));
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }
        });
    }

    /**
     * The OK button starts with no listener; the handler countdown attaches the one that dismisses
     * and finishes.
     */
    private void showYiDongDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("实名认证成功，" + msg)
                .setPositiveButton("确定（5）", null)
                .create();
        dialog.setCancelable(false);
        dialog.show();
        PositiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        PositiveButton.setOnClickListener(null);
        // This local Message shadows the msg field for the rest of the method; the first tick
        // arrives after one second with 5 seconds left.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = 5;
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * 提交实名
     */
    private void llkSubmitSm() {
        // The same map is passed as parameters and serialised as the JSON body. The sign is the
        // MD5 of card number + timestamp + sessionId + code + name + ID + phone + MD5KEY. The
        // timestamp is in whole seconds, for example 1234567890123 ms / 1000 = 1234567890.
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("cardNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
        map.put("smsCode", yzm);
        map.put("name", name);
        map.put("idNum", sid);
        map.put("phoneNum", tel);
        map.put("sessionId", sessionId);
        long timestamp = System.currentTimeMillis() / 1000;
        map.put("timeStamp", timestamp);
        map.put("sign", SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + timestamp + sessionId + yzm + name + sid + tel + LiuliangkaConstant.MD5KEY));
        JSONObject jsonObject = new JSONObject(map);
        request.upLoadDataLiuliangKa(NEWURLAPI.SHIMING, map, jsonObject.toString(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String message) {
                dialogDismiss();
                // finish() does not stop this callback, so the flag is saved and the refresh event
                // is posted in both branches.
                if (isyidong)
                    showYiDongDialog();
                else {
                    displayMessage("实名成功");
                    finish();
                }
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true);
                EventBus.getDefault().post(new LiuliangKaRefreshEvent());
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String error) {
                // A failed registration stores false under the same key that success sets to true.
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
                dialogDismiss();
                displayMessage(error);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getQuickPin() {
        // Each request makes a new sessionId, so llkSubmitSm always signs with the id of the
        // latest code request. This uses the older NetRequest with the "SendMessage" action and
        // the stored card number as sysNo.
        dialogShow();
        sessionId = tel + System.currentTimeMillis();
        LogUtil.d("sessionID", sessionId);
        NetRequest request = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", tel);
        map.put("sender", "app");
        map.put("sessionId", sessionId);
        map.put("sysNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
        request.upLoadData("SendMessage", map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                dialogDismiss();
                displayMessage("发送成功");
                // The button stays disabled until the mHandler countdown re-enables it.
                liuliangbaoSmGetYzm.setEnabled(false);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void fail(String errorMsg) {
                dialogDismiss();
                displayMessage(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending code-button ticks and the agreement timer so neither runs against this
        // activity's views after destruction.
        mHandler.removeMessages(1);
        if (downTimer != null) {
            downTimer.cancel();
        }

    }
    /**
     * Requests a code without a loading dialog and shows the server's message. On success it
     * disables the button and starts the same countdown as getQuickPin. A login callback does
     * nothing.
     */
    private void getCode(int formType) {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("FormType", formType);

        request.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String message) {
                displayMessage(message);
                liuliangbaoSmGetYzm.setEnabled(false);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void login(String msg) {}

            @Override
            public void fail(String error) {
                displayMessage(error);
            }
        });
    }
}
