/*
 * Holds a Context and initialises DBFlow, then saves work records through their own save(); unlike
 * LocalDataManager.init, this init has no guard and calls FlowManager.init on every call.
 */
package com.prirator.alwaysshow.localdb;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;

public class OfflineDataManager {
    private Context mContext;

    public void init(Context context) {
        this.mContext = context;
        FlowManager.init(new FlowConfig.Builder(context).build());
    }

    public void saveWorkContent(WorksInfoToApi coverInfo) {
        coverInfo.save();
    }

    public WorksInfoToApi getWorkCoverModel(long coverId){
        return null;
    }
}
