/*
 * Describes a work's cover page: the work, its chapters, the reader's last-read chapter,
 * author-follow state and novel count. Gson can fill it from JSON, and it can travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order and with matching types. A field added to one without the other
 * shifts every later read.
 */
package com.prirator.alwaysshow.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.List;

public class GetWorksCoverPageViewModel implements Parcelable, IHttpActionResult {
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
    private List<WorksChapterViewModel> WorksChapterList;
    @Expose
    private int NovelCount;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getLastReadChapterId() {
        return LastReadChapterId;
    }

    public void setLastReadChapterId(int LastReadChapterId) {
        this.LastReadChapterId = LastReadChapterId;
    }

    public WorksInfoToApi getWork() {
        return Work;
    }

    public void setWork(WorksInfoToApi Work) {
        this.Work = Work;
    }

    public boolean isFollowAuthor() {
        return IsFollowAuthor;
    }

    public void setFollowAuthor(boolean IsFollowAuthor) {
        this.IsFollowAuthor = IsFollowAuthor;
    }

    public String getLastChapterName() {
        return LastChapterName;
    }

    public void setLastChapterName(String LastChapterName) {
        this.LastChapterName = LastChapterName;
    }

    public List<WorksChapterViewModel> getWorksChapterList() {
        return WorksChapterList;
    }

    public void setWorksChapterList(List<WorksChapterViewModel> WorksChapterList) {
        this.WorksChapterList = WorksChapterList;
    }

    public int getNovelCount() {
        return NovelCount;
    }

    public void setNovelCount(int NovelCount) {
        this.NovelCount = NovelCount;
    }

    /**
     * A no-argument constructor must be declared because declaring the Parcel constructor removes
     * the implicit one.
     */
    public GetWorksCoverPageViewModel() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: UserId, LastReadChapterId, Work, IsFollowAuthor, LastChapterName,
        // WorksChapterList, NovelCount. The Parcel constructor reads in that same order.
        dest.writeInt(this.UserId);
        dest.writeInt(this.LastReadChapterId);
        // Requires WorksInfoToApi to be Parcelable. A null Work is written as null and read back
        // as null.
        dest.writeParcelable(this.Work, flags);
        // Parcel has no boolean write here, so true becomes byte 1 and false becomes byte 0. Any
        // non-zero byte reads back as true.
        dest.writeByte(this.IsFollowAuthor ? (byte) 1 : (byte) 0);
        dest.writeString(this.LastChapterName);
        // A null list is written as a length of -1, and createTypedArrayList turns that back into
        // null instead of an empty list.
        dest.writeTypedList(this.WorksChapterList);
        dest.writeInt(this.NovelCount);
    }

    protected GetWorksCoverPageViewModel(Parcel in) {
        this.UserId = in.readInt();
        this.LastReadChapterId = in.readInt();
        // The class loader of WorksInfoToApi is passed so the nested Parcelable can be found when
        // the Parcel is read.
        this.Work = in.readParcelable(WorksInfoToApi.class.getClassLoader());
        this.IsFollowAuthor = in.readByte() != 0;
        this.LastChapterName = in.readString();
        // Requires WorksChapterViewModel to expose a CREATOR for its elements.
        this.WorksChapterList = in.createTypedArrayList(WorksChapterViewModel.CREATOR);
        this.NovelCount = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel. It
     * must stay public and static.
     */
    public static final Parcelable.Creator<GetWorksCoverPageViewModel> CREATOR = new Parcelable.Creator<GetWorksCoverPageViewModel>() {
        @Override
        public GetWorksCoverPageViewModel createFromParcel(Parcel source) {
            return new GetWorksCoverPageViewModel(source);
        }

        @Override
        public GetWorksCoverPageViewModel[] newArray(int size) {
            return new GetWorksCoverPageViewModel[size];
        }
    };
}
