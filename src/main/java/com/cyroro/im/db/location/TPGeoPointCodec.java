/*
 * Supplies a shared instance that encodes any TPGeoPoint and decodes a record into the subclass
 * chosen by its leading two-byte header. TPGeoPointEmpty.HEADER yields an empty point and
 * TPGeoPointImpl.HEADER a point with coordinates. Any other header throws TPDecodingException,
 * which @SneakyThrows passes on undeclared. Null bytes, buffers or objects give null.
 */
package com.cyroro.im.db.location;

import com.cyroro.im.db.TPCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

/**
 * Defines Codec contract for TPGeoPoint.
 */
public interface TPGeoPointCodec extends TPCodec
{
	TPGeoPointCodec instance = new TPGeoPointCodec()
	{
		@Override
		public TPGeoPoint decode(final byte[] bytes)
		{
			return bytes == null ? null : decode(ByteBuffer.wrap(bytes));
		}

		@Override
		@SneakyThrows
		public TPGeoPoint decode(final ByteBuffer buffer)
		{
			if (buffer == null) {
				return null;
			}

			final short header = buffer.getShort();
			// rewind buffer for the next read
			((Buffer) buffer).position(buffer.position() - 2);

			switch (header) {

				case TPGeoPointEmpty.HEADER:
					return new TPGeoPointEmpty(buffer);

				case TPGeoPointImpl.HEADER:
					return new TPGeoPointImpl(buffer);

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
		public byte[] encode(final TPGeoPoint object) throws TPEncodingException
		{
			return object == null ? null : object.encodeObject();
		}
	};


	TPGeoPoint decode(byte[] bytes);

	TPGeoPoint decode(ByteBuffer buffer);

	byte[] encode(TPGeoPoint object) throws TPEncodingException;
}
