/*
 * Specialises MultiItemTypeAdapter for lists where every row uses one layout. getItemLayoutId()
 * ignores the view type and returns the constructor's id, so subclasses only supply convert().
 */
package com.briterel.heshanghui.adapter;

import android.content.Context;

import java.util.List;

/**
 * 单一布局的列表适配器: 子类只实现 {@link #convert(ViewHolder, Object, int)}.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);
}
