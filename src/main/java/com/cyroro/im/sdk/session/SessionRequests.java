/*
 * Builds the RxJava observables for each session request. Account-wide calls (config, account,
 * account state, notify settings) go through SessionUtilz.observeCall. Organization calls (user
 * state, conversations, contacts, online/offline status) go through observeUserCall, which gets
 * the organization token, and their requests are wrapped with that orgRid. Every request is built
 * as an acknowledged call, and each pipeline adds logging hooks through doOnNext and doOnError.
 * The two status calls also map their void response to the orgRid, so subscribers learn which
 * organization finished.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.util.CryptoUtil;
import com.cyroro.im.java.tl.api.models.TLAccount;
import com.cyroro.im.java.tl.api.models.account.TLGetNotifySettingsResponse;
import com.cyroro.im.java.tl.api.models.config.TLConfig;
import com.cyroro.im.java.tl.api.models.contacts.TLContacts;
import com.cyroro.im.java.tl.api.models.conversation.TLConversations;
import com.cyroro.im.java.tl.api.models.updates.TLState;
import com.cyroro.im.java.tl.api.requests.account.TLGetCurrentAccount;
import com.cyroro.im.java.tl.api.requests.account.TLGetNotifySettings;
import com.cyroro.im.java.tl.api.requests.account.TLUpdateStatus;
import com.cyroro.im.java.tl.api.requests.config.TLGetConfig;
import com.cyroro.im.java.tl.api.requests.contacts.TLGetContacts;
import com.cyroro.im.java.tl.api.requests.conversation.TLGetConversations;
import com.cyroro.im.java.tl.api.requests.updates.TLGetAccountState;
import com.cyroro.im.java.tl.api.requests.updates.TLGetUserState;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.session.util.SessionUtilz;

import rx.Observable;

////
// actual requests
////

public class SessionRequests {
    private static final String TAG = "SessionRequests";

    ////
    // generic calls
    ////

    static Observable<TLConfig> getConfig(final TPContext ctx) {
        TPLog.verbose(TAG, "[getConfig] no args");

        // doOnError only logs, and the error still reaches the subscriber, so callers must handle
        // failures themselves. The same holds for every request in this class.
        return SessionUtilz.observeCall(ctx, SessionCall.ofWithAck(new TLGetConfig()))
                .doOnError(SessionRequests::onGetConfigError)
                .doOnNext(SessionRequests::onConfigReceived);
    }

    static void onGetConfigError(Throwable thr) {
        TPLog.error(TAG, "[getConfig] failed: %s", thr);
    }

    private static void onConfigReceived(TLConfig config) {
        TPLog.verbose(TAG, "[getConfig] config received", config);
    }

    /**
     * Fetches the current account with no organization scope or token, and logs the received
     * account in full at verbose level.
     */
    static Observable<TLAccount> getAccount(final TPContext ctx) {
        TPLog.verbose(TAG, "[getAccount] no args");

        return SessionUtilz.observeCall(ctx, SessionCall.ofWithAck(new TLGetCurrentAccount()))
                .doOnError(SessionRequests::onGetAccountError)
                .doOnNext(SessionRequests::onAccountReceived)
                ;
    }

    static void onGetAccountError(Throwable thr) {
        TPLog.error(TAG, "[getAccount] failed: %s", thr);
    }

    private static void onAccountReceived(TLAccount account) {
        TPLog.verbose(TAG, "[getAccount] account: %s", account);
    }

    /**
     * Asks for the account-level TLState, as opposed to getUserState, which asks for a TLState
     * scoped to one organization.
     */
    static Observable<TLState> getAccountState(final TPContext ctx) {
        TPLog.verbose(TAG, "[getAccountState] no args");

        return SessionUtilz.observeCall(ctx, SessionCall.ofWithAck(new TLGetAccountState()))
                .doOnError(SessionRequests::onGetAccountStateError)
                .doOnNext(SessionRequests::onAccountStateReceived)
                ;
    }

    static void onGetAccountStateError(Throwable thr) {
        TPLog.error(TAG, "[getAccountState] failed: %s", thr);
    }

    private static void onAccountStateReceived(TLState state) {
        TPLog.verbose(TAG, "[getAccountState] state: %s", state);
    }

    /**
     * Notify settings are account-wide, so neither an orgRid nor a token is passed.
     */
    static Observable<TLGetNotifySettingsResponse> getNotifySettings(final TPContext ctx) {
        TPLog.verbose(TAG, "[getGetNotifySettings] no args");

        return SessionUtilz.observeCall(ctx, SessionCall.ofWithAck(new TLGetNotifySettings()))
                .doOnError(SessionRequests::onGetNotifySettingsError)
                .doOnNext(SessionRequests::onNotifySettingsReceived)
                ;
    }

    static void onGetNotifySettingsError(Throwable thr) {
        TPLog.error(TAG, "[getGetNotifySettings] failed: %s", thr);
    }

    /**
     * Only the arrival is logged; the response contents are never printed.
     */
    private static void onNotifySettingsReceived(TLGetNotifySettingsResponse response) {
        TPLog.verbose(TAG, "[getGetNotifySettings] received");
    }

    ////
    // user calls
    ////

    static Observable<TLState> getUserState(final TPContext ctx,
                                            final int orgRid, final String orgToken) {
        TPLog.verbose(TAG, "[getUserState] orgRid: %s", orgRid);

        // The orgRid is captured by the hook lambdas, so log lines from different organizations
        // can be told apart.
        return SessionUtilz.observeUserCall(ctx, orgToken, SessionCall.ofOrganizationWithAck(new TLGetUserState(), orgRid))
                .doOnError(thr -> onGetUserStateError(orgRid, thr))
                .doOnNext(state -> onUserStateReceived(orgRid, state));
    }

    static void onGetUserStateError(int orgRid, Throwable thr) {
        TPLog.error(TAG, "[getUserState] failed[%s]: %s", orgRid, thr);
    }

    private static void onUserStateReceived(int orgRid, TLState state) {
        TPLog.verbose(TAG, "[getUserState] state[%s]: %s", orgRid, state);
    }

    static Observable<TLConversations> getConversations(final TPContext ctx,
                                                        final int orgRid, final String orgToken) {
        TPLog.verbose(TAG, "[getConversations] orgRid: %s", orgRid);

        // The request is built with the fixed arguments 0 and 100 on every call; nothing here
        // varies them per organization.
        return SessionUtilz.observeUserCall(
                ctx, orgToken,
                SessionCall.ofOrganizationWithAck(
                        new TLGetConversations(0, 100), orgRid
                )
        )
                .doOnError(thr -> onGetConversationsError(orgRid, thr))
                .doOnNext(conversations -> onConversationsReceived(orgRid, conversations));
    }

    static void onGetConversationsError(int orgRid, Throwable thr) {
        TPLog.error(TAG, "[getConversations] failed[%s]: %s", orgRid, thr);
    }

    private static void onConversationsReceived(int orgRid, TLConversations conversations) {
        TPLog.verbose(TAG, "[getConversations] conversations[%s] received", orgRid);
    }

    static Observable<TLContacts> getContacts(final TPContext ctx,
                                              final int orgRid, final String orgToken) {
        TPLog.verbose(TAG, "[getContacts] orgRid: %s", orgRid);

        // The argument is the MD5 hex of the same constant input each time, so every call sends an
        // identical value.
        return SessionUtilz.observeUserCall(
                ctx, orgToken,
                SessionCall.ofOrganizationWithAck(
                        new TLGetContacts(CryptoUtil.md5Hex("")), orgRid
                )
        )
                .doOnError(thr -> onGetContactsError(orgRid, thr))
                .doOnNext(contacts -> onContactsReceived(orgRid, contacts));
    }

    private static void onGetContactsError(int orgRid, Throwable thr) {
        TPLog.error(TAG, "[getContacts] failed[%s]: %s", orgRid, thr);
    }

    private static void onContactsReceived(int orgRid, TLContacts contacts) {
        TPLog.verbose(TAG, "[getContacts] contacts[%s] received", orgRid);
    }

    ////
    // send ops
    ////

    static Observable<Integer> sendOnline(final TPContext ctx, final int orgRid, final String orgToken) {
        // doOnNext runs before map, so the log sees the raw TPLVoidz, and map then replaces it
        // with orgRid. For example, a success for orgRid 7 emits 7.
        TPLog.verbose(TAG, "[sendOnline] orgRid: %s", orgRid);

        return SessionUtilz.observeUserCall(
                ctx, orgToken,
                SessionCall.ofOrganizationWithAck(
                        new TLUpdateStatus(false), orgRid
                )
        )
                .doOnNext(voidz -> onOnlineSent(orgRid, voidz))
                .doOnError(thr -> onSendOnlineError(orgRid, thr))
                .map(voidz -> mapOnlineResult(orgRid, voidz));
    }

    private static void onOnlineSent(int orgRid, TPLVoidz voidz) {
        TPLog.verbose(TAG, "[sendOnline] completed[%s]", orgRid);
    }

    private static void onSendOnlineError(int orgRid, Throwable thr) {
        TPLog.error(TAG, "[sendOnline] failed[%s]: %s", orgRid, thr);
    }

    /**
     * Discards the void response, so the emitted Integer is just the organization id that was
     * passed in.
     */
    private static Integer mapOnlineResult(int orgRid, TPLVoidz voidz) {
        return orgRid;
    }

    static Observable<Integer> sendOffline(final TPContext ctx,
                                           final int orgRid, final String orgToken) {
        // Same pipeline as sendOnline, except that TLUpdateStatus receives true instead of false.
        TPLog.verbose(TAG, "[sendOffline] orgRid: %s", orgRid);

        return SessionUtilz.observeUserCall(
                ctx, orgToken,
                SessionCall.ofOrganizationWithAck(
                        new TLUpdateStatus(true), orgRid
                )
        )
                .doOnNext(voidz -> onOfflineSent(orgRid, voidz))
                .doOnError(thr -> onSendOfflineError(orgRid, thr))
                .map(voidz -> mapOfflineResult(orgRid, voidz));
    }

    private static void onOfflineSent(int orgRid, TPLVoidz voidz) {
        TPLog.verbose(TAG, "[sendOffline] completed[%s]", orgRid);
    }

    private static void onSendOfflineError(int orgRid, Throwable thr) {
        TPLog.error(TAG, "[sendOffline] failed[%s]: %s", orgRid, thr);
    }

    /**
     * Same mapping as mapOnlineResult: it returns orgRid and ignores voidz.
     */
    static Integer mapOfflineResult(int orgRid, TPLVoidz voidz) {
        return orgRid;
    }

}
