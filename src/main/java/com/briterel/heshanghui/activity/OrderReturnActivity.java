/*
 * Shows the products of one order and submits a return for all of them. initView reads the orderid
 * and orderno extras and sets up an adapter over the shared list. When both extras are non-empty,
 * it shows the order number and loads the order's items from RETURNORDER into that list. Tapping
 * the return button asks for confirmation first. It then posts every loaded item's detail id and
 * full quantity, with the order id, to RETURNORDERSAVE. On success it posts two EventBus events
 * and finishes.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.event.OrderListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderReturnModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情中提交退货申请页面
 */
public class OrderReturnActivity extends BaseTitleActivity {

    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.order_return)
    TextView orderReturn;
    /**
     * Shown in the header only; the server requests use orderid.
     */
    private String orderno;
    private String orderid;
    /**
     * One list instance is shared by the adapter, requestInfo and the JSON builder. It is filled
     * only when the load succeeds.
     */
    private List<OrderDetailModel> list = new ArrayList<>();
    private CommonAdapter<OrderDetailModel> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_return;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("申请退货");
        orderid = getIntent().getStringExtra("orderid");
        orderno = getIntent().getStringExtra("orderno");
        // The adapter wraps the same list object, so appending to it and calling
        // notifyDataSetChanged is enough to show new rows.
        adapter = new CommonAdapter<OrderDetailModel>(OrderReturnActivity.this, R.layout.recycleitem_orderitem, list) {
            @Override
            protected void convert(ViewHolder viewHolder, OrderDetailModel item, int position) {
                viewHolder.setText(R.id.orderitem_proName, item._productname);
                viewHolder.setText(R.id.orderitem_proMessage, item._skuname);
                // Quantity and price are shown by string concatenation; a quantity of 2 reads
                // "X2".
                viewHolder.setText(R.id.orderitem_proCount, "X" + item._qty);
                viewHolder.setText(R.id.orderitem_proPrice, "￥" + item._price);
                ImageView image = viewHolder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayImage(OrderReturnActivity.this, item._productpic, image, false, 3);
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(OrderReturnActivity.this));
        // Both extras must be non-null and non-empty. Otherwise no order number is shown, nothing
        // is fetched, and the list stays empty.
        if (orderno != null && orderid != null && !orderno.equals("") && !orderid.equals("")) {
            orderId.setText("订单号:" + orderno);
            requestInfo();
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * 获取订单信息
     */
    private void requestInfo() {
        // The loading dialog is dismissed in every callback: success, login and fail.
        dialogShow();
        NewNetRequest<OrderReturnModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("OrderID", orderid);
        request.queryModel(NEWURLAPI.RETURNORDER, OrderReturnModel.class, map, new NewNetRequest.OnQueryModelListener<OrderReturnModel>() {
            @Override
            public void success(OrderReturnModel model) {
                dialogDismiss();
                // Appends to the list. requestInfo runs only once, from initView, so the list
                // starts empty and gets no duplicates.
                list.addAll(model.OrderDetail);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String i) {
                dialogDismiss();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }
        });
    }

    @OnClick(R.id.order_return)
    public void onViewClicked() {
        // No request is sent until the user confirms. The cancel button only dismisses the dialog.
        LD_DialogUtil.showDialog(this, "提示", "确定退货吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderReturn();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 申请退货
     */
    private void orderReturn() {
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<>();
        // The whole request body is the JSON string built from the current list.
        request.upLoadData(NEWURLAPI.RETURNORDERSAVE, getOrderDetailListJson(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {
                dialogDismiss();
                displayMessage("退货申请成功，我们将尽快处理");
                // 订单列表、订单详情和"我的"角标随退货刷新
                EventBus.getDefault().post(new OrderListRefreshEvent());
                EventBus.getDefault().post(new MineQbageEvent());
                // Finishes only after the events are posted, so the other screens learn of the
                // return even though this one closes.
                finish();
            }

            @Override
            public void login(String i) {
                dialogDismiss();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }
        });
    }

    /**
     * 构建要退货的商品json
     */
    private String getOrderDetailListJson() {
        // Each item becomes one entry holding its detail id and its full ordered quantity. For
        // example, two items with ids 11 and 12 and quantities 1 and 3 give
        // [{"DetailId":11,"ReturnQty":1},{"DetailId":12,"ReturnQty":3}].
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("DetailId", list.get(i)._detailid);
                object.put("ReturnQty", list.get(i)._qty);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(object);
        }
        // Wraps the array with the order id. With org.json, putting a null orderid leaves the
        // OrderID key out.
        JSONObject object = new JSONObject();
        try {
            object.put("ReturnOrderSaveDetailJson", jsonArray);
            object.put("OrderID", orderid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }
}
