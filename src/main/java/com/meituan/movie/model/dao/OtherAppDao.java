/*
 * Maps OtherApp objects to and from the OTHER_APP SQLite table through greenDAO's AbstractDao,
 * using eight text columns and no primary key, which is why the key type is Void. The static
 * createTable and dropTable issue the table's DDL, bindValues copies an entity's eight getters
 * into a prepared statement, and the two readEntity methods build a new entity from a cursor row
 * or refill an existing one. Column order is shared by the Properties ordinals, the CREATE
 * statement, the bind indices and the cursor offsets, so adding or moving a column means changing
 * all four together. The constructors, the table helpers, bindValues and both readEntity methods
 * first ask PatchProxy whether the call should be dispatched elsewhere.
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
 * DAO for table "OTHER_APP".
*/
public class OtherAppDao extends AbstractDao<OtherApp, Void> {
    /**
     * Shared by every PatchProxy check in this class, which passes it together with the call's
     * arguments to decide whether to dispatch the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The create and drop statements write the name 'OTHER_APP' as a literal rather than reading
     * this constant, so a rename must change both.
     */
    public static final String TABLENAME = "OTHER_APP";

    /**
     * Properties of entity OtherApp.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Ordinals run from 0 to 7 and equal the cursor column offsets that readEntity uses, while
         * the bind indices in bindValues are one higher. No property passes true as its fourth
         * argument, so none is a primary key.
         */
        public final static Property Iconurl = new Property(0, String.class, "iconurl", false, "ICONURL");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Introduction = new Property(3, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Detail = new Property(4, String.class, "detail", false, "DETAIL");
        public final static Property Appurl = new Property(5, String.class, "appurl", false, "APPURL");
        public final static Property Size = new Property(6, String.class, "size", false, "SIZE");
        public final static Property Version = new Property(7, String.class, "version", false, "VERSION");
    }


    /**
     * Java requires the superclass to be built from config before anything else runs, so a
     * dispatched call happens in addition to that construction, not in place of it.
     */
    public OtherAppDao(DaoConfig config) {
        super(config);
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "21da641b2fdc3eecac79986eea52a650", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "21da641b2fdc3eecac79986eea52a650");
        }
    }

    /**
     * Works like the single-argument form, but also hands the session to AbstractDao.
     */
    public OtherAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] objArr = {config, daoSession};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3576d0ff72d4541df55d35b45651866f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3576d0ff72d4541df55d35b45651866f");
        }
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is packed into the argument array as byte 1 or 0. Unlike the instance
        // methods, the check passes null as the target and true as its fourth argument.
        Object[] objArr = {db, ifNotExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2d1b06393634826ae52e9fe554743547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2d1b06393634826ae52e9fe554743547");
            return;
        }
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS 'OTHER_APP' (...",
        // so calling it again on an existing table does nothing. With false, SQLite raises an
        // error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT NOT NULL, so SQLite rejects a row with any null field. The table
        // declares no key or unique column, so identical rows can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "'OTHER_APP' (" +
                "'ICONURL' TEXT NOT NULL ," + // 0: iconurl
                "'NAME' TEXT NOT NULL ," + // 1: name
                "'PACKAGE_NAME' TEXT NOT NULL ," + // 2: packageName
                "'INTRODUCTION' TEXT NOT NULL ," + // 3: introduction
                "'DETAIL' TEXT NOT NULL ," + // 4: detail
                "'APPURL' TEXT NOT NULL ," + // 5: appurl
                "'SIZE' TEXT NOT NULL ," + // 6: size
                "'VERSION' TEXT NOT NULL );"); // 7: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] objArr = {db, ifExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9a9ada9302fa231aef7279f392527caa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9a9ada9302fa231aef7279f392527caa");
            return;
        }
        // With ifExists true this produces "DROP TABLE IF EXISTS 'OTHER_APP'". With false, SQLite
        // raises an error when the table is missing.
        StringBuilder append = new StringBuilder().append("DROP TABLE ");
        append.append(ifExists ? "IF EXISTS " : "");
        db.execSQL(append.append("'OTHER_APP'").toString());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, OtherApp entity) {
        Object[] objArr = {stmt, entity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d59ea4896e06b7e220d7b6c5efdbd92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d59ea4896e06b7e220d7b6c5efdbd92");
            return;
        }
        // Clearing first means no value left from an earlier use of this statement can carry into
        // the new bind.
        stmt.clearBindings();
 
        // Bind indices start at 1, one above the ordinals: iconurl (ordinal 0) goes to index 1 and
        // version (ordinal 7) to index 8. Android's bindString throws on a null argument, so every
        // getter must return a non-null string, which also matches the NOT NULL columns.
        stmt.bindString(1, entity.getIconurl());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getPackageName());
        stmt.bindString(4, entity.getIntroduction());
        stmt.bindString(5, entity.getDetail());
        stmt.bindString(6, entity.getAppurl());
        stmt.bindString(7, entity.getSize());
        stmt.bindString(8, entity.getVersion());
    }

    @Override
    @SuppressWarnings("unchecked")
    public Void readKey(Cursor cursor, int offset) {
        // Returns null without reading the cursor, because the table has no key column to read.
        return null;
    }

    /** @inheritdoc */
    @Override
    public OtherApp readEntity(Cursor cursor, int offset) {
        Object[] objArr = {cursor, offset};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a51995bfc2d1d4cfd36bef86c93027a8", 4611686018427387904L)) {
            return (OtherApp) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a51995bfc2d1d4cfd36bef86c93027a8");
        }
        // Each column is read at offset plus ordinal: with offset 0, iconurl comes from column 0
        // and version from column 7, and with offset 8 version comes from column 15. The argument
        // order must match OtherApp's eight-argument constructor.
        return new OtherApp(
            cursor.getString(offset + 0), // iconurl
            cursor.getString(offset + 1), // name
            cursor.getString(offset + 2), // packageName
            cursor.getString(offset + 3), // introduction
            cursor.getString(offset + 4), // detail
            cursor.getString(offset + 5), // appurl
            cursor.getString(offset + 6), // size
            cursor.getString(offset + 7) // version
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OtherApp entity, int offset) {
        Object[] objArr = {cursor, entity, offset};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "84c066b4bd6064405c9e16521e049373", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "84c066b4bd6064405c9e16521e049373");
            return;
        }
        // Overwrites all eight fields of the given entity in place, using the same
        // offset-plus-ordinal mapping as the constructor path above.
        entity.setIconurl(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setPackageName(cursor.getString(offset + 2));
        entity.setIntroduction(cursor.getString(offset + 3));
        entity.setDetail(cursor.getString(offset + 4));
        entity.setAppurl(cursor.getString(offset + 5));
        entity.setSize(cursor.getString(offset + 6));
        entity.setVersion(cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(OtherApp entity, long rowId) {
        // Entity has no primary key
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(OtherApp entity) {
        // Entity has no primary key
        return null;
    }
    
    /**
     * Reports entities of this type as updateable to AbstractDao, even though getKey returns null
     * for every entity.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    

}
