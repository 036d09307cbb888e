/*
 * Contract for opening a camera capturer from call parameters.
 */
package com.cyroro.im.sdk.call.factory;

import com.cyroro.im.sdk.call.WebRtcVideoCapturer;
import com.cyroro.im.sdk.call.parameters.WebRtcParams;

public interface VideoCapturerFactory {
  WebRtcVideoCapturer createCapturer(WebRtcParams params);
}
