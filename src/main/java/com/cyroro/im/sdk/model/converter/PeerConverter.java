/*
 * Maps the app's peer model onto TL protocol peer objects. toInputPeer and toPeer both dispatch on
 * the concrete peer type in the same instanceof order (Channel, Chat, User, Email) and reject null
 * or any other type with IllegalArgumentException. toInputPeer carries the access hash for
 * channels and users, while toPeer sends only the rid. toInputPeerObservable wraps toInputPeer so
 * that a conversion failure reaches subscribers as an error instead of being thrown.
 */
package com.cyroro.im.sdk.model.converter;

import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLInputPeerChannel;
import com.cyroro.im.java.tl.api.models.TLInputPeerChat;
import com.cyroro.im.java.tl.api.models.TLInputPeerEmail;
import com.cyroro.im.java.tl.api.models.TLInputPeerUser;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.TLPeerChannel;
import com.cyroro.im.java.tl.api.models.TLPeerChat;
import com.cyroro.im.java.tl.api.models.TLPeerEmail;
import com.cyroro.im.java.tl.api.models.TLPeerUser;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;

import rx.Observable;

public class PeerConverter {

    public static final String className = PeerConverter.class.getSimpleName();

    /**
     * The conversion runs eagerly when this is called, not on subscription; catching Throwable
     * turns the IllegalArgumentException from a null or unsupported peer into Observable.error.
     */
    public static Observable<TLInputPeer> toInputPeerObservable(Peer peer) {
        try {
            return Observable.just(toInputPeer(peer));
        } catch (Throwable t) {
            return Observable.error(t);
        }
    }

    public static TLInputPeer toInputPeer(Peer peer) {
        if (peer == null) {
            throw new IllegalArgumentException("Peer cannot be null");
        }

        TLInputPeer tlInputPeer;
        if (peer instanceof Channel) {
            tlInputPeer = new TLInputPeerChannel(((Channel) peer).getRid(), ((Channel) peer).getAccessHash());
        } else if (peer instanceof Chat) {
            // Chats are the only rid-based input peer sent without an access hash; emails are
            // identified by address rather than rid.
            tlInputPeer = new TLInputPeerChat(((Chat) peer).getRid());
        } else if (peer instanceof User) {
            tlInputPeer = new TLInputPeerUser(((User) peer).getRid(), ((User) peer).getAccessHash());
        } else if (peer instanceof Email) {
            tlInputPeer = new TLInputPeerEmail(((Email)peer).getEmail());
        } else {
            throw new IllegalArgumentException("Illegal peer: " + peer);
        }
        return tlInputPeer;
    }

    public static TLPeer toPeer(Peer peer) {
        if (peer == null) {
            throw new IllegalArgumentException("Peer cannot be null");
        }

        TLPeer tlPeer;
        if (peer instanceof Channel) {
            tlPeer = new TLPeerChannel(((Channel) peer).getRid());
        } else if (peer instanceof Chat) {
            tlPeer =  new TLPeerChat(((Chat) peer).getRid());
        } else if (peer instanceof User) {
            tlPeer =  new TLPeerUser(((User) peer).getRid());
        } else if (peer instanceof Email) {
            tlPeer =  new TLPeerEmail(((Email)peer).getEmail());
        }else {
            throw new IllegalArgumentException("Illegal peer: " + peer);
        }
        return tlPeer;
    }

}
