/*
 * Drives real screens under Robolectric through two flows. In the first, a push message handed to
 * the splash screen opens the goods list once the main screen starts. In the second, the in-app
 * web page turns some links into native screens or a dialog, lets other links load, and uses the
 * title-bar back to step through page history before closing. Each test starts activities itself
 * and follows the intents they start, so it depends on the order of start, click and nextStarted.
 */
package com.briterel.heshanghui.account;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.SetActivity;
import com.briterel.heshanghui.activity.SplashActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.model.PushMessageModel;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.melneno.seaage.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push target opened through the splash, in-app web pages and their links. */
public class PushAndWebTest extends AccountTestBase {

    @Test
    public void pushTargetSurvivesTheSplashSkipAndOpens() {
        // Stored before the splash is started, so the flag is already set when the splash is
        // created.
        LD_PreferencesUtil.saveBooleanData("isRead", true);
        PushMessageModel push = new PushMessageModel();
        // Type "02" with value "3" must come out as a goods-list launch carrying typeID "3", as
        // the last assertion checks.
        push.type = "02";
        push.value = "3";
        SplashActivity splash = start(SplashActivity.class, new Intent().putExtra("pushModel", push));
        click(splash, R.id.splash_go);
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Starting MainActivity with the very intent the splash built is what carries the push
        // model on to the target launch.
        Intent target = nextStarted(start(MainActivity.class, main));
        assertEquals(GoodsListActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("3", target.getStringExtra("typeID"));
    }

    @Test
    public void webPageFollowsLinksAndGoesBackThroughItsHistory() {
        SetActivity set = start(SetActivity.class);
        click(set, R.id.set_userAgreement);
        WebActivity web = start(WebActivity.class, nextStarted(set));
        assertEquals("用户协议", text(web, R.id.titlebar_tv_title));
        WebView view = web.findViewById(R.id.webView);
        assertEquals(URLAPI.ZHUCE, shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();

        // A true return means the client handled the link itself: a ProductList URL with TypeID=3
        // becomes a goods-list intent with typeID "3".
        assertTrue(client.shouldOverrideUrlLoading(view, URLAPI.COMMONURL + "Goods/ProductList?TypeID=3"));
        Intent goods = nextStarted(web);
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("typeID"));
        // The recharge link opens a dialog instead of a screen, and that dialog is dismissed
        // before the test goes on.
        assertTrue(client.shouldOverrideUrlLoading(view, URLAPI.COMMONURL + "System/lijichongzhi"));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("您的流量卡未实名"));
        latestDialog().dismiss();

        // A false return leaves the about-us URL for the WebView to load itself.
        assertFalse(client.shouldOverrideUrlLoading(view, URLAPI.ABOUTUS));
        shadowOf(view).pushEntryToHistory(URLAPI.ZHUCE); // Robolectric's WebView keeps no history by itself
        shadowOf(view).pushEntryToHistory(URLAPI.ABOUTUS);
        // With two history entries, the first back press makes one goBack call and keeps the page
        // open; the second back press finishes it.
        click(web, R.id.titlebar_img_back);
        assertFalse("back first returns to the previous page", web.isFinishing());
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        click(web, R.id.titlebar_img_back);
        assertTrue(web.isFinishing());
    }
}
