/*
 * Runs the real-name forms for each card type and checks that the home screen and gated actions
 * follow the server's realName flag. fillAndSubmit pushes a form through a refused submit with a
 * wrong code and then a successful one, after an agreement refusal when the form has an agreement
 * box. The old card's form uses code kind "sms" and has that box; the sea card's form uses "lotml"
 * and does not.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;
import android.content.Intent;

import com.briterel.heshanghui.activity.LiuliangkaSmActivity;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.melneno.seaage.R;

import org.junit.Test;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Real-name registration, and the real-name gate of the card actions. */
public class CardRealNameTest extends CardSteps {

    @Test
    public void ecCardRealNameShowsOnTheHomeAndOpensTheGatedActions() {
        String no = "89860000000000000002";
        Activity home = openCard(no);
        assertTrue(allText(home).contains("未实名未活体"));
        // The not-real-named notice is expected both when the home opens and when the password
        // action is tapped.
        answer("您的流量卡未实名");
        tapText(home, "修改密码");
        answer("您的流量卡未实名");
        Activity sm = startNext(home);
        type(sm, R.id.liuliangbao_sm_name, "李四");
        type(sm, R.id.liuliangbao_sm_sid, "44030519900101123X");
        type(sm, R.id.liuliangbao_sm_tel, "13800138000");
        click(sm, R.id.liuliangbao_sm_sumbit);
        assertEquals("实名成功", lastToast());
        assertTrue(server.state().card(no).realName);

        // Lets the home refresh after the form has closed.
        settle();
        assertTrue(allText(home).contains("已实名"));
        tapText(home, "修改密码");
        Activity edit = startNext(home);
        type(edit, R.id.tv_cur_pwd, "123456");
        type(edit, R.id.tv_new_pwd, "888888");
        type(edit, R.id.tv_new_pwd2, "888888");
        click(edit, R.id.tv_sure);
        assertEquals("密码修改成功", lastToast());
        assertEquals("888888", server.state().card(no).password);
    }

    @Test
    public void realNameNeedsTheCodeSentToThePhone() {
        State.Card old = server.state().card("14500000001");
        // Clears real name on the seeded old card before its home is opened.
        old.realName = false;
        Activity home = openCard(old.no);
        assertTrue(allText(home).contains("未实名"));
        // the web page's "立即充值" link opens the native form for an unverified card
        Activity sm = start(LiuliangkaSmActivity.class, new Intent().putExtra("type", 1));
        fillAndSubmit(sm, "sms", R.id.liuliangbao_sm_sumbit, true);
        assertTrue(old.realName);
        // A successful submit on this form also stores phoneNumbindPhone as true.
        assertTrue(LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false));
        settle();
        assertTrue(allText(home).contains("已实名"));

        State.Card sea = server.state().card("89860000000000000003");
        sea.realName = false;
        // chooseCard both chooses the card and returns its opened home.
        home = chooseCard(sea.no);
        answer("您的流量卡未实名");
        fillAndSubmit(startNext(home), "lotml", R.id.liuliangbao_sm_sumbit, false);
        assertTrue(sea.realName);
    }

    /**
     * Fills the form, asks for a code, submits a wrong one (refused), then the right one. Where the
     * form has an agreement, a submit before agreeing to it is refused first.
     */
    private static void fillAndSubmit(Activity sm, String kind, int submit, boolean agreement) {
        type(sm, R.id.liuliangbao_sm_name, "张三");
        type(sm, R.id.liuliangbao_sm_sid, "330106199001011234");
        type(sm, R.id.liuliangbao_sm_tel, "13800138000");
        click(sm, R.id.liuliangbao_sm_getYzm);
        // Read only after the get-code click, once the server has recorded the code for this kind.
        String code = server.state().codeFor("13800138000", kind);
        if (agreement) {
            type(sm, R.id.liuliangbao_sm_yzm, code);
            click(sm, submit);
            assertEquals("请先阅读并同意协议", lastToast());
            click(sm, R.id.sm_ll_chk);
        }
        // Picks a code that is sure to differ from the real one: 2222 if the sent code is 1111,
        // otherwise 1111.
        type(sm, R.id.liuliangbao_sm_yzm, code.equals("1111") ? "2222" : "1111");
        click(sm, submit);
        assertEquals("验证码错误", lastToast());
        // A refused code must keep the form open for another try.
        assertFalse(sm.isFinishing());
        type(sm, R.id.liuliangbao_sm_yzm, code);
        click(sm, submit);
        assertEquals("实名成功", lastToast());
    }
}
