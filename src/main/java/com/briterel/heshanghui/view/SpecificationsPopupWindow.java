/*
 * Bottom sheet that lists a product's specification parameters in a RecyclerView, one row per
 * ProParam showing its name and value. The finish button or an outside tap closes it. The list is
 * copied from the model once at construction, so entries added to or removed from the model's list
 * later do not appear. Dimming works as in the other popups: on in showAtLocation, off in the
 * dismiss listener. The sheet also uses the popupwindow_bottom animation style.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.melneno.seaage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品参数 (从底部弹出): 逐行列出商品的规格参数 (参数名: 参数值), 点 "完成" 关闭;
 * 显示时所在窗口变暗.
 */
public class SpecificationsPopupWindow extends PopupWindow {
    private final Activity activity;

    public SpecificationsPopupWindow(Activity activity, ProductDetailModel model) {
        super(activity);
        this.activity = activity;
        View view = activity.getLayoutInflater().inflate(R.layout.popup_specifications, null);
        // A null parameter list becomes an empty list, so the adapter always gets a non-null list
        // and the sheet simply shows no rows.
        List<ProductDetailModel.ProParam> params = new ArrayList<>();
        if (model._proparams != null) {
            params.addAll(model._proparams);
        }
        RecyclerView recycler = view.findViewById(R.id.spec_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // convert fills each row from its parameter and ignores the position; row order is the
        // model's list order.
        recycler.setAdapter(new CommonAdapter<ProductDetailModel.ProParam>(activity, R.layout.item_specification, params) {
            @Override
            protected void convert(ViewHolder holder, ProductDetailModel.ProParam param, int position) {
                holder.setText(R.id.item_spec_name, param._paramname);
                holder.setText(R.id.item_spec_value, param._paramvalue);
            }
        });
        view.findViewById(R.id.spec_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popupwindow_bottom);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undims the activity's window on every dismiss, matching the dim applied when the
                // sheet is shown.
                PopupDim.dim(SpecificationsPopupWindow.this.activity.getWindow(), false);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims after the popup is shown, as in the share sheet.
        PopupDim.dim(activity.getWindow(), true);
    }
}
