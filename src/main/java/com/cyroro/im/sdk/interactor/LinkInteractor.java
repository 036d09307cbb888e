/*
 * Declares the link and username operations: link length bounds, resolving a link to peers,
 * validating usernames and links, and revoking a channel's invite link.
 */
package com.cyroro.im.sdk.interactor;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.ValidationResult;

import java.util.List;

import rx.Observable;

public interface LinkInteractor {

    int getMinLinkLength();

    int getMaxLinkLength();

    Observable<List<GetPeerResult>> getPeersByLink(String link);

    Observable<ValidationResult> validateUsername(int orgId, String username);

    Observable<ValidationResult> validateLink(int orgId, String username, String displayName);

    Observable<None> revokeInviteLink(Channel channel, String userId);

    /**
     * Holds one resolved peer with its status code and user; its constructor is package-private,
     * so only code in this package can create instances.
     */
    class GetPeerResult {
        public final int status;
        public final User user;
        public final Peer peer;

        GetPeerResult(int status, User user, Peer peer) {
            this.status = status;
            this.user = user;
            this.peer = peer;
        }
    }
}
