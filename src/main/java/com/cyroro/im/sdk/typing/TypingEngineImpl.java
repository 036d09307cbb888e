/*
 * Tracks typing actions received from other users, kept per direct user and per group chat, and
 * publishes a snapshot of the whole state whenever it changes. Incoming actions are checked for
 * nulls and age, then handled on the given scheduler, where all state changes, timers and
 * publishing run. Each non-cancel action starts a timer that removes it after timeoutSeconds. A
 * newer action for the same slot, a CANCEL or the timer's expiry ends it. New observers get the
 * latest snapshot at once.
 */
package com.cyroro.im.sdk.typing;

import android.annotation.SuppressLint;

import com.cyroro.im.common.RxAsync;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.model.peer.User;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

// handles incoming actions
@SuppressLint("UseSparseArrays")
public class TypingEngineImpl implements TypingEngine, TypingListener {

	/**
	 * Supplies the current time in milliseconds; it is converted to seconds to judge whether an
	 * incoming action has expired.
	 */
	private final TypingTimeProvider timeProvider;

	/**
	 * Every handler and timer callback is posted to this scheduler, so state and timeouts are
	 * touched from it.
	 */
	private final Scheduler scheduler;

	// stores current state
	private final TypingState state = new TypingState();

	// snapshots stream
	private final BehaviorSubject<TypingStateSnapshot> snapshots = BehaviorSubject.create();

	/**
	 * Active timeouts
	 */
	private final HashMap<Long, Timeout> timeouts = new HashMap<Long, Timeout>();

	/**
	 * Timeout delay before remove action from snapshot
	 */
	private int timeoutSeconds = 5;


	/**
	 * Publishes the starting state right away so the subject holds a value before any action
	 * arrives.
	 */
	TypingEngineImpl(TypingTimeProvider timeProvider, Scheduler scheduler) {
		this.timeProvider = timeProvider;

		this.scheduler = scheduler;

		publishSnapshot();
	}

	/**
	 * @return Observable to read snapshots stream.
	 */
	@Override
	public Observable<TypingStateSnapshot> observeSnapshots() {
		// BehaviorSubject replays the most recent snapshot to each new subscriber.
		return snapshots;
	}

	@Override
	public Observable<List<UserTypingAction>> observeActions(final Peer peer) {
		// Emits on every snapshot, even when this peer's list did not change.
		return snapshots.map(new Func1<TypingStateSnapshot, List<UserTypingAction>>() {
			@Override
			public List<UserTypingAction> call(TypingStateSnapshot snapshot) {
				return snapshot.getActions(peer);
			}
		});
	}

	@Override
	public void reset() {
		// Only republishes the current state on the scheduler; stored actions and running timers
		// are left as they are.
		RxAsync.of(scheduler).execute(new Runnable() {
			@Override
			public void run() {
				publishSnapshot();
			}
		});
	}

	/**
	 * @param where Peer indicates user activity container
	 * @param who   User who activate the peer
	 * @param what  Action what user does
	 * @param time  Action time in seconds.
	 */
	@Override
	public void onTypingAction(final SinglePeer where, final User who, final ActionType what, final int time) {
		// Null arguments are dropped here, before anything is scheduled.
		if (where == null || who == null || what == null) {
			return;
		}

		RxAsync.of(scheduler).execute(new Runnable() {
			@Override
			public void run() {
				handleTypingAction(where, who, what, time);
			}
		});
	}

	final void handleTypingAction(final SinglePeer where, final User who, final ActionType what, final int time) {
		TPLog.verbose("TypingEngine",
				"[onTypingAction] where: %s{rid=%s}, who: %s{rid=%s}, action: %s, time: %s",
				where.getClass().getSimpleName(), where.getRid(),
				who.getClass().getSimpleName(), who.getRid(),
				what, time);

		int currentTime = currentTimeSeconds();

		// Example with timeoutSeconds 5 and now 1000: action time 994 gives diff 6 and is skipped;
		// 995 gives 5 and is accepted. Future times give a negative diff and are always accepted.
		if ((currentTime - time) > timeoutSeconds) {
			TPLog.error("TypingEngine",
					"[onTypingAction] skip; expired action; diff: %s; now: %s, actionTime: %s",
					currentTime - time, currentTime, time);
		} else if (where instanceof Chat) {
			// A Chat goes to group state; a User goes to direct state keyed by who, not where.
			// Other SinglePeer types are ignored.
			updateGroupAction((Chat) where, who, what, time);
		} else if (where instanceof User) {
			updateUserAction(who, what, time);
		}
	}

