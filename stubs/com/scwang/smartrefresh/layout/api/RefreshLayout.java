// Stand-in for the SmartRefreshLayout library: its RefreshLayout interface, with the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    /** Finishes the refresh after the given delay in milliseconds. */
    void finishRefresh(int delayed);

    void finishRefresh();

    void finishLoadMore();

    /** Finishes the load-more; there is no more data. */
    void finishLoadMoreWithNoMoreData();

    /** Enables the pull-down refresh. */
    void setEnableRefresh(boolean enabled);

    /** Enables the pull-up load-more. */
    void setEnableLoadMore(boolean enabled);

    /** Sets whether there is no more data to load. */
    void setNoMoreData(boolean noMoreData);

    void setOnRefreshListener(OnRefreshListener listener);

    /** Sets the refresh and load-more listener. */
    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
