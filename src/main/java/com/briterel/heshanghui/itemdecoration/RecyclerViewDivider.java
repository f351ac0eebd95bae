/*
 * Draws solid-color lines after the items of a linear list. The constructor checks the orientation
 * and turns dividerColor into an ARGB value for a shared Paint. getItemOffsets reserves
 * mDividerHeight pixels below (vertical) or to the right of (horizontal) every item, the last one
 * included. onDraw fills a rectangle in that gap for each attached child, spanning the parent's
 * padded width or height.
 */
package com.briterel.heshanghui.itemdecoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的纯色分隔线. orientation 为 {@link LinearLayoutManager#VERTICAL} (行间横线) 或
 * HORIZONTAL (列间竖线); dividerHeight 为线宽像素, dividerColor 为颜色资源 id.
 * 两参构造用 1 像素浅灰线.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDividerHeight;
    private final int mOrientation;

    public RecyclerViewDivider(Context context, int orientation) {
        this(context, orientation, 1, 0);
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Any value other than the two LinearLayoutManager constants is rejected with an
        // IllegalArgumentException at construction.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation 只能是 VERTICAL 或 HORIZONTAL");
        }
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        int color = 0xFFE0E0E0;
        // 0 means no color was given, so the default color stays; the two-argument constructor
        // relies on this and also uses a 1 px line.
        if (dividerColor != 0) {
            // dividerColor is first looked up as a color resource id; if no such resource exists,
            // the int itself is used as the ARGB color.
            try {
                color = ContextCompat.getColor(context, dividerColor);
            } catch (Resources.NotFoundException e) {
                color = dividerColor;
            }
        }
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The rectangle starts just past the child's bottom margin, which is where the gap
                // from getItemOffsets begins, and is mDividerHeight pixels tall.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDividerHeight, mPaint);
            } else {
                // For a horizontal list the line is mDividerHeight pixels wide and covers the
                // parent's full padded height.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
