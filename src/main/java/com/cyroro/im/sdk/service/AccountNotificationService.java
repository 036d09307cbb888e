/*
 * Declares account-level notification settings: one read that emits a list, one reset that returns
 * an Observable, and four void updates, one per category, each taking two flags.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.None;
import com.cyroro.im.model.settings.CommonNotifySettings;

import java.util.List;

import rx.Observable;

public interface AccountNotificationService {

    Observable<List<CommonNotifySettings>> getNotifySettings();

    void updateUserNotify(boolean notify, boolean preview);

    Observable<None> resetNotifySettings();

    void updateChatNotify(boolean notify, boolean preview);

    void updateChannelNotify(boolean notify, boolean preview);

    void updateEmailNotify(boolean notify, boolean preview);
}
