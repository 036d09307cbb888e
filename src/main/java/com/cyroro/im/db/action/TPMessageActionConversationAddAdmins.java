/*
 * Represents a conversation action that lists members and carries a version, stored as a
 * variable-length binary record. The record holds header, revision, a 4-byte member count, each
 * member's own encoding, and a trailing 4-byte version. size() sums the members' encoded sizes so
 * that encodeObject can allocate the exact buffer. Decoding reads the count and then delegates
 * each member to TPConversationMemberCodec. Every member must be a TPConversationMember, because
 * size and encoding cast to it.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.conversation.TPConversationMember;
import com.cyroro.im.db.conversation.TPConversationMemberCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionConversationAddAdmins;
import com.cyroro.im.model.conversation.ConversationMember;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPMessageActionConversationAddAdmins extends TPMessageAction implements MessageActionConversationAddAdmins {

    public static final String TAG = TPMessageActionConversationAddAdmins.class.getSimpleName();

    public static final short HEADER = (short) 0x23AE;

    public static final short REVISION = 1;

    /**
     * The fixed part is 12 bytes: 8 for header, revision and count, plus 4 for version. For
     * example, two members of 10 bytes each give 12 + 20 = 32.
     */
    private static int size(final int membersDataLen) {
        // [< HEADER (2)> + < REVISION (2)> + < COUNT (4)> + < VERSION (4)>]
        return 8 + 4 + membersDataLen;
    }

    /**
     * The list is kept as given, not copied, and its order is the order in which members are
     * encoded.
     */
    private List<ConversationMember> members;

    private Integer version;

    public TPMessageActionConversationAddAdmins(List<ConversationMember> members, Integer version) {
        if (members == null) {
            throw new IllegalArgumentException("members must not be null");
        }
        if (version == null) {
            throw new IllegalArgumentException("version must not be null");
        }
        this.members = members;
        this.version = version;
    }

    @SneakyThrows
    public TPMessageActionConversationAddAdmins(final ByteBuffer buffer) {
        try {
            // < HEADER (2)>
            short header = buffer.getShort();
            if (header != HEADER) {
                throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
            }

            // < REVISION (2)>
            short revision = buffer.getShort();
            if (revision != REVISION) {
                throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION, revision));
            }

            // < COUNT (4)>
            int count = buffer.getInt();

            // [< MEMBERS (?)>]
            members = new ArrayList<>(count);
            // The count comes straight from the buffer. A negative count already fails in the
            // ArrayList constructor, and that failure is wrapped as a decoding error.
            for (int i = 0; i < count; i++) {
                members.add(TPConversationMemberCodec.instance.decode(buffer));
            }

            // < VERSION (4)>
            version = buffer.getInt();
        } catch (TPDecodingException e) {
            throw e;
        } catch (Throwable t) {
            throw new TPDecodingException(t);
        }
    }

    @Override
    public int size() {
        // Walks the whole member list on every call. A member that is not a TPConversationMember
        // throws ClassCastException here.
        return TPMessageActionConversationAddAdmins.size(calcMembersDataLen());
    }

    @SneakyThrows
    @Override
    public byte[] encodeObject() {
        try {
            int size = size();

            ByteBuffer buffer = ByteBuffer.allocate(size);

            //< HEADER (2)>
            buffer.putShort(HEADER);

            //< REVISION (2)>
            buffer.putShort(REVISION);

            //< COUNT (4)>
            buffer.putInt(members.size());

            //[< MEMBERS (?)>]
            for (ConversationMember member : members) {
                // If a member writes more bytes than its size() reported, put overflows and the
                // error is wrapped as TPEncodingException.
                buffer.put(((TPConversationMember) member).encodeObject());
            }

            //< VERSION (4)>
            buffer.putInt(version);

            // Fails when the members together wrote fewer bytes than their size() values added up
            // to.
            if (buffer.position() != size) {
                throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, size, buffer.position()));
            }

            return buffer.array();
        } catch (TPEncodingException e) {
            throw e;
        } catch (Throwable t) {
            throw new TPEncodingException(t);
        }
    }

    @Override
    public List<ConversationMember> getMembers() {
        return members;
    }

    public Integer getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TPMessageActionConversationAddAdmins)) return false;

        TPMessageActionConversationAddAdmins that = (TPMessageActionConversationAddAdmins) o;

        // List equality depends on order, so the same members in a different order are not equal.
        return !(members != null ? !members.equals(that.members) : that.members != null)
                && !(version != null ? !version.equals(that.version) : that.version != null);

    }

    @Override
    public int hashCode() {
        int result = members != null ? members.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TPMessageActionConversationAddAdmins{"
                + "members=" + members
                + ", version=" + version
                + '}';
    }

    /**
     * Adds up each member's reported size. The result is 0 for an empty list.
     */
    private int calcMembersDataLen() {
        int res = 0;
        for (ConversationMember member : members) {
            res += ((TPConversationMember) member).size();
        }
        return res;
    }

}
