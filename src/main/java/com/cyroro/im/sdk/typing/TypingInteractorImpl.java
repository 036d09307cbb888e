/*
 * Sends the local user's own typing actions through the protocol, throttling repeats and expiring
 * them. send drops channels, multi-peers and external peers and handles the rest on the scheduler.
 * Each call subscribes to protocol.observe(); every value it emits is mapped to a timeout,
 * filtered against recent sends and dispatched. Active actions are kept per peer and type in
 * actionsByPeer, with one timer per action id in timeouts. A timer, a newer action of the same
 * type or a CANCEL clears them.
 */
package com.cyroro.im.sdk.typing;

import android.support.v4.util.LongSparseArray;

import com.cyroro.im.common.RxAsync;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.ExternalPeer;
import com.cyroro.im.model.peer.MultiPeer;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.SinglePeer;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class TypingInteractorImpl implements TypingInteractor {

	// timeouts
	private final LongSparseArray<Subscription> timeouts = new LongSparseArray<Subscription>();

	// actions by peer
	private final Map<Peer, Map<ActionType, SelfTypingAction>> actionsByPeer = new HashMap<Peer, Map<ActionType, SelfTypingAction>>();

	/**
	 * Provides the timeout stream and performs the actual sending.
	 */
	private final TypingProtocol protocol;

	private final Scheduler scheduler;

	TypingInteractorImpl(TypingProtocol protocol, Scheduler scheduler) {
		this.protocol = protocol;
		this.scheduler = scheduler;
	}

	@Override
	public void send(final Peer where, final ActionType what) {
		if (where instanceof Channel || where instanceof MultiPeer || where instanceof ExternalPeer) {
			return;
		}

		RxAsync.of(scheduler).execute(new Runnable() {
			@Override
			public void run() {
				sendAction(where, what);
			}
		});
	}

	final void sendAction(Peer peer, final ActionType what) {
		// Relies on send having passed only SinglePeer instances.
		final SinglePeer where = (SinglePeer) peer;

		TPLog.verbose("TypingInteractor",
				"[send] type: %s, orgRid: %s, peer: %s{rid=%s}",
				what, where.getOrganizationId(), where.getClass().getSimpleName(), where.getRid());

		/*
		 * Заранее фильтруем, чтобы понять, стоит ли дальше обрабатывать
		 */
		protocol.observe()
				.observeOn(scheduler)
				.map(new Func1<Integer, Integer>() {
					@Override
					public Integer call(Integer timeout) {
						// A null timeout from the protocol becomes 5 seconds.
						return orDefaultTimeout(timeout);
					}
				})
				.filter(new Func1<Integer, Boolean>() {
					@Override
					public Boolean call(Integer timeout) {
						return isAllowedToSend(where, what, timeout);
					}
				})
				.subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer timeout) {
						// The subscription is not stored, so every later emission of observe()
						// dispatches again.
						dispatchAction(what, where, timeout);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable error) {
						logSendError(error);
					}
				});
	}

	private static Integer orDefaultTimeout(Integer timeout) {
		return timeout != null ? timeout : 5;
	}

	private Boolean isAllowedToSend(SinglePeer where, ActionType what, Integer timeout) {
		return passesFilter(where, what, timeout);
	}

	private void dispatchAction(ActionType what, SinglePeer where, Integer timeout) {
		// CANCEL is sent only if the peer had active actions; their timers are stopped first.
		if (what == ActionType.CANCEL) {
			Collection<SelfTypingAction> prev = removeActions(where);
			if (prev.isEmpty()) {
				TPLog.verbose("TypingInteractor", "[send] skip CANCEL; no active actions");
				return;
			}

			cancelActions(prev);

			protocol.sendTyping(where, what);
		} else {
			// The action time comes from the scheduler clock, the same one passesFilter compares
			// against.
			final SelfTypingActionImpl action = new SelfTypingActionImpl(where, what, currentTimeSeconds());
			SelfTypingAction previous = putAction(action);
			if (previous != null) {
				// The old timer must go before scheduling, because onTimeout removes by type and
				// would otherwise delete the new action.
				cancelTimeout(previous.getId());
			}

			scheduleTimeout(action, timeout);

			protocol.sendTyping(where, what);
		}
	}

	private static void logSendError(Throwable error) {
		TPLog.fail("TypingInteractor", "[send] failed: %s", error);
	}

	private SelfTypingAction putAction(SelfTypingAction action) {
		TPLog.verbose("TypingInteractor", "[putAction] action: %s", action);

		// Creates the per-peer map on first use.
		Map<ActionType, SelfTypingAction> actions = actionsByPeer.get(action.getPeer());
		if (actions == null) {
			actions = new HashMap<ActionType, SelfTypingAction>();
			actionsByPeer.put(action.getPeer(), actions);
		}

		final SelfTypingAction previous = actions.put(action.getType(), action);
		if (previous != null) {
			TPLog.verbose("TypingInteractor", "[putAction] %s replaced by %s", previous, action);
		}

		return previous;
	}

	private Collection<SelfTypingAction> removeActions(SinglePeer where) {
		TPLog.verbose("TypingInteractor", "[removeActions] peer: %s{rid=%s}",
				where.getClass().getSimpleName(), where.getRid());

		// Detaches the whole per-peer map, so the returned values view is no longer changed by
		// later puts.
		final Map<ActionType, SelfTypingAction> actions = actionsByPeer.remove(where);
		final Collection<SelfTypingAction> prev;
		if (actions == null) {
			TPLog.verbose("TypingInteractor", "[removeActions] no actions found");
			prev = Collections.emptyList();
		} else {
			prev = actions.values();
			TPLog.verbose("TypingInteractor", "[removeActions] cleared[%s]", prev.size());
		}

		return prev;
	}

	private void scheduleTimeout(final SelfTypingAction action, int t) {
		// Despite its name, error holds the action id used as the timer key.
		final long error = action.getId();

		final int timeoutSeconds = t;

		TPLog.verbose("TypingInteractor", "[scheduleTimeout] actionId: %s", error);

		final Subscription timeout = Observable.timer(timeoutSeconds, TimeUnit.SECONDS, scheduler)
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long tick) {
						onTimeout(error, action, tick);
					}
				});

		// A later timer with the same id overwrites this entry.
		timeouts.put(error, timeout);
	}

	private void onTimeout(long error, SelfTypingAction action, Long tick) {
		// Drops the timer entry, then the action of that type; the per-peer map stays even when
		// empty.
		cancelTimeout(error);

		Map<ActionType, SelfTypingAction> actions = actionsByPeer.get(action.getPeer());
		if (actions != null) {
			SelfTypingAction previous = actions.remove(action.getType());

			TPLog.verbose("TypingInteractor", "[scheduleTimeout] removed by timeout: %s", previous);
		}
	}

	private void cancelActions(Collection<SelfTypingAction> actions) {
		for (SelfTypingAction action : actions) {
			cancelTimeout(action.getId());
		}
	}

	private void cancelTimeout(long error) {
		TPLog.verbose("TypingInteractor", "[cancelTimeout] actionId: %s", error);

		Subscription timeout = timeouts.get(error);
		// Unsubscribes only a still-active timer, but removes the entry either way.
		if (timeout != null && !timeout.isUnsubscribed()) {
			timeout.unsubscribe();
		}
		timeouts.remove(error);
	}

	private boolean passesFilter(Peer where, ActionType what, int timeoutSeconds) {
		// CANCEL always passes, as does a type with no active action for this peer.
		if (what == ActionType.CANCEL) {
			return true;
		}

		Map<ActionType, SelfTypingAction> actions = actionsByPeer.get(where);
		SelfTypingAction action = actions != null ? actions.get(what) : null;
		if (action == null) {
			return true;
		}

		final int time = currentTimeSeconds();
		// The absolute value keeps throttling even if the clock moves backwards.
		final int diff = Math.abs(time - action.getTime());

		// Integer division: timeout 5 gives min(3, 5) = 3, so a repeat within 3 seconds is
		// skipped; timeout 1 gives 1; timeout 0 gives 0, so nothing is skipped.
		int offsetSeconds = (int) Math.min(timeoutSeconds / 2 + 1, timeoutSeconds);

		if (diff < offsetSeconds) {
			TPLog.verbose("TypingInteractor", "[filter] skip %s; elapsed: %s sec", what, diff);
			return false;
		}

		return true;
	}

	private int currentTimeSeconds() {
		// scheduler.now() is in milliseconds; the result is truncated to whole seconds.
		return (int) TimeUnit.MILLISECONDS.toSeconds(scheduler.now());
	}
}
