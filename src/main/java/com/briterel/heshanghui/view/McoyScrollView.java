/*
 * Forwards every scroll-position change of a ScrollView to an optional listener, after the base
 * class has handled it.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 会把每次滚动位置变化通知给 {@link OnJDScrollListener} 的 ScrollView.
 */
public class McoyScrollView extends ScrollView {
    private OnJDScrollListener mOnJDScrollListener;

    public McoyScrollView(Context context) {
        super(context);
    }

    public McoyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McoyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void setOnJDScrollListener(OnJDScrollListener listener) {
        mOnJDScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the listener sees the view after ScrollView's own scroll
        // handling; with no listener set, scrolling behaves like a plain ScrollView.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnJDScrollListener != null) {
            mOnJDScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * 滚动位置变化回调: 新的横/纵位置与原来的横/纵位置.
     */
    public interface OnJDScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
