/*
 * Holds an author's id, nickname, portrait URL, portrait id and creation time; Gson can read it,
 * it can be passed as a Parcelable, and it extends DBFlow's BaseModel. writeToParcel and the
 * Parcel constructor must list the five fields in the same order (Id, Nickname, PortraitUrl,
 * CreateTime, PortraitId), because a Parcel carries no field names and a mismatch would read
 * values into the wrong fields.
 */
package com.prirator.alwaysshow.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class AuthorInfo extends BaseModel implements Parcelable {
    @Expose
    private int Id;
    @Expose
    private String Nickname;
    @Expose
    private String PortraitUrl;

    @Expose
    private String CreateTime;

    @Expose
    private int PortraitId;

    /**
     * The empty constructor lets callers build an instance and fill it through the setters, since
     * the other constructor needs a Parcel.
     */
    public AuthorInfo(){}

    protected AuthorInfo(Parcel in) {
        Id = in.readInt();
        Nickname = in.readString();
        PortraitUrl = in.readString();
        CreateTime = in.readString();
        PortraitId = in.readInt();
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getPortraitUrl() {
        return PortraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        PortraitUrl = portraitUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getPortraitId() {
        return PortraitId;
    }

    public void setPortraitId(int portraitId) {
        PortraitId = portraitId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Nickname);
        dest.writeString(PortraitUrl);
        dest.writeString(CreateTime);
        dest.writeInt(PortraitId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorInfo> CREATOR = new Creator<AuthorInfo>() {
        @Override
        public AuthorInfo createFromParcel(Parcel in) {
            return new AuthorInfo(in);
        }

        @Override
        public AuthorInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the Parcelable framework to
            // fill.
            return new AuthorInfo[size];
        }
    };
}
