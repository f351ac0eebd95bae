/*
 * Connects EvaluateListActivity's empty view, list and refresh layout to views in its layout, and
 * clears them on unbind.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluateListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {

    private EvaluateListActivity target;

    public EvaluateListActivity_ViewBinding( EvaluateListActivity target){
        // When only the activity is given, views are looked up from its window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EvaluateListActivity_ViewBinding( EvaluateListActivity target, View source){
        super(target, source);
        this.target = target;
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind(){
        // Calling unbind twice throws, since the first call nulls target. The base class bindings
        // are cleared last.
        EvaluateListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.emptyview = null;
        target.recycler = null;
        target.refreshLayout = null;
        super.unbind();
    }
}
