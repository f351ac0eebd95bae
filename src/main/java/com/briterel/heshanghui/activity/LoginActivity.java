/*
 * Drives the login screen, which offers three ways in: phone plus password, phone plus SMS code
 * ("quick" mode), and QQ or WeChat authorization through UMShareAPI. Button taps go to
 * onViewClicked. It checks the phone and password or code held in the tel and psd fields, then
 * calls telLogin, or starts the third-party flow, whose callback hands the profile to
 * thirdLoginQQData or thirdLoginWXData. Every successful login stores the LoginModel in
 * preferences and BaseApplication, posts refresh events, returns RESULT_OK and finishes. The SMS
 * countdown runs on mHandler, which onDestroy nulls, so late network callbacks check it first.
 */
package com.briterel.heshanghui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.HomeMessageNumEvent;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.event.ProductDetailRefreshEvent;
import com.briterel.heshanghui.event.UpdateClientIDRefreshEvent;
import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.login_tvsendmsg)
    TextView loginTvsendmsg;
    @BindView(R.id.login_edt_tel)
    EditText loginEdtTel;
    @BindView(R.id.login_edt_psd)
    EditText loginEdtPsd;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_login)
    TextView loginLogin;
    @BindView(R.id.login_tvnormal)
    TextView loginTvnormal;
    @BindView(R.id.login_tvquick)
    TextView loginTvquick;
    @BindView(R.id.login_wechat)
    ImageView loginWechat;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    /**
     * Root layout whose ConstraintSet is cloned in initView to push the back button below the
     * status bar.
     */
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    /**
     * Underline indicator under the two mode tabs; it slides by translationX between 0dp
     * (password) and 110dp (quick).
     */
    @BindView(R.id.selecter)
    View selecter;
    /**
     * Latest phone text, kept current by the TextWatcher in initListener; validation and requests
     * read this field instead of the EditText.
     */
    private String tel = "";
    private String psd = "";
    /**
     * Seconds left on the SMS resend countdown; it restarts at 60 each time a countdown finishes.
     */
    private int count = 60;
    /**
     * Runs the countdown: each what==1 message shows count, decrements it and posts itself again
     * one second later. Trace: after a send it shows 60, 59, ... 1, and on the tick where count is
     * 0 it resets to 60 and re-enables the send button, about 60 seconds later.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count > 0) {
                    loginTvsendmsg.setText(String.format(getString(R.string.login_pin_time), count));
                    count--;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    // Reset before re-enabling, so the next successful send starts again from 60.
                    count = 60;
                    loginTvsendmsg.setEnabled(true);
                    loginTvnormal.setEnabled(true);
                    loginTvsendmsg.setText("发送验证码");
                }
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // extra here.
            return false;
        }
    });
    /**
     * True while SMS-code mode is selected; it picks the endpoint and parameter name in telLogin,
     * the error text, and whether a tab switch animates.
     */
    private boolean isLoginQuick = false;
    /**
     * Static handle to the current instance, assigned in initView.
     */
    public static LoginActivity loginActivity;
    boolean isOpenAuth=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks and nulling the handler stops the countdown from touching
        // destroyed views; getQuickPin's success callback returns early when it sees null.
        mHandler.removeMessages(1);
        mHandler=null;
    }

    private void initListener() {
        // Mirrors both inputs into tel and psd after every edit. Because setText(null) on a tab
        // switch also fires afterTextChanged, psd is reset to "" at the same time.
        loginEdtTel.addTextChangedListener(new TextWatcher() {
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
        loginEdtPsd.addTextChangedListener(new TextWatcher() {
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
    }

    @Override
    protected void initView() {
        // Publishes this instance through the static field before any clicks can arrive.
        loginActivity = LoginActivity.this;
        ConstraintSet set = new ConstraintSet();
        set.clone(constraint);
        // Side 3 is ConstraintSet.TOP, so the back button's top margin becomes the status bar
        // height, which keeps it clear of a translucent status bar.
        set.setMargin(imgBack.getId(), 3, LD_SystemUtils.getStatusBarHeight(this));
        set.applyTo(constraint);
        initListener();
    }

    /**
     * One handler for every clickable view, dispatched on the view id.
     */
    @OnClick({R.id.img_back, R.id.login_forget, R.id.login_login, R.id.login_register, R.id.login_tvnormal, R.id.login_tvquick, R.id.login_tvsendmsg, R.id.login_wechat, R.id.login_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                // A CartRefreshEvent is posted on back only if no user is logged in, so listeners
                // can refresh the cart for the logged-out state.
                if (BaseApplication.loginModel==null){
                    EventBus.getDefault().post(new CartRefreshEvent());
                }
                break;
            case R.id.login_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.login_login:
                // Checks run in order: empty phone, phone format, then empty password or code. The
                // first failure shows a white-text error on its field and stops, so no request is
                // sent.
                if (SomeUtil.isStrNull(tel)) {
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.register_phone_number_null) + "</font>"));
                    return;
                }
                if (!SomeUtil.isMobileNum(tel)) {
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_phone_number_not) + "</font>"));
                    return;
                }
                // The same empty psd gives a different message depending on mode, because the
                // field holds a code in quick mode and a password otherwise.
                if (SomeUtil.isStrNull(psd)) {
                    if (isLoginQuick) {
                        loginEdtPsd.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_code_nulls) + "</font>"));
                    } else {
                        loginEdtPsd.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_password_nulls) + "</font>"));
                    }
                    return;
                }
                // Quick mode sends the code under "Pin" to MOBILELOGIN; normal mode sends a hashed
                // password under "Password" to USERLOGIN.
                if (isLoginQuick) {
                    telLogin(NEWURLAPI.MOBILELOGIN, "Pin");
                } else {
                    telLogin(NEWURLAPI.USERLOGIN, "Password");
                }
                break;
            case R.id.login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_tvnormal:
                loginTvnormal.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                loginTvquick.setTextColor(ContextCompat.getColor(this, R.color.placeholercolor));
                loginTvsendmsg.setVisibility(View.GONE);
                loginEdtPsd.setHint(getString(R.string.login_password_nulls));
                // Switching back to password mode allows plain text up to 16 characters, masked by
                // PasswordTransformationMethod.
                loginEdtPsd.setInputType(InputType.TYPE_CLASS_TEXT);
                loginEdtPsd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                loginEdtPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Clearing the field also clears psd through the TextWatcher, so a code cannot be
                // submitted as a password.
                loginEdtPsd.setText(null);

                // The tab colours are set right away above; the slide back to 0dp runs only when
                // leaving quick mode, and its end callback applies the same colours again.
                if (isLoginQuick) {
                    ViewPropertyAnimator animator = selecter.animate().translationX(dip2px(0)).setDuration(250).setInterpolator(new DecelerateInterpolator());
                    animator.start();
                    animator.setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loginTvnormal.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.colorWhite));
                            loginTvquick.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.placeholercolor));
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
                isLoginQuick = false;
                break;
            case R.id.login_tvquick:
                // The indicator slides to 110dp only when entering quick mode, and the tab colours
                // change only when that animation ends. Tapping while already in quick mode just
                // resets the input field.
                if (!isLoginQuick) {
                    ViewPropertyAnimator animator = selecter.animate().translationX(dip2px(110)).setDuration(250).setInterpolator(new DecelerateInterpolator());
                    animator.start();
                    animator.setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loginTvquick.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.colorWhite));
                            loginTvnormal.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.placeholercolor));
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
                loginTvsendmsg.setVisibility(View.VISIBLE);
                loginEdtPsd.setHint(getString(R.string.login_code_nulls));
                loginEdtPsd.setInputType(InputType.TYPE_CLASS_NUMBER);
                // An SMS code is entered as digits only, at most 4, shown unmasked.
                loginEdtPsd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                loginEdtPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                loginEdtPsd.setText(null);
                isLoginQuick = true;
                break;
            case R.id.login_tvsendmsg:
                // The phone is checked the same way as for login before a code is requested,
                // because the request needs a valid Mobile.
                if (SomeUtil.isStrNull(tel)) {
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.register_phone_number_null) + "</font>"));
                    return;
                }
                if (!SomeUtil.isMobileNum(tel)) {
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_phone_number_not) + "</font>"));
                    return;
                }
                getQuickPin();
                break;
            case R.id.login_wechat:
                // Third-party login starts only if the client app is installed; otherwise a toast
                // explains why nothing happens.
                if (checkIsInstallWechat()) {
                    thirdWEIXINLogin();
                } else {
                    ToastUtil.showShortToast(this, "您还未安装微信");
                }
                break;
            case R.id.login_qq:
                if (checkIsInstallQQ()) {
                    thirdQQLogin();
                } else {
                    ToastUtil.showShortToast(this, "您还未安装QQ");
                }
                break;
        }
    }

    /**
     * px转sp
     *
     * @param scale
     * @return
     */
    public int px2sp(float scale) {
        // Divides pixels by the font scale density and adds 0.5 before truncating, which rounds.
        // Example: 45px at scaledDensity 2.0 gives 22.5 + 0.5 = 23.
        return (int) (scale / getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public float dip2px(float dpValue) {
        // Multiplies dp by the screen density. Example: 110dp at density 3.0 gives 330px, the
        // distance the indicator moves.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    //快速登录发送验证码
    private void getQuickPin() {

        // Requests an SMS code for tel. Only on success does it disable the send button and start
        // the countdown; failures just show the message.
        NewNetRequest newNetRequest = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("FormType", 2);
        // The current time in milliseconds is sent as sessionId, so each request carries a
        // different value.
        map.put("sessionId", System.currentTimeMillis());
        newNetRequest.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                // The response can arrive after onDestroy has nulled mHandler; returning here
                // keeps the countdown from starting on a finished screen.
                if (mHandler == null) return;
                displayMessage(msg);
                loginTvsendmsg.setEnabled(false);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void login(String loginMsg) {
            }

            @Override
            public void fail(String errorMsg) {
                displayMessage(errorMsg);
            }
        });
    }

    /**
     * 手机号登录 普通登录 快速登录
     *
     * @param url 地址
     */
    private void telLogin(String url, final String loginType) {
        // Shows the progress dialog. Each of the three callbacks below dismisses it first, so it
        // closes whatever the outcome.
        dialogShow();
        NewNetRequest newNetRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        // Codes go out as typed; passwords are MD5-hashed with a fixed prefix prepended, so the
        // server gets the digest rather than the raw text.
        if (loginType.equals("Pin")) map.put(loginType, psd);
        else map.put(loginType, SomeUtil.getMD5ofStr("TPSHOP" + psd));
        // Sends the stored ClientID, or "" if none has been saved.
        map.put("ClientId", LD_PreferencesUtil.getStringData("ClientID", ""));
        newNetRequest.queryModel(url, LoginModel.class, map, new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel loginModel) {
                dialogDismiss();
                // The model is stored in preferences and in BaseApplication.loginModel, and the
                // token is saved separately, before the events are posted, so listeners that react
                // to them can read the new session.
                LD_PreferencesUtil.setObject("loginModel", loginModel);
                BaseApplication.loginModel = loginModel;
                LD_PreferencesUtil.saveStringData("Token", loginModel.LoginToken);
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                // Only the phone login posts UpdateClientIDRefreshEvent; the QQ and WeChat success
                // paths post the other four events.
                EventBus.getDefault().post(new UpdateClientIDRefreshEvent());
                EventBus.getDefault().post(new HomeMessageNumEvent());
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                // RESULT_OK tells a caller that started this screen for a result that login
                // succeeded.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void login(String loginMsg) {
                dialogDismiss();
                displayMessage(loginMsg);
            }

            @Override
            public void fail(String errorMsg) {
                dialogDismiss();
                displayMessage(errorMsg);
            }
        });

    }

    /**
     * 友盟登录
     */
    private void thirdQQLogin() {
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only the keys of the returned profile map are logged, not their values.
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    LogUtil.i("QQcanshu", "QQ参数---" + entry.getKey());
                }

                // The QQ profile is read from the keys "uid", "name", "iconurl" and "unionid";
                // gender and the access token are read but not sent.
                String openId = data.get("uid");
                String accessToken = data.get("accesstoken");
                String userName = data.get("name");
                String gender = data.get("gender");
                String headPic = data.get("iconurl");
                LogUtil.d("iconurl", headPic);
                String unionId = data.get("unionid");
                thirdLoginQQData(openId, unionId, headPic, userName);
                ToastUtil.showShortToast(LoginActivity.this, "qq登录成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.showShortToast(LoginActivity.this, t.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * 微信第三方登录
     */
    private void thirdWEIXINLogin() {
        /**begin invoke umeng api**/
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.i("endingocean", "微信登录启动");
            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.i("endingocean", "微信登录成功");
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    Log.i(LoginActivity.class.getSimpleName(), "微信参数---" + entry.getKey());
                }

                // WeChat uses "openid" where QQ uses "uid"; the open id, union id, avatar and
                // nickname are passed on to thirdLoginWXData.
                String openId = data.get("openid");
                String unionId = data.get("unionid");
                String accessToken = data.get("accessToken");
                String userName = data.get("name");
                String gender = data.get("gender");
                String headPic = data.get("iconurl");
                thirdLoginWXData(openId, unionId, headPic, userName);
                ToastUtil.showShortToast(LoginActivity.this, "微信登录成功");
            }

            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.showShortToast(LoginActivity.this, t.toString());
                Log.i("endingocean", "微信登录失败");
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.i("endingocean", "微信登录取消");
            }
        });
    }


    /**
     * Sends the QQ identity to QQLOGIN. Success finishes the login as telLogin does. A fail reply
     * means the account still needs a phone bound, so it opens BindPhoneActivity with loginType 0
     * and this profile, then closes this screen.
     */
    private void thirdLoginQQData(final String qqopenid, String uinionid, String thumb, String nickname) {
        dialogShow();
        NewNetRequest newNetRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("QQOpenID", qqopenid);
        map.put("HeadPic", thumb);
        map.put("NickName", nickname);
        map.put("Uinionid", uinionid);
        map.put("ClientId", LD_PreferencesUtil.getStringData("ClientID", ""));
        String url = NEWURLAPI.QQLOGIN;
        newNetRequest.queryModel(url, LoginModel.class, map, new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel loginModel) {
                dialogDismiss();
                LD_PreferencesUtil.setObject("loginModel", loginModel);
                BaseApplication.loginModel = loginModel;
                LD_PreferencesUtil.saveStringData("Token", loginModel.LoginToken);
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new HomeMessageNumEvent());
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void login(String loginMsg) {
                dialogDismiss();
                displayMessage(loginMsg);
            }

            @Override
            public void fail(String errorMsg) {
                dialogDismiss();
                displayMessage(errorMsg);
                // The extras carry what BindPhoneActivity needs to repeat the third-party login
                // after binding.
                startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class).putExtra("loginType", 0).putExtra("openId", qqopenid).putExtra("HeadPic", thumb).putExtra("NickName", nickname).putExtra("Uinionid", uinionid));
                finish();

            }

        });
    }

    /**
     * Same flow as thirdLoginQQData but for WeChat: the open id goes under WXOpenID to WXLOGIN,
     * and on fail BindPhoneActivity is opened with loginType 1.
     */
    private void thirdLoginWXData(final String qqopenid, String uinionid, String thumb, String nickname) {
        dialogShow();
        NewNetRequest newNetRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("WXOpenID", qqopenid);
        map.put("HeadPic", thumb);
        map.put("NickName", nickname);
        map.put("Uinionid", uinionid);
        map.put("ClientId", LD_PreferencesUtil.getStringData("ClientID", ""));
        String url = NEWURLAPI.WXLOGIN;
        newNetRequest.queryModel(url, LoginModel.class, map, new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel loginModel) {
                dialogDismiss();
                LD_PreferencesUtil.setObject("loginModel", loginModel);
                BaseApplication.loginModel = loginModel;
                LD_PreferencesUtil.saveStringData("Token", loginModel.LoginToken);
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new HomeMessageNumEvent());
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void login(String loginMsg) {
                dialogDismiss();
                displayMessage(loginMsg);
            }

            @Override
            public void fail(String errorMsg) {
                dialogDismiss();
                displayMessage(errorMsg);
                // loginType 1 marks WeChat for BindPhoneActivity, where the QQ path uses 0; the
                // openId extra holds the WeChat open id.
                startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class).putExtra("loginType", 1).putExtra("openId", qqopenid).putExtra("HeadPic", thumb).putExtra("NickName", nickname).putExtra("Uinionid", uinionid));
                finish();
            }
        });
    }

    /**
     * 判断qq是否可用
     *
     * @return
     */
    public boolean checkIsInstallQQ() {
        // Asks UMShareAPI whether the QQ client is installed; onViewClicked checks this before
        // starting authorization.
        return UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ);
    }

    /**
     * 判断微信是否可用
     *
     * @return
     */
    public boolean checkIsInstallWechat() {
        return UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so the SDK can see what the QQ and WeChat
        // authorization screens return.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
