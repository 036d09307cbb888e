/*
 * Mirrors TLChannel objects from the API layer into per-organization TPChannel rows. saveChannel
 * and saveChannels look each channel up by organization id and rid, copy the TL fields onto the
 * stored row or a new TPChannel through copyChannel, then update or insert it. An empty TLChannel
 * is stored as a placeholder with a localized title from the Context resources and the restricted
 * flag set. Prepared queries are built once, and each call runs a current-thread copy with its
 * parameters filled in.
 */
package com.cyroro.im.sdk.dao;

import android.content.Context;
import android.util.Log;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPChannel;
import com.cyroro.im.db.TPChannelDao;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChannelEmpty;
import com.cyroro.im.java.tl.api.models.TLChannelImpl;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLPhotoEmpty;
import com.cyroro.im.java.tl.api.models.TLPhotoImpl;
import com.cyroro.im.java.tl.api.models.TLRole;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.dao.util.RoleUtil;
import com.cyroro.im.sdk.service.ProfileUtil;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class ChannelsDAOImpl implements ChannelsDAO {

    private final Context context;
    private final DaoSession daoSession;
    private final Query<TPChannel> channelQuery;
    private final DeleteQuery<TPChannel> deleteChannelQuery;
    private final Query<TPChannel> searchQuery;
    private final Query<TPChannel> searchByRoleQuery;

    ChannelsDAOImpl(Context context, DaoSession daoSession) {
        this.context = context;
        this.daoSession = daoSession;
        TPChannelDao channelDao = daoSession.getTPChannelDao();
        // In channelQuery and deleteChannelQuery the null placeholders become parameter 0, the
        // organization id, and parameter 1, the rid, set on each call.
        channelQuery = channelDao.queryBuilder()
                .where(TPChannelDao.Properties.OrganizationId.eq((Object) null),
                   TPChannelDao.Properties.Rid.eq((Object) null))
                .build();
        deleteChannelQuery = channelDao.queryBuilder()
                .where(TPChannelDao.Properties.OrganizationId.eq((Object) null),
                        TPChannelDao.Properties.Rid.eq((Object) null))
                .buildDelete();
        searchQuery = channelDao.queryBuilder()
                .where(TPChannelDao.Properties.OrganizationId.eq((Object) null),
                        TPChannelDao.Properties.Title.like(""))
                .build();
        // The role codes 3 and 1 are fixed in the query rather than bound, so callers set only the
        // organization id and the title pattern.
        searchByRoleQuery = channelDao.queryBuilder()
                .where(TPChannelDao.Properties.OrganizationId.eq((Object) null),
                   TPChannelDao.Properties.Title.like(""),
                   TPChannelDao.Properties.Role.in(new Object[]{3, 1}))
                .build();
    }

    /**
     * unique() returns the single row with this organization id and rid, or null if none.
     */
    @Override
    public TPChannel getChannel(int organizationId, Integer rid) {
        Query<TPChannel> query = channelQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, rid);
        return query.unique();
    }

    /**
     * Null or empty text returns an immutable empty list without querying. Otherwise the text is
     * wrapped in % for a LIKE substring match, so "news" becomes "%news%" and matches a title such
     * as "Daily news".
     */
    @Override
    public List<TPChannel> searchChannels(int organizationId, String s) {
        if (s == null || s.isEmpty()) return Collections.emptyList();
        Query<TPChannel> query = searchByRoleQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, "%" + s + "%");
        return query.list();
    }

    /**
     * Null input is ignored. The TL id is the lookup rid; a found row is updated in place after
     * copying, otherwise a new TPChannel is filled and inserted.
     */
    @Override
    public void saveChannel(int organizationId, TLChannel tlChannel) {
        if (tlChannel == null) return;
        TPChannel dbCh = getChannel(organizationId, tlChannel.getId());
        if (dbCh != null) {
            copyChannel(organizationId, dbCh, tlChannel);
            daoSession.getTPChannelDao().update(dbCh);
        } else {
            TPChannel newCh = new TPChannel();
            copyChannel(organizationId, newCh, tlChannel);
            daoSession.getTPChannelDao().insert(newCh);
        }
    }


    /**
     * Lookups still run once per channel, but writes are batched: all existing rows are updated in
     * one transaction, then all new ones inserted in another. Lists are created only when needed.
     */
    @Override
    public void saveChannels(int organizationId, Collection<TLChannel> channels) {
        if (channels == null || channels.isEmpty()) return;
        TPChannelDao channelDao = daoSession.getTPChannelDao();
        List<TPChannel> updates = null;
        List<TPChannel> newChannels = null;

        for (TLChannel tlChannel : channels) {
            TPChannel dbCh = getChannel(organizationId, tlChannel.getId());
            if (dbCh != null) {
                copyChannel(organizationId, dbCh, tlChannel);
                if (updates == null) updates = new ArrayList<>();
                updates.add(dbCh);
            } else {
                TPChannel newCh = new TPChannel();
                copyChannel(organizationId, newCh, tlChannel);
                if (newChannels == null) newChannels = new ArrayList<>();
                newChannels.add(newCh);
            }
        }

        if (updates != null && !updates.isEmpty()) {
            channelDao.updateInTx(updates);
        }

        if (newChannels != null && !newChannels.isEmpty()) {
            channelDao.insertInTx(newChannels);
        }
    }

    /**
     * Rid and organization id are set for every kind of TLChannel. A type other than TLChannelImpl
     * or TLChannelEmpty only logs an error and leaves the other fields as they were, defaults on a
     * new TPChannel and old values on a stored one, and the caller still writes it.
     */
    private void copyChannel(int organizationId, TPChannel dbChannel, TLChannel tlChannel) {
        dbChannel.setRid(tlChannel.getId());
        dbChannel.setOrganizationId(organizationId);
        if (tlChannel instanceof TLChannelImpl) {
            TLChannelImpl channelImpl = (TLChannelImpl) tlChannel;
            copyChannelFields(dbChannel, channelImpl);
        } else if (tlChannel instanceof TLChannelEmpty) {
            if (LogConstants.WARN) {
                Log.w(TAG, "Empty TLChannel: " + tlChannel);
            }
            TLChannelEmpty tlChannelEmpty = (TLChannelEmpty) tlChannel;
            copyEmptyChannelFields(dbChannel, tlChannelEmpty);
        } else {
            if (LogConstants.ERROR) {
                Log.e(TAG, "Unexpected TLChannel impl: " + tlChannel);
            }
        }
    }

    /**
     * A TLPhotoImpl sets both URIs from ProfileUtil.getPhotoUrls, index 0 small and 1 big; a
     * TLPhotoEmpty clears them; a null or other photo keeps the current URIs. The name is always
     * cleared, and the role is stored as the code RoleUtil gives for the TL role.
     */
    private void copyChannelFields(TPChannel channel, TLChannelImpl channelImpl) {
        channel.setTitle(channelImpl.getTitle());
        TLPhoto tlPhoto = channelImpl.getPhoto();
        if (tlPhoto instanceof TLPhotoImpl) {
            String[] photoUrls = ProfileUtil.getPhotoUrls(tlPhoto);
            channel.setSmallPhotoUri(photoUrls[0]);
            channel.setBigPhotoUri(photoUrls[1]);
        } else if (tlPhoto instanceof TLPhotoEmpty) {
            channel.setSmallPhotoUri(null);
            channel.setBigPhotoUri(null);
        }
        channel.setParticipantsCount(channelImpl.getParticipantsCount() != null ? channelImpl.getParticipantsCount() : null);//TODO: null->0 ???
        TLRole tlRole = channelImpl.getRole();
        channel.setRole(RoleUtil.getRoleCode(tlRole));
        channel.setVersion(channelImpl.getVersion() != null ? channelImpl.getVersion() : null); //TODO: null -> 0 ???
        channel.setName(null);
        channel.setSignatures(channelImpl.getSignatures());
        channel.setVerified(channelImpl.getVerified());
        channel.setAccessHash(channelImpl.getAccessHash());
        channel.setPinnedMsgRid(channelImpl.getPinnedMsgId());
        channel.setAlias(channelImpl.getAlias());
        channel.setRestricted(channelImpl.getRestricted());
    }

    /**
     * Fills fixed values: the title from the deleted_channel string resource, zero participants
     * and role, version -1, no access hash or pinned message, an empty alias and restricted set.
     * Photo URIs are not touched.
     */
    private void copyEmptyChannelFields(TPChannel channel, TLChannelEmpty tlChannelEmpty) {
        channel.setTitle(context.getResources().getString(R.string.deleted_channel));
        channel.setParticipantsCount(0);
        channel.setRole(0);
        channel.setVersion(-1);
        channel.setName(null);
        channel.setSignatures(false);
        channel.setVerified(false);
        channel.setAccessHash(null);
        channel.setPinnedMsgRid(null);
        channel.setAlias("");
        channel.setRestricted(true);
    }

    /**
     * A null rid or missing channel returns null. Only a non-null role or version is applied, and
     * the row is written only if at least one was given; the channel is returned either way, so
     * rid 9 with both null returns the stored channel without an update.
     */
    @Override
    public TPChannel updateChannelRoleVersion(int organizationId, Integer rid, TLRole tlRole, Integer newVersion) {
        if (rid == null) return null;
        TPChannel channel = getChannel(organizationId, rid);
        if (channel != null) {
            if (tlRole != null) {
                channel.setRole(RoleUtil.getRoleCode(tlRole));
            }
            if (newVersion != null) {
                channel.setVersion(newVersion);
            }
            if (tlRole != null || newVersion != null) {
                daoSession.getTPChannelDao().update(channel);
            }
        }
        return channel;
    }

    /**
     * Does nothing when rid or version is null or the channel does not exist.
     */
    @Override
    public void updateChannelVersion(int organizationId, Integer rid, Integer version) {
        if (rid == null || version == null) return;
        TPChannel channel = getChannel(organizationId, rid);
        if (channel != null) {
            channel.setVersion(version);
            daoSession.getTPChannelDao().update(channel);
        }
    }

    /**
     * Same photo rules as copyChannelFields; the channel is written even when the photo is null or
     * of another type and the URIs did not change.
     */
    @Override
    public void updatePhoto(TPChannel dbChannel, TLPhoto tlPhoto) {
        if (dbChannel == null) {
            if (LogConstants.WARN) {
                Log.w(TAG, "TPChannel is null");
            }
            return;
        }
        if (tlPhoto instanceof TLPhotoImpl) {
            String[] photoUrls = ProfileUtil.getPhotoUrls(tlPhoto);
            dbChannel.setSmallPhotoUri(photoUrls[0]);
            dbChannel.setBigPhotoUri(photoUrls[1]);
        } else if (tlPhoto instanceof TLPhotoEmpty) {
            dbChannel.setSmallPhotoUri(null);
            dbChannel.setBigPhotoUri(null);
        }
        updateChannel(dbChannel);
    }

    /**
     * A null channel is logged and skipped; otherwise the count is set and the row written.
     */
    @Override
    public void setParticipantsCount(TPChannel dbChannel, int participantsCount) {
        if (dbChannel == null) {
            if (LogConstants.WARN) {
                Log.w(TAG, "TPChannel is null");
            }
            return;
        }
        dbChannel.setParticipantsCount(participantsCount);
        updateChannel(dbChannel);
    }

    @Override
    public void updateChannel(TPChannel dbChannel) {
        daoSession.getTPChannelDao().update(dbChannel);
    }

    /**
     * Parameter 0 is the organization id and 1 the rid; entities already loaded stay attached to
     * the session.
     */
    @Override
    public void deleteChannel(int organizationId, Integer rid) {
        DeleteQuery<TPChannel> query = deleteChannelQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, rid);
        query.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Builds a fresh delete query on each call and removes every channel row of the organization.
     */
    @Override
    public void deleteChannels(int organizationId) {
        daoSession.getTPChannelDao().queryBuilder()
                .where(TPChannelDao.Properties.OrganizationId.eq(organizationId))
                .buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }
}
