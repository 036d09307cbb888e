package com.cyroro.im.sdk.call.components.audio.data;

/**
 * A volume change: the audio stream type (-1 when unknown) and its new volume.
 */
public class VolumeStream {

    private final int streamType;
    private final int volume;

    public VolumeStream(int streamType, int volume) {
        this.streamType = streamType;
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "VolumeStream{streamType=" + streamType + ", volume=" + volume + '}';
    }

    public int getStreamType() {
        return streamType;
    }

    public int getVolume() {
        return volume;
    }
}
