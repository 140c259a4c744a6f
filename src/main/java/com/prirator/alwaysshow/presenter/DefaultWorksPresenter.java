/*
 * Loads one page of default works, grouped by works area with titles, and reports the list or the
 * Volley error to the area works callback.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.AreaWorksCallback;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.AreaWorksWithTitleViewModel;
import com.prirator.alwaysshow.service.AppManager;

import java.util.List;

public class DefaultWorksPresenter extends BasePresenter {

    private AreaWorksCallback view;

    public DefaultWorksPresenter(AreaWorksCallback callback) {
        this.view = callback;
    }

    /**
     * pageIndex is forwarded unchanged. The returned request replaces any earlier one in the
     * inherited field, so cancel() then stops only this load.
     */
    public void loadDefaultWorks(int pageIndex) {
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).GetDefaultWorksByWorksArea(pageIndex, new Response.Listener<List<AreaWorksWithTitleViewModel>>() {
            @Override
            public void onResponse(List<AreaWorksWithTitleViewModel> response) {
                view.onAreaWorksLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
