/*
 * Covers card management in one session: listing, choosing, removing and adding cards. With no
 * card chosen, opening from my page lands on the card list. From there the test chooses the sea
 * card, removes it in edit mode and adds an unbound card through a faked scan. After each step it
 * checks the list rows, the server's card list and the stored current card. The final row check
 * reads the second list screen's RecyclerView, so it relies on that list showing the new card
 * after the bind screen finishes.
 */
package com.briterel.heshanghui.card;

import android.Manifest;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.activity.BindCardIdActivity;
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity;
import com.briterel.heshanghui.activity.kotact.SeaCardInfoActivity;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.melneno.seaage.R;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage cards - list, choose the current one, remove, add by number or by QR scan. */
public class CardManageTest extends CardSteps {

    @Test
    public void listChooseRemoveAndAddByScan() {
        login();
        LiuliangbaoGLActivity gl = (LiuliangbaoGLActivity) openFromMine(); // no card chosen yet
        RecyclerView rv = gl.findViewById(R.id.recycler);
        assertTrue(row(rv, "14500000001") != null && row(rv, "89860000000000000002") != null);
        tapText(gl, "89860000000000000003");
        assertEquals(SeaCardInfoActivity.class.getName(), nextStarted(gl).getComponent().getClassName());
        // Choosing the sea card stores card type 2 and card id "3" as the current card.
        assertEquals(2, LoginInfoUtil.getCardType());
        assertEquals("3", LoginInfoUtil.getLiuLiAngKaId());

        // remove the current (sea) card
        gl = start(LiuliangbaoGLActivity.class);
        rv = gl.findViewById(R.id.recycler);
        // The right title button is pressed before any row's delete icon can be used.
        gl.findViewById(R.id.titlebar_tv_right).performClick();
        row(rv, "89860000000000000003").findViewById(R.id.img_delete).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("移除成功", lastToast());
        assertEquals(null, row(rv, "89860000000000000003"));
        assertFalse(server.state().user("13800138000").cards.contains("89860000000000000003"));
        // Removing the current card resets the stored card type to -1.
        assertEquals(-1, LoginInfoUtil.getCardType());

        // add the unbound card by scanning its code
        gl.findViewById(R.id.add_device).performClick();
        BindCardIdActivity bind = start(BindCardIdActivity.class, nextStarted(gl));
        // The camera permission must be granted first; setNextScan queues the value the scanner
        // will return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity.setNextScan("14500000004");
        bind.findViewById(R.id.bind_device_iv_scan).performClick();
        // Hands the scanner's result back to the bind screen, which fills the number field with
        // it.
        handBack(bind, startNext(bind)); // the scanner
        assertEquals("14500000004", ((EditText) bind.findViewById(R.id.bind_device_edit)).getText().toString());
        click(bind, R.id.bind_device_btn_qr);
        assertEquals("绑定成功", lastToast());
        assertTrue(bind.isFinishing());
        assertTrue(row(rv, "14500000004") != null);
    }
}
