/*
 * Represents a call-finish message action that holds a call id and a duration. It encodes to a
 * fixed twelve-byte big-endian record: a two-byte header tag, a two-byte revision, then both
 * values as ints. The buffer constructor reverses encodeObject. It rejects any record whose tag,
 * revision or buffer capacity differs from what encoding produces.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionCallFinish;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPMessageActionCallFinish extends TPMessageAction implements MessageActionCallFinish {
	
	public static final short HEADER = (short) 0x8EA5;
	private static final short REVISION = 1;
	/**
	 * 2 + 2 + 4 + 4 = 12 bytes.
	 */
	private static final int SIZE = Short.SIZE / Byte.SIZE + Short.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE;
	
	public static final String TAG = TPMessageActionCallFinish.class.getSimpleName();
	private final Integer callRid;
	private final Integer duration;
	
	public TPMessageActionCallFinish(Integer callRid, Integer duration) {
		if (callRid == null) throw new IllegalArgumentException("call_rid must not be null");
		if (duration == null) throw new IllegalArgumentException("duration must not be null");
		
		this.callRid = callRid;
		this.duration = duration;
	}
	
	/**
	 * Expects the buffer positioned at the header tag; call id and duration are read in the same
	 * order encodeObject writes them.
	 */
	public TPMessageActionCallFinish(ByteBuffer buffer) throws TPDecodingException {
		final short header = buffer.getShort();
		if (header != HEADER)
			throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
		final short revision = buffer.getShort();
		if (revision != REVISION)
			throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION, revision));
		// Capacity, not remaining bytes, is compared, so the backing buffer must hold this record
		// alone; header and revision are read before this check.
		if (buffer.capacity() != SIZE)
			throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, SIZE, buffer.capacity()));
		
		this.callRid = buffer.getInt();
		this.duration = buffer.getInt();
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
			// With callRid 7 and duration 60, the last eight bytes are 00 00 00 07 00 00 00 3C.
			buffer.putInt(duration);
			
			// A SIZE larger than the bytes written is caught here; a smaller one overflows on a
			// put and is wrapped below.
			if (buffer.position() != expectedSize) {
				throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, expectedSize, buffer
						.position()));
			}
			
			return buffer.array();
			
		} catch (TPEncodingException thr) {
			// Rethrown unchanged, so the size message keeps its own text rather than being
			// wrapped.
			throw thr;
		} catch (Throwable thr) {
			throw new TPEncodingException(thr);
		}
	}
	
	public Integer getCallRid() {
		return callRid;
	}
	
	@Override
	public Integer getDuration() {
		return duration;
	}
	
	@Override
	public String toString() {
		return "TPMessageActionCallFinish{" +
				"callRid=" + callRid +
				", duration=" + duration +
				'}';
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TPMessageActionCallFinish)) return false;
		
		TPMessageActionCallFinish that = (TPMessageActionCallFinish) o;
		
		// Both call id and duration must match; instanceof lets subclass instances compare equal.
		return !(callRid != null ? !callRid.equals(that.callRid) : that.callRid != null) && !(duration != null ? !duration.equals(that.duration) : that
				.duration != null);
	}
	
	@Override
	public int hashCode() {
		int result = callRid != null ? callRid.hashCode() : 0;
		// With callRid 7 and duration 60 the result is 31 * 7 + 60 = 277.
		result = 31 * result + (duration != null ? duration.hashCode() : 0);
		return result;
	}
}
