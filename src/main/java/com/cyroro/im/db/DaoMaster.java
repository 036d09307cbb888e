/*
 * Declares the database schema at version 31 and the table setup for 22 DAO classes. The static
 * create and drop methods run each DAO's own table statement in one fixed order. The nested
 * helpers connect these methods to Android's SQLiteOpenHelper, so tables are built on first open,
 * and with DevOpenHelper they are wiped and rebuilt when the version rises. The constructor
 * registers every DAO class with the greenDAO base class, whose config map then seeds each
 * DaoSession returned by newSession.
 */
package com.cyroro.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the base master. Raising it makes an existing
     * database run onUpgrade on its next open, which under DevOpenHelper deletes every stored row.
     */
    public static final int SCHEMA_VERSION = 31;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists raises an SQLite error and the
        // tables after it are not created. A new DAO must be added here, in dropAllTables, in the
        // constructor and in DaoSession.
        TPStateDao.createTable(db, ifNotExists);
        TPUserDao.createTable(db, ifNotExists);
        TPExternalUserDao.createTable(db, ifNotExists);
        TPUserInfoDao.createTable(db, ifNotExists);
        TPContactDao.createTable(db, ifNotExists);
        TPChatDao.createTable(db, ifNotExists);
        TPChatMemberDao.createTable(db, ifNotExists);
        TPChannelDao.createTable(db, ifNotExists);
        TPBroadcastDao.createTable(db, ifNotExists);
        TPBroadcastMemberDao.createTable(db, ifNotExists);
        TPConversationDao.createTable(db, ifNotExists);
        TPPeerNotifySettingsDao.createTable(db, ifNotExists);
        TPMessageDao.createTable(db, ifNotExists);
        TPMediaPhotoSizeDao.createTable(db, ifNotExists);
        TPOrganizationDao.createTable(db, ifNotExists);
        TPMembershipDao.createTable(db, ifNotExists);
        TPUserLinkDao.createTable(db, ifNotExists);
        TPAccountDao.createTable(db, ifNotExists);
        TPReportSpamDeclinedDao.createTable(db, ifNotExists);
        TPRecentConversationSearchDao.createTable(db, ifNotExists);
        TPTurnInfoDao.createTable(db, ifNotExists);
        TPPhotoBrowserMetaDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table raises an error and stops the remaining drops, so
        // callers facing an older schema pass true.
        TPStateDao.dropTable(db, ifExists);
        TPUserDao.dropTable(db, ifExists);
        TPExternalUserDao.dropTable(db, ifExists);
        TPUserInfoDao.dropTable(db, ifExists);
        TPContactDao.dropTable(db, ifExists);
        TPChatDao.dropTable(db, ifExists);
        TPChatMemberDao.dropTable(db, ifExists);
        TPChannelDao.dropTable(db, ifExists);
        TPBroadcastDao.dropTable(db, ifExists);
        TPBroadcastMemberDao.dropTable(db, ifExists);
        TPConversationDao.dropTable(db, ifExists);
        TPPeerNotifySettingsDao.dropTable(db, ifExists);
        TPMessageDao.dropTable(db, ifExists);
        TPMediaPhotoSizeDao.dropTable(db, ifExists);
        TPOrganizationDao.dropTable(db, ifExists);
        TPMembershipDao.dropTable(db, ifExists);
        TPUserLinkDao.dropTable(db, ifExists);
        TPAccountDao.dropTable(db, ifExists);
        TPReportSpamDeclinedDao.dropTable(db, ifExists);
        TPRecentConversationSearchDao.dropTable(db, ifExists);
        TPTurnInfoDao.dropTable(db, ifExists);
        TPPhotoBrowserMetaDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because SQLiteOpenHelper's onUpgrade has no body here, so a subclass must
     * decide how a version change is handled.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is enough because onCreate runs on a database that has no tables of this
            // schema, either a new file or one right after dropAllTables.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with ifExists true lets the upgrade skip tables an older version never had.
            // onCreate then builds the version 31 layout, so going from 30 to 31 leaves every
            // table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass call has the greenDAO base build a DaoConfig for that class and store
     * it in daoConfigMap. DaoSession looks configs up by class and calls clone() on the result, so
     * a DAO left out here makes that call throw a NullPointerException.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TPStateDao.class);
        registerDaoClass(TPUserDao.class);
        registerDaoClass(TPExternalUserDao.class);
        registerDaoClass(TPUserInfoDao.class);
        registerDaoClass(TPContactDao.class);
        registerDaoClass(TPChatDao.class);
        registerDaoClass(TPChatMemberDao.class);
        registerDaoClass(TPChannelDao.class);
        registerDaoClass(TPBroadcastDao.class);
        registerDaoClass(TPBroadcastMemberDao.class);
        registerDaoClass(TPConversationDao.class);
        registerDaoClass(TPPeerNotifySettingsDao.class);
        registerDaoClass(TPMessageDao.class);
        registerDaoClass(TPMediaPhotoSizeDao.class);
        registerDaoClass(TPOrganizationDao.class);
        registerDaoClass(TPMembershipDao.class);
        registerDaoClass(TPUserLinkDao.class);
        registerDaoClass(TPAccountDao.class);
        registerDaoClass(TPReportSpamDeclinedDao.class);
        registerDaoClass(TPRecentConversationSearchDao.class);
        registerDaoClass(TPTurnInfoDao.class);
        registerDaoClass(TPPhotoBrowserMetaDao.class);
    }
    
    /**
     * Each call builds a new DaoSession with its own configs, so entities cached under the Session
     * scope are not shared between sessions. The overload below lets the caller pick another scope
     * type.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
