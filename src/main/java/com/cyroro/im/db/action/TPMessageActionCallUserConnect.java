/*
 * Represents a message action recording a user connecting to a call, holding that user's id. It
 * encodes to a fixed eight-byte big-endian record: a two-byte header tag, a two-byte revision,
 * then the user id as an int. The buffer constructor reads the same layout back. It rejects a
 * wrong tag, a wrong revision or a buffer whose capacity is not eight.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionCallUserConnect;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPMessageActionCallUserConnect extends TPMessageAction implements MessageActionCallUserConnect {
	
	public static final short HEADER = (short) 0xD2D2;
	private static final short REVISION = 1;
	/**
	 * 2 + 2 + 4 = 8 bytes.
	 */
	private static final int SIZE = Short.SIZE / Byte.SIZE + Short.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE;
	
	public static final String TAG = TPMessageActionCallUserConnect.class.getSimpleName();
	private final Integer userRid;
	
	public TPMessageActionCallUserConnect(Integer userRid) {
		if (userRid == null) throw new IllegalArgumentException("user_rid must not be null");
		
		this.userRid = userRid;
	}
	
	/**
	 * Expects the buffer positioned at the header tag; the tag and revision are read before the
	 * size check.
	 */
	public TPMessageActionCallUserConnect(ByteBuffer buffer) throws TPDecodingException {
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
		
		this.userRid = buffer.getInt();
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
			// With userRid 42 the array ends in revision 00 01 followed by 00 00 00 2A.
			buffer.putInt(userRid);
			
			// A SIZE larger than the bytes written is caught here; a smaller one overflows on a
			// put and is wrapped below.
			if (buffer.position() != expectedSize) {
				throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, expectedSize, buffer
						.position()));
			}
			
			return buffer.array();
			
		} catch (TPEncodingException thr) {
			// Passes the size error through without a second wrap.
			throw thr;
		} catch (Throwable thr) {
			throw new TPEncodingException(thr);
		}
	}
	
	public Integer getUserRid() {
		return userRid;
	}
	
	@Override
	public String toString() {
		return "TPMessageActionCallUserConnect{" +
				"userRid=" + userRid +
				'}';
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TPMessageActionCallUserConnect)) return false;
		
		TPMessageActionCallUserConnect that = (TPMessageActionCallUserConnect) o;
		
		// Only the user id is compared, and a null id equals only a null id.
		return !(userRid != null ? !userRid.equals(that.userRid) : that.userRid != null);
	}
	
	@Override
	public int hashCode() {
		return userRid != null ? userRid.hashCode() : 0;
	}
}
