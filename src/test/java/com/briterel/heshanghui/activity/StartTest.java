/*
 * Walks the app's first start through the consent dialog, the splash countdown and the four-tab
 * home screen, and also covers the quit and ad-failure branches. Each step is checked by the next
 * intent an activity started and by the "isRead" preference, which records consent. Time is moved
 * on with advance and pending work is run with settle.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.briterel.heshanghui.AppTest;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.melneno.seaage.R;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** First start - consent dialog, splash with its countdown, then the four-tab main screen. */
public class StartTest extends AppTest {

    @Test
    public void firstStartAsksConsentThenSplashLeadsToFourTabs() {
        SplashActivity launcher = start(SplashActivity.class);
        TextView agree = latestDialog().findViewById(R.id.agreeTv);
        assertNotNull("consent dialog shows", agree);
        agree.performClick();
        // The second of waiting lets the click save consent and relaunch SplashActivity, which is
        // checked next.
        advance(1000);
        assertTrue(LD_PreferencesUtil.getBooleanData("isRead", false));
        Intent splash = nextStarted(launcher);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // Once consent is saved, the relaunched splash must start nothing at once; only after the
        // 5000 ms countdown does MainActivity follow.
        SplashActivity second = start(SplashActivity.class, splash);
        assertNull("no dialog once consent is saved", nextStarted(second));
        advance(5000);
        Intent main = nextStarted(second);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = start(MainActivity.class, main);
        CommonTabLayout tabs = home.findViewById(R.id.commonTablayout);
        assertEquals(4, tabs.getTabCount());
        // The tab views sit in the layout's first child. Clicking all four in order leaves tab 3
        // current and, as the assertions below expect, one fragment per tab.
        for (int i = 0; i < 4; i++) {
            ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            settle();
        }
        assertEquals(3, tabs.getCurrentTab());
        assertFalse(home.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(4, home.getSupportFragmentManager().getFragments().size());
    }

    /** A failed ad request opens the home screen once: not again at the countdown's end, nor after a skip. */
    @Test
    public void adFailureOpensTheHomeScreenOnce() throws Exception {
        LD_PreferencesUtil.saveBooleanData("isRead", true);
        String host = NEWURLAPI.HOST;
        // Port 0 binds any free port. While this socket stays open nothing answers the ad request,
        // so it stays pending until the close below makes it fail.
        try (ServerSocket silent = new ServerSocket(0)) {
            NEWURLAPI.HOST = "http://localhost:" + silent.getLocalPort() + "/";
            SplashActivity skipped = start(SplashActivity.class);
            click(skipped, R.id.splash_go);
            assertEquals(MainActivity.class.getName(), nextStarted(skipped).getComponent().getClassName());
            silent.close(); // the ad request fails now, after the skip
            advance(1000);
            assertNull(nextStarted(skipped));

            // With the port now closed, the ad request fails within 500 ms and opens home early;
            // the extra 5000 ms check that the countdown then opens nothing more.
            SplashActivity failed = start(SplashActivity.class);
            advance(500);
            assertEquals(MainActivity.class.getName(), nextStarted(failed).getComponent().getClassName());
            advance(5000);
            assertNull(nextStarted(failed));
        } finally {
            // HOST is a static field read by every later request, so it is put back even when an
            // assertion fails.
            NEWURLAPI.HOST = host;
        }
    }

    @Test
    public void quitOnConsentClosesTheApp() {
        SplashActivity launcher = start(SplashActivity.class);
        latestDialog().findViewById(R.id.quitTv).performClick();
        assertTrue(launcher.isFinishing());
        assertFalse(LD_PreferencesUtil.getBooleanData("isRead", false));
    }
}
