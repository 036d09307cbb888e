/*
 * Drives the Android AudioManager for calls: speakerphone, audio mode, per-device volumes,
 * Bluetooth SCO, ringtone playback, vibration and audio focus. saveUserVolume and
 * restoreUserVolume share the "audio_settings" preferences file and a key built by streamName.
 * getAudioState takes a snapshot that setAudioState later writes back. playRingtone starts cold
 * RxJava Observables and keeps their subscriptions in two fields that stopRingtone cancels and
 * clears. requestStreamVoiceCall and abandonAudioFocus must pass the same audioFocusListener
 * instance so the system can match the request to its release.
 */
package com.cyroro.im.sdk.call.components.audio;

import android.Manifest.permission;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.sdk.call.components.audio.data.AudioState;
import com.cyroro.im.sdk.call.components.audio.data.VolumeStream;
import com.cyroro.im.sdk.call.components.audio.enums.AudioDevice;
import com.cyroro.im.sdk.call.components.audio.enums.RingtoneType;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioManagerAdapter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.Subscriptions;

public class AudioManagerAdapterImpl implements AudioManagerAdapter {

    private static final String LOG_TAG = "Calls-AudioMngrAdapter";

    private final Context context;
    private final AudioManager audioManager;
    
    public AudioManagerAdapterImpl(Context context) {
        this.context = context;
        // Fetched once here; every method below goes through this one AudioManager.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
    
    @Override
    public void setSpeakerOn(boolean isOn) {
        final boolean wasOn = audioManager.isSpeakerphoneOn();

        TPLog.debug(LOG_TAG, "[setSpeakerphoneOn] %s and wasOn: %s", isOn, wasOn);

        // Only a real change reaches the AudioManager, so repeating the current value just logs.
        if (wasOn != isOn) {
            audioManager.setSpeakerphoneOn(isOn);
        }
    }
    
    @Override
    public boolean hasTelephony() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
    
    @Override
    public boolean isInCommunicationMode() {
        // getMode is read twice, so the logged value and the returned value come from separate
        // reads.
        TPLog.debug(LOG_TAG, "[inCommunicationMode] %s", audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION);
        return audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }
    
    @Override
    public void saveUserVolume(AudioDevice audioDevice, VolumeStream volumeStream) {
        // The key must match restoreUserVolume exactly, e.g. "VOLUME_<device>_STREAM_RING". Streams
        // not named in streamName all share "STREAM_DEFAULT".
        String key = String.format("VOLUME_%s_%s", audioDevice, streamName(volumeStream.getStreamType()));

        // apply() writes the preference in the background, so a read right after this call may
        // still miss the new value.
        int value = volumeStream.getVolume();
        
        TPLog.debug(LOG_TAG, "[saveUserVolume] KEY: %s, VALUE %s", key, value);
        
        context.getSharedPreferences("audio_settings", Context.MODE_PRIVATE)
               .edit()
               .putInt(key, value)
               .apply();
    }
    
    @Override
    public void restoreUserVolume(AudioDevice audioDevice, int stream) {
        // The stream is an AudioManager stream constant. Any stream streamName does not list maps
        // to the shared "STREAM_DEFAULT" key.
        final String key = String.format("VOLUME_%s_%s", audioDevice, streamName(stream));
        
        TPLog.debug(LOG_TAG, "[restoreUserVolume] KEY: %s", key);

        // The prefs file name and key format must match saveUserVolume.
        final int userVolume = context.getSharedPreferences("audio_settings", Context.MODE_PRIVATE).getInt(key, -1);
        final int currentVolume = audioManager.getStreamVolume(stream);
        final int maxVolume = audioManager.getStreamMaxVolume(stream);
        // Ten percent of the maximum, truncated: a max of 15 gives 1.5, so 1; a max of 7 gives
        // 0.7, so 0.
        final int measureVolume = (int) ((float) maxVolume * 0.1f);
        
        TPLog.debug(LOG_TAG, "[restoreUserVolume] userVolume: %s, currentVolume: %s, maxVolume: %s, measureVolume: %s",
                userVolume, currentVolume, maxVolume, measureVolume);
        
        // -1 is the default from getInt and means nothing was saved for this device and stream, so
        // a saved volume always wins over the cap below.
        if (userVolume > -1) {
            audioManager.setStreamVolume(stream, userVolume, 0);
            
            TPLog.debug(LOG_TAG, "[restoreUserVolume] set userVolume: %d", audioManager.getStreamVolume(stream));
        } else {
            // With no saved value the volume is capped, not raised: current 12 with max 15 is set
            // to 1, while current 1 is written back unchanged.
            if (currentVolume > measureVolume) {
                audioManager.setStreamVolume(stream, measureVolume, 0);
                
                TPLog.debug(LOG_TAG, "[restoreUserVolume] set measureVolume: %d", audioManager.getStreamVolume(stream));
            } else {
                audioManager.setStreamVolume(stream, currentVolume, 0);

                TPLog.debug(LOG_TAG, "[restoreUserVolume] set currentVolume: %d", audioManager.getStreamVolume(stream));
            }
        }
    }
    
    @Override
    public AudioState getAudioState() {
        // Only the voice-call stream volume is captured, so setAudioState can restore no other
        // stream.
        final int mode = audioManager.getMode();
        final int streamVoiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        final boolean isSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        final boolean isMicrophoneMuted = audioManager.isMicrophoneMute();

        // store current audio state so we can restore it when usubscribe is called
        TPLog.debug(LOG_TAG, "[getAudioState] store current audio state so we can restore it when usubscribe is called");

        // The snapshot is a plain value; nothing here keeps it, so the caller must hold it until
        // setAudioState.
        return new AudioState(mode, streamVoiceCallVolume, isSpeakerPhoneOn, isMicrophoneMuted);
    }
    
    @Override
    public void setAudioState(AudioState audioState) {
        TPLog.debug(LOG_TAG, "[setAudioState] audioState: %s", audioState);

        // restore audio state
        audioManager.setMode(audioState.getMode());
        // The mode is written first, then the voice-call volume, speakerphone and microphone mute,
        // all from the same snapshot.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioState.getStreamVolume(), 0);

        audioManager.setSpeakerphoneOn(audioState.isSpeakerphoneOn());
        audioManager.setMicrophoneMute(audioState.isMicrophoneMuted());
    }
    
    @Override
    public void startBluetoothSco() {
        // The Subscription is not kept. The chain runs until the receiver reports CONNECTED or the
        // retries run out. Failures reach logScoError.
        createScoStateObservable()
                .subscribe(AudioManagerAdapterImpl::onScoStarted,
                        o -> logScoError((Throwable) o));
    }

    private static void onScoStarted(Object o) {
        TPLog.fail(LOG_TAG, "[startBluetoothSco] completed");
    }

    @Override
    public void stopBluetoothSco() {
        TPLog.debug(LOG_TAG, "[stopBluetoothSco] turning BT SCO off...");

        // The reverse of startScoStateListening, which calls startBluetoothSco before
        // setBluetoothScoOn(true).
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
    }
    
    @Override
    public boolean isBluetoothScoOn() {
        return audioManager.isBluetoothScoOn();
    }

    @Override
    public boolean isRingtonePlaying() {
        // Tracks only the audio subscription: vibration alone reports false, and a ringtone that
        // failed to play reports true until stopRingtone.
        return ringtoneSubscription != null;
    }

    @Override
    public void playRingtone(RingtoneType type, String filePath, long[] pattern, int stream) {
        TPLog.verbose(LOG_TAG, "[startRingtone] type: %s, filePath: %s, stream: %s, pattern: %s", type, filePath, stream, pattern);

        // Each case overwrites ringtoneSubscription or vibroSubscription. stopRingtone is
        // what clears them.
        switch (type) {
            // OUTGOING and BUSY differ only in which handlers log their result; both loop the file
            // on the given stream.
            case OUTGOING:
                ringtoneSubscription = createRingtoneObservable(context, Uri.parse(filePath), stream)
                        .subscribe(o -> AudioManagerAdapterImpl.onOutgoingStarted((None) o),
                                o -> AudioManagerAdapterImpl.onOutgoingFailed((Throwable) o));
                break;
            case BUSY:
                ringtoneSubscription = createRingtoneObservable(context, Uri.parse(filePath), stream)
                        .subscribe(o -> AudioManagerAdapterImpl.onBusyStarted((None) o),
                                o -> AudioManagerAdapterImpl.onBusyFailed((Throwable) o));
                break;
            case INCOMING:
                // The ringer mode picks the INCOMING behaviour: silent gives nothing, normal with
                // storage permission gives sound and vibration, normal without it vibration only,
                // vibrate mode vibration only. Any other mode falls through and starts nothing.
                int mode = audioManager.getRingerMode();
                // Read before the mode check, so the permission is queried even in silent mode.
                final boolean hasStoragePermission = hasStoragePermission();
                if (mode == AudioManager.RINGER_MODE_SILENT) {
                    TPLog.error(LOG_TAG, "[startRingtone] skip; silent ringer mode");
                } else if(mode == AudioManager.RINGER_MODE_NORMAL && hasStoragePermission) {
                    TPLog.verbose(LOG_TAG, "[startRingtone] normal ringer mode (audible & vibrate)");

                    // If either field already holds a subscription, it is overwritten without
                    // being cancelled.
                    ringtoneSubscription = createRingtoneObservable(context, Uri.parse(filePath), stream)
                            .subscribe(o -> AudioManagerAdapterImpl.onIncomingStarted((None) o),
                                    o -> AudioManagerAdapterImpl.onIncomingFailed((Throwable) o));

                    vibroSubscription = createVibrationObservable(context, pattern)
                            .subscribe(o -> AudioManagerAdapterImpl.onIncomingVibroStarted((None) o),
                                    o -> AudioManagerAdapterImpl.onIncomingVibroFailed((Throwable) o));

                } else if (mode == AudioManager.RINGER_MODE_NORMAL) {
                    TPLog.verbose(LOG_TAG, "[startRingtone] normal ringer mode (vibrate only)");

                    vibroSubscription = createVibrationObservable(context, pattern)
                            .subscribe(o -> AudioManagerAdapterImpl.onVibrateOnlyStarted((None) o),
                                    o -> AudioManagerAdapterImpl.onVibrateOnlyFailed((Throwable) o));
                } else if (mode == AudioManager.RINGER_MODE_VIBRATE) {

                    TPLog.verbose(LOG_TAG, "[startRingtone] vibrate ringer mode");

                    vibroSubscription = createVibrationObservable(context, pattern)
                            .subscribe(o -> AudioManagerAdapterImpl.onVibrateModeStarted((None) o),
                                    o -> AudioManagerAdapterImpl.onVibrateModeFailed((Throwable) o));
                }
                break;
            default:
                TPLog.error(LOG_TAG, "[startRingtone] unknown type ringtone");
                break;
        }
    }

    private static void onOutgoingStarted(None none) {
    }

    /**
     * The failure handlers only log. The subscription field stays set, so stopRingtone is still
     * needed to clear it.
     */
    private static void onOutgoingFailed(Throwable e) {
        TPLog.fail(LOG_TAG, "[startRingtone] outgoing failed: %s", e);
    }

    private static void onBusyStarted(None none) {
    }

    private static void onBusyFailed(Throwable e) {
        TPLog.fail(LOG_TAG, "[startRingtone] busy failed: %s", e);
    }

    private static void onIncomingStarted(None none) {
    }

    private static void onIncomingFailed(Throwable e) {
        TPLog.fail(LOG_TAG, "[startRingtone] incoming failed: %s", e);
    }

    private static void onIncomingVibroStarted(None none) {
    }

    private static void onIncomingVibroFailed(Throwable e) {
        TPLog.fail(LOG_TAG, "[startRingtone] incoming vibro failed: %s", e);
    }

    private static void onVibrateOnlyStarted(None none) {
    }

    private static void onVibrateOnlyFailed(Throwable e) {
        TPLog.fail(LOG_TAG, "[startRingtone] incoming vibro failed: %s", e);
    }

    private static void onVibrateModeStarted(None none) {
    }

    private static void onVibrateModeFailed(Throwable e) {
        TPLog.fail(LOG_TAG, "[startRingtone] incoming vibro failed: %s", e);
    }

    /**
     * Gates sound for incoming calls, since filePath may point to shared storage; without the
     * grant the phone only vibrates.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(context, permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void stopRingtone() {
        // Unsubscribing runs the teardown added in playMediaPlayer and playVibrator, which stops
        // the player or the vibrator. Nulling the fields makes isRingtonePlaying report false and
        // keeps a second call from unsubscribing again.
        if (ringtoneSubscription != null) {
            // Unsubscribing releases the MediaPlayer, so it cannot be restarted; the next
            // playRingtone builds a new one.
            ringtoneSubscription.unsubscribe();
            ringtoneSubscription = null;
        }
        if (vibroSubscription != null) {
            vibroSubscription.unsubscribe();
            vibroSubscription = null;
        }
    }

    @Override
    public int requestStreamVoiceCall(int stream) {
        // Result codes: 0 when focus is granted or stream is 0, -1 only when a nonzero stream is
        // given and the request is refused.
        int stickyStream = 0;

        // The mode is switched on every call, even when stream is 0. After this, isInCommunicationMode
        // returns true.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        if (stream != 0) {
            // Focus is always asked for STREAM_VOICE_CALL; the argument only decides whether to
            // ask, so stream 3 and stream 0 both switch the mode, but only 3 requests focus.
            if (requestAudioFocus(AudioManager.STREAM_VOICE_CALL)) {
                TPLog.debug(LOG_TAG, "[requestStreamVoiceCall] audio focus request granted for %s streams", streamName(AudioManager.STREAM_VOICE_CALL));
            } else {
                TPLog.debug(LOG_TAG, "[requestStreamVoiceCall] audio focus %s request failed", streamName(AudioManager.STREAM_VOICE_CALL));
                stickyStream = -1;
            }
        }

        return stickyStream;
    }

    @Override
    public void abandonAudioFocus() {
        // Must be the same listener instance passed to requestAudioFocus, or the system does not
        // release that request.
        audioManager.abandonAudioFocus(audioFocusListener);

        TPLog.debug(LOG_TAG, "[abandonAudioFocus]");
    }

    /**
     * Created with the instance and never replaced, so requests and releases always share it.
     * Focus changes are only logged.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            AudioManagerAdapterImpl.this.onAudioFocusChange(focusChange);
        }
    };

    private boolean requestAudioFocus(int streamType) {
        // GAIN_TRANSIENT asks for short focus; a result other than GRANTED counts as failure.
        int focusRequestStatus = audioManager.requestAudioFocus(audioFocusListener, streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        return focusRequestStatus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void onAudioFocusChange(int focusChange) {
        TPLog.debug(LOG_TAG, "[OnAudioFocusChangeListener] %s", audioFocusName(focusChange));
    }

    /**
     * Used only for log text; unknown codes read "AUDIOFOCUS_INVALID".
     */
    private String audioFocusName(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                return "AUDIOFOCUS_LOSS";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                return "AUDIOFOCUS_LOSS_TRANSIENT";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                return "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
            case AudioManager.AUDIOFOCUS_GAIN:
                return "AUDIOFOCUS_GAIN";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                return "AUDIOFOCUS_GAIN_TRANSIENT";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                return "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                return "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
            default:
                return "AUDIOFOCUS_INVALID";
        }
    }

