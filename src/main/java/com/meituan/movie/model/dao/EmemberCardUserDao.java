/*
 * Maps EmemberCardUser to the emember_card_user table for greenDAO's AbstractDao. Static methods
 * create and drop the table, bindValues writes an entity into a statement, and the two readEntity
 * methods turn a cursor row back into an entity. The table has no key column, so the key type is
 * Void and each key method returns null. The column order is display, description, link, and the
 * Properties ordinals, bind positions and cursor offsets all follow it, so a new column needs the
 * same index in every place.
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

public class EmemberCardUserDao extends AbstractDao<EmemberCardUser, Void> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final String TABLENAME = "emember_card_user";

  /**
   * Properties of entity model.
   */
  public static class Properties {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ordinals 0 to 2 give each column's position and match the offsets that readEntity adds to
     * its cursor offset.
     */
    public final static Property Display = new Property(0, boolean.class, "display", false, "DISPLAY");
    public final static Property UserCardDesc = new Property(1, String.class, "userCardDesc", false, "USER_CARD_DESC");
    public final static Property UserCardLink = new Property(2, String.class, "userCardLink", false, "USER_CARD_LINK");
  }



  public EmemberCardUserDao(DaoConfig config) {
    // Java requires super to run first, so a supporting patch is dispatched only after the base
    // DAO is already set up.
    super(config);
    if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "412012b9ede34b2fe48bc7056d473cc7", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "412012b9ede34b2fe48bc7056d473cc7");
    }
  }
  
  public EmemberCardUserDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
    if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "24f6f623105b248148bf0b00fa81a1cd", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "24f6f623105b248148bf0b00fa81a1cd");
    }
  }

  /** Creates the underlying database table. */
  public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
    if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e39a06b12e2145a89fb0ab8c3d83ee60", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e39a06b12e2145a89fb0ab8c3d83ee60");
    } else {
      // When ifNotExists is true the statement begins CREATE TABLE IF NOT EXISTS
      // 'emember_card_user', so calling it on an existing table does nothing instead of raising an
      // SQL error.
      String constraint = ifNotExists? "IF NOT EXISTS ": "";
      db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
              "'DISPLAY' INTEGER NOT NULL ," + // 0: display
              "'USER_CARD_DESC' TEXT NOT NULL ," + // 1: userCardDesc
              "'USER_CARD_LINK' TEXT NOT NULL );"); // 2: userCardLink
    }
  }

  /** Drops the underlying database table. */
  public static void dropTable(SQLiteDatabase db, boolean ifExists) {
    if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "23b074cf6a82e8e4a6ecbdb92088d270", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "23b074cf6a82e8e4a6ecbdb92088d270");
    } else {
      // When ifExists is false this yields DROP TABLE 'emember_card_user', which fails if the
      // table is missing.
      String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
      db.execSQL(sql);
    }
  }

  @Override
  public void bindValues(SQLiteStatement stmt, EmemberCardUser entity) {
    if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "ea333dac2cb54a72afac4172f6949022", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "ea333dac2cb54a72afac4172f6949022");
      return;
    }
    // Clearing first means no value from an earlier binding on this statement carries over.
    stmt.clearBindings();
    // SQLite bind positions start at 1, one above the column ordinal, and display is stored as 1
    // for true and 0 for false.
    stmt.bindLong(1, entity.getDisplay() ? 1L: 0L);
    stmt.bindString(2, entity.getUserCardDesc());
    stmt.bindString(3, entity.getUserCardLink());
  }

  @Override
  public Void readKey(Cursor cursor, int offset) {
    // There is no key column, so there is no key to read.
    return null;
  }    

  /** @inheritdoc */
  @Override
  public EmemberCardUser readEntity(Cursor cursor, int offset) {
    if (PatchProxy.isSupport(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "726096ba8fdf093b24093b8ef779c1e7", 4611686018427387904L)) {
      return (EmemberCardUser)PatchProxy.accessDispatch(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "726096ba8fdf093b24093b8ef779c1e7");
    } else {
      // Any non-zero INTEGER reads as true, not only 1. The offset lets the row start at a column
      // other than 0 when the cursor holds more columns.
      return new EmemberCardUser( //
          cursor.getShort(offset + 0) != 0, // display
          cursor.getString(offset + 1), // userCardDesc
          cursor.getString(offset + 2) // userCardLink
      );
    }
  }
     
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, EmemberCardUser entity, int offset) {
    if (PatchProxy.isSupport(new Object[]{cursor, entity, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "7b2526a17e267926accb0e27b3f50d70", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{cursor, entity, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "7b2526a17e267926accb0e27b3f50d70");
    } else {
      // Overwrites the fields of an existing entity in place, using the same column order as the
      // constructor path above.
      entity.setDisplay(cursor.getShort(offset + 0) != 0);
      entity.setUserCardDesc(cursor.getString(offset + 1));
      entity.setUserCardLink(cursor.getString(offset + 2));
    }
   }
    
  /** @inheritdoc */
  @Override
  public Void updateKeyAfterInsert(EmemberCardUser entity, long rowId) {
    // The row id that SQLite assigns is dropped because the entity has no field to keep a key.
    return null;
  }
      
  /** @inheritdoc */
  @Override
  public Void getKey(EmemberCardUser entity) {
    return null;
  }

  /** @inheritdoc */
  @Override    
  public boolean isEntityUpdateable() {
    return true;
  }
  
}
