package com.prirator.alwaysshow.utils.refresh;

import android.support.design.widget.AppBarLayout;

/**
 * Reads an AppBarLayout offset (from OnOffsetChangedListener): 0 means fully expanded, minus the
 * total scroll range means fully collapsed.
 */
public class RefreshHelper {

    public static boolean isExpanded(int verticalOffset) {
        return verticalOffset == 0;
    }

    public static boolean isCollapsed(AppBarLayout appBarLayout, int verticalOffset) {
        return Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
    }
}
