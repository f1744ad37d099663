package com.drarevel.android.dao;

import java.util.HashMap;
import java.util.Map;

import android.database.sqlite.SQLiteDatabase;

/**
 * One manager per database file. Each open must be matched by one closeDatabase; the connection
 * closes when the last user closes it.
 */
public final class DaoManager {
    private static final Map<String, DaoManager> MANAGERS = new HashMap<>();

    private final DaoOpenHelper helper;
    private int openCount;
    private SQLiteDatabase database;

    private DaoManager(DaoOpenHelper helper) {
        this.helper = helper;
    }

    public static synchronized DaoManager getInstance(DaoOpenHelper helper) {
        DaoManager manager = MANAGERS.get(helper.getDatabaseName());
        if (manager == null) {
            manager = new DaoManager(helper);
            MANAGERS.put(helper.getDatabaseName(), manager);
        }
        return manager;
    }

    public synchronized SQLiteDatabase openWritableDatabase() {
        openCount++;
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized SQLiteDatabase openReadableDatabase() {
        // One connection serves reads and writes, so a reader never sees a closed handle while a
        // writer holds it.
        return openWritableDatabase();
    }

    public synchronized void closeDatabase() {
        if (openCount > 0) {
            openCount--;
        }
        if (openCount == 0 && database != null) {
            database.close();
            database = null;
        }
    }
}
