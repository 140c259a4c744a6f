// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), not served by any registry: refresh callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
