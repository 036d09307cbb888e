/*
 * Parcelable, mutually comparable description of an active session's device, network address, app
 * version and location.
 */
package com.cyroro.im.sdk.model;

import android.os.Parcelable;

public interface ActiveSession extends Parcelable, Comparable<ActiveSession> {

    Long getId();

    String getDeviceName();

    String getIpAddress();

    Integer getAppVersion();

    String getLocation();

}
