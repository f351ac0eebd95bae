/*
 * Lets the user change the bound mobile number. The new number is checked, a code is sent to it,
 * and the code and number are then posted to EDITMOBILE. A handler drives a one-second countdown
 * on the send button after each successful send, and onDestroy cancels it. On success, the cached
 * login model gets the new number and is saved again under "loginModel". A MyInfoRefreshEvent is
 * then posted for other screens, and the page closes.
 */
package com.briterel.heshanghui.activity;

import android.os.Handler;
import android.os.Message;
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
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号 (安全中心进入): 新手机号收验证码后提交; 成功后本地登录信息里的手机号一起更新.
 */
public class EditPhoneActivity extends BaseTitleActivity {
    @BindView(R.id.edit_tv_oldphone)
    TextView editTvOldphone;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.edt_yzm)
    EditText edtYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Seconds left on the send button; reset to 60 when the countdown ends.
     */
    private int count = 60;//倒计时

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count > 0) {
                    tvGetYzm.setText(String.format(getString(R.string.pin_time), count));
                    count--;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    count = 60;
                    tvGetYzm.setEnabled(true);
                    tvGetYzm.setText("发送验证码");
                }
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("更换手机号");
        // When loginModel is null, the current-number line stays as it is in the layout.
        if (BaseApplication.loginModel != null) {
            editTvOldphone.setText("当前手机号：" + BaseApplication.loginModel.Mobile);
        }
    }

    @OnClick({R.id.tv_get_yzm, R.id.tv_ok})
    public void onViewClicked(View view) {
        // Read once for both buttons, so sending a code and submitting validate the same trimmed
        // number.
        String tel = edtTel.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_get_yzm:
                if (checkTel(tel)) {
                    getQuickPin(tel);
                }
                break;
            case R.id.tv_ok:
                String yzm = edtYzm.getText().toString().trim();
                if (!checkTel(tel)) {
                    return;
                }
                // Only emptiness is checked locally before submitting.
                if (yzm.equals("")) {
                    // The hint is wrapped in a white font tag so it is drawn in white.
                    edtYzm.setError(Html.fromHtml("<font color='white'>请输入您的收到的验证码</font>"));
                    return;
                }
                submit(tel, yzm);
                break;
        }
    }

    private boolean checkTel(String tel) {
        if (tel.equals("")) {
            edtTel.setError(Html.fromHtml("<font color='white'>请输入新的手机号码</font>"));
            return false;
        }
        if (!SomeUtil.isMobileNum(tel)) {
            edtTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
            return false;
        }
        // The same-number check is skipped when no login model is cached.
        if (BaseApplication.loginModel != null && tel.equals(BaseApplication.loginModel.Mobile)) {
            edtTel.setError(Html.fromHtml("<font color='white'>新手机号与当前手机号相同</font>"));
            return false;
        }
        return true;
    }

    /**
     * 更换手机号的验证码 (FormType 5), 发到新手机号
     */
    private void getQuickPin(String tel) {
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("FormType", 5);
        // The current time in milliseconds is sent as sessionId on every send.
        map.put("sessionId", System.currentTimeMillis());
        request.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String data) {
                displayMessage("发送成功");
                // The button is disabled only after a send succeeds, so a failed send can be
                // retried at once.
                tvGetYzm.setEnabled(false);
                // Starts the countdown; the first tick runs immediately.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void login(String msg) {
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }

    private void submit(final String tel, String yzm) {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("Pin", yzm);
        request.upLoadData(NEWURLAPI.EDITMOBILE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                if (BaseApplication.loginModel != null) {
                    // Both the in-memory model and the stored copy get the new number, so they
                    // stay in step.
                    BaseApplication.loginModel.Mobile = tel;
                    LD_PreferencesUtil.setObject("loginModel", BaseApplication.loginModel);
                }
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                displayMessage("修改成功");
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the handler stops touching the views once the screen is gone.
        mHandler.removeMessages(1);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
