/*
 * Covers the unbind screen for two cards and the paid replacement-SIM route, checking the server's
 * card and order records after each step. One card gets only a manual-processing application and
 * stays bound. Another unbinds at once, and the reopened screen shows it unbound. Card 14500000007
 * offers a replacement instead, which needs an identity check, an address and a fee. The @After
 * resets billing to unpaid.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.melneno.seaage.R;

import org.junit.After;
import org.junit.Test;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Unbind the SIM from its device, or (China Mobile) a replacement SIM by post for a fee; its history. */
public class CardUnbindTest extends CardSteps {
    /**
     * Set by applyForReplacement so the history test can continue from that screen; the first test
     * declares a local of the same name and does not touch this field.
     */
    private Activity unbind;

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    @Test
    public void unbindIsManualForChinaMobileAndSelfServiceOtherwise() {
        State.Card c = server.state().card("14500000001");
        Activity home = openCard(c.no);
        click(home, R.id.liuliangKa_jb_txt);
        Activity unbind = startNext(home);
        assertTrue(allText(unbind).contains("您的机卡已绑定"));
        click(unbind, R.id.unbind_tv_apply);
        answer("是否申请人工处理解绑");
        answer("申请成功");
        // A manual application leaves the card bound; only the self-service path clears the flag.
        assertTrue(c.boundToDevice);

        c = server.state().card("14500000006");
        home = chooseCard(c.no);
        click(home, R.id.liuliangKa_jb_txt);
        unbind = startNext(home);
        click(unbind, R.id.unbind_tv_apply);
        assertEquals("解绑成功", lastToast());
        assertFalse(c.boundToDevice);
        // Restarted with the same intent so the screen reloads the card's new unbound state.
        unbind = start(unbind.getClass(), unbind.getIntent());
        assertTrue(allText(unbind).contains("您的机卡未绑定"));
        assertEquals("返回", ((TextView) unbind.findViewById(R.id.unbind_tv_apply)).getText().toString());
    }

    @Test
    public void replacementSimNeedsTheRealNameCheckAndItsFeePaid() {
        Activity pay = applyForReplacement();
        assertTrue(allText(pay).contains("￥10.00"));
        click(pay, R.id.tv_sure);
        payFrom(pay);
        // A cancelled payment keeps the fee screen open, so the user can press pay again.
        assertEquals("您取消了支付", lastToast());
        assertFalse(pay.isFinishing());

        PayTask.setPaid(true);
        click(pay, R.id.tv_sure);
        payFrom(pay);
        assertEquals("支付成功", lastToast());
        assertTrue(pay.isFinishing());
        answer("补卡申请成功");
        String tradeNo = null;
        // Walks every key and ends on the last, which is the newest order if insertion order is
        // kept.
        for (String no : server.state().payOrders().keySet()) tradeNo = no;
        JsonObject order = server.state().payOrders().get(tradeNo);
        assertEquals("recard", order.get("kind").getAsString());
        assertEquals(10.0, order.get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void cardHistoryListsTheReplacementApplications() {
        applyForReplacement();
        click(unbind, R.id.unbind_tv_apply);
        Activity check = startNext(unbind);
        click(check, R.id.titlebar_tv_right);
        String shown = allText(startNext(check));
        assertTrue(shown, shown.contains("卡号：14500000007") && shown.contains("待支付") && shown.contains("补卡费用：￥10.00")
                && shown.contains("浙江省杭州市西湖区文三路100号"));
    }

    /** From the card home to the fee screen: unbind screen, identity check, postal address. */
    private Activity applyForReplacement() {
        Activity home = openCard("14500000007");
        click(home, R.id.liuliangKa_jb_txt);
        unbind = startNext(home);
        assertEquals("申请补卡", ((TextView) unbind.findViewById(R.id.unbind_tv_apply)).getText().toString());
        click(unbind, R.id.unbind_tv_apply);
        Activity check = startNext(unbind);
        type(check, R.id.liuliangbao_sm_sid, "330106199001011234");
        type(check, R.id.liuliangbao_sm_tel, "13800138000");
        click(check, R.id.sm_ll_chk);
        // The first name is refused with a toast and leaves the check screen open. The second name
        // passes, and the check screen then starts the address step.
        for (String name : new String[]{"李四", "张三"}) {
            assertFalse(check.isFinishing());
            type(check, R.id.liuliangbao_sm_name, name);
            click(check, R.id.liuliangbao_sm_getYzm);
            type(check, R.id.liuliangbao_sm_yzm, server.state().codeFor("13800138000", 6));
            click(check, R.id.liuliangbao_sm_sumbit);
            if (name.equals("李四")) assertEquals("实名信息不一致，请核对后重试", lastToast());
        }
        Activity post = startNext(check);
        click(post, R.id.info_tv_next);
        // Going on without an address is refused before the address list is opened.
        assertEquals("请选择收货地址", lastToast());
        click(post, R.id.info_tv_city);
        Activity list = startNext(post);
        tapText(list, "张三");
        handBack(post, list);
        click(post, R.id.info_tv_next);
        answer("是否确认提交补卡信息");
        return startNext(post);
    }
}
