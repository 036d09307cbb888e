/*
 * Serializes a request that carries two lists, navigation states and interested users, with
 * TPLVoidz as its declared result. write and size pick either the boxed codec, built from the
 * class's integer constant and the shared bare codec, or the bare codec, which casts and forwards
 * to readBody, writeBody and sizeOf. Each list goes through its own GenericCodec vector codec. All
 * three methods take the lists in the same order, states first, so the bytes stay aligned. It
 * implements TLOrganizationRequest rather than TLRequest.
 */
package com.cyroro.im.java.tl.api.requests.account;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.account.TLNavigationState;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLUpdateNavigationState extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {
	private List<TLNavigationState> states;
	private List<TLInputUser> interestedUsers;

	public TLUpdateNavigationState() {
	}

	public TLUpdateNavigationState(List<TLNavigationState> states, List<TLInputUser> interestedUsers) {
		this.states = states;
		this.interestedUsers = interestedUsers;
	}

	@Override
	public final int bareSize() {
		return 1050908251;
	}

	@Override
	public final void write(Writer w, boolean boxed) throws EncodingException {
		if (boxed) {
			TLUpdateNavigationState.BoxedCodec.INSTANCE.encode(w, this);
		} else {
			BareCodec.INSTANCE.encode(w, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? TLUpdateNavigationState.BoxedCodec.INSTANCE.size(this) : TLUpdateNavigationState.BareCodec.INSTANCE.size(this);
	}

  @Override
  public String toString() {
    // Formats both lists with Formatters.formatVector instead of calling toString on them.
    return "TLUpdateNavigationState{" + this.hashCode() + "}[#3ea3965b](" +
      "states: " + Formatters.formatVector(states) +
      ", interestedUsers: " + Formatters.formatVector(interestedUsers) +
      ")";
  }

  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateNavigationState> {
		public static final TLUpdateNavigationState.BoxedCodec INSTANCE = new TLUpdateNavigationState.BoxedCodec();

		public BoxedCodec() {
			super(1050908251, TLUpdateNavigationState.BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final TLUpdateNavigationState.BareCodec INSTANCE = new TLUpdateNavigationState.BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object object) {
			return sizeOf((TLUpdateNavigationState) object);
		}

		@Override
		public void encode(Writer writer, Object object) throws EncodingException {
			writeBody(writer, (TLUpdateNavigationState) object);
		}

		@Override
		public Object decode(Reader reader) {
			return readBody(reader);
		}


    public TLUpdateNavigationState readBody(Reader r) {
	    return new TLUpdateNavigationState(
	    	GenericCodec.navigationStateVector.decode(r),
	    	GenericCodec.inputUserVector.decode(r)
	    );
    }

    public void writeBody(Writer w, TLUpdateNavigationState obj) throws EncodingException {
	    // Reserves the combined size of both encoded vectors before writing either one.
	    ensureCapacity(w, sizeOf(obj));
	    GenericCodec.navigationStateVector.encode(w, obj.states);
	    GenericCodec.inputUserVector.encode(w, obj.interestedUsers);

    }

    public int sizeOf(TLUpdateNavigationState obj) {
	    // Sum of the two vector sizes; for example, if states encode to 12 bytes and
	    // interestedUsers to 8, sizeOf returns 20.
	    return 0
	    + GenericCodec.navigationStateVector.size(obj.states)
	    + GenericCodec.inputUserVector.size(obj.interestedUsers)
	    ;
    }
  }
}
