/*
 * Opens a camera capturer for a call and wraps it in WebRtcVideoCapturer. It uses the Camera2 API
 * where the device supports it and Camera1 otherwise. createCapturerFromEnumerator makes two
 * passes over the enumerator's device names and prefers front-facing cameras. A null result means
 * no capturer could be opened.
 */
package com.cyroro.im.sdk.call.factory;

import android.content.Context;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.WebRtcVideoCapturer;
import com.cyroro.im.sdk.call.parameters.WebRtcParams;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;

public class VideoCapturerFactoryImpl implements VideoCapturerFactory {
  private final Context context;

  public VideoCapturerFactoryImpl(Context context) {
    this.context = context;
  }

  @Override
  public WebRtcVideoCapturer createCapturer(WebRtcParams params) {
    WebRtcVideoCapturer webRtcVideoCapturer = null;
    CameraVideoCapturer videoCapturer = null;
    if (Camera2Enumerator.isSupported(context)) {
      // On a Camera2 device with hardware acceleration off, this returns null at once; there is no
      // fallback to Camera1 in that case.
      if (!params.videoHwAcceleration) {
        TPLog.debug("Camera2 only supports capturing to texture. Either disable Camera2 or enable capturing to texture in the options.");
        return webRtcVideoCapturer;
      }
      TPLog.debug("Creating capturer using camera2 API.");
      videoCapturer = createCapturerFromEnumerator(new Camera2Enumerator(context));
    } else {
      TPLog.debug("Creating capturer using camera1 API.");
      // Camera1's constructor argument selects capture to texture, so it is built whether
      // acceleration is on or off.
      videoCapturer = createCapturerFromEnumerator(new Camera1Enumerator(params.videoHwAcceleration));
    }
    if (videoCapturer == null) {
      TPLog.debug("Failed to open camera");
    } else {
      webRtcVideoCapturer = new WebRtcVideoCapturer(videoCapturer);
    }
    return webRtcVideoCapturer;
  }

  /**
   * Returns the first camera whose createCapturer succeeds, taking front-facing devices first and
   * then the rest in enumerator order. It returns null when there are no devices or every attempt
   * fails. Null is passed as the events handler, so no camera event handler is attached.
   */
  private CameraVideoCapturer createCapturerFromEnumerator(CameraEnumerator enumerator) {
    String[] deviceNames = enumerator.getDeviceNames();

    // First, try to find front facing camera
    TPLog.debug("Looking for front facing cameras.");
    for (String deviceName : deviceNames) {
      if (enumerator.isFrontFacing(deviceName)) {
        TPLog.debug("Creating front facing camera capturer.");
        CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

        if (videoCapturer != null) {
          return videoCapturer;
        }
      }
    }

    // Front facing camera not found, try something else
    TPLog.debug("Looking for other cameras.");
    for (String deviceName : deviceNames) {
      if (!enumerator.isFrontFacing(deviceName)) {
        TPLog.debug("Creating other camera capturer.");
        CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

        if (videoCapturer != null) {
          return videoCapturer;
        }
      }
    }

    return null;
  }
}
