/*
 * Represents a call-create message action that holds only a call id. It encodes to a fixed
 * eight-byte big-endian record: a two-byte header tag, a two-byte revision, then the id as an int.
 * The buffer constructor reads that layout back. It rejects a wrong tag, a wrong revision or a
 * buffer whose capacity is not eight.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionCallCreate;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPMessageActionCallCreate extends TPMessageAction implements MessageActionCallCreate {
	
	public static final short HEADER = (short) 0xCA81;
	private static final short REVISION = 1;
	/**
	 * 2 + 2 + 4 = 8 bytes.
	 */
	private static final int SIZE = Short.SIZE / Byte.SIZE + Short.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE;
	
	public static final String TAG = TPMessageActionCallCreate.class.getSimpleName();
	private final Integer callRid;
	
	public TPMessageActionCallCreate(Integer callRid) {
		if (callRid == null) throw new IllegalArgumentException("call_rid must not be null");
		
		this.callRid = callRid;
	}
	
	/**
	 * Expects the buffer positioned at the header tag; the tag and revision are read before the
	 * size check.
	 */
	public TPMessageActionCallCreate(ByteBuffer buffer) throws TPDecodingException {
		final short header = buffer.getShort();
		if (header != HEADER)
			throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
		final short revision = buffer.getShort();
		if (revision != REVISION)
			throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION, revision));
		// Capacity rather than remaining bytes is checked, so the backing buffer must be exactly
		// this eight-byte record.
		if (buffer.capacity() != SIZE)
			throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, SIZE, buffer.capacity()));
		
		this.callRid = buffer.getInt();
	}
	
	@Override
	public int size() {
		return SIZE;
	}
	
	/**
	 * Lets the checked TPEncodingException escape without a throws clause.
	 */
	@SneakyThrows
	@Override
	public byte[] encodeObject() {
		try {
			
			final int expectedSize = size();
			
			final ByteBuffer buffer = ByteBuffer.allocate(expectedSize);
			
			buffer.putShort(HEADER);
			buffer.putShort(REVISION);
			// With callRid 5 the array ends in revision 00 01 followed by 00 00 00 05.
			buffer.putInt(callRid);
			
			// A SIZE larger than the bytes written is caught here; a smaller one overflows on a
			// put and is wrapped below.
			if (buffer.position() != expectedSize) {
				throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, expectedSize, buffer
						.position()));
			}
			
			return buffer.array();
			
		} catch (TPEncodingException thr) {
			// Passes the size error through unwrapped.
			throw thr;
		} catch (Throwable thr) {
			throw new TPEncodingException(thr);
		}
	}
	
	public Integer getCallRid() {
		return callRid;
	}
	
	@Override
	public String toString() {
		return "TPMessageActionCallCreate{" +
				"callRid=" + callRid +
				'}';
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TPMessageActionCallCreate)) return false;
		
		TPMessageActionCallCreate that = (TPMessageActionCallCreate) o;
		
		// Only the call id is compared, and a null id equals only a null id.
		return !(callRid != null ? !callRid.equals(that.callRid) : that.callRid != null);
	}
	
	@Override
	public int hashCode() {
		return callRid != null ? callRid.hashCode() : 0;
	}
}
