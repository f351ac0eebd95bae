/*
 * Binds ProductFragment's annotated fields to views in the inflated layout and wires the spec row
 * and the "go all" view to the fragment's onViewClicked. The two clickable views are kept in
 * fields so unbind can detach their listeners. This binder implements Unbinder directly and has no
 * base binder to call.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.daimajia.slider.library.SliderLayout;
import com.briterel.heshanghui.view.McoyScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private ProductFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View productLlNormsView;
    private View productGoAllView;

    public ProductFragment_ViewBinding(final ProductFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not the given type, so layout mismatches
        // surface when binding.
        target.productSlider = Utils.findRequiredViewAsType(source, R.id.product_slider, "field 'productSlider'", SliderLayout.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
        View view;
        // The view is fetched as a plain View first so the same reference can carry both the typed
        // field and the click listener. The error text names both the field and the method that
        // depend on it.
        view = Utils.findRequiredView(source, R.id.product_ll_norms, "field 'productLlNorms' and method 'onViewClicked'");
        target.productLlNorms = Utils.castView(view, R.id.product_ll_norms, "field 'productLlNorms'", LinearLayout.class);
        productLlNormsView = view;
        // The debouncing listener suppresses rapid repeat taps, so one burst of taps triggers a
        // single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the tapped view on so onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        target.productNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.product_goAll, "field 'productGoAll' and method 'onViewClicked'");
        target.productGoAll = Utils.castView(view, R.id.product_goAll, "field 'productGoAll'", TextView.class);
        productGoAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.productHead = Utils.findRequiredViewAsType(source, R.id.product_head, "field 'productHead'", CircleImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.productContext = Utils.findRequiredViewAsType(source, R.id.product_context, "field 'productContext'", TextView.class);
        target.productTvNorms = Utils.findRequiredViewAsType(source, R.id.product_tv_norms, "field 'productTvNorms'", TextView.class);
        target.productLlEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_evaluate, "field 'productLlEvaluate'", LinearLayout.class);
        target.productLlNoEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_Noevaluate, "field 'productLlNoEvaluate'", LinearLayout.class);
        // This id comes from the com.gxz library's R class, not the app's, so the layout must use
        // that library's id.
        target.scrollView = Utils.findRequiredViewAsType(source, com.gxz.R.id.scrollView, "field 'scrollView'", McoyScrollView.class);
        target.seckillView = Utils.findRequiredViewAsType(source, R.id.productdetail_seckillview, "field 'seckillView'", LinearLayout.class);
        target.seckillTimeNotice = Utils.findRequiredViewAsType(source, R.id.seckilltimeNotice, "field 'seckillTimeNotice'", TextView.class);
        target.homeMiaoshaHour = Utils.findRequiredViewAsType(source, R.id.home_miaoshaHour, "field 'homeMiaoshaHour'", TextView.class);
        target.homeMiaoshaMinite = Utils.findRequiredViewAsType(source, R.id.home_miaoshaMinite, "field 'homeMiaoshaMinite'", TextView.class);
        target.homeMiaoshaSecond = Utils.findRequiredViewAsType(source, R.id.home_miaoshaSecond, "field 'homeMiaoshaSecond'", TextView.class);
        target.productSale = Utils.findRequiredViewAsType(source, R.id.product_sale, "field 'productSale'", TextView.class);
        target.productCommission = Utils.findRequiredViewAsType(source, R.id.product_commission, "field 'productCommission'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast.
        this.target = null;

        target.productSlider = null;
        target.productTitle = null;
        target.productPrice = null;
        target.productLlNorms = null;
        target.productNum = null;
        target.productGoAll = null;
        target.productHead = null;
        target.productName = null;
        target.productContext = null;
        target.productTvNorms = null;
        target.productLlEvaluate = null;
        target.productLlNoEvaluate = null;
        target.scrollView = null;
        target.seckillView = null;
        target.seckillTimeNotice = null;
        target.homeMiaoshaHour = null;
        target.homeMiaoshaMinite = null;
        target.homeMiaoshaSecond = null;
        target.productSale = null;
        target.productCommission = null;

        // The anonymous listeners hold the fragment, so removing them releases it from the views.
        productLlNormsView.setOnClickListener(null);
        productLlNormsView = null;
        productGoAllView.setOnClickListener(null);
        productGoAllView = null;
    }
}