    /**
     * Feeds both log text and the preference keys, so renaming a case changes which saved volumes
     * restoreUserVolume finds.
     */
    private String streamName(int stream) {
        String streamName = "STREAM_DEFAULT";

        switch (stream) {
            case AudioManager.STREAM_VOICE_CALL:
                streamName = "STREAM_VOICE_CALL";
                break;
            case AudioManager.STREAM_SYSTEM:
                streamName = "STREAM_SYSTEM";
                break;
            case AudioManager.STREAM_RING:
                streamName = "STREAM_RING";
                break;
            case AudioManager.STREAM_MUSIC:
                streamName = "STREAM_MUSIC";
                break;
            case AudioManager.STREAM_ALARM:
                streamName = "STREAM_ALARM";
                break;
            case AudioManager.STREAM_NOTIFICATION:
                // The missing break only drops into default, which does nothing, so the result is
                // still "STREAM_NOTIFICATION".
                streamName = "STREAM_NOTIFICATION";
            default:
                break;

        }

        return streamName;
    }

    /**
     * Cold: nothing plays until subscribe, and each subscription creates and owns its own
     * MediaPlayer.
     */
    private Observable<None> createRingtoneObservable(Context context, Uri uri, Integer stream) {
        return Observable.create(o -> playMediaPlayer(stream, context, uri, (Subscriber) o))
                .flatMap(o -> noneObservable(o));
    }

