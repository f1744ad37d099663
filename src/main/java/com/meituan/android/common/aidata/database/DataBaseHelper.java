package com.meituan.android.common.aidata.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A database of the data engine and its tables: the subclass registers its tables in initTables, which
 * runs when the helper is made; onCreate creates every table that has a create statement.
 */
public abstract class DataBaseHelper extends SQLiteOpenHelper {
    private final Map<Class<?>, BaseTable<?>> tables = new LinkedHashMap<>();

    public DataBaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        initTables(this);
    }

    public abstract void initTables(DataBaseHelper dataBaseHelper);

    public <T extends BaseTable<?>> void addTable(Class<T> cls, T table) {
        tables.put(cls, table);
    }

    @SuppressWarnings("unchecked")
    public <T> T getTable(Class<T> cls) {
        return (T) tables.get(cls);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        for (BaseTable<?> table : tables.values()) {
            String sql = table.getCreateSql();
            if (!TextUtils.isEmpty(sql)) {
                database.execSQL(sql);
            }
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onUpgradeImpl(database, oldVersion, newVersion);
    }

    /** What an upgrade does besides what the subclass adds: nothing. */
    public void onUpgradeImpl(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
