/*
 * Builds the UnreadNotificationManager from the held application, its SettingsManager and two SDK
 * collaborators. The factory class calls this, and DaggerApplicationComponent caches the result.
 */
package com.cyroro.im.app.di;

import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.app.TPApplication;
import com.cyroro.im.app.UnreadNotificationManager;
import com.cyroro.im.sdk.interactor.UnreadMessagesInteractor;
import com.cyroro.im.sdk.session.util.MessagesNotificationResolver;

public class ApplicationModule {

    private TPApplication application;

    public ApplicationModule(TPApplication application) {
        this.application = application;
    }

    public UnreadNotificationManager provideUnreadNotificationManager(UnreadMessagesInteractor unreadMessagesInteractor, MessagesNotificationResolver messagesNotificationResolver) {
        // Settings come from the static singleton lookup rather than a parameter, so the graph
        // needs no SettingsManager binding.
        SettingsManager settingsManager = SettingsManager.getInstance(application);

        return new UnreadNotificationManager(application, settingsManager, unreadMessagesInteractor, messagesNotificationResolver);
    }

}
