/*
 * Holds one active session's five fields, set once through the public constructor or rebuilt from
 * a Parcel, with no setters. Sessions sort only by app version, in reversed order, and compareTo
 * delegates to compareDescending so the two always agree. writeToParcel and the Parcel constructor
 * must share one field order for a round trip to restore every field.
 */
package com.cyroro.im.sdk.model.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.java.common.utils.NumericUtils;
import com.cyroro.im.sdk.model.ActiveSession;

public class ActiveSessionProxy implements ActiveSession {

    private Long id;
    private String appName;
    private String platform;
    private Integer appVersion;
    private String deviceName;

    /**
     * Sorted collections of sessions follow compareDescending's reversed app-version order. The
     * cast does nothing, because the parameter already has this type.
     */
    @Override
    public int compareTo(ActiveSession another) {
        return compareDescending((ActiveSession) another);
    }

    public ActiveSessionProxy(Long id, String appName, String platform, Integer appVersion, String deviceName) {
        this.id = id;
        this.appName = appName;
        this.platform = platform;
        this.appVersion = appVersion;
        this.deviceName = deviceName;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getDeviceName() {
        return appName;
    }

    @Override
    public String getIpAddress() {
        return platform;
    }

    @Override
    public Integer getAppVersion() {
        return appVersion;
    }

    @Override
    public String getLocation() {
        return deviceName;
    }

    public int compareDescending(ActiveSession another) {
        // Negates NumericUtils.compare on the two app versions, which reverses its order, while a
        // tie stays 0. No other field takes part, so two sessions with the same app version count
        // as tied.
        return -NumericUtils.compare(appVersion, another.getAppVersion());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads fields back in this exact order, so a new field must go into
     * both places at the same position. The Long and Integer go through writeValue so that a null
     * value survives the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.appName);
        dest.writeString(this.platform);
        dest.writeValue(this.appVersion);
        dest.writeString(this.deviceName);
    }

    protected ActiveSessionProxy(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.appName = in.readString();
        this.platform = in.readString();
        this.appVersion = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deviceName = in.readString();
    }

    /**
     * Parcel calls this to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ActiveSessionProxy> CREATOR = new Parcelable.Creator<ActiveSessionProxy>() {
        public ActiveSessionProxy createFromParcel(Parcel source) {return new ActiveSessionProxy(source);}

        public ActiveSessionProxy[] newArray(int size) {return new ActiveSessionProxy[size];}
    };
}
