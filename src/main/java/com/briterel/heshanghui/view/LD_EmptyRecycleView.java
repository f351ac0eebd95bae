/*
 * Keeps a RecyclerView and a separate empty-state view mutually exclusive. Whenever the adapter is
 * replaced, its data changes, or an empty view is assigned, checkIfEmpty() shows exactly one of
 * the two. Visibility is managed only after setEmptyView has been given a non-null view.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表为空时显示指定的空视图 (并隐藏列表), 有数据时显示列表、隐藏空视图.
 * 适配器的任何数据变化都会重新判断.
 */
public class LD_EmptyRecycleView extends RecyclerView {
    private View mEmptyView;

    /**
     * One observer instance is shared across adapters, so setAdapter can unregister it from the
     * old adapter before registering it with the new one.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public LD_EmptyRecycleView(@NonNull Context context) {
        super(context);
    }

    public LD_EmptyRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LD_EmptyRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter<?> old = getAdapter();
        // Without unregistering, changes in a replaced adapter would still toggle this view's
        // visibility.
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        checkIfEmpty();
    }

    /**
     * 指定列表为空时显示的视图.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (mEmptyView == null) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        // A null adapter counts as empty, so clearing the adapter shows the empty view.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        // The list is set GONE rather than INVISIBLE while empty, so it takes no layout space.
        setVisibility(empty ? GONE : VISIBLE);
    }
}
