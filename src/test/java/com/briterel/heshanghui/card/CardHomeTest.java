/*
 * Checks the card home screen for each card type. After login, choose marks a card as current; the
 * test then opens its home from my page or the home page and compares the screen text with the
 * server's seeded values. Each card number leads to a different activity class. Server flags
 * record side effects, such as a fetched notice or an accepted agreement.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;
import android.content.DialogInterface;

import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.activity.kotact.NewCardSmActivity;
import com.briterel.heshanghui.activity.kotact.SeaCardInfoActivity;
import com.melneno.seaage.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The card home by card type, opened from my page: status, real name, usage, balance, notices. */
public class CardHomeTest extends CardSteps {

    @Test
    public void homeByCardType() {
        login();
        choose("14500000001");
        Activity a = openFromMine();
        assertTrue(a instanceof LiuliangKaActivity);
        String t = allText(a);
        // The joined text is passed as the message, so a failure shows what the screen actually
        // rendered.
        assertTrue(t, t.contains("余额：￥50.00|正常|卡状态|已实名") && t.contains("10.00G|本月总流量|2.25G|已用流量"));
        // popupPending goes false once the home has fetched that card's notice.
        assertFalse("the card's notice was fetched", server.state().card("14500000001").popupPending);

        choose("89860000000000000003");
        // Choosing another card finishes the home still open for the previous card.
        assertTrue("a switch closes the old card home", a.isFinishing());
        a = openFromMine();
        assertTrue(a instanceof SeaCardInfoActivity);
        t = allText(a);
        assertTrue(t, t.contains("余额：￥80.0|正常|卡状态|已实名|实名状态|中国电信") && t.contains("10.00G|本月总流量|512M|本月已用"));
        // The sea card's notice arrives as a dialog over its home.
        assertTrue("notice", texts(latestDialog().getWindow().getDecorView()).contains("尊敬的用户，流量卡套餐每月1日更新。"));
    }

    /** From the home page; real-name gate: an unnamed card's home asks for real name and its actions lead there. */
    @Test
    public void unnamedCardIsSentToRealName() {
        login();
        choose("89860000000000000002");
        MainActivity main = main(0); // the home page's menu entry
        tapText(main, "流量卡");
        Activity a = startNext(main);
        assertTrue(a instanceof NewCardInfoActivity);
        assertTrue(allText(a).contains("余额：￥30.0|正常|卡状态|未实名未活体"));
        // On an unnamed card the recharge action asks for confirmation, and accepting it leads to
        // NewCardSmActivity.
        tapText(a, "储蓄充值");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(NewCardSmActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** Agreement gate: a newly added card shows the 承诺函; agreeing records it, cancelling closes. */
    @Test
    public void agreementMustBeAccepted() {
        login();
        // A card added straight into the seeded user's server list, so it shows the agreement
        // dialog when its home opens.
        server.state().user("13800138000").cards.add("14500000004");
        choose("14500000004");
        Activity a = openFromMine();
        String d = String.join("|", texts(latestDialog().getWindow().getDecorView()));
        assertTrue(d, d.startsWith("承诺函|本人承诺流量卡仅用于个人上网"));
        // Cancelling finishes the home; reopening brings the dialog back, and accepting sets the
        // server's agreement flag and shows the card as stopped.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
        a = openFromMine();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(server.state().card("14500000004").agreement);
        assertTrue(allText(a).contains("停机"));
    }
}
