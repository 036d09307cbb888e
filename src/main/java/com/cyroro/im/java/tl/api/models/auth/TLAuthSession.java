/*
 * Describes one authorized session: an auth key id, app and device titles, an integer auth time
 * and a location string. The bare form lays these out in a fixed order: a 64-bit integer, two
 * strings, a 32-bit integer, then a string. readSession, writeSession and sessionSize each follow
 * that order exactly. Boxed encoding goes through BoxedCodec, which pairs this class's id with the
 * bare codec; TLActiveSessions encodes lists of these objects.
 */
package com.cyroro.im.java.tl.api.models.auth;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLAuthSession extends TLTypeCommon implements TLModel {

	@Override
	public final int bareSize() {
		return 323503023;
	}

	/**
	 * These are boxed wrapper types, so the no-argument constructor leaves them null. toString
	 * calls toString on authKeyId and authTime, so both must be set before printing.
	 */
	private Long authKeyId;
	private String appTitle;
	private String deviceTitle;
	private Integer authTime;
	private String authLocation;

	public TLAuthSession() {
	}

	public TLAuthSession(Long authKeyId, String appTitle, String deviceTitle, Integer authTime, String authLocation) {
		this.authKeyId = authKeyId;
		this.appTitle = appTitle;
		this.deviceTitle = deviceTitle;
		this.authTime = authTime;
		this.authLocation = authLocation;
	}

	public final Long getAuthKeyId() {
		return authKeyId;
	}

	public final String getAppTitle() {
		return appTitle;
	}

	public final String getDeviceTitle() {
		return deviceTitle;
	}

	public final Integer getAuthTime() {
		return authTime;
	}

	public final String getAuthLocation() {
		return authLocation;
	}

	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException {
		if (boxed) {
			BoxedCodec.INSTANCE.encode(writer, this);
		} else {
			BareCodec.INSTANCE.writeSession(writer, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sessionSize(this);
	}

	@Override
	public String toString() {
		return "TLAuthSession{" + hashCode() + "}[#134843af](authKeyId: " + authKeyId.toString() + ", appTitle: " + Formatters.formatString(appTitle) + ", deviceTitle: " + Formatters.formatString(deviceTitle) + ", authTime: " + authTime.toString() + ", authLocation: " + Formatters.formatString(authLocation) + ")";
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAuthSession> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();
		public BoxedCodec() {
			super(323503023, BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		@Override
		public int size(Object value) {
			return sessionSize((TLAuthSession) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			writeSession(writer, (TLAuthSession) value);
		}

		@Override
		public Object decode(Reader reader) {
			return readSession(reader);
		}

		public TLAuthSession readSession(Reader reader) {
			// Java evaluates the five arguments left to right, so fields are read in wire order:
			// authKeyId, appTitle, deviceTitle, authTime, authLocation. Reordering the constructor
			// parameters would swap fields without any error.
			return new TLAuthSession(Int64Codec.INSTANCE.readInt64(reader), StringCodec.instance.readString(reader), StringCodec.instance.readString(reader), Int32Codec.INSTANCE.readInt32(reader), StringCodec.instance.readString(reader));
		}

		public void writeSession(Writer writer, TLAuthSession session) {
			// The total bare size goes to ensureCapacity once, before the five field writes.
			ensureCapacity(writer, sessionSize(session));
			Int64Codec.INSTANCE.encode(writer, session.authKeyId);
			StringCodec.instance.writeString(writer, session.appTitle);
			StringCodec.instance.writeString(writer, session.deviceTitle);
			Int32Codec.INSTANCE.encode(writer, session.authTime);
			StringCodec.instance.writeString(writer, session.authLocation);
		}

		/**
		 * Adds the two integer codec sizes and the three StringCodec.stringSize results. Any field
		 * added to writeSession must be added here too, or the capacity request will fall short of
		 * the bytes written.
		 */
		public int sessionSize(TLAuthSession session) {
			return Int64Codec.INSTANCE.size(session.authKeyId)
				+ StringCodec.instance.stringSize(session.appTitle)
				+ StringCodec.instance.stringSize(session.deviceTitle)
				+ Int32Codec.INSTANCE.size(session.authTime)
				+ StringCodec.instance.stringSize(session.authLocation);
		}
	}
}
