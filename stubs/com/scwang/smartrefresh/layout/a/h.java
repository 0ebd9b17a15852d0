// Stand-in for the SmartRefreshLayout library: its refresh layout interface under the name the app calls (a.h).
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.g.e;

public interface h extends RefreshLayout {

    /** Called when the user pulls the content down. */
    interface OnRefresh {
        void onRefresh(h layout);
    }

    /** Sets the refresh listener. */
    void a(OnRefresh listener);

    /** Sets the refresh and load-more listener. */
    void a(e listener);
}
