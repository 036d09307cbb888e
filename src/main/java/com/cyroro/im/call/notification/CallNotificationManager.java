/*
 * Mirrors a call engine's state in a single ongoing status-bar notification with a custom layout,
 * and turns taps on its decline and answer buttons back into engine calls. start builds the
 * notification once, then subscribes to the engine's call-state stream and to a broadcast-backed
 * action stream, both delivered on the main thread; stop drops both subscriptions. Each state
 * handler edits the shared RemoteViews and reposts the notification, while the idle state cancels
 * it. The outgoing, connected and chronometerPending flags carry what earlier states established
 * into later ones, so the layout depends on the order in which states arrive.
 */
package com.cyroro.im.call.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.cyroro.im.R;
import com.cyroro.im.call.CallActivity;
import com.cyroro.im.call.notification.enums.NotificationAction;
import com.cyroro.im.call.notification.interfaces.NotificationManager;
import com.cyroro.im.call.util.CallUtil;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.impl.StateConnected;
import com.cyroro.im.sdk.call.model.state.impl.StateConnecting;
import com.cyroro.im.sdk.call.model.state.impl.StateCreating;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.ui.CircleTransformation;
import com.cyroro.im.util.ProfileUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import java.util.UUID;

public class CallNotificationManager implements NotificationManager {

    private static final String TAG = "Calls-NotificationManager";

    /**
     * Extra key under which every action PendingIntent carries actionToken; the receiver checks
     * it.
     */
    private static final String EXTRA_ACTION_TOKEN = "com.cyroro.im.sdk.extra.ACTION_TOKEN";

    /**
     * Random per instance, so the receiver handles only broadcasts built by this instance's
     * createActionIntent; a broadcast with another token or none is dropped.
     */
    private final String actionToken = UUID.randomUUID().toString();

    private final Context context;
    private final CallEngine callEngine;

    /**
     * Holds both stream subscriptions; null before start and after stop.
     */
    private CompositeSubscription subscriptions;

    /**
     * Built once by createNotification; its contentView is remoteViews, so edits to remoteViews
     * appear whenever the notification is posted again.
     */
    private Notification notification;
    private RemoteViews remoteViews;

    /**
     * Set true by the creating state and false by the ringing state; picks the outgoing or
     * incoming connection-state text.
     */
    private boolean outgoing;
    /**
     * True until the first connected state starts the chronometer and never set back, so later
     * connected states keep the first base time.
     */
    private boolean chronometerPending;
    /**
     * Set after the first connected state; together with chronometerPending being false, it makes
     * a later connecting state read as a reconnect.
     */
    private boolean connected;
    {
        chronometerPending = true;
    }

    public CallNotificationManager(final Context context, final CallEngine callEngine) {
        this.context = context;
        this.callEngine = callEngine;
    }

    @Override
    public void start() {
        // A repeated start first tears down the earlier streams, which also unregisters the
        // previous broadcast receiver.
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
        this.subscriptions = new CompositeSubscription();

        // Must run before the subscriptions, because the state handlers write straight into
        // remoteViews, which would still be null on the first start.
        createNotification();
        subscribeCallState();
        subscribeActions();
    }

    @Override
    public void stop() {
        // Unsubscribing unregisters the action receiver through the hook added in
        // registerActionReceiver; the notification itself is left as it is.
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
        this.subscriptions = null;
    }

