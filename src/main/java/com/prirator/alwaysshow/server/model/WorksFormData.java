/*
 * Holds a work's name and two actor data strings, each exposed to Gson and also copied into an
 * Android Parcel. The Parcel constructor and writeToParcel move the three strings in the same
 * order, name first, and CREATOR lets Android rebuild instances and arrays. WorksInfoToApi nests
 * this type and parcels it through writeParcelable and readParcelable.
 */
package com.prirator.alwaysshow.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 作品表单信息
 */

public class WorksFormData implements Parcelable {

    @Expose
    private String WorksName;
    @Expose
    private String FirstActorData;
    @Expose
    private String SecondActorData;

    /**
     * Reads the strings in the order writeToParcel writes them, so a reordering on either side
     * swaps values between fields; a null string written there reads back as null.
     */
    protected WorksFormData(Parcel in) {
        WorksName = in.readString();
        FirstActorData = in.readString();
        SecondActorData = in.readString();
    }

    public static final Creator<WorksFormData> CREATOR = new Creator<WorksFormData>() {
        @Override
        public WorksFormData createFromParcel(Parcel in) {
            return new WorksFormData(in);
        }

        @Override
        public WorksFormData[] newArray(int size) {
            return new WorksFormData[size];
        }
    };

    public String getWorksName() {
        return WorksName;
    }

    public void setWorksName(String WorksName) {
        this.WorksName = WorksName;
    }

    public String getFirstActorData() {
        return FirstActorData;
    }

    public void setFirstActorData(String FirstActorData) {
        this.FirstActorData = FirstActorData;
    }

    public String getSecondActorData() {
        return SecondActorData;
    }

    public void setSecondActorData(String SecondActorData) {
        this.SecondActorData = SecondActorData;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(WorksName);
        parcel.writeString(FirstActorData);
        parcel.writeString(SecondActorData);
    }
}
