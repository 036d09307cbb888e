/*
 * Implements ApplicationComponent and fills TPApplication from two sources: SdkComponent accessors
 * wrapped as uncached Factories, and ApplicationModule's UnreadNotificationManager factory. The
 * Builder requires both the module and the SdkComponent, and initialize wires the providers once.
 * Eleven of them go into a single TPApplication injector. Only the unread-notification provider is
 * wrapped in DoubleCheck, so it alone yields one shared instance for the component's life. The
 * others call SdkComponent on every get().
 */
package com.cyroro.im.app.di;

import com.cyroro.im.app.TPApplication;
import com.cyroro.im.app.TPApplication_MembersInjector;
import com.cyroro.im.app.UnreadNotificationManager;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.di.SdkComponent;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.UnreadMessagesInteractor;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.session.EnvironmentStore;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.util.MessagesNotificationResolver;
import com.cyroro.im.sdk.unread.UnreadEngine;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<SessionExt> sessionExtProvider;
  private Provider<CallEngine> callEngineProvider;
  private Provider<UnreadEngine> unreadEngineProvider;
  /**
   * This provider and the next are not passed to the TPApplication injector; they only feed the
   * unread-notification factory.
   */
  private Provider<UnreadMessagesInteractor> unreadMessagesInteractorProvider;
  private Provider<MessagesNotificationResolver> messagesNotificationResolverProvider;
  /**
   * Cached through DoubleCheck, so it holds a single manager after the first get().
   */
  private Provider<UnreadNotificationManager> unreadNotificationManagerProvider;
  private Provider<UploadManager> uploadManagerProvider;
  private Provider<DownloadManager> downloadManagerProvider;
  private Provider<AuthService> authServiceProvider;
  private Provider<MessagesInteractor> messagesInteractorProvider;
  private Provider<ContactInteractor> contactInteractorProvider;
  private Provider<DaoManager> daoManagerProvider;
  private Provider<EnvironmentStore> environmentStoreProvider;
  private MembersInjector<TPApplication> tPApplicationMembersInjector;

  /**
   * Private; reached only from Builder.build() after both dependencies are verified.
   */
  private DaggerApplicationComponent(Builder builder) {  
    // Checked only with assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Providers must be assigned before any create call that reads them. The two unread-related
   * providers must precede the DoubleCheck line, and every provider must precede the final
   * injector creation; otherwise a null would be captured.
   */
  private void initialize(final Builder builder) {  
    this.sessionExtProvider = new Factory<SessionExt>() {
      // The component is copied at construction, so later setter calls on the builder do not
      // affect this component.
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public SessionExt get() {    
        // A null from SdkComponent throws NullPointerException with this message rather than
        // reaching TPApplication.
        return Preconditions.checkNotNull(
            sdkComponent.sessionExt(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.callEngineProvider = new Factory<CallEngine>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public CallEngine get() {    
        return Preconditions.checkNotNull(
            sdkComponent.callEngine(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.unreadEngineProvider = new Factory<UnreadEngine>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public UnreadEngine get() {    
        return Preconditions.checkNotNull(
            sdkComponent.unreadEngine(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.unreadMessagesInteractorProvider = new Factory<UnreadMessagesInteractor>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public UnreadMessagesInteractor get() {    
        return Preconditions.checkNotNull(
            sdkComponent.unreadMessagesInteractor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.messagesNotificationResolverProvider = new Factory<MessagesNotificationResolver>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public MessagesNotificationResolver get() {    
        return Preconditions.checkNotNull(
            sdkComponent.messagesNotificationResolver(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The module's factory builds a new manager on every call, and DoubleCheck keeps the first
    // one. Two get() calls therefore return the same object, and provideUnreadNotificationManager
    // runs only once.
    this.unreadNotificationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideUnreadNotificationServiceFactory.create(builder.applicationModule, unreadMessagesInteractorProvider, messagesNotificationResolverProvider));
    // From here on, each provider adapts one SdkComponent accessor for the application injector
    // alone.
    this.uploadManagerProvider = new Factory<UploadManager>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public UploadManager get() {    
        return Preconditions.checkNotNull(
            sdkComponent.uploadManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.downloadManagerProvider = new Factory<DownloadManager>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public DownloadManager get() {    
        return Preconditions.checkNotNull(
            sdkComponent.downloadManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.authServiceProvider = new Factory<AuthService>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public AuthService get() {    
        return Preconditions.checkNotNull(
            sdkComponent.authService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.messagesInteractorProvider = new Factory<MessagesInteractor>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public MessagesInteractor get() {    
        return Preconditions.checkNotNull(
            sdkComponent.messagesInteractor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.contactInteractorProvider = new Factory<ContactInteractor>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public ContactInteractor get() {    
        return Preconditions.checkNotNull(
            sdkComponent.contactInteractor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.daoManagerProvider = new Factory<DaoManager>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public DaoManager get() {    
        return Preconditions.checkNotNull(
            sdkComponent.daoManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.environmentStoreProvider = new Factory<EnvironmentStore>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public EnvironmentStore get() {    
        return Preconditions.checkNotNull(
            sdkComponent.environmentStore(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Passes all eleven providers in one positional call. The unread-notification provider is the
    // cached DoubleCheck one, while the rest query SdkComponent again whenever read.
    this.tPApplicationMembersInjector = TPApplication_MembersInjector.create(sessionExtProvider, callEngineProvider, unreadEngineProvider, unreadNotificationManagerProvider, uploadManagerProvider, downloadManagerProvider, authServiceProvider, messagesInteractorProvider, contactInteractorProvider, daoManagerProvider, environmentStoreProvider);
  }

  /**
   * Delegates the whole field population of the application to the single injector built above.
   */
  @Override
  public void inject(TPApplication tPApplication) {
    tPApplicationMembersInjector.injectMembers(tPApplication);
  }

  /**
   * Both fields are required. Each build() call creates a separate component with its own cached
   * manager.
   */
  public static final class Builder {
    private SdkComponent sdkComponent;
    private ApplicationModule applicationModule;
    
    private Builder() {  
    }
    
    public ApplicationComponent build() {  
      // The module is checked first. If both dependencies are missing, the exception names
      // ApplicationModule rather than SdkComponent.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (sdkComponent == null) {
        throw new IllegalStateException(SdkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  
    public Builder sdkComponent(SdkComponent sdkComponent) {  
      // A null argument throws NullPointerException immediately, so build() sees null only when
      // this setter was never called.
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }
  
    public Builder applicationModule(ApplicationModule applicationModule) {  
      // A null argument is rejected immediately; the module must be set before build() or build()
      // throws IllegalStateException.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
