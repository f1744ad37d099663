/*
 * Maps ConfigValue objects to and from the CONFIG_VALUE SQLite table through the greenDAO
 * AbstractDao contract. createTable and dropTable manage the schema, and bindValues writes an
 * entity into a prepared statement. The two readEntity methods either build a new entity from a
 * cursor row or refill an existing one. All four must agree on one column order, from WALLET_NAME
 * at 0 to DEVKEYHASH at 6, which the Properties ordinals also record. The table has no primary
 * key, so the key type is Void and each key method shown returns null. Most methods first offer
 * the call to PatchProxy and run their own body only when no replacement is reported.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONFIG_VALUE".
 */
public class ConfigValueDao extends AbstractDao<ConfigValue, Void> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "CONFIG_VALUE";
    /**
     * Properties of entity ConfigValue.<br/>
     */
    public static class Properties {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Ordinals follow table order: each one equals the cursor offset used in readEntity and is
         * one less than the bind index used in bindValues.
         */
        public final static Property WalletName = new Property(0, String.class, "walletName", false, "WALLET_NAME");
        public final static Property WalletBalanceName = new Property(1, String.class, "walletBalanceName", false, "WALLET_BALANCE_NAME");
        public final static Property DramaPortalUrl = new Property(2, String.class, "dramaPortalUrl", false, "DRAMA_PORTAL_URL");
        public final static Property DerivativePortalUrl = new Property(3, String.class, "derivativePortalUrl", false, "DERIVATIVE_PORTAL_URL");
        public final static Property DiscoveryRedDotShow = new Property(4, int.class, "discoveryRedDotShow", false, "DISCOVERY_RED_DOT_SHOW");
        /**
         * Stored in an INTEGER column, since SQLite has no boolean type.
         */
        public final static Property UseH5forCartoon = new Property(5, boolean.class, "useH5forCartoon", false, "USE_H5FOR_CARTOON");
        public final static Property Devkeyhash = new Property(6, String.class, "devkeyhash", false, "DEVKEYHASH");
    }


    public ConfigValueDao(DaoConfig config) {
        super(config);
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "2335e1d6160c15cdb94d2b85a37ace4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "2335e1d6160c15cdb94d2b85a37ace4a");
        }
    }

    public ConfigValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "fce827405eaf64879a429d39a03861ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "fce827405eaf64879a429d39a03861ed");
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Static methods pass null as the target and true as the static flag to PatchProxy,
        // whereas instance methods pass this and false.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "eb6065256b85789f2fb5e675ffa35004", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "eb6065256b85789f2fb5e675ffa35004");
            return;
        }
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS 'CONFIG_VALUE',
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CONFIG_VALUE' (" + //
                "'WALLET_NAME' TEXT NOT NULL ," + // 0: walletName
                "'WALLET_BALANCE_NAME' TEXT NOT NULL ," + // 1: walletBalanceName
                "'DRAMA_PORTAL_URL' TEXT NOT NULL ," + // 2: dramaPortalUrl
                "'DERIVATIVE_PORTAL_URL' TEXT NOT NULL ," + // 3: derivativePortalUrl
                "'DISCOVERY_RED_DOT_SHOW' INTEGER NOT NULL ," + // 4: discoveryRedDotShow
                "'USE_H5FOR_CARTOON' INTEGER NOT NULL ," + // 5: useH5forCartoon
                "'DEVKEYHASH' TEXT NOT NULL );"); // 6: devkeyhash
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "201d5f55b85efefa4e4372c8fbe6a8e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "201d5f55b85efefa4e4372c8fbe6a8e5");
            return;
        }
        // With ifExists true, this yields DROP TABLE IF EXISTS 'CONFIG_VALUE'; with false, SQLite
        // raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONFIG_VALUE'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, ConfigValue entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "d084f5c12a8d91f03baa690273f11bc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "d084f5c12a8d91f03baa690273f11bc1");
            return;
        }
        // Clears any values left over from a previous entity in case the same compiled statement
        // is reused.
        stmt.clearBindings();
        // Bind indexes are 1-based, so table column 0 gets index 1. Every column is NOT NULL and
        // bindString rejects a null string, so each string field must be non-null before an
        // insert.
        stmt.bindString(1, entity.getWalletName());
        stmt.bindString(2, entity.getWalletBalanceName());
        stmt.bindString(3, entity.getDramaPortalUrl());
        stmt.bindString(4, entity.getDerivativePortalUrl());
        stmt.bindLong(5, entity.getDiscoveryRedDotShow());
        // true is written as 1 and false as 0; the read path treats any nonzero value as true.
        stmt.bindLong(6, entity.getUseH5forCartoon() ? 1L : 0L);
        stmt.bindString(7, entity.getDevkeyhash());
    }

    /**
     * Always returns null, because the table declares no primary key column.
     */
    @Override
    public Void getKey(ConfigValue entity) {
        return null;
    }

    /**
     * Always true; the three-argument readEntity below supports refilling an existing instance in
     * place.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so nothing is taken from the cursor.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public ConfigValue readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "89107e671c45675cbd04a92e81e91fb0", 4611686018427387904L)) {
            return (ConfigValue) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "89107e671c45675cbd04a92e81e91fb0");
        }
        // offset is the index of this entity's first column in the row. With offset 0, walletName
        // comes from column 0 and devkeyhash from column 6; with offset 3, they come from columns
        // 3 and 9.
        return new ConfigValue( //
                cursor.getString(offset + 0), // walletName
                cursor.getString(offset + 1), // walletBalanceName
                cursor.getString(offset + 2), // dramaPortalUrl
                cursor.getString(offset + 3), // derivativePortalUrl
                cursor.getInt(offset + 4), // discoveryRedDotShow
                cursor.getShort(offset + 5) != 0, // useH5forCartoon
                cursor.getString(offset + 6) // devkeyhash
        );
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ConfigValue entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "da257d74b6220fca837a59a92ffc3b45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "da257d74b6220fca837a59a92ffc3b45");
            return;
        }
        // Uses the same column layout as the constructor path above, but writes into the given
        // entity through its setters instead of allocating a new one.
        entity.setWalletName(cursor.getString(offset + 0));
        entity.setWalletBalanceName(cursor.getString(offset + 1));
        entity.setDramaPortalUrl(cursor.getString(offset + 2));
        entity.setDerivativePortalUrl(cursor.getString(offset + 3));
        entity.setDiscoveryRedDotShow(cursor.getInt(offset + 4));
        // Read as a short and compared with 0, so a stored 2 would also give true.
        entity.setUseH5forCartoon(cursor.getShort(offset + 5) != 0);
        entity.setDevkeyhash(cursor.getString(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void updateKeyAfterInsert(ConfigValue entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
}
