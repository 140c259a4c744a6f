/*
 * Holds one chapter entry's eleven fields as a plain bean that Gson can fill and that Android can
 * pass between components as a Parcelable. writeToParcel and the Parcel constructor write and read
 * the same fields in the same order. Android rebuilds instances through CREATOR, which calls that
 * constructor, so the two methods must change together. Timestamps stay as raw strings here, so no
 * date parsing happens on this path.
 */
package com.prirator.alwaysshow.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class WorksChapterListBean implements Parcelable {

    @Expose
    private int ChapterId;
    @Expose
    private int Order;
    @Expose
    private String ChapterName;
    /**
     * Kept as an int rather than a boolean, so whatever number the source sends is stored
     * unchanged.
     */
    @Expose
    private int IsClosed;
    /**
     * Stored as the raw text received; WorksChapterViewModel holds the same value as a Date
     * instead.
     */
    @Expose
    private String UpdateTime;
    @Expose
    private int ReadCount;
    @Expose
    private int ReceivePollenCount;
    @Expose
    private int MessageCount;
    @Expose
    private String ReservationTime;
    @Expose
    private int DisplayStatus;
    @Expose
    private boolean CanGivePollen;

    public int getChapterId() {
        return ChapterId;
    }

    public void setChapterId(int ChapterId) {
        this.ChapterId = ChapterId;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int Order) {
        this.Order = Order;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String ChapterName) {
        this.ChapterName = ChapterName;
    }

    public int getIsClosed() {
        return IsClosed;
    }

    public void setIsClosed(int IsClosed) {
        this.IsClosed = IsClosed;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }

    public int getReceivePollenCount() {
        return ReceivePollenCount;
    }

    public void setReceivePollenCount(int ReceivePollenCount) {
        this.ReceivePollenCount = ReceivePollenCount;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int MessageCount) {
        this.MessageCount = MessageCount;
    }

    public String getReservationTime() {
        return ReservationTime;
    }

    public void setReservationTime(String ReservationTime) {
        this.ReservationTime = ReservationTime;
    }

    public int getDisplayStatus() {
        return DisplayStatus;
    }

    public void setDisplayStatus(int DisplayStatus) {
        this.DisplayStatus = DisplayStatus;
    }

    public boolean isCanGivePollen() {
        return CanGivePollen;
    }

    public void setCanGivePollen(boolean CanGivePollen) {
        this.CanGivePollen = CanGivePollen;
    }


    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ChapterId);
        dest.writeInt(this.Order);
        dest.writeString(this.ChapterName);
        dest.writeInt(this.IsClosed);
        dest.writeString(this.UpdateTime);
        dest.writeInt(this.ReadCount);
        dest.writeInt(this.ReceivePollenCount);
        dest.writeInt(this.MessageCount);
        dest.writeString(this.ReservationTime);
        dest.writeInt(this.DisplayStatus);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.CanGivePollen ? (byte) 1 : (byte) 0);
    }

    public WorksChapterListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; strings come back as null when null was
     * written.
     */
    protected WorksChapterListBean(Parcel in) {
        this.ChapterId = in.readInt();
        this.Order = in.readInt();
        this.ChapterName = in.readString();
        this.IsClosed = in.readInt();
        this.UpdateTime = in.readString();
        this.ReadCount = in.readInt();
        this.ReceivePollenCount = in.readInt();
        this.MessageCount = in.readInt();
        this.ReservationTime = in.readString();
        this.DisplayStatus = in.readInt();
        // Any nonzero byte becomes true, so only 0 reads back as false.
        this.CanGivePollen = in.readByte() != 0;
    }

    /**
     * Android looks this field up by the exact name CREATOR, so it must stay public, static and
     * final.
     */
    public static final Parcelable.Creator<WorksChapterListBean> CREATOR = new Parcelable.Creator<WorksChapterListBean>() {
        @Override
        public WorksChapterListBean createFromParcel(Parcel source) {
            return new WorksChapterListBean(source);
        }

        @Override
        public WorksChapterListBean[] newArray(int size) {
            return new WorksChapterListBean[size];
        }
    };
}
