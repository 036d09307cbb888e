/*
 * Holds an immutable pair of call preferences, whether video is on and which codec to use. It is
 * made directly, from the no-arg defaults or through Builder, whose copyFrom lets a caller start
 * from existing prefs and change one value.
 */
package com.cyroro.im.sdk.call;

public class CallPrefs {
    public enum VideoCodec {
        VP8, VP9, H264
    }

    private final boolean videoEnabled;
    private final VideoCodec videoCodec;

    public CallPrefs(boolean videoEnabled, VideoCodec videoCodec) {
        this.videoEnabled = videoEnabled;
        this.videoCodec = videoCodec;
    }

    /**
     * Defaults are video off with VP8.
     */
    public CallPrefs() {
        videoEnabled = false;
        videoCodec = VideoCodec.VP8;
    }

    public CallPrefs(Builder builder) {
        videoEnabled = builder.videoEnabled;
        videoCodec = builder.videoCodec;
    }

    public boolean getVideoEnabled() {
        return videoEnabled;
    }

    public VideoCodec getVideoCodec() {
        return videoCodec;
    }

    /**
     * The Builder's fields start as false and null, so build() without setVideoCodec gives a null
     * codec, not the VP8 of the no-arg constructor.
     */
    public static class Builder {
        private boolean videoEnabled;
        private VideoCodec videoCodec;

        public Builder setVideoEnabled(boolean videoEnabled) {
            this.videoEnabled = videoEnabled;
            return this;
        }

        public Builder setVideoCodec(VideoCodec videoCodec) {
            this.videoCodec = videoCodec;
            return this;
        }

        /**
         * Overwrites both fields, so call it before the setters;
         * copyFrom(p).setVideoEnabled(true).build() keeps p's codec and turns video on.
         */
        public Builder copyFrom(CallPrefs prefs) {
            videoEnabled = prefs.videoEnabled;
            videoCodec = prefs.videoCodec;
            return this;
        }

        public CallPrefs build() {
            return new CallPrefs(this);
        }
    }
}
