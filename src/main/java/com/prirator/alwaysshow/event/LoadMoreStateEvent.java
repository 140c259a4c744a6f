package com.prirator.alwaysshow.event;

/**
 * Posted by UserActivity as its app bar expands or collapses, telling the works lists whether
 * load-more must be off (allDataLoaded) or may be switched on (canLoadMore).
 */
public class LoadMoreStateEvent {
    private final boolean allDataLoaded;
    private final boolean canLoadMore;

    public LoadMoreStateEvent(boolean allDataLoaded, boolean canLoadMore) {
        this.allDataLoaded = allDataLoaded;
        this.canLoadMore = canLoadMore;
    }

    public boolean isAllDataLoaded() {
        return allDataLoaded;
    }

    public boolean canLoadMore() {
        return canLoadMore;
    }
}
