/*
 * Converts peer identities between the SDK peer models, the raw API peer and sender types and the
 * TP rid classes, and answers small questions about a peer: its display name, small photo URI,
 * whether it matches a rid, and its role. Each toPeerRid overload is a chain of instanceof checks
 * that picks one rid class from the runtime type and copies the id across. The TLSenderId overload
 * returns null for anything it cannot map, while the TLPeer and Peer overloads throw
 * IllegalArgumentException. The class keeps no state, and every method is static.
 */
package com.cyroro.im.sdk.dao.util;

import android.util.Log;

import com.cyroro.im.db.peer.TPBroadcastRid;
import com.cyroro.im.db.peer.TPChannelRid;
import com.cyroro.im.db.peer.TPChatRid;
import com.cyroro.im.db.peer.TPEmailUserRid;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.db.peer.TPSignedChannelRid;
import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.java.tl.api.models.TLCompositeUserId;
import com.cyroro.im.java.tl.api.models.TLCompositeUserIdEmail;
import com.cyroro.im.java.tl.api.models.TLCompositeUserIdCyroro;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.TLPeerChannel;
import com.cyroro.im.java.tl.api.models.TLPeerChat;
import com.cyroro.im.java.tl.api.models.TLPeerEmail;
import com.cyroro.im.java.tl.api.models.TLPeerUser;
import com.cyroro.im.java.tl.api.models.TLSenderId;
import com.cyroro.im.java.tl.api.models.TLSenderIdChannel;
import com.cyroro.im.java.tl.api.models.TLSenderIdChannelSigned;
import com.cyroro.im.java.tl.api.models.TLSenderIdUser;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.BroadcastRid;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.ChannelRid;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.ChatRid;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.EmailUserRid;
import com.cyroro.im.model.peer.InternalPeer;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.SignedChannel;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.util.PeerUtils;

public class PeerUtil {

  /**
   * Log tag for the toPeerRid error messages.
   */
  public static final String TAG = PeerUtil.class.getSimpleName();

  public static String getPeerName(Peer peer) {
    String name = PeerUtils.getDisplayName(peer);
    return name;
  }

  public static String getPeerName(Peer peer, String db) {
    String name = PeerUtils.getDisplayNameOrDefault(peer, db);
    return name;
  }

  public static String getPeerSmallPhotoUri(Peer peer) {
    // A null peer also fails this instanceof test, so null or any non-InternalPeer yields null
    // rather than throwing.
    if (!(peer instanceof InternalPeer)) {
      return null;
    }
    return ((InternalPeer) peer).getSmallPhotoUri();
  }

  /**
   * Map TLSenderId instances to TPPeerRids
   * @param tlSenderId in raw api form
   * @return peer rid, or null if it can't be mapped
   */
  public static TPPeerRid toPeerRid(TLSenderId tlSenderId) {
    // Stays null when no branch below assigns it, and that null is what the caller receives for
    // unmapped senders.
    TPPeerRid peerRid = null;

    if (tlSenderId instanceof TLSenderIdUser) {
      TLCompositeUserId compositeUserId = ((TLSenderIdUser) tlSenderId).getUserId();
      // A user sender carries a composite id; only the Cyroro and Email variants are mapped, and
      // any other variant falls through with no log and returns null.
      if (compositeUserId instanceof TLCompositeUserIdCyroro) {
        peerRid = new TPUserRid(((TLCompositeUserIdCyroro) compositeUserId).getUserId());
      } else if (compositeUserId instanceof TLCompositeUserIdEmail) {
        peerRid = new TPEmailUserRid(((TLCompositeUserIdEmail) compositeUserId).getId());
      }
    } else if (tlSenderId instanceof TLSenderIdChannel) {
      peerRid = new TPChannelRid(((TLSenderIdChannel) tlSenderId).getChannelId());
    } else if (tlSenderId instanceof TLSenderIdChannelSigned) {
      TLCompositeUserId userId = ((TLSenderIdChannelSigned) tlSenderId).getUserId();
      if (userId instanceof TLCompositeUserIdCyroro) {
        // The rid pairs the channel id with the signing user's id, both read from the same sender
        // object.
        peerRid = new TPSignedChannelRid(((TLSenderIdChannelSigned) tlSenderId).getChannelId(),
            ((TLCompositeUserIdCyroro) userId).getUserId());
      } else {
        // A signed channel sender whose user is not a Cyroro id leaves the result null; the
        // message is logged only when LogConstants.ERROR is on.
        if (LogConstants.ERROR) {
          Log.e(TAG, "[toPeerRid] Detected unexpected userId in Signed channel: " + tlSenderId);
        }
      }
    } else {
      // Also reached for null input, since instanceof is false for null; this overload logs
      // instead of throwing.
      if (LogConstants.ERROR) {
        Log.e(TAG, "[toPeerRid] Unexpected TLSenderId impl: " + tlSenderId);
      }
    }

    return peerRid;
  }

