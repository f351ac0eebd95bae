/*
 * Robolectric tests for the account area: the my page tab before and after login, editing
 * nickname, sex and avatar, changing the phone and then the password, and the message list, which
 * first asks for a login. A screen opened by a click is started by hand from the recorded intent
 * (nextStarted), so each step runs the real next activity with the extras the app put in. Results
 * are checked both on screen and in the test server's user record. The edits share one seeded
 * user, and the phone and password change is proved by logging in again with the new values.
 */
package com.briterel.heshanghui.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.activity.EditPhoneActivity;
import com.briterel.heshanghui.activity.EditPwdActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.MessageActivity;
import com.briterel.heshanghui.activity.PersonalInfoActivity;
import com.briterel.heshanghui.activity.SafetyActivity;
import com.briterel.heshanghui.activity.SetActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.Constants;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melneno.seaage.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.State.SEED_MOBILE;

/** Security, profile, messages, my page. */
public class ProfileTest extends AccountTestBase {

    /**
     * Opens MainActivity and switches to tab index 3; settle lets the requests the fragment starts
     * answer.
     */
    private static MainActivity myPage() {
        MainActivity main = start(MainActivity.class);
        main.changeFragment(3);
        settle();
        return main;
    }

    /**
     * Assumes the last click started an activity; with none, getComponent is called on null.
     */
    private static String startedClass(Activity a) {
        return nextStarted(a).getComponent().getClassName();
    }

    @Test
    public void myPageAsksForLoginThenShowsProfileBadgesLikesAndLinks() {
        MainActivity main = myPage();
        // While logged out, the phone field reads a login prompt and the safety entry leads to
        // LoginActivity.
        assertEquals("请登录", text(main, R.id.mine_txt_tel));
        click(main, R.id.mine_ll_goSafety);
        assertEquals(LoginActivity.class.getName(), startedClass(main));

        login();
        // The same MainActivity, not a new one, shows the seeded nickname once login finishes in
        // another screen.
        until(() -> "小明".equals(text(main, R.id.mine_txt_tel)));
        assertEquals("推广码：13800138000", text(main, R.id.mine_txt_tjcode));
        assertEquals("开通会员", text(main, R.id.mine_txt_sviptime));
        List<Integer> badges = new ArrayList<>();
        collectBadges(main.getWindow().getDecorView(), badges);
        // The page holds three badge views after login, and two of them show 1.
        assertEquals(3, badges.size());
        assertEquals(2, badges.stream().filter(n -> n == 1).count());
        RecyclerView likes = main.findViewById(R.id.mine_recycler);
        until(() -> likes.getAdapter().getItemCount() > 0);
        click(main, R.id.mine_ll_goSafety);
        assertEquals(SafetyActivity.class.getName(), startedClass(main));
        click(main, R.id.mine_img_msg);
        assertEquals(MessageActivity.class.getName(), startedClass(main));

        // Presses the settings screen's button with id login_login; once its loading dialog
        // closes, no badge on my page still shows a non-zero count.
        click(start(SetActivity.class), R.id.login_login);
        Dialog loading = latestDialog();
        until(() -> !loading.isShowing());
        badges.clear();
        collectBadges(main.getWindow().getDecorView(), badges);
        assertEquals(0, badges.stream().filter(n -> n != 0).count());
    }

    /**
     * Walks the whole view tree depth first and records every badge number, including badges on
     * hidden views, unlike texts.
     */
    private static void collectBadges(View v, List<Integer> out) {
        if (v instanceof QBadgeView) out.add(((QBadgeView) v).getBadgeNumber());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectBadges(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void editedNicknameSexAndAvatarReachServerAndMyPage() throws IOException {
        login();
        MainActivity main = myPage();
        until(() -> "小明".equals(text(main, R.id.mine_txt_tel)));
        click(main, R.id.mine_ll_goMyInfo);
        PersonalInfoActivity a = start(PersonalInfoActivity.class, nextStarted(main));
        until(() -> "小明".equals(text(a, R.id.personal_name_txt)));

        click(a, R.id.personal_name_ll);
        ((EditText) latestDialog().findViewById(R.id.llb_edt_id)).setText("小红");
        press(DialogInterface.BUTTON_POSITIVE);
        until(() -> "小红".equals(text(main, R.id.mine_txt_tel)));
        assertEquals("小红", server.state().user(SEED_MOBILE).nickName);

        click(a, R.id.personal_sex_ll);
        // The second item of the sex action sheet, which the server then stores as 女.
        pick(1);
        until(() -> "女".equals(server.state().user(SEED_MOBILE).sex));
        assertEquals("女", text(a, R.id.personal_sex_txt));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // Writes a small PNG into the app cache for the picker to return.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC"));
        }
        // The read permission is granted first so the app's permission check passes before the
        // picker is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Sets the path the next image picker activity returns.
        ImageGridActivity.setNextPick(photo.getAbsolutePath());
        String before = server.state().user(SEED_MOBILE).headPic;
        click(a, R.id.personal_head_ll);
        // The second item of the avatar sheet opens the picker for a result.
        pick(1);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // The picker is created from the intent the app sent, and its result is delivered back to
        // the profile screen as that activity result.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, asked.intent).create().get();
        shadowOf(a).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        try {
            until(() -> !before.equals(server.state().user(SEED_MOBILE).headPic));
        } catch (RuntimeException noDecoder) {
            // The success callback shows the picked file with ImageView.setImageURI, which
            // Robolectric's image decoder cannot do here; it runs only after the server's answer.
        }
        // Checked after the catch as well, so the upload must have reached the server even when
        // the image display fails.
        assertNotEquals(before, server.state().user(SEED_MOBILE).headPic);
    }

    @Test
    public void securityChangesPhoneThenPassword() {
        login();
        SafetyActivity s = start(SafetyActivity.class);
        assertEquals(SEED_MOBILE, text(s, R.id.safety_tel));
        // safety_tel_bind2 opens the phone change screen, which needs a code sent to the new
        // number.
        click(s, R.id.safety_tel_bind2);
        EditPhoneActivity phone = start(EditPhoneActivity.class, nextStarted(s));
        type(phone, R.id.edt_tel, "13700137000");
        click(phone, R.id.tv_get_yzm);
        type(phone, R.id.edt_yzm, server.state().codeFor("13700137000", 5));
        click(phone, R.id.tv_ok);
        until(phone::isFinishing);

        // safety_email_bind opens the password change screen, whatever its id suggests.
        click(s, R.id.safety_email_bind);
        EditPwdActivity pwd = start(EditPwdActivity.class, nextStarted(s));
        type(pwd, R.id.edt_old_psd, "123456");
        type(pwd, R.id.edt_psd, "654321");
        type(pwd, R.id.edt_psd2, "654321");
        click(pwd, R.id.tv_ok);
        until(pwd::isFinishing);

        // Logging out and back in with the new phone and the new password proves both changes were
        // stored on the server.
        BaseApplication.exitAccount();
        login("13700137000", "654321");
        assertEquals("13700137000", BaseApplication.loginModel.Mobile);
    }

    @Test
    public void messagesAskForLoginThenLoadAfterIt() {
        MessageActivity m = start(MessageActivity.class);
        // Without a login, the message screen starts LoginActivity for a result with request code
        // Constants.LOGINRESULT.
        until(() -> shadowOf(m).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(Constants.LOGINRESULT, asked.requestCode);
        login();
        // After a real login, RESULT_OK is delivered to the message screen, which then loads its
        // list and shows an order-payment message.
        shadowOf(m).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        until(() -> allText(m).contains("订单支付成功"));
    }
}
