/*
 * Supplies a shared instance that turns TPFileLocation records to and from bytes, returning null
 * for null input in either direction. Decoding peeks at the two-byte header, steps back, and hands
 * the buffer to the TPFileLocation constructor, which reads and checks the header again along with
 * the rest of the record.
 */
package com.cyroro.im.db.location;

import com.cyroro.im.db.TPCodec;
import com.cyroro.im.db.peer.TPDecodingException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Defines Codec contract for TPFileLocation.
 */
public interface TPFileLocationCodec extends TPCodec
{
	TPFileLocationCodec instance = new TPFileLocationCodec()
	{
		@Override
		public TPFileLocation decode(final byte[] bytes) throws TPDecodingException
		{
			return bytes == null ? null : decode(ByteBuffer.wrap(bytes));
		}

		@Override
		public TPFileLocation decode(final ByteBuffer buffer) throws TPDecodingException
		{
			if (buffer == null) {
				return null;
			}

			// With fewer than two bytes remaining this throws BufferUnderflowException directly,
			// before the header is compared.
			final short header = buffer.getShort();
			// rewind buffer for the next read
			((Buffer) buffer).position(buffer.position() - 2);

			switch (header) {

				case TPFileLocation.HEADER:
					return new TPFileLocation(buffer);

				default:
					throw new TPDecodingException(
						String.format(
							Locale.ENGLISH,
							"Unexpected TPFileLocation: 0x%02x (%d)", header, header
						)
					);
			}
		}

		@Override
		public byte[] encode(final TPFileLocation object)
		{
			return object == null ? null : object.encodeObject();
		}
	};

	TPFileLocation decode(byte[] bytes) throws TPDecodingException;

	TPFileLocation decode(ByteBuffer buffer) throws TPDecodingException;

	byte[] encode(TPFileLocation object);
}