  /**
   * Map TLPeer raw api objects to TPPeerRid
   * @param tlPeer in raw api form
   * @return peer rid
   * @throws IllegalArgumentException if the parameter can't be converted to TPPeerRid
   */
  public static TPPeerRid toPeerRid(TLPeer tlPeer) {
    TPPeerRid peer = null;

    if (tlPeer instanceof TLPeerChat) {
      peer = new TPChatRid(((TLPeerChat)tlPeer).getChatId());
    } else if (tlPeer instanceof TLPeerChannel) {
      peer = new TPChannelRid(((TLPeerChannel) tlPeer).getChannelId());
    }
    else if (tlPeer instanceof TLPeerUser) {
      peer = new TPUserRid(((TLPeerUser)tlPeer).getUserId());
    } else if (tlPeer instanceof TLPeerEmail) {
      peer = new TPEmailUserRid(((TLPeerEmail) tlPeer).getId());
    } else {
      // Null input reaches this branch as well, so callers get IllegalArgumentException rather
      // than a NullPointerException.
      throw new IllegalArgumentException("Illegal peer: " + tlPeer);
    }

    return peer;
  }

  /**
   * Map Peer objects to TPPeerRid
   * @param peer in sdk form
   * @return peer rid
   * @throws IllegalArgumentException if the parameter can't be converted to TPPeerRid
   */
  public static TPPeerRid toPeerRid(Peer peer) {
    TPPeerRid peerRid = null;

    if (peer instanceof Chat) {
      peerRid = new TPChatRid(((Chat) peer).getRid());
    } else if (peer instanceof Channel) {
      peerRid = new TPChannelRid(((Channel) peer).getRid());
    } else if (peer instanceof SignedChannel) {
      SignedChannel signedChannel = (SignedChannel) peer;
      // A signed channel maps to the plain rid of its underlying channel, so the signer does not
      // appear in the result.
      peerRid = new TPChannelRid(signedChannel.getChannel().getRid());
    } else if (peer instanceof Broadcast) {
      peerRid = new TPBroadcastRid(((Broadcast) peer).getRid());
    } else if (peer instanceof User) {
      peerRid = new TPUserRid(((User) peer).getRid());
    } else if (peer instanceof Email) {
      peerRid = new TPEmailUserRid(((Email) peer).getEmail());
    } else {
      throw new IllegalArgumentException("Illegal peer: " + peer);
    }

    return peerRid;
  }

  public static boolean isSamePeer(int orgRid, PeerRid peerRid, Peer peer) {
    // peer must be non-null because its organization id is read first; because of the &&, the
    // type-based comparison runs only when the organization matches.
    return orgRid == peer.getOrganizationId() && isSamePeer(peerRid, peer);
  }

  @Deprecated
  public static boolean isSamePeer(PeerRid peerRid, Peer peer) {
    // Each branch needs peerRid and peer to be of matching kinds; any other pairing, or a null on
    // either side, leaves the result false.
    boolean result = false;
    if (peerRid instanceof UserRid && peer instanceof User) {
      result = ((UserRid) peerRid).getUserRid().equals(((User) peer).getRid());
    } else if (peerRid instanceof ChatRid && peer instanceof Chat) {
      result = ((ChatRid) peerRid).getChatRid().equals(((Chat) peer).getRid());
    } else if (peerRid instanceof ChannelRid && peer instanceof Channel) {
      result = ((ChannelRid) peerRid).getChannelRid().equals(((Channel) peer).getRid());
    } else if (peerRid instanceof EmailUserRid && peer instanceof Email) {
      result = ((EmailUserRid) peerRid).getEmail().equals(((Email) peer).getEmail());
    } else if (peerRid instanceof BroadcastRid && peer instanceof Broadcast
        && ((BroadcastRid) peerRid).getBroadcastRid() == (((Broadcast) peer).getRid())) {
      result = true;
    }
    return result;
  }

  /**
   * Get the role for the peer: the peer's role for a group chat or channel, regular for users
   * and emails, unknown otherwise.
   */
  public static Role getRole2(Peer peer) {
    // Default for null or any peer type not tested below.
    Role role = Role.UNKNOWN;
    if (peer instanceof User) {
      role = Role.REGULAR;
    } else if (peer instanceof Chat) {
      // Chats and channels report their own stored role, while users and emails are always
      // REGULAR.
      role = ((Chat) peer).getRole();
    } else if (peer instanceof Channel) {
      role = ((Channel) peer).getRole();
    } else if (peer instanceof Email) {
      role = Role.REGULAR;
    }
    return role;
  }
}
