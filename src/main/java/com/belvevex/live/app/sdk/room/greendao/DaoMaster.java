/*
 * Registers the DAO classes of the five tables at schema version 2 and creates sessions from their
 * configs. createAllTables runs each table's createTable, and OpenHelper calls it when a new
 * database is created. newSession() without an argument uses a session identity scope.
 */
package com.belvevex.live.app.sdk.room.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the live module's chat database (schema version 2), as greenDAO's generator writes
 * it: knows the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Runs each table's createTable in turn; ifNotExists is passed through to each of them.
        LiveUserInfoDao.createTable(db, ifNotExists);
        MSGDao.createTable(db, ifNotExists);
        NowChatListDao.createTable(db, ifNotExists);
        RelationShipDao.createTable(db, ifNotExists);
        SecretaryChatInfoDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Passes the schema version to the base class together with the database.
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call adds the DAO's config to daoConfigMap, where DaoSession looks
        // it up by DAO class.
        registerDaoClass(LiveUserInfoDao.class);
        registerDaoClass(MSGDao.class);
        registerDaoClass(NowChatListDao.class);
        registerDaoClass(RelationShipDao.class);
        registerDaoClass(SecretaryChatInfoDao.class);
    }

    public DaoSession newSession() {
        // With the session scope, the entities this session loads are cached for the session's
        // lifetime.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}; upgrades are
     * left to the subclass.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false, so each table gets a plain CREATE TABLE; this only runs when the
            // database is new.
            createAllTables(db, false);
        }
    }
}
