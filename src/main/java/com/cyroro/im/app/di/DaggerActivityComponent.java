/*
 * Implements ActivityComponent by adapting SdkComponent accessors into Providers and passing them
 * to one members injector per activity type. The Builder must receive an SdkComponent before
 * build(); the constructor then runs initialize once, creating every provider and injector up
 * front. Each provider is a plain anonymous Factory with no caching, so every get() asks
 * SdkComponent again, and the activity receives whatever SdkComponent returns at that moment. The
 * inject overloads only delegate, so all wiring lives in initialize.
 */
package com.cyroro.im.app.di;

import com.cyroro.im.ForwardToActivity;
import com.cyroro.im.ForwardToActivity_MembersInjector;
import com.cyroro.im.ImageActivity;
import com.cyroro.im.ImageActivity_MembersInjector;
import com.cyroro.im.WelcomeActivity;
import com.cyroro.im.WelcomeActivity_MembersInjector;
import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.auth.CountriesActivity;
import com.cyroro.im.auth.CountriesActivity_MembersInjector;
import com.cyroro.im.chat.NotificationsActivity;
import com.cyroro.im.chat.NotificationsActivity_MembersInjector;
import com.cyroro.im.organizations.CategoriesActivity;
import com.cyroro.im.organizations.CategoriesActivity_MembersInjector;
import com.cyroro.im.organizations.SubcategoriesActivity;
import com.cyroro.im.organizations.SubcategoriesActivity_MembersInjector;
import com.cyroro.im.profile.ChannelProfileEditActivity;
import com.cyroro.im.profile.ChannelProfileEditActivity_MembersInjector;
import com.cyroro.im.profile.GroupProfileEditActivity;
import com.cyroro.im.profile.GroupProfileEditActivity_MembersInjector;
import com.cyroro.im.profile.members.BroadcastProfileEditActivity;
import com.cyroro.im.profile.members.BroadcastProfileEditActivity_MembersInjector;
import com.cyroro.im.sdk.di.SdkComponent;
import com.cyroro.im.sdk.image.ImageSaverFactory;
import com.cyroro.im.sdk.interactor.LinkInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.ui.LocationDetailsActivity;
import com.cyroro.im.ui.LocationDetailsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Shared by the channel, group and broadcast profile-edit injectors.
   */
  private Provider<ProfileService> profileServiceProvider;
  /**
   * The link and network providers feed only the channel profile-edit injector.
   */
  private Provider<LinkInteractor> linkInteractorProvider;
  private Provider<NetworkManager> networkManagerProvider;
  private MembersInjector<ChannelProfileEditActivity> channelProfileEditActivityMembersInjector;
  /**
   * Shared by eight injectors: group, broadcast, welcome, countries, location details, forward,
   * subcategories and categories.
   */
  private Provider<AnalyticsHelper> analyticsHelperProvider;
  private MembersInjector<GroupProfileEditActivity> groupProfileEditActivityMembersInjector;
  private MembersInjector<BroadcastProfileEditActivity> broadcastProfileEditActivityMembersInjector;
  /**
   * Feeds only the notifications-activity injector.
   */
  private Provider<UserNotificationsService> userNotificationsServiceProvider;
  private MembersInjector<NotificationsActivity> notificationsActivityMembersInjector;
  /**
   * Feeds only the welcome-activity injector, alongside analytics.
   */
  private Provider<AuthService> authServiceProvider;
  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;
  private MembersInjector<CountriesActivity> countriesActivityMembersInjector;
  private MembersInjector<LocationDetailsActivity> locationDetailsActivityMembersInjector;
  private MembersInjector<ForwardToActivity> forwardToActivityMembersInjector;
  /**
   * Feeds only the image-activity injector.
   */
  private Provider<ImageSaverFactory> imageSaverFactoryProvider;
  private MembersInjector<ImageActivity> imageActivityMembersInjector;
  private MembersInjector<SubcategoriesActivity> subcategoriesActivityMembersInjector;
  private MembersInjector<CategoriesActivity> categoriesActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that
   * sdkComponent is set.
   */
  private DaggerActivityComponent(Builder builder) {  
    // Runs only with assertions enabled; build() is what enforces the precondition in every case.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters. Each create call captures the provider references it is given, so a provider
   * must be assigned before the injector that uses it. Moving an injector line above its provider
   * would pass null into that injector.
   */
  private void initialize(final Builder builder) {  
    this.profileServiceProvider = new Factory<ProfileService>() {
      // The component reference is copied into the Factory at construction. A later call to the
      // builder's setter therefore does not change this component.
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public ProfileService get() {    
        // Queries SdkComponent on every call; a null result throws NullPointerException with this
        // message rather than being injected.
        return Preconditions.checkNotNull(
            sdkComponent.profileService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.linkInteractorProvider = new Factory<LinkInteractor>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public LinkInteractor get() {    
        return Preconditions.checkNotNull(
            sdkComponent.linkInteractor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.networkManagerProvider = new Factory<NetworkManager>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public NetworkManager get() {    
        return Preconditions.checkNotNull(
            sdkComponent.networkManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The arguments are positional: profile, link and network, in that order.
    this.channelProfileEditActivityMembersInjector = ChannelProfileEditActivity_MembersInjector.create(profileServiceProvider, linkInteractorProvider, networkManagerProvider);
    // Assigned after the channel injector, which does not use it, and before the group and
    // broadcast injectors, which do.
    this.analyticsHelperProvider = new Factory<AnalyticsHelper>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public AnalyticsHelper get() {    
        return Preconditions.checkNotNull(
            sdkComponent.analyticsHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Group and broadcast edit share the same profile and analytics providers, so both see the
    // same SdkComponent instances.
    this.groupProfileEditActivityMembersInjector = GroupProfileEditActivity_MembersInjector.create(profileServiceProvider, analyticsHelperProvider);
    this.broadcastProfileEditActivityMembersInjector = BroadcastProfileEditActivity_MembersInjector.create(profileServiceProvider, analyticsHelperProvider);
    this.userNotificationsServiceProvider = new Factory<UserNotificationsService>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public UserNotificationsService get() {    
        return Preconditions.checkNotNull(
            sdkComponent.userNotificationsService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.notificationsActivityMembersInjector = NotificationsActivity_MembersInjector.create(userNotificationsServiceProvider);
    this.authServiceProvider = new Factory<AuthService>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public AuthService get() {    
        return Preconditions.checkNotNull(
            sdkComponent.authService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Welcome needs authentication plus analytics; the auth provider is assigned just above for
    // this reason.
    this.welcomeActivityMembersInjector = WelcomeActivity_MembersInjector.create(authServiceProvider, analyticsHelperProvider);
    // These four activities receive only analytics, each through its own injector built from the
    // same provider.
    this.countriesActivityMembersInjector = CountriesActivity_MembersInjector.create(analyticsHelperProvider);
    this.locationDetailsActivityMembersInjector = LocationDetailsActivity_MembersInjector.create(analyticsHelperProvider);
    this.forwardToActivityMembersInjector = ForwardToActivity_MembersInjector.create(analyticsHelperProvider);
    this.imageSaverFactoryProvider = new Factory<ImageSaverFactory>() {
      private final SdkComponent sdkComponent = builder.sdkComponent;
      @Override public ImageSaverFactory get() {    
        return Preconditions.checkNotNull(
            sdkComponent.imageSaverFactory(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The image-saver provider is assigned just above because this injector is its only consumer.
    this.imageActivityMembersInjector = ImageActivity_MembersInjector.create(imageSaverFactoryProvider);
    this.subcategoriesActivityMembersInjector = SubcategoriesActivity_MembersInjector.create(analyticsHelperProvider);
    this.categoriesActivityMembersInjector = CategoriesActivity_MembersInjector.create(analyticsHelperProvider);
  }

  /**
   * Delegates to the injector, which sets the activity's fields from the profile, link and network
   * providers, each read by a fresh SdkComponent call.
   */
  @Override
  public void inject(ChannelProfileEditActivity activity) {
    channelProfileEditActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GroupProfileEditActivity activity) {
    groupProfileEditActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BroadcastProfileEditActivity activity) {
    broadcastProfileEditActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets only the notifications-service field source; the injector reads it from SdkComponent at
   * this call.
   */
  @Override
  public void inject(NotificationsActivity activity) {
    notificationsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Pulls both auth and analytics from SdkComponent at the moment of the call, not at component
   * build time.
   */
  @Override
  public void inject(WelcomeActivity activity) {
    welcomeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CountriesActivity activity) {
    countriesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LocationDetailsActivity activity) {
    locationDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ForwardToActivity activity) {
    forwardToActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ImageActivity activity) {
    imageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SubcategoriesActivity activity) {
    subcategoriesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CategoriesActivity activity) {
    categoriesActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the one required dependency. Each build() call creates a new component with its own
   * providers and injectors.
   */
  public static final class Builder {
    private SdkComponent sdkComponent;
    
    private Builder() {  
    }
    
    public ActivityComponent build() {  
      // Reached only if the setter was never called, because the setter itself rejects null.
      if (sdkComponent == null) {
        // Example: calling builder().build() without sdkComponent throws, with a message naming
        // the SdkComponent canonical class.
        throw new IllegalStateException(SdkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }
  
    public Builder sdkComponent(SdkComponent sdkComponent) {  
      // A null argument throws NullPointerException here, at the call site, rather than later in
      // build().
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }
  }
}
