/*
 * Drives a works cover page. It loads the cover and side-bar recommendations and handles the
 * actions taken there: collecting or uncollecting the cover, following an author and giving
 * pollen. The two loads are also added to the requests list, so the overriding cancel() can stop
 * them even after later calls have replaced the inherited request field. Each action reports
 * success through a different method on the same view, and every failure goes to onError.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.WorksCoverSideBarCallback;
import com.prirator.alwaysshow.server.PollenModules;
import com.prirator.alwaysshow.server.UserModule;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.SideBarRecommendWorksViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.ArrayList;
import java.util.List;

public class WorksCoverPresenter extends BasePresenter {

    private WorksCoverSideBarCallback view;

    /**
     * Entries are added by loadWorksCover and loadSideWorks and are not removed anywhere in this
     * class, so cancel() walks every load this presenter has started.
     */
    private List<Request> requests = new ArrayList<>();

    public WorksCoverPresenter(WorksCoverSideBarCallback callback) {
        this.view = callback;
    }

    /**
     * The request is stored both in the inherited field and in requests, so a later action that
     * replaces the field does not stop cancel() from reaching it.
     */
    public void loadWorksCover(int worksId) {
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).GetWorksCover(worksId, new Response.Listener<GetWorksCoverPageViewModel>() {
            @Override
            public void onResponse(final GetWorksCoverPageViewModel response) {
                view.onWorksCoverLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
        requests.add(request);
    }

    /**
     * All four arguments are forwarded unchanged, and the request is tracked in requests like the
     * cover load.
     */
    public void loadSideWorks(int worksId, int lastTakeCount, int pageSize, int worksCategory) {
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).GetSideWorks(worksId, lastTakeCount, pageSize, worksCategory, new Response.Listener<SideBarRecommendWorksViewModel>() {
            @Override
            public void onResponse(SideBarRecommendWorksViewModel response) {
                view.onSideBarLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
        requests.add(request);
    }


    /**
     * Tracked only through the inherited field. Success is reported with onSuccess, and the
     * response body is dropped.
     */
    public void collectWorksCover(int worksCoverId) {
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).CollectWorksCover(worksCoverId, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                view.onSuccess();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * Success is reported by calling onLoadStart on the view, and the response body is dropped.
     */
    public void cancelCollectWorksCover(int worksCoverId) {
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).CancelCollectWorksCover(worksCoverId, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                view.onLoadStart();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * follow is passed unchanged as the second FollowAuthor argument, and success is reported by
     * calling onLoadFinish.
     */
    public void followAuthor(int authorId, boolean follow) {
        request = AppManager.getLoggedInServer().getModule(UserModule.class).FollowAuthor(authorId, follow, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                view.onLoadFinish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * Success is reported by calling onNoData. Like the other actions, this request is not added
     * to requests.
     */
    public void givePollen(int worksId) {
        request = AppManager.getLoggedInServer().getModule(PollenModules.class).GivePollen(worksId, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                view.onNoData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    // Cancels the tracked cover and side-bar requests and the latest request
    @Override
    public void cancel() {
        // The inherited field may point at one of the tracked loads, and the isCanceled check
        // keeps that request from being cancelled a second time.
        if (request != null && !request.isCanceled()) request.cancel();
        for (Request item : requests) {
            if (item != null && !item.isCanceled()) item.cancel();
        }
    }
}
