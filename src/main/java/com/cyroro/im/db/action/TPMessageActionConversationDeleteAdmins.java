/*
 * Represents a conversation action that removes members and carries a version. It uses the same
 * record layout as the add-admins action and differs only in its header. The layout is header,
 * revision, 4-byte member count, each member encoded by TPConversationMember, then a 4-byte
 * version. Decoding reads members one at a time through TPConversationMemberCodec. Encoding sizes
 * the buffer from the members' own sizes first, so size() and encodeObject must agree.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.conversation.TPConversationMember;
import com.cyroro.im.db.conversation.TPConversationMemberCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionConversationDeleteAdmins;
import com.cyroro.im.model.conversation.ConversationMember;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPMessageActionConversationDeleteAdmins extends TPMessageAction implements MessageActionConversationDeleteAdmins {

    public static final String TAG = TPMessageActionConversationDeleteAdmins.class.getSimpleName();

    public static final short HEADER = (short) 0x9EF7;

    public static final short REVISION = 1;

    /**
     * Header, revision and count take 8 bytes, and version takes 4. With three members of 6 bytes
     * each, the total is 12 + 18 = 30.
     */
    private static int size(final int membersDataLen) {
        // [< HEADER (2)> + < REVISION (2)> + < COUNT (4)> + < VERSION (4)>]
        return 8 + 4 + membersDataLen;
    }

    /**
     * Stored by reference. Members must be TPConversationMember instances for size and encoding to
     * work.
     */
    private List<ConversationMember> members;

    private Integer version;

    public TPMessageActionConversationDeleteAdmins(List<ConversationMember> members, Integer version) {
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
    public TPMessageActionConversationDeleteAdmins(final ByteBuffer buffer) {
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
            // Each decode call moves the buffer past one member, so the loop leaves the position
            // at the version field.
            for (int i = 0; i < count; i++) {
                members.add(TPConversationMemberCodec.instance.decode(buffer));
            }

            // < VERSION (4)>
            version = buffer.getInt();
        } catch (TPDecodingException e) {
            throw e;
        } catch (Throwable t) {
            // Buffer underflow, a negative count and cast errors all reach callers as
            // TPDecodingException.
            throw new TPDecodingException(t);
        }
    }

    @Override
    public int size() {
        // Computed again on each call from the current member list, not cached.
        return TPMessageActionConversationDeleteAdmins.size(calcMembersDataLen());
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
                // Each member is encoded into its own array and then copied in, in list order.
                buffer.put(((TPConversationMember) member).encodeObject());
            }

            //< VERSION (4)>
            buffer.putInt(version);

            // Catches a member whose encoding is shorter than its reported size. Without this
            // check, trailing zeros would be returned.
            if (buffer.position() != size) {
                throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, size, buffer.position()));
            }

            return buffer.array();
        } catch (TPEncodingException e) {
            // Errors from this class pass through unchanged. Other failures are wrapped below.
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
        if (!(o instanceof TPMessageActionConversationDeleteAdmins)) return false;

        TPMessageActionConversationDeleteAdmins that = (TPMessageActionConversationDeleteAdmins) o;

        // Equal only when both member lists match element by element in order and the versions
        // match.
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
        return "TPMessageActionConversationDeleteAdmins{"
                + "members=" + members
                + ", version=" + version
                + '}';
    }

    /**
     * Gives 0 for an empty list, so an action with no members encodes to 12 bytes.
     */
    private int calcMembersDataLen() {
        int res = 0;
        for (ConversationMember member : members) {
            res += ((TPConversationMember) member).size();
        }
        return res;
    }

}
