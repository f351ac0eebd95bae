/*
 * Bottom-sheet SKU picker for a ProductDetailModel. It copies the SKU list into a three-column
 * grid and keeps the selected index and the quantity in fields that refresh() renders into the
 * price, stock, selection and count views. A SKU tap goes through select(), which clamps the
 * quantity and reports the choice with isOk false. The sure button goes through confirm(), which
 * checks stock, dismisses and reports with isOk true. showAtLocation caps the height below the
 * title bar and dims the window; the dismiss listener restores it.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.briterel.heshanghui.model.SkuListModel;
import com.melneno.seaage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格选择 (从底部弹出): 选规格、调数量 (1 到该规格库存), 点确定后把选择交给
 * {@link OnSkuSelectListener#SkuSelect} (isOk 为 true) 并关闭. 每次换规格也会以 isOk 为 false
 * 回调一次, 让详情页先显示所选规格与价格. 确定按钮的文字随 {@link #setType(int)}:
 * 2 加入购物车, 3 立即购买, 其它 确定. 弹窗不高过标题栏以下的区域; 显示时所在窗口变暗.
 */
public class ProductSkuPopupWindow extends PopupWindow {
    private final Activity activity;
    private final Window window;
    private final View titlebar;
    private final View contentView;
    private final ImageView img;
    /**
     * Own copy of the SKUs; a null _skulist leaves it empty, so the grid shows nothing and
     * confirm() always asks for a SKU.
     */
    private final List<SkuListModel> skus = new ArrayList<>();
    private final TextView priceTv;
    private final TextView stockTv;
    private final TextView selectedTv;
    private final TextView countTv;
    private final TextView sureTv;
    private final CommonAdapter<SkuListModel> adapter;
    private OnSkuSelectListener onSkuSelectListener;
    /**
     * -1 means no SKU is chosen; otherwise it is an index into skus.
     */
    private int selected = -1;
    /**
     * Quantity, kept at 1 or more by the minus button and by the clamp in select().
     */
    private int count = 1;

    public ProductSkuPopupWindow(Activity activity, Window window, ProductDetailModel model, View titlebar) {
        super(activity);
        this.activity = activity;
        this.window = window;
        this.titlebar = titlebar;
        if (model._skulist != null) {
            skus.addAll(model._skulist);
        }
        contentView = activity.getLayoutInflater().inflate(R.layout.popup_product_sku, null);
        img = contentView.findViewById(R.id.sku_img);
        priceTv = contentView.findViewById(R.id.sku_price);
        stockTv = contentView.findViewById(R.id.sku_stock);
        selectedTv = contentView.findViewById(R.id.sku_selected);
        countTv = contentView.findViewById(R.id.sku_count);
        sureTv = contentView.findViewById(R.id.sku_sure);
        // Starts with the product's first picture; select() replaces it only when the chosen SKU
        // has its own picture.
        if (model._productpic != null && !model._productpic.isEmpty()) {
            GlideImageLoader.getInstance().displayRoundImage(activity, model._productpic.get(0)._picpath, 4, img);
        }
        // Product-level price shown until a SKU is selected; refresh() leaves this text alone
        // while nothing is selected.
        priceTv.setText("￥" + HCouponPopupWindow.money(model._price));

        RecyclerView recycler = contentView.findViewById(R.id.sku_recycler);
        recycler.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new CommonAdapter<SkuListModel>(activity, R.layout.item_sku, skus) {
            @Override
            protected void convert(ViewHolder holder, SkuListModel sku, int position) {
                TextView name = holder.getView(R.id.item_sku_name);
                name.setText(sku._skuname);
                // The selected cell is highlighted; the others use grey text when out of stock,
                // yet they stay tappable, and confirm() rejects them.
                if (position == selected) {
                    name.setBackgroundColor(0xFFE53935);
                    name.setTextColor(0xFFFFFFFF);
                } else {
                    name.setBackgroundColor(0xFFF2F2F2);
                    name.setTextColor(sku._qty > 0 ? 0xFF333333 : 0xFFBBBBBB);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guards against a stale or NO_POSITION index before the list is read.
                if (position >= 0 && position < skus.size()) {
                    select(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setAdapter(adapter);

        contentView.findViewById(R.id.sku_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below 1.
                if (count > 1) {
                    count--;
                    refresh();
                }
            }
        });
        contentView.findViewById(R.id.sku_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap applies only when a SKU is selected: with qty 3 and count 3 the tap
                // shows a toast, while with nothing selected count can grow freely until select()
                // or confirm() checks it.
                if (selected >= 0 && count >= skus.get(selected)._qty) {
                    Toast.makeText(ProductSkuPopupWindow.this.activity, "库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }
                count++;
                refresh();
            }
        });
        contentView.findViewById(R.id.sku_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popupwindow_bottom);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupDim.dim(ProductSkuPopupWindow.this.window, false);
            }
        });
        // A single SKU is preselected without calling select(), so no listener callback fires and
        // the image is not switched to the SKU's picture.
        if (skus.size() == 1) {
            selected = 0;
        }
        refresh();
    }

