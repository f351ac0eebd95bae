/*
 * Full-screen filter panel for a product list: stock and free-shipping checkboxes, a min/max price
 * pair, and a radio group of stores fetched from BUSINESSLIST for the current keyword. Stores load
 * on construction and again on changeKey, and showStores rebuilds the group while keeping the
 * earlier choice when it is still listed. confirm() validates prices, converts the controls into
 * the codes above, dismisses and calls the listener; reset() only clears the controls and reports
 * nothing.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.BusinessModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.melneno.seaage.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表的筛选面板: 仅看有货, 包邮, 价格区间, 店铺 (按当前搜索关键字向服务器取匹配的店铺;
 * typeID 不参与店铺查询).
 * "确定" 把选择交给 {@link SelectListener#Select} 并关闭, "重置" 恢复为不筛选.
 * 交回的值: businessID 0 为全部店铺; IsStock 1 仅看有货 / 0 全部; isExpress 1 包邮 / 2 全部;
 * 价格 0 为不限; brandId 固定 0 (全部品牌); isFiltered 表示是否有任何一项不是默认值.
 */
public class RulePopupWindow extends PopupWindow {
    /**
     * Only the first page is requested, so at most this many stores are offered for a keyword.
     */
    private static final int STORE_PAGE_SIZE = 20;

    private final Activity activity;
    private String key;
    private final CheckBox cbStock;
    private final CheckBox cbExpress;
    private final EditText edtPriceMin;
    private final EditText edtPriceMax;
    private final RadioGroup rgStore;
    private final RadioButton rbStoreAll;
    private SelectListener selectListener;

    public RulePopupWindow(Activity activity, String key, String typeID) {
        super(activity);
        this.activity = activity;
        // A null keyword becomes empty, so the request always sends a string.
        this.key = key == null ? "" : key;
        View view = activity.getLayoutInflater().inflate(R.layout.popup_rule, null);
        cbStock = view.findViewById(R.id.rule_cb_stock);
        cbExpress = view.findViewById(R.id.rule_cb_express);
        edtPriceMin = view.findViewById(R.id.rule_edt_price_min);
        edtPriceMax = view.findViewById(R.id.rule_edt_price_max);
        rgStore = view.findViewById(R.id.rule_rg_store);
        rbStoreAll = view.findViewById(R.id.rule_rb_store_all);
        // Tag 0 marks the all-stores button; selectedStore reads the tag, so this is what yields
        // businessID 0.
        rbStoreAll.setTag(0);
        view.findViewById(R.id.rule_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.rule_tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        view.findViewById(R.id.rule_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // Starts the store request immediately; until it succeeds, the group holds only what the
        // layout defines.
        loadStores();
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 搜索关键字变了: 按新关键字重新取店铺 (原先选的店铺不在新列表里时回到全部店铺).
     */
    public void changeKey(String key) {
        this.key = key == null ? "" : key;
        loadStores();
    }

    private void loadStores() {
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword", key);
        map.put("pagenum", 1);
        map.put("pagesize", STORE_PAGE_SIZE);
        new NewNetRequest<BusinessModel>().queryList(NEWURLAPI.BUSINESSLIST, BusinessModel.class, map,
                new NewNetRequest.OnQueryListListener<BusinessModel>() {
                    @Override
                    public void success(List<BusinessModel> list) {
                        showStores(list);
                    }

                    // Login and failure responses are ignored, leaving the current store list and
                    // selection unchanged.
                    @Override
                    public void login(String msg) {
                    }

                    @Override
                    public void fail(String msg) {
                    }
                });
    }

    private void showStores(List<BusinessModel> list) {
        // Reads the current choice before the buttons are removed, since removing them loses the
        // checked state.
        int checked = selectedStore();
        rgStore.removeAllViews();
        // The all-stores button is detached with the rest and re-added first so it stays at the
        // top, and it is checked as the default before the loop.
        rgStore.addView(rbStoreAll);
        rgStore.check(rbStoreAll.getId());
        if (list == null) {
            return;
        }
        for (BusinessModel store : list) {
            RadioButton rb = new RadioButton(activity);
            // Generated ids keep the buttons distinct so RadioGroup.check can select one.
            rb.setId(View.generateViewId());
            rb.setText(store._businessname);
            rb.setTextColor(0xFF333333);
            rb.setTag(store._businessid);
            rgStore.addView(rb);
            // Restores an earlier choice: if store 7 was checked and appears again it is
            // re-checked; if not, all-stores stays checked.
            if (store._businessid == checked) {
                rgStore.check(rb.getId());
            }
        }
    }

    private int selectedStore() {
        // With nothing checked the id is -1, findViewById returns null, and the result is 0, the
        // same as all stores.
        View rb = rgStore.findViewById(rgStore.getCheckedRadioButtonId());
        return rb != null && rb.getTag() instanceof Integer ? (Integer) rb.getTag() : 0;
    }

    private void reset() {
        cbStock.setChecked(false);
        cbExpress.setChecked(false);
        edtPriceMin.setText("");
        edtPriceMax.setText("");
        rgStore.check(rbStoreAll.getId());
    }

    /**
     * Empty input means no limit (0); text that is not a number returns -1 so confirm() can reject
     * it.
     */
    private static float price(EditText edt) {
        String text = edt.getText().toString().trim();
        if (text.isEmpty()) {
            return 0;
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void confirm() {
        float priceMin = price(edtPriceMin);
        float priceMax = price(edtPriceMax);
        // Also catches a typed negative price such as -5.
        if (priceMin < 0 || priceMax < 0) {
            Toast.makeText(activity, "请输入正确的价格", Toast.LENGTH_SHORT).show();
            return;
        }
        // A zero maximum means no upper limit, so min 100 with max 0 passes, while min 100 with
        // max 50 is rejected.
        if (priceMax > 0 && priceMin > priceMax) {
            Toast.makeText(activity, "最低价不能高于最高价", Toast.LENGTH_SHORT).show();
            return;
        }
        int businessID = selectedStore();
        int isStock = cbStock.isChecked() ? 1 : 0;
        // Free shipping uses 1 for on and 2 for off, unlike stock, which uses 1 and 0.
        int isExpress = cbExpress.isChecked() ? 1 : 2;
        // True when any value differs from its default; e.g. a minimum price of 10 alone makes it
        // true.
        boolean isFiltered = businessID != 0 || isStock != 0 || isExpress != 2 || priceMin != 0 || priceMax != 0;
        // The panel closes before the listener runs, so the listener sees it dismissed.
        dismiss();
        if (selectListener != null) {
            selectListener.Select(businessID, isStock, isExpress, priceMin, priceMax, isFiltered, 0);
        }
    }

    /**
     * 筛选结果回调.
     */
    public interface SelectListener {
        void Select(int businessID, int IsStock, int isExpress, float priceMin, float priceMax, boolean isFiltered, int brandId);
    }
}
