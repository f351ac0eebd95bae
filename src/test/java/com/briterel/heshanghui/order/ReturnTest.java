/*
 * Covers returns from two entry points. Per line: from an order's detail, pick a product and
 * quantity, choose a service type, and submit with a reason and an amount capped at the line
 * value; the new return is read back from the server's returns list. Whole order: the older screen
 * takes the order id and number as extras, and confirming refreshes the already open detail. The
 * return is then followed through its list and detail to the send-back screen, where the express
 * company comes back from a picker by relayed result and the tracking number is trimmed.
 */
package com.briterel.heshanghui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.briterel.heshanghui.activity.ApplyReturnActivity;
import com.briterel.heshanghui.activity.ExpressCompanyActivity;
import com.briterel.heshanghui.activity.OrderDetailActivity;
import com.briterel.heshanghui.activity.OrderReturnActivity;
import com.briterel.heshanghui.activity.ReturnAddressActivity;
import com.briterel.heshanghui.activity.ReturnDetailActivity;
import com.briterel.heshanghui.activity.ReturnListActivity;
import com.briterel.heshanghui.activity.SelectProductListActivity;
import com.briterel.heshanghui.activity.SelectServiceTypeActivity;
import com.google.gson.JsonObject;
import com.melneno.seaage.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ask for a return (per line, or the older whole-order screen); follow it and send the goods back. */
public class ReturnTest extends OrderTestBase {

    private static List<JsonObject> returns() {
        return user().returns;
    }

    /**
     * Opens the detail for the seeded order at the index by its `_orderid`.
     */
    private static OrderDetailActivity detail(int index) {
        return start(OrderDetailActivity.class, new Intent().putExtra("orderID", order(index).get("_orderid").getAsString()));
    }

    @Test
    public void returnOneOfTwoThenOnlyTheRestIsReturnable() {
        login();
        OrderDetailActivity detail = detail(0);
        click(detail, R.id.order_return);
        SelectProductListActivity select = follow(detail, SelectProductListActivity.class);
        // Tapping the name selects the row; plus is refused at the bought count, and minus lowers
        // it by one.
        tap(root(select), "高山云雾绿茶");
        tapIn(row(root(select), "高山云雾绿茶"), R.id.iv_add);
        assertEquals("不能超过购买的个数", lastToast());
        tapIn(row(root(select), "高山云雾绿茶"), R.id.iv_sub);
        click(select, R.id.tv_sure);
        SelectServiceTypeActivity type = follow(select, SelectServiceTypeActivity.class);
        click(type, R.id.ll_refundAndReturn);
        ApplyReturnActivity apply = follow(type, ApplyReturnActivity.class);
        // The refund amount is prefilled with the selected value, 58.00 for one item, and is the
        // cap checked on submit.
        assertEquals("58.00", text(apply, R.id.edt_price));
        click(apply, R.id.tv_sumbit);
        assertEquals("请选择退款原因", lastToast());
        click(apply, R.id.tv_why);
        pickItem(0);
        ((EditText) apply.findViewById(R.id.edt_price)).setText("58.01");
        // 58.01 is one cent over the cap and is refused; 58 is accepted and closes the screen.
        click(apply, R.id.tv_sumbit);
        assertEquals("退款金额不能超过￥58.00", lastToast());
        ((EditText) apply.findViewById(R.id.edt_price)).setText("58");
        click(apply, R.id.tv_sumbit);
        assertTrue(apply.isFinishing());
        JsonObject ret = returns().get(0).getAsJsonObject("ReturnOrder");
        // The chosen service type is stored as return method 3, with the first reason from the
        // list.
        assertEquals(3, ret.get("_returnmethod").getAsInt());
        assertEquals("商品质量问题", ret.get("_reason").getAsString());
        assertEquals("1", returns().get(0).getAsJsonArray("ReturnDetail").get(0).getAsJsonObject().get("_qty").getAsString());
        assertEquals("退货退款中 >", text(detail, R.id.return_state));

        // One of the two items is already in a return, so plus is now refused even at a count of
        // 1.
        click(detail, R.id.order_return);
        select = follow(detail, SelectProductListActivity.class);
        tap(root(select), "高山云雾绿茶");
        tapIn(row(root(select), "高山云雾绿茶"), R.id.iv_add);
        assertEquals("不能超过购买的个数", lastToast());
        assertEquals("1", ((android.widget.TextView) row(root(select), "高山云雾绿茶").findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void wholeOrderReturnRefreshesTheOrderThenParcelIsSentBack() {
        login();
        // `order(1)` is the seeded to-receive order; its id and number go to the whole-order
        // screen.
        JsonObject o = order(1);
        OrderDetailActivity detail = detail(1);
        OrderReturnActivity whole = start(OrderReturnActivity.class, new Intent().putExtra("orderid", o.get("_orderid").getAsString())
                .putExtra("orderno", o.get("_orderno").getAsString()));
        assertTrue(allText(whole).contains("4G随身WiFi"));
        click(whole, R.id.order_return);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(whole.isFinishing());
        // The detail opened before the return shows the new state without being restarted.
        assertEquals("退货退款中 >", text(detail, R.id.return_state));

        click(detail, R.id.return_state);
        ReturnListActivity list = follow(detail, ReturnListActivity.class);
        assertTrue(allText(list).contains("商家已同意退货退款"));
        tap(root(list), "4G随身WiFi");
        ReturnDetailActivity rd = follow(list, ReturnDetailActivity.class);
        click(rd, R.id.tv_go_address);
        ReturnAddressActivity send = follow(rd, ReturnAddressActivity.class);
        click(send, R.id.return_device);
        // Submitting is refused first for no company, then for no tracking number.
        assertEquals("请先选择快递公司", lastToast());
        click(send, R.id.choose_kd);
        Intent toCompany = nextStarted(send);
        ExpressCompanyActivity company = start(ExpressCompanyActivity.class, toCompany);
        tap(root(company), "中通快递");
        relay(send, toCompany, company);
        click(send, R.id.return_device);
        assertEquals("请输入快递单号", lastToast());
        ((EditText) send.findViewById(R.id.ed_odd_numbers)).setText(" ZT123456 ");
        click(send, R.id.return_device);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(send.isFinishing());
        JsonObject ret = returns().get(0).getAsJsonObject("ReturnOrder");
        assertEquals("中通快递", ret.get("_expressname").getAsString());
        assertEquals("ZT123456", ret.get("_expresscode").getAsString());
    }
}
