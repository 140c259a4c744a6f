/*
 * Bundles two lists that arrive together, hot tags and advertisements, each typed by its own bean
 * class and filled by Gson through @Expose.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TagListViewModel {

    @Expose
    private List<HotTagListBean> HotTagList;

    /**
     * Either list is null rather than empty when its key is missing from the JSON, so check before
     * iterating.
     */
    @Expose
    private List<AdvertisementListBean> AdvertisementList;

    public List<HotTagListBean> getHotTagList() {
        return HotTagList;
    }

    public void setHotTagList(List<HotTagListBean> HotTagList) {
        this.HotTagList = HotTagList;
    }

    public List<AdvertisementListBean> getAdvertisementList() {
        return AdvertisementList;
    }

    public void setAdvertisementList(List<AdvertisementListBean> advertisementList) {
        AdvertisementList = advertisementList;
    }

}
