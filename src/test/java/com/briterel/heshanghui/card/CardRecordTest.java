/*
 * Opens purchase history from the home of each card type in turn and checks that an expected
 * record shows in the screen text.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;

import com.melneno.seaage.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Purchase history of the current card, for each card type. */
public class CardRecordTest extends CardSteps {

    @Test
    public void historyByCardType() {
        login();
        choose("14500000001");
        Activity home = openFromMine();
        click(home, R.id.liuliangKa_history_txt);
        String t = allText(startNext(home));
        // The old card's record shows package, time, price and status joined in this order.
        assertTrue(t, t.contains("当月流量包 10G|2024-06-01 09:00:00|￥25.00|交易完成"));

        choose("89860000000000000002");
        home = openFromMine();
        tapText(home, "购买记录");
        t = allText(startNext(home));
        assertTrue(t, t.contains("当月 5G"));

        choose("89860000000000000003");
        home = openFromMine();
        tapText(home, "购买记录");
        t = allText(startNext(home));
        assertTrue(t, t.contains("当月 10G"));
    }
}
