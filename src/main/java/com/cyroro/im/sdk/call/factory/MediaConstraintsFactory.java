/*
 * Builds the WebRTC MediaConstraints a call needs from WebRtcParams: audio-processing switches for
 * the audio source, the DTLS-SRTP key-agreement flag for the peer connection, and the receive
 * directions for an offer. Each method returns a new object built only from the params it is
 * given.
 */
package com.cyroro.im.sdk.call.factory;

import com.cyroro.im.sdk.call.parameters.WebRtcParams;

import org.webrtc.MediaConstraints;

public class MediaConstraintsFactory {
  public static MediaConstraints createAudioProcessingConstraints(WebRtcParams params) {
    MediaConstraints audioConstraints = new MediaConstraints();
    // Turning processing off adds four mandatory "false" entries; with the flag unset the list
    // stays empty and WebRTC's defaults apply.
    if (params.noAudioProcessing) {
      audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "false"));
      audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "false"));
      audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "false"));
      audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "false"));
    }
    if (params.enableLevelControl) {
      audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("levelControl", "true"));
    }
    return audioConstraints;
  }

  public static MediaConstraints createDtlsConstraints(WebRtcParams params) {
    MediaConstraints dtlsConstraints = new MediaConstraints();
    // Loopback turns DTLS-SRTP key agreement off and any other call asks for it; both go in the
    // optional list, so the engine may ignore them.
    if (params.loopback) {
      dtlsConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "false"));
    } else {
      dtlsConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
    }

    return dtlsConstraints;
  }

  public static MediaConstraints createOfferConstraints(WebRtcParams params) {
    MediaConstraints constraints = new MediaConstraints();
    // Audio is always requested, while video is requested for video calls and for loopback, so an
    // audio-only loopback call still offers to receive video.
    constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
    if (params.videoCallEnabled || params.loopback) {
      constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
    } else {
      constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));
    }
    return constraints;
  }
}
