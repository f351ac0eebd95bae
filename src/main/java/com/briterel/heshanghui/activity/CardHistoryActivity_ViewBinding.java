/*
 * Looks up the three views that CardHistoryActivity uses for its list screen and stores them in
 * its fields, then clears them again on unbind. The base binding handles the title bar views first
 * on bind and last on unbind.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CardHistoryActivity's views.
 */
public class CardHistoryActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private CardHistoryActivity target;

    public CardHistoryActivity_ViewBinding(CardHistoryActivity target) {
        // With no explicit root, the window's decor view is searched, so the whole activity layout
        // is covered.
        this(target, target.getWindow().getDecorView());
    }

    public CardHistoryActivity_ViewBinding(final CardHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout change
        // shows up at bind time.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CardHistoryActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.emptyview = null;
        target.refreshLayout = null;

        // The subclass fields are cleared first, then the base clears its own.
        super.unbind();
    }
}
