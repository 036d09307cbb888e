/*
 * Wraps a list of TLAuthSession entries. The bare form is only that list, encoded with
 * GenericCodec.authSessionVector, which handles each element. The boxed form, built by BoxedCodec,
 * puts this class's id in front. size mirrors write, so a caller can learn the byte count before
 * encoding.
 */
package com.cyroro.im.java.tl.api.models.auth;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLActiveSessions extends TLTypeCommon implements TLModel {

	@Override
	public final int bareSize() {
		return -938431235;
	}

	/**
	 * Stored as given: getSessions returns the very list passed to the constructor, so changes
	 * made to that list show up in later writes.
	 */
	private List<TLAuthSession> sessions;

	public TLActiveSessions() {
	}

	public TLActiveSessions(List<TLAuthSession> sessions) {
		this.sessions = sessions;
	}

	public final List<TLAuthSession> getSessions() {
		return sessions;
	}

	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException {
		if (boxed) {
			BoxedCodec.INSTANCE.encode(writer, this);
		} else {
			BareCodec.INSTANCE.writeSessions(writer, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sessionsSize(this);
	}

	@Override
	public String toString() {
		return "TLActiveSessions{" + hashCode() + "}[#c810acfd](sessions: " + Formatters.formatVector(sessions) + ")";
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLActiveSessions> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();
		public BoxedCodec() {
			super(-938431235, BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		@Override
		public int size(Object value) {
			return sessionsSize((TLActiveSessions) value);
		}

		@Override
		public void encode(Writer writer, Object value) throws EncodingException {
			writeSessions(writer, (TLActiveSessions) value);
		}

		@Override
		public Object decode(Reader reader) {
			return readSessions(reader);
		}

		/**
		 * The whole bare body is one vector, so a single decode call reads all of it and passes it
		 * to the list constructor.
		 */
		public TLActiveSessions readSessions(Reader reader) {
			return new TLActiveSessions(GenericCodec.authSessionVector.decode(reader));
		}

		public void writeSessions(Writer writer, TLActiveSessions sessions) throws EncodingException {
			// Capacity for the whole vector is requested before the vector codec writes any
			// element.
			ensureCapacity(writer, sessionsSize(sessions));
			GenericCodec.authSessionVector.encode(writer, sessions.sessions);
		}

		public int sessionsSize(TLActiveSessions sessions) {
			return GenericCodec.authSessionVector.size(sessions.sessions);
		}
	}
}
