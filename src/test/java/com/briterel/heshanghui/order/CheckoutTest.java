/*
 * Covers buy-now from the product page through order confirmation to the cashier, including
 * choosing an address, coupon and bean discounts, both payment clients, and cancelling an unpaid
 * order. `PayTask.setPaid` decides whether the payment client answers paid. Payment spans three
 * screens: the cashier starts `DoPayActivity`, which starts the chosen client; results are relayed
 * client → `DoPayActivity` → cashier. Orders are read from server state newest first, so
 * `order(0)` is the one just placed.
 */
package com.briterel.heshanghui.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.briterel.heshanghui.activity.AddressListActivity;
import com.briterel.heshanghui.activity.MyOrderActivity;
import com.briterel.heshanghui.activity.OrderConfirmActivity;
import com.briterel.heshanghui.activity.PayActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.ShopCartActivity;
import com.briterel.heshanghui.activity.kotact.DoPayActivity;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.google.gson.JsonObject;
import com.melneno.seaage.R;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy now, confirm with a chosen address, coupon and beans, pay (billing answers unpaid), cancel. */
public class CheckoutTest extends OrderTestBase {

    /**
     * Runs after every test, so a paid flag set in one test never carries into the next.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    /**
     * Same popup steps as adding to cart but from the buy button, so confirming leads straight to
     * the order confirmation screen; each plus tap raises the quantity by one.
     */
    private static OrderConfirmActivity buyNow(String productId, int plus) {
        ProductDetailActivity p = start(ProductDetailActivity.class, new Intent().putExtra("productId", productId));
        click(p, R.id.btn_buy);
        for (int i = 0; i < plus; i++) popup().findViewById(R.id.sku_plus).performClick();
        popup().findViewById(R.id.sku_sure).performClick();
        settle();
        return follow(p, OrderConfirmActivity.class);
    }

    /** Pays on the cashier with the given way; answers the result code PayActivity got. */
    private static int pay(PayActivity pay, int wayId, Class<? extends Activity> client) {
        // Choose the payment way, then confirm on the cashier.
        click(pay, wayId);
        click(pay, R.id.tv_sure);
        Intent toDoPay = nextStarted(pay);
        DoPayActivity doPay = start(DoPayActivity.class, toDoPay);
        Intent toClient = nextStarted(doPay);
        // Checks that `DoPayActivity` launched the expected client class before starting it.
        assertEquals(client.getName(), toClient.getComponent().getClassName());
        Activity c = start(client, toClient);
        // The client finishes by itself; idling until then ensures its result code is set before
        // it is relayed.
        idleUntil(c::isFinishing);
        relay(doPay, toClient, c);
        assertTrue(doPay.isFinishing());
        // `DoPayActivity` has already finished, so its result code is final when handed back to
        // the cashier and returned.
        relay(pay, toDoPay, doPay);
        return shadowOf(doPay).getResultCode();
    }