    private void subscribeCallState() {
        this.subscriptions.add(this.callEngine.getCallState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> handleCallState((CallState) state)));
    }

    /**
     * Dispatches on the concrete state class; any other CallState subtype is ignored and leaves
     * the notification unchanged.
     */
    private void handleCallState(CallState callState) {
        if(callState instanceof StateIdle) {
            handleIdleState((StateIdle) callState);
        } else if (callState instanceof StateCreating) {
            handleCreatingState((StateCreating) callState);
        } else if (callState instanceof StateRinging) {
            handleRingingState((StateRinging) callState);
        } else if (callState instanceof StateConnecting) {
            handleConnectingState((StateConnecting) callState);
        } else if (callState instanceof StateConnected) {
            handleConnectedState((StateConnected) callState);
        }
    }

    private void subscribeActions() {
        this.subscriptions.add(createActionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> handleAction((NotificationAction) action)));
    }

    private void handleAction(NotificationAction action) {
        // Audio answer passes true to pickUp and video answer passes false; decline calls hangUp.
        switch (action) {
            case AUDIO_CALL_ANSWER:
                this.callEngine.pickUp(true);
                break;
            case VIDEO_CALL_ANSWER:
                this.callEngine.pickUp(false);
                break;
            case CALL_DECLINE:
                this.callEngine.hangUp();
                break;
        }
    }

    private void createNotification() {
        // The guard limits the notification and its views to one build per instance, so they
        // survive stop and start and keep earlier state edits.
        if (notification == null && remoteViews == null) {
            TPLog.debug(TAG, "create status bar call notification");

            //
            // Notification related
            //
            final NotificationCompat.Builder builder;
            {
                builder = new NotificationCompat.Builder(this.context);

                // Add content intent.
                final Intent contentIntent = new Intent(this.context, CallActivity.class);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent for
                // CallActivity and refreshes its extras.
                PendingIntent contentPiIntent = PendingIntent.getActivity(this.context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(contentPiIntent);

                // Set small icon, make it ongoing and enable chronometer.
                builder.setSmallIcon(R.drawable.ic_notification_statusbar);
                builder.setOngoing(true);
                builder.setAutoCancel(false);
                // The layout's own chronometer view is started separately in handleConnectedState.
                builder.setUsesChronometer(true);

                // Create notification.
                this.notification = builder.build();
            }

            //
            // Action buttons related
            //
            {
                // Create remote view.
                this.remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.call_notification_incoming);

                // Create action intents.
                final PendingIntent audioAnswerIntent = createActionIntent("com.cyroro.im.sdk.action.AUDIO_CALL_ANSWER");
                final PendingIntent videoAnswerIntent = createActionIntent("com.cyroro.im.sdk.action.VIDEO_CALL_ANSWER");
                final PendingIntent declineIntent = createActionIntent("com.cyroro.im.sdk.action.CALL_DECLINE");

                // Set intents to buttons.
                this.remoteViews.setOnClickPendingIntent(R.id.decline, declineIntent);
                this.remoteViews.setOnClickPendingIntent(R.id.audioCall, audioAnswerIntent);
                this.remoteViews.setOnClickPendingIntent(R.id.videoCall, videoAnswerIntent);

                // Set RemoteViews into Notification.
                this.notification.contentView = this.remoteViews;
            }
        }
    }

    private PendingIntent createActionIntent(String action) {
        final Intent intent = new Intent(action);
        // Limiting delivery to this package keeps the broadcast inside the app; the token extra
        // then ties it to this instance.
        intent.setPackage(this.context.getPackageName());
        intent.putExtra(EXTRA_ACTION_TOKEN, this.actionToken);
        // Each action string yields a distinct PendingIntent despite the shared request code 0,
        // and FLAG_UPDATE_CURRENT overwrites the token of an existing one with this instance's
        // token.
        return PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void handleIdleState(StateIdle stateIdle) {
        cancelNotification();
    }

    private void handleCreatingState(StateCreating callState) {
        // Must be set before updatePeerViews, which reads it to choose the connection-state text.
        this.outgoing = true;
        updatePeerViews(callState.getPeer());
        // The chronometer stays hidden until the call connects.
        this.remoteViews.setViewVisibility(R.id.chronometer, View.GONE);

        // The accept buttons are shared between outgoing and incoming calls,
        // so they are hidden for an outgoing call.
        this.remoteViews.setViewVisibility(R.id.audioCall, View.GONE);
        this.remoteViews.setViewVisibility(R.id.videoCall, View.GONE);

        showNotification(this.notification);
    }

    private void handleRingingState(StateRinging callState) {
        // Incoming calls keep the answer buttons visible; only the chronometer is hidden until
        // connection.
        this.outgoing = false;
        updatePeerViews(callState.getPeer());
        this.remoteViews.setViewVisibility(R.id.chronometer, View.GONE);

        showNotification(this.notification);
    }

    private void handleConnectingState(StateConnecting callState) {
        // Only a connecting state that follows a handled connected state shows as reconnecting;
        // the first connecting state keeps the text set by updatePeerViews.
        if (isConnected() && !this.chronometerPending) {
            this.remoteViews.setTextViewText(R.id.connection_state, this.context.getString(R.string.calls_notification_reconnecting));
        }

        showNotification(this.notification);
    }

    private void handleConnectedState(StateConnected callState) {
        if (this.chronometerPending) {
            // The base is the current elapsed realtime, so the view counts up from zero at the
            // first connection; a null format uses the default display.
            this.remoteViews.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime(), null, true);
            this.remoteViews.setViewVisibility(R.id.chronometer, View.VISIBLE);

            this.chronometerPending = false;
        }

        // Restores the outgoing or incoming text, which also replaces the reconnecting text after
        // a reconnect.
        this.remoteViews.setTextViewText(R.id.connection_state, this.outgoing ? this.context.getString(R.string.calls_notification_connection_state_outgoing_call) : this.context.getString(R.string.calls_notification_connection_state_incoming_call));
        // Both answer buttons are hidden once connected, whatever the call direction.
        this.remoteViews.setViewVisibility(R.id.audioCall, View.GONE);
        this.remoteViews.setViewVisibility(R.id.videoCall, View.GONE);

        showNotification(this.notification);
        // Set after posting, so isConnected stays false for the whole of the first connected pass.
        this.connected = true;
    }

    private boolean isConnected() {
        return this.connected;
    }

    private void updatePeerViews(Peer peer) {
        this.remoteViews.setTextViewText(R.id.display_name, PeerUtil.getPeerName(peer));
        this.remoteViews.setTextViewText(R.id.connection_state, this.outgoing ? this.context.getString(R.string.calls_notification_connection_state_outgoing_call) : this.context.getString(R.string.calls_notification_connection_state_incoming_call));

        // The placeholder and pixel size are captured for the Target callback, which draws the
        // placeholder into a bitmap of exactly w by h.
        final Drawable placeholder = ProfileUtil.placeholderForPeer(peer);
        final int w = this.context.getResources().getDimensionPixelSize(R.dimen.width_call_notification_icon);
        final int h = this.context.getResources().getDimensionPixelSize(R.dimen.height_call_notification_icon);
        Picasso.with(this.context)
                .load(PeerUtil.getPeerSmallPhotoUri(peer))
                .placeholder(R.drawable.im_avatar_default)
                .transform(new CircleTransformation())
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Writes into the shared remoteViews; the new avatar appears on the status
                        // bar when the next state handler reposts the notification.
                        remoteViews.setImageViewBitmap(R.id.largeIcon, bitmap);
                    }

                    // On failure, the placeholder bitmap set in onPrepareLoad stays.
                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        remoteViews.setImageViewBitmap(R.id.largeIcon, CallUtil.createAvatarBitmap(w, h, placeholder));
                    }
                });
    }

    private void showNotification(Notification notification) {
        final android.app.NotificationManager notificationManager = (android.app.NotificationManager)
                this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same fixed id is used for notify, startForeground and cancel, so each post replaces
        // one notification and cancel removes it.
        notificationManager.notify(-10000, notification);

        // Keep the hosting service in the foreground while the call notification is shown.
        if (this.context instanceof Service) {
            Service service = (Service) this.context;
            service.startForeground(-10000, notification);
        }
    }

    private void cancelNotification() {
        final android.app.NotificationManager notificationManager = (android.app.NotificationManager)
                this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Leave the foreground state when hosted by a service.
        if (this.context instanceof Service) {
            Service service = (Service) this.context;
            // Passing true also removes the foreground notification; the cancel below covers a
            // context that is not a service.
            service.stopForeground(true);
        }

        notificationManager.cancel(-10000);
    }

    private Observable<NotificationAction> createActionObservable() {
        // Each subscription registers its own receiver, so events arrive only while subscribed and
        // the stream never completes on its own.
        return Observable.create(subscriber -> registerActionReceiver(subscriber));
    }

    private void registerActionReceiver(final Subscriber<? super NotificationAction> subscriber) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyroro.im.sdk.action.CALL_DECLINE");
        filter.addAction("com.cyroro.im.sdk.action.AUDIO_CALL_ANSWER");
        filter.addAction("com.cyroro.im.sdk.action.VIDEO_CALL_ANSWER");

        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent without the token yields null here, which fails the equals check
                // because actionToken is never null.
                if (!actionToken.equals(intent.getStringExtra(EXTRA_ACTION_TOKEN))) {
                    return;
                }
                switch (intent.getAction()) {
                    case "com.cyroro.im.sdk.action.AUDIO_CALL_ANSWER":
                        // Events are forwarded only while the subscriber is still subscribed.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(NotificationAction.AUDIO_CALL_ANSWER);
                        }
                        break;
                    case "com.cyroro.im.sdk.action.VIDEO_CALL_ANSWER":
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(NotificationAction.VIDEO_CALL_ANSWER);
                        }
                        break;
                    case "com.cyroro.im.sdk.action.CALL_DECLINE":
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(NotificationAction.CALL_DECLINE);
                        }
                        break;
                }
            }
        };
        this.context.registerReceiver(receiver, filter);
        // Unsubscribing this subscriber, directly or through the CompositeSubscription,
        // unregisters the receiver, pairing each registration with one unregistration.
        subscriber.add(Subscriptions.create(() -> unregisterActionReceiver(receiver)));
    }

    private void unregisterActionReceiver(final BroadcastReceiver receiver) {
        this.context.unregisterReceiver(receiver);
    }
}
