/*
 * Adapts ApplicationModule's provider method to Dagger's Factory interface. The class holds the
 * module and providers for the two SDK dependencies. On each get() it pulls a value from both
 * providers and passes them to the module. Because the module builds a new manager every time,
 * each get() returns a distinct instance. DaggerApplicationComponent wraps this factory in
 * DoubleCheck so that only one instance is shared.
 */
package com.cyroro.im.app.di;

import com.cyroro.im.app.UnreadNotificationManager;
import com.cyroro.im.sdk.interactor.UnreadMessagesInteractor;
import com.cyroro.im.sdk.session.util.MessagesNotificationResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUnreadNotificationServiceFactory implements Factory<UnreadNotificationManager> {
  private final ApplicationModule module;
  private final Provider<UnreadMessagesInteractor> unreadMessagesInteractorProvider;
  private final Provider<MessagesNotificationResolver> messagesNotificationResolverProvider;

  public ApplicationModule_ProvideUnreadNotificationServiceFactory(
      ApplicationModule module,
      Provider<UnreadMessagesInteractor> unreadMessagesInteractorProvider,
      Provider<MessagesNotificationResolver> messagesNotificationResolverProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later, inside get().
    assert module != null;
    this.module = module;
    assert unreadMessagesInteractorProvider != null;
    this.unreadMessagesInteractorProvider = unreadMessagesInteractorProvider;
    assert messagesNotificationResolverProvider != null;
    this.messagesNotificationResolverProvider = messagesNotificationResolverProvider;
  }

  @Override public UnreadNotificationManager get() {    
    // If the module returns null, this throws NullPointerException with the message below instead
    // of handing null to TPApplication.
    return Preconditions.checkNotNull(
        module.provideUnreadNotificationManager(unreadMessagesInteractorProvider.get(), messagesNotificationResolverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by DaggerApplicationComponent; it just calls the constructor, so the same
   * non-null rules apply.
   */
  public static Factory<UnreadNotificationManager> create(
      ApplicationModule module,
      Provider<UnreadMessagesInteractor> unreadMessagesInteractorProvider,
      Provider<MessagesNotificationResolver> messagesNotificationResolverProvider) {  
    return new ApplicationModule_ProvideUnreadNotificationServiceFactory(module, unreadMessagesInteractorProvider, messagesNotificationResolverProvider);
  }
}
