// Stand-in for the SmartRefreshLayout library: its RefreshLayout interface, under the names the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Finishes the refresh after the given delay in milliseconds. */
    void d(int delayMs);

    /** Finishes the refresh. */
    void g();

    /** Finishes the load-more. */
    void h();

    /** Finishes the load-more; there is no more data. */
    void i();

    /** Enables the pull-down refresh. */
    void a(boolean enabled);

    /** Enables the pull-up load-more. */
    void b(boolean enabled);

    /** Sets whether there is no more data to load. */
    void d(boolean noMoreData);

    void setOnRefreshListener(OnRefreshListener listener);
}
