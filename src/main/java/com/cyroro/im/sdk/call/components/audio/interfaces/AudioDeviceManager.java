/*
 * Contract for call audio routing and ringtones; ScreenManagerImpl subscribes to
 * observeAudioDevice and turns each emitted device other than NONE into a screen state.
 */
package com.cyroro.im.sdk.call.components.audio.interfaces;

import com.cyroro.im.sdk.call.components.audio.enums.AudioDevice;
import com.cyroro.im.sdk.call.components.audio.enums.RingtoneType;

import rx.Observable;

public interface AudioDeviceManager {

    Observable<AudioDevice> observeAudioDevice();

    void startRingtone(RingtoneType ringtoneType, String vibrateValue, long[] vibratePattern);

    void start(boolean on);

    void stop();

    void stopRingtone();
}
