/*
 * Buys data packages from the card balance through the recharge screen, using the shared login,
 * card choice and card-home steps of CardSteps. Each purchase is checked on the device through
 * toasts and screen text, and on the server through the card's balance and stored packages.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.briterel.heshanghui.activity.LiuliangKaCzActivity;
import com.melneno.seaage.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buy a data package from the card balance with the card password. */
public class CardBuyTest extends CardSteps {

    /** Types the password into the confirm dialog and sends it. */
    static void confirm(String password) {
        // The password dialog is the latest one shown; settle lets the request and its answer
        // finish before the caller asserts.
        Dialog d = latestDialog();
        ((EditText) d.findViewById(R.id.edit_pwd)).setText(password);
        d.findViewById(R.id.btn_cz).performClick();
        settle();
    }

    @Test
    public void buyFromBalanceWithPassword() {
        login();
        choose("14500000001");
        Activity home = openFromMine();
        click(home, R.id.liuliangKa_flow_recharge_txt);
        LiuliangKaCzActivity cz = startNext(home);
        tapText(cz, "5G");
        click(cz, R.id.liuliangKa_cz_btn);
        // A wrong password is refused and leaves the balance untouched at 50.
        confirm("654321");
        assertEquals("密码错误", lastToast());
        assertEquals(50.0, server.state().card("14500000001").balance, 0.001);

        click(cz, R.id.liuliangKa_cz_btn);
        // The right password buys the 5G package: the balance falls from 50 to 35, so the package
        // costs 15.
        confirm("123456");
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("充值成功，套餐已生效"));
        assertEquals(35.0, server.state().card("14500000001").balance, 0.001);
        assertTrue(allText(cz).contains("余额：￥35.00"));
        // The card home, opened earlier, must show the new balance too, not only the recharge
        // screen.
        assertTrue("the card home follows", allText(home).contains("余额：￥35.00"));
        click(home, R.id.liuliangKa_history_txt);
        // The purchase history of the card home lists the bought package, with its fields
        // separated by "|".
        assertTrue(allText(startNext(home)).contains("当月流量包 5G|"));
    }

    /** Balance check before a purchase: a package dearer than the balance is refused on the device; one it covers is bought with the renewal chosen. */
    @Test
    public void dearerThanBalanceIsRefused() {
        login();
        server.state().card("89860000000000000002").realName = true;
        choose("89860000000000000002");
        Activity home = openFromMine();
        tapText(home, "流量充值");
        Activity cz = startNext(home);
        click(cz, R.id.cz_tv_long);
        tapText(cz, "60G");
        click(cz, R.id.liuliangKa_cz_btn);
        assertEquals("余额不足，请充值或选择合适的套餐", lastToast());

        choose("89860000000000000003");
        home = openFromMine();
        tapText(home, "流量充值");
        cz = startNext(home);
        click(cz, R.id.cz_tv_long);
        tapText(cz, "半年包 100G");
        click(cz, R.id.liuliangKa_cz_btn);
        assertEquals("余额不足，请充值或选择合适的套餐", lastToast());
        // The current-month tab has a package the balance covers. With the renewal box ticked, it
        // goes through the password dialog and reaches the server as xuding 1 on the first stored
        // package.
        tapText(cz, "当月");
        tapText(cz, "当月 10G");
        click(cz, R.id.check_xuding);
        click(cz, R.id.liuliangKa_cz_btn);
        confirm("123456");
        assertEquals(60.0, server.state().card("89860000000000000003").balance, 0.001);
        assertEquals("renewal, as chosen", 1, server.state().card("89860000000000000003").packages.get(0).get("xuding").getAsInt());
    }
}
