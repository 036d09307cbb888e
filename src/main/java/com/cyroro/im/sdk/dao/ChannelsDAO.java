package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.TPChannel;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLRole;

import java.util.Collection;
import java.util.List;

/**
 * Stores channels per organization, converting TLChannel server models into TPChannel rows.
 */
public interface ChannelsDAO {

    String TAG = ChannelsDAO.class.getSimpleName();

    TPChannel getChannel(int organizationId, Integer rid);

    /**
     * Searches for channels by their title, limited to channels with role 3 or 1
     * @param text substring of channel's title to search by
     * @return list of found channels
     */
    List<TPChannel> searchChannels(int organizationId, String text);

    void saveChannel(int organizationId, TLChannel channel);

    void saveChannels(int organizationId, Collection<TLChannel> channels);

    /**
     * A null rid returns null. A null role or version leaves that field unchanged.
     */
    TPChannel updateChannelRoleVersion(int organizationId, Integer rid, TLRole tlRole, Integer newVersion);

    void updateChannelVersion(int organizationId, Integer rid, Integer version);

    void updatePhoto(TPChannel dbChannel, TLPhoto tlPhoto);

    void setParticipantsCount(TPChannel dbChannel, int participantsCount);

    void updateChannel(TPChannel dbChannel);

    void deleteChannel(int organizationId, Integer rid);

    /**
     * Removes every channel row of the given organization.
     */
    void deleteChannels(int organizationId);


}
