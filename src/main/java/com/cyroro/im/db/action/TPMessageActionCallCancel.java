/*
 * Represents a call-cancel message action that holds a call id and a creator user id. It encodes
 * to a fixed twelve-byte big-endian record: a two-byte header tag, a two-byte revision, then the
 * two ids as ints. The buffer constructor reverses encodeObject. It rejects any record whose tag,
 * revision or total size differs.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.model.action.MessageActionCallCancel;
import com.cyroro.im.model.peer.UserRid;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPMessageActionCallCancel extends TPMessageAction implements MessageActionCallCancel {
	
	public static final short HEADER = (short) 0xBB6B;
	private static final short REVISION = 1;
	/**
	 * 2 + 2 + 4 + 4 = 12 bytes.
	 */
	private static final int SIZE = Short.SIZE / Byte.SIZE + Short.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE;
	
	public static final String TAG = TPMessageActionCallCancel.class.getSimpleName();
	private final Integer callRid;
	private final Integer creator;
	
	public TPMessageActionCallCancel(Integer callRid, Integer creator) {
		if (callRid == null) throw new IllegalArgumentException("call_rid must not be null");
		if (creator == null) throw new IllegalArgumentException("creator must not be null");
		
		this.callRid = callRid;
		this.creator = creator;
	}
	
	/**
	 * Expects the buffer positioned at the header tag, and both ids follow in the same order
	 * encodeObject writes them.
	 */
	public TPMessageActionCallCancel(ByteBuffer buffer) throws TPDecodingException {
		final short header = buffer.getShort();
		if (header != HEADER)
			throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
		final short revision = buffer.getShort();
		if (revision != REVISION)
			throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION, revision));
		// Capacity, not remaining bytes, is compared, so the backing buffer must hold exactly this
		// record; header and revision are read before this check runs.
		if (buffer.capacity() != SIZE)
			throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, SIZE, buffer.capacity()));
		
		this.callRid = buffer.getInt();
		this.creator = buffer.getInt();
	}
	
	@Override
	public int size() {
		return SIZE;
	}
	
	@SneakyThrows
	@Override
	public byte[] encodeObject() {
		try {
			
			final int expectedSize = size();
			
			final ByteBuffer buffer = ByteBuffer.allocate(expectedSize);
			
			buffer.putShort(HEADER);
			buffer.putShort(REVISION);
			buffer.putInt(callRid);
			buffer.putInt(creator);
			
			// If a field is written without raising SIZE, the put overflows and is wrapped below;
			// if SIZE grows without a matching put, this check catches the gap.
			if (buffer.position() != expectedSize) {
				throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, expectedSize, buffer
						.position()));
			}
			
			return buffer.array();
			
		} catch (TPEncodingException thr) {
			// Rethrown as is, so the size message is not wrapped a second time by the catch below.
			throw thr;
		} catch (Throwable thr) {
			throw new TPEncodingException(thr);
		}
	}
	
	public Integer getCallRid() {
		return callRid;
	}
	
	public Integer getCreator() {
		return creator;
	}
	
	@Override
	public UserRid getCreatorPeerRid() {
		// Builds a new TPUserRid around the creator id on each call.
		return new TPUserRid(creator);
	}
	
	@Override
	public String toString() {
		return "TPMessageActionCallCancel{" +
				"callRid=" + callRid +
				", creator=" + creator +
				'}';
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TPMessageActionCallCancel)) return false;
		
		TPMessageActionCallCancel that = (TPMessageActionCallCancel) o;
		
		// Both ids must match; instanceof lets subclass instances compare equal as well.
		return !(callRid != null ? !callRid.equals(that.callRid) : that.callRid != null) && !(creator != null ? !creator.equals(that.creator) : that
				.creator != null);
	}
	
	@Override
	public int hashCode() {
		int result = callRid != null ? callRid.hashCode() : 0;
		// With callRid 1 and creator 2 the result is 31 * 1 + 2 = 33.
		result = 31 * result + (creator != null ? creator.hashCode() : 0);
		return result;
	}
}
