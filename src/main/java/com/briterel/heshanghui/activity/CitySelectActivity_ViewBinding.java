/*
 * Looks up CitySelectActivity's list, its empty-state image, empty-state title and empty
 * container, and stores them in the activity's fields before initView uses them. unbind clears
 * them again, and the base binding handles the title bar views.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

/**
 * Binds CitySelectActivity's views.
 */
public class CitySelectActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private CitySelectActivity target;

    public CitySelectActivity_ViewBinding(CitySelectActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the id is missing or the view is of another type.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CitySelectActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.emptyImage = null;
        target.emptyTitle = null;
        target.emptyview = null;

        // The base clears its own fields after these.
        super.unbind();
    }
}
