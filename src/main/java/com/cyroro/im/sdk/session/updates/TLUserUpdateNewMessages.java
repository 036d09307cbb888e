/*
 * Collects new-message and read-history updates into one in-memory batch, which the batch handler
 * iterates in insertion order. When an update is added, the batch checks that updates of its own
 * organization continue the sequence numbers without gaps. The batch reports the last seq it holds
 * as its own seq. It is never encoded: its size and write methods throw.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNewMessage;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateReadHistory;
import com.cyroro.im.java.tl.base.Writer;

import java.util.ArrayList;
import java.util.Iterator;

public class TLUserUpdateNewMessages extends TLUserUpdate implements Iterable<TLUserUpdate> {
	
	private final ArrayList<TLUserUpdate> updates = new ArrayList<>();
	
	private Integer organizationId;
	
	public TLUserUpdateNewMessages() {
		super();
	}
	
	public TLUserUpdateNewMessages(final TLUserUpdateNewMessage newMessage) {
		this();
		setOrganizationId(newMessage.getOrganizationId());
		add(newMessage);
	}
	
	@Override
	public Integer getOrganizationId() {
		return organizationId;
	}
	
	public void setOrganizationId(final Integer organizationId) {
		this.organizationId = organizationId;
	}
	
	/**
	 * Any other update type is rejected and false is returned without storing it. The gap check
	 * and the add share one lock on the list so they cannot interleave; a gap throws and leaves
	 * the list unchanged.
	 */
	public boolean add(final TLUserUpdate userUpdate) {
		boolean added = userUpdate instanceof TLUserUpdateNewMessage
			|| userUpdate instanceof TLUserUpdateReadHistory;
		
		if (added) {
			synchronized (updates) {
				checkNewUpdate(userUpdate);
				added = updates.add(userUpdate);
			}
		}
		
		return added;
	}

	public void clear() {
		updates.clear();
	}
	
	// Updates of the same organization must follow the last one with consecutive seq numbers
	private void checkNewUpdate(final TLUserUpdate userUpdate) {
		// The first update added is never checked, so it may start at any seq.
		if (updates.isEmpty()) {
			return;
		}
		
		// Updates whose organization differs from the batch's are appended without a sequence
		// check.
		if (!userUpdate.getOrganizationId().equals(organizationId)) {
			return;
		}
		
		final int lastSeq = getLastSeq();
		final int newSeq = userUpdate.getSeq();
		
		// Example: with last seq 7, seq 8 is accepted and seq 9 throws.
		if (newSeq != lastSeq + 1) {
			throw new IllegalStateException("State Gap detected, lastSeq=" + lastSeq + ", newSeq=" + newSeq);
		}
	}

	/**
	 * Walks the whole list regardless of organization and throws on the first pair whose seqs are
	 * not consecutive. An empty or single-element batch returns true.
	 */
	public boolean checkNoGaps() {
		int prevSeq = -1;

		for (TLUserUpdate update : updates) {
			if (prevSeq == -1) {
				prevSeq = update.getSeq();
				continue;
			}

			final int newSeq = update.getSeq();

			if (newSeq != prevSeq + 1) {
				throw new IllegalStateException("State Gap detected, prevSeq=" + prevSeq + ", newSeq=" + newSeq);
			}

			prevSeq = newSeq;
		}

		return true;
	}
	
	@Override
	public Integer getSeq() {
		return getLastSeq();
	}
	
	public int getFirstSeq() {
		return updates.isEmpty() ? 0 : updates.get(0).getSeq();
	}
	
	public int getLastSeq() {
		return updates.isEmpty() ? 0 : updates.get(updates.size() - 1).getSeq();
	}
	
	public int count() {
		return updates.size();
	}
	
	@Override
	public int bareSize() {
		throw new UnsupportedOperationException("No header");
	}
	
	@Override
	public void write(final Writer writer, final boolean flush) {
		throw new UnsupportedOperationException("Unable to encode");
	}
	
	@Override
	public int size(final boolean withHeader) {
		throw new UnsupportedOperationException("No size");
	}
	
	@Override
	public String toString() {
		return "TLUserUpdateNewMessages{updates[" + updates.size() + "]}";
	}
	
	@Override
	public Iterator<TLUserUpdate> iterator() {
		return updates.iterator();
	}
}
