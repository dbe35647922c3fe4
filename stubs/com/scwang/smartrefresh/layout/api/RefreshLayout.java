// Stand-in for the SmartRefreshLayout library: what a refresh layout offers its screen.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setPrimaryColors(int... colors);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Closes the header of a running refresh. */
    RefreshLayout finishRefresh(boolean success);

    /** Closes the footer of a running load after delayed milliseconds. */
    RefreshLayout finishLoadmore(int delayed);
}