    public void setOnSkuSelectListener(OnSkuSelectListener onSkuSelectListener) {
        this.onSkuSelectListener = onSkuSelectListener;
    }

    /**
     * 设置确定按钮的用途: 2 加入购物车, 3 立即购买, 其它 (如 1 选规格) 确定.
     */
    public void setType(int type) {
        if (type == 2) {
            sureTv.setText("加入购物车");
        } else if (type == 3) {
            sureTv.setText("立即购买");
        } else {
            sureTv.setText("确定");
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The space below the title bar is the root view's height minus the title bar's bottom,
        // e.g. 1920 - 200 = 1720 px; a null title bar gives 0 and skips the cap.
        int available = titlebar == null ? 0 : titlebar.getRootView().getHeight() - titlebar.getBottom();
        if (available > 0) {
            // Measured with the root's exact width and unbounded height to get the sheet's natural
            // height; if that is 1800 against 1720 available, the popup is fixed at 1720,
            // otherwise it wraps its content.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(titlebar.getRootView().getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            setHeight(contentView.getMeasuredHeight() > available ? available : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.showAtLocation(parent, gravity, x, y);
        // Dims after the popup is shown; only this overload dims, while the dismiss listener
        // restores on every dismissal.
        PopupDim.dim(window, true);
    }

    private void select(int position) {
        selected = position;
        SkuListModel sku = skus.get(position);
        if (sku._picpath != null && !sku._picpath.isEmpty()) {
            GlideImageLoader.getInstance().displayRoundImage(activity, sku._picpath, 4, img);
        }
        // Quantity is clamped to the new SKU's stock: count 5 with qty 2 becomes 2, and with qty 0
        // it becomes 1, so the counter never shows 0.
        if (count > sku._qty) {
            count = Math.max(1, sku._qty);
        }
        refresh();
        // Reports the provisional choice with isOk false so the caller can show it while the popup
        // stays open.
        if (onSkuSelectListener != null) {
            onSkuSelectListener.SkuSelect(sku._skuid, count, content(sku), sku._qty, false,
                    sku._price, sku._oprice, sku._vipprice);
        }
    }

    private String content(SkuListModel sku) {
        // E.g. "Red" with count 2 gives "Red  2件"; the same text is shown in the popup and passed
        // to the callback.
        return sku._skuname + "  " + count + "件";
    }

    private void refresh() {
        countTv.setText(String.valueOf(count));
        if (selected >= 0) {
            SkuListModel sku = skus.get(selected);
            priceTv.setText("￥" + HCouponPopupWindow.money(sku._price));
            stockTv.setText("库存" + sku._qty + "件");
            selectedTv.setText("已选：" + content(sku));
        } else {
            stockTv.setText("");
            selectedTv.setText("请选择规格");
        }
        // Redraws every cell so the highlight follows selected.
        adapter.notifyDataSetChanged();
    }

    private void confirm() {
        if (selected < 0) {
            Toast.makeText(activity, "请选择规格", Toast.LENGTH_SHORT).show();
            return;
        }
        SkuListModel sku = skus.get(selected);
        // Rejects out-of-stock SKUs and any quantity above stock, which can happen when plus was
        // pressed before a SKU was selected.
        if (sku._qty <= 0 || count > sku._qty) {
            Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismisses before the callback, so the caller sees the popup already closed and the
        // window undimmed.
        dismiss();
        if (onSkuSelectListener != null) {
            onSkuSelectListener.SkuSelect(sku._skuid, count, content(sku), sku._qty, true,
                    sku._price, sku._oprice, sku._vipprice);
        }
    }

    /**
     * 规格选择回调: 规格 id, 数量, 选择说明, 该规格库存, 是否点了确定, 价格, 原价, 会员价.
     */
    public interface OnSkuSelectListener {
        void SkuSelect(String skuId, int count, String content, int qty, boolean isOk, float price, float oprice, float vprice);
    }
}
