/*
 * Holds the local media stream with its audio and video sources and tracks, built through a
 * Builder so any part can be left unset. The manager adds the stream to the peer connection,
 * toggles the tracks to mute or unmute, and calls dispose at teardown, which releases only the two
 * sources and tolerates either being null.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.log.TPLog;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.MediaStream;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class WebRtcMedia {
    private final MediaStream stream;

    private final AudioSource audioSource;
    private final VideoSource videoSource;
    private final AudioTrack audioTrack;
    private final VideoTrack videoTrack;

    public WebRtcMedia(Builder builder) {
        this.stream = builder.stream;
        this.audioSource = builder.audioSource;
        this.videoSource = builder.videoSource;
        this.audioTrack = builder.audioTrack;
        this.videoTrack = builder.videoTrack;
    }

    /**
     * Releases the sources only; the stream and the tracks are not disposed here.
     */
    public void dispose() {
        TPLog.debug("Closing audio source.");
        if (this.audioSource != null) {
            this.audioSource.dispose();
        }

        TPLog.debug("Closing video source.");
        if (this.videoSource != null) {
            this.videoSource.dispose();
        }
    }

    public MediaStream getStream() {
        return stream;
    }

    /**
     * Expects a video track to have been set on the builder.
     */
    public void setVideoEnabled(boolean enabled) {
        videoTrack.setEnabled(enabled);
    }

    /**
     * Expects an audio track to have been set on the builder.
     */
    public void setAudioEnabled(boolean enabled) {
        audioTrack.setEnabled(enabled);
    }

    /**
     * Each setter returns the builder for chaining; any part that is never set stays null in the
     * built object.
     */
    public static class Builder {
        private MediaStream stream;

        private AudioSource audioSource;
        private VideoSource videoSource;
        private AudioTrack audioTrack;
        private VideoTrack videoTrack;

        public Builder setStream(MediaStream stream) {
            this.stream = stream;
            return this;
        }

        public Builder setAudioSource(AudioSource audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setVideoSource(VideoSource videoSource) {
            this.videoSource = videoSource;
            return this;
        }

        public Builder setAudioTrack(AudioTrack audioTrack) {
            this.audioTrack = audioTrack;
            return this;
        }

        public Builder setVideoTrack(VideoTrack videoTrack) {
            this.videoTrack = videoTrack;
            return this;
        }

        public WebRtcMedia build() {
            return new WebRtcMedia(this);
        }
    }
}
