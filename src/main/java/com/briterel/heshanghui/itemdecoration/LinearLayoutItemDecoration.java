/*
 * Draws a divider only between neighbouring items of a linear list. isLast() decides which
 * children get no line. getItemOffsets reserves size() pixels below each other item (vertical) or
 * to its right (horizontal), and onDraw paints the drawable into that same gap. margin shortens
 * the line at both ends: from the parent's padded width for a vertical list, from the child's own
 * top and bottom for a horizontal one. A missing drawable resource falls back to a flat color.
 */
package com.briterel.heshanghui.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的分隔线, 用给定的 drawable 画在相邻条目之间 (最后一条之后不画).
 * orientation 为列表方向 ({@link LinearLayoutManager#VERTICAL} 画横线, HORIZONTAL 画竖线);
 * margin 为分隔线两端各自缩进的像素.
 */
public class LinearLayoutItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mMargin;
    private final int mOrientation;

    public LinearLayoutItemDecoration(Context context, int drawableId, int orientation) {
        this(context, drawableId, 0, orientation);
    }

    public LinearLayoutItemDecoration(Context context, int drawableId, int margin, int orientation) {
        Drawable divider = ContextCompat.getDrawable(context, drawableId);
        mDivider = divider != null ? divider : new ColorDrawable(0xFFE0E0E0);
        mMargin = margin;
        mOrientation = orientation;
    }

    private int size() {
        int size = mOrientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, still give a
        // 1 px divider.
        return size > 0 ? size : 1;
    }

    private boolean isLast(View child, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        // Also true when there is no adapter or no adapter position, so such items get neither a
        // gap nor a line; with 5 items only position 4 counts as last.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft() + mMargin, top,
                        parent.getWidth() - parent.getPaddingRight() - mMargin, top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                // For a horizontal list the line runs along the child's own height, inset by
                // mMargin at the top and bottom.
                mDivider.setBounds(left, child.getTop() + mMargin, left + size, child.getBottom() - mMargin);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            // Offsets are set to zero explicitly so the last item sits with no gap after it.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }
}
