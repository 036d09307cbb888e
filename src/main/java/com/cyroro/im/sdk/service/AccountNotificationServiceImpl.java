/*
 * Reads notification settings from the local DAO and sends changes to the server through the
 * session. getNotifySettings defers collectNotifySettings onto the injected scheduler, so the DAO
 * is read at subscription time and on that scheduler. Each update method maps its two flags to a
 * setting state, wraps that state in its category's settings object and passes it to
 * sendNotifySettings, which subscribes itself and only logs the outcome. resetNotifySettings
 * instead hands its Observable back to the caller.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.TLAccountNotifySettings;
import com.cyroro.im.java.tl.api.models.TLAccountNotifySettingsChannels;
import com.cyroro.im.java.tl.api.models.TLAccountNotifySettingsChats;
import com.cyroro.im.java.tl.api.models.TLAccountNotifySettingsEmails;
import com.cyroro.im.java.tl.api.models.TLAccountNotifySettingsUsers;
import com.cyroro.im.java.tl.api.models.TLNotifySettingState;
import com.cyroro.im.java.tl.api.models.TLNotifySettingStateDisabled;
import com.cyroro.im.java.tl.api.models.TLNotifySettingStateEnabled;
import com.cyroro.im.java.tl.api.requests.account.TLResetAccountNotifySettings;
import com.cyroro.im.java.tl.api.requests.account.TLUpdateAccountNotifySettings;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.settings.CollectedNotifySettings;
import com.cyroro.im.model.settings.CommonNotifySettings;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.SessionCall;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class AccountNotificationServiceImpl implements AccountNotificationService {

    private final Session session;
    /**
     * This is a Dagger Lazy, so the DaoManager is first obtained inside collectNotifySettings
     * rather than at construction, and later reads reuse the same instance.
     */
    private final Lazy<DaoManager> daoManagerLazy;
    /**
     * Only getNotifySettings applies this scheduler; the update and reset calls are not moved onto
     * it.
     */
    private final Scheduler scheduler;

    public AccountNotificationServiceImpl(Session session, Lazy<DaoManager> daoManagerLazy,
                                          Scheduler scheduler) {
        this.session = session;
        this.daoManagerLazy = daoManagerLazy;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<List<CommonNotifySettings>> getNotifySettings() {
        // Deferred so the DAO read runs when a subscriber arrives, on the scheduler, rather than
        // on the thread that calls getNotifySettings; each subscription reads afresh.
        return Observable.defer(new Func0<Observable<List<CommonNotifySettings>>>() {
            @Override
            public Observable<List<CommonNotifySettings>> call() {
                return collectNotifySettings();
            }
        }).subscribeOn(scheduler);
    }

    @SuppressWarnings("ConstantConditions")
    final Observable<List<CommonNotifySettings>> collectNotifySettings() {
        // getCollectedSettings must return a non-null object, since its getters are called on it
        // directly.
        CollectedNotifySettings notifySettings = daoManagerLazy.get().getNotifySettingsDao().getCollectedSettings();
        // Categories are appended in a fixed order (users, chats, channels, emails, all) and null
        // ones are skipped, so a position does not identify a category: with only chats and all
        // set, the list is [chats, all].
        List<CommonNotifySettings> settings = new ArrayList<>();
        if (notifySettings.getUsersSettings() != null) {
            settings.add(notifySettings.getUsersSettings());
        }
        if (notifySettings.getChatsSettings() != null) {
            settings.add(notifySettings.getChatsSettings());
        }
        if (notifySettings.getChannelsSettings() != null) {
            settings.add(notifySettings.getChannelsSettings());
        }
        if (notifySettings.getEmailsSettings() != null) {
            settings.add(notifySettings.getEmailsSettings());
        }
        if (notifySettings.getAllSettings() != null) {
            settings.add(notifySettings.getAllSettings());
        }
        // With no category present, the shared immutable empty list replaces the ArrayList, so
        // callers must not add to an empty result.
        if (settings.isEmpty()) {
            settings = Collections.emptyList();
        }
        return Observable.just(settings);
    }

    @Override
    public void updateUserNotify(boolean includeMuted, boolean includePreviews) {
        // The first flag chooses the state class and the second is passed into it unchanged:
        // (true, false) builds TLNotifySettingStateEnabled(false) inside
        // TLAccountNotifySettingsUsers.
        TLNotifySettingState notifyState = buildNotifyState(includeMuted, includePreviews);
        TLAccountNotifySettings settings = new TLAccountNotifySettingsUsers(notifyState);
        sendNotifySettings(settings);
    }

    @Override
    public void updateChatNotify(boolean includeMuted, boolean includePreviews) {
        TLNotifySettingState notifyState = buildNotifyState(includeMuted, includePreviews);
        TLAccountNotifySettings settings = new TLAccountNotifySettingsChats(notifyState);
        sendNotifySettings(settings);
    }

    @Override
    public void updateChannelNotify(boolean includeMuted, boolean includePreviews) {
        TLNotifySettingState notifyState = buildNotifyState(includeMuted, includePreviews);
        TLAccountNotifySettings settings = new TLAccountNotifySettingsChannels(notifyState);
        sendNotifySettings(settings);
    }

    @Override
    public void updateEmailNotify(boolean includeMuted, boolean includePreviews) {
        TLNotifySettingState notifyState = buildNotifyState(includeMuted, includePreviews);
        TLAccountNotifySettings settings = new TLAccountNotifySettingsEmails(notifyState);
        sendNotifySettings(settings);
    }

    private TLNotifySettingState buildNotifyState(boolean includeMuted, boolean includePreviews) {
        if (includeMuted) {
            return new TLNotifySettingStateEnabled(includePreviews);
        } else {
            // A false first flag always yields the disabled state; the second flag is still
            // carried over.
            return new TLNotifySettingStateDisabled(includePreviews);
        }
    }

    /**
     * Fire-and-forget: the request goes out with SessionCall.ofWithAck and is subscribed here, and
     * the Subscription is dropped, so callers of the update methods cannot observe or cancel it.
     * Both onNext and onError handlers are given, so a failed send is logged instead of surfacing
     * as OnErrorNotImplementedException.
     */
    private void sendNotifySettings(TLAccountNotifySettings settings) {
        TLUpdateAccountNotifySettings call = new TLUpdateAccountNotifySettings(settings);
        session.send(SessionCall.ofWithAck(call))
                .map(new Func1<TPLVoidz, None>() {
                    @Override
                    public None call(TPLVoidz responseAck) {
                        // Nothing from the acknowledgement is used; it is only turned into
                        // None.EMPTY.
                        return mapUpdateToNone(responseAck);
                    }
                })
                .subscribe(new Action1<None>() {
                    @Override
                    public void call(None none) {
                        logUpdateSuccess(none);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logUpdateError(throwable);
                    }
                });
    }

    private static None mapUpdateToNone(TPLVoidz ack) {
        return None.EMPTY;
    }

    static void logUpdateSuccess(None none) {
        TPLog.warn("AccountNotifyService", "Account notify settings updated");
    }

    private static void logUpdateError(Throwable throwable) {
        // Failures are logged with the throwable under the same tag as successes; nothing is
        // retried.
        TPLog.logException("AccountNotifyService", throwable, "Account notify settings update failed");
    }

    @Override
    public Observable<None> resetNotifySettings() {
        TLResetAccountNotifySettings call = new TLResetAccountNotifySettings();
        // Unlike the updates, reset uses SessionCall.of and returns the chain, so the caller
        // subscribes and receives its result or error.
        return session.send(SessionCall.of(call))
                .map(new Func1<TPLVoidz, None>() {
                    @Override
                    public None call(TPLVoidz responseAck) {
                        return mapResetToNone(responseAck);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends None>>() {
                    @Override
                    public Observable<? extends None> call(Throwable throwable) {
                        // The throwable is re-emitted unchanged, so session errors reach the
                        // caller's onError.
                        return Observable.<None>error(throwable);
                    }
                });
    }

    private static None mapResetToNone(TPLVoidz ack) {
        return None.EMPTY;
    }

    private static Observable<None> emptyOnError(Throwable throwable) {
        return Observable.empty();
    }

}
