/*
 * Looks up the order list screen's views in the inflated layout, stores them in the matching
 * OrderFragment fields, and clears those fields again on unbind. The constructor lets the base
 * binder bind its own views first. unbind clears this class's fields before calling
 * super.unbind(), so the base class's fields are released last.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Holds the bound fragment until unbind; set back to null there, which is how a repeated
     * unbind is detected.
     */
    private OrderFragment target;

    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        super(target, source);

        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // a layout change fails at bind time rather than later.
        target.orderlistList = Utils.findRequiredViewAsType(source, R.id.orderlist_list, "field 'orderlistList'", LD_EmptyRecycleView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.likeview = Utils.findRequiredViewAsType(source, R.id.likeview, "field 'likeview'", LinearLayout.class);
        target.shocartSuggestView = Utils.findRequiredViewAsType(source, R.id.shocartSuggestView, "field 'shocartSuggestView'", NestedScrollView.class);
        target.recyclerSuggestion = Utils.findRequiredViewAsType(source, R.id.shocartsuggest_recycle, "field 'recyclerSuggestion'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderlistList = null;
        target.emptyImage = null;
        target.emptyTitle = null;
        target.emptyview = null;
        target.refreshLayout = null;
        target.likeview = null;
        target.shocartSuggestView = null;
        target.recyclerSuggestion = null;

        // Runs after this class's fields are nulled so the base binder clears its own fields last.
        super.unbind();
    }
}
