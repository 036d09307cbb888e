/*
 * Turns stored bytes into role context objects and back. Decoding reads the first byte as a type
 * tag and hands the buffer to the matching class. Encoding defers to the object's own
 * encodeObject. Null input gives null in both directions.
 */
package com.cyroro.im.db.account;

import com.cyroro.im.db.TPCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public interface TPRoleContextCodec extends TPCodec {
	
	TPRoleContextCodec instance = new TPRoleContextCodec() {
		
		@Override
		public TPRoleContext decode(byte[] bytes) throws TPDecodingException {
			// An empty array reaches buffer.get() with no bytes left, which throws the unchecked
			// BufferUnderflowException rather than TPDecodingException.
			return bytes == null ? null : decode(ByteBuffer.wrap(bytes));
		}
		
		@Override
		public TPRoleContext decode(ByteBuffer buffer) throws TPDecodingException {
			
			final TPRoleContext value;
			
			if (buffer == null) {
				value = null;
			} else {
				// Peek at the header byte without consuming it
				final byte header = buffer.get();
				((Buffer) buffer).position(buffer.position() - 1);
				switch (header) {
					case TPRoleContextGlobal.HEADER:
						value = new TPRoleContextGlobal();
						break;
					case TPRoleContextOrganization.HEADER:
						value = new TPRoleContextOrganization(buffer);
						break;
					default:
						// Any other tag, for example 0x03, stops decoding with a message that
						// shows the byte in both hex and decimal.
						throw new TPDecodingException(String.format(Locale.ENGLISH, "Unexpected TPRoleContext: 0x%02x (%d)", header, header));
				}
			}
			
			return value;
		}
		
		@Override
		public byte[] encode(final TPRoleContext object) throws TPEncodingException {
			return object == null ? null : object.encodeObject();
		}
	}
			;
	
	byte[] encode(TPRoleContext object) throws TPEncodingException;
	
	TPRoleContext decode(ByteBuffer buffer) throws TPDecodingException;
	
	TPRoleContext decode(byte[] bytes) throws TPDecodingException;
}
