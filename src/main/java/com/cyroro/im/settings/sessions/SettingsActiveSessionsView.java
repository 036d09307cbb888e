/*
 * Callbacks the sessions presenter uses to show the session list, a single removal, the
 * all-terminated state or errors.
 */
package com.cyroro.im.settings.sessions;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.sdk.model.ActiveSession;

import java.util.List;

public interface SettingsActiveSessionsView extends MvpView {

    void showError(final Throwable throwable);

    void showSessions(final List<ActiveSession> sessions);

    void removeSession(ActiveSession session);

    void showAllSessionsTerminated();
}
