/*
 * Implements WebRtcFactory using a CallPrefs and WebRtcParams fixed at construction.
 * createPeerConnectionFactory sets process-wide WebRTC codec and audio switches, initializes the
 * library and picks hardware or software video codecs. createPeerConnection then uses that factory
 * to build the ICE-configured connection, and createMedia uses it for the local audio/video
 * stream. Capturers come from a VideoCapturerFactoryImpl on the same Context, and constraints come
 * from MediaConstraintsFactory.
 */
package com.cyroro.im.sdk.call.factory;

import android.content.Context;
import android.os.Build;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.CallPrefs;
import com.cyroro.im.sdk.call.Devices;
import com.cyroro.im.sdk.call.RenderProvider;
import com.cyroro.im.sdk.call.RenderProviderImpl;
import com.cyroro.im.sdk.call.WebRtcMedia;
import com.cyroro.im.sdk.call.WebRtcVideoCapturer;
import com.cyroro.im.sdk.call.parameters.WebRtcParams;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.MediaCodecVideoDecoder;
import org.webrtc.MediaCodecVideoEncoder;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioTrack;
import org.webrtc.voiceengine.WebRtcAudioUtils;

public class WebRtcFactoryImpl
    implements WebRtcFactory {

  private final VideoCapturerFactory capturerFactory;
  private final Context context;
  private final CallPrefs prefs;
  private final WebRtcParams params;

  public WebRtcFactoryImpl(Context context, CallPrefs prefs, WebRtcParams params) {
    this.context = context;
    this.prefs = prefs;
    this.params = params;
    capturerFactory = new VideoCapturerFactoryImpl(context);
  }

  @Override
  public WebRtcVideoCapturer createVideoCapturer() {
    return capturerFactory.createCapturer(params);
  }

  @Override
  public RenderProvider createRenderProvider() {
    TPLog.debug("WebRtcFactory", "Create peer connection provider");
    return new RenderProviderImpl(context);
  }

  @Override
  public PeerConnectionFactory createPeerConnectionFactory(final EglBase.Context renderContext) {
    TPLog.debug("WebRtcFactory", "Create peer connection factory. Use video: %s", params.videoCallEnabled);
    TPLog.debug("WebRtcFactory", "Pereferred video codec: %s", params.videoCodec);
    TPLog.debug("WebRtcFactory", "Pereferred audio codec: %s", params.audioCodec);
    // H264 hardware coding is always turned off, and VP9 or VP8 hardware stays on only when that
    // codec is preferred; for example, VP8 in prefs disables VP9 hardware but keeps VP8. These are
    // static calls that affect the whole process.
    MediaCodecVideoDecoder.disableH264HwCodec();
    MediaCodecVideoEncoder.disableH264HwCodec();
    if (!CallPrefs.VideoCodec.VP9.equals(prefs.getVideoCodec())) {
      MediaCodecVideoDecoder.disableVp9HwCodec();
      MediaCodecVideoEncoder.disableVp9HwCodec();
    }
    if (!CallPrefs.VideoCodec.VP8.equals(prefs.getVideoCodec())) {
      MediaCodecVideoDecoder.disableVp8HwCodec();
      MediaCodecVideoEncoder.disableVp8HwCodec();
    }

    // Blacklisting the device makes WebRTC avoid OpenSL ES for audio.
    if (!params.useOpenSLES) {
      TPLog.debug("WebRtcFactory", "Disable OpenSL ES audio even if device supports it");
      WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true /* enable */);
    } else {
      TPLog.debug("WebRtcFactory", "Allow OpenSL ES audio if device supports it");
      WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(false);
    }

    // Setting a disable flag to true selects WebRTC's own echo cancelling, gain control or noise
    // suppression in place of the device's built-in effect; false lets the built-in effect be used
    // where the device has it.
    if (params.disableBuiltInAEC) {
      TPLog.debug("WebRtcFactory", "Disable built-in AEC even if device supports it");
      WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
    } else {
      TPLog.debug("WebRtcFactory", "Enable built-in AEC if device supports it");
      WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(false);
    }

    if (params.disableBuiltInAGC) {
      TPLog.debug("WebRtcFactory", "Disable built-in AGC even if device supports it");
      WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true);
    } else {
      TPLog.debug("WebRtcFactory", "Enable built-in AGC if device supports it");
      WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(false);
    }

    if (params.disableBuiltInNS) {
      TPLog.debug("WebRtcFactory", "Disable built-in NS even if device supports it");
      WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true);
    } else {
      TPLog.debug("WebRtcFactory", "Enable built-in NS if device supports it");
      WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(false);
    }

    // Audio track failures are only logged; nothing here ends the call.
    WebRtcAudioTrack.setErrorCallback(new WebRtcAudioTrack.ErrorCallback() {
      @Override
      public void onWebRtcAudioTrackInitError(String errorMessage) {
        TPLog.error("WebRtcFactory", "onWebRtcAudioTrackInitError: %s", errorMessage);
      }

      @Override
      public void onWebRtcAudioTrackStartError(WebRtcAudioTrack.AudioTrackStartErrorCode errorCode, String errorMessage) {
        TPLog.error("WebRtcFactory", "onWebRtcAudioTrackStartError: %s. %s", errorCode, errorMessage);
      }

      @Override
      public void onWebRtcAudioTrackError(String errorMessage) {
        TPLog.error("WebRtcFactory", "onWebRtcAudioTrackError: %s", errorMessage);
      }
    });

    // The library has to be initialized before the PeerConnectionFactory below is constructed.
    PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
        .setEnableVideoHwAcceleration(params.videoHwAcceleration)
        .createInitializationOptions());

    // Hardware encoders and decoders are used only when VP9 is preferred, acceleration is on and
    // the model is not in the Devices list; VP8 with acceleration on still gets the software
    // factories.
    boolean useHardwareCodec = CallPrefs.VideoCodec.VP9.equals(prefs.getVideoCodec()) && params.videoHwAcceleration;
    if (Devices.isListedDevice(Build.MODEL)) {
      useHardwareCodec = false;
    }

    VideoEncoderFactory encoderFactory;
    VideoDecoderFactory decoderFactory;

    if (useHardwareCodec) {
      // The two false flags leave the Intel VP8 encoder and H264 high profile off.
      encoderFactory = new DefaultVideoEncoderFactory(renderContext, false, false);
      decoderFactory = new DefaultVideoDecoderFactory(renderContext);
    } else {
      encoderFactory = new SoftwareVideoEncoderFactory();
      decoderFactory = new SoftwareVideoDecoderFactory();
    }

    // A null options argument keeps the library's default factory options.
    final PeerConnectionFactory pcFactory = new PeerConnectionFactory(null, encoderFactory, decoderFactory);

    // For video calls only, the render context is given as both the encoder and the decoder
    // context.
    if (params.videoCallEnabled) {
      pcFactory.setVideoHwAccelerationOptions(renderContext, renderContext);
    }
    TPLog.debug("WebRtcFactory", "PeerConnectionFactory is created.");
    return pcFactory;
  }

  @Override
  public PeerConnection createPeerConnection(final PeerConnectionFactory factory, final PeerConnection.Observer observer) {
    // ICE servers come from params, a pool of five candidates is gathered in advance, gathering
    // continues after connecting, and the certificate key is RSA.
    PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(params.iceServers);

    rtcConfig.iceCandidatePoolSize = 5;
    rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
    rtcConfig.keyType = PeerConnection.KeyType.RSA;
    // When the prefs' video flag is true, only relay (TURN) candidates are used;
    // WebRtcManagerFactoryImpl sets that flag to true whenever the TURN config is relay-only.
    if (prefs.getVideoEnabled()) {
      rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.RELAY;
    }
    return factory.createPeerConnection(rtcConfig,
        MediaConstraintsFactory.createDtlsConstraints(params),
        observer);
  }


  @Override
  public WebRtcMedia createMedia(final PeerConnectionFactory factory,
                                 final WebRtcVideoCapturer capturer,
                                 final VideoRenderer.Callbacks localRender) {
    // Builds one local stream with an audio track, plus a video track for video calls only; the
    // stream and track labels are fixed strings.
    MediaStream mediaStream = factory.createLocalMediaStream("ARDAMS");
    AudioSource audioSource = factory.createAudioSource(MediaConstraintsFactory.createAudioProcessingConstraints(params));
    AudioTrack audioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
    mediaStream.addTrack(audioTrack);

    VideoTrack videoTrack = null;
    VideoSource videoSource = null;

    if (params.videoCallEnabled) {
      // The capturer is read only on this path, so it must be non-null for video calls. Capture
      // starts at the params' width, height and frame rate before the track is created, and
      // localRender gets the local preview.
      videoSource = factory.createVideoSource(capturer.getCapturer());
      capturer.startCapture(params.videoWidth, params.videoHeight, params.videoFps);
      videoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
      videoTrack.addRenderer(new VideoRenderer(localRender));
      mediaStream.addTrack(videoTrack);
    }

    // For audio-only calls, the video source and video track passed here are null.
    return new WebRtcMedia.Builder()
        .setStream(mediaStream)
        .setAudioSource(audioSource)
        .setVideoSource(videoSource)
        .setAudioTrack(audioTrack)
        .setVideoTrack(videoTrack)
        .build();
  }
}
