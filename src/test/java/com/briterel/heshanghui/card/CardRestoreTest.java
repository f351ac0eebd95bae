/*
 * Drives the stopped-line restore on a card home by editing the server's card record directly.
 * With a zero balance the restore dialog is answered but refused and status stays 2; with balance
 * 20 the same path sets status 0 and the home shows normal. It ends with the sea card's smart
 * check.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;

import com.melneno.seaage.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Restore a stopped line from the card home (needs money on the card), and the sea card's smart check. */
public class CardRestoreTest extends CardSteps {

    @Test
    public void stoppedLineIsRestoredOnlyWithMoneyOnTheCard() {
        State.Card c = server.state().card("14500000001");
        c.status = 2;
        c.balance = 0;
        Activity home = openCard(c.no);
        assertTrue(allText(home).contains("停机"));
        click(home, R.id.liuliangKa_buy_txt);
        answer("当前卡号已停机，是否需要复机");
        assertEquals("余额不足，请充值后再复机", lastToast());
        assertEquals(2, c.status);

        c.balance = 20;
        click(home, R.id.liuliangKa_buy_txt);
        answer("当前卡号已停机，是否需要复机");
        assertTrue(ShadowToast.showedToast("复机成功，请重启设备"));
        assertEquals(0, c.status);
        assertTrue(allText(home).contains("正常"));
        click(home, R.id.liuliangKa_buy_txt);
        assertEquals("当前卡号正常", lastToast());

        // The session is still logged in, so chooseCard is used instead of openCard, which would
        // log in again.
        home = chooseCard("89860000000000000003");
        tapText(home, "智能检测");
        assertEquals("检测完成，您的卡号状态正常", lastToast());
    }
}
