/*
 * Abstraction over the platform audio service, covering Bluetooth SCO control and saving and
 * restoring an AudioState. It also answers stream and mode queries and plays ringtones with a
 * vibration value and pattern on a given stream type. Further calls release audio focus, switch
 * the speakerphone, and save and restore user volume per audio device.
 */
package com.cyroro.im.sdk.call.components.audio.interfaces;

import com.cyroro.im.sdk.call.components.audio.data.AudioState;
import com.cyroro.im.sdk.call.components.audio.data.VolumeStream;
import com.cyroro.im.sdk.call.components.audio.enums.AudioDevice;
import com.cyroro.im.sdk.call.components.audio.enums.RingtoneType;

public interface AudioManagerAdapter {

    void startBluetoothSco();

    void stopBluetoothSco();

    AudioState getAudioState();

    void setAudioState(AudioState state);

    int requestStreamVoiceCall(int stream);

    boolean isInCommunicationMode();

    boolean isRingtonePlaying();

    boolean isBluetoothScoOn();

    boolean hasTelephony();

    void playRingtone(RingtoneType type, String vibrateValue, long[] vibratePattern, int streamType);

    void stopRingtone();

    void abandonAudioFocus();

    void setSpeakerOn(boolean on);

    void restoreUserVolume(AudioDevice audioDevice, int volume);

    void saveUserVolume(AudioDevice audioDevice, VolumeStream volumeStream);
}
