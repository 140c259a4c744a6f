/*
 * Pairs a WorksInfoToApi with a custom cover URL so it can be sent between Android components as a
 * Parcelable. writeToParcel writes Works and then CustomCoverUrl, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.prirator.alwaysshow.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class AreaWorksViewModel implements Parcelable{
    @Expose
    private WorksInfoToApi Works;
    @Expose
    private String CustomCoverUrl;

    protected AreaWorksViewModel(Parcel in) {

        // Passing the class loader of WorksInfoToApi lets the parcel resolve the nested class; a
        // null Works written by writeParcelable comes back as null.
        Works = in.readParcelable(WorksInfoToApi.class.getClassLoader());
        CustomCoverUrl = in.readString();
    }

    public WorksInfoToApi getWorks() {
        return Works;
    }

    public void setWorks(WorksInfoToApi works) {
        Works = works;
    }

    public String getCustomCoverUrl() {
        return CustomCoverUrl;
    }

    public void setCustomCoverUrl(String customCoverUrl) {
        CustomCoverUrl = customCoverUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(Works, flags);
        dest.writeString(CustomCoverUrl);
    }

    public static final Creator<AreaWorksViewModel> CREATOR = new Creator<AreaWorksViewModel>() {
        @Override
        public AreaWorksViewModel createFromParcel(Parcel in) {
            return new AreaWorksViewModel(in);
        }

        @Override
        public AreaWorksViewModel[] newArray(int size) {
            return new AreaWorksViewModel[size];
        }
    };
}
