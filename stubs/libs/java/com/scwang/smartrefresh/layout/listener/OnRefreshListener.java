// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnRefreshListener),
// a library no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulls the list down (or {@link RefreshLayout#autoRefresh()} is called).
 * The listener reloads and ends with {@link RefreshLayout#finishRefresh()}.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
