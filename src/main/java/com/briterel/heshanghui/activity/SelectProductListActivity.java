/*
 * Lets the user pick which products of an order to return and how many of each. The launching
 * intent carries the order lines, the order ID, a return method and an express amount. Lines are
 * toggled by tapping a row or all at once, and counts change with plus and minus buttons bounded
 * by what can still be returned. Selection and counts are stored on the OrderDetailModel objects
 * in dataList. Confirming forwards the selected objects to the service-type screen when the return
 * method is 0, or straight to the apply screen otherwise, then closes.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择退货的商品列表
 */
public class SelectProductListActivity extends BaseTitleActivity {

    @BindView(R.id.tv_selectAll)
    TextView tvSelectAll;//全选
    @BindView(R.id.tv_sure)
    TextView tvSure;//确定

    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    CommonAdapter<OrderDetailModel> adapter;
    List<OrderDetailModel> dataList = new ArrayList<>();
    private boolean isSelectAll = false;
    private String orderID;
    private float _expressamount;

    @Override
    protected void initView() {
        mTvTitle.setText("选择商品列表");

        /**
         * 传入的商品列表
         */
        if (null == getIntent().getSerializableExtra("list")) {
            // Without a list extra nothing else is set up: orderID, _expressamount, the adapter
            // and the recycler all stay unset.
            return;
        }
        // The models from the intent are added to dataList. The isSelect and selectCount values
        // later written on them are what the next screen receives.
        dataList.addAll((List<OrderDetailModel>) getIntent().getSerializableExtra("list"));
        orderID = getIntent().getStringExtra("orderID");
        // Defaults to 0 when the extra is absent.
        _expressamount = getIntent().getFloatExtra("_expressamount", 0);

        adapter = new CommonAdapter<OrderDetailModel>(this, R.layout.recycler_select_product, dataList) {
            @Override
            protected void convert(ViewHolder holder, final OrderDetailModel model, final int position) {
                ImageView ivSelect = holder.getView(R.id.iv_select);
                // The checkbox image is taken from isSelect on the model, so a toggle survives row
                // recycling.
                if (model.isSelect) {
                    ivSelect.setImageDrawable(getResources().getDrawable(R.mipmap.cb_s));
                } else {
                    ivSelect.setImageDrawable(getResources().getDrawable(R.mipmap.cb_n));
                }
                holder.setText(R.id.tv_all_count, "X" + model._qty);
                ImageView proImage = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayRoundImage(SelectProductListActivity.this, model._productpic, 4, proImage);
                holder.setText(R.id.orderitem_proName, model._productname);
                holder.setText(R.id.orderitem_proMessage, model._skuname);
                // The price is shown with two decimals; for example, 12.5 becomes ￥12.50.
                holder.setText(R.id.orderitem_proPrice, String.format("￥%.2f", model._price));

                //退货统计的个数


                final TextView tvCount = holder.getView(R.id.tv_count);
                // The shown count is the model's selectCount; both buttons read it back from this
                // TextView rather than from the model.
                tvCount.setText(model.selectCount + "");
                holder.getView(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Decreases only when the shown text is an integer above 1, so this button
                        // never takes the count below 1.
                        if (SomeUtil.isInteger(tvCount.getText().toString().trim())) {
                            if (Integer.parseInt(tvCount.getText().toString().trim()) > 1) {
                                dataList.get(position).selectCount = dataList.get(position).selectCount - 1;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SomeUtil.isInteger(tvCount.getText().toString().trim())) {
                            // The upper bound is the bought quantity minus the quantity already
                            // returned, both parsed from strings. For example, _qty "5" and
                            // _returnqty "2" allow up to 3; a tap at 3 shows the limit message
                            // instead of adding one.
                            if (Integer.parseInt(tvCount.getText().toString().trim()) < Integer.parseInt(model._qty) - Integer.parseInt(model._returnqty)) {
                                dataList.get(position).selectCount = dataList.get(position).selectCount + 1;
                                adapter.notifyDataSetChanged();
                            } else {
                                displayMessage("不能超过购买的个数");
                            }
                        }
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a row flips its selection, then recomputes the select-all state, so
                // unticking one row also clears select-all.
                dataList.get(position).isSelect = !dataList.get(position).isSelect;
                adapter.notifyDataSetChanged();
                checkSelectAll();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setEmptyView(emptyview);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * 检测全选
     */
    private void checkSelectAll() {
        // Starts as true and turns false at the first unselected item, so an empty list counts as
        // all selected.
        isSelectAll = true;
        for (int i = 0; i < dataList.size(); i++) {
            if (!dataList.get(i).isSelect) {
                isSelectAll = false;
                break;
            }
        }
        // The selected state of tvSelectAll is later passed to ApplyReturnActivity as the
        // all-selected flag.
        if (isSelectAll) {
            tvSelectAll.setSelected(true);
        } else {
            tvSelectAll.setSelected(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_product_list;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @OnClick({R.id.tv_sure, R.id.tv_selectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Gathers the ticked models in list order; their selectCount values travel with
                // them.
                List<OrderDetailModel> listSelect = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSelect) {
                        listSelect.add(dataList.get(i));
                    }
                }

                // Confirming with nothing ticked only shows a prompt and stays on this screen.
                if (listSelect.size() == 0) {
                    displayMessage("请选择需要退款的商品");
                    return;
                }

                /**
                 * returnMethod 为 0 时跳转到选择服务类型界面
                 */
                if (getIntent().getIntExtra("returnMethod", 0) == 0) {
                    // Method 0, which is also the default when the extra is absent, leads to
                    // choosing a service type. In both branches this screen finishes after
                    // starting the next one.
                    SelectServiceTypeActivity.startToMe(this, listSelect, orderID);
                    finish();
                } else {
                    // Any other method skips that step and passes the method, the select-all state
                    // and the express amount on to the apply screen.
                    ApplyReturnActivity.startToMe(this, listSelect, orderID, getIntent().getIntExtra("returnMethod", 0), tvSelectAll.isSelected(), _expressamount);
                    finish();
                }
                break;
            case R.id.tv_selectAll:
                // Select-all toggles on the isSelectAll field, not on the view. If everything was
                // selected it clears every row; otherwise it selects every row.
                if (isSelectAll) {
                    isSelectAll = false;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isSelect = false;
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setSelected(false);
                } else {
                    isSelectAll = true;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isSelect = true;
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setSelected(true);
                }
                break;
        }
    }

    /**
     * The list is cast to Serializable, so it must be a serializable List such as ArrayList, or
     * the cast throws ClassCastException.
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String orderID, int returnMethod, float expressamount) {
        Intent intent = new Intent(context, SelectProductListActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("orderID", orderID);
        intent.putExtra("returnMethod", returnMethod);
        intent.putExtra("_expressamount", expressamount);
        context.startActivity(intent);
    }
}
