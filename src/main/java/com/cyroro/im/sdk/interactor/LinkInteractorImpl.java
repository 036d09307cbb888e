/*
 * Resolves public links and validates aliases for an organization, returning Rx Observables that
 * run on the injected scheduler. A link is parsed into a PublicLink only if the organization's
 * local account has its own user stored. The alias is then resolved on the server, and the
 * returned users, chats or channels are saved to the DAOs and read back as GetPeerResult items.
 * Alias validation runs local checks against configured length limits and an ASCII character set
 * before asking the server whether the alias is free, and any server failure becomes a
 * network-error result instead of an error signal.
 */
package com.cyroro.im.sdk.interactor;

import com.cyroro.im.db.TPChannel;
import com.cyroro.im.db.TPChat;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.alias.TLAliasTypeChannel;
import com.cyroro.im.java.tl.api.models.alias.TLCheckAliasResponse;
import com.cyroro.im.java.tl.api.models.alias.TLResolveAliasResponse;
import com.cyroro.im.java.tl.api.requests.alias.TLCheckAlias;
import com.cyroro.im.java.tl.api.requests.alias.TLResolveAlias;
import com.cyroro.im.java.tl.api.requests.alias.TLUpdateChannelAlias;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.account.UserLink;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.interactor.errors.ErrorBrokenLink;
import com.cyroro.im.sdk.interactor.errors.ErrorUserNotRegister;
import com.cyroro.im.sdk.model.ValidationResult;
import com.cyroro.im.sdk.model.factory.ChannelFactory;
import com.cyroro.im.sdk.model.factory.ChatFactory;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

public class LinkInteractorImpl implements LinkInteractor {
    /**
     * Obtained only inside parseLink and buildPeerResults, so fetching the DaoManager waits until
     * a link is parsed or resolved, on the scheduler thread.
     */
    private final Lazy<DaoManager> daoManager;
    private final OrganizationSession session;
    private final ConfigStore configStore;
    private final NetworkManager networkManager;
    /**
     * Applied with subscribeOn to the link lookup, the revoke call and the alias availability
     * check; the local checks in validateLink return without it.
     */
    private final Scheduler scheduler;

