/*
 * Horizontal usage bar: a grey rounded bar spans the padded width, and a blue rounded bar of the
 * same height covers the fraction used/max of it. setMax and setUsed each store one value and
 * redraw, so they can be called in either order. onMeasure takes the width offered by the parent
 * and defaults the height to 8 dp.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 流量用量条: 灰色底条表示总量 (max), 蓝色部分表示已用 (used) 占总量的比例.
 * 总量为 0 时 (如不限量) 不画已用部分; 已用超过总量时画满.
 */
public class UsedView extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUsedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mMax;
    private float mUsed;

    public UsedView(Context context) {
        this(context, null);
    }

    public UsedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UsedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(0xFFE0E0E0);
        mUsedPaint.setColor(0xFF1E88E5);
    }

    public void setMax(float max) {
        mMax = max;
        invalidate();
    }

    public void setUsed(float used) {
        mUsed = used;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (8 * getResources().getDisplayMetrics().density);
        // The spec size is used whatever the mode, so under wrap_content the bar takes all the
        // width it is offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A corner radius of half the height gives both bars round ends.
        float r = h / 2f;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        canvas.drawRoundRect(mRect, r, r, mBgPaint);
        // A max of zero or less skips the used part, which also keeps the division below from
        // dividing by zero; a used value of zero or less draws nothing either.
        if (mMax > 0 && mUsed > 0) {
            // Example: used 3 of max 4 gives 0.75, covering three quarters of the track; used 5 of
            // max 4 is capped at 1. The same rectangle is reused, with only its right edge pulled
            // in.
            float ratio = Math.min(1f, mUsed / mMax);
            mRect.right = getPaddingLeft() + w * ratio;
            canvas.drawRoundRect(mRect, r, r, mUsedPaint);
        }
    }
}
