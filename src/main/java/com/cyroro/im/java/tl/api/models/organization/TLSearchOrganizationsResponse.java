/*
 * Carries one page of organization search results: a list of organizations and a flag for whether
 * more results exist. The bare form is the organization vector followed by a boolean, and decode,
 * encode and size handle the fields in that same order. The BoxedCodec pairs the class constant
 * with that bare form. write and size choose a codec from the boxed flag, as the other model types
 * do.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLSearchOrganizationsResponse extends TLTypeCommon implements TLModel {
    private List<TLOrganization> organizations;
    private Boolean moreAvailable;

    /**
     * Leaves both fields null; encoding, sizing or printing such an instance passes those nulls to
     * the codecs or dereferences them.
     */
    public TLSearchOrganizationsResponse() {
    }

    /**
     * Stores the given list reference directly, so later changes to that list show up in this
     * object and in anything encoded from it.
     */
    public TLSearchOrganizationsResponse(List<TLOrganization> organizations, Boolean moreAvailable) {

        this.organizations = organizations;
        this.moreAvailable = moreAvailable;
    }

    @Override
    public final int bareSize() {
        // Returns the constant shared with the BoxedCodec, not a byte count; byte lengths come
        // from size(boolean).
        return 1669212100;
    }

    public final List<TLOrganization> getOrganizations() {
        // Returns the stored list itself, not a copy.
        return organizations;
    }

    public final Boolean getMoreAvailable() {
        return moreAvailable;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.size(this);
    }

    @Override
    public String toString() {
        // moreAvailable is dereferenced here, so it must be non-null. The tag is the bareSize
        // constant as hex: 1669212100 = 0x637e27c4.
        return "TLSearchOrganizationsResponse{" + hashCode() + "}" + "[#637e27c4]" + "(organizations: " + Formatters.formatVector(organizations) + ", moreAvailable: " + moreAvailable.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSearchOrganizationsResponse> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // This constant must stay equal to bareSize.
            super(1669212100, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLSearchOrganizationsResponse> {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public TLSearchOrganizationsResponse decode(Reader reader) {
            // Java evaluates arguments left to right, so the vector is read before the boolean,
            // matching the order encode writes them.
            return new TLSearchOrganizationsResponse(
                    GenericCodec.organizationVector.decode(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader)
            );
        }

        @Override
        public void encode(Writer writer, TLSearchOrganizationsResponse value) throws EncodingException {
            // Reserves space for both fields at once before writing either one.
            ensureCapacity(writer, size(value));
            // The vector must be written first and the boolean second; decode relies on this
            // order.
            GenericCodec.organizationVector.encode(writer, value.organizations);
            BooleanCodec.INSTANCE.encode(writer, value.moreAvailable);
        }

        @Override
        public int size(TLSearchOrganizationsResponse value) {
            // The total is the vector's size plus the boolean's size, computed by the same two
            // codecs encode uses, so the reserved space covers what is written.
            return GenericCodec.organizationVector.size(value.organizations) + BooleanCodec.INSTANCE.size(value.moreAvailable);
        }
    }
}
