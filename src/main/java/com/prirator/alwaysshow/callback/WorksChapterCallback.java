/*
 * Receives chapter content, a works cover, a VolleyError, and four argument-free signals.
 * WorksPresenter fires these signals after its collect, cancel-collect, follow and pollen requests
 * succeed.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;

public interface WorksChapterCallback{
    void onWorksChapterLoaded(GetWorksChapterContentViewModel worksChapterData);
    void onWorksCoverLoaded(GetWorksCoverPageViewModel worksCoverData);
    void onError(VolleyError error);
    void onSuccess();
    void onLoadStart();
    void onNoData();
    void onLoadFinish();
}
