/*
 * Changes the old card's password from its home, checking the mismatch and wrong-password
 * refusals, then buys a package twice: first with the old password, then with the new one.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.melneno.seaage.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Change the card password from the card home; the next purchase needs the new one. */
public class CardPasswordTest extends CardSteps {

    @Test
    public void changedPasswordIsTheOneTheNextPurchaseNeeds() {
        Activity home = openCard("14500000001");
        click(home, R.id.liuliangKa_edit_pwd_txt);
        Activity edit = startNext(home);
        type(edit, R.id.tv_cur_pwd, "123456");
        type(edit, R.id.tv_new_pwd, "654321");
        // A mismatched confirmation is refused on the form before the current password is checked.
        type(edit, R.id.tv_new_pwd2, "654320");
        click(edit, R.id.tv_sure);
        assertEquals("两次密码输入不一样", lastToast());
        type(edit, R.id.tv_new_pwd2, "654321");
        // With the confirmation now matching, a wrong current password is refused with its own
        // toast.
        type(edit, R.id.tv_cur_pwd, "111111");
        click(edit, R.id.tv_sure);
        assertEquals("原密码错误", lastToast());
        type(edit, R.id.tv_cur_pwd, "123456");
        click(edit, R.id.tv_sure);
        assertEquals("密码修改成功", lastToast());
        assertEquals("654321", server.state().card("14500000001").password);

        click(home, R.id.liuliangKa_flow_recharge_txt);
        Activity buy = startNext(home);
        // Only the second purchase, made with the new password, may charge the card.
        for (String pwd : new String[]{"123456", "654321"}) {
            tapText(buy, "5G");
            click(buy, R.id.liuliangKa_cz_btn);
            Dialog d = latestDialog();
            ((EditText) d.findViewById(R.id.edit_pwd)).setText(pwd);
            d.findViewById(R.id.btn_cz).performClick();
            settle();
        }
        // The balance starts at 50.00, so ending at 35.0 means exactly one charge of 15.0 went
        // through.
        assertEquals(35.0, server.state().card("14500000001").balance, 0.001);
    }
}
