// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), a library
// no registry serves (the served 2.0.5 kernel is built on the old support library). Plain stand-in
// written from the app's call sites, not the library's code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * A container around one content view (a RecyclerView, ScrollView, ...). Pulling down while the
 * content is at its top starts a refresh, pulling up while it is at its end starts a load more;
 * both only call the listeners and show a short line of text until the caller finishes them.
 * {@link #autoRefresh()} and {@link #autoLoadMore()} start them from code.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    /** Status line shown while refreshing (top) or loading (bottom); not a content view. */
    private TextView indicator;

    private final int touchSlop;
    /** How far a pull must go before releasing starts the refresh or load more. */
    private final int triggerDistance;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pullDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = dp(60);
    }

    // ---- settings -------------------------------------------------------------------------

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    // ---- finishing ------------------------------------------------------------------------

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        if (success) {
            // A successful refresh reloads from the first page, so there may be more pages again.
            noMoreData = false;
        }
        updateIndicator();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        updateIndicator();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // success is ignored here; the library's footer shows a failed state when it is false.
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        updateIndicator();
        return this;
    }

    // ---- starting -------------------------------------------------------------------------

    @Override
    public boolean autoRefresh() {
        if (!canRefresh()) {
            return false;
        }
        refreshing = true;
        updateIndicator();
        // The listener runs inside this call, before autoRefresh returns; the library first
        // animates its header and calls the listener afterwards.
        refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore() || noMoreData) {
            return false;
        }
        loading = true;
        updateIndicator();
        // As with autoRefresh, the listener is called at once here rather than after the library's
        // footer animation.
        loadMoreListener.onLoadMore(this);
        return true;
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null && !refreshing && !loading;
    }

    /** Whether a pull up may start; with no more data it is still shown, but starts nothing. */
    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !refreshing && !loading;
    }

    // ---- state ----------------------------------------------------------------------------

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    @Override
    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** Whether the last page has been reached (set by finishLoadMoreWithNoMoreData). */
    public boolean isNoMoreData() {
        return noMoreData;
    }

    // ---- touch ----------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View target = scrollTarget();
                if (dy > touchSlop && canRefresh() && (target == null || !target.canScrollVertically(-1))) {
                    pullDirection = 1;
                    return true;
                }
                // Load more starts only from a pull released past the trigger distance; by default
                // the library also starts it when the list scrolls to its end.
                if (dy < -touchSlop && canLoadMore() && (target == null || !target.canScrollVertically(1))) {
                    pullDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (for example an empty list).
                downY = ev.getY();
                pullDirection = 0;
                return canRefresh() || canLoadMore();
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (pullDirection == 0) {
                    if (dy > touchSlop && canRefresh()) {
                        pullDirection = 1;
                    } else if (dy < -touchSlop && canLoadMore()) {
                        pullDirection = -1;
                    }
                }
                if (pullDirection != 0 && content != null) {
                    float limit = triggerDistance * 1.5f;
                    float shift = pullDirection > 0 ? Math.min(dy / 2, limit) : Math.max(dy / 2, -limit);
                    content.setTranslationY(pullDirection > 0 ? Math.max(shift, 0) : Math.min(shift, 0));
                    if (pullDirection < 0 && noMoreData) {
                        showIndicator("没有更多数据了", Gravity.BOTTOM);
                    }
                }
                return pullDirection != 0;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dy = ev.getY() - downY;
                int direction = pullDirection;
                pullDirection = 0;
                if (content != null) {
                    content.setTranslationY(0);
                }
                updateIndicator();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (direction > 0 && dy / 2 >= triggerDistance) {
                        autoRefresh();
                    } else if (direction < 0 && -dy / 2 >= triggerDistance) {
                        autoLoadMore();
                    }
                }
                return direction != 0;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** The content view: the first child that is not the status line. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != indicator) {
                return child;
            }
        }
        return null;
    }

    /** The view whose scroll position decides whether a pull may start: the content or the first scrolling view in it. */
    private View scrollTarget() {
        View content = content();
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() == VISIBLE && isScrolling(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private static boolean isScrolling(View view) {
        return view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView;
    }

    // ---- status line ----------------------------------------------------------------------

    private void updateIndicator() {
        if (refreshing) {
            showIndicator("正在刷新...", Gravity.TOP);
        } else if (loading) {
            showIndicator("正在加载...", Gravity.BOTTOM);
        } else if (indicator != null) {
            indicator.setVisibility(GONE);
        }
    }

    private void showIndicator(String text, int gravity) {
        if (indicator == null) {
            indicator = new TextView(getContext());
            indicator.setGravity(Gravity.CENTER);
            indicator.setTextColor(Color.parseColor("#666666"));
            indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            indicator.setBackgroundColor(Color.parseColor("#EEEEEE"));
            indicator.setPadding(0, dp(10), 0, dp(10));
        }
        if (indicator.getParent() == null) {
            addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        } else {
            LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
            if (lp.gravity != gravity) {
                lp.gravity = gravity;
                indicator.setLayoutParams(lp);
            }
        }
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
        indicator.bringToFront();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
