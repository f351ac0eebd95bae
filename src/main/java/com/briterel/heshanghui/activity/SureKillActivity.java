/*
 * Confirms deletion of the logged-in account. The phone number comes from the stored login and
 * cannot be edited; the user requests a verification code, types it, and confirms in a dialog
 * before the code is sent to the log-off endpoint. Sending a code disables the send button and
 * starts a 60-second countdown in mHandler, which posts message 1 to itself once a second. On a
 * successful log-off the activity finishes, the account is cleared, listeners are told through
 * EventBus and the login screen opens. BaseApplication.loginModel must be non-null on every path
 * here.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.event.MineLikeVisibilityEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.SimpleTextWatcher;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销确认页面
 */

public class SureKillActivity extends BaseTitleActivity {
    @BindView(R.id.kill_edt_tel)
    EditText killEdtTel;
    @BindView(R.id.kill_tvsendmsg)
    TextView killTvsendmsg;
    @BindView(R.id.kill_edt_yzm)
    EditText killEdtYzm;
    @BindView(R.id.sure_kill_tv)
    TextView sureKillTv;
    private String tel;
    private String yzm;
    /**
     * Seconds left in the resend countdown; it counts down from 60 and is reset to 60 when it
     * reaches 0.
     */
    private int count = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sure_kill;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("注销确认");
        // The field cannot be edited by touch, so the number always comes from the login model;
        // the checks on confirm also read the login model, not the field.
        killEdtTel.setFocusableInTouchMode(false);
        killEdtTel.setText(BaseApplication.loginModel.Mobile);
        // The watchers are attached after the text is set, so setting the phone number above does
        // not pass through them.
        bindEdtListener();
    }

    private void bindEdtListener() {
        killEdtTel.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                tel = editable.toString();
            }
        });
        killEdtYzm.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // yzm holds the latest code text and stays null until the user types.
                yzm = editable.toString();
            }
        });
    }

    @OnClick({R.id.kill_tvsendmsg, R.id.sure_kill_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kill_tvsendmsg:
                getQuickPin();
                break;
            case R.id.sure_kill_tv:
                // The checks run in order and stop at the first failure: empty mobile, then mobile
                // format, then empty code. The error shows on the matching field in white text
                // through Html.
                if (SomeUtil.isStrNull(BaseApplication.loginModel.Mobile)) {
                    killEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.register_phone_number_null) + "</font>"));
                } else if (!SomeUtil.isMobileNum(BaseApplication.loginModel.Mobile)) {
                    killEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_phone_number_not) + "</font>"));
                } else if (SomeUtil.isStrNull(yzm)) {
                    killEdtYzm.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_code_nulls) + "</font>"));
                } else {
                    showSureDialog();
                }
                break;
        }
    }

    private void showSureDialog() {
        LD_DialogUtil.showDialog(this, "账号注销",
                "账号注销后，您在流量达人中的数据将会清空，是否确认注销",
                "心意已决",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //这里调用服务器接口
                        submitKillDecide();//提交注销决定
                        // The request is asynchronous, so the dialog closes before the server
                        // answers.
                        dialogDismiss();
                    }
                },
                "再想想",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing to reconsider leaves the whole page, not just the dialog.
                        finish();
                    }
                }
        );
    }

    /**
     * 提交注销决定
     */
    private void submitKillDecide() {
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", BaseApplication.loginModel.CustomerID);
        map.put("Pin", yzm);
        new NewNetRequest<String>().upLoadData("Customer/LogOff", map,
                new NewNetRequest.OnUploadListener() {
                    @Override
                    public void success(String data) {
                        // The code after finish still runs and starts the login screen from this
                        // context; the events are posted after exitAccount has cleared the
                        // account.
                        finish();
                        BaseApplication.exitAccount();
                        EventBus.getDefault().post(new MainCartNumEvent());
                        EventBus.getDefault().post(new CartRefreshEvent());
                        EventBus.getDefault().post(new MineLikeVisibilityEvent());
                        EventBus.getDefault().post(new MineQbageEvent());
                        displayMessage(data);
                        startActivity(new Intent(SureKillActivity.this,LoginActivity.class));
                    }

                    @Override
                    public void fail(String msg) {
                        displayMessage(msg);
                    }

                    @Override
                    public void login(String data) {
                        gotoLogin();
                        displayMessage(data);
                    }
                });
    }

    //获取验证码
    private void getQuickPin() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", BaseApplication.loginModel.Mobile);
        map.put("FormType", 8);
        // sessionId is the current time in milliseconds, so each request carries a new value.
        map.put("sessionId", System.currentTimeMillis());
        request.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String data) {
                displayMessage(data);
                // mHandler is null once onDestroy has run, so a late reply stops here without
                // touching the button.
                if (mHandler == null) {
                    return;
                }
                // The button stays disabled until the countdown reaches 0.
                killTvsendmsg.setEnabled(false);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }

            @Override
            public void login(String data) {
            }
        });
    }

    /**
     * Trace: the first message shows 60, decrements count to 59 and reposts itself after one
     * second. Sixty ticks show 60 down to 1; the next tick, with count 0, resets count to 60 and
     * re-enables the button with its original text.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (count > 0) {
                        killTvsendmsg.setText(String.format(getString(R.string.login_pin_time), count));
                        count--;
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        //时间完成重置为60
                        count = 60;
                        killTvsendmsg.setEnabled(true);
                        killTvsendmsg.setText("发送验证码");
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the countdown from touching views after destruction;
        // nulling the handler is the state that getQuickPin's callback checks.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
    }
}
