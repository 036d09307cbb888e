/*
 * Converts stored TPChannel rows into Channel proxies for the model layer. create copies each
 * field, replacing a missing id, rid or version with -1 and a missing participant count with 1,
 * and converts the numeric role through RoleConverter. createList applies create to each row,
 * skipping null rows, and returns an immutable empty list for null or empty input.
 */
package com.cyroro.im.sdk.model.factory;

import android.util.Log;

import com.cyroro.im.db.TPChannel;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.sdk.model.converter.RoleConverter;
import com.cyroro.im.sdk.model.proxy.ChannelProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelFactory {

    private static final String className = ChannelFactory.class.getSimpleName();

    public static Channel create(TPChannel channel) {
        ChannelProxy targetChannel = null;

        // A null row logs a warning when warnings are enabled and returns null, which createList
        // relies on to drop it.
        if (channel == null) {
            if (LogConstants.LOG_WARN) {
                Log.w(className, "TPChannel is null");
            }
        } else {
            targetChannel = new ChannelProxy();

            targetChannel.setId(channel.getId() == null ? -1 : channel.getId());
            targetChannel.setRid(channel.getRid() == null ? -1 : channel.getRid());
            targetChannel.setOrganizationId(channel.getOrganizationId());
            targetChannel.setTitle(channel.getTitle());
            targetChannel.setSmallPhotoUri(channel.getSmallPhotoUri());
            targetChannel.setBigPhotoUri(channel.getBigPhotoUri());
            // A missing participant count defaults to 1 here, whereas ChatFactory uses 0.
            targetChannel.setParticipantsCount(channel.getParticipantsCount() == null ? 1 : channel.getParticipantsCount());
            targetChannel.setRole(RoleConverter.toRole(channel.getRole()));
            targetChannel.setSignatures(channel.getSignatures());
            targetChannel.setVerified(channel.getVerified());
            targetChannel.setPinnedMsgRid(channel.getPinnedMsgRid());
            targetChannel.setAlias(channel.getAlias());
            targetChannel.setRestricted(channel.getRestricted());
            targetChannel.setVersion(channel.getVersion() == null ? -1 : channel.getVersion().intValue());
            // The access hash is set only when present, leaving the proxy's default otherwise.
            if (channel.getAccessHash() != null) {
                targetChannel.setAccessHash(channel.getAccessHash());
            }
        }

        return targetChannel;
    }

    public static List<Channel> createList(List<TPChannel> channelList) {
        List<Channel> result;

        if (channelList == null || channelList.size() == 0) {
            // Collections.emptyList is immutable, so callers cannot add to this result, while the
            // non-empty path returns a mutable ArrayList.
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>(channelList.size());
            for (TPChannel channel : channelList) {
                Channel tChannel = create(channel);
                if (tChannel != null) {
                    result.add(tChannel);
                }
            }
        }

        return result;
    }
}
