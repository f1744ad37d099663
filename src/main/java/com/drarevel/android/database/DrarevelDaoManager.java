/*
 * Opens one app-wide SQLite database with two tables: a wish flag for each movie and user pair,
 * and a wish count for each movie. Callers share a single helper through getInstance. The tables
 * are created by onCreate the first time the database is opened.
 */
package com.drarevel.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：iswish 存各用户对影片的想看状态（movieId + userId 唯一），wishcount 存影片想看人数
 */
public final class DrarevelDaoManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "drarevel_local.db";
    private static final int DB_VERSION = 1;

    private static volatile DrarevelDaoManager instance;

    private DrarevelDaoManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DrarevelDaoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DrarevelDaoManager.class) {
                if (instance == null) {
                    // The application context is stored instead of the caller's context, so the
                    // shared helper does not hold on to an activity. The second null check runs
                    // under the class lock, so only the first caller constructs the instance.
                    instance = new DrarevelDaoManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key makes a second row for the same movieId and userId a
        // constraint conflict. isWish defaults to 0 when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS iswish (movieId INTEGER NOT NULL, userId INTEGER NOT NULL, "
                + "isWish INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (movieId, userId))");
        // Each movie has at most one count row, keyed by movieId, and wishCount starts at 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS wishcount (movieId INTEGER PRIMARY KEY, wishCount INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * With DB_VERSION at 1 this never runs yet. If the version is raised, the empty body leaves
     * any existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
