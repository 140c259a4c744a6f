package com.prirator.alwaysshow.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The JSON extra of a push notification ("cn.jpush.android.EXTRA"), parsed by MyNotificationReceiver
 * and handed through "bundleKey" to WelcomeActivity / MainActivity. type is the ordinal of
 * NotificationType as text; targetId and param1/param2 are read according to it.
 */
public class NotificationData implements Parcelable {

    public enum NotificationType {
        Activity, DynamicNotic, PersonalMessage, WorkMessage, ChapterMessage, Personal, WorkInfo, Reader
    }

    @Expose
    public String type;
    @Expose
    public String targetId;
    @Expose
    public String param1;
    @Expose
    public String param2;

    public NotificationData() {
    }

    protected NotificationData(Parcel in) {
        type = in.readString();
        targetId = in.readString();
        param1 = in.readString();
        param2 = in.readString();
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(targetId);
        parcel.writeString(param1);
        parcel.writeString(param2);
    }
}
