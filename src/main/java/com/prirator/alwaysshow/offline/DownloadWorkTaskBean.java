/*
 * Holds a download task for one work: its id, its info object and the chapter ids to fetch. The
 * ids are kept in two forms, the list and idsJson, a JSON copy written by setChapterIds and read
 * back lazily by getChapterIds. A bean rebuilt from a Parcel gets only workId, worksInfo and
 * idsJson, so its list comes back from the JSON on first access. pendingIds and request are not
 * written to the Parcel.
 */
package com.prirator.alwaysshow.offline;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.base.util.GsonProvider;

import java.util.ArrayList;
import java.util.List;

public class DownloadWorkTaskBean extends BaseModel implements Parcelable {
    private WorksInfoToApi worksInfo;
    private List<Integer> chapterIds = new ArrayList<>();
    private List<Integer> pendingIds = new ArrayList<>();
    private int workId;
    private String idsJson;

    public DownloadWorkTaskBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: workId, worksInfo, idsJson.
     */
    protected DownloadWorkTaskBean(Parcel in) {
        workId = in.readInt();
        worksInfo = in.readParcelable(WorksInfoToApi.class.getClassLoader());
        idsJson = in.readString();
    }

    public static final Creator<DownloadWorkTaskBean> CREATOR = new Creator<DownloadWorkTaskBean>() {
        @Override
        public DownloadWorkTaskBean createFromParcel(Parcel in) {
            return new DownloadWorkTaskBean(in);
        }

        @Override
        public DownloadWorkTaskBean[] newArray(int size) {
            return new DownloadWorkTaskBean[size];
        }
    };

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public WorksInfoToApi getWorksInfo() {
        return worksInfo;
    }

    public void setWorksInfo(WorksInfoToApi worksInfo) {
        this.worksInfo = worksInfo;
    }

    public String getIdsJson() {
        return idsJson;
    }

    public void setIdsJson(String idsJson) {
        this.idsJson = idsJson;
    }

    public List<Integer> getChapterIds() {
        // Restore the ids from their JSON form when the list is not filled yet
        if ((chapterIds == null || chapterIds.isEmpty()) && !TextUtils.isEmpty(idsJson)) {
            TypeToken<List<Integer>> typeToken = new TypeToken<List<Integer>>() {
            };
            // For example, with an empty list and idsJson "[3,7]" the list becomes [3, 7]. An
            // empty list with no JSON is returned unchanged.
            chapterIds = GsonProvider.getGson().fromJson(idsJson, typeToken.getType());
        }
        return chapterIds;
    }

    /**
     * Keeps idsJson in step only when set here. Later changes to the returned list do not update
     * idsJson.
     */
    public void setChapterIds(List<Integer> chapterIds) {
        this.chapterIds = chapterIds;
        this.idsJson = GsonProvider.getGson().toJson(chapterIds);
    }

    public List<Integer> getPendingIds() {
        return pendingIds;
    }

    public void setPendingIds(List<Integer> pendingIds) {
        this.pendingIds = pendingIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(workId);
        dest.writeParcelable(worksInfo, flags);
        dest.writeString(idsJson);
    }

    public Request request;
}
