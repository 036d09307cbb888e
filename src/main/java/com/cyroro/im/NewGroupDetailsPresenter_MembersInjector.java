/*
 * Fills the presenter's five injected fields from one provider each. The providers are fixed once,
 * through the constructor or create, and injectMembers calls get() on each at injection time, so
 * every injection receives whatever its provider yields at that moment. The presenter's fields are
 * package-private, which lets this class in the same package assign them directly.
 */
package com.cyroro.im;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.interactor.LinkInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.ConversationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewGroupDetailsPresenter_MembersInjector
        implements MembersInjector<NewGroupDetailsPresenter> {
    private final Provider<ConversationService> conversationServiceProvider;
    private final Provider<AnalyticsHelper> analyticsProvider;
    private final Provider<LinkInteractor> linkInteractorProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<BroadcastInteractor> broadcastInteractorProvider;

    public NewGroupDetailsPresenter_MembersInjector(
            Provider<ConversationService> conversationServiceProvider,
            Provider<AnalyticsHelper> analyticsProvider,
            Provider<LinkInteractor> linkInteractorProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<BroadcastInteractor> broadcastInteractorProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider shows up
        // later as a NullPointerException inside injectMembers.
        assert conversationServiceProvider != null;
        this.conversationServiceProvider = conversationServiceProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert linkInteractorProvider != null;
        this.linkInteractorProvider = linkInteractorProvider;
        assert networkManagerProvider != null;
        this.networkManagerProvider = networkManagerProvider;
        assert broadcastInteractorProvider != null;
        this.broadcastInteractorProvider = broadcastInteractorProvider;
    }

    /**
     * Static factory with the same arguments and result as the constructor.
     */
    public static MembersInjector<NewGroupDetailsPresenter> create(
            Provider<ConversationService> conversationServiceProvider,
            Provider<AnalyticsHelper> analyticsProvider,
            Provider<LinkInteractor> linkInteractorProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<BroadcastInteractor> broadcastInteractorProvider) {
        return new NewGroupDetailsPresenter_MembersInjector(
                conversationServiceProvider,
                analyticsProvider,
                linkInteractorProvider,
                networkManagerProvider,
                broadcastInteractorProvider);
    }

    @Override
    public void injectMembers(NewGroupDetailsPresenter instance) {
        // Fails at once with a clear message instead of at the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // No field depends on another, so the assignment order carries no meaning.
        instance.conversationService = conversationServiceProvider.get();
        instance.analytics = analyticsProvider.get();
        instance.linkInteractor = linkInteractorProvider.get();
        instance.networkManager = networkManagerProvider.get();
        instance.broadcastInteractor = broadcastInteractorProvider.get();
    }
}
