/*
 * Stores a file reference as an organization id, a file id and a secret, and converts it to and
 * from a fixed 24-byte big-endian record. The record starts with a two-byte header and a two-byte
 * revision, both checked on decode, followed by the int organization id and the two longs. Objects
 * come either from Builder, whose build() rejects null fields, or from reading a ByteBuffer
 * positioned at the start of a record, as TPFileLocationCodec does.
 */
package com.cyroro.im.db.location;

import com.cyroro.im.db.TPEncodable;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.location.FileLocation;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

/**
 * File location representation for storage.
 *
 * @see FileLocation
 */
public class TPFileLocation implements TPEncodable, FileLocation
{

	public static final String TAG   = TPFileLocation.class.getSimpleName();
	/**
	 * Written first in each record; decoding throws TPDecodingException when the first two bytes
	 * differ from it.
	 */
	public static final short  HEADER   = (short) 0x7550;
	/**
	 * Only records carrying exactly this revision decode, so changing it makes records written
	 * with the old value unreadable here.
	 */
	public static final short  REVISION = (short) 2;

	// size = 2 + 2 + 4 + 8 + 8
	public static final int SIZE = 24;

	/**
	 * Never null after construction: the Builder path throws on nulls and the buffer path boxes
	 * primitives it reads.
	 */
	private final Long fileId;
	private final Long secret;
	private final Integer organizationId;

	public TPFileLocation(final Builder builder)
	{
		if (builder.organizationId == null) {
			throw new IllegalArgumentException("organization_id must not be null");
		}

		if (builder.fileId == null) {
			throw new IllegalArgumentException("local_id must not be null");
		}

		if (builder.secret == null) {
			throw new IllegalArgumentException("secret must not be null");
		}

		this.organizationId = builder.organizationId;
		this.fileId = builder.fileId;
		this.secret = builder.secret;
	}

	@SneakyThrows
	public TPFileLocation(final ByteBuffer buffer)
	{
		try {

			final short header = buffer.getShort();
			if (header != TPFileLocation.HEADER) {
				throw new TPDecodingException(
					String.format(
						Locale.ENGLISH,
						"[%s] Invalid header, expected: %d, actual: %d",
						TPFileLocation.TAG, TPFileLocation.HEADER,
						header
					)
				);
			}

			final short revision = buffer.getShort();
			if (revision != TPFileLocation.REVISION) {
				throw new TPDecodingException(
					String.format(
						Locale.ENGLISH,
						"[%s] Invalid revision, expected: %d, actual: %d",
						TPFileLocation.TAG, TPFileLocation.REVISION,
						revision
					)
				);
			}

			// Order must match encodeObject: int organization id, then file id, then secret.
			this.organizationId = buffer.getInt();
			this.fileId = buffer.getLong();
			this.secret = buffer.getLong();

		} catch (final TPDecodingException e) {
			throw e;
		} catch (final Throwable t) {
			throw new TPDecodingException(t);
		}
	}

	@Override
	public int size()
	{
		return TPFileLocation.SIZE;
	}

	@Override
	@SneakyThrows
	public byte[] encodeObject()
	{
		try {

			final ByteBuffer buffer = ByteBuffer.allocate(size());

			buffer.putShort(TPFileLocation.HEADER);
			buffer.putShort(TPFileLocation.REVISION);

			buffer.putInt(this.organizationId);
			buffer.putLong(this.fileId);
			buffer.putLong(this.secret);

			// Checks the writes against SIZE: 2 + 2 + 4 + 8 + 8 = 24. Writing more would overflow
			// the buffer and be wrapped below, and writing less is caught here.
			if (buffer.position() != size()) {
				throw new TPEncodingException(
					String.format(
						Locale.ENGLISH,
						"[%s] Invalid size, expected: %d, actual: %d",
						TPFileLocation.TAG, size(), buffer.position()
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
	public Long getFileId()
	{
		return this.fileId;
	}

	@Override
	public Long getSecret()
	{
		return this.secret;
	}

	/**
	 * Unboxes the stored Integer, which both constructors keep non-null.
	 */
	@Override
	public int getOrganizationId()
	{
		return this.organizationId;
	}

	@Override
	public String toString()
	{
		return "TPFileLocation{"
				+ "fileId=" + this.fileId
				+ ", secret=" + this.secret
				+ '}';
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o) {
			return true;
		}
		// Uses getClass, so an instance of a subclass never equals a TPFileLocation.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final TPFileLocation that = (TPFileLocation) o;

		if (this.organizationId != null ? !this.organizationId.equals(that.organizationId) : that.organizationId != null) {
			return false;
		}
		if (this.fileId != null ? !this.fileId.equals(that.fileId) : that.fileId != null) {
			return false;
		}
		return !(this.secret != null ? !this.secret.equals(that.secret) : that.secret != null);

	}

	/**
	 * Leaves out organizationId but stays consistent with equals, since equal objects also share
	 * fileId and secret.
	 */
	@Override
	public int hashCode()
	{
		int result = this.fileId != null ? this.fileId.hashCode() : 0;
		result = 31 * result + (this.secret != null ? this.secret.hashCode() : 0);
		return result;
	}

	/**
	 * Setters accept null without checks. build() passes the builder to the constructor, which
	 * throws IllegalArgumentException for any unset field.
	 */
	public static class Builder
	{
		private Long fileId;
		private Long secret;
		private Integer organizationId;


		public Builder setFileId(final Long fileId)
		{
			this.fileId = fileId;
			return this;
		}

		public Builder setSecret(final Long secret)
		{
			this.secret = secret;
			return this;
		}

		public Builder setOrganizationId(final Integer organizationId)
		{
			this.organizationId = organizationId;
			return this;
		}


		public TPFileLocation build()
		{
			return new TPFileLocation(this);
		}
	}
}
