/*
 * Routes call audio to the speaker, earpiece, wired headset or Bluetooth headset in response to
 * proximity and headset events. start subscribes once, on the scheduler, to a merged stream of
 * devices drawn from both sources. Each device that differs from the current one sets the speaker
 * flag, is published through a BehaviorSubject and gets its saved user volume restored.
 * Subscribing snapshots the audio state, seeds the available-device set and starts saving volume
 * changes. stop unsubscribes, which restores that state and releases focus and Bluetooth SCO. The
 * headset and proximity paths share the device set, the chosen stream and the last proximity.
 */
package com.cyroro.im.sdk.call.components.audio;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.components.audio.data.AudioState;
import com.cyroro.im.sdk.call.components.audio.data.VolumeStream;
import com.cyroro.im.sdk.call.components.audio.enums.AudioDevice;
import com.cyroro.im.sdk.call.components.audio.enums.HeadsetState;
import com.cyroro.im.sdk.call.components.audio.enums.Proximity;
import com.cyroro.im.sdk.call.components.audio.enums.RingtoneType;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioDeviceManager;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioManagerAdapter;
import com.cyroro.im.sdk.call.components.audio.interfaces.HeadsetManager;
import com.cyroro.im.sdk.call.components.audio.interfaces.ProximityObserver;
import com.cyroro.im.sdk.call.components.audio.interfaces.VolumeObserver;

