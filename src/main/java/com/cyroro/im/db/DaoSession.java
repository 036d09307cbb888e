/*
 * Builds the set of greenDAO DAOs for one session from the database and the config map that a
 * DaoMaster filled. The constructor makes three passes over the 22 DAOs. First it sets up each
 * config with the requested identity scope, then it constructs each DAO from its config and this
 * session, and finally it registers each DAO under its entity class. The config fields are kept so
 * that clear() can reach every DAO's identity scope later. The getters hand out the DAOs built in
 * the constructor, and none of them is replaced afterwards, so every DAO lives as long as its
 * session.
 */
package com.cyroro.im.db;

import android.database.sqlite.SQLiteDatabase;

import com.cyroro.im.db.settings.TPPeerNotifySettings;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding all DAOs of the schema.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each holding the identity scope set in the constructor. They are kept as
     * fields because clear() empties those scopes through them.
     */
    private final DaoConfig tPStateDaoConfig;
    private final DaoConfig tPUserDaoConfig;
    private final DaoConfig tPExternalUserDaoConfig;
    private final DaoConfig tPUserInfoDaoConfig;
    private final DaoConfig tPContactDaoConfig;
    private final DaoConfig tPChatDaoConfig;
    private final DaoConfig tPChatMemberDaoConfig;
    private final DaoConfig tPChannelDaoConfig;
    private final DaoConfig tPBroadcastDaoConfig;
    private final DaoConfig tPBroadcastMemberDaoConfig;
    private final DaoConfig tPConversationDaoConfig;
    private final DaoConfig tPPeerNotifySettingsDaoConfig;
    private final DaoConfig tPMessageDaoConfig;
    private final DaoConfig tPMediaPhotoSizeDaoConfig;
    private final DaoConfig tPOrganizationDaoConfig;
    private final DaoConfig tPMembershipDaoConfig;
    private final DaoConfig tPUserLinkDaoConfig;
    private final DaoConfig tPAccountDaoConfig;
    private final DaoConfig tPReportSpamDeclinedDaoConfig;
    private final DaoConfig tPRecentConversationSearchDaoConfig;
    private final DaoConfig tPTurnInfoDaoConfig;
    private final DaoConfig tPPhotoBrowserMetaDaoConfig;

    /**
     * Each DAO is built once in the constructor and returned by its getter, so every caller of one
     * session shares the same DAO and its identity scope.
     */
    private final TPStateDao tPStateDao;
    private final TPUserDao tPUserDao;
    private final TPExternalUserDao tPExternalUserDao;
    private final TPUserInfoDao tPUserInfoDao;
    private final TPContactDao tPContactDao;
    private final TPChatDao tPChatDao;
    private final TPChatMemberDao tPChatMemberDao;
    private final TPChannelDao tPChannelDao;
    private final TPBroadcastDao tPBroadcastDao;
    private final TPBroadcastMemberDao tPBroadcastMemberDao;
    private final TPConversationDao tPConversationDao;
    private final TPPeerNotifySettingsDao tPPeerNotifySettingsDao;
    private final TPMessageDao tPMessageDao;
    private final TPMediaPhotoSizeDao tPMediaPhotoSizeDao;
    private final TPOrganizationDao tPOrganizationDao;
    private final TPMembershipDao tPMembershipDao;
    private final TPUserLinkDao tPUserLinkDao;
    private final TPAccountDao tPAccountDao;
    private final TPReportSpamDeclinedDao tPReportSpamDeclinedDao;
    private final TPRecentConversationSearchDao tPRecentConversationSearchDao;
    private final TPTurnInfoDao tPTurnInfoDao;
    private final TPPhotoBrowserMetaDao tPPhotoBrowserMetaDao;

    /**
     * The map must hold an entry for each of the 22 DAO classes, as DaoMaster's constructor
     * registers them. A missing key makes get() return null and the clone() call throw. The type
     * decides caching: IdentityScopeType.Session keeps loaded entities by key, while None keeps
     * none.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database for its generic entity methods, which dispatch to
        // the DAOs registered further down.
        super(db);

        // The field holds what clone() returns for the map entry, and type is then applied to that
        // object. This is done once for each of the 22 DAOs.
        tPStateDaoConfig = daoConfigMap.get(TPStateDao.class).clone();
        // Applied to the config field itself, so the scope governs the DAO that receives this
        // config below. For example, with Session, loading the same TPState key twice gives back
        // the same object.
        tPStateDaoConfig.initIdentityScope(type);

        tPUserDaoConfig = daoConfigMap.get(TPUserDao.class).clone();
        tPUserDaoConfig.initIdentityScope(type);

        tPExternalUserDaoConfig = daoConfigMap.get(TPExternalUserDao.class).clone();
        tPExternalUserDaoConfig.initIdentityScope(type);

        tPUserInfoDaoConfig = daoConfigMap.get(TPUserInfoDao.class).clone();
        tPUserInfoDaoConfig.initIdentityScope(type);

        tPContactDaoConfig = daoConfigMap.get(TPContactDao.class).clone();
        tPContactDaoConfig.initIdentityScope(type);

        tPChatDaoConfig = daoConfigMap.get(TPChatDao.class).clone();
        tPChatDaoConfig.initIdentityScope(type);

        tPChatMemberDaoConfig = daoConfigMap.get(TPChatMemberDao.class).clone();
        tPChatMemberDaoConfig.initIdentityScope(type);

        tPChannelDaoConfig = daoConfigMap.get(TPChannelDao.class).clone();
        tPChannelDaoConfig.initIdentityScope(type);

        tPBroadcastDaoConfig = daoConfigMap.get(TPBroadcastDao.class).clone();
        tPBroadcastDaoConfig.initIdentityScope(type);

        tPBroadcastMemberDaoConfig = daoConfigMap.get(TPBroadcastMemberDao.class).clone();
        tPBroadcastMemberDaoConfig.initIdentityScope(type);

        tPConversationDaoConfig = daoConfigMap.get(TPConversationDao.class).clone();
        tPConversationDaoConfig.initIdentityScope(type);

        tPPeerNotifySettingsDaoConfig = daoConfigMap.get(TPPeerNotifySettingsDao.class).clone();
        tPPeerNotifySettingsDaoConfig.initIdentityScope(type);

        tPMessageDaoConfig = daoConfigMap.get(TPMessageDao.class).clone();
        tPMessageDaoConfig.initIdentityScope(type);

        tPMediaPhotoSizeDaoConfig = daoConfigMap.get(TPMediaPhotoSizeDao.class).clone();
        tPMediaPhotoSizeDaoConfig.initIdentityScope(type);

        tPOrganizationDaoConfig = daoConfigMap.get(TPOrganizationDao.class).clone();
        tPOrganizationDaoConfig.initIdentityScope(type);

        tPMembershipDaoConfig = daoConfigMap.get(TPMembershipDao.class).clone();
        tPMembershipDaoConfig.initIdentityScope(type);

        tPUserLinkDaoConfig = daoConfigMap.get(TPUserLinkDao.class).clone();
        tPUserLinkDaoConfig.initIdentityScope(type);

        tPAccountDaoConfig = daoConfigMap.get(TPAccountDao.class).clone();
        tPAccountDaoConfig.initIdentityScope(type);

        tPReportSpamDeclinedDaoConfig = daoConfigMap.get(TPReportSpamDeclinedDao.class).clone();
        tPReportSpamDeclinedDaoConfig.initIdentityScope(type);

        tPRecentConversationSearchDaoConfig = daoConfigMap.get(TPRecentConversationSearchDao.class).clone();
        tPRecentConversationSearchDaoConfig.initIdentityScope(type);

        tPTurnInfoDaoConfig = daoConfigMap.get(TPTurnInfoDao.class).clone();
        tPTurnInfoDaoConfig.initIdentityScope(type);

        tPPhotoBrowserMetaDaoConfig = daoConfigMap.get(TPPhotoBrowserMetaDao.class).clone();
        tPPhotoBrowserMetaDaoConfig.initIdentityScope(type);

        // Every config has its scope set before any DAO is built, because each DAO receives its
        // config here. Passing this gives each DAO a reference to the session that owns it.
        tPStateDao = new TPStateDao(tPStateDaoConfig, this);
        tPUserDao = new TPUserDao(tPUserDaoConfig, this);
        tPExternalUserDao = new TPExternalUserDao(tPExternalUserDaoConfig, this);
        tPUserInfoDao = new TPUserInfoDao(tPUserInfoDaoConfig, this);
        tPContactDao = new TPContactDao(tPContactDaoConfig, this);
        tPChatDao = new TPChatDao(tPChatDaoConfig, this);
        tPChatMemberDao = new TPChatMemberDao(tPChatMemberDaoConfig, this);
        tPChannelDao = new TPChannelDao(tPChannelDaoConfig, this);
        tPBroadcastDao = new TPBroadcastDao(tPBroadcastDaoConfig, this);
        tPBroadcastMemberDao = new TPBroadcastMemberDao(tPBroadcastMemberDaoConfig, this);
        tPConversationDao = new TPConversationDao(tPConversationDaoConfig, this);
        tPPeerNotifySettingsDao = new TPPeerNotifySettingsDao(tPPeerNotifySettingsDaoConfig, this);
        tPMessageDao = new TPMessageDao(tPMessageDaoConfig, this);
        tPMediaPhotoSizeDao = new TPMediaPhotoSizeDao(tPMediaPhotoSizeDaoConfig, this);
        tPOrganizationDao = new TPOrganizationDao(tPOrganizationDaoConfig, this);
        tPMembershipDao = new TPMembershipDao(tPMembershipDaoConfig, this);
        tPUserLinkDao = new TPUserLinkDao(tPUserLinkDaoConfig, this);
        tPAccountDao = new TPAccountDao(tPAccountDaoConfig, this);
        tPReportSpamDeclinedDao = new TPReportSpamDeclinedDao(tPReportSpamDeclinedDaoConfig, this);
        tPRecentConversationSearchDao = new TPRecentConversationSearchDao(tPRecentConversationSearchDaoConfig, this);
        tPTurnInfoDao = new TPTurnInfoDao(tPTurnInfoDaoConfig, this);
        tPPhotoBrowserMetaDao = new TPPhotoBrowserMetaDao(tPPhotoBrowserMetaDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic calls such as insert or
        // load choose the DAO from the entity's class. An entity class missing here cannot go
        // through those calls.
        registerDao(TPState.class, tPStateDao);
        registerDao(TPUser.class, tPUserDao);
        registerDao(TPExternalUser.class, tPExternalUserDao);
        registerDao(TPUserInfo.class, tPUserInfoDao);
        registerDao(TPContact.class, tPContactDao);
        registerDao(TPChat.class, tPChatDao);
        registerDao(TPChatMember.class, tPChatMemberDao);
        registerDao(TPChannel.class, tPChannelDao);
        registerDao(TPBroadcast.class, tPBroadcastDao);
        registerDao(TPBroadcastMember.class, tPBroadcastMemberDao);
        registerDao(TPConversation.class, tPConversationDao);
        // TPPeerNotifySettings is the only entity class imported from the settings subpackage, and
        // its DAO is registered like the others.
        registerDao(TPPeerNotifySettings.class, tPPeerNotifySettingsDao);
        registerDao(TPMessage.class, tPMessageDao);
        registerDao(TPMediaPhotoSize.class, tPMediaPhotoSizeDao);
        registerDao(TPOrganization.class, tPOrganizationDao);
        registerDao(TPMembership.class, tPMembershipDao);
        registerDao(TPUserLink.class, tPUserLinkDao);
        registerDao(TPAccount.class, tPAccountDao);
        registerDao(TPReportSpamDeclined.class, tPReportSpamDeclinedDao);
        registerDao(TPRecentConversationSearch.class, tPRecentConversationSearchDao);
        registerDao(TPTurnInfo.class, tPTurnInfoDao);
        registerDao(TPPhotoBrowserMeta.class, tPPhotoBrowserMetaDao);
    }
    
    /**
     * Empties the identity-scope cache of every DAO in this session, so later loads read rows from
     * the database again instead of returning earlier instances. Stored rows are not changed.
     * Objects that callers already hold keep their state but are no longer what a load returns.
     */
    public void clear() {
        // Each call touches only its own DAO's scope, so the order of these lines does not matter.
        tPStateDaoConfig.getIdentityScope().clear();
        tPUserDaoConfig.getIdentityScope().clear();
        tPExternalUserDaoConfig.getIdentityScope().clear();
        tPUserInfoDaoConfig.getIdentityScope().clear();
        tPContactDaoConfig.getIdentityScope().clear();
        tPChatDaoConfig.getIdentityScope().clear();
        tPChatMemberDaoConfig.getIdentityScope().clear();
        tPChannelDaoConfig.getIdentityScope().clear();
        tPBroadcastDaoConfig.getIdentityScope().clear();
        tPBroadcastMemberDaoConfig.getIdentityScope().clear();
        tPConversationDaoConfig.getIdentityScope().clear();
        tPPeerNotifySettingsDaoConfig.getIdentityScope().clear();
        tPMessageDaoConfig.getIdentityScope().clear();
        tPMediaPhotoSizeDaoConfig.getIdentityScope().clear();
        tPOrganizationDaoConfig.getIdentityScope().clear();
        tPMembershipDaoConfig.getIdentityScope().clear();
        tPUserLinkDaoConfig.getIdentityScope().clear();
        tPAccountDaoConfig.getIdentityScope().clear();
        tPReportSpamDeclinedDaoConfig.getIdentityScope().clear();
        tPRecentConversationSearchDaoConfig.getIdentityScope().clear();
        tPTurnInfoDaoConfig.getIdentityScope().clear();
        tPPhotoBrowserMetaDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the DAO built in the constructor, the same instance for the life of the
     * session. Work through it and through the session's generic methods therefore shares one
     * identity scope.
     */
    public TPStateDao getTPStateDao() {
        return tPStateDao;
    }

    public TPUserDao getTPUserDao() {
        return tPUserDao;
    }

    public TPExternalUserDao getTPExternalUserDao() {
        return tPExternalUserDao;
    }

    public TPUserInfoDao getTPUserInfoDao() {
        return tPUserInfoDao;
    }

    public TPContactDao getTPContactDao() {
        return tPContactDao;
    }

    public TPChatDao getTPChatDao() {
        return tPChatDao;
    }

    public TPChatMemberDao getTPChatMemberDao() {
        return tPChatMemberDao;
    }

    public TPChannelDao getTPChannelDao() {
        return tPChannelDao;
    }

    public TPBroadcastDao getTPBroadcastDao() {
        return tPBroadcastDao;
    }

    public TPBroadcastMemberDao getTPBroadcastMemberDao() {
        return tPBroadcastMemberDao;
    }

    public TPConversationDao getTPConversationDao() {
        return tPConversationDao;
    }

    public TPPeerNotifySettingsDao getTPPeerNotifySettingsDao() {
        return tPPeerNotifySettingsDao;
    }

    public TPMessageDao getTPMessageDao() {
        return tPMessageDao;
    }

    public TPMediaPhotoSizeDao getTPMediaPhotoSizeDao() {
        return tPMediaPhotoSizeDao;
    }

    public TPOrganizationDao getTPOrganizationDao() {
        return tPOrganizationDao;
    }

    public TPMembershipDao getTPMembershipDao() {
        return tPMembershipDao;
    }

    public TPUserLinkDao getTPUserLinkDao() {
        return tPUserLinkDao;
    }

    public TPAccountDao getTPAccountDao() {
        return tPAccountDao;
    }

    public TPReportSpamDeclinedDao getTPReportSpamDeclinedDao() {
        return tPReportSpamDeclinedDao;
    }

    public TPRecentConversationSearchDao getTPRecentConversationSearchDao() {
        return tPRecentConversationSearchDao;
    }

    public TPTurnInfoDao getTPTurnInfoDao() {
        return tPTurnInfoDao;
    }

    /**
     * The last of the 22 getters. A DAO added to the schema needs its own field, config,
     * constructor steps, clear() line and getter like this one.
     */
    public TPPhotoBrowserMetaDao getTPPhotoBrowserMetaDao() {
        return tPPhotoBrowserMetaDao;
    }

}
