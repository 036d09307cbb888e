/*
 * Checks whether a model string exactly matches an entry in a fixed one-item list; matching is
 * case-sensitive and null yields false.
 */
package com.cyroro.im.sdk.call;

import java.util.Arrays;
import java.util.List;

public class Devices {
    private static final List<String> deviceModels = Arrays.asList(
            "SM-G930F"
    );

    public static boolean isListedDevice(String deviceModel) {
        return deviceModels.contains(deviceModel);
    }
}
