package com.drarevel.android.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Names a local database and makes and drops its tables.
 */
public interface DatabaseTableProvider {
    void createTable(SQLiteDatabase db);

    void deleteTable(SQLiteDatabase db);

    String getDatabaseName();

    int getDatabaseVersion();
}