    private static void playMediaPlayer(Integer stream, Context context, Uri uri, Subscriber s) {
        final MediaPlayer mediaPlayer = new MediaPlayer();

        // The teardown is added before any setup step, so an unsubscribe after a failed
        // setDataSource or prepare still releases the player.
        s.add(Subscriptions.create(() -> stopMediaPlayer(mediaPlayer)));
        mediaPlayer.setAudioStreamType(stream);
        // Looping means the sound never ends by itself; only unsubscribing stops it.
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnPreparedListener(mp -> startMediaPlayer(mediaPlayer, mp));

        try {
            mediaPlayer.setDataSource(context, uri);
            // prepare() blocks the subscribing thread while the source loads; playback starts from
            // the prepared listener.
            mediaPlayer.prepare();
        } catch (Throwable throwable) {
            TPLog.fail(LOG_TAG, "[playMediaPlayer] failed: %s, uri: %s", throwable, uri);
            // An unsubscribed subscriber must not get onError, so a failure after stopRingtone is
            // only logged.
            if (!s.isUnsubscribed()){
                s.onError(new PlayMediaException(throwable));
            }
        }
    }

    /**
     * Runs on unsubscribe. stop() throws IllegalStateException when the player never got prepared;
     * catching it lets reset and release still run.
     */
    private static void stopMediaPlayer(MediaPlayer mediaPlayer) {
        TPLog.debug(LOG_TAG, "[playMediaPlayer] mediaPlayer stop");
        mediaPlayer.setOnCompletionListener(null);
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            TPLog.debug(LOG_TAG, "[playMediaPlayer] mediaPlayer was not prepared: %s", e);
        }
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    private static void startMediaPlayer(MediaPlayer mediaPlayer, MediaPlayer mp) {
        TPLog.debug(LOG_TAG, "[playMediaPlayer] mediaPlayer start");
        mediaPlayer.start();
    }

