/*
 * Loads the peer's current settings through UserNotificationsService, maps the mode to a list row
 * with itemForMode and checks that row once the result arrives on the main thread. A click maps
 * the row back to a call on the same service, passing along the preview flag read earlier, then
 * finishes. The peer comes from the intent extra set by start; without it the screen closes at
 * once.
 */
package com.cyroro.im.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyroro.im.R;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.settings.NotifyMode;
import com.cyroro.im.model.settings.NotifyModeDisabled;
import com.cyroro.im.model.settings.NotifyModeMuted;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.sdk.service.UserNotificationsService;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The notification settings of one chat: on, off, or muted for a while. The current mode is
 * checked in the list; picking another one sends it and closes the screen.
 */
public class NotificationsActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener {

    private static final String TAG = "NotificationsActivity";
    private static final String EXTRA_PEER = "peer";

    /**
     * Row positions; they must follow the order of the R.array.chat_notification_modes entries,
     * since both itemForMode and onItemClick go by position.
     */
    static final int ITEM_ON = 0;
    static final int ITEM_OFF = 1;
    static final int ITEM_MUTE_HOUR = 2;
    static final int ITEM_MUTE_8_HOURS = 3;
    static final int ITEM_MUTE_2_DAYS = 4;

    @Inject
    UserNotificationsService userNotificationsService;

    private Peer peer;
    private ListView listView;
    /**
     * The peer's preview flag, kept when the mode changes; true until the settings are loaded.
     */
    private boolean showPreviews = true;
    private Subscription subscription;

    public static void start(Context context, Peer peer) {
        final Intent intent = new Intent(context, NotificationsActivity.class);
        intent.putExtra(EXTRA_PEER, peer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since the service is used further down in onCreate.
        DIContext.getInstance().getActivityComponent().inject(this);

        peer = getIntent().getParcelableExtra(EXTRA_PEER);
        if (peer == null) {
            // Returns before subscribing, which leaves subscription null for onDestroy.
            finish();
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.pref_notification_preferences);
        }

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.chat_notification_modes)));
        listView.setOnItemClickListener(this);
        setContentView(listView);

        // Until this emits, no row is checked; an error is only logged and leaves the list
        // unchecked.
        subscription = userNotificationsService.getPeerNotifySettings(peer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSettings,
                        e -> TPLog.fail(TAG, "[getPeerNotifySettings] failed: %s", e));
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void showSettings(PeerNotifySettings settings) {
        // A null preview flag keeps the current value.
        if (settings.getShowPreviews() != null) {
            showPreviews = settings.getShowPreviews();
        }
        listView.setItemChecked(itemForMode(settings.getMode(), new Date()), true);
    }

    /**
     * A mute that has run out counts as on, as does a missing mode.
     */
    static int itemForMode(NotifyMode mode, Date now) {
        // E.g. a mute ending 3 hours from now leaves more than 1 hour but at most 8, so the
        // 8-hours row is checked; a mute set for 2 days shows that row until 8 hours remain. A
        // mute ending exactly now, or with no end date, falls through to ITEM_ON.
        if (mode instanceof NotifyModeDisabled) {
            return ITEM_OFF;
        } else if (mode instanceof NotifyModeMuted) {
            final Date until = ((NotifyModeMuted) mode).getMuteUntil();
            if (until != null && now.before(until)) {
                final long left = until.getTime() - now.getTime();
                if (left <= TimeUnit.HOURS.toMillis(1)) {
                    return ITEM_MUTE_HOUR;
                } else if (left <= TimeUnit.HOURS.toMillis(8)) {
                    return ITEM_MUTE_8_HOURS;
                }
                return ITEM_MUTE_2_DAYS;
            }
        }
        return ITEM_ON;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One timestamp for all branches; the mute end is that many hours or days from this
        // moment.
        final long now = System.currentTimeMillis();
        switch (position) {
            case ITEM_ON:
                // Each choice keeps the preview flag as loaded, or true if loading has not
                // finished.
                userNotificationsService.setPeerNotifications(peer, true, showPreviews);
                break;
            case ITEM_OFF:
                userNotificationsService.setPeerNotifications(peer, false, showPreviews);
                break;
            case ITEM_MUTE_HOUR:
                userNotificationsService.setPeerMuteUntil(peer,
                        new Date(now + TimeUnit.HOURS.toMillis(1)), showPreviews);
                break;
            case ITEM_MUTE_8_HOURS:
                userNotificationsService.setPeerMuteUntil(peer,
                        new Date(now + TimeUnit.HOURS.toMillis(8)), showPreviews);
                break;
            // ITEM_MUTE_2_DAYS and any other position land here.
            default:
                userNotificationsService.setPeerMuteUntil(peer,
                        new Date(now + TimeUnit.DAYS.toMillis(2)), showPreviews);
                break;
        }
        // Closes right after the call, without waiting on any outcome of it.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen like back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
