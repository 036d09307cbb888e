/*
 * Plays one audio message at a time as a started service. Static helpers send intents carrying an
 * action. onStartCommand checks the storage permission and queues each intent on a private
 * HandlerThread, where handleMessage runs every action and position update. While playing, a
 * MSG_UPDATE_POSITION message reposts itself every 100 ms and publishes the current Message on
 * RxBus as an AudioEvent; removePendingMessages ends that loop. Play positions on Message are
 * millionths of the duration, converted to and from player positions by toMicros and toMillis. A
 * foreground media notification offers pause or play, plus stop.
 */
package com.cyroro.im.sdk.audio;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.AudioEvent;
import com.cyroro.im.sdk.util.AudioFilesPlayer;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;

public class AudioService extends Service
        implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener,
        Handler.Callback {

    /**
     * Returned from onBind; the binder class has no methods, so binding exposes no playback
     * control.
     */
    private IBinder binder = new AudioBinder();
    /**
     * SDK scheduler from SdkManager; loadMessage runs its database query on it.
     */
    private Scheduler scheduler;

    /**
     * The message being played or paused; its play state and position are changed in place and
     * sent with each AudioEvent.
     */
    private Message currentMessage;
    private Looper looper;
    private Handler handler;
    private AudioFilesPlayer player;
    /**
     * Duration of the current player, read in switchMessage; both position conversions scale by
     * it.
     */
    private int duration;

    /**
     * Injected in onCreate; the DaoManager itself is resolved only on the first get().
     */
    @Inject
    Lazy<DaoManager> daoManager;

    public static void play(Context context, Message audioMessage) {
        TPLog.debug("AudioService", "/play/ audioMessage: %s",
                audioMessage);
        // A null message is only logged, and the service is not started.
        if (audioMessage != null) {
            context.startService(createPlayIntent(context, audioMessage));
        } else {
            TPLog.error("AudioService", "[play] audioMessage is null");
        }
    }

    public static void pause(Context context) {
        TPLog.debug("AudioService", "/pause/ no args");
        // Pausing also creates the service if it was not running; pausePlayback then only logs,
        // because no message is current.
        context.startService(createPauseIntent(context));
    }

    public static void seekTo(Context context, int progress) {
        TPLog.debug("AudioService", "/seekTo/ progress: %s",
                progress);
        Intent intent = new Intent(context, AudioService.class);
        intent.setAction("com.cyroro.im.audio.action.SEEK_TO");
        intent.putExtra("com.cyroro.im.audio.extra.SEEK_PROGRESS", progress);
        context.startService(intent);
    }

    public static void stop(Context context) {
        TPLog.debug("AudioService", "/stop/ no args");
        // stopService bypasses the handler queue and goes straight to onDestroy, unlike the STOP
        // action sent from the notification.
        context.stopService(new Intent(context, AudioService.class));
    }

    public static void stopByOrganization(Context context, int orgRid) {
        TPLog.debug("AudioService", "/stop/ orgRid: %s",
                orgRid);
        Intent intent = new Intent(context, AudioService.class);
        intent.setAction("com.cyroro.im.audio.action.STOP_BY_ORG");
        intent.putExtra("com.cyroro.im.audio.extra.ORG_RID", orgRid);
        context.startService(intent);
    }

    private static Intent createPlayIntent(Context context, Message audioMessage) {
        Intent intent = new Intent(context, AudioService.class);
        intent.setAction("com.cyroro.im.audio.action.PLAY");
        // Only the id travels; handleIntent reloads the message from the database and applies the
        // position extra.
        intent.putExtra("com.cyroro.im.audio.extra.MESSAGE_ID", audioMessage.getId());
        intent.putExtra("com.cyroro.im.audio.extra.SEEK_PROGRESS",
                audioMessage.getPlayPosition());
        return intent;
    }

    private static Intent createPauseIntent(Context context) {
        Intent intent = new Intent(context, AudioService.class);
        intent.setAction("com.cyroro.im.audio.action.PAUSE");
        return intent;
    }

    private static Intent createStopIntent(Context context) {
        Intent intent = new Intent(context, AudioService.class);
        intent.setAction("com.cyroro.im.audio.action.STOP");
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TPLog.debug("AudioService", "[onCreate] no args");

        SdkManager.getInstance().getInjector().injectAudioService(this);

        scheduler = SdkManager.getInstance().getScheduler();

        // A dedicated background looper processes intent handling and position updates one at a
        // time in handleMessage.
        HandlerThread thread = new HandlerThread("AudioService", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        looper = thread.getLooper();
        handler = new Handler(looper, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // checkSelfPermission returns -1 for PERMISSION_DENIED, so any other result counts as
        // granted.
        boolean hasPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != -1;

        if (!hasPermission) {
            TPLog.debug("AudioService", "[onStartCommand] failed on permissions check");
            // Without the permission the intent is dropped and the service stops; START_NOT_STICKY
            // keeps the system from restarting it.
            destroySelf();
        } else {
            TPLog.debug("AudioService", "[onStartCommand] %s, flags: %s, startId: %s",
                    intent, flags, startId);

            android.os.Message message = handler.obtainMessage();
            message.what = MSG_HANDLE_INTENT;
            message.arg1 = startId;
            message.obj = intent;
            handler.sendMessage(message);
            return super.onStartCommand(intent, flags, startId);
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback reaching the end stops the service, and onDestroy then rewinds the message to
        // position 0.
        destroySelf();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Seek completion ends the SEEKING phase: if still playing, MSG_SWITCHED marks it PLAYING
        // and restarts the update loop.
        removePendingMessages();
        if (player != null && player.isPlaying()) {
            sendPlayingState();
            startForeground(NOTIFICATION_ID, pauseNotification());
        } else if (currentMessage != null) {
            // Still paused: SEEKING would read as playing.
            currentMessage.setPlayState(null);
            RxBus.getInstance()
                    .post(new AudioEvent(currentMessage));
        }
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case MSG_HANDLE_INTENT:
                handleIntent(((Intent) msg.obj));
                break;
            case MSG_SWITCHED:
                currentMessage.setPlayState(Message.PlayState.PLAYING);
                // falls through to the position update
            case MSG_UPDATE_POSITION:
                // Converts the player position with toMillis, publishes it, and reposts itself 100
                // ms later, so the loop runs until removePendingMessages is called.
                int currentPosition = player.getPosition();
                currentMessage.setPlayPosition(toMillis(currentPosition));
                AudioEvent event = new AudioEvent(currentMessage);
                RxBus.getInstance().post(event);
                sendProgressUpdateDelayed();
                break;
            default:
                break;
        }

        return true;
    }

    private void handleIntent(Intent intent) {
        // A service restarted by the system may receive a null intent; such an intent is ignored.
        if (intent != null) {
            String action = intent.getAction();
            switch (intent.getAction()) {
                case "com.cyroro.im.audio.action.PLAY":
                    Message audioMessage = loadMessage(intent);
                    // A message that is missing or failed to load stops the service.
                    if (audioMessage != null) {
                        playMessage(audioMessage);
                    } else {
                        destroySelf();
                    }
                    break;
                case "com.cyroro.im.audio.action.PAUSE":
                    pausePlayback();
                    break;
                case "com.cyroro.im.audio.action.SEEK_TO":
                    int progress = intent.getIntExtra(
                            "com.cyroro.im.audio.extra.SEEK_PROGRESS", 0);
                    seekTo(progress);
                    break;
                case "com.cyroro.im.audio.action.STOP":
                    destroySelf();
                    break;
                case "com.cyroro.im.audio.action.STOP_BY_ORG":
                    int orgRid = intent.getIntExtra(
                            "com.cyroro.im.audio.extra.ORG_RID", -1);
                    // Stops only if the current message belongs to the requested organization;
                    // nothing happens when no message is current.
                    if (currentMessage != null &&
                            currentMessage.getOrganizationId() == orgRid) {
                        destroySelf();
                    }
                    break;
                default:
                    TPLog.error("AudioService",
                            "[handleIntent] unexpected action: %s", action);
                    break;
            }
        }
    }

    private void seekTo(int progress) {
        TPLog.debug("AudioService", "[seekTo] audioMessage: %s, progress: %s",
                currentMessage, progress);
        // Pending updates are dropped so no position is published mid-seek; onSeekComplete
        // restarts them or publishes the paused state.
        removePendingMessages();
        if (currentMessage != null) {
            currentMessage.setPlayState(Message.PlayState.SEEKING);
        }
        if (player != null) {
            // progress is in millionths of the duration; with duration 200000, a progress of
            // 500000 seeks to player position 100000.
            player.seekTo(toMicros(progress));
        }
    }

    private void playMessage(Message message) {
        // Clearing pending updates first keeps only one update loop running after the
        // sendProgressUpdate below.
        removePendingMessages();
        // The same id resumes the current player from the requested position; any other id tears
        // down the old player and starts a new one.
        if ((currentMessage != null) &&
                (currentMessage.getId().longValue() == message.getId().longValue())) {
            currentMessage.setPlayPosition(message.getPlayPosition());
            startPlayback();
        } else {
            switchMessage(message);
        }
        startForeground(NOTIFICATION_ID, pauseNotification());
        sendProgressUpdate();
    }

    private void startPlayback() {
        if (player == null) {
            player = new AudioFilesPlayer(this,
                    currentMessage.getMediaLocalUri(),
                    currentMessage.getMediaMimeType());
            player.seekTo(toMicros(currentMessage.getPlayPosition()));
            player.play();
        } else if (!player.isPlaying()) {
            player.seekTo(toMicros(currentMessage.getPlayPosition()));
            player.play();
        }
        currentMessage.setPlayState(Message.PlayState.PLAYING);
        RxBus.getInstance()
                .post(new AudioEvent(currentMessage));
    }

    private void switchMessage(Message message) {
        if (player != null) {
            // The listeners are detached before stopping, so the old player's completion and seek
            // callbacks are not routed to this service during the switch.
            player.setCompletionListener(null);
            player.setSeekCompleteListener(null);
            player.stop();
            player.release();
            // The replaced message is rewound to 0 and published as not playing.
            if (currentMessage != null) {
                currentMessage.setPlayPosition(0);
                currentMessage.setPlayState(null);
                RxBus.getInstance()
                        .post(new AudioEvent(currentMessage));
            }
        }
        player = new AudioFilesPlayer(this,
                message.getMediaLocalUri(),
                message.getMediaMimeType());
        player.setCompletionListener(this);
        player.setSeekCompleteListener(this);

        // Duration must be read before the seek below, because toMicros multiplies by it; with
        // duration 0, every seek goes to 0.
        duration = player.getDuration();

        currentMessage = message;
        player.seekTo(toMicros(currentMessage.getPlayPosition()));
        player.play();
        currentMessage.setPlayState(Message.PlayState.PLAYING);
        RxBus.getInstance()
                .post(new AudioEvent(currentMessage));
    }

    private void pausePlayback() {
        if (player != null) {
            player.pause();
        }
        removePendingMessages();
        if (currentMessage != null) {
            currentMessage.setPlayState(null);
            RxBus.getInstance()
                    .post(new AudioEvent(currentMessage));
            // The notification switches to a play action and stops being ongoing, because
            // buildNotification ties ongoing to the chronometer flag.
            startForeground(NOTIFICATION_ID, playNotification());
        } else {
            TPLog.debug("AudioService", "[pause] Seeking state prior to the play");
            TPLog.error("AudioService", "[pause] audioMessage is null");
        }
    }

    private void releasePlayer() {
        // Only stops playback; the release happens in stopPlayer, which onDestroy calls right
        // after.
        if (player != null) {
            player.stop();
        }
    }

    private void stopPlayer() {
        if (player != null) {
            player.release();
        }
    }

    private void sendProgressUpdate() {
        android.os.Message message = android.os.Message.obtain(
                handler, MSG_UPDATE_POSITION);
        handler.sendMessage(message);
    }

    private void sendProgressUpdateDelayed() {
        android.os.Message message = android.os.Message.obtain(
                handler, MSG_UPDATE_POSITION);
        handler.sendMessageDelayed(message, 100);
    }

    private void sendPlayingState() {
        android.os.Message message = android.os.Message.obtain(
                handler, MSG_SWITCHED);
        handler.sendMessage(message);
    }

    private void removePendingMessages() {
        // Both update and switch messages are removed, so neither a pending loop step nor a
        // pending PLAYING switch outlives a pause, seek or switch.
        handler.removeMessages(MSG_UPDATE_POSITION);
        handler.removeMessages(MSG_SWITCHED);
    }

    private void destroySelf() {
        TPLog.debug("AudioService", "[destroy] no args");
        stopSelf();
    }

    @Override
    public void onDestroy() {
        TPLog.debug("AudioService", "[onDestroy] no args");
        // Cleanup runs on the background thread as soon as its current message is done.
        handler.postAtFrontOfQueue(() -> {
            removePendingMessages();
            if (currentMessage != null) {
                currentMessage.setPlayPosition(0);
                currentMessage.setPlayState(null);
                RxBus.getInstance()
                        .post(new AudioEvent(currentMessage));
            }
            // Passing true also removes the notification.
            stopForeground(true);
            releasePlayer();
            stopPlayer();
            // Quitting the looper drops every message still queued, including intents not yet
            // handled, and ends the thread.
            looper.quit();
        });
    }

    private Message loadMessage(final Intent intent) {
        // Blocks the handler thread until the query on the SDK scheduler finishes; an error or an
        // empty result yields null.
        return Observable.defer(() -> queryMessage(intent))
                .subscribeOn(scheduler)
                .onErrorReturn(AudioService::errorToNull)
                .toBlocking()
                .firstOrDefault((Message) null);
    }

    private Observable<Message> queryMessage(Intent intent) {
        long messageId = intent.getLongExtra("com.cyroro.im.audio.extra.MESSAGE_ID", -1);
        Message message = daoManager.get()
                .getMessagesDao().findMessage(messageId);

        if (message == null) {
            return Observable.just(null);
        } else {
            // A missing id extra becomes -1. The extra position replaces the stored one, so
            // playback starts where the intent asks.
            message.setPlayPosition(intent.getIntExtra("com.cyroro.im.audio.extra.SEEK_PROGRESS", 0));
            return Observable.just(message);
        }
    }

    private static Message errorToNull(Throwable throwable) {
        return null;
    }

    private Notification pauseNotification() {
        Context context = getApplicationContext();
        // All three service PendingIntents use request code 0 but differ by action, so each is
        // separate; FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getService(context,
                0,
                createPauseIntent(this),
                PendingIntent.FLAG_UPDATE_CURRENT);
        String actionPause = getString(R.string.action_pause);
        NotificationCompat.Action action = new NotificationCompat.Action(
                R.drawable.ic_pause_white_24dp,
                actionPause,
                pendingIntent);

        return buildNotification(action, true);
    }

    private Notification playNotification() {
        Context context = getApplicationContext();
        // Carries the current message's id and paused position, so tapping play goes through
        // playMessage's same-id branch and resumes there.
        PendingIntent pendingIntent = PendingIntent.getService(context,
                0,
                createPlayIntent(this, currentMessage),
                PendingIntent.FLAG_UPDATE_CURRENT);
        String actionPause = getString(R.string.action_play);
        NotificationCompat.Action action = new NotificationCompat.Action(
                R.drawable.ic_play_arrow_white_24dp,
                actionPause,
                pendingIntent);

        return buildNotification(action, false);
    }

    private Notification buildNotification(NotificationCompat.Action action, boolean chronometer) {
        Context context = getApplicationContext();
        PendingIntent pendingIntent = PendingIntent.getService(context,
                0,
                createStopIntent(this),
                PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.attach_music);
        String actionStop = getString(R.string.action_stop);
        // The compact view shows actions 0 and 1, the play/pause action and stop; with the
        // chronometer on, "when" is the current time minus player.getPosition(), which needs a
        // non-null player.
        return new android.support.v4.app.NotificationCompat.Builder(this)
                .setStyle(
                        new android.support.v4.media.app.NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(0, 1))
                .setContentTitle(getString(R.string.cyroro_app_name))
                .setContentText("Audio")
                .setTicker("Playing audio")
                .setWhen(chronometer ? System.currentTimeMillis()-player.getPosition() : 0)
                .setShowWhen(chronometer)
                .setUsesChronometer(chronometer)
                .setOngoing(chronometer)
                .setSmallIcon(R.drawable.ic_audiotrack_white_24dp)
                .setLargeIcon(bitmap)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(action)
                .addAction(
                        R.drawable.ic_stop_white_24dp,
                        actionStop,
                        pendingIntent)
                .build();
    }

    private int toMicros(int millis) {
        // Scales a position in millionths of the duration to player units: 500000 with duration
        // 200000 gives 100000; the double cast keeps the product from overflowing int.
        return (int)Math.round((double) millis*duration/1e6);
    }

    private int toMillis(int micros) {
        // Inverse of toMicros: 100000 with duration 200000 gives 500000; a zero duration returns 0
        // instead of dividing by zero.
        return duration == 0 ? 0 : (int)Math.round(micros*1e6/duration);
    }

    private class AudioBinder extends Binder {

    }

    /**
     * Fixed id reused by every startForeground call, so each call replaces the same notification.
     */
    private final static int NOTIFICATION_ID = -10005;

    /**
     * The "what" codes for handleMessage; MSG_UPDATE_POSITION and MSG_SWITCHED are the ones
     * removePendingMessages clears.
     */
    private final static int MSG_UPDATE_POSITION = 2;
    private final static int MSG_HANDLE_INTENT = 1;
    private final static int MSG_SWITCHED = 3;

}
