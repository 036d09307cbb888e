/*
 * Backs a view that shows a user and contacts for one organization, searches contacts online and
 * creates a group channel, pushing each result to the attached NewGroupMemberView. Each request
 * method builds one Rx chain and hands it to putSubscription under its own fixed request id, 1 to
 * 4. The @Inject fields are filled in attachView, so attachView must run before any load, search
 * or create call. Steps placed after observeOn(scheduler) reach the view on the scheduler given to
 * the constructor.
 */
package com.cyroro.im;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.common.ObjectUtils;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.ChannelCreatedEvent;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.ConversationService;
import com.cyroro.im.sdk.util.RxBus;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class NewGroupMemberPresenter extends BaseMvpPresenter<NewGroupMemberView> {
    private static final String TAG = NewGroupMemberPresenter.class.getSimpleName();
    /**
     * Scopes every request: it is passed to each interactor and service call and used to drop
     * channel events from other organizations.
     */
    private final int organizationId;
    /**
     * Scheduler that every view callback is delivered on; steps placed before observeOn run on
     * whatever thread the source emits on.
     */
    private final Scheduler scheduler;
    /**
     * These four fields stay null until attachView runs the presenter component's injection.
     */
    @Inject AnalyticsHelper analyticsHelper;
    @Inject SettingsInteractor settingsInteractor;
    @Inject ContactListInteractor contactListInteractor;
    @Inject ConversationService conversationService;

    NewGroupMemberPresenter(int organizationId, Scheduler scheduler) {
        this.organizationId = organizationId;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(NewGroupMemberView view) {
        super.attachView(view);
        // Injection must follow super.attachView and precede the analytics call below, which reads
        // an injected field.
        DIContext.getInstance().getPresenterComponent().inject(this);

        analyticsHelper.trackEvent("NewGroupMembers_Shown");
    }

    /**
     * Logging in doOnNext and doOnError sits before observeOn, so it runs on the source's thread,
     * while showUser runs on scheduler. A failure is logged twice: once by doOnError and again by
     * the subscriber's error callback.
     */
    void loadUserSelf() {
        final int reqId = 1;
        putSubscription(
            reqId,
            settingsInteractor
            .getUser(organizationId)
            .doOnNext(new Action1<User>() {
                @Override
                public void call(User user) {
                    logUserSelfCompleted(user);
                }
            })
            .doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    logUserSelfError(throwable);
                }
            })
            .observeOn(scheduler)
            .subscribe(new Action1<User>() {
                   @Override
                   public void call(User user) {
                       showUser(user);
                   }
               },
               new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {
                       logUserSelfFailure(throwable);
                   }
               }
            ));
    }

    private static void logUserSelfCompleted(User user) {
        TPLog.debug(TAG, "[getUserSelf] completed: %s", user);
    }

    static void logUserSelfError(Throwable throwable) {
        TPLog.error(TAG, "[getUserSelf] failed: %s", throwable);
    }

    /*package*/ final void showUser(User user) {
        getView().showUser(user);
    }

    static void logUserSelfFailure(Throwable throwable) {
        TPLog.error(TAG, "[getUserSelf] failed: %s", throwable);
    }

    /**
     * A null list is dropped without touching the loading flag, an empty list only clears the
     * flag, and a non-empty list goes to showContacts. For example, [] sets loading to false and
     * shows nothing, while [a, b] clears loading and shows both users.
     */
    void loadLocalContacts() {
        final int reqId = 2;
        // Only showContacts, showSearchResults and an empty local list clear this flag, so an
        // error from getContacts leaves it set.
        getView().setLoading(true);
        putSubscription(
            reqId,
            contactListInteractor
            .getContacts(organizationId)
            .observeOn(scheduler)
            .filter(new Func1<List<User>, Boolean>() {
                       @Override
                       public Boolean call(List<User> contacts) {
                           return isContactListPresent(contacts);
                       }
                   }
            )
            .doOnNext(new Action1<List<User>>() {
                    @Override
                    public void call(List<User> contacts) {
                        if (!isContactListNotEmpty(contacts)) {
                            getView().setLoading(false);
                        }
                    }
                }
            )
            .filter(new Func1<List<User>, Boolean>() {
                    @Override
                    public Boolean call(List<User> contacts) {
                        return isContactListNotEmpty(contacts);
                    }
                }
            )
            .subscribe(new Action1<List<User>>() {
                   @Override
                   public void call(List<User> contacts) {
                       showContacts(contacts);
                   }
               },

               new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {
                       logLocalContactsError(throwable);
                   }
               }
            )
        );
    }

    private static Boolean isContactListPresent(List<User> contacts) {
        return contacts != null;
    }

    /**
     * Only reached for lists that passed isContactListPresent, so contacts is never null here.
     */
    private static Boolean isContactListNotEmpty(List<User> contacts) {
        return contacts.size() > 0;
    }

    static void logLocalContactsError(Throwable throwable) {
        TPLog.logException(TAG, throwable, "[getLocalContacts] error");
    }

    /**
     * subscribeOn(Schedulers.immediate()) subscribes on the calling thread, and results reach
     * showSearchResults on scheduler. Errors are only logged, so the view gets no callback on
     * failure.
     */
    void searchContacts(String query) {
        final int reqId = 3;
        putSubscription(
            reqId,
            contactListInteractor
            .searchOnlineContacts(organizationId, query)
            .subscribeOn(Schedulers.immediate())
            .observeOn(scheduler)
            .subscribe(new Action1<List<User>>() {
                    @Override
                    public void call(List<User> contacts) {
                        showSearchResults(contacts);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logFilterContactsError(throwable);
                    }
                })
        );
    }

    private static void logFilterContactsError(Throwable throwable) {
        TPLog.logException(TAG, throwable, "[filterContacts] error");
    }

    /**
     * Pairs the Integer id emitted by createChat with ChannelCreatedEvents for this organization
     * and shows the first channel whose rid equals that id.
     */
    void createChannel(final String groupTitle, final String username, final String description,
                       final boolean regional, final List<User> userList, final int channelId) {
        final int reqId = 4;
        putSubscription(
            reqId,
            channelCreatedObservable().join(
                conversationService.createChat(
                    organizationId, groupTitle, username, description, regional, userList, channelId),
                new Func1<Channel, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Channel channel) {
                        return Observable.never();
                    }
                },
                new Func1<Integer, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Integer rid) {
                        return Observable.never();
                    }
                },
                new Func2<Channel, Integer, Assertion>() {
                    @Override
                    public Assertion call(Channel channel, Integer rid) {
                        return new Assertion(channel, rid);
                    }
                }
            )
            .filter(new Func1<Assertion, Boolean>() {
                @Override
                public Boolean call(Assertion assertion) {
                    return assertion.isRidMatch();
                }
            })
            .map(new Func1<Assertion, Channel>() {
                @Override
                public Channel call(Assertion assertion) {
                    return assertion.getChannel();
                }
            })
            .first()
            .observeOn(scheduler)
            .subscribe(new Action1<Channel>() {
                @Override
                public void call(Channel channel) {
                    showChannel(channel);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    showError(throwable);
                }
            })
        );
    }

    private void showChannel(Channel channel) {
        getView().showChannel(channel);
    }

    private void showError(Throwable throwable) {
        getView().showError(throwable);
    }

    /**
     * Maps bus events of type ChannelCreatedEvent to their channels, keeping only those whose
     * organization matches this presenter's.
     */
    private Observable<Channel> channelCreatedObservable() {
        return RxBus.getInstance().observe(ChannelCreatedEvent.class)
            .filter(new Func1<ChannelCreatedEvent, Boolean>() {
                @Override
                public Boolean call(ChannelCreatedEvent channelCreatedEvent) {
                    return isChannelInOrganization(channelCreatedEvent);
                }
            })
            .map(new Func1<ChannelCreatedEvent, Channel>() {
                @Override
                public Channel call(ChannelCreatedEvent channelCreatedEvent) {
                    return channelCreatedEvent.getChannel();
                }
            });
    }

    private Boolean isChannelInOrganization(ChannelCreatedEvent channelCreatedEvent) {
        return channelCreatedEvent.getChannel().getOrganizationId() == organizationId;
    }

    /**
     * Clears the loading flag that loadLocalContacts set before the list is shown.
     */
    private void showContacts(List<User> contacts) {
        getView().setLoading(false);
        getView().showContacts(contacts);
    }

    /*package*/ final void showSearchResults(List<User> contacts) {
        // Also clears the loading flag, although searchContacts never sets it.
        getView().setLoading(false);
        getView().showSearchResults(contacts);
    }

    // Pairs a created channel with the request id returned by the create call.
    static class Assertion {
        private final Channel channel;
        private final Integer rid;

        Assertion(Channel channel, Integer rid) {
            this.channel = channel;
            this.rid = rid;
        }

        /**
         * Compares the id from createChat with the channel's own rid through
         * ObjectUtils.objectsEqual.
         */
        boolean isRidMatch() {
            return ObjectUtils.objectsEqual(rid, channel.getRid());
        }

        Channel getChannel() {
            return channel;
        }
    }
}
