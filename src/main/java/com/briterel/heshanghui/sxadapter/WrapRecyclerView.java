/*
 * Puts header views ahead of the caller's adapter by wrapping both in a ConcatAdapter.
 * addHeaderView appends a view and notifies an insert, so headers added after setAdapter also
 * appear.
 */
package com.briterel.heshanghui.sxadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的 RecyclerView: 头部排在数据条目之前 (位置 0 起), 设置的适配器放在头部之后.
 * 头部可在 setAdapter 之前或之后加入.
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Created once and reused in every ConcatAdapter this view builds, so headers survive a change
     * of adapter.
     */
    private final HeaderAdapter mHeaderAdapter = new HeaderAdapter();

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        super.setAdapter(new ConcatAdapter(mHeaderAdapter, adapter));
    }

    /**
     * 在已有头部之后再加一个头部.
     */
    public void addHeaderView(View view) {
        mHeaderAdapter.headers.add(view);
        // Reports only the new last position; for example, a third header is inserted at position
        // 2.
        mHeaderAdapter.notifyItemInserted(mHeaderAdapter.headers.size() - 1);
    }

    /**
     * 头部控件的适配器, 每个头部一种条目类型.
     */
    private static class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<View> headers = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // Each header gets its own view type equal to its index, so onCreateViewHolder can
            // fetch the matching view and holders are never shared between headers.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View header = headers.get(viewType);
            // A view can have only one parent, so the header is detached from any earlier parent
            // before it is reused.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // RecyclerView needs RecyclerView.LayoutParams on its children. Missing params become
            // full width and wrap height, and other params are converted, keeping their margins
            // when present.
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            if (lp == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (!(lp instanceof RecyclerView.LayoutParams)) {
                header.setLayoutParams(lp instanceof ViewGroup.MarginLayoutParams
                        ? new RecyclerView.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                        : new RecyclerView.LayoutParams(lp));
            }
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(header) {
            };
            // Marked not recyclable because each holder wraps a single view instance that cannot
            // move to another position.
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return headers.size();
        }
    }
}
