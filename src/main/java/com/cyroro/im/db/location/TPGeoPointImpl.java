/*
 * Stores a latitude and longitude as a 20-byte record: a two-byte header, a two-byte revision,
 * then latitude and longitude as doubles in that order. The coordinate constructor rejects nulls.
 * The buffer constructor reads one record from the current position and checks the header and
 * revision. encodeObject writes the same layout, so a decoded point re-encodes to the same bytes.
 */
package com.cyroro.im.db.location;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.location.GeoPointImpl;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

/**
 * An {@link com.cyroro.im.model.location.GeoPointImpl} object representation for storage
 */
public class TPGeoPointImpl extends TPGeoPoint implements GeoPointImpl
{
	public static final String TAG = TPGeoPointImpl.class.getSimpleName();

	public static final short HEADER   = (short) 0xf7e4;
	public static final short REVISION = (short) 1;

	// size = 2 + 2 + (8 + 8)
	private static final int SIZE = 20;

	/**
	 * Never null after construction; the buffer constructor boxes the doubles it reads.
	 */
	private final Double lat;
	private final Double lng;

	public TPGeoPointImpl(final Double lat, final Double lng)
	{
		if (lat == null) {
			throw new IllegalArgumentException("lat must not be null");
		}
		if (lng == null) {
			throw new IllegalArgumentException("lng must not be null");
		}

		this.lat = lat;
		this.lng = lng;
	}

	/**
	 * Consumes 20 bytes on success. A BufferUnderflowException from a short buffer, and any other
	 * failure apart from a bad header or revision, is wrapped in TPDecodingException.
	 */
	@SneakyThrows
	public TPGeoPointImpl(final ByteBuffer buffer)
	{
		try {

			final short header = buffer.getShort();
			if (header != TPGeoPointImpl.HEADER) {
				throw new TPDecodingException(
					String.format(
						Locale.ENGLISH,
						"[%s] Invalid header, expected: %d, actual: %d",
						TPGeoPointImpl.TAG,
						TPGeoPointImpl.HEADER,
						header
					)
				);
			}

			final short revision = buffer.getShort();
			if (revision != TPGeoPointImpl.REVISION) {
				throw new TPDecodingException(
					String.format(
						Locale.ENGLISH,
						"[%s] Invalid revision, expected: %d, actual: %d",
						TPGeoPointImpl.TAG, TPGeoPointImpl.REVISION, revision
					)
				);
			}

			// Order must match encodeObject: latitude first, then longitude.
			this.lat = buffer.getDouble();
			this.lng = buffer.getDouble();

		} catch (final TPDecodingException e) {
			throw e;
		} catch (final Throwable t) {
			throw new TPDecodingException(t);
		}
	}

	@Override
	public int size()
	{
		return TPGeoPointImpl.SIZE;
	}

	@Override
	@SneakyThrows
	public byte[] encodeObject()
	{
		try {

			final int size = size();
			final ByteBuffer buffer = ByteBuffer.allocate(size);

			buffer.putShort(TPGeoPointImpl.HEADER);
			buffer.putShort(TPGeoPointImpl.REVISION);

			buffer.putDouble(this.lat);
			buffer.putDouble(this.lng);

			// 2 + 2 + 8 + 8 = 20 matches SIZE. More writes would overflow and be wrapped below,
			// and fewer are caught here.
			if (buffer.position() != size) {
				throw new TPEncodingException(
					String.format(
						Locale.ENGLISH,
						"[%s] Invalid size, expected: %d, actual: %d",
						TPGeoPointImpl.TAG, size, buffer.position()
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

	public Double getLat()
	{
		return this.lat;
	}

	public Double getLng()
	{
		return this.lng;
	}

	@Override
	public String toString()
	{
		return "TPGeoPointImpl{"
				+ "lat=" + this.lat
				+ ", lng=" + this.lng
				+ '}';
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o) {
			return true;
		}
		// Uses instanceof, so an instance of a subclass can equal a TPGeoPointImpl.
		if (!(o instanceof TPGeoPointImpl)) {
			return false;
		}

		final TPGeoPointImpl that = (TPGeoPointImpl) o;

		// Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ;
		// hashCode follows the same rule.
		if (this.lat != null ? !this.lat.equals(that.lat) : that.lat != null) {
			return false;
		}
		return !(this.lng != null ? !this.lng.equals(that.lng) : that.lng != null);

	}

	@Override
	public int hashCode()
	{
		int result = this.lat != null ? this.lat.hashCode() : 0;
		result = 31 * result + (this.lng != null ? this.lng.hashCode() : 0);
		return result;
	}
}
