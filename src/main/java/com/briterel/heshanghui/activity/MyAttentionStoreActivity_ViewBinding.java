/*
 * Binds MyAttentionStoreActivity's view fields by id and clears them again, layered on top of the
 * base title-bar bindings.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @des 我关注的店铺界面ViewBinding
 */

public class MyAttentionStoreActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MyAttentionStoreActivity target;

    @UiThread
    public MyAttentionStoreActivity_ViewBinding(MyAttentionStoreActivity target) {
        // When no root is given, views are looked up from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAttentionStoreActivity_ViewBinding(MyAttentionStoreActivity target, View source) {
        // The base class binds its own fields first. Each findRequiredViewAsType then fails,
        // naming the field, if its id is missing or has the wrong type.
        super(target, source);

        this.target = target;

        target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
        target.attentionRecycler = Utils.findRequiredViewAsType(source, R.id.attention_recycler, "field 'attentionRecycler'", LD_EmptyRecycleView.class);
        target.attentionSmartRefresh = Utils.findRequiredViewAsType(source, R.id.attention_smartRefresh, "field 'attentionSmartRefresh'", SmartRefreshLayout.class);
        target.attentionTvCount = Utils.findRequiredViewAsType(source, R.id.attention_tv_count, "field 'attentionTvCount'", TextView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyAttentionStoreActivity target = this.target;
        // Target is cleared before the fields are, so a second unbind call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarImgKefu = null;
        target.attentionRecycler = null;
        target.attentionSmartRefresh = null;
        target.attentionTvCount = null;
        target.emptyview = null;

        // Base fields are released last, after this class's own fields.
        super.unbind();
    }
}
