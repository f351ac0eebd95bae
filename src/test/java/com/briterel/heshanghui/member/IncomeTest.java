/*
 * Follows the SEED_MOBILE user's income from the my page through details, team and withdrawal. The
 * first test withdraws 30 from 88.50 and reads 58.50 on both the withdrawal and income screens. It
 * then expects the new entry above an older one in history. The second test probes the screen's
 * amount checks, then lowers the server balance to show the server refusing what the screen
 * allows.
 */
package com.briterel.heshanghui.member;

import android.widget.EditText;

import com.briterel.heshanghui.AppTest;
import com.briterel.heshanghui.activity.IncomeDetailsActivty;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.MyIncomeAcitvity;
import com.briterel.heshanghui.activity.ShareTeamActivity;
import com.briterel.heshanghui.activity.TakeMoneyListActivity;
import com.briterel.heshanghui.activity.TakeMyMoneyActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.melneno.seaage.R;

import org.junit.Test;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My income from the my page - details, team, withdrawal and its history; the withdrawal amount rules. */
public class IncomeTest extends AppTest {

    private static State.User user() {
        return server.state().user(State.SEED_MOBILE);
    }

    @Test
    public void incomeDetailsTeamAndWithdrawalFromMyPage() {
        login();
        MainActivity home = start(MainActivity.class);
        // Child 0 of the tab layout is the tab strip; its child 3 is the my page.
        CommonTabLayout tabs = home.findViewById(R.id.commonTablayout);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        settle();
        click(home, R.id.mine_txt_income);
        // The income screen is built from the intent the button fired, not from a fresh intent.
        MyIncomeAcitvity income = start(MyIncomeAcitvity.class, nextStarted(home));
        assertTrue(allText(income).contains("88.50"));

        click(income, R.id.income_ll_details);
        IncomeDetailsActivty details = start(IncomeDetailsActivty.class, nextStarted(income));
        String shown = allText(details);
        assertTrue(shown, shown.contains("+12.5") && shown.contains("已到账") && shown.contains("+4.45") && shown.contains("冻结中"));

        click(income, R.id.income_ll_team);
        ShareTeamActivity team = start(ShareTeamActivity.class, nextStarted(income));
        shown = allText(team);
        assertTrue(shown, shown.contains("累计1人") && shown.contains("用户9000") && shown.contains("16.95元"));

        click(income, R.id.income_tv_take);
        TakeMyMoneyActivity take = start(TakeMyMoneyActivity.class, nextStarted(income));
        assertTrue(allText(take).contains("￥88.5"));
        withdraw(take, "30");
        // SignInTest's helper presses OK on the withdrawal confirmation alert.
        SignInTest.confirm();
        assertTrue(allText(take).contains("￥58.5"));
        assertEquals(58.5, user().amount, 0.001);
        // Lets pending work on the income screen underneath finish before its text is read.
        settle();
        assertTrue(allText(income).contains("58.50"));

        click(take, R.id.titlebar_tv_right);
        TakeMoneyListActivity history = start(TakeMoneyListActivity.class, nextStarted(take));
        shown = allText(history);
        // The newer -30.00 must be listed before the older -20.00.
        assertTrue(shown, shown.indexOf("-30.00") < shown.indexOf("-20.00") && shown.contains("审核中"));
    }

    @Test
    public void withdrawalAmountChecks() {
        login();
        start(MyIncomeAcitvity.class);
        TakeMyMoneyActivity take = start(TakeMyMoneyActivity.class);
        EditText input = take.findViewById(R.id.take_edt_inputmoney);

        withdraw(take, "100");
        assertEquals("输入金额超过余额", lastToast());
        // The count of 1 checked below is the entry that was already there, so neither the
        // over-balance nor the zero attempt created a withdrawal.
        withdraw(take, "0");
        // The input is trimmed to two decimals as typed: 1.234 becomes 1.23.
        input.setText("1.234");
        assertEquals("1.23", input.getText().toString());
        // Fill-all copies the whole balance into the input without withdrawing it.
        click(take, R.id.take_tv_all_money);
        assertEquals("88.5", input.getText().toString());
        assertEquals(88.5, user().amount, 0.001);
        assertEquals(1, user().withdrawals.size());

        // The balance went down elsewhere: the server refuses what the screen still allows.
        user().amount = 10;
        withdraw(take, "50");
        assertEquals("输入金额超过余额", lastToast());
        assertEquals(10, user().amount, 0.001);
        assertEquals(1, user().withdrawals.size());
        withdraw(take, "10");
        assertEquals(0, user().amount, 0.001);
        // Withdrawing the full 10 leaves 0 and adds the second record.
        assertEquals(2, user().withdrawals.size());
    }

    private static void withdraw(TakeMyMoneyActivity take, String amount) {
        ((EditText) take.findViewById(R.id.take_edt_inputmoney)).setText(amount);
        click(take, R.id.take_tv_take);
    }
}
