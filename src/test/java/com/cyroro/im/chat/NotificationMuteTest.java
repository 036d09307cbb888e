/*
 * Builds NotifyModeMuted values whose end lies a given number of milliseconds after a fixed now.
 * It feeds them, along with the disabled, enabled and null modes, to two readers. The first is
 * ConversationPresenter.isNotificationsMuted, which receives them wrapped in NotifySettings. The
 * second is NotificationsActivity.itemForMode, which also receives now and answers with one of its
 * ITEM_ constants.
 */
package com.cyroro.im.chat;

import android.app.Application;

import com.cyroro.im.model.settings.NotifyMode;
import com.cyroro.im.model.settings.NotifyModeDisabled;
import com.cyroro.im.model.settings.NotifyModeEnabled;
import com.cyroro.im.model.settings.NotifyModeMuted;
import com.cyroro.im.model.settings.NotifySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import static com.cyroro.im.sdk.interactor.Fakes.stub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * How a chat's notify mode reads: the conversation shows it as muted or not, and the per-chat
 * notifications screen checks the matching choice. A mute counts only until its end time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationMuteTest {

    /**
     * One instant shared by every mode and every itemForMode call, so each mute's remaining time
     * is exactly the offset given. isNotificationsMuted is passed no time at all, so its cases
     * keep a minute or more away from now.
     */
    private final Date now = new Date();

    private NotifyMode mutedFor(long millis) {
        return stub(NotifyModeMuted.class, "getMuteUntil", new Date(now.getTime() + millis));
    }

    private boolean conversationMuted(NotifyMode mode) {
        // A fresh presenter for each check. Schedulers.immediate() is the RxJava scheduler that
        // runs work on the calling thread.
        ConversationPresenter presenter = new ConversationPresenter(Schedulers.immediate());
        return presenter.isNotificationsMuted(stub(NotifySettings.class, "getMode", mode));
    }

    @Test
    public void conversationCountsAMuteOnlyUntilItsEnd() {
        assertTrue(conversationMuted(mutedFor(TimeUnit.HOURS.toMillis(1))));
        assertFalse(conversationMuted(mutedFor(-TimeUnit.MINUTES.toMillis(1))));
        // A disabled mode counts as muted with no end time, and an enabled mode never does.
        assertTrue(conversationMuted(NotifyModeDisabled.DISABLED));
        assertFalse(conversationMuted(NotifyModeEnabled.ENABLED));
    }

    @Test
    public void notificationsScreenChecksTheChoiceThatCoversTheRemainingMute() {
        // Each mute maps to the shortest offered duration that still covers its remainder: 30
        // minutes gives the hour item, 5 hours the 8-hour item, and 30 hours the 2-day item.
        assertEquals(NotificationsActivity.ITEM_MUTE_HOUR,
                NotificationsActivity.itemForMode(mutedFor(TimeUnit.MINUTES.toMillis(30)), now));
        assertEquals(NotificationsActivity.ITEM_MUTE_8_HOURS,
                NotificationsActivity.itemForMode(mutedFor(TimeUnit.HOURS.toMillis(5)), now));
        assertEquals(NotificationsActivity.ITEM_MUTE_2_DAYS,
                NotificationsActivity.itemForMode(mutedFor(TimeUnit.HOURS.toMillis(30)), now));
        // A mute that ended one second ago reads as notifications on. A disabled mode reads as
        // off, and a null mode falls back to on.
        assertEquals(NotificationsActivity.ITEM_ON,
                NotificationsActivity.itemForMode(mutedFor(-1000), now));
        assertEquals(NotificationsActivity.ITEM_OFF,
                NotificationsActivity.itemForMode(NotifyModeDisabled.DISABLED, now));
        assertEquals(NotificationsActivity.ITEM_ON, NotificationsActivity.itemForMode(null, now));
    }
}
