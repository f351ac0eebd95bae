// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnLoadMoreListener),
// a library no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulls up at the end of the list (or {@link RefreshLayout#autoLoadMore()} is
 * called). The listener fetches the next page and ends with {@link RefreshLayout#finishLoadMore()}
 * or {@link RefreshLayout#finishLoadMoreWithNoMoreData()}.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
