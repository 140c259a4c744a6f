/*
 * Sends works-related requests to the logged-in server and turns each response into a call on one
 * WorksChapterCallback. Each public method takes a module (WorksModule, UserModule or
 * PollenModules) from AppManager.getLoggedInServer(), starts a request with a success and an error
 * listener, and keeps the returned request in the inherited request field. Success listeners cast
 * the raw response to the expected model and forward it. Covers and chapter content go to their
 * loaded methods, while collect, cancel-collect, follow and pollen results become onSuccess,
 * onLoadStart, onLoadFinish and onNoData. Every error goes to onError.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.WorksChapterCallback;
import com.prirator.alwaysshow.server.PollenModules;
import com.prirator.alwaysshow.server.UserModule;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.server.response.IHttpActionResult;

public class WorksPresenter extends BasePresenter {
    /**
     * Set once by the constructor; each listener below calls it directly when its response
     * arrives.
     */
    private WorksChapterCallback callback;


    public WorksPresenter(WorksChapterCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取作品封面的数据
     */
    public void loadWorksCover(int worksId) {
        // The returned request replaces whatever an earlier call stored in request, so only the
        // latest request started by this presenter stays referenced.
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).GetWorksCover(worksId,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The raw Listener hands over an Object; the cast expects
                        // GetWorksCoverPageViewModel and throws ClassCastException for anything
                        // else.
                        handleCoverResponse((GetWorksCoverPageViewModel) response);
                    }

                    public void handleCoverResponse(GetWorksCoverPageViewModel response) {
                        callback.onWorksCoverLoaded(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError is passed on untouched, and every method here uses the
                        // same onError, so the callback alone cannot tell which request failed.
                        callback.onError(error);
                    }
                });
    }

    /**
     * 获取作品详情数据
     */
    public void loadWorksContent(int worksId, int pid) {
        // Same flow as loadWorksCover, with pid sent alongside worksId and the result delivered
        // through onWorksChapterLoaded.
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).GetWorksContent(worksId, pid,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleContentResponse((GetWorksChapterContentViewModel) response);
                    }

                    public void handleContentResponse(GetWorksChapterContentViewModel response) {
                        callback.onWorksChapterLoaded(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * 收藏作品
     */
    public void collectWorksCover(final int worksId) {
        // The IHttpActionResult is not inspected, so any response delivered to the success
        // listener leads to onSuccess.
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).CollectWorksCover(worksId,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleCollectResponse((IHttpActionResult) response);
                    }

                    public void handleCollectResponse(IHttpActionResult response) {
                        callback.onSuccess();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * 取消收藏
     */
    public void cancelCollectWorksCover(final int worksId) {
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).CancelCollectWorksCover(worksId,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleCancelCollectResponse((IHttpActionResult) response);
                    }

                    public void handleCancelCollectResponse(IHttpActionResult response) {
                        // A successful cancel is signalled through onLoadStart, so the implementer
                        // has to treat that call as the cancel-collect result.
                        callback.onLoadStart();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * 关注作者
     */
    public void followAuthor(int authorId, boolean isFollowed) {
        // isFollowed is forwarded unchanged to UserModule.FollowAuthor, and success is reported
        // through onLoadFinish.
        request = AppManager.getLoggedInServer().getModule(UserModule.class).FollowAuthor(authorId, isFollowed,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleFollowResponse((IHttpActionResult) response);
                    }

                    public void handleFollowResponse(IHttpActionResult response) {
                        callback.onLoadFinish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * 花粉
     */
    public void givePollen(int worksId){
        // Goes through PollenModules rather than WorksModule, and success is reported through
        // onNoData.
        request = AppManager.getLoggedInServer().getModule(PollenModules.class).GivePollen(worksId,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                            handlePollenResponse((IHttpActionResult) response);
                    }

                    public void handlePollenResponse(IHttpActionResult response) {
                            callback.onNoData();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                });
    }
}
