/*
 * Registers an account and resets a forgotten password through their screens. Each flow reads the
 * verification code that the test server recorded for the phone, then logs in with the new
 * password to prove the server accepted the change. The second argument to codeFor selects the
 * kind of code: 1 for registration, 3 for a password reset. The validation test trips the register
 * form's checks one at a time, satisfying each before the next can show.
 */
package com.briterel.heshanghui.account;

import com.briterel.heshanghui.activity.ForgetPwdActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.RegisterActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.melneno.seaage.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, reset a forgotten password: both with the code SENDCODE sent. */
public class RegisterTest extends AccountTestBase {

    @Test
    public void registerWithTheSentCodeAndAReferrerThenLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_register);
        RegisterActivity a = start(RegisterActivity.class, nextStarted(login));
        type(a, R.id.register_edt_tel, "13700137000");
        click(a, R.id.register_txt_getYzm);
        // The code can only be read from server state after the get-code click has reached the
        // server.
        type(a, R.id.register_edt_yzm, server.state().codeFor("13700137000", 1));
        type(a, R.id.register_edt_psd, "abc123");
        type(a, R.id.register_edt_psd2, "abc123");
        // Referrer number; the server must record it as the new user's parentMobile.
        type(a, R.id.register_edt_tjr, "13800138000");
        // Ticks the agreement box; without it the register button only shows a toast, as the next
        // test shows.
        click(a, R.id.register_ll_chk);
        click(a, R.id.register_register);
        until(a::isFinishing);
        // Registration returns to the login screen that opened it; a second login screen would
        // show here as a non-null intent.
        assertNull("back to the login screen underneath, not a second one", nextStarted(a));
        assertEquals("13800138000", server.state().user("13700137000").parentMobile);
        login("13700137000", "abc123");
        assertEquals("13700137000", BaseApplication.loginModel.Mobile);
    }

    @Test
    public void registerChecksPhonePasswordsAgreementAndCode() {
        RegisterActivity a = start(RegisterActivity.class);
        click(a, R.id.register_txt_getYzm);
        assertEquals("请输入您的手机号码", error(a, R.id.register_edt_tel));
        // A number starting with 2 fails the format check, so the server never issues a code for
        // it.
        type(a, R.id.register_edt_tel, "23700137000");
        click(a, R.id.register_txt_getYzm);
        assertEquals("请输入正确的手机号码", error(a, R.id.register_edt_tel));
        assertNull(server.state().codeFor("23700137000", 1));
        type(a, R.id.register_edt_tel, "13700137000");
        click(a, R.id.register_txt_getYzm);
        String code = server.state().codeFor("13700137000", 1);
        // Chooses a code that is sure to differ from the real one: 1111 if the sent code is 0000,
        // otherwise 0000.
        type(a, R.id.register_edt_yzm, code.equals("0000") ? "1111" : "0000");
        type(a, R.id.register_edt_psd, "abc123");
        type(a, R.id.register_edt_psd2, "abc124");
        click(a, R.id.register_register);
        assertEquals("两次密码输入不一样", error(a, R.id.register_edt_psd2));
        type(a, R.id.register_edt_psd2, "abc123");
        click(a, R.id.register_register);
        // The agreement check only fires once the passwords match, and before the server sees the
        // code.
        assertEquals("请阅读《云帆用户协议》和《隐私协议》", lastToast());
        click(a, R.id.register_ll_chk);
        click(a, R.id.register_register);
        until(() -> "验证码错误".equals(lastToast()));
        // A wrong code must leave no user behind on the server.
        assertNull(server.state().user("13700137000"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_forget);
        ForgetPwdActivity a = start(ForgetPwdActivity.class, nextStarted(login));
        type(a, R.id.edt_tel, "13800138000");
        click(a, R.id.tv_get_yzm);
        type(a, R.id.edt_yzm, server.state().codeFor("13800138000", 3));
        type(a, R.id.edt_psd, "654321");
        type(a, R.id.edt_psd2, "654321");
        click(a, R.id.tv_ok);
        until(a::isFinishing);
        assertEquals("修改成功", lastToast());
        login("13800138000", "654321");
        assertEquals("13800138000", BaseApplication.loginModel.Mobile);

        // A separate screen, started on its own, only to check that the title-bar back finishes
        // it.
        ForgetPwdActivity other = start(ForgetPwdActivity.class);
        click(other, R.id.titlebar_img_back);
        assertTrue("title-bar back closes a screen that keeps the base's back", other.isFinishing());
    }
}
