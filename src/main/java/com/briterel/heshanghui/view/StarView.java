/*
 * Five-star rating bar drawn on a canvas. setSelectNum clamps the score to 0..5 and redraws;
 * onMeasure asks for five 14 dp stars with 3 dp gaps plus padding; onDraw spreads the stars across
 * whatever width the view actually gets. Each star is drawn grey first, then drawn again in orange
 * inside a clip rectangle covering its lit fraction, so 3.5 lights three stars and the left half
 * of the fourth. The one shared Path is rebuilt for each star by buildStar just before it is
 * drawn.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 五角星评分条: 共 5 颗星, 按 {@link #setSelectNum(float)} 给出的分数点亮 (可为小数, 按比例点亮半颗).
 */
public class StarView extends View {
    private static final int STAR_COUNT = 5;
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mSelectNum;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalPaint.setColor(0xFFDDDDDD);
        mSelectPaint.setColor(0xFFFFA000);
    }

    /**
     * 设置点亮的星数 (0-5, 超出范围按边界处理).
     */
    public void setSelectNum(float selectNum) {
        // Example: 7 becomes 5 and -1 becomes 0, so onDraw never sees a fill outside its range.
        mSelectNum = Math.max(0, Math.min(STAR_COUNT, selectNum));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int starSize = (int) (14 * density);
        int gap = (int) (3 * density);
        // Example at density 2: each star is 28 px and each gap 6 px, so the wanted width is 5*28
        // + 4*6 = 164 px plus horizontal padding.
        int width = resolveSize(STAR_COUNT * starSize + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // The star size is the smaller of the height and a fifth of the width, so stars stay
        // square and fit both ways; leftover width goes into the gaps.
        float size = Math.min(h, w / STAR_COUNT);
        // Example: w = 200, h = 20 gives size = min(20, 40) = 20 and gap = (200 - 100) / 4 = 25.
        // The count check avoids dividing by zero for a single star.
        float gap = STAR_COUNT > 1 ? (w - size * STAR_COUNT) / (STAR_COUNT - 1) : 0;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            float top = getPaddingTop() + (h - size) / 2f;
            buildStar(left, top, size);
            canvas.drawPath(mStar, mNormalPaint);
            // The fill for star i is the score minus i, clamped to 0..1; a score of 3.5 gives 1,
            // 1, 1, 0.5 and 0.
            float fill = Math.max(0, Math.min(1, mSelectNum - i));
            if (fill > 0) {
                // save and restore keep this star's clip from cutting off the stars drawn after
                // it.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStar, mSelectPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        mStar.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // An inner radius of 0.4 times the outer radius sets how deep the notches between the
        // points are.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // The ten vertices alternate between outer and inner radius every 36 degrees. Starting
            // at -90 degrees puts the first point straight up, because the canvas y axis grows
            // downward.
            double angle = Math.toRadians(-90 + k * 36);
            float r = (k % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
