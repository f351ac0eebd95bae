/*
 * Connects CategoryFragment's view fields to the views inside its inflated layout, and sends
 * clicks on its three sort radio buttons to the fragment. The constructor first lets the base
 * binding attach the shared fields. It then looks up each view by id and stores it on the
 * fragment. The three sort buttons get debouncing click listeners that all call the same
 * onViewClicked method. unbind undoes this in reverse: it clears the fragment fields, detaches the
 * listeners, and only then releases the base bindings. It may be called only once per binding.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CategoryFragment target;

    /**
     * Kept only so unbind can remove the click listeners; the matching fields on the fragment are
     * already cleared by then.
     */
    private View complexTvSortView;
    private View salesTvSortView;
    private View priceTvSortView;

    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        // Base fields are bound before this class's own fields, so the fragment's base-class views
        // exist first.
        super(target, source);

        this.target = target;

        // If the id is missing from the layout or the view has another type, the lookup throws,
        // and the quoted field name appears in the error message.
        target.primaryClassificationRecycler = Utils.findRequiredViewAsType(source, R.id.primary_classification_recycler, "field 'primaryClassificationRecycler'", RecyclerView.class);
        target.secondaryClassificationRecycler = Utils.findRequiredViewAsType(source, R.id.secondary_classification_recycler, "field 'secondaryClassificationRecycler'", RecyclerView.class);
        target.classificationAdv = Utils.findRequiredViewAsType(source, R.id.classification_adv, "field 'classificationAdv'", ImageView.class);
        target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goodsRecycler'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        View view;
        // Each sort button is looked up once and used three ways: cast into the typed field, kept
        // for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.complex_tv_sort, "field 'complexTvSort' and method 'onViewClicked'");
        target.complexTvSort = Utils.castView(view, R.id.complex_tv_sort, "field 'complexTvSort'", RadioButton.class);
        complexTvSortView = view;
        // All three listeners call the same onViewClicked and pass the clicked view, so the
        // fragment has to tell the buttons apart by that view; the debouncing base class drops a
        // quick repeat click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sales_tv_sort, "field 'salesTvSort' and method 'onViewClicked'");
        target.salesTvSort = Utils.castView(view, R.id.sales_tv_sort, "field 'salesTvSort'", RadioButton.class);
        salesTvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.price_tv_sort, "field 'priceTvSort' and method 'onViewClicked'");
        target.priceTvSort = Utils.castView(view, R.id.price_tv_sort, "field 'priceTvSort'", RadioButton.class);
        priceTvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.successView = Utils.findRequiredViewAsType(source, R.id.successView, "field 'successView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so a second unbind call sees
        // null and throws instead of clearing things twice.
        CategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.primaryClassificationRecycler = null;
        target.secondaryClassificationRecycler = null;
        target.classificationAdv = null;
        target.goodsRecycler = null;
        target.smartRefresh = null;
        target.emptyview = null;
        target.coordinator = null;
        target.complexTvSort = null;
        target.salesTvSort = null;
        target.priceTvSort = null;
        target.successView = null;

        // Detaching the listeners drops the anonymous listeners, which are the last thing still
        // pointing at the fragment.
        complexTvSortView.setOnClickListener(null);
        complexTvSortView = null;
        salesTvSortView.setOnClickListener(null);
        salesTvSortView = null;
        priceTvSortView.setOnClickListener(null);
        priceTvSortView = null;

        // The base bindings are released last, after this subclass has cleared its own fields.
        super.unbind();
    }
}