    /**
     * Ignores its argument and returns a one-item Observable of None.EMPTY.
     */
    private static Observable noneObservable(Object o) {
        return Observable.just(None.EMPTY);
    }

    private Observable<None> createVibrationObservable(Context context, long[] pattern) {
        // Looked up once per Observable and shared by its start and stop steps.
        Vibrator vibrator = ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
        return Observable.create(o -> playVibrator(vibrator, pattern, (Subscriber) o))
                .flatMap(o -> emptyObservable(o));
    }

    private static void playVibrator(Vibrator vibrator, long[] pattern, Subscriber s) {
        if (vibrator.hasVibrator()) {
            // Cancels any vibration already running before starting this pattern.
            vibrator.cancel();
        }

        // A repeat index of 0 loops the whole pattern until cancel() runs in stopVibrator.
        vibrator.vibrate(pattern, 0);
        TPLog.debug(LOG_TAG, "[playVibrator] vibrator start");
        s.add(Subscriptions.create(() -> stopVibrator(vibrator)));
    }

    private static void stopVibrator(Vibrator vibrator) {
        // Skips cancel on a null service or when the device reports no vibrator.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
            TPLog.debug(LOG_TAG, "[playVibrator] vibrator stop");
        }
    }

    private static Observable emptyObservable(Object o) {
        return Observable.just(None.EMPTY);
    }

    /**
     * Each subscription, including each retry, runs startScoStateListening again and registers a
     * new receiver. retryWhen allows up to three resubscriptions.
     */
    private Observable<?> createScoStateObservable() {
        return Observable.create(AudioManagerAdapterImpl.this::startScoStateListening)
                .retryWhen(AudioManagerAdapterImpl::retryScoConnection)
                .doOnUnsubscribe(() -> onScoUnsubscribed());
    }

    private void startScoStateListening(Subscriber subscriber) {
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered before SCO is started so the state broadcast from this
        // attempt is not missed.
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);

        // register receiver
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                    // -1 when the extra is absent, which like any state other than CONNECTED takes
                    // the error path and leads to a retry.
                    int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    // Without this guard a late broadcast could signal a subscriber that has
                    // already finished or been cancelled.
                    if (!subscriber.isUnsubscribed()) {
                        switch (state) {
                            case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                                // Completion ends the chain, and that unsubscribe runs the
                                // teardown that unregisters this receiver.
                                subscriber.onCompleted();
                                break;
                            default:
                                subscriber.onError(new Throwable("[startBluetoothSco] BT SCO not turn on, state = " + state));
                        }
                    }
                }
            }
        };
        context.registerReceiver(receiver, intentFilter);
        // Ties unregistering to unsubscribe, so each attempt removes its own receiver before a
        // retry registers the next.
        subscriber.add(Subscriptions.create(() -> unregisterScoReceiver(receiver)));

        // When SCO is already on, nothing is restarted, and the attempt finishes only when a state
        // broadcast arrives.
        if (isBluetoothScoOn()) {
            TPLog.debug(LOG_TAG, "[startBluetoothSco] BT SCO already turn on");
        } else {
            TPLog.debug(LOG_TAG, "[startBluetoothSco] turning BT SCO on...");
            audioManager.startBluetoothSco();
            // SCO is started first, then audio is routed to it.
            audioManager.setBluetoothScoOn(true);
        }
    }

    private void unregisterScoReceiver(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    /**
     * Pairs each error with 1, 2 or 3; once the range is used up no further retry is scheduled.
     */
    private static Observable retryScoConnection(Observable o) {
        return o.zipWith(Observable.range(1, 3), (Func2<Throwable, Integer, Integer>) (o1, o2) -> countRetry(o1, o2))
                .flatMap((Func1<Integer, Observable>) o1 -> delayRetry(o1));
    }

    /**
     * The retry number is passed on but delayRetry ignores it, so the wait stays fixed.
     */
    private static Integer countRetry(Throwable throwable, Integer retryCount) {
        return retryCount;
    }

    private static Observable delayRetry(Integer integer) {
        // Every retry waits the same 500 ms; there is no growing backoff.
        return Observable.timer(500L, TimeUnit.MILLISECONDS);
    }

    private static void onScoUnsubscribed() {
        TPLog.fail(LOG_TAG, "[startBluetoothSco] unsubcribe");
    }

    private void logScoError(Throwable throwable) {
        // Logs only the message; the retry exhaustion path may end without reaching here.
        TPLog.fail(LOG_TAG, "[startBluetoothSco] result: %s", throwable.getMessage());
    }
    /**
     * A null value means nothing is playing or vibrating. Only stopRingtone resets these.
     */
    private Subscription ringtoneSubscription;
    /**
     * Set only by the INCOMING case of playRingtone; null when no vibration was started.
     */
    private Subscription vibroSubscription;

    /**
     * Wraps whatever setDataSource or prepare threw, so subscribers see one exception type with
     * the original as cause.
     */
    public static class PlayMediaException extends Exception {
        public PlayMediaException(){
        }

        public PlayMediaException(Throwable cause) {
            super(cause);
        }
    }
}
