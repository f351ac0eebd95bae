/*
 * Exercises the settings screen and account deletion against the test server. Each step seeds or
 * changes server state, drives the screen, then checks what the screen shows and what the server
 * or the preferences now hold. The first test runs the update check, QQ unbind, push switch, cache
 * clearing, privacy page and logout in one logged-in session. The second deletes the seeded
 * account and proves the login screen then rejects it.
 */
package com.briterel.heshanghui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.PopupWindow;

import com.briterel.heshanghui.activity.KillAccountActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.SetActivity;
import com.briterel.heshanghui.activity.SureKillActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.melneno.seaage.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.State.SEED_MOBILE;

/** Settings (update, unbind, push, cache, agreements, log out), account deletion. */
public class SettingsTest extends AccountTestBase {

    @Test
    public void settingsCheckUpdateUnbindQqClearCacheAndLogOut() {
        // Seeded before login so the screen shows the account as QQ-bound.
        server.state().user(SEED_MOBILE).qqOpenId = "qq-1";
        login();
        SetActivity a = start(SetActivity.class);
        click(a, R.id.version_ll);
        until(() -> "已是最新版本".equals(lastToast()));
        // Raising the server's version to 99 makes the same click show an update popup naming
        // v9.9.0 instead of the up-to-date toast.
        server.state().setAppVersion(99, "9.9.0", false);
        click(a, R.id.version_ll);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow update = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(update.isShowing() && texts(update.getContentView()).contains("v9.9.0"));
        update.dismiss();

        assertEquals("已绑定", text(a, R.id.tvqq));
        click(a, R.id.QQ);
        // Confirms the unbind dialog; the label changes only once the server call returns, hence
        // the wait.
        press(DialogInterface.BUTTON_POSITIVE);
        until(() -> "未绑定".equals(text(a, R.id.tvqq)));
        assertEquals("", server.state().user(SEED_MOBILE).qqOpenId);

        // Flips the stored push setting, which reads as true by default, to false.
        a.findViewById(R.id.push_status).performClick();
        assertFalse(LD_PreferencesUtil.getBooleanData("push", true));
        click(a, R.id.set_clear);
        press(DialogInterface.BUTTON_POSITIVE);
        // The cleared toast appears only after a delay, so the clock is moved forward by 1600 ms.
        advance(1600);
        assertEquals("清理完毕", lastToast());
        click(a, R.id.set_privacyPolicy);
        assertEquals(URLAPI.YINSI, nextStarted(a).getStringExtra("weburl"));

        // The logout button uses the login_login id; it clears the logged-in model and the stored
        // Token and closes settings.
        click(a, R.id.login_login);
        assertTrue(a.isFinishing());
        assertNull(BaseApplication.loginModel);
        assertEquals("", LD_PreferencesUtil.getStringData("Token", ""));
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        login();
        SetActivity set = start(SetActivity.class);
        click(set, R.id.cancel_account);
        KillAccountActivity kill = start(KillAccountActivity.class, nextStarted(set));
        // Next is refused until the deletion notice box is ticked.
        click(kill, R.id.kill_tv_next);
        assertEquals("请先阅读并同意注销须知", lastToast());
        click(kill, R.id.kill_ll_chk);
        click(kill, R.id.kill_tv_next);
        SureKillActivity sure = start(SureKillActivity.class, nextStarted(kill));
        click(sure, R.id.sure_kill_tv);
        // An empty code is caught on the form itself, before any request is sent.
        assertEquals("请输入验证码", error(sure, R.id.kill_edt_yzm));
        click(sure, R.id.kill_tvsendmsg);
        // Kind 8 is the code sent for account deletion.
        type(sure, R.id.kill_edt_yzm, server.state().codeFor(SEED_MOBILE, 8));
        click(sure, R.id.sure_kill_tv);
        press(DialogInterface.BUTTON_POSITIVE);
        until(sure::isFinishing);
        assertNull(server.state().user(SEED_MOBILE));
        assertNull(BaseApplication.loginModel);
        Intent next = nextStarted(sure);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Logging in with the old password now gets the server's not-registered toast.
        LoginActivity again = start(LoginActivity.class, next);
        type(again, R.id.login_edt_tel, SEED_MOBILE);
        type(again, R.id.login_edt_psd, "123456");
        click(again, R.id.login_login);
        until(() -> "该手机号未注册".equals(lastToast()));
    }
}
