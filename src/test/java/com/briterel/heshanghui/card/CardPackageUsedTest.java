/*
 * Opens package usage for the EC card, cancels auto-renewal, and checks both the server's xuding
 * field and the screen before switching tabs to the other package; the sea card's usage is checked
 * at the end.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;
import android.content.DialogInterface;

import com.melneno.seaage.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Package usage of the current card; cancelling a package's auto-renewal. */
public class CardPackageUsedTest extends CardSteps {

    @Test
    public void usageAndCancelRenewal() {
        login();
        // Marked real-named first, because an unnamed card's home actions lead to the real-name
        // prompt instead.
        server.state().card("89860000000000000002").realName = true;
        choose("89860000000000000002");
        Activity home = openFromMine();
        tapText(home, "套餐查询");
        Activity used = startNext(home);
        String t = allText(used);
        assertTrue(t, t.contains("当月 5G（当前在用）") && t.contains("已用：1024M|总量：5120.0M") && t.contains("取消续订"));
        assertFalse(t.contains("体验包 1G"));
        tapText(used, "取消续订");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("已取消续订，下个月一号生效", lastToast());
        // Cancelling sets the first package's xuding to 0, and the cancel link disappears from the
        // screen.
        assertEquals(0, server.state().card("89860000000000000002").packages.get(0).get("xuding").getAsInt());
        assertFalse(allText(used).contains("取消续订"));
        click(used, R.id.tab);
        assertTrue(allText(used).contains("体验包 1G"));

        choose("89860000000000000003");
        home = openFromMine();
        tapText(home, "套餐查询");
        used = startNext(home);
        t = allText(used);
        assertTrue(t, t.contains("当月 10G") && t.contains("已用：512.0M|总量：10240.0M"));
    }
}
