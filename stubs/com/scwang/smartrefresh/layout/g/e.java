// Stand-in for the SmartRefreshLayout library: its refresh + load-more listener under the name the app calls (g.e).
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.h;

public interface e extends h.OnRefresh {

    /** Called when the user pulls the content up at its end. */
    void a(h layout);
}
