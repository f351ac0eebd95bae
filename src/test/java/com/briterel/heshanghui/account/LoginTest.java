/*
 * Robolectric tests that drive LoginActivity against the test server. Password login first stops
 * at each local input check and at a wrong password, then succeeds and stores a token. Code login
 * accepts only the code the server issued for that number. QQ login for an unknown QQ account goes
 * through BindPhoneActivity and, once the phone is bound, logs in directly the next time. Each
 * step clicks real views and then waits for a toast or for the screen to finish.
 */
package com.briterel.heshanghui.account;

import android.content.Intent;

import com.briterel.heshanghui.activity.BindPhoneActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.melneno.seaage.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Log in by password, by SMS code, by QQ with a phone bound afterwards (ProfileTest: the token is sent). */
public class LoginTest extends AccountTestBase {

    @Test
    public void passwordLoginChecksInputAndShowsTheServersRefusal() {
        LoginActivity a = start(LoginActivity.class);
        // An empty phone number, then a ten-digit one, then a missing password each give a field
        // error without any request being sent.
        click(a, R.id.login_login);
        assertEquals("请输入手机号码", error(a, R.id.login_edt_tel));
        type(a, R.id.login_edt_tel, "1380013800");
        click(a, R.id.login_login);
        assertEquals("请输入正确的手机号码", error(a, R.id.login_edt_tel));
        type(a, R.id.login_edt_tel, "13800138000");
        click(a, R.id.login_login);
        assertEquals("请输入密码", error(a, R.id.login_edt_psd));
        type(a, R.id.login_edt_psd, "654321");
        click(a, R.id.login_login);
        // The wrong password does reach the server; its refusal comes back as a toast and leaves
        // the screen open with nobody logged in.
        until(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(a.isFinishing());
        assertNull(BaseApplication.loginModel);
        type(a, R.id.login_edt_psd, "123456");
        click(a, R.id.login_login);
        until(a::isFinishing);
        // Success is judged by the screen finishing and a non-empty Token preference, the value
        // later requests send.
        assertFalse("the token later calls send", LD_PreferencesUtil.getStringData("Token", "").isEmpty());
    }

    @Test
    public void codeLoginAcceptsOnlyTheSentCode() {
        // a screen closed before the code's answer comes takes the answer without harm
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        // This first screen asks for a code and is destroyed before the answer is run; settle then
        // lets the late answer arrive, and the test only goes on if nothing fails.
        type(left.get(), R.id.login_edt_tel, "13900139000");
        left.get().findViewById(R.id.login_tvsendmsg).performClick();
        left.pause().stop().destroy();
        settle();

        LoginActivity a = start(LoginActivity.class);
        // login_tvquick switches the screen to code login, so the password field now takes the
        // code.
        click(a, R.id.login_tvquick);
        type(a, R.id.login_edt_tel, "13900139000");
        click(a, R.id.login_tvsendmsg);
        // codeFor reads back the code the server issued for the number; the second argument is 2
        // here, 4 for binding and 5 for the phone change in ProfileTest.
        String code = server.state().codeFor("13900139000", 2);
        // Picks a wrong code that is sure to differ from the real one.
        type(a, R.id.login_edt_psd, code.equals("0000") ? "1111" : "0000");
        click(a, R.id.login_login);
        until(() -> "验证码错误".equals(lastToast()));
        type(a, R.id.login_edt_psd, code);
        click(a, R.id.login_login);
        idleUntil(a::isFinishing);
        assertEquals("13900139000", BaseApplication.loginModel.Mobile);
    }

    @Test
    public void qqLoginWithoutAccountBindsAPhoneThenLogsInDirectly() {
        LoginActivity a = start(LoginActivity.class);
        // The WeChat button only shows a toast that WeChat is not installed.
        click(a, R.id.login_wechat);
        assertEquals("您还未安装微信", lastToast());
        // Sets the account the next QQ authorization returns, with open id qq-7.
        UMShareAPI.setNextAccount(SHARE_MEDIA.QQ, "qq-7", "小Q", "");
        click(a, R.id.login_qq);
        // Because no user has that open id yet, the screen starts BindPhoneActivity, whose intent
        // is then used to start the binding screen by hand.
        Intent next = nextStarted(a);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());

        BindPhoneActivity bind = start(BindPhoneActivity.class, next);
        type(bind, R.id.edt_tel, "13700137000");
        click(bind, R.id.tv_get_yzm);
        type(bind, R.id.edt_yzm, server.state().codeFor("13700137000", 4));
        click(bind, R.id.tv_ok);
        idleUntil(bind::isFinishing);
        // Binding stores the QQ open id on the user with the new phone number.
        assertEquals("qq-7", server.state().user("13700137000").qqOpenId);

        // After logging out, the same QQ account logs in with no further screen started.
        BaseApplication.exitAccount();
        LoginActivity again = start(LoginActivity.class);
        UMShareAPI.setNextAccount(SHARE_MEDIA.QQ, "qq-7", "小Q", "");
        click(again, R.id.login_qq);
        idleUntil(again::isFinishing);
        assertNull(nextStarted(again));
        assertEquals("13700137000", BaseApplication.loginModel.Mobile);
    }
}
