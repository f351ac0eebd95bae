/*
 * Collects order actions shared by several screens: it maps a numeric order status to display
 * text, confirms and sends cancel or confirm-receipt requests, and opens the pay, logistics and
 * evaluation screens with the extras they read. Cancel and accept first show a two-button dialog,
 * and only the positive button reaches the shared request method. That method reports progress and
 * results through the caller's Callback and, on success, posts refresh events on the default
 * EventBus. Pay sends the amount as a dot-decimal string that PayActivity parses back into a
 * float, and item counts add up text quantities, reading unparsable ones as zero.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.event.OrderListRefreshEvent;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表 (OrderFragment) 和订单详情共用的订单操作: 状态文字、取消、确认收货、支付、物流、评价.
 * 订单状态 _orderstatus: 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 已完成, -1 已取消.
 */
public class OrderHelper {

    /**
     * These are the codes stored in _orderstatus. statusText maps each one to its label, and any
     * other value maps to an empty string.
     */
    public static final int STATUS_CANCEL = -1;
    public static final int STATUS_PAY = 1;
    public static final int STATUS_SEND = 2;
    public static final int STATUS_RECEIVE = 3;
    public static final int STATUS_EVALUATE = 4;
    public static final int STATUS_FINISH = 5;

    /**
     * 页面的加载框、提示和登录
     */
    public interface Callback {
        /**
         * request calls dialogShow once before the upload, and each outcome calls dialogDismiss
         * before it shows a message or jumps to login.
         */
        void dialogShow();

        void dialogDismiss();

        void displayMessage(String msg);

        void gotoLogin();
    }

    /**
     * 状态文字: 优先用服务器给的 _orderstatusvalue
     */
    public static String statusText(OrderListModel model) {
        // A null or zero-length server label falls back to the code table, so an order with status
        // 3 and an empty label shows the local text for 3.
        if (model._orderstatusvalue != null && model._orderstatusvalue.length() > 0) {
            return model._orderstatusvalue;
        }
        return statusText(model._orderstatus);
    }

    public static String statusText(int status) {
        switch (status) {
            case STATUS_PAY:
                return "待付款";
            case STATUS_SEND:
                return "待发货";
            case STATUS_RECEIVE:
                return "待收货";
            case STATUS_EVALUATE:
                return "待评价";
            case STATUS_FINISH:
                return "已完成";
            case STATUS_CANCEL:
                return "已取消";
            default:
                // Unknown codes such as 0 or 6 give an empty label rather than null.
                return "";
        }
    }

    /**
     * 确认后取消订单
     */
    public static void cancel(Context context, final String orderId, final Callback callback) {
        LD_DialogUtil.showDialog(context, "提示", "确定取消该订单吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only this positive button sends ORDERCANCEL. The negative button just closes the
                // dialog, so nothing is sent.
                request(NEWURLAPI.ORDERCANCEL, orderId, "订单已取消", callback);
            }
        }, "再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 确认后确认收货
     */
    public static void accept(Context context, final String orderId, final Callback callback) {
        LD_DialogUtil.showDialog(context, "提示", "确认已收到商品吗？", "确认收货", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // This follows the same flow as cancel; only the endpoint and the success text
                // differ.
                request(NEWURLAPI.ORDERCONFIRM, orderId, "已确认收货", callback);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 成功后通知订单列表、订单详情和"我的"角标刷新
     */
    private static void request(String url, String orderId, final String okText, final Callback callback) {
        // The dialog is shown before the request, and every listener branch below dismisses it, so
        // each show is matched by one dismiss.
        callback.dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // Both the cancel and confirm endpoints take the order id under the key OrderID.
        map.put("OrderID", orderId);
        request.upLoadData(url, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                callback.dialogDismiss();
                // On success the caller shows okText, not the server's msg.
                callback.displayMessage(okText);
                // Both events go to the default bus, so subscribers other than this caller also
                // learn that the order changed.
                EventBus.getDefault().post(new OrderListRefreshEvent());
                EventBus.getDefault().post(new MineQbageEvent());
            }

            @Override
            public void login(String msg) {
                callback.dialogDismiss();
                // A login response shows no message; the caller decides how to reach the login
                // screen.
                callback.gotoLogin();
            }

            @Override
            public void fail(String msg) {
                callback.dialogDismiss();
                // On failure the server-supplied text is shown as is.
                callback.displayMessage(msg);
            }
        });
    }

    /**
     * 去收银台付这笔订单
     */
    public static void pay(Context context, OrderListModel model) {
        // Locale.US keeps a dot as the decimal separator, which Float.parseFloat in PayActivity
        // needs. An amount of 12.5 becomes "12.50", whereas a comma-decimal locale would give
        // "12,50" and the pay screen would close with an error.
        context.startActivity(new Intent(context, PayActivity.class)
                .putExtra("isPost", false)
                .putExtra("OrderID", String.valueOf(model._orderid))
                .putExtra("Amount", String.format(Locale.US, "%.2f", model._payamount)));
    }

    /**
     * 查看物流
     */
    public static void look(Context context, OrderListModel model) {
        // The order id is passed together with the parameter name OrderID and the express endpoint
        // to query.
        ExpressActivity.startToMe(context, String.valueOf(model._orderid), "OrderID", NEWURLAPI.ORDEREXPRESS);
    }

    /**
     * 已评价的商品看评价, 否则写评价
     */
    public static void evaluate(Context context, OrderListModel model, OrderDetailModel product) {
        context.startActivity(new Intent(context, EvaluateActivity.class)
                .putExtra("orderList", model)
                .putExtra("orderProduct", product)
                .putExtra("isEvaluate", isEvaluated(product) ? 1 : 0));
    }

    public static boolean isEvaluated(OrderDetailModel product) {
        // Null and empty both count as not evaluated.
        return product._evaluate != null && !product._evaluate.isEmpty();
    }

    /**
     * 商品件数 (_qty 是文本)
     */
    public static int count(OrderListModel model) {
        int count = 0;
        if (model.OrderDetail != null) {
            for (OrderDetailModel item : model.OrderDetail) {
                // Each quantity goes through toInt, so items with quantities "2", " 3 " and "x"
                // add up to 5.
                count += toInt(item._qty);
            }
        }
        return count;
    }

    public static int toInt(Object value) {
        try {
            // String.valueOf turns null into "null", which fails to parse and gives 0, just like
            // other non-integer text such as "2.5". Numbers beyond the int range also give 0.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