	private void updateUserAction(final User who, final ActionType what, final int time) {
		if (who == null || what == null) {
			return;
		}

		// CANCEL removes every direct action of this user and stops their timers; a snapshot is
		// published only if something was removed.
		if (what == ActionType.CANCEL) {
			final Collection<UserTypingAction> prev = state.removeUserActions(who);
			if ((prev == null || prev.isEmpty())) return;
			cancelActions(prev);
		} else {
			final UserTypingAction action = new UserTypingAction(who, what, time);
			timeouts.put(action.getId(), new UserTimeout(action));

			// When the new action replaces an earlier one, only the earlier timer is cancelled and
			// the method returns without publishing.
			final UserTypingAction prev = state.putUserAction(action);
			if (prev != null) {
				cancelAction(prev);
				return;
			}
		}

		publishSnapshot();
	}

	private void updateGroupAction(final Chat where, final User who, final ActionType what, final int time) {
		if (where == null || who == null || what == null) {
			return;
		}

		// Same flow as updateUserAction, but keyed by chat and user.
		if (what == ActionType.CANCEL) {
			final Collection<UserTypingAction> prev = state.removeUserActionsInGroup(where, who);
			if (prev != null && !prev.isEmpty()) {
				cancelActions(prev);
			} else return;
		} else {
			final UserTypingAction action = new UserTypingAction(who, what, time);
			timeouts.put(action.getId(), new GroupTimeout(where, action));

			final UserTypingAction prev = state.putGroupAction(where, action);
			if (prev != null) {
				cancelAction(prev);
				return;
			}
		}

		publishSnapshot();
	}

	final void publishSnapshot() {
		final TypingStateSnapshot snapshot = state.snapshot();
		TPLog.verbose("TypingEngine", "[publishSnapshot] snapshot: %s", snapshot);
		snapshots.onNext(snapshot);
	}

	private void cancelActions(Iterable<UserTypingAction> actions) {
		for (UserTypingAction action : actions) {
			cancelAction(action);
		}
	}

	/**
	 * Removing the map entry first means that timer's callback, if it still runs, fails its
	 * identity check.
	 */
	private void cancelAction(UserTypingAction action) {
		final Timeout timeout = timeouts.remove(action.getId());
		if (timeout != null) {
			timeout.cancel();
		}
	}

	/**
	 * Holds the one-shot timer; unsubscribing stops the callback from firing.
	 */
	private abstract class Timeout {
		Subscription subscription;

		public void cancel() {
			if (subscription != null) {
				subscription.unsubscribe();
			}
		}
	}

	private int currentTimeSeconds() {
		return (int) TimeUnit.MILLISECONDS.toSeconds(timeProvider.getCurrentTime());
	}

	class UserTimeout extends Timeout {

		UserTimeout(final UserTypingAction action) {
			if (action == null) {
				throw new IllegalArgumentException("action must not be null");
			}

			// Fires once after timeoutSeconds on the engine scheduler; the delay is read when the
			// timeout is built.
			subscription = Observable.timer(timeoutSeconds, TimeUnit.SECONDS, scheduler)
					.subscribe(new Action1<Long>() {
						@Override
						public void call(Long aLong) {
							onUserTimeout(action, aLong);
						}
					});
		}

		final void onUserTimeout(UserTypingAction action, Long aLong) {
			// Only clears the map entry if it still points to this timeout, so a newer timeout
			// stored under the same id survives.
			if (timeouts.get(action.getId()) == this) {
				timeouts.remove(action.getId());
			}
			// Publishes only when the action was still present in state.
			if (state.removeUserAction(action)) {
				publishSnapshot();
			}
		}

		@Override
		public void cancel() {
			if (subscription != null) {
				subscription.unsubscribe();
			}
		}
	}

	class GroupTimeout extends Timeout {

		GroupTimeout(final Group group, final UserTypingAction action) {
			if (group == null) {
				throw new IllegalArgumentException("group must not be null");
			}

			if (action == null) {
				throw new IllegalArgumentException("action must not be null");
			}

			// Same one-shot timer as UserTimeout, removing the action from the group's state.
			subscription = Observable.timer(timeoutSeconds, TimeUnit.SECONDS, scheduler)
					.subscribe(new Action1<Long>() {
						@Override
						public void call(Long aLong) {
							onGroupTimeout(group, action, aLong);
						}
					});
		}

		final void onGroupTimeout(Group group, UserTypingAction action, Long aLong) {
			if (timeouts.get(action.getId()) == this) {
				timeouts.remove(action.getId());
			}
			if (state.removeGroupAction(group, action)) {
				publishSnapshot();
			}
		}
	}
}
