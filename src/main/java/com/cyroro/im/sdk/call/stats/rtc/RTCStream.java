/*
 * Adds codec id access to the RTCBase stats contract; the outbound audio and video records
 * implement it.
 */
package com.cyroro.im.sdk.call.stats.rtc;

public interface RTCStream extends RTCBase{
    String getCodecId();
}
