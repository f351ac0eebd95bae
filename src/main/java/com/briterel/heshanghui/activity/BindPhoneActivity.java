/*
 * Finishes a social login by tying a phone number to the account. The user first asks for a code,
 * which starts a 60-second countdown on the send button driven by mHandler. Phone and code are
 * then submitted together with the social profile received in the intent. A successful bind stores
 * the returned login data, posts refresh events and returns RESULT_OK to the caller.
 */
package com.briterel.heshanghui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.HomeMessageNumEvent;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.event.ProductDetailRefreshEvent;
import com.briterel.heshanghui.event.UpdateClientIDRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * QQ/微信登录后账号未绑定手机时打开: 输入手机号和验证码完成绑定并登录.
 * extras: loginType (0 QQ, 1 微信), openId, HeadPic, NickName, Uinionid.
 */
public class BindPhoneActivity extends BaseTitleActivity {
    @BindView(R.id.bind_img_head)
    ImageView bindImgHead;
    @BindView(R.id.bind_tv_name)
    TextView bindTvName;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.edt_yzm)
    EditText edtYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private int loginType;
    private String openId;
    private String headPic;
    private String nickName;
    private String uinionid;
    /**
     * Seconds left on the resend countdown; reset to 60 when it runs out.
     */
    private int count = 60;//倒计时

    /**
     * Countdown loop: each message 1 shows the current count, decrements it and schedules the next
     * tick a second later. Starting at 60, the button reads 60 down to 1, and the tick after 1
     * re-enables it and resets count.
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
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("绑定手机");
        loginType = getIntent().getIntExtra("loginType", 0);
        openId = getIntent().getStringExtra("openId");
        headPic = getIntent().getStringExtra("HeadPic");
        nickName = getIntent().getStringExtra("NickName");
        uinionid = getIntent().getStringExtra("Uinionid");
        // Builds the greeting from the nickname if there is one; loginType 0 is named QQ and every
        // other value WeChat.
        bindTvName.setText((TextUtils.isEmpty(nickName) ? "" : nickName + "，") + "您的" + (loginType == 0 ? "QQ" : "微信") + "账号还未绑定手机号");
        if (!TextUtils.isEmpty(headPic)) {
            GlideImageLoader.getInstance().displayImage(this, headPic, bindImgHead, true, 3);
        }
    }

    @OnClick({R.id.tv_get_yzm, R.id.tv_ok})
    public void onViewClicked(View view) {
        // The phone number is read once for both buttons and checked the same way before either
        // request.
        String tel = edtTel.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_get_yzm:
                if (tel.equals("")) {
                    // The error text is wrapped in a white font tag so it shows in white on the
                    // error popup.
                    edtTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                } else if (!SomeUtil.isMobileNum(tel)) {
                    edtTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                } else {
                    getQuickPin(tel);
                }
                break;
            case R.id.tv_ok:
                String yzm = edtYzm.getText().toString().trim();
                if (tel.equals("")) {
                    edtTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                } else if (!SomeUtil.isMobileNum(tel)) {
                    edtTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                } else if (yzm.equals("")) {
                    edtYzm.setError(Html.fromHtml("<font color='white'>请输入您的收到的验证码</font>"));
                } else {
                    bind(tel, yzm);
                }
                break;
        }
    }

    /**
     * 绑定手机的验证码 (FormType 4)
     */
    private void getQuickPin(String tel) {
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("FormType", 4);
        // sessionId is the current time in milliseconds.
        map.put("sessionId", System.currentTimeMillis());
        request.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String data) {
                displayMessage("发送成功");
                // Disabling the button before starting the countdown stops repeated sends while it
                // runs; only the countdown's end re-enables it.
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

    /**
     * 绑定成功即登录: 与 LoginActivity 一样保存登录信息并通知各页面刷新
     */
    private void bind(String tel, String yzm) {
        dialogShow();
        NewNetRequest<LoginModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("Pin", yzm);
        map.put("LoginType", loginType);
        map.put("OpenID", openId);
        map.put("HeadPic", headPic);
        map.put("NickName", nickName);
        map.put("Uinionid", uinionid);
        // ClientId comes from preferences and is empty if none was saved.
        map.put("ClientId", LD_PreferencesUtil.getStringData("ClientID", ""));
        request.queryModel(NEWURLAPI.BINDPHONE, LoginModel.class, map, new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel loginModel) {
                dialogDismiss();
                // The model is kept both in preferences and in the static BaseApplication field,
                // and the token separately under the Token key.
                LD_PreferencesUtil.setObject("loginModel", loginModel);
                BaseApplication.loginModel = loginModel;
                LD_PreferencesUtil.saveStringData("Token", loginModel.LoginToken);
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new UpdateClientIDRefreshEvent());
                EventBus.getDefault().post(new HomeMessageNumEvent());
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                displayMessage("绑定成功");
                // RESULT_OK tells the opening screen that the bind succeeded.
                setResult(RESULT_OK);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the countdown stops touching views after the screen is gone.
        mHandler.removeMessages(1);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
