/*
 * Exercises three entries against the server: the VIP page's Alipay link, rental payment by WeChat
 * and Alipay, and the Taobao/Tmall shop guide. Each payment screen starts a billing client for a
 * result. runPayment builds that client, waits for it to finish and hands its code back, and the
 * tests then compare the code with the server's order and user records. PayTask answers unpaid
 * unless a test sets it.
 */
package com.briterel.heshanghui.member;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.briterel.heshanghui.AppTest;
import com.briterel.heshanghui.activity.RentPaymentActivity;
import com.briterel.heshanghui.activity.TBAndTMActivity;
import com.briterel.heshanghui.activity.VipPaymentActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.google.gson.JsonObject;
import com.melneno.seaage.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP payment from the VIP page, rental payment, Taobao/Tmall shop guide. */
public class PaymentTest extends AppTest {

    @Test
    public void vipPaymentFromTheVipPage() throws Exception {
        login();
        String page = URLAPI.BUYVIP + BaseApplication.loginModel.CustomerID;
        WebActivity web = start(WebActivity.class, new Intent().putExtra("weburl", page).putExtra("type", 1));
        // The link the page offers for Alipay, as the WebView would follow it.
        String html;
        // Reads the VIP page from the server to find the link a user would tap; the pattern takes
        // the Pay?OrderID link whose query ends in PayWay=1.
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("href=\"([^\"]*Pay\\?OrderID=[^\"]*PayWay=1)\"").matcher(html);
        assertTrue(html, link.find());
        WebView view = web.findViewById(R.id.webView);
        // True means the page's client handles the link itself instead of loading it, and that
        // handling starts the payment screen read next.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1)));
        Intent pay = nextStarted(web);
        // PayWay=1 in the link arrives as pay_way extra 1.
        assertEquals(1, pay.getIntExtra("pay_way", -1));

        // Billing answers unpaid: the VIP stays off.
        VipPaymentActivity vip = start(VipPaymentActivity.class, new Intent(pay));
        // The unpaid answer finishes the VIP screen with code 816, and the user's isVip stays 0.
        assertEquals(816, runPayment(vip, AlipayClientActivity.class));
        assertTrue(vip.isFinishing());
        assertEquals(816, shadowOf(vip).getResultCode());
        State.User u = server.state().user(State.SEED_MOBILE);
        assertEquals(0, u.isVip);

        PayTask.setPaid(true);
        try {
            VipPaymentActivity again = start(VipPaymentActivity.class, new Intent(pay));
            assertEquals(802, runPayment(again, AlipayClientActivity.class));
            String no = lastPayOrder("vip");
            // The client's result alone does not grant VIP; only after this server-side payment
            // notice is isVip expected to be 1.
            server.state().pay(no);
            assertEquals(1, u.isVip);
            Intent center = nextStarted(again);
            assertTrue(center.getStringExtra("weburl").startsWith(URLAPI.VIPCENTER));
            assertEquals(802, shadowOf(again).getResultCode());
        } finally {
            // Done in finally so that a failed assertion cannot leave billing paid for other
            // tests.
            PayTask.setPaid(false);
        }
    }

    @Test
    public void rentPaymentByWechatAndAlipay() {
        login();
        OrderSaveModel order = new OrderSaveModel();
        // The same order Z77 goes out as the model extra; pay_way 2 expects the WeChat client and
        // 1 the Alipay client.
        order.OrderID = "Z77";
        RentPaymentActivity rent = start(RentPaymentActivity.class, new Intent().putExtra("pay_way", 2).putExtra("model", order));
        assertEquals(824, runPayment(rent, WechatPayActivity.class));
        // The WeChat path shows the order-error string and finishes with 824.
        assertEquals(rent.getString(R.string.alipay_order_error), lastToast());
        assertTrue(rent.isFinishing());
        assertEquals(824, shadowOf(rent).getResultCode());

        rent = start(RentPaymentActivity.class, new Intent().putExtra("pay_way", 1).putExtra("model", order));
        assertEquals(816, runPayment(rent, AlipayClientActivity.class));
        String no = lastPayOrder("rent");
        // The rent order is created on the server with amount 30.
        assertEquals(30, server.state().payOrders().get(no).get("amount").getAsDouble(), 0.001);
        assertEquals(816, shadowOf(rent).getResultCode());

        // Once paid, the rental order is not paid twice.
        server.state().pay(no);
        // Reopened after the server marks the order paid, the screen finishes with 824 and starts
        // no payment client.
        rent = start(RentPaymentActivity.class, new Intent().putExtra("pay_way", 1).putExtra("model", order));
        assertTrue(rent.isFinishing());
        assertEquals(824, shadowOf(rent).getResultCode());
        assertNull(shadowOf(rent).getNextStartedActivityForResult());
    }

    @Test
    public void shopGuideHandsShopLinksToTheApps() {
        String shop = "https://shop.m.taobao.com/shop/shop_index.htm?shop_id=1";
        TBAndTMActivity guide = start(TBAndTMActivity.class, new Intent().putExtra("shopUrl", shop));
        WebView view = guide.findViewById(R.id.webView);
        assertEquals(shop, shadowOf(view).getLastLoadedUrl());
        assertTrue(allText(guide).contains("操作指南"));

        String item = "https://detail.tmall.com/item.htm?id=2";
        // Without Tmall installed, the client does not handle the item link and asks for the
        // install.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, item));
        assertEquals("请先安装天猫", lastToast());

        PackageInfo tmall = new PackageInfo();
        tmall.packageName = "com.tmall.wireless";
        // Registers com.tmall.wireless with the shadow package manager so that the same link
        // becomes an ACTION_VIEW intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tmall);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, item);
        Intent opened = nextStarted(guide);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(item, opened.getDataString());
    }

    /** Runs the payment screen the runner started for a result and hands its result back; returns the code. */
    private static int runPayment(Activity runner, Class<? extends Activity> payment) {
        // The runner may start the client only after asynchronous work, so the test waits for the
        // request.
        idleUntil(() -> shadowOf(runner).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(runner).getNextStartedActivityForResult();
        assertEquals(payment.getName(), asked.intent.getComponent().getClassName());
        // The client is built from the exact intent the runner asked with, so its extras and
        // component match.
        Activity pay = Robolectric.buildActivity(payment, asked.intent).setup().get();
        idleUntil(pay::isFinishing);
        int code = shadowOf(pay).getResultCode();
        // The request intent is passed back so the runner can match the result to its request.
        shadowOf(runner).receiveResult(asked.intent, code, shadowOf(pay).getResultIntent());
        settle();
        return code;
    }

    /** The out_trade_no of the newest payment order of this kind. */
    private static String lastPayOrder(String kind) {
        // Keeps the last match over all orders, so it returns the newest if insertion order is
        // kept; null when no order has this kind.
        String last = null;
        for (java.util.Map.Entry<String, JsonObject> e : server.state().payOrders().entrySet()) {
            if (e.getValue().get("kind").getAsString().equals(kind)) last = e.getKey();
        }
        return last;
    }
}
