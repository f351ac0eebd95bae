/*
 * Runs the sign-up screen: it checks the phone number, requests an SMS code, and sends the
 * registration request. Text watchers copy each edit box into a String field as the user types.
 * The click handler and the two request methods read only those fields, never the views. After a
 * code is sent, mHandler drives a once-per-second countdown on the "get code" button and
 * re-enables it at zero. onDestroy stops that countdown and nulls mHandler, and the code-request
 * callback checks for null before it starts a new countdown.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imageBack;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.register_edt_tel)
    EditText registerEdtTel;
    @BindView(R.id.register_edt_yzm)
    EditText registerEdtYzm;
    @BindView(R.id.register_txt_getYzm)
    TextView registerTxtGetYzm;
    @BindView(R.id.register_edt_psd)
    EditText registerEdtPsd;
    @BindView(R.id.register_edt_psd2)
    EditText registerEdtPsd2;
    @BindView(R.id.register_edt_tjr)
    EditText registerEdtTjr;
    @BindView(R.id.register_info)
    TextView registerInfo;
    @BindView(R.id.register_register)
    TextView registerRegister;
    @BindView(R.id.register_ll_chk)
    LinearLayout register_ll_chk;
    @BindView(R.id.register_img)
    ImageView registerImg;
    /**
     * Hold the latest text of the phone, code, password, confirm-password and referrer boxes, in
     * that order. They start as "" rather than null, so the equals("") checks work before the user
     * types anything.
     */
    private String tel = "", yzm = "", psd = "", psd2 = "", tjr = "";
    /**
     * Seconds left in the resend countdown. mHandler decrements it and resets it to 60 when it
     * reaches zero.
     */
    private int count = 60;
    /**
     * Whether the agreement box is ticked. Registration is refused while this is false.
     */
    private boolean isChecked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown tick so it cannot run after the views are gone. Nulling
        // mHandler afterwards tells a late code-request reply not to start a new countdown.
        mHandler.removeMessages(1);
        mHandler = null;

    }

    @Override
    protected void initView() {
        initEdit();
        // Copies the layout's current constraints, sets the back button's top margin to the status
        // bar height, and applies them back, so the button sits below the status bar.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraint);
        constraintSet.setMargin(imageBack.getId(), ConstraintSet.TOP, LD_SystemUtils.getStatusBarHeight(this));
        constraintSet.applyTo(constraint);
    }


    private void initEdit() {
        // Each of the five watchers uses only afterTextChanged and stores the whole text, so every
        // field always mirrors its edit box, including after a paste or a delete.
        registerEdtTel.addTextChangedListener(new TextWatcher() {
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
        registerEdtTjr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tjr = s.toString();
            }
        });
        registerEdtYzm.addTextChangedListener(new TextWatcher() {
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
        registerEdtPsd.addTextChangedListener(new TextWatcher() {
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
        registerEdtPsd2.addTextChangedListener(new TextWatcher() {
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


    @OnClick({R.id.img_back, R.id.register_login, R.id.register_txt_getYzm,R.id.register_info2,
            R.id.register_register, R.id.register_info,R.id.register_ll_chk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.register_login://已有账号，登录
                finish();
                break;
            case R.id.register_txt_getYzm://获取验证码
                // An empty phone number and a badly formed one get different error messages. A
                // code is requested only when SomeUtil.isMobileNum accepts the number.
                if (!tel.equals("")) {
                    if (SomeUtil.isMobileNum(tel))
                        getQuickPin();
                    else
                        registerEdtTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                } else
                    registerEdtTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                break;
            case R.id.register_info://注册协议
                startActivity(new Intent(RegisterActivity.this, WebActivity.class)
                        .putExtra("title", "注册协议")
                        .putExtra("weburl", URLAPI.ZHUCE));
                break;
            case R.id.register_info2://隐私协议
                // Unlike the agreement link above, no "title" extra is passed here.
                startActivity(new Intent(RegisterActivity.this, WebActivity.class)
                        .putExtra("weburl", URLAPI.YINSI));
                break;
            case R.id.register_ll_chk://点击选择按钮
                // Each tap flips the flag and swaps the icon to match, so the flag and the image
                // stay in step.
                isChecked = !isChecked;
                if (isChecked)
                    registerImg.setImageResource(R.mipmap.register_selected_icon);
                else
                    registerImg.setImageResource(R.mipmap.register_select_default_icon);
                break;
            case R.id.register_register://注册
                // The checks run in order: phone present, phone valid, code, password,
                // confirmation, the two passwords equal, agreement ticked. The first failure shows
                // its error and returns, so submit runs only when every check passes.
                if (tel.equals("")) {
                    registerEdtTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                    return;
                }
                if (!SomeUtil.isMobileNum(tel)) {
                    registerEdtTel.setError(Html
                            .fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                    return;
                }
                if (yzm.equals("")) {
                    registerEdtYzm.setError(Html
                            .fromHtml("<font color='white'>请输入您的收到的验证码</font>"));
                    return;
                }
                if (psd.equals("")) {
                    registerEdtPsd.setError(Html
                            .fromHtml("<font color='white'>请输入您的密码</font>"));
                    return;
                }
                if (psd2.equals("")) {
                    registerEdtPsd2.setError(Html
                            .fromHtml("<font color='white'>请再次输入您的密码</font>"));
                    return;
                }
                if (!psd2.equals(psd)) {
                    registerEdtPsd2.setError(Html
                            .fromHtml("<font color='white'>两次密码输入不一样</font>"));
                    return;
                }
                //未选择
                if (!isChecked) {
                    displayMessage("请阅读《云帆用户协议》和《隐私协议》");
                    return;
                }
                submit();
                break;
        }
    }

    private void getQuickPin() {
        // A progress dialog is shown here, and each of the three callbacks below dismisses it.
        dialogShow();
        NewNetRequest request = new NewNetRequest<String>();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("FormType", 1);
        // sessionId is the current time in milliseconds, so each request carries a new value.
        map.put("sessionId", System.currentTimeMillis());
        request.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // mHandler is null only after onDestroy. Returning here keeps a reply that arrives
                // after the screen has closed from posting to the handler or touching the button.
                if (mHandler == null) return;
                // Starts the countdown and disables the button; the handler re-enables it when the
                // count reaches zero. On the login and fail paths the button is left enabled, so
                // the user can retry.
                mHandler.sendEmptyMessage(1);
                registerTxtGetYzm.setEnabled(false);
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


    private void submit() {
        dialogShow();
        NewNetRequest request = new NewNetRequest<String>();
        Map map = new HashMap();
        map.put("Mobile", tel);
        map.put("Email", "");
        // Only a hash of a fixed prefix plus the password is sent, never the plain text. psd2 is
        // used only for the equality check and is not sent.
        map.put("Password", SomeUtil.getMD5ofStr("TPSHOP" + psd));
        map.put("Pin", yzm);
        // The referrer may be empty; whatever was typed is sent unchanged.
        map.put("ParentMobile", tjr);
        LogUtil.d("验证码", "submit");
        request.upLoadData(NEWURLAPI.REGSITER, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // Only a successful registration closes the screen. The login and fail callbacks
                // leave the user on the form with the server message shown.
                finish();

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
     * Created when the activity is constructed, so it runs its callback on the main thread's
     * looper, which lets it update the button text directly.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Starting from 60, the first tick shows 60, and each tick shows the count,
                    // decrements it and posts the next tick one second later. After the tick that
                    // shows 1, count is 0, so the next tick takes the else branch.
                    if (count > 0) {
                        registerTxtGetYzm.setText(String.format(getString(R.string.pin_time), count));
                        count--;
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        // The reset to 60 lets the next successful code request start a full
                        // countdown again.
                        count = 60;
                        registerTxtGetYzm.setEnabled(true);
                        registerTxtGetYzm.setText("发送验证码");
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
}
