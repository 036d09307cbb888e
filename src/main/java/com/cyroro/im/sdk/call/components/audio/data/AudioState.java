package com.cyroro.im.sdk.call.components.audio.data;

/**
 * The audio manager settings a call changes, saved before the call and restored after it.
 */
public class AudioState {

    private final int mode;
    private final int streamVolume;
    private final boolean speakerphoneOn;
    private final boolean microphoneMuted;

    public AudioState(int mode, int streamVolume, boolean speakerphoneOn, boolean microphoneMuted) {
        this.mode = mode;
        this.streamVolume = streamVolume;
        this.speakerphoneOn = speakerphoneOn;
        this.microphoneMuted = microphoneMuted;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AudioState{");
        sb.append("mode=").append(mode);
        sb.append(", streamVolume=").append(streamVolume);
        sb.append(", speakerphoneOn=").append(speakerphoneOn);
        sb.append(", microphoneMuted=").append(microphoneMuted);
        sb.append('}');
        return sb.toString();
    }

    public int getMode() {
        return mode;
    }

    public int getStreamVolume() {
        return streamVolume;
    }

    public boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }
}
