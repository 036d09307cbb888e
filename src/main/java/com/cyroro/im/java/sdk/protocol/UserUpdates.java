/*
 * Batches of user-level updates that also carry users, external users, chats and channels, each
 * indexed by id. fromDifference wraps a whole sync difference in one sorted batch. fromUpdates
 * splits a pushed message into runs of consecutive seq values and attaches all related entities to
 * the first run only. When batches are merged, the entity maps are combined. Users and external
 * users are ordered by last seq, while chats and channels are ordered by comparing their version
 * numbers.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChannelEmpty;
import com.cyroro.im.java.tl.api.models.TLChannelImpl;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLChatEmpty;
import com.cyroro.im.java.tl.api.models.TLChatImpl;
import com.cyroro.im.java.tl.api.models.TLExternalUser;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.updates.TLUserDifference;
import com.cyroro.im.java.tl.api.models.updates.TLUserDifferenceImpl;
import com.cyroro.im.java.tl.api.models.updates.TLUserDifferenceSlice;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdates;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdatesImpl;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdatesShort;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UserUpdates extends Updates<TLUserUpdate> {
    private Map<Integer, TLUser> users = Collections.emptyMap();
    private Map<String, TLExternalUser> externalUsers = Collections.emptyMap();
    private Map<Integer, TLChat> chats = Collections.emptyMap();
    private Map<Integer, TLChannel> channels = Collections.emptyMap();

    /**
     * Each entity list is turned into a map keyed by that entity's id. External users use a String
     * key, the others an int.
     */
    protected UserUpdates(List<TLUserUpdate> updates,
                          List<TLUser> users,
                          List<TLExternalUser> externalUsers,
                          List<TLChat> chats,
                          List<TLChannel> channels) {
        super(updates);
        this.users = indexUsers(users);
        this.externalUsers = indexExternalUsers(externalUsers);
        this.chats = indexChats(chats);
        this.channels = indexChannels(channels);
    }

    /**
     * Reads the first update, so the batch must not be empty.
     */
    public int getOrganizationId() {
        return getUpdates().get(0).getOrganizationId();
    }

    public Collection<TLUser> getUsers() {
        return users.values();
    }

    public Collection<TLExternalUser> getExternalUsers() {
        return externalUsers.values();
    }

    public Collection<TLChat> getChats() {
        return chats.values();
    }

    public Collection<TLChannel> getChannels() {
        return channels.values();
    }

    /**
     * Runs from merge after rUpdates' tail has already been appended. By this point getLastId
     * reflects the combined batch. The branch decides which side is passed as the map named newer.
     */
    @Override
    protected void mergeOther(Updates<TLUserUpdate> rUpdates) {
        if (!(rUpdates instanceof UserUpdates)) {
            throw new IllegalArgumentException("expected rUpdates of type UserUpdates");
        }

        final UserUpdates rConvSeqUpdates = (UserUpdates) rUpdates;

        if (rConvSeqUpdates.getLastId() <= getLastId()) {
            users = mergeUsers(rConvSeqUpdates.users, this.users);
            externalUsers = mergeExternalUsers(rConvSeqUpdates.externalUsers, this.externalUsers);
        } else {
            users = mergeUsers(this.users, rConvSeqUpdates.users);
            externalUsers = mergeExternalUsers(this.externalUsers, rConvSeqUpdates.externalUsers);
        }
        // Chats and channels always pass this batch's map as newer. Which entry survives is then
        // decided by the version comparators below.
        chats = mergeChats(this.chats, rConvSeqUpdates.chats);
        channels = mergeChannels(this.channels, rConvSeqUpdates.channels);
    }

    private static Map<Integer, TLUser> mergeUsers(Map<Integer, TLUser> newer, Map<Integer, TLUser> older) {
        return MergeUtils.mergeMaps(newer, older);
    }

    private static Map<String, TLExternalUser> mergeExternalUsers(
            Map<String, TLExternalUser> newer,
            Map<String, TLExternalUser> older) {
        return MergeUtils.mergeMaps(newer, older);
    }

    private static Map<Integer, TLChat> mergeChats(Map<Integer, TLChat> newer, Map<Integer, TLChat> older) {
        return MergeUtils.mergeMapsBy(newer, older, (x, y) -> compareChats(x, y));
    }

    /**
     * Returns 1 when the newer chat is empty, or when both are TLChatImpl and the newer version is
     * lower. Otherwise it returns -1. Examples: versions 3 vs 5 give 1, while 5 vs 3 or equal
     * versions give -1.
     */
    private static int compareChats(TLChat newer, TLChat older) {
        if (newer instanceof TLChatEmpty) {
            return 1;
        }

        return ((newer instanceof TLChatImpl && older instanceof TLChatImpl)
                && ((TLChatImpl) newer).getVersion() < ((TLChatImpl) older).getVersion())
                ? 1
                : -1;
    }

    private static Map<Integer, TLChannel> mergeChannels(Map<Integer, TLChannel> newer,
                                                         Map<Integer, TLChannel> older) {
        return MergeUtils.mergeMapsBy(newer, older, (x, y) -> compareChannels(x, y));
    }

    /**
     * Same rule as compareChats, applied to channels through TLChannelEmpty and TLChannelImpl
     * versions.
     */
    private static int compareChannels(TLChannel newer, TLChannel older) {
        if (newer instanceof TLChannelEmpty) {
            return 1;
        }

        return ((newer instanceof TLChannelImpl && older instanceof TLChannelImpl)
                && ((TLChannelImpl) newer).getVersion() < ((TLChannelImpl) older).getVersion())
                ? 1
                : -1;
    }

    private static Map<Integer, TLUser> indexUsers(Collection<TLUser> users) {
        return MergeUtils.indexByKey(users, (user) -> user.getId());
    }

    private static Map<String, TLExternalUser> indexExternalUsers(Collection<TLExternalUser> users) {
        return MergeUtils.indexByKey(users, (user) -> user.getId());
    }

    private static Map<Integer, TLChat> indexChats(Collection<TLChat> chats) {
        return MergeUtils.indexByKey(chats, (chat) -> chat.getId());
    }

    private static Map<Integer, TLChannel> indexChannels(Collection<TLChannel> channels) {
        return MergeUtils.indexByKey(channels, (channel) -> channel.getId());
    }

    /**
     * A short message carries a single update and no entities. The full form carries its users,
     * external users, chats and channels, which go to the first batch. Any other subtype throws.
     */
    public static List<UserUpdates> fromUpdates(TLUserUpdates updates) {
        if (updates instanceof TLUserUpdatesShort) {
            final TLUserUpdatesShort u = (TLUserUpdatesShort) updates;
            return fromUpdateList(Collections.singletonList(u.getUpdate()));
        } else if (updates instanceof TLUserUpdatesImpl) {
            final TLUserUpdatesImpl u = (TLUserUpdatesImpl) updates;
            return createBatches(u.getUpdates(), u.getUsers(), u.getExtUsers(), u.getChats(), u.getChannels());
        } else {
            throw new IllegalArgumentException(
                    "Updates should be of types TLUpdatesUserShort ot TLUpdatesUser");
        }
    }

    /**
     * Both difference forms become one batch sorted by seq and are not split, so gaps inside a
     * difference stay in one batch. Other subtypes, including an empty difference, throw.
     */
    public static UserUpdates fromDifference(TLUserDifference difference) {
        final UserUpdates updates;
        if (difference instanceof TLUserDifferenceSlice) {
            final TLUserDifferenceSlice diff = (TLUserDifferenceSlice) difference;
            updates = new UserUpdates(
                    sortById(diff.getUpdates()),
                    diff.getUsers(),
                    diff.getExtUsers(),
                    diff.getChats(),
                    diff.getChannels());
        } else if (difference instanceof TLUserDifferenceImpl) {
            final TLUserDifferenceImpl diff = (TLUserDifferenceImpl) difference;
            updates = new UserUpdates(
                    sortById(diff.getUpdates()),
                    diff.getUsers(),
                    diff.getExtUsers(),
                    diff.getChats(),
                    diff.getChannels());
        } else {
            throw new IllegalArgumentException(
                    "Unexpected difference type: " + difference.getClass().getName());
        }

        return updates;
    }

    /**
     * split returns at least one batch even for no updates, so the entities always land on the
     * head batch. The later batches keep the empty maps set by createFromList. Example: seqs 5,6,9
     * give [5,6] with the entities and [9] without them.
     */
    private static List<UserUpdates> createBatches(
            List<TLUserUpdate> updates,
            List<TLUser> users,
            List<TLExternalUser> externalUsers,
            List<TLChat> chats,
            List<TLChannel> channels
    ) {
        List<UserUpdates> updatesList = UserUpdates.split(sortById(updates), UserUpdates::createFromList);
        if (!updatesList.isEmpty()) {
            final UserUpdates head = updatesList.get(0);
            head.users = indexUsers(users);
            head.externalUsers = indexExternalUsers(externalUsers);
            head.chats = indexChats(chats);
            head.channels = indexChannels(channels);
        }

        return updatesList;
    }

    /**
     * Factory passed to split; every batch starts without entities.
     */
    private static UserUpdates createFromList(List<TLUserUpdate> updates) {
        return new UserUpdates(updates,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList());
    }

    private static List<UserUpdates> fromUpdateList(List<TLUserUpdate> updates) {
        return createBatches(updates,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList());
    }
}
