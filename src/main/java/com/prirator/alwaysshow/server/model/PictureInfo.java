/*
 * Image info made of a URL plus a width and height, read from JSON by Gson, passed between Android
 * components as a Parcelable, and extending DBFlow's BaseModel. The parcel constructor and
 * writeToParcel must handle the three fields in the same order.
 */
package com.prirator.alwaysshow.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class PictureInfo extends BaseModel implements Parcelable {

    /**
     * Url : string
     * Width : 0
     * Height : 0
     */

    @Expose
    private String Url;
    @Expose
    private int Width;
    @Expose
    private int Height;

    public PictureInfo() {
    }

    /**
     * Reads Url, then Width, then Height, the exact order writeToParcel writes them; reordering
     * either side swaps values, for example Width would land in Height.
     */
    protected PictureInfo(Parcel in) {
        Url = in.readString();
        Width = in.readInt();
        Height = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild single instances and typed arrays from a parcel.
     */
    public static final Creator<PictureInfo> CREATOR = new Creator<PictureInfo>() {
        @Override
        public PictureInfo createFromParcel(Parcel in) {
            return new PictureInfo(in);
        }

        @Override
        public PictureInfo[] newArray(int size) {
            return new PictureInfo[size];
        }
    };

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int Width) {
        this.Width = Width;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int Height) {
        this.Height = Height;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Url);
        parcel.writeInt(Width);
        parcel.writeInt(Height);
    }
}
