/*
 * Resets a forgotten password using a phone verification code. Four text watchers copy the phone,
 * code and two password fields into string fields. onViewClicked validates those strings, then
 * calls getQuickPin to request a code or submit to send the new password. A successful code
 * request disables the send button and starts a one-second Handler loop that counts down on it,
 * and onDestroy stops that loop.
 */
package com.briterel.heshanghui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseTitleActivity {

    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.edt_yzm)
    EditText edtYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.edt_psd)
    EditText edtPsd;
    @BindView(R.id.edt_psd2)
    EditText edtPsd2;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * The watchers in initEdit keep these in step with the edit texts. They start as empty strings
     * and are never null, and validation compares them against "".
     */
    private String tel = "", yzm = "";
    private String psd = "";
    private String psd2 = "";
    /**
     * Seconds left before another code can be requested. The handler counts it down to zero and
     * then resets it to 60.
     */
    private int count = 60;//倒计时

    /**
     * Each message 1 shows the current count, decrements it and re-posts itself one second later.
     * Starting at 60, the label shows 60 down to 1. On the next tick count is 0, so the counter
     * resets to 60, the button is re-enabled and its text is restored.
     */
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
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected void initView() {
        mTvTitle.setText("忘记密码");
        initEdit();
    }

    /**
     * Only afterTextChanged is used, and each watcher copies the whole current text, so the fields
     * always hold the latest input.
     */
    private void initEdit() {
        edtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tel = s.toString();
            }
        });

        edtYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                yzm = s.toString();
            }
        });

        edtPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                psd = s.toString();
            }
        });

        edtPsd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                psd2 = s.toString();
            }
        });
    }

    @OnClick({R.id.tv_get_yzm, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_yzm:
                // An empty number and an invalid number get different error messages. A code is
                // requested only when both checks pass.
                if (!tel.equals("")) {
                    if (SomeUtil.isMobileNum(tel)) {
                        getQuickPin();
                    } else {
                        edtTel.setError(Html.fromHtml("<font color='white'>" + "请输入正确的手机号码" + "</font>"));
                    }
                } else {
                    edtTel.setError(Html.fromHtml("<font color='white'>" + "请输入您的手机号码" + "</font>"));
                }
                break;
            case R.id.tv_ok:
                // Checks run in a fixed order and stop at the first failure, so each tap shows one
                // error. Both passwords must be non-empty and equal before submit runs.
                if (tel.equals("")) {
                    edtTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                } else if (!SomeUtil.isMobileNum(tel)) {
                    edtTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                } else if (yzm.equals("")) {
                    edtYzm.setError(Html.fromHtml("<font color='white'>请输入您的收到的验证码</font>"));
                } else if (psd.equals("")) {
                    edtPsd.setError(Html.fromHtml("<font color='white'>请输入您的密码</font>"));
                } else if (psd2.equals("")) {
                    edtPsd2.setError(Html.fromHtml("<font color='white'>请再次输入您的密码</font>"));
                } else if (!psd2.equals(psd)) {
                    edtPsd2.setError(Html.fromHtml("<font color='white'>两次密码输入不一样</font>"));
                } else {
                    submit();
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed and the handler is nulled so no countdown runs after the
        // screen is gone. getQuickPin's success callback checks for this null.
        mHandler.removeMessages(1);
        mHandler = null;
    }

    private void submit() {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map map = new HashMap<>();
        map.put("Pin", yzm);
        // The new password is sent as the MD5 of a fixed prefix joined with the typed text, not as
        // the plain text.
        map.put("NewPassword", SomeUtil.getMD5ofStr("TPSHOP" + psd));
        map.put("Mobile", tel);
        request.upLoadData(NEWURLAPI.FORGETPASSWORD, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage("修改成功");
                // Only a successful reset closes the screen. A failure leaves the form filled in
                // for another try.
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    private void getQuickPin() {
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("FormType", 3);
        request.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String data) {
                // The response can arrive after onDestroy has nulled the handler. Returning here
                // avoids starting a countdown on a destroyed screen.
                if (mHandler == null) {
                    return;
                }
                displayMessage("发送成功");
                // The button stays disabled until the countdown reaches zero and re-enables it.
                tvGetYzm.setEnabled(false);
                mHandler.sendEmptyMessage(1);
            }


            @Override
            public void login(String msg) {
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }
}
