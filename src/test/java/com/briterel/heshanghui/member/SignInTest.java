/*
 * Runs the sign-in, bean exchange and bean history screens for the SEED_MOBILE user and checks
 * each change on the server's user record. Signing in takes the score from 520 to 530 once, and
 * the ad adds 5. A screen opened before signing in still offers the button, and the server refuses
 * it. Exchange needs a card chosen from a list opened for a result. It spends 400 beans and is
 * refused the second time, at 120.
 */
package com.briterel.heshanghui.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.AppTest;
import com.briterel.heshanghui.activity.IntegrationActivity;
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity;
import com.briterel.heshanghui.activity.PointExchangeActivity;
import com.briterel.heshanghui.activity.SignInActivity;
import com.kyleduo.switchbutton.SwitchButton;
import com.melneno.seaage.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily sign-in and beans, bean exchange, bean history. */
public class SignInTest extends AppTest {

    private static State.User user() {
        return server.state().user(State.SEED_MOBILE);
    }

    @Test
    public void signInAddsTheDaysBeansOnceAndSwitchesMessages() {
        login();
        SignInActivity a = start(SignInActivity.class);
        // The screen loads asynchronously, so the test waits for the bean count before checking
        // the rest.
        idleUntil(() -> allText(a).contains("520金豆"));
        assertTrue(allText(a).contains("点我签到"));
        assertTrue(allText(a).contains("1G流量包"));

        click(a, R.id.tv_sign);
        idleUntil(() -> allText(a).contains("530金豆"));
        assertEquals("签到成功", lastToast());
        assertTrue(allText(a).contains("您已连续签到1天！"));
        assertEquals(530, user().score);

        click(a, R.id.sign_tv_look_adv);
        // Watching the ad adds 5: 530 becomes 535.
        assertEquals(535, user().score);

        ((SwitchButton) a.findViewById(R.id.switchButton)).setChecked(false);
        settle();
        // Turning the switch off sets isMessage to 0 on the server.
        assertEquals(0, user().isMessage);
    }

    @Test
    public void secondSignInTheSameDayIsRefused() {
        login();
        // Opened before the sign-in, this screen keeps offering it, so the server's refusal can be
        // reached.
        SignInActivity stale = start(SignInActivity.class);
        SignInActivity a = start(SignInActivity.class);
        click(a, R.id.tv_sign);
        idleUntil(() -> allText(a).contains("您已连续签到1天！"));
        // The signed screen offers no second sign-in.
        click(a, R.id.tv_sign);
        assertEquals(530, user().score);
        // A screen opened before the sign-in still offers it; the server refuses.
        click(stale, R.id.tv_sign);
        assertEquals("今天已经签到过了", lastToast());
        assertEquals(530, user().score);
        // A single recorded sign-in day shows that the refused attempts stored nothing.
        assertEquals(1, user().signDays.size());
    }

    @Test
    public void exchangeSpendsBeansOnTheChosenCardAndShowsInHistory() {
        login();
        PointExchangeActivity ex = openExchange(1);
        assertTrue(allText(ex).contains("520金豆"));
        assertTrue(allText(ex).contains("400金豆"));

        click(ex, R.id.tv_exchange);
        // Exchanging with no card chosen is refused before any confirm.
        assertEquals("请选择充值的流量宝", lastToast());

        chooseDevice(ex, "14500000001");
        click(ex, R.id.tv_exchange);
        confirm();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(texts(popup.getContentView()).toString().contains("5G流量包"));
        // Row 1 costs 400: 520 - 400 leaves 120.
        assertEquals(120, user().score);

        // Beans no longer cover a second one.
        click(ex, R.id.tv_exchange);
        confirm();
        // A second 400 exceeds 120, so the refusal shows and the score stays.
        assertEquals("金豆不足", lastToast());
        assertEquals(120, user().score);

        IntegrationActivity history = start(IntegrationActivity.class);
        String shown = allText(history);
        assertTrue(shown, shown.contains("120"));
        assertTrue(shown, shown.contains("兑换5G流量包") && shown.contains("-400金豆"));
    }

    @Test
    public void beanHistoryShowsBalanceAndLog() {
        login();
        IntegrationActivity a = start(IntegrationActivity.class);
        String shown = allText(a);
        assertTrue(shown, shown.contains("520") && shown.contains("注册奖励") && shown.contains("+520金豆"));
        assertTrue(shown, shown.contains("2024-05-01"));
    }

    /** Presses OK on the last alert shown (loading dialogs may have come after it). */
    static void confirm() {
        // An alert may appear only after asynchronous work, so the helper waits until one is
        // showing.
        idleUntil(() -> alert() != null && alert().isShowing());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static AlertDialog alert() {
        AlertDialog alert = null;
        // Keeps the last AlertDialog in show order; null when none has been shown, which confirm
        // keeps waiting on.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) alert = (AlertDialog) d;
        return alert;
    }

    /** From the sign-in screen, the exchange button of product row {@code row}. */
    private PointExchangeActivity openExchange(int row) {
        SignInActivity sign = start(SignInActivity.class);
        RecyclerView list = sign.findViewById(R.id.exchangeRecycler);
        // Waits until both product rows are laid out; row indexes into them.
        idleUntil(() -> list.getChildCount() == 2);
        // Taps that row's exchange button, then builds the exchange screen from the intent it
        // fired.
        list.getChildAt(row).findViewById(R.id.tv_save).performClick();
        return start(PointExchangeActivity.class, nextStarted(sign));
    }

    /** Picks a card in the card list the exchange opens for a result, and hands the result back. */
    private void chooseDevice(PointExchangeActivity ex, String cardNo) {
        click(ex, R.id.ll_choose_device);
        // The card list is opened for a result, so it is built from the same intent and its result
        // is handed back by hand.
        ShadowActivity.IntentForResult asked = shadowOf(ex).getNextStartedActivityForResult();
        assertEquals(LiuliangbaoGLActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity gl = Robolectric.buildActivity(LiuliangbaoGLActivity.class, asked.intent).setup().get();
        RecyclerView cards = gl.findViewById(R.id.recycler);
        // Six rows are expected from the server's card list before a row is tapped.
        idleUntil(() -> cards.getChildCount() == 6);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Taps each row whose texts include the number.
            if (texts(cards.getChildAt(i)).contains(cardNo)) cards.getChildAt(i).performClick();
        }
        settle();
        // Choosing a card finishes the list with its result.
        assertTrue(gl.isFinishing());
        shadowOf(ex).receiveResult(asked.intent, shadowOf(gl).getResultCode(), shadowOf(gl).getResultIntent());
        settle();
        assertTrue(allText(ex).contains(cardNo));
        // After the result, the placeholder prompt is gone and the card number shows.
        assertFalse(allText(ex).contains("请选择"));
    }
}
