/*
 * Holds a user id, a last-read chapter id, a nested WorksInfoToApi, a follow flag, a last chapter
 * name and a list of chapter strings. It is filled from JSON through its @Expose fields and passed
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * must handle the fields in the same order and with matching types, because a Parcel is read back
 * by position. CREATOR is what Android calls to rebuild single instances and arrays.
 */
package com.prirator.alwaysshow.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WorksCoverModelBean implements Parcelable {
    @Expose
    private int UserId;
    @Expose
    private int LastReadChapterId;
    @Expose
    private WorksInfoToApi Work;
    @Expose
    private boolean IsFollowAuthor;
    @Expose
    private String LastChapterName;
    @Expose
    private List<String> WorksChapterList;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getLastReadChapterId() {
        return LastReadChapterId;
    }

    public void setLastReadChapterId(int lastReadChapterId) {
        LastReadChapterId = lastReadChapterId;
    }

    public WorksInfoToApi getWork() {
        return Work;
    }

    public void setWork(WorksInfoToApi work) {
        Work = work;
    }

    public boolean isFollowAuthor() {
        return IsFollowAuthor;
    }

    public void setFollowAuthor(boolean followAuthor) {
        IsFollowAuthor = followAuthor;
    }

    public String getLastChapterName() {
        return LastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        LastChapterName = lastChapterName;
    }

    public List<String> getWorksChapterList() {
        return WorksChapterList;
    }

    public void setWorksChapterList(List<String> worksChapterList) {
        WorksChapterList = worksChapterList;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.UserId);
        dest.writeInt(this.LastReadChapterId);
        // Work must itself be Parcelable; it is read back with WorksInfoToApi's class loader, and
        // a null Work is written and read as null.
        dest.writeParcelable(this.Work, flags);
        // The flag travels as the byte 1 or 0 and is read back as true for any nonzero byte.
        dest.writeByte(this.IsFollowAuthor ? (byte) 1 : (byte) 0);
        dest.writeString(this.LastChapterName);
        // A null list is written as length -1 and comes back as null from createStringArrayList.
        dest.writeStringList(this.WorksChapterList);
    }

    public WorksCoverModelBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value.
     */
    protected WorksCoverModelBean(Parcel in) {
        this.UserId = in.readInt();
        this.LastReadChapterId = in.readInt();
        this.Work = in.readParcelable(WorksInfoToApi.class.getClassLoader());
        this.IsFollowAuthor = in.readByte() != 0;
        this.LastChapterName = in.readString();
        this.WorksChapterList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<WorksCoverModelBean> CREATOR = new Parcelable.Creator<WorksCoverModelBean>() {
        @Override
        public WorksCoverModelBean createFromParcel(Parcel source) {
            return new WorksCoverModelBean(source);
        }

        @Override
        public WorksCoverModelBean[] newArray(int size) {
            return new WorksCoverModelBean[size];
        }
    };
}
