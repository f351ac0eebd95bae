/*
 * Draws a line after every item of a linear list, including the last. The constructor takes the
 * theme's listDivider drawable, or a flat color drawable if the theme has none. getItemOffsets
 * reserves dividerSize() below each item (vertical) or to its right (horizontal). onDraw paints
 * the drawable into that gap for each attached child, spanning the parent's padded width or
 * height. The child's translation is added, so lines move with items during animations.
 */
package com.briterel.heshanghui.itemdecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的分隔线, 使用主题的 listDivider; orientation 为
 * {@link LinearLayoutManager#VERTICAL} (行间横线) 或 {@link LinearLayoutManager#HORIZONTAL} (列间竖线).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * A single attribute, so the value is read back at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // The theme may not define listDivider, so a fixed color is used instead.
        if (divider == null) {
            divider = new ColorDrawable(0xFFE0E0E0);
        }
        mDivider = divider;
        mOrientation = orientation;
    }

    /**
     * A ColorDrawable reports -1 as its intrinsic size, so the fallback divider ends up 1 px
     * thick.
     */
    private int dividerSize() {
        int size = mOrientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int size = dividerSize();
        int childCount = parent.getChildCount();
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts just past the child's bottom margin, at the top of the gap
                // reserved by getItemOffsets.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(left, top, right, top + size);
                mDivider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, top, left + size, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap, so the last item also has space below it and a line drawn
            // there.
            outRect.set(0, 0, 0, dividerSize());
        } else {
            outRect.set(0, 0, dividerSize(), 0);
        }
    }
}
