/*
 * Lists the four services that receive injected fields after they are created; DaggerSdkInjector
 * implements each method by delegating to that service's generated members injector.
 */
package com.cyroro.im.sdk;

import com.cyroro.im.sdk.audio.AudioService;
import com.cyroro.im.sdk.service.ContactsSyncAdapterService;
import com.cyroro.im.sdk.service.NotificationsAlarmService;
import com.cyroro.im.sdk.service.TPFcmService;

public interface SdkInjector {
    void injectTpFcmService(TPFcmService tpFcmService);

    void injectContactsSyncAdapterService(ContactsSyncAdapterService contactsSyncAdapterService);

    void injectNotificationsAlarmService(NotificationsAlarmService notificationsAlarmService);

    void injectAudioService(AudioService audioService);
}
