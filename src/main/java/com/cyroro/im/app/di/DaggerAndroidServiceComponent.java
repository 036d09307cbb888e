/*
 * Implements AndroidServiceComponent by wrapping SdkComponent accessors in uncached Factories and
 * handing them to one members injector per service. The Builder must receive an SdkComponent, and
 * build() then runs initialize once to create all providers and injectors. Each inject call only
 * delegates, so every provider get() during injection queries SdkComponent anew.
 */
package com.cyroro.im.app.di;

import com.cyroro.im.app.DownloadNotificationService;
import com.cyroro.im.app.DownloadNotificationService_MembersInjector;
import com.cyroro.im.app.UploadNotificationService;
import com.cyroro.im.app.UploadNotificationService_MembersInjector;
import com.cyroro.im.call.CallService;
import com.cyroro.im.call.CallService_MembersInjector;
import com.cyroro.im.fcm.TPFcmRegService;
import com.cyroro.im.fcm.TPFcmRegService_MembersInjector;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioDeviceManager;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenManager;
import com.cyroro.im.sdk.di.SdkComponent;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.session.Session;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAndroidServiceComponent implements AndroidServiceComponent {
  /**
   * The call engine, audio device and screen providers feed only the call-service injector.
   */
  private Provider<CallEngine> callEngineProvider;
  private Provider<AudioDeviceManager> audioDeviceManagerProvider;
  private Provider<ScreenManager> screenManagerProvider;
  private MembersInjector<CallService> callServiceMembersInjector;
  private Provider<DownloadManager> downloadManagerProvider;
  /**
   * Shared by the download and upload notification injectors; it is created once and passed to
   * both.
   */
  private Provider<ChatService> chatServiceProvider;
  private MembersInjector<DownloadNotificationService> downloadNotificationServiceMembersInjector;
  private Provider<UploadManager> uploadManagerProvider;
  private MembersInjector<UploadNotificationService> uploadNotificationServiceMembersInjector;
  /**
   * Feeds only the FCM registration-service injector.
   */
  private Provider<Session> sessionProvider;
  private MembersInjector<TPFcmRegService> tpFcmRegServiceMembersInjector;

  /**
   * Private; instances come only through Builder.build(), which has already rejected a missing
   * SdkComponent.
   */
  private DaggerAndroidServiceComponent(Builder builder) {  
    // Checked only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each provider must be assigned before the create call that uses it, since injectors keep the
   * references they receive. The chat provider, for example, precedes both the download and the
   * upload injectors.
   */
  private void initialize(final Builder builder) {  
    this.callEngineProvider = new Factory<CallEngine>() {
      // The builder's component is captured at construction, so later changes to the builder do
      // not reach this provider.
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public CallEngine get() {    
        // A null from SdkComponent throws NullPointerException with this message rather than being
        // injected.
        return Preconditions.checkNotNull(
            sdkComponent.callEngine(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.audioDeviceManagerProvider = new Factory<AudioDeviceManager>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public AudioDeviceManager get() {    
        return Preconditions.checkNotNull(
            sdkComponent.audioDeviceManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.screenManagerProvider = new Factory<ScreenManager>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public ScreenManager get() {    
        return Preconditions.checkNotNull(
            sdkComponent.screenManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Arguments are positional: engine, audio device manager, screen manager.
    this.callServiceMembersInjector = CallService_MembersInjector.create(callEngineProvider, audioDeviceManagerProvider, screenManagerProvider);
    this.downloadManagerProvider = new Factory<DownloadManager>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public DownloadManager get() {    
        return Preconditions.checkNotNull(
            sdkComponent.downloadManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.chatServiceProvider = new Factory<ChatService>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public ChatService get() {    
        return Preconditions.checkNotNull(
            sdkComponent.chatService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Download notifications get the download manager plus the shared chat provider.
    this.downloadNotificationServiceMembersInjector = DownloadNotificationService_MembersInjector.create(downloadManagerProvider, chatServiceProvider);
    this.uploadManagerProvider = new Factory<UploadManager>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public UploadManager get() {    
        return Preconditions.checkNotNull(
            sdkComponent.uploadManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Reuses the same chat provider object that the download injector received.
    this.uploadNotificationServiceMembersInjector = UploadNotificationService_MembersInjector.create(uploadManagerProvider, chatServiceProvider);
    this.sessionProvider = new Factory<Session>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public Session get() {    
        return Preconditions.checkNotNull(
            sdkComponent.session(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The session is read from SdkComponent each time this service is injected.
    this.tpFcmRegServiceMembersInjector = TPFcmRegService_MembersInjector.create(sessionProvider);
  }

  /**
   * Delegates to the injector, which sets the service's fields from three fresh SdkComponent
   * calls.
   */
  @Override
  public void inject(CallService service) {
    callServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(DownloadNotificationService service) {
    downloadNotificationServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(UploadNotificationService service) {
    uploadNotificationServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(TPFcmRegService service) {
    tpFcmRegServiceMembersInjector.injectMembers(service);
  }

  /**
   * Collects the required SdkComponent. Repeated build() calls yield independent components.
   */
  public static final class Builder {
    private SdkComponent sdkComponent;
    
    private Builder() {  
    }
    
    public AndroidServiceComponent build() {  
      // Null only when the setter was never called, since the setter rejects null.
      if (sdkComponent == null) {
        throw new IllegalStateException(SdkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAndroidServiceComponent(this);
    }
  
    public Builder sdkComponent(SdkComponent sdkComponent) {  
      // Fails fast with NullPointerException on a null argument.
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }
  }
}
