/*
 * Represents a point without coordinates as a four-byte record that holds only the header and
 * revision. Decoding checks both values and consumes four bytes, and encoding writes them back.
 * Instances are interchangeable: equals accepts any TPGeoPointEmpty, and hashCode gives every
 * instance the same value.
 */
package com.cyroro.im.db.location;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.location.GeoPointEmpty;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

/**
 * An empty geo point representation for storage.
 *
 * @see GeoPointEmpty
 */
public class TPGeoPointEmpty extends TPGeoPoint implements GeoPointEmpty
{
	public static final String TAG = TPGeoPointEmpty.class.getSimpleName();

	public static final short HEADER   = (short) 0xa82c;
	public static final short REVISION = (short) 1;

	// size = 2 + 2
	private static final int SIZE = 4;

	public TPGeoPointEmpty()
	{
	}

	/**
	 * Reads and checks the record at the buffer's position, advancing it by four bytes on success.
	 * Underflow and other errors are wrapped in TPDecodingException.
	 */
	@SneakyThrows
	public TPGeoPointEmpty(final ByteBuffer buffer)
	{
		try {

			final short header = buffer.getShort();
			if (header != TPGeoPointEmpty.HEADER) {
				throw new TPDecodingException(
					String.format(
						Locale.ENGLISH,
						"[%s] Invalid header, expected: %d, actual: %d",
						TPGeoPointEmpty.TAG, TPGeoPointEmpty.HEADER, header
					)
				);
			}

			final short revision = buffer.getShort();
			if (revision != TPGeoPointEmpty.REVISION) {
				throw new TPDecodingException(
					String.format(
						Locale.ENGLISH,
						"[%s] Invalid revision, expected: %d, actual: %d",
						TPGeoPointEmpty.TAG, TPGeoPointEmpty.REVISION, revision
					)
				);
			}

		} catch (final TPDecodingException e) {
			throw e;
		} catch (final Throwable t) {
			throw new TPDecodingException(t);
		}
	}

	@Override
	public int size()
	{
		return TPGeoPointEmpty.SIZE;
	}

	@Override
	@SneakyThrows
	public byte[] encodeObject()
	{
		try {

			final int size = size();
			final ByteBuffer buffer = ByteBuffer.allocate(size);

			buffer.putShort(TPGeoPointEmpty.HEADER);
			buffer.putShort(TPGeoPointEmpty.REVISION);

			// Header plus revision, 2 + 2 = 4 bytes, fill the buffer exactly, so this only fails
			// if SIZE and the writes above stop matching.
			if (buffer.position() != size) {
				throw new TPEncodingException(
					String.format(
						Locale.ENGLISH,
						"[%s] Invalid size, expected: %d, actual: %d",
						TPGeoPointEmpty.TAG, size, buffer.position()
					)
				);
			}

			return buffer.array();

		} catch (final TPEncodingException e) {
			throw e;
		} catch (final Throwable t) {
			throw new TPEncodingException(t);
		}
	}

	@Override
	public String toString()
	{
		return "TPGeoPointEmpty{}";
	}

	@Override
	public boolean equals(final Object o)
	{
		// Any two TPGeoPointEmpty instances are equal, since they carry no state.
		return this == o || o instanceof TPGeoPointEmpty;
	}

	@Override
	public int hashCode()
	{
		// Uses the class's hash so every instance shares one value, as equals requires.
		return TPGeoPointEmpty.class.hashCode();
	}
}