    @Test
    public void confirmWithChosenAddressThenPayUnpaidLeavesOrderToPay() {
        login();
        // Adds a second, non-default address so the confirm screen opens on the seeded default and
        // the list offers another one to pick.
        user().addresses.add(com.google.gson.JsonParser.parseString("{_addressid:'77',"
                + "_contact:'王五',_mobile:'13700137000',_province_name:'浙江省',_city_name:'杭州市',_area_name:'西湖区',_adrdetail:'灵隐路1号',_isdefault:'0'}").getAsJsonObject());

        OrderConfirmActivity confirm = buyNow("4", 0);
        assertEquals("张三", text(confirm, R.id.orderconfirm_addressContact));
        click(confirm, R.id.orderconfirm_llAddress);
        Intent toList = nextStarted(confirm);
        AddressListActivity list = start(AddressListActivity.class, toList);
        tap(root(list), "王五");
        relay(confirm, toList, list);
        assertEquals("王五", text(confirm, R.id.orderconfirm_addressContact));
        assertEquals("￥68.00", text(confirm, R.id.orderconfirm_real));

        click(confirm, R.id.orderconfirm_confirm);
        // Confirming creates the newest order, so index 0 is the one just placed and its contact
        // must be the address picked from the list.
        JsonObject o = order(0);
        assertEquals("王五", o.get("_contact").getAsString());
        PayActivity pay = follow(confirm, PayActivity.class);
        assertEquals("￥68.00", text(pay, R.id.tv_price));

        // Unpaid Alipay yields 816 with a cancel toast and WeChat yields 824 with a not-installed
        // toast; the cashier stays open and the order keeps status 1.
        assertEquals(816, pay(pay, R.id.ll_alipay, AlipayClientActivity.class));
        assertEquals("您取消了支付", lastToast());
        assertEquals(824, pay(pay, R.id.ll_weixin, WechatPayActivity.class));
        assertEquals("您还未安装微信客户端", lastToast());
        assertFalse(pay.isFinishing());
        assertEquals(1, o.get("_orderstatus").getAsInt());

        // Page 1 of my orders lists the unpaid order; cancelling it sets status −1 and removes it
        // from that page.
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent().putExtra("page", 1));
        assertTrue(allText(orders).contains("高山云雾绿茶"));
        tap(root(orders), "取消订单");
        // −1 is the value of `DialogInterface.BUTTON_POSITIVE`.
        dialogButton(-1);
        assertEquals(-1, o.get("_orderstatus").getAsInt());
        assertFalse(allText(orders).contains("高山云雾绿茶"));
    }

    @Test
    public void totalsFollowCountCouponAndBeansAndPaidPathOnce() {
        login();
        OrderConfirmActivity confirm = buyNow("5", 1);
        // Product 5 with one plus tap is quantity 2: 178.00 before discounts, 89 each as in the
        // cart test.
        assertEquals("￥178.00", text(confirm, R.id.orderconfirm_money));
        click(confirm, R.id.orderconfirm_coupon);
        pickItem(0);
        ((EditText) confirm.findViewById(R.id.orderconfirm_score)).setText("150");
        // The real amount is the goods money minus the shown deduction: 178.00 − 11.50 = 166.50,
        // after coupon 0 is picked and 150 beans are entered.
        assertEquals("-￥11.50", text(confirm, R.id.orderconfirm_dikou));
        assertEquals("￥166.50", text(confirm, R.id.orderconfirm_real));
        // a device that writes decimals with a comma still hands the cashier the whole amount
        Locale shown = Locale.getDefault();
        // `Locale.GERMANY` writes decimals with a comma; `finally` restores the previous default
        // even if the click throws, so other tests keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            click(confirm, R.id.orderconfirm_confirm);
        } finally {
            Locale.setDefault(shown);
        }
        JsonObject o = order(0);
        // The order must hold 166.5 despite the comma locale, and 150 of the seed user's 520 beans
        // are spent.
        assertEquals(166.5, o.get("_payamount").getAsDouble(), 0.001);
        assertEquals(520 - 150, user().score);

        PayActivity pay = follow(confirm, PayActivity.class);
        assertEquals("￥166.50", text(pay, R.id.tv_price));
        // From here the client answers paid: result 802, a success toast, and the cashier closes.
        PayTask.setPaid(true);
        assertEquals(802, pay(pay, R.id.ll_alipay, AlipayClientActivity.class));
        assertEquals("支付成功", lastToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void addressIsRequiredAndEmptyCartCannotCheckOut() {
        login();
        // With no address the contact field shows the prompt and confirming is refused; the order
        // count stays at the three seeded orders.
        user().addresses.clear();
        OrderConfirmActivity confirm = buyNow("4", 0);
        assertEquals("请选择收货地址", text(confirm, R.id.orderconfirm_addressContact));
        click(confirm, R.id.orderconfirm_confirm);
        assertEquals("请选择收货地址", lastToast());
        assertEquals(3, user().orders.size());

        // The seed user's cart is empty here, so pressing buy starts nothing.
        ShopCartActivity cart = start(ShopCartActivity.class);
        assertTrue(allText(cart).contains("购物车是空的"));
        click(cart, R.id.shopcart_buy);
        assertNull(nextStarted(cart));
    }
}
