/*
 * Declares injection entry points for four Android services; DaggerAndroidServiceComponent fills
 * each one through a per-service members injector fed by SdkComponent.
 */
package com.cyroro.im.app.di;

import com.cyroro.im.app.DownloadNotificationService;
import com.cyroro.im.app.UploadNotificationService;
import com.cyroro.im.call.CallService;
import com.cyroro.im.fcm.TPFcmRegService;

public interface AndroidServiceComponent {
    void inject(DownloadNotificationService service);

    void inject(UploadNotificationService service);

    void inject(CallService service);

    void inject(TPFcmRegService service);
}
