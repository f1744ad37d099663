/*
 * Stores FixboardContent objects in the SQLite table fixboard_content through greenDAO, keyed by
 * the string uriKey, with an optional data blob and a last-modified long. createTable and
 * dropTable manage the schema. bindValues and the two readEntity methods convert between an entity
 * and the columns URI_KEY, DATA and LAST_MODIFIED, in that order. Before its body, each method
 * checks PatchProxy.isSupport and, when it is true, lets PatchProxy.accessDispatch handle the call
 * instead.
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

public class FixboardContentDao extends AbstractDao<FixboardContent, String>
{
  /**
   * This name is repeated as a literal inside the CREATE and DROP statements below.
   */
  public static final String TABLENAME = "fixboard_content";
  /**
   * Handed to each PatchProxy.isSupport call in this class; when that check passes, the method
   * body after it does not run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public FixboardContentDao(DaoConfig paramDaoConfig)
  {
    super(paramDaoConfig);
    // The check runs after super, so the DAO base is already built from paramDaoConfig.
    if (PatchProxy.isSupport(new Object[] { paramDaoConfig }, this, changeQuickRedirect, false, "17b83946b44def3d5c5c2f1995e6f2fa", 4611686018427387904L))
      PatchProxy.accessDispatch(new Object[] { paramDaoConfig }, this, changeQuickRedirect, false, "17b83946b44def3d5c5c2f1995e6f2fa");
  }

  public FixboardContentDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
  {
    super(paramDaoConfig, paramDaoSession);
    if (PatchProxy.isSupport(new Object[] { paramDaoConfig, paramDaoSession }, this, changeQuickRedirect, false, "5c4d004da7ec28ece3f329873f56b263", 4611686018427387904L))
      PatchProxy.accessDispatch(new Object[] { paramDaoConfig, paramDaoSession }, this, changeQuickRedirect, false, "5c4d004da7ec28ece3f329873f56b263");
  }

  public static void createTable(SQLiteDatabase paramSQLiteDatabase, boolean paramBoolean)
  {
    // The create flag is passed to the dispatch check boxed as a Byte of 1 or 0.
    if (PatchProxy.isSupport(new Object[] { paramSQLiteDatabase, Byte.valueOf(paramBoolean ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, "a019d01edbe7673c04ebe8c9df4ed6ba", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { paramSQLiteDatabase, Byte.valueOf(paramBoolean ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, "a019d01edbe7673c04ebe8c9df4ed6ba");
      return;
    }
    // With true, CREATE TABLE gains IF NOT EXISTS, so a repeat call on an existing table does
    // nothing.
    String str = paramBoolean ? "IF NOT EXISTS " : "";
    // The column order sets the bind indices 1 to 3 and the cursor offsets 0 to 2 used in this
    // class. Only DATA may be NULL.
    paramSQLiteDatabase.execSQL("CREATE TABLE " + str + "'fixboard_content' (" + "'URI_KEY' TEXT PRIMARY KEY NOT NULL ," + "'DATA' BLOB," + "'LAST_MODIFIED' INTEGER NOT NULL );");
  }

  public static void dropTable(SQLiteDatabase paramSQLiteDatabase, boolean paramBoolean)
  {
    if (PatchProxy.isSupport(new Object[] { paramSQLiteDatabase, Byte.valueOf(paramBoolean ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, "9ab29ddfe4d54bb77cec60cfc751416e", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { paramSQLiteDatabase, Byte.valueOf(paramBoolean ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, "9ab29ddfe4d54bb77cec60cfc751416e");
      return;
    }
    // With true, a missing table is skipped instead of raising an SQL error.
    String str = paramBoolean ? "IF EXISTS " : "";
    paramSQLiteDatabase.execSQL("DROP TABLE " + str + "'fixboard_content'");
  }

  @Override
  public void bindValues(SQLiteStatement paramSQLiteStatement, FixboardContent paramFixboardContent)
  {
    if (PatchProxy.isSupport(new Object[] { paramSQLiteStatement, paramFixboardContent }, this, changeQuickRedirect, false, "1ae66037602a86ca69bc0cefa3df0115", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { paramSQLiteStatement, paramFixboardContent }, this, changeQuickRedirect, false, "1ae66037602a86ca69bc0cefa3df0115");
      return;
    }
    // Without clearing, a null data array would leave index 2 holding whatever an earlier use of
    // the statement bound there; cleared, it is stored as NULL.
    paramSQLiteStatement.clearBindings();
    paramSQLiteStatement.bindString(1, paramFixboardContent.getUriKey());
    byte[] arrayOfByte = paramFixboardContent.getData();
    if (arrayOfByte != null)
      paramSQLiteStatement.bindBlob(2, arrayOfByte);
    paramSQLiteStatement.bindLong(3, paramFixboardContent.getLastModified());
  }

  @Override
  public String readKey(Cursor paramCursor, int paramInt)
  {
    if (PatchProxy.isSupport(new Object[] { paramCursor, new Integer(paramInt) }, this, changeQuickRedirect, false, "5812c05cad2e44c1babc5b9162c8a58f", 4611686018427387904L))
      return (String)PatchProxy.accessDispatch(new Object[] { paramCursor, new Integer(paramInt) }, this, changeQuickRedirect, false, "5812c05cad2e44c1babc5b9162c8a58f");
    // URI_KEY is the first of this entity's columns, found at paramInt.
    return paramCursor.getString(paramInt + 0);
  }

  @Override
  public FixboardContent readEntity(Cursor paramCursor, int paramInt)
  {
    if (PatchProxy.isSupport(new Object[] { paramCursor, new Integer(paramInt) }, this, changeQuickRedirect, false, "d53769d00130c84aa62c48a15ca25bfa", 4611686018427387904L))
      return (FixboardContent)PatchProxy.accessDispatch(new Object[] { paramCursor, new Integer(paramInt) }, this, changeQuickRedirect, false, "d53769d00130c84aa62c48a15ca25bfa");
    // Builds a new entity from offsets paramInt, paramInt+1 and paramInt+2. A NULL DATA column
    // gives a null array instead of failing in getBlob.
    return new FixboardContent(paramCursor.getString(paramInt + 0), paramCursor.isNull(paramInt + 1) ? null : paramCursor.getBlob(paramInt + 1), paramCursor.getLong(paramInt + 2));
  }

  @Override
  public void readEntity(Cursor paramCursor, FixboardContent paramFixboardContent, int paramInt)
  {
    if (PatchProxy.isSupport(new Object[] { paramCursor, paramFixboardContent, new Integer(paramInt) }, this, changeQuickRedirect, false, "e90e92db050b1f6f082c8a05efdb5bc6", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { paramCursor, paramFixboardContent, new Integer(paramInt) }, this, changeQuickRedirect, false, "e90e92db050b1f6f082c8a05efdb5bc6");
      return;
    }
    // Overwrites every field of the given instance, using the same offsets and NULL rule as the
    // readEntity above.
    paramFixboardContent.setUriKey(paramCursor.getString(paramInt + 0));
    byte[] arrayOfByte = paramCursor.isNull(paramInt + 1) ? null : paramCursor.getBlob(paramInt + 1);
    paramFixboardContent.setData(arrayOfByte);
    paramFixboardContent.setLastModified(paramCursor.getLong(paramInt + 2));
  }

  @Override
  public String updateKeyAfterInsert(FixboardContent paramFixboardContent, long paramLong)
  {
    if (PatchProxy.isSupport(new Object[] { paramFixboardContent, new Long(paramLong) }, this, changeQuickRedirect, false, "011c38906da9b028181e25590efbfa68", 4611686018427387904L))
      return (String)PatchProxy.accessDispatch(new Object[] { paramFixboardContent, new Long(paramLong) }, this, changeQuickRedirect, false, "011c38906da9b028181e25590efbfa68");
    // The primary key is the uriKey string, so the row id from the insert is ignored and the
    // entity's key is returned unchanged.
    return paramFixboardContent.getUriKey();
  }

  @Override
  public String getKey(FixboardContent paramFixboardContent)
  {
    if (PatchProxy.isSupport(new Object[] { paramFixboardContent }, this, changeQuickRedirect, false, "fb114e7d33297c82fb615f979762d450", 4611686018427387904L))
      return (String)PatchProxy.accessDispatch(new Object[] { paramFixboardContent }, this, changeQuickRedirect, false, "fb114e7d33297c82fb615f979762d450");
    // A null entity yields a null key.
    if (paramFixboardContent != null)
      return paramFixboardContent.getUriKey();
    return null;
  }

  @Override
  public boolean isEntityUpdateable()
  {
    return true;
  }

  /**
   * Column descriptors for building queries, where each index matches the column position and only
   * URI_KEY is flagged as the primary key.
   */
  public static class Properties
  {
    public static final Property Data;
    public static final Property LastModified;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");

    static
    {
      Data = new Property(1, byte[].class, "data", false, "DATA");
      LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }
  }
}
