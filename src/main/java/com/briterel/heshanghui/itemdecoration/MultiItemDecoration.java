/*
 * Spaces out a grid that follows a run of header items. Headers get no offsets. Later items are
 * placed in columns counted from the first non-header item, using the GridLayoutManager's span
 * count, and get the same edge-inclusive split of space as a plain grid, with space above the
 * first row.
 */
package com.briterel.heshanghui.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带头部列表的网格间隔: 前 headerCount 个位置 (头部) 不留间隔, 其后的条目按布局管理器的列数
 * 在条目之间与左右边缘留 space 像素, 每行下方留 space 像素.
 */
public class MultiItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int headerCount;

    public MultiItemDecoration(int space, int headerCount) {
        this.space = space;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Headers, and views with no adapter position, keep the zero offsets RecyclerView resets
        // them to before asking the decoration.
        if (position == RecyclerView.NO_POSITION || position < headerCount) {
            return;
        }
        // Without a GridLayoutManager the list is treated as a single column, so each item gets
        // space on both sides.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Counting from the first non-header item puts it in column 0; e.g. with headerCount 1 and
        // 2 spans, position 1 is index 0 and position 2 is index 1.
        int index = position - headerCount;
        int column = index % spanCount;
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = index < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
