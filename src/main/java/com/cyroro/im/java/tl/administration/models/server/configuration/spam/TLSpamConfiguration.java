/*
 * Spam configuration holding the list of SMS spam rules. Its bare form is just that list, encoded,
 * decoded and sized through GenericCodec.smsSpamRuleVectorCodec, which in turn handles each
 * TLSmsSpamRule. The boxed form pairs the bare codec with id 0xdd9b8938, and write and size choose
 * between the two forms by the boxed flag.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration.spam;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLSpamConfiguration extends TLTypeCommon implements TLModel {

    /**
     * Kept as given to the constructor, not copied, so later changes to the caller's list show up
     * in what is written.
     */
    private List<TLSmsSpamRule> rules;

    @Override
    public final int bareSize() {
        return 0xdd9b8938;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeSpamConfiguration(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfSpamConfiguration(this);
    }

    public TLSpamConfiguration() {
    }

    public TLSpamConfiguration(
            List<TLSmsSpamRule> rules
    ) {
        this.rules = rules;

    }

    @Override
    public String toString() {
        // Lists the rules under the label smsRules, which differs from the field name, and leaves
        // their formatting to Formatters.formatVector.
        return
                "TLSpamConfiguration{" + hashCode() + "}" +
                        "[#dd9b8938]" +
                        "(smsRules: " + Formatters.formatVector(rules) +
                        ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSpamConfiguration> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xdd9b8938, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeOfSpamConfiguration((TLSpamConfiguration) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            writeSpamConfiguration(writer, (TLSpamConfiguration) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readSpamConfiguration(reader);
        }

        /**
         * Reads nothing but the rule vector. The vector codec decodes each rule, which in turn
         * decodes its boxed rate type and two int32 values.
         */
        public TLSpamConfiguration readSpamConfiguration(Reader reader) {
            return new TLSpamConfiguration(
                    GenericCodec.smsSpamRuleVectorCodec.decode(reader)
            );

        }

        public void writeSpamConfiguration(Writer writer, TLSpamConfiguration object) throws EncodingException {
            // The whole vector's size is computed before any rule is written, so ensureCapacity
            // sees the full body at once.
            int bodySize = sizeOfSpamConfiguration(object);
            ensureCapacity(writer, bodySize);
            GenericCodec.smsSpamRuleVectorCodec.encode(writer, object.rules);

        }

        public int sizeOfSpamConfiguration(TLSpamConfiguration object) {
            return 0 +
                    GenericCodec.smsSpamRuleVectorCodec.size(object.rules);
        }
    }
}
