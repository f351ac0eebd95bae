/*
 * Binds EvaluateFragment's empty view, list and refresh layout by id, and clears them again in
 * unbind. It implements Unbinder directly instead of extending a base binding, so only these three
 * fields are bound and released. A lookup throws if an id is missing or has another view type.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluateFragment_ViewBinding implements Unbinder {
    private EvaluateFragment target;

    public EvaluateFragment_ViewBinding(EvaluateFragment target, View source) {
        this.target = target;

        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EvaluateFragment target = this.target;
        // Running unbind a second time throws, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyview = null;
        target.recycler = null;
        target.refreshLayout = null;
    }
}
