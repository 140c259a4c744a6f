/*
 * Holds the same eleven chapter fields as WorksChapterListBean, but keeps the two timestamps as
 * java.util.Date. It extends DBFlow's BaseModel, which gives it that class's save and delete
 * helpers, and it also supports Gson mapping and Parcelable transport. writeToParcel and the
 * Parcel constructor must keep one field order. Each date travels as epoch milliseconds, with -1
 * written in place of null.
 */
package com.prirator.alwaysshow.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class WorksChapterViewModel extends BaseModel implements Parcelable {

    @Expose
    private int ChapterId;
    @Expose
    private int Order;
    @Expose
    private String ChapterName;
    @Expose
    private int IsClosed;
    /**
     * Gson converts the incoming JSON value into a Date using the date handling of whichever Gson
     * instance parses it.
     */
    @Expose
    private Date UpdateTime;
    @Expose
    private int ReadCount;
    @Expose
    private int ReceivePollenCount;
    @Expose
    private int MessageCount;
    @Expose
    private Date ReservationTime;
    @Expose
    private int DisplayStatus;
    @Expose
    private boolean CanGivePollen;

    /**
     * Gives Gson, DBFlow and other reflective callers a public no-argument way to create instances
     * before filling fields.
     */
    public WorksChapterViewModel() {
    }

    public Date getReservationTime() {
        return ReservationTime;
    }

    public void setReservationTime(Date ReservationTime) {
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

    public Date getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(Date UpdateTime) {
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
        // A Date is written as its millisecond value from getTime. For example, a Date of 1000 ms
        // writes 1000L, and a null Date writes -1.
        dest.writeLong(this.UpdateTime != null ? this.UpdateTime.getTime() : -1);
        dest.writeInt(this.ReadCount);
        dest.writeInt(this.ReceivePollenCount);
        dest.writeInt(this.MessageCount);
        dest.writeLong(this.ReservationTime != null ? this.ReservationTime.getTime() : -1);
        dest.writeInt(this.DisplayStatus);
        // Written as one byte, 1 or 0; the constructor treats any nonzero byte as true.
        dest.writeByte(this.CanGivePollen ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in the same order writeToParcel writes, since a Parcel has no field names and a
     * mismatch shifts every later value.
     */
    protected WorksChapterViewModel(Parcel in) {
        this.ChapterId = in.readInt();
        this.Order = in.readInt();
        this.ChapterName = in.readString();
        this.IsClosed = in.readInt();
        long tmpUpdateTime = in.readLong();
        // Turns the -1 marker back into null; any other value becomes a Date, so 1000L is rebuilt
        // as new Date(1000).
        this.UpdateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        this.ReadCount = in.readInt();
        this.ReceivePollenCount = in.readInt();
        this.MessageCount = in.readInt();
        long tmpReservationTime = in.readLong();
        // Applies the same -1 to null rule to the second timestamp.
        this.ReservationTime = tmpReservationTime == -1 ? null : new Date(tmpReservationTime);
        this.DisplayStatus = in.readInt();
        this.CanGivePollen = in.readByte() != 0;
    }

    /**
     * Android finds this field by the exact name CREATOR. createFromParcel delegates to the
     * protected Parcel constructor, and newArray returns an array of nulls for Android to fill.
     */
    public static final Parcelable.Creator<WorksChapterViewModel> CREATOR = new Parcelable.Creator<WorksChapterViewModel>() {
        @Override
        public WorksChapterViewModel createFromParcel(Parcel source) {
            return new WorksChapterViewModel(source);
        }

        @Override
        public WorksChapterViewModel[] newArray(int size) {
            return new WorksChapterViewModel[size];
        }
    };
}
