/*
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (outside code).
 */
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Unlike the library's, this does not extend OnLoadMoreListener.
 */
public interface OnRefreshLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
