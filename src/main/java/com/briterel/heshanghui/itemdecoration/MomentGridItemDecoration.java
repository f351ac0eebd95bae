/*
 * Gives a grid equal gaps: the space is shared between neighbouring columns so that both edges and
 * every gap between columns are space wide. Items in the first row also get space above them.
 */
package com.briterel.heshanghui.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 图片/商品网格的间隔: spanCount 列, 条目之间与左右边缘都留 space 像素, 每行下方留 space 像素,
 * 第一行上方也留 space.
 */
public class MomentGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public MomentGridItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // With spanCount 2 and space 20, column 0 gets left 20, right 10 and column 1 left 10,
        // right 20, so both edges and the middle gap come out at 20 px.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