import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class AudioDeviceManagerImpl implements AudioDeviceManager {

	private static final String LOG_TAG = "Calls-AudioDeviceMngr";

	private final AudioManagerAdapter audioManager;
	private final HeadsetManager headsetManager;
	private final ProximityObserver proximityObserver;
	private final VolumeObserver volumeObserver;
	private final Scheduler scheduler;
	/**
	 * Starts at NONE. isDifferentFromSelected compares each new device against its current value,
	 * and hasSelectedDevice checks that value before saving volume.
	 */
	private final BehaviorSubject<AudioDevice> selectedDeviceSubject = BehaviorSubject.create(AudioDevice.NONE);

	private Subscription deviceSubscription;
	private Subscription volumeSubscription;

	private volatile boolean started = false;
	/**
	 * Read by the proximity filter and by the speaker-or-earpiece fallback in
	 * resolveHeadsetDevice.
	 */
	private volatile boolean loudspeakerPreferred;

	private AudioState savedAudioState;

	/**
	 * Holds SPEAKER_PHONE, EARPIECE when telephony exists, and any headsets now connected. It is
	 * filled on subscribe and emptied on unsubscribe.
	 */
	private final Set<AudioDevice> availableDevices = new HashSet<>();
	/**
	 * A value of -1 means no stream. It is passed back into requestStreamVoiceCall each time and
	 * replaced by that call's result.
	 */
	private int selectedStream = -1;

	/**
	 * Stays null until the first proximity event, and resolveHeadsetDevice treats null like FAR.
	 */
	private Proximity proximity;

	public AudioDeviceManagerImpl(AudioManagerAdapter audioManager,
								  HeadsetManager headsetManager,
								  ProximityObserver proximityObserver,
								  VolumeObserver volumeObserver,
								  Scheduler scheduler) {
		this.audioManager = audioManager;
		this.headsetManager = headsetManager;
		this.proximityObserver = proximityObserver;
		this.volumeObserver = volumeObserver;
		this.scheduler = scheduler;
	}

	public AudioDeviceManagerImpl(AudioManagerAdapter audioManager,
								  HeadsetManager headsetManager,
								  ProximityObserver proximityObserver,
								  VolumeObserver volumeObserver) {
		// The default scheduler runs on CallEngine.executor.
		this(audioManager, headsetManager, proximityObserver, volumeObserver, Schedulers.from(CallEngine.executor));
	}

	@Override
	public Observable<AudioDevice> observeAudioDevice() {
		return selectedDeviceSubject;
	}

	@Override
	public void start(boolean on) {
		// A call made while already started is ignored, so the loudspeaker preference passed to it
		// is not applied.
		if (!started) {
			started = true;
			loudspeakerPreferred = on;

			// Subscribing runs startObservingDevice through doOnSubscribe. An error is only
			// logged, and it ends the device stream.
			deviceSubscription = buildDeviceStream()
					.observeOn(scheduler)
					.subscribeOn(scheduler)
					.subscribe(
							AudioDeviceManagerImpl::logDevice,
							AudioDeviceManagerImpl::logStartError
					);
			// Runs on the caller's thread, not on the scheduler.
			selectedStream = audioManager.requestStreamVoiceCall(selectedStream);
		}
	}

	private static void logDevice(AudioDevice device) {
		TPLog.debug(LOG_TAG, "[start] device: %s", device);
	}

	private static void logStartError(Throwable throwable) {
		TPLog.fail(LOG_TAG, "[start] failed: %s", throwable);
	}

	@Override
	public void stop() {
		// Tears down what start built. Publishing NONE makes hasSelectedDevice drop
		// later volume events.
		if (started) {
			started = false;
			if (deviceSubscription != null) {
				// Unsubscribing fires doOnUnsubscribe, which runs stopObservingDevice.
				deviceSubscription.unsubscribe();
			}
			selectedDeviceSubject.onNext(AudioDevice.NONE);
		}
	}

	@Override
	public void startRingtone(RingtoneType ringtoneType, String filePath, long[] vibratePattern) {
		// The ringtone is played only while no ringtone is playing.
		if (!audioManager.isRingtonePlaying()) {
			TPLog.debug(LOG_TAG, "[startRingtone] %s, filePath: %s", ringtoneType, filePath);
			// The stream is requested again before playback, and the ringtone plays only when a
			// real stream comes back.
			selectedStream = audioManager.requestStreamVoiceCall(selectedStream);
			if (selectedStream != -1) {
				audioManager.playRingtone(ringtoneType, filePath, vibratePattern, selectedStream);
			} else {
				TPLog.debug(LOG_TAG, "[startRingtone] can't play sound stream is NO_STREAM");
			}
		}
	}

	@Override
	public void stopRingtone() {
		audioManager.stopRingtone();
		// Requests the stream again after stopping, so selectedStream stays current for
		// RestoreVolume.
		selectedStream = audioManager.requestStreamVoiceCall(selectedStream);
	}

	private boolean isEarpieceAndSpeakerOnly() {
		// Requires exactly two devices. Once any headset is listed the size is 3, which turns off
		// proximity switching.
		return availableDevices.size() == 2
				&& availableDevices.contains(AudioDevice.EARPIECE)
				&& availableDevices.contains(AudioDevice.SPEAKER_PHONE);
	}

	private Observable<AudioDevice> buildDeviceStream() {
		// The filter drops repeats of the current device. The speaker flag is set first, then the
		// device is published, then RestoreVolume reads selectedStream for it.
		return Observable.merge(proximityStream(), headsetStream())
				.doOnSubscribe(() -> startObservingDevice())
				.filter((AudioDevice device) -> isDifferentFromSelected(device))
				.doOnNext(device -> setupAudioDevice(device))
				.doOnNext(device -> updateAudioDevice(device))
				.doOnNext(new RestoreVolume())
				.doOnUnsubscribe(() -> stopObservingDevice());
	}

	final void startObservingDevice() {
		// This snapshot is put back in stopObservingDevice.
		savedAudioState = audioManager.getAudioState();
		availableDevices.add(AudioDevice.SPEAKER_PHONE);
		if (audioManager.hasTelephony()) {
			availableDevices.add(AudioDevice.EARPIECE);
		}
		// While subscribed, volume changes are saved under the selected device.
		volumeSubscription = volumeStreams().subscribe();
		TPLog.debug(LOG_TAG, "[observeDevice] subscribed");
	}

	private Boolean isDifferentFromSelected(AudioDevice device) {
		return selectedDeviceSubject.getValue() != device;
	}

	/**
	 * Undoes startObservingDevice. stopBluetoothSco runs only if a Bluetooth headset is still listed,
	 * which pairs it with the startBluetoothSco in resolveHeadsetDevice. Clearing the set lets the next start
	 * rebuild it.
	 */
	final void stopObservingDevice() {
		audioManager.stopRingtone();
		audioManager.abandonAudioFocus();
		if (volumeSubscription != null) {
			volumeSubscription.unsubscribe();
		}
		// Stays null if the stream was never subscribed.
		if (savedAudioState != null) {
			audioManager.setAudioState(savedAudioState);
		}
		if (availableDevices.contains(AudioDevice.BLUETOOTH_HEADSET)) {
			audioManager.stopBluetoothSco();
		}
		availableDevices.clear();

		TPLog.debug(LOG_TAG, "[observeDevice] unsubscribed");
	}

	private Observable<VolumeStream> volumeStreams() {
		return volumeObserver
				.observeVolume()
				.filter((VolumeStream stream) -> hasSelectedDevice(stream))
				.filter((VolumeStream stream) -> isValidStream(stream))
				.doOnNext(stream -> applyVolume(stream));
	}

	private Boolean hasSelectedDevice(VolumeStream stream) {
		// Ignores its argument and only checks that a device is selected.
		return selectedDeviceSubject.getValue() != AudioDevice.NONE;
	}

	private static Boolean isValidStream(VolumeStream stream) {
		// Drops events whose stream type is -1.
		return stream.getStreamType() != -1;
	}

	private void applyVolume(VolumeStream stream) {
		audioManager.saveUserVolume(selectedDeviceSubject.getValue(), stream);
	}

	private Observable<AudioDevice> proximityStream() {
		return proximityObserver.observeProximity()
				.onErrorReturn(throwable -> proximityOnError(throwable))
				.doOnNext(proximity -> setProximity(proximity))
				.filter((Proximity proximity) -> isLoudspeakerPreferred(proximity))
				.filter((Proximity proximity) -> hasEarpieceAndSpeaker(proximity))
				.filter((Proximity proximity) -> isInCommunicationMode(proximity))
				.map(proximity -> proximityToDevice(proximity));
	}

	private static Proximity proximityOnError(Throwable throwable) {
		return Proximity.NONE;
	}

	final void setProximity(Proximity proximity) {
		this.proximity = proximity;
	}

	private Boolean isLoudspeakerPreferred(Proximity proximity) {
		return loudspeakerPreferred;
	}

	private Boolean hasEarpieceAndSpeaker(Proximity proximity) {
		return isEarpieceAndSpeakerOnly();
	}

	private Boolean isInCommunicationMode(Proximity proximity) {
		return audioManager.isInCommunicationMode();
	}

	private static AudioDevice proximityToDevice(Proximity proximity) {
		// NEAR gives EARPIECE. FAR or NONE gives SPEAKER_PHONE.
		return proximity == Proximity.NEAR
				? AudioDevice.EARPIECE
				: AudioDevice.SPEAKER_PHONE;
	}

	private Observable<AudioDevice> headsetStream() {
		// Every headset state becomes exactly one device emission.
		return headsetManager.observeHeadsetState()
				.flatMap(state -> headsetDeviceStream(state));
	}

	private Observable<AudioDevice> headsetDeviceStream(HeadsetState state) {
		// defer makes the set changes and SCO calls run when each event is subscribed, not when
		// the stream is built.
		return Observable.defer(() -> resolveHeadsetDevice(state));
	}

	private Observable resolveHeadsetDevice(HeadsetState headsetState) {
		// Disconnect events leave NONE, which sends them into the fallback below.
		AudioDevice audioDevice = AudioDevice.NONE;
		switch (headsetState) {
			case BLUETOOTH_CONNECTED:
				audioDevice = AudioDevice.BLUETOOTH_HEADSET;
				// startBluetoothSco runs only on the first connect. A repeated BLUETOOTH_CONNECTED event does
				// not call it again.
				if (!availableDevices.contains(AudioDevice.BLUETOOTH_HEADSET)) {
					audioManager.startBluetoothSco();
					availableDevices.add(AudioDevice.BLUETOOTH_HEADSET);
				}
				break;
			case BLUETOOTH_DISCONNECTED:
				if (availableDevices.contains(AudioDevice.BLUETOOTH_HEADSET)) {
					audioManager.stopBluetoothSco();
					availableDevices.remove(AudioDevice.BLUETOOTH_HEADSET);
				}
				break;
			case WIRED_CONNECTED:
				audioDevice = AudioDevice.WIRED_HEADSET;
				if (!availableDevices.contains(AudioDevice.WIRED_HEADSET)) {
					availableDevices.add(audioDevice);
					// When a wired headset connects while SCO is on, the current selection is
					// kept, so a Bluetooth route stays selected. A repeated WIRED_CONNECTED while
					// wired is already listed still yields WIRED_HEADSET.
					if (audioManager.isBluetoothScoOn()){
						audioDevice = selectedDeviceSubject.getValue();
					}
				}
				break;
			case WIRED_DISCONNECTED:
				if (availableDevices.contains(AudioDevice.WIRED_HEADSET)) {
					availableDevices.remove(AudioDevice.WIRED_HEADSET);
				}
				break;
		}

		// Fallback order is wired, then Bluetooth, then speaker or earpiece. If Bluetooth
		// disconnects while wired is listed, the result is WIRED_HEADSET. With no headsets,
		// loudspeakerPreferred set and proximity null, the result is SPEAKER_PHONE; with proximity
		// NEAR it is EARPIECE.
		if (audioDevice == AudioDevice.NONE) {
			if (availableDevices.contains(AudioDevice.WIRED_HEADSET)) {
				audioDevice = AudioDevice.WIRED_HEADSET;
			} else if (availableDevices.contains(AudioDevice.BLUETOOTH_HEADSET)) {
				audioDevice = AudioDevice.BLUETOOTH_HEADSET;
			} else {
				boolean useSpeakerPhone = loudspeakerPreferred && (proximity == null || proximity == Proximity.FAR);
				audioDevice = useSpeakerPhone
						? AudioDevice.SPEAKER_PHONE
						: AudioDevice.EARPIECE;

			}
		}
		TPLog.debug(LOG_TAG, "[setHeadsetAudioDevice] AudioDevice: %s", audioDevice);
		return Observable.just(audioDevice);
	}

	private void setupAudioDevice(AudioDevice audioDevice) {
		// Only the speaker flag is changed. NONE matches no case and leaves it as it is.
		switch (audioDevice) {
			case SPEAKER_PHONE:
				audioManager.setSpeakerOn(true);
				break;
			case EARPIECE:
				audioManager.setSpeakerOn(false);
				break;
			case WIRED_HEADSET:
				audioManager.setSpeakerOn(false);
				break;
			case BLUETOOTH_HEADSET:
				audioManager.setSpeakerOn(false);
				break;
		}
		TPLog.debug(LOG_TAG, "[setupAudioDevice] AudioDevice: %s", audioDevice);
	}

	private void updateAudioDevice(AudioDevice audioDevice) {
		TPLog.debug(LOG_TAG, "[updatedAudioDevice] from %s to %s", selectedDeviceSubject.getValue(), audioDevice);
		// Notifies observers and becomes the baseline for isDifferentFromSelected.
		selectedDeviceSubject.onNext(audioDevice);
	}

	private class RestoreVolume implements Action1<AudioDevice> {

		/**
		 * buildDeviceStream creates a fresh instance each time, so these fields reset on every
		 * start.
		 */
		private int lastStream = -1;
		private AudioDevice lastDevice = AudioDevice.NONE;

		@Override
		public void call(AudioDevice audioDevice) {
			// Both the device and the stream must differ from the last restore. For example, after
			// restoring (EARPIECE, 0), a switch to SPEAKER_PHONE on stream 0 skips the restore.
			if (lastDevice != audioDevice && lastStream != selectedStream) {
				TPLog.debug(LOG_TAG, "[RestoreVolume] audioDevice: %s selectedStream %s", audioDevice, selectedStream);
				audioManager.restoreUserVolume(audioDevice, selectedStream);
				lastDevice = audioDevice;
				lastStream = selectedStream;
			}
		}
	}

}
