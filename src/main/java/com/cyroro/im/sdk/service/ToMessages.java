/*
 * Turns each list of messages from upstream into a Messages result for one conversation peer,
 * filling in reply-to targets and the peers the messages reference. Each list is wrapped first.
 * Reply-to rids not found in the batch are looked up in the local message store, and any still
 * missing are requested from the server, whose result is emitted after the local one. Every
 * emitted item then has its peers resolved from an in-memory cache or the database. That cache
 * belongs to the transformer instance and is shared by all emissions.
 */
package com.cyroro.im.sdk.service;

import android.util.Log;

import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.messages.TLMessages;
import com.cyroro.im.java.tl.api.requests.messages.TLGetMessages;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.action.MessageAction;
import com.cyroro.im.model.action.MessageActionCallCancel;
import com.cyroro.im.model.action.MessageActionWithMembers;
import com.cyroro.im.model.conversation.ConversationMember;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sdk.model.MessagesMeta;
import com.cyroro.im.sdk.model.converter.PeerConverter;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;

/**
 * Turns a list of messages into {@link Messages}, filling in the referenced peers and reply-to messages.
 */
public abstract class ToMessages implements Observable.Transformer<List<Message>, Messages> {

	private static final Comparator<Message> ridComparator = (m1, m2) -> compareByRid(m1, m2);

	private final DaoManager daoManager;
	private final Scheduler scheduler;
	private final Peer peer;
	private final OrganizationSession session;
	/**
	 * Keyed by PeerRid alone, not by organization. Only peers that were found are stored, so a
	 * missing rid queries the database again on every lookup; nothing in this class removes
	 * entries.
	 */
	private final Map<PeerRid, Peer> peerCache = new HashMap<>();

	// orders messages by rid, descending
	static int compareByRid(final Message m1, final Message m2) {
		final long val1 = m2.getRid();
		final long val2 = m1.getRid();
		// Example: m1 has rid 5 and m2 has rid 9, so val1 is 9 and val2 is 5, and the result is 1.
		// That places m1 after m2, so the higher rid comes first.
		return val1 < val2 ? -1 : val1 == val2 ? 0 : 1;
	}

	/**
	 * Private, so only the nested subclass can extend this class; callers go through create.
	 */
	private ToMessages(
			final Peer peer, final OrganizationSession session,
			final DaoManager daoManager, final Scheduler scheduler
	) {
		this.peer = peer;
		this.session = session;
		this.daoManager = daoManager;
		this.scheduler = scheduler;
		TPLog.warn("MsgLoader-T", "[ToMessages-init]");
	}

	public static ToMessages create(
			final Peer peer, final OrganizationSession session,
			final DaoManager daoManager, final Scheduler scheduler
	) {
		// Always returns the descending, unique-all variant, the only subclass.
		return new DescUniqueAll(peer, session, daoManager, scheduler);
	}

	private static class DescUniqueAll extends ToMessages {

		private DescUniqueAll(Peer peer, OrganizationSession session, DaoManager dao, Scheduler s) {
			super(peer, session, dao, s);
		}

		@Override
		public Observable<Messages> call(final Observable<List<Message>> o) {
			// Reply-to filling runs before peer filling. When some reply targets must come from
			// the server, fillReplyTo emits twice, so peers are filled for each emission.
			// doOnError only logs, and the error still reaches the subscriber.
			return o
					.map(list -> Messages.createUnique(list))
					.flatMap(msgs -> fillReplyTo(msgs))
					.flatMap(msgs -> fillPeersLazily(msgs))
					.doOnNext(msgs -> logMessages(msgs))
					.doOnError(t -> logError(t));
		}

		static void logMessages(final Messages res) {
			TPLog.verbose("MsgLoader-T", "[descUniqueAll] messages: %s,\npeers: %s",
					res, res.getPeers());
		}

		private static void logError(final Throwable t) {
			TPLog.fail("MsgLoader-T", "[descUniqueAll] failed: %s", t);
		}
	}

	Observable<Messages> fillPeersLazily(final Messages messages) {
		// Defer runs the database lookups when the inner observable is subscribed, and any
		// exception thrown in fillPeers arrives as onError.
		return Observable.defer(() -> fillPeers(messages));
	}

	@SuppressWarnings("CheckReturnValue")
	private Observable fillPeers(final Messages messages) {
		// use data in db and cache in RAM
		TPLog.debug("MsgLoader-T", "[fillPeers] messages: %s,\npeers: %s",
				messages, messages.getPeers());
		for (final Message m : messages.getAllMessages()) {
			// This Integer is unboxed to an int for findPeer, so a message with a null
			// organization id throws NullPointerException.
			final Integer organizationRid = m.getOrganizationId();
			// Null rids are skipped inside findPeer, so messages without a forward source cost
			// nothing here.
			findPeer(organizationRid, m.getToRid(), peerCache, messages);
			findPeer(organizationRid, m.getFromRid(), peerCache, messages);
			findPeer(organizationRid, m.getFwdFromRid(), peerCache, messages);
			// action (call)
			final MessageAction action = m.getAction();
			if (action instanceof MessageActionCallCancel) {
				final PeerRid init = ((MessageActionCallCancel) action).getCreatorPeerRid();
				findPeer(organizationRid, init, peerCache, messages);
			} else if (action instanceof MessageActionWithMembers) {
				final MessageActionWithMembers mwm = (MessageActionWithMembers) action;
				for (final ConversationMember member : mwm.getMembers()) {
					final PeerRid peerRid = member.getPeerRid();
					findPeer(organizationRid, peerRid, peerCache, messages);
				}
			}
			// phone
			if (m.getMediaPhoneNumber() != null) {
				final String phone = m.getMediaPhoneNumber();

				// Assumes the media user rid points to a User; any other Peer type there would
				// throw ClassCastException.
				User user = (User) findPeer(organizationRid, m.getMediaUserRid(), peerCache, messages);

				if (user == null) {
					// Falls back to a phone-number search when the message has no media user rid
					// or that rid was not found.
					user = daoManager.getUsersDao().findByPhone(organizationRid, phone);
				}
				if (user != null) {
					messages.putPeer(user.getPeerRid(), user);
					if (m.getMediaUserRid() == null) {
						// Writes the found rid back onto the Message object itself, which changes
						// the message, not only the result.
						m.setMediaUserRid(user.getPeerRid());
					}
				}
			}
		}

		TPLog.debug("MsgLoader-T", "[fillPeers] filled peers: %s", messages.getPeers());
		return Observable.just(messages);
	}

