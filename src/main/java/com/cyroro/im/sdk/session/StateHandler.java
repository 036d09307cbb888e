/*
 * Contract through which the session layer hands server data to the client: sync start and
 * completion signals for the account and for each organization (by orgRid and sequence number),
 * full state snapshots, batches of updates with the entities they carry, and single updates. Every
 * handler returns a boolean that reports whether the data was processed.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.AccountUpdates;
import com.cyroro.im.java.sdk.protocol.TransientUpdates;
import com.cyroro.im.java.sdk.protocol.UserUpdates;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.account.TLGetNotifySettingsResponse;
import com.cyroro.im.java.tl.api.models.config.TLConfig;
import com.cyroro.im.java.tl.api.models.contacts.TLContacts;
import com.cyroro.im.java.tl.api.models.conversation.TLConversations;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.typing.TypingListener;

public interface StateHandler {

    @Deprecated void addCallListener(CallListener callListener);

    void registerUpdatesHandler(UpdatesHandler updatesHandler);

    @Deprecated void addTypingListener(TypingListener typingListener);

    /**
     * In the shown implementation this sets a syncing flag that keeps the updating flag of large
     * batches raised until the matching completion call clears both.
     */
    boolean handleAccountSyncStarted(int seq);

    boolean handleUserSyncStarted(int orgRid, int seq);

    boolean handleUserSyncCompleted(int orgRid, int seq, Status status);

    boolean handleUserState(int orgRid, TLContacts contacts, TLConversations conversations);

    boolean handleAccountSyncCompleted(int seq, Status status);

    boolean handleAccountUpdates(AccountUpdates updates);

    boolean handleTransientUpdates(TransientUpdates updates);

    boolean handleUserUpdates(UserUpdates updates);

    boolean handleUser(TLUser user);

    boolean handleAccountState(TLGetNotifySettingsResponse response);

    boolean handleConfig(TLConfig config);

    boolean handleAccountUpdate(TLAccountUpdate update);

    boolean handleTransientUpdate(TLTransientUpdate update);

    boolean handleUserUpdate(TLUserUpdate update);
}
