/*
 * Shows the refunds of one order. initView reads the order ID from the launching intent, builds a
 * two-level list, then fetches the refund records from the RETURNORDERLIST endpoint. Each outer
 * row is one refund record and holds its own inner RecyclerView of returned products with a status
 * line. Tapping any product opens the detail screen for the whole record. Fetched records replace
 * the contents of dataList in place, so the outer adapter keeps pointing at the same list, and a
 * ReturnListRefreshEvent runs the same fetch again.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.ReturnListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.ReturnDetailModel;
import com.briterel.heshanghui.model.ReturnOrderListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * description：退款列表
 */
public class ReturnListActivity extends BaseTitleActivity {


    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    private String orderID;//订单号
    CommonAdapter<ReturnOrderListModel> adapter;
    List<ReturnOrderListModel> dataList = new ArrayList<>();


    @Override
    protected void initView() {
        mTvTitle.setText("退款列表");
        // The ID comes from the "orderID" extra and stays null if the extra is absent.
        orderID = getIntent().getStringExtra("orderID");
        // The adapter must exist before requestData runs, because the success callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        requestData();
    }

    private void initAdapter() {
        // The outer adapter is backed by dataList itself, so clearing and refilling that list and
        // then notifying is enough to redraw every row.
        adapter = new CommonAdapter<ReturnOrderListModel>(this, R.layout.recycleritem_return, dataList) {
            @Override
            protected void convert(ViewHolder holder, final ReturnOrderListModel model, int position) {
                holder.setText(R.id.return_id, "退款编号：" + model.ReturnOrder._returnno);
                RecyclerView recyclerView = holder.getView(R.id.recycler_product);
                // A new inner adapter over this record's ReturnDetail list is created on every
                // bind. That way a recycled outer row always shows the products of the record it
                // currently holds.
                CommonAdapter<ReturnDetailModel> adapter = new CommonAdapter<ReturnDetailModel>(ReturnListActivity.this, R.layout.recycleritem_return_product, model.ReturnDetail) {
                    @Override
                    protected void convert(ViewHolder holder, ReturnDetailModel detailModel, int position) {
                        ImageView imageView = holder.getView(R.id.product_img);
                        // The two trailing arguments are passed on to the image loader unchanged.
                        GlideImageLoader.getInstance().displayImage(ReturnListActivity.this, detailModel._picpath, imageView, true, 3);
                        holder.setText(R.id.product_context, detailModel._productname);
                        // Every product row shows the application time of its parent record, not a
                        // time of its own.
                        holder.setText(R.id.product_skuname, "申请时间：" + model.ReturnOrder._createdatevalue);
                        // The status text depends on _returnstatus and on _returnmethod. For
                        // statuses -1, 1 and 2, methods 1 and 2 get the refund-only wording and
                        // any other method gets the return-and-refund wording. For example, status
                        // 1 with method 3 shows that the merchant agreed to return and refund.
                        // Status 0 has one wording for every method, and status values outside -1
                        // to 2 set no text.
                        switch (model.ReturnOrder._returnstatus) {
                            case -1:
                                if (model.ReturnOrder._returnmethod != 1 && model.ReturnOrder._returnmethod != 2) {
                                    holder.setText(R.id.product_status, "拒绝退货退款");
                                } else {
                                    holder.setText(R.id.product_status, "拒绝退款");
                                }
                                break;
                            case 0:
                                holder.setText(R.id.product_status, "请等待商家审核");
                                break;
                            case 1:
                                if (model.ReturnOrder._returnmethod != 1 && model.ReturnOrder._returnmethod != 2) {
                                    holder.setText(R.id.product_status, "商家已同意退货退款");
                                } else {
                                    holder.setText(R.id.product_status, "商家已同意退款");
                                }
                                break;
                            case 2:
                                if (model.ReturnOrder._returnmethod != 1 && model.ReturnOrder._returnmethod != 2) {
                                    holder.setText(R.id.product_status, "退货退款成功");
                                } else {
                                    holder.setText(R.id.product_status, "退款成功");
                                }
                                break;
                        }
                    }
                };
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The tapped product's position is not used; the whole refund record is
                        // handed to the detail screen.
                        ReturnDetailActivity.startToMe(ReturnListActivity.this, model);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                recyclerView.setAdapter(adapter);
                // Each inner list gets its own vertical LinearLayoutManager, created again on
                // every bind along with its adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(ReturnListActivity.this));
            }
        };
        recycler.setEmptyView(emptyview);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Shows the progress dialog, adds OrderID to the inherited params map and queries the list.
     * Every callback dismisses the dialog before doing anything else.
     */
    private void requestData() {
        dialogShow();
        NewNetRequest<ReturnOrderListModel> mNewNetRequest = new NewNetRequest<>();
        params.put("OrderID", orderID);
        mNewNetRequest.queryList(NEWURLAPI.RETURNORDERLIST, ReturnOrderListModel.class, params, new NewNetRequest.OnQueryListListener<ReturnOrderListModel>() {
            @Override
            public void success(List<ReturnOrderListModel> list) {
                dialogDismiss();
                // A null list leaves the previous records on screen, while an empty list clears
                // them and leaves the empty state.
                if (list != null) {
                    dataList.clear();
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                // A login response sends the user to the login screen and closes this one.
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                // On failure only the message is shown; the current rows stay as they were.
                displayMessage(msg);
            }
        });

    }

    @Override
    public void event(BaseEvent event) {
        // Base handling runs first. Only a refresh event refetches, and it reuses the order ID
        // read in initView.
        super.event(event);
        if (event instanceof ReturnListRefreshEvent) {
            requestData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_list;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
