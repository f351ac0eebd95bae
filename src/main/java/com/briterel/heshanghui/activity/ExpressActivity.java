/*
 * Shows the tracking history of one shipment. startToMe passes an order ID, a parameter name and
 * an endpoint as Intent extras. initView reads the name and endpoint, builds the list adapter and
 * starts the query. requestExpressModel then refills the shared dataSource list from the response
 * and refreshes the adapter. A login response sends the user to the login screen, and a failure
 * shows the message and closes this screen.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.ExpressItemModel;
import com.briterel.heshanghui.model.ExpressModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressActivity extends BaseTitleActivity {

    @BindView(R.id.express_rvdata)
    LD_EmptyRecycleView expressRvdata;
    @BindView(R.id.express_type)
    TextView expressType;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place on each response,
     * so the adapter always holds the same list object.
     */
    List<ExpressItemModel> dataSource = new ArrayList<>();
    CommonAdapter<ExpressItemModel> adapter;
    private String url;

    /**
     * The extra keys set here must match the ones read back in initView and requestExpressModel.
     */
    public static void startToMe(Context context, String orderID, String exType, String url) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("OrderID", orderID);
        intent.putExtra("exType", exType);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Name of the request parameter that carries the order ID. initView replaces this default with
     * the exType extra, so a call with exType "OrderID" sends {OrderID: <order id>}.
     */
    private String exType = "OrderID";

    private void requestExpressModel() {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put(exType, getIntent().getStringExtra("OrderID"));
        request.queryModel(url, ExpressModel.class, map, new NewNetRequest.OnQueryModelListener<ExpressModel>() {
            @Override
            public void success(ExpressModel result) {
                dialogDismiss();
                dataSource.clear();
                // A null list leaves dataSource empty, and the adapter is still refreshed, down to
                // zero rows.
                if (result.list != null) {
                    dataSource.addAll(result.list);
                }
                adapter.notifyDataSetChanged();

                // Shows a "no tracking info found" label when the response has no company name.
                expressType.setText(result.expName == null ? "未查询到物流信息" : result.expName);

                // The empty view is attached only after a response has arrived.
                expressRvdata.setEmptyView(emptyview);
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
                finish();
            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    protected void initView() {
        mTvTitle.setText("物流信息");
        emptyTitle.setText("暂无物流信息");
        exType = getIntent().getStringExtra("exType");
        url = getIntent().getStringExtra("url");


        adapter = new CommonAdapter<ExpressItemModel>(this, R.layout.recycleitem_express, dataSource) {
            @Override
            protected void convert(ViewHolder holder, ExpressItemModel model, int position) {
                // Splits the time on spaces and expects two pieces: the first goes to the date
                // view and the second to the time view.
                String[] times = model.time.split(" ");
                holder.setText(R.id.express_date, times[0]);
                holder.setText(R.id.express_time, times[1]);
                TextView textView = holder.getView(R.id.express_state);
                holder.setText(R.id.express_state, model.status);
                // Only the first row's status is drawn in black and every later row in dark gray.
                // The color is set in both branches because row holders are reused for other
                // positions.
                if (position == 0) {
                    textView.setTextColor(getResources().getColor(R.color.black));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.gray_dark));
                }
            }
        };

        expressRvdata.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        expressRvdata.setLayoutManager(new LinearLayoutManager(this));
        expressRvdata.setAdapter(adapter);

        requestExpressModel();

    }

    @Override
    protected void reloadData() {
        requestExpressModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express;
    }
}
