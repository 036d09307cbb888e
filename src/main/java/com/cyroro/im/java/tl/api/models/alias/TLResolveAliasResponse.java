/*
 * Holds the result of resolving an alias: the peer it points to plus lists of users, chats and
 * channels. The bare form is the peer in boxed form, so its own id travels with it, followed by
 * three vectors: users, then chats, then channels. writeResponse, readResponse and responseSize
 * all walk the fields in that order. BoxedCodec puts this class's id in front of the bare form.
 */
package com.cyroro.im.java.tl.api.models.alias;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLResolveAliasResponse extends TLTypeCommon implements TLModel {

	@Override
	public final int bareSize() {
		return -1249756124;
	}

	/**
	 * Written through TLPeer.BoxedCodec, so the peer keeps its own id on the wire; readResponse
	 * casts the decoded value back to TLPeer.
	 */
	private TLPeer resolvedPeer;
	/**
	 * The constructor stores the list references it gets, and the getters return those same
	 * references.
	 */
	private List<TLUser> users;
	private List<TLChat> chats;
	private List<TLChannel> channels;

	public TLResolveAliasResponse() {
	}

	public TLResolveAliasResponse(TLPeer resolvedPeer, List<TLUser> users, List<TLChat> chats, List<TLChannel> channels) {
		this.resolvedPeer = resolvedPeer;
		this.users = users;
		this.chats = chats;
		this.channels = channels;
	}

	public final List<TLUser> getUsers() {
		return users;
	}

	public final List<TLChat> getChats() {
		return chats;
	}

	public final List<TLChannel> getChannels() {
		return channels;
	}

	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException {
		if (boxed) {
			BoxedCodec.INSTANCE.encode(writer, this);
		} else {
			BareCodec.INSTANCE.writeResponse(writer, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.responseSize(this);
	}

	@Override
	public String toString() {
		// Calls resolvedPeer.toString() directly, so resolvedPeer must be non-null to print; the
		// lists go through Formatters.formatVector.
		return "TLResolveAliasResponse{" + hashCode() + "}[#b5823c24](resolvedPeer: " + resolvedPeer.toString() + ", users: " + Formatters.formatVector(users) + ", chats: " + Formatters.formatVector(chats) + ", channels: " + Formatters.formatVector(channels) + ")";
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLResolveAliasResponse> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();
		public BoxedCodec() {
			super(-1249756124, BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		@Override
		public int size(Object value) {
			return responseSize((TLResolveAliasResponse) value);
		}

		@Override
		public void encode(Writer writer, Object value) throws EncodingException {
			writeResponse(writer, (TLResolveAliasResponse) value);
		}

		@Override
		public Object decode(Reader reader) {
			return readResponse(reader);
		}

		public TLResolveAliasResponse readResponse(Reader reader) {
			// Arguments are evaluated left to right, so the peer is read first, then the user,
			// chat and channel vectors, matching writeResponse.
			return new TLResolveAliasResponse((TLPeer) TLPeer.BoxedCodec.instance.readType(reader), GenericCodec.userVector.decode(reader), GenericCodec.chatVector.decode(reader), GenericCodec.channelVector.decode(reader));
		}

		public void writeResponse(Writer writer, TLResolveAliasResponse response) throws EncodingException {
			ensureCapacity(writer, responseSize(response));
			TLPeer.BoxedCodec.instance.encode(writer, response.resolvedPeer);
			GenericCodec.userVector.encode(writer, response.users);
			GenericCodec.chatVector.encode(writer, response.chats);
			GenericCodec.channelVector.encode(writer, response.channels);
		}

		/**
		 * Boxed peer size plus the three vector sizes. It is kept field for field with
		 * writeResponse so the capacity request matches what gets written.
		 */
		public int responseSize(TLResolveAliasResponse response) {
			return TLPeer.BoxedCodec.instance.size(response.resolvedPeer)
				+ GenericCodec.userVector.size(response.users)
				+ GenericCodec.chatVector.size(response.chats)
				+ GenericCodec.channelVector.size(response.channels);
		}
	}
}
