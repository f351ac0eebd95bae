/*
 * Shows the order items passed in through the intent as a list and lets the user pick an
 * after-sale service for them. It reads a serializable list of `OrderDetailModel` and an order id
 * from the extras that `startToMe` puts in. Each row shows only the picture, product name and sku
 * name. Tapping the refund or the refund-and-return option hands the same list and order id to
 * `ApplyReturnActivity`, with a type code and a title, and then closes this screen.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderDetailModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectServiceTypeActivity extends BaseTitleActivity {

    @BindView(R.id.recycler)
    RecyclerView            recycler;
    @BindView(R.id.ll_refund)
    LinearLayout            llRefund;
    @BindView(R.id.ll_refundAndReturn)
    LinearLayout            llRefundAndReturn;
    @BindView(R.id.ll_change)
    LinearLayout            llChange;
    CommonAdapter<OrderDetailModel> adapter;
    List<OrderDetailModel> dataList = new ArrayList<>();

    /**
     * Entry point that fills the `list` and `orderID` extras that `initView` and `onViewClicked`
     * read back. The list is cast to `Serializable`, so the caller must pass a serializable
     * implementation such as `ArrayList`.
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String _id) {
        context.startActivity(new Intent(context, SelectServiceTypeActivity.class)
                .putExtra("list", (Serializable) list)
                .putExtra("orderID", _id)
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_service_type;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        mTvTitle.setText("选择服务类型");
        // Without the `list` extra the method returns before any adapter is created. The recycler
        // then stays empty, and `dataList` stays empty for the click handler too.
        if (getIntent().getSerializableExtra("list") == null) {
            return;
        }
        // The extra is copied into `dataList`, which the adapter shows and `onViewClicked`
        // forwards, so both use the same items.
        dataList.addAll((List<OrderDetailModel>) getIntent().getSerializableExtra("list"));
        adapter = new CommonAdapter<OrderDetailModel>(this, R.layout.recycleitem_orderitem, dataList) {
            @Override
            protected void convert(ViewHolder holder, final OrderDetailModel model, int position) {
                //隐藏价格数量布局
                holder.getView(R.id.orderitem_proPrice).setVisibility(View.GONE);
                holder.getView(R.id.orderitem_proCount).setVisibility(View.GONE);
                // The product picture is loaded into the row's image view from `_productpic`
                // through the shared `GlideImageLoader` instance.
                ImageView orderitem_proImage = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayImage(SelectServiceTypeActivity.this, model._productpic, orderitem_proImage, false, 3);
                holder.setText(R.id.orderitem_proName, model._productname);
                holder.setText(R.id.orderitem_proMessage, model._skuname);
            }
        };
        recycler.setAdapter(adapter);
        // Both the adapter and the layout manager must be set before the recycler can lay out
        // rows.
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // `finish` runs after the base back handling so the back button always closes this screen.
        finish();
    }

    /**
     * 我要退款
     */
    @OnClick({R.id.ll_refund, R.id.ll_refundAndReturn, R.id.ll_change})
    public void onViewClicked(View view) {
        // Each case passes a type code, 2 for refund only and 3 for refund with return, and a
        // matching title. It then finishes so that going back from the apply screen skips this
        // one.
        switch (view.getId()) {
            case R.id.ll_refund:
                // The order id is read from the intent at click time rather than stored in a
                // field.
                ApplyReturnActivity.startToMe(SelectServiceTypeActivity.this, dataList, getIntent().getStringExtra("orderID"), 2, "我要退款(无需退货)", false, 0);
                finish();
                break;
            case R.id.ll_refundAndReturn:
                ApplyReturnActivity.startToMe(SelectServiceTypeActivity.this, dataList, getIntent().getStringExtra("orderID"), 3, "我要退货退款", false, 0);
                finish();
                break;
        }
    }
}
