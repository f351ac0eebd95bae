// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout),
// a library no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh / pull-to-load-more container, as the listeners see it.
 * Setters return the layout itself so calls can be chained.
 */
public interface RefreshLayout {

    /** Allows or forbids pull to refresh (allowed by default). */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Allows or forbids pull to load more (allowed by default). */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Sets or clears the "no more data" mark; while set, load more is not started. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends a refresh as successful; a successful refresh also clears the "no more data" mark. */
    RefreshLayout finishRefresh();

    /** Ends a refresh; only a successful one clears the "no more data" mark. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends a load more. */
    RefreshLayout finishLoadMore();

    /** Ends a load more; a failed one is ended the same way. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends a load more and marks that there are no more pages. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Starts a refresh as if the user had pulled down; false when refresh cannot start now. */
    boolean autoRefresh();

    /** Starts a load more as if the user had pulled up; false when load more cannot start now. */
    boolean autoLoadMore();

    boolean isRefreshing();

    boolean isLoading();

    boolean isEnableRefresh();

    boolean isEnableLoadMore();
}