    public LinkInteractorImpl(Lazy<DaoManager> daoManager, OrganizationSession session, ConfigStore configStore, NetworkManager networkManager,
                              Scheduler scheduler) {
        this.daoManager = daoManager;
        this.session = session;
        this.configStore = configStore;
        this.networkManager = networkManager;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<List<GetPeerResult>> getPeersByLink(String link) {
        Observable<PublicLink> parsedLinkData = createLinkObservable(link);

        return parsedLinkData
                .flatMap(this::resolveAlias)
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<None> revokeInviteLink(Channel channel, String alias) {
        TLUpdateChannelAlias request = new TLUpdateChannelAlias(channel.getRid(), alias);
        // A failed send is swapped for an empty Observable, so callers see success as an emitted
        // None and failure only as completion without one.
        return session.send(SessionCall.ofOrganizationWithAck(request, channel.getOrganizationId()))
                .onErrorResumeNext(Observable.empty())
                .map(LinkInteractorImpl::mapToNone)
                .subscribeOn(scheduler);
    }

    /**
     * The acknowledgement's content is discarded; only its arrival matters.
     */
    private static None mapToNone(TPLVoidz tplVoidz) {
        return None.EMPTY;
    }

    @Override
    public Observable<ValidationResult> validateUsername(int organizationRid, String link) {
        // No old value is passed, so ValidationNotModified never comes back from this path.
        return validateLink(organizationRid, link, null);
    }

    @Override
    public Observable<ValidationResult> validateLink(int organizationRid, String link, String oldLink) {
        if (link.length() == 0) {
            return Observable.just(ValidationResult.ValidationZeroLength);
        }

        if (link.length() < getMinLinkLength()) {
            return Observable.just(ValidationResult.ValidationIncorrectMinLength);
        }

        if (link.length() > getMaxLinkLength()) {
            return Observable.just(ValidationResult.ValidationIncorrectMaxLength);
        }

        if (oldLink != null && link.equals(oldLink)) {
            return Observable.just(ValidationResult.ValidationNotModified);
        }

        // Only Latin letters, digits and underscores are allowed
        for (int i = 0; i < link.length(); i++) {
            if (!isAliasChar(link.charAt(i))) {
                return Observable.just(ValidationResult.ValidationIllegalCharacters);
            }
        }

        // Being offline is reported as a result value and no request is attempted.
        if (!networkManager.isConnected()) {
            return Observable.just(ValidationResult.ValidationNetworkError);
        }

        return checkAliasAvailable(organizationRid, link);
    }

    @Override
    public int getMinLinkLength() {
        // The config is loaded on each call, so validateLink loads it up to twice and picks up
        // store changes on the next validation.
        return configStore.load().getAliasConfig().getMinLength();
    }

    @Override
    public int getMaxLinkLength() {
        return configStore.load().getAliasConfig().getMaxLength();
    }

    /**
     * ASCII only: accented letters and characters such as '-' or '.' are rejected.
     */
    private static boolean isAliasChar(char _char) {
        return (_char >= 'A' && _char <= 'Z') || (_char >= 'a' && _char <= 'z') || _char == '_' || (_char >= '0' && _char <= '9');
    }

    /**
     * Order matters: doOnError logs a send failure, map turns the availability flag into Ok or
     * Occupied, and onErrorResumeNext, placed after map, turns any error from the send or the
     * mapping into ValidationNetworkError, so this Observable does not end with an error.
     */
    private Observable<ValidationResult> checkAliasAvailable(int organizationRid, String link) {
        TLCheckAlias request = new TLCheckAlias(link, new TLAliasTypeChannel());
        return session.send(SessionCall.ofOrganizationWithAck(request, organizationRid))
                .doOnError(LinkInteractorImpl::onCheckAliasError)
                .map(LinkInteractorImpl::toValidationResult)
                .onErrorResumeNext(LinkInteractorImpl::toNetworkErrorResult)
                .subscribeOn(scheduler);
    }

    static void onCheckAliasError(Throwable e) {
        TPLog.fail("LinkInteractor", "[checkAliasChannel]: %s", e);
    }

    private static ValidationResult toValidationResult(TLCheckAliasResponse response) {
        return response.getAvailable() ? ValidationResult.ValidationOk : ValidationResult.ValidationOccupied;
    }

    static Observable toNetworkErrorResult(Throwable e) {
        return Observable.just(ValidationResult.ValidationNetworkError);
    }

    private Observable<PublicLink> createLinkObservable(final String str) {
        // Observable.create runs parseLink anew for each subscriber, so every subscription repeats
        // the match and the DAO reads.
        return Observable.create(subscriber -> parseLink(str, subscriber));
    }

    // Expects links of the form scheme://host/organizationRid/alias
    private void parseLink(String str, Subscriber subscriber) {
        String reg = "((\\w+)?(://))((\\w+\\.\\w+)?(/))([0-9]+)?(/)(\\w+)$";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        if (m.matches()) {
            try {
                final String scheme = m.group(2);
                final String host = m.group(5);
                final String alias = m.group(9);
                // If the digits are absent, group 7 is null and Integer.valueOf throws
                // NumberFormatException, as it does for digits beyond int range; both are caught
                // below and reported as ErrorBrokenLink.
                final Integer organizationRid = Integer.valueOf(m.group(7));

                DaoManager daoManager = this.daoManager.get();

                // If no account is stored and this returns null, the dereference on the next line
                // throws and also ends in ErrorBrokenLink.
                UserLink account = daoManager.getAccountDao().getUserLink(organizationRid);

                User me = daoManager.getUsersDao().getByRid(account.getOrganizationRid(), account.getUserRid());

                // A link is accepted only when the account's own user record exists locally.
                if (me == null) {
                    // Every emission in this method is guarded so nothing reaches a subscriber
                    // that has already unsubscribed.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new ErrorUserNotRegister());
                    }
                } else {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(new PublicLink(scheme, host, organizationRid, alias));
                        subscriber.onCompleted();
                    }
                }
            } catch (Exception e) {
                // Only the message is logged; the subscriber gets the generic ErrorBrokenLink, not
                // the original exception.
                TPLog.fail("LinkInteractor", "[parseLink] Exception, msg: %s", e.getMessage());
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(new ErrorBrokenLink());
                }
            }
        } else {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new ErrorBrokenLink());
            }
        }
    }

    private Observable<List<GetPeerResult>> resolveAlias(PublicLink parsedLinkData) {
        // Only the alias and organizationRid of the parsed link are used for the request.
        TLResolveAlias request = new TLResolveAlias(parsedLinkData.alias);
        // doOnError logs but lets the error pass, so getPeersByLink subscribers receive the server
        // failure.
        return session.send(SessionCall.ofOrganizationWithAck(request, parsedLinkData.organizationRid))
                      .doOnError(LinkInteractorImpl::onResolveAliasError)
                      .flatMap(response -> buildPeerResults(parsedLinkData, response));
    }

    static void onResolveAliasError(Throwable error) {
        TPLog.fail("LinkInteractor", "[resolveAlias] failed: %s", error);
    }

    /**
     * Handles one kind of peer per response, in the order users, chats, channels: if users are
     * present, chats and channels are neither saved nor returned. Each kind is saved first and
     * then read back by id, so items carry locally stored models instead of the raw TL objects. If
     * all three lists are null or empty, an empty list is emitted.
     */
    private Observable buildPeerResults(PublicLink parsedLinkData, TLResolveAliasResponse response) {
        final Integer organizationRid = parsedLinkData.organizationRid;
        List<GetPeerResult> peersList = new ArrayList<>();

        List<TLUser> users = response.getUsers();
        List<TLChat> chats = response.getChats();
        List<TLChannel> channels = response.getChannels();

        DaoManager daoManager = this.daoManager.get();
        final UserLink account = daoManager.getAccountDao().getUserLink(organizationRid);
        // The account's own user is read again here and paired with every result.
        User me = daoManager.getUsersDao().getByRid(account.getOrganizationRid(), account.getUserRid());

        if (users != null && users.size() > 0) {
            daoManager.getUsersDao().saveUsers(users);

            for (TLUser user : users) {
                // Looked up after saveUsers so the record just saved is found, keyed by the
                // organization from the link and the server's user id.
                User secondUser = daoManager.getUsersDao().getByRid(organizationRid, user.getId());

                GetPeerResult item = new GetPeerResult(organizationRid, me, secondUser);
                peersList.add(item);
            }
        } else if (chats != null && chats.size() > 0) {
            daoManager.getChatsDao().saveChats(organizationRid, chats);

            for (TLChat tlChat : chats) {
                TPChat tpChat = daoManager.getChatsDao().getChat(organizationRid, tlChat.getId());

                GetPeerResult item = new GetPeerResult(organizationRid, me, ChatFactory.create(tpChat));
                peersList.add(item);
            }
        } else if (channels != null && channels.size() > 0) {
            daoManager.getChannelsDao().saveChannels(organizationRid, channels);

            for (TLChannel tlChannel : channels) {
                TPChannel tpChannel = daoManager.getChannelsDao().getChannel(organizationRid, tlChannel.getId());
                Channel channel = ChannelFactory.create(tpChannel);

                GetPeerResult item = new GetPeerResult(organizationRid, me, channel);
                peersList.add(item);
            }
        }

        return Observable.just(peersList);
    }

    /**
     * Immutable holder passed from parseLink to resolveAlias; as a non-static inner class each
     * instance also references the enclosing interactor.
     */
    class PublicLink {
        public final String scheme;
        public final String host;
        public final Integer organizationRid;
        public final String alias;

        PublicLink(String scheme, String host, Integer organizationRid, String alias) {
            this.scheme = scheme;
            this.host = host;
            this.organizationRid = organizationRid;
            this.alias = alias;
        }
    }
}
