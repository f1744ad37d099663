package com.drarevel.android.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that a table provider names; a new version drops the tables and makes them
 * again.
 */
public class DaoOpenHelper extends SQLiteOpenHelper {
    private final DatabaseTableProvider provider;

    public DaoOpenHelper(Context context, DatabaseTableProvider provider) {
        super(context, provider.getDatabaseName(), null, provider.getDatabaseVersion());
        this.provider = provider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        provider.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        provider.deleteTable(db);
        provider.createTable(db);
    }
}
