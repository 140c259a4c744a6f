/*
 * Builds the Search module's two POST requests through MyServerModule.addJsonRequest: a keyword
 * search carrying filter, sort, type and lastId values, and a hot-tag fetch with no body.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Response;
import com.android.volley.Request;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.SearchResModel;
import com.prirator.alwaysshow.server.model.SearchWorksBindingModel;
import com.prirator.alwaysshow.server.model.TagListViewModel;

public class SearchModule extends MyServerModule {

    @Override
    protected String getModulePath() {
        return "Search";
    }

    /**
     * 搜索作品/作者
     * @param type
     * @param ReleaseChapter
     * @param key
     * @param orderType
     * @param lastId
     * @param listener
     * @param errorListener
     * @return
     */
    public Request SearchWorksOrAuthor(int type, int ReleaseChapter, String key, int orderType, int lastId, Response.Listener<SearchResModel> listener, Response.ErrorListener errorListener) {
        // Parameter and field names differ: ReleaseChapter goes to advancedFilterWorks and
        // orderType to sort, and key is passed through untrimmed.
        SearchWorksBindingModel model = new SearchWorksBindingModel();
        model.setAdvancedFilterWorks(ReleaseChapter);
        model.setKeyword(key);
        model.setLastId(lastId);
        model.setSort(orderType);
        model.setType(type);

        return addJsonRequest(Request.Method.POST, "SearchWorksOrAuthor", model, SearchResModel.class, listener, errorListener);
    }

    /**
     * 获取热门标签
     * @param listener
     * @param errorListener
     * @return
     */
    public Request DiscoverHotTags(Response.Listener<TagListViewModel> listener, Response.ErrorListener errorListener) {
        // This is the only call in these files that uses the addJsonRequest overload with an extra
        // boolean, passed true here; the body is null.
        return addJsonRequest(Request.Method.POST, "DiscoverHotTags", null, TagListViewModel.class, true, listener, errorListener);
    }
}