	private Peer findPeer(
			final int organizationRid, final PeerRid peerRid,
			final Map<PeerRid, Peer> cache,
			final Messages messages
	) {
		// Looks in the cache first, then the database. A hit is added to messages on every call,
		// and null is returned when the rid is null or unknown.
		Peer peer = null;
		if (peerRid != null) {
			peer = cache.get(peerRid);
			if (peer == null) {
				peer = daoManager.getPeerByRid(organizationRid, peerRid);
				TPLog.warn("MsgLoader-T", "[findPeer] db: %s", peer);
				// not null
				if (peer != null) {
					cache.put(peerRid, peer);
				}
			}
			if (peer != null) {
				messages.putPeer(peerRid, peer);
			} else {
				TPLog.error("MsgLoader-T", "[findPeer] peer not found[%s]: %s",
						organizationRid, peerRid);
			}
		}
		return peer;
	}

	Observable<Messages> fillReplyTo(final Messages result) {
		TPLog.warn("MsgLoader-T", "[fillReplyTo] %s", peer);
		return findReplyToLocal(peer, result).flatMap(missed -> combineLocalAndRemote(result, missed));
	}

	@SuppressWarnings("CheckReturnValue")
	private Observable combineLocalAndRemote(final Messages result, final List<Integer> remote) {
		TPLog.debug("MsgLoader-T", "[fillReplyTo] missed: %s", remote);
		Observable<Messages> locals = Observable.just(result);
		if (remote.isEmpty()) {
			TPLog.debug("MsgLoader-T",
					"[fillReplyTo] emit only local", result);
		} else {
			TPLog.debug("MsgLoader-T",
					"[fillReplyTo] emit local(%s) + remote: %s", result.size(), remote);
			locals = Observable.concat(
					locals,
					fetchRemoteRepliesLazily(remote)
			);
		}
		return locals;
	}

	private Observable<List<Integer>> findReplyToLocal(final Peer peer, final Messages messages) {
		TPLog.warn("MsgLoader-T", "[fillReplyToLocal] %s", peer);
		// Stays null until the first miss, so a batch with no misses allocates nothing. A rid can
		// appear twice if several messages reply to the same missing message.
		List<Integer> missed = null;
		for (int i = 0; i < messages.size(); i++) {
			final Message m = messages.getMessageAt(i);
			if (m == null) {
				Log.w("MsgLoader-T", "Message is null");
			} else {
				final Integer replyToRid = m.getReplyToRid();
				if (replyToRid != null) {
					if (messages.getMessageByRid(replyToRid) == null) {
						// Found messages are added to the batch, so later checks for the same rid
						// see them via getMessageByRid and skip the database.
						final Message local = daoManager.getMessagesDao().getMessageAt(peer, replyToRid);
						if (local != null) {
							messages.putMessage(local);
						} else {
							if (missed == null) missed = new ArrayList<>();
							missed.add(replyToRid);
						}
					}
				}
			}
		}
		return Observable.just(missed == null ? Collections.emptyList() : missed);
	}

	private Observable<Messages> fetchRemoteRepliesLazily(final List<Integer> missed) {
		// Deferred so that the network request is sent only when concat subscribes to it.
		return Observable.defer(() -> fillReplyToRemote(missed));
	}

	private Observable fillReplyToRemote(final List missed) {
		TPLog.warn("MsgLoader-T", "[fillReplyToRemote] %s, %s", missed, peer);
		//noinspection CheckReturnValue
		return fetchRemoteMessages(peer, missed).map(msgs -> MessagesMeta.fromMessages((List<Message>) msgs));
	}

	private Observable<List<Message>> fetchRemoteMessages(final Peer peer, final List<Integer> rids) {
		TPLog.debug("MsgLoader-T", "[getRemoteMessages] msgRids: %s, %s", rids, peer);
		final TLInputPeer tlInputPeer = PeerConverter.toInputPeer(peer);
		final TLGetMessages req = new TLGetMessages(tlInputPeer, rids);
		// The request is scoped to the peer's organization. observeOn moves conversion and sorting
		// onto the given scheduler and off the session's thread.
		return this.session.send(SessionCall.ofOrganization(req, peer.getOrganizationId()))
				.observeOn(scheduler)
				.map(result -> toMessageList(peer, (TLMessages) result))
				.doOnNext(ToMessages::sortByRid);
	}

	private List<Message> toMessageList(final Peer peer, final TLMessages remoteMessages) {
		return this.daoManager.convertMessages(
				peer.getOrganizationId(), remoteMessages
		);
	}

	private static void sortByRid(final List<Message> messages) {
		// Sorts in place, so the list returned by convertMessages must be mutable.
		Collections.sort(messages, ridComparator);
	}
}
