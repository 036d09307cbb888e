/*
 * Gives the current server time as reported by the SDK manager singleton.
 */
package com.cyroro.im.sdk.util;

import com.cyroro.im.sdk.SdkManager;

public class ServerTime {
    public static long now() {
        return SdkManager.getInstance().getServerTime();
    }
}
