// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Makes peer connections, local streams, sources and tracks. Each factory has its own signalling
 * thread, on which its peer connections report to their observers.
 */
public class PeerConnectionFactory {

    public static class InitializationOptions {
        final Context applicationContext;
        final boolean enableVideoHwAcceleration;

        private InitializationOptions(Context applicationContext, boolean enableVideoHwAcceleration) {
            this.applicationContext = applicationContext;
            this.enableVideoHwAcceleration = enableVideoHwAcceleration;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;
            private boolean enableVideoHwAcceleration = true;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public Builder setEnableVideoHwAcceleration(boolean enableVideoHwAcceleration) {
                this.enableVideoHwAcceleration = enableVideoHwAcceleration;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext, enableVideoHwAcceleration);
            }
        }
    }

    /** Network options of a factory. */
    public static class Options {
    }

    private static volatile InitializationOptions initializationOptions;

    final String[] videoCodecs;
    final ExecutorService signalingThread;
    private EglBase.Context localEglContext;
    private EglBase.Context remoteEglContext;

    /**
     * Only keeps the options: no native library is loaded, unlike WebRTC's initialize.
     */
    public static void initialize(InitializationOptions options) {
        initializationOptions = options;
    }

    public PeerConnectionFactory(Options options, VideoEncoderFactory encoderFactory,
                                 VideoDecoderFactory decoderFactory) {
        if (initializationOptions == null) {
            throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
        }
        if (encoderFactory instanceof DefaultVideoEncoderFactory) {
            videoCodecs = ((DefaultVideoEncoderFactory) encoderFactory).codecs;
        } else if (encoderFactory instanceof SoftwareVideoEncoderFactory) {
            videoCodecs = ((SoftwareVideoEncoderFactory) encoderFactory).codecs;
        } else {
            videoCodecs = new String[0];
        }
        signalingThread = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "signaling_thread");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Only stores the two contexts, which nothing here reads, unlike WebRTC, which hands them to
     * its hardware video codecs.
     */
    public void setVideoHwAccelerationOptions(EglBase.Context localEglContext, EglBase.Context remoteEglContext) {
        this.localEglContext = localEglContext;
        this.remoteEglContext = remoteEglContext;
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig,
                                               MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        return new PeerConnection(this, rtcConfig, constraints, observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    /**
     * The source is ignored, so the track carries no audio from it, unlike WebRTC;
     * createVideoTrack likewise ignores its source.
     */
    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(VideoCapturer capturer) {
        return new VideoSource(capturer);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    /** Stops the signalling thread; tasks still queued are dropped. */
    public void dispose() {
        signalingThread.shutdownNow();
    }

    void post(Runnable task) {
        try {
            signalingThread.execute(task);
        } catch (RejectedExecutionException e) {
            // disposed: nothing reports any more
        }
    }
}
