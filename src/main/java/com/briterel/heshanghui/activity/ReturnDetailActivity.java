/*
 * Shows one return request, taken from a ReturnOrderListModel passed as the serializable "model"
 * extra through startToMe. initView fills the summary texts and amounts. It turns the status and
 * method numbers into a status line with the matching date, and decides whether the link for
 * filling in return logistics is shown. The returned products are listed in a RecyclerView through
 * a CommonAdapter over dataList, and the service row opens customer support. The logistics link
 * passes the return id to ReturnAddressActivity and closes this page.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.ReturnDetailModel;
import com.briterel.heshanghui.model.ReturnOrderListModel;
import com.briterel.heshanghui.util.KeFuUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款详情
 */

public class ReturnDetailActivity extends BaseTitleActivity {


    @BindView(R.id.recyclerPro)
    RecyclerView recyclerPro;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.tv_why)
    TextView tvWhy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.return_state)
    TextView returnState;
    @BindView(R.id.return_time)
    TextView returnTime;
    @BindView(R.id.apply_price)
    TextView applyPrice;
    @BindView(R.id.return_price)
    TextView returnPrice;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.tv_returnType)
    TextView tvReturnType;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_go_address)
    TextView tvGoAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * Built once in initView over dataList.
     */
    private CommonAdapter<ReturnDetailModel> adapter;
    /**
     * Filled once from model.ReturnDetail before the adapter is built; the adapter reads this same
     * list.
     */
    private List<ReturnDetailModel> dataList = new ArrayList<>();
    private ReturnOrderListModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_detail;
    }


    /**
     * Puts the model under the "model" key, which initView reads back.
     */
    public static void startToMe(Context con, ReturnOrderListModel model) {
        con.startActivity(new Intent(con, ReturnDetailActivity.class).putExtra("model", model));
    }

    @Override
    protected void initView() {
        mTvTitle.setText("退款详情");
        // Without the model nothing can be shown, so the page closes at once; the return keeps the
        // rest of initView from running.
        if (getIntent().getSerializableExtra("model") == null) {
            this.finish();
            return;
        }
        model = (ReturnOrderListModel) getIntent().getSerializableExtra("model");
        dataList.addAll(model.ReturnDetail);
        tvId.setText("退款编号：" + model.ReturnOrder._returnno);
        // Amounts use two decimals; for example, 12.5 shows as "退款金额：￥12.50".
        tvPrice.setText(String.format("退款金额：￥%.2f", model.ReturnOrder._returnamount));
        tvTime.setText("申请时间：" + model.ReturnOrder._createdatevalue);
        tvWhy.setText("提交原因：" + model.ReturnOrder._reason);
        tvInfo.setText("问题说明：" + model.ReturnOrder._remark);

        returnPrice.setText(String.format("￥%.2f", model.ReturnOrder._returnamount));
        applyPrice.setText(String.format("￥%.2f", model.ReturnOrder._applyamount));
        tvReturnType.setText(model.ReturnOrder._returnvalue);
        // Status -1 is refused, 0 applied, 1 approved and 2 done. Methods 1 and 2 get the 退款
        // wording and any other method gets the 退货退款 wording. Any other status leaves the state
        // and time texts as the layout set them.
        int status = model.ReturnOrder._returnstatus;
        switch (status) {
            case -1://拒绝
                if (model.ReturnOrder._returnmethod == 1 || model.ReturnOrder._returnmethod == 2) {
                    returnState.setText("拒绝退款");
                } else {
                    returnState.setText("拒绝退货退款");
                }
                // Refused and approved both show the audit date. Done shows the return date, and
                // applied shows the creation date.
                returnTime.setText(model.ReturnOrder._auditdatevalue);
                break;
            case 0://申请
                returnTime.setText(model.ReturnOrder._createdatevalue);
                returnState.setText("请等待商家审核");
                break;
            case 1://审核通过
                if (model.ReturnOrder._returnmethod == 1 || model.ReturnOrder._returnmethod == 2) {
                    returnState.setText("商家已同意退款");
                } else {
                    returnState.setText("商家已同意退货退款");
                }
                returnTime.setText(model.ReturnOrder._auditdatevalue);
                break;
            case 2://完成
                if (model.ReturnOrder._returnmethod == 1 || model.ReturnOrder._returnmethod == 2) {
                    returnState.setText("退款成功");
                } else {
                    returnState.setText("退货退款成功");
                }
                returnTime.setText(model.ReturnOrder._returndatevalue);
                break;
        }
        // The logistics link only matters for method 3 after approval. It shows while no tracking
        // code is recorded and hides once one is.
        if (model.ReturnOrder._returnmethod == 3 && model.ReturnOrder._returnstatus == 1) {
            //填写物流
            if (model.ReturnOrder._expresscode.equals("")) {
                tvGoAddress.setVisibility(View.VISIBLE);
                tvGoAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the id under "returnID", which ReturnAddressActivity reads in
                        // initView. Finishing here means that once the address page closes, the
                        // user returns to the screen below this one.
                        startActivity(new Intent(ReturnDetailActivity.this, ReturnAddressActivity.class).putExtra("returnID", model.ReturnOrder._returnid));
                        finish();
                    }
                });
            } else {
                tvGoAddress.setVisibility(View.GONE);
            }
        }
        // The address block copies the link's visibility as it stands now. Whenever the block
        // above was skipped, that is the layout's starting visibility.
        llAddress.setVisibility(tvGoAddress.getVisibility());
        // This runs after the copy, so for methods 1 and 2 only the link is hidden, and llAddress
        // keeps the visibility it copied.
        if (model.ReturnOrder._returnmethod == 1 || model.ReturnOrder._returnmethod == 2) {
            tvGoAddress.setVisibility(View.GONE);
        }
        // Each row reuses the order-item layout. It hides price and count, sets the page
        // background and adds a 6dp bottom margin, which dip2px turns into pixels.
        adapter = new CommonAdapter<ReturnDetailModel>(this, R.layout.recycleitem_orderitem, dataList) {
            @Override
            protected void convert(ViewHolder holder, ReturnDetailModel model, int pos) {
                RelativeLayout rl_item = holder.getView(R.id.rl_item);
                rl_item.setBackgroundColor(getResources().getColor(R.color.bg_activity));
                // The cast expects the row root to sit directly in the RecyclerView, so its layout
                // params are RecyclerView.LayoutParams.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl_item.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, LD_SystemUtils.dip2px(ReturnDetailActivity.this, 6));
                rl_item.setLayoutParams(layoutParams);
                holder.getView(R.id.orderitem_proPrice).setVisibility(View.GONE);
                holder.getView(R.id.orderitem_proCount).setVisibility(View.GONE);
                ImageView proImage = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayImage(ReturnDetailActivity.this, model._picpath, proImage, false, 3);
                // Rows show only the image, the product name and the SKU name of each detail
                // entry.
                holder.setText(R.id.orderitem_proName, model._productname);
                holder.setText(R.id.orderitem_proMessage, model._skuname);
            }
        };
        recyclerPro.setAdapter(adapter);
        recyclerPro.setLayoutManager(new LinearLayoutManager(this));
        llKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeFuUtil.openKeFu(ReturnDetailActivity.this, null);
            }
        });

    }

    @Override
    protected void onBackClick() {
        // The base handler runs first, then finish closes the page.
        super.onBackClick();
        finish();
    }
}
