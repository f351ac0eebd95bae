/*
 * Buys the next-month 30G package for three months through the payment screen and Alipay.
 * PayTask's static paid flag decides whether the payment succeeds, and the @After method resets it
 * for later tests. The server records a "merge" pay order for each attempt, paid or not.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;
import android.app.Dialog;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.melneno.seaage.R;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buy a sea-card package for several months by payment (merge order, billing answers unpaid). */
public class CardPackagePayTest extends CardSteps {

    @After
    public void unpaid() {
        // The flag is static, so without this reset a paid state would leak into the next test.
        PayTask.setPaid(false);
    }

    /** Picks the next-month package for three months and pays with Alipay; returns the package screen. */
    static Activity buy() {
        choose("89860000000000000005");
        Activity home = openFromMine();
        tapText(home, "流量充值");
        Activity cz = startNext(home);
        tapText(cz, "次月");
        tapText(cz, "次月 30G");
        click(cz, R.id.liuliangKa_cz_btn);
        Dialog months = latestDialog();
        tapText(months.getWindow().getDecorView(), "3个月");
        months.findViewById(R.id.btn_cz).performClick();
        settle();
        Activity pay = startNext(cz);
        // Three months cost 135.00, which is 45 per month.
        assertTrue(allText(pay).contains("￥135.00"));
        click(pay, R.id.tv_sure);
        Activity bridge = startNext(pay);
        Activity alipay = startNext(bridge);
        // Results are handed back innermost first: Alipay to the bridge, the bridge to the payment
        // screen, then the payment screen to the package screen.
        handBack(bridge, alipay);
        handBack(pay, bridge);
        handBack(cz, pay);
        return cz;
    }

    @Test
    public void seaPackageForThreeMonths() {
        login();
        Activity cz = buy();
        // The unpaid attempt shows the cancel toast but still leaves an order for 135 over 3
        // months.
        assertEquals("您取消了支付", lastToast());
        JsonObject order = server.state().payOrders().values().iterator().next();
        assertEquals("merge", order.get("kind").getAsString());
        assertEquals(135.0, order.get("amount").getAsDouble(), 0.001);
        assertEquals(3, order.get("months").getAsInt());

        PayTask.setPaid(true);
        cz = buy();
        assertEquals("充值成功", lastToast());
        assertTrue(cz.isFinishing());
        // Takes the second key as the paid attempt's order, which relies on payOrders keeping
        // insertion order; paying it credits the package.
        server.state().pay((String) server.state().payOrders().keySet().toArray()[1]); // Alipay's notice
        // 30720 MB is 30 × 1024, the 30G package, and three months give 92160.
        assertEquals(30720 * 3, server.state().card("89860000000000000005").nextMb, 0.1);
        assertEquals("renewal, as chosen", 1, server.state().card("89860000000000000005").packages.get(0).get("xuding").getAsInt());
        assertEquals(20.0, server.state().card("89860000000000000005").balance, 0.001);
    }
}
