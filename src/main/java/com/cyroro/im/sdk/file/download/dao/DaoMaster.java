/*
 * Sets up and versions the download database for greenDAO: the master registers the two table DAOs
 * and creates sessions over one SQLiteDatabase, while its helpers create both tables on first open
 * or, in the dev helper, drop and recreate them on upgrade. Callers open a database through a
 * helper, wrap it in a DaoMaster, then get the DAOs from a session.
 */
package com.cyroro.im.sdk.file.download.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    @Override
    public AbstractDaoSession newSession() {
        // The no-argument form uses IdentityScopeType.Session.
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType identityScopeType) {
        return createSession(identityScopeType);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Schema version 2 is given here to SQLiteOpenHelper and in the DaoMaster constructor
            // to AbstractDaoMaster, so both must change together or the helper and the master
            // report different versions.
            super(context, name, factory, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            Log.i("greenDAO", "Creating tables for schema version 2");
            // IF NOT EXISTS is not needed because SQLiteOpenHelper calls onCreate only on a
            // database that has no schema yet.
            DaoMaster.createAllTables(sqLiteDatabase, false);
        }
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        FileInfoDAO.createTable(db, ifNotExists);
        PartInfoDAO.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        FileInfoDAO.dropTable(db, ifExists);
        PartInfoDAO.dropTable(db, ifExists);
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored file and part row is lost on upgrade. IF EXISTS keeps the drop from
            // failing when a table is missing.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, 2);
        // Registering fills daoConfigMap, which DaoSession reads by DAO class. A DAO left out here
        // makes the session constructor fail.
        registerDaoClass(FileInfoDAO.class);
        registerDaoClass(PartInfoDAO.class);
    }

    public DaoSession createSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession createSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
