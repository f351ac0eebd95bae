/*
 * Tops up card balances along the full user path: amount cell, confirm dialog, pay screen, order
 * bridge and Alipay client, with results handed back step by step. PayTask answers unpaid by
 * default and the @After resets it, so the first top-up only creates a card order. The paid one
 * credits the balance only once the test delivers the server-side payment notice.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;
import android.content.DialogInterface;

import com.alipay.sdk.app.PayTask;
import com.briterel.heshanghui.activity.LLKBalanceActivity;
import com.briterel.heshanghui.activity.LiuLiangKaPayActivity;
import com.google.gson.JsonObject;
import com.melneno.seaage.R;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Top up the card balance: amount, pay screen, order, billing (answers unpaid unless a test says paid). */
public class CardTopUpTest extends CardSteps {

    @After
    public void unpaid() {
        // Puts billing back to unpaid after each test so that a paid setting cannot leak into
        // later tests.
        PayTask.setPaid(false);
    }

    /** Picks the amount, confirms the card, pays with Alipay; returns the pay screen. */
    static LiuLiangKaPayActivity pay(Activity balance, String amount) {
        tapText(balance, amount);
        click(balance, R.id.liuliangKa_cz_btn);
        press(DialogInterface.BUTTON_NEGATIVE); // 继续充值
        LiuLiangKaPayActivity pay = startNext(balance);
        assertTrue(allText(pay).contains(amount));
        click(pay, R.id.tv_sure);
        // Results are handed back innermost first: the bridge must receive the client's result
        // before it has its own result for the pay screen.
        Activity bridge = startNext(pay);
        Activity alipay = startNext(bridge);
        handBack(bridge, alipay);
        handBack(pay, bridge);
        return pay;
    }

    @Test
    public void topUpOldCardUnpaidThenSeaCardPaid() {
        login();
        choose("14500000001");
        Activity home = openFromMine();
        click(home, R.id.liuliangKa_account_txt);
        LLKBalanceActivity balance = startNext(home);
        LiuLiangKaPayActivity pay = pay(balance, "￥50.00");
        assertEquals("取消支付", lastToast());
        JsonObject order = server.state().payOrders().values().iterator().next();
        assertEquals(50.0, order.get("amount").getAsDouble(), 0.001);
        assertEquals("card", order.get("kind").getAsString());
        // After the cancelled payment the balance is expected at 50, so the unpaid order credits
        // nothing.
        assertEquals(50.0, server.state().card("14500000001").balance, 0.001);

        server.state().card("89860000000000000002").realName = true;
        choose("89860000000000000002"); // Ec card: same balance screen, its own amounts and head
        home = openFromMine();
        tapText(home, "储蓄充值");
        String t = allText(startNext(home));
        assertTrue(t, t.contains("余额：￥30.0") && t.contains("￥30.00|￥50.00|￥100.00"));

        PayTask.setPaid(true);
        choose("89860000000000000003");
        home = openFromMine();
        tapText(home, "储蓄充值");
        pay = pay(startNext(home), "￥100.00");
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("充值成功！"));
        // Index 1 is the second order created in this test, the paid sea-card one; this relies on
        // payOrders keeping insertion order.
        String paid = (String) server.state().payOrders().keySet().toArray()[1];
        server.state().pay(paid); // Alipay's notice to the server
        // 180 is expected after the 100 top-up, so this card held 80 in the server state before
        // it.
        assertEquals(180.0, server.state().card("89860000000000000003").balance, 0.001);
    }
}
