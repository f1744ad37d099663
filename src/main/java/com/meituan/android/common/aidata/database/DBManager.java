package com.meituan.android.common.aidata.database;

/**
 * Finds the data engine's tables in its databases (the sensor database).
 */
public class DBManager {
    private static final DBManager INSTANCE = new DBManager();

    public static DBManager getInstance() {
        return INSTANCE;
    }

    /** The table of the given class, null when no database holds it or the database can't be opened. */
    public <T> BaseTable<T> getTable(Class<? extends BaseTable<T>> cls) {
        try {
            return DBSensorDataHelper.getInstance().getTable(cls);
        } catch (Exception e) {
            return null;
        }
    }
}
