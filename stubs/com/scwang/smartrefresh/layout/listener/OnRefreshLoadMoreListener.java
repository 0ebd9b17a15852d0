// Stand-in for the SmartRefreshLayout library: its OnRefreshLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {

    /** Called when the user pulls the content up at its end. */
    void onLoadMore(RefreshLayout refreshLayout);
}
