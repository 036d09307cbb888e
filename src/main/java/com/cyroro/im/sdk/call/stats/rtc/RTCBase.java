/*
 * Groups the RTC stats types under CallStatsShow without adding members.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.cyroro.im.sdk.call.stats.CallStatsShow;

public interface RTCBase extends CallStatsShow {

}
