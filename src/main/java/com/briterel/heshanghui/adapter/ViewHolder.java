/*
 * Row holder that keeps the row's root view and caches child views looked up by id, so repeated
 * bindings skip findViewById(). setText() returns the holder so calls can be chained.
 */
package com.briterel.heshanghui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 RecyclerView 条目 Holder: 缓存条目里按 id 查到的控件.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    /**
     * 按布局 id 填充一个条目并包成 Holder.
     */
    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * 按 id 取条目里的控件 (查过一次后缓存).
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A stored null cannot be told apart from a missing key, so an id not found in the row is
        // searched again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 条目的根控件.
     */
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 给 id 对应的 TextView 设置文字.
     */
    public ViewHolder setText(int viewId, String text) {
        // The generic cast takes its type from the assignment, so an id naming something other
        // than a TextView throws ClassCastException here.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
