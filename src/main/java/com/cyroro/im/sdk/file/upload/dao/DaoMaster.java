/*
 * Sets up the upload-state database for greenDAO. It creates or drops the file and part tables and
 * ties both DAO classes to one schema version. An OpenHelper subclass opens the SQLite file, and
 * its onCreate builds the tables. A DaoMaster then wraps the open database and registers both
 * DAOs, and each newSession call hands their configs to a fresh DaoSession. Callers open the
 * database first, then build the master, then take sessions from it.
 */
package com.cyroro.im.sdk.file.upload.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; a stored database whose version differs from this one triggers
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        FileInfoDAO.createTable(db, ifNotExists);
        PartInfoDAO.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        FileInfoDAO.dropTable(db, ifExists);
        PartInfoDAO.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it supplies no onUpgrade, so each subclass picks the upgrade policy.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False because onCreate runs only when the database is first created, so the tables
            // cannot exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored file and part row is lost here; IF EXISTS keeps the drop from failing
            // when a table is absent.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FileInfoDAO.class);
        registerDaoClass(PartInfoDAO.class);
    }
    
    public DaoSession newSession() {
        // Session scope means each session keeps its own cache of loaded entities.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
