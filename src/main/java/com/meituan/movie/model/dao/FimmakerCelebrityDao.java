/*
 * Maps FilmCelebrity objects to rows of the SQLite table fimmaker_celebrity for the greenDAO
 * framework, keyed by the request URL string. The static createTable and dropTable methods manage
 * the table schema. bindValues writes an entity into a statement, and the readKey and readEntity
 * methods read it back from a cursor, with column positions matching the CREATE TABLE order. Each
 * method first asks PatchProxy.isSupport whether to hand the call to PatchProxy.accessDispatch;
 * when that check is true, the body after it is skipped.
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

public class FimmakerCelebrityDao extends AbstractDao<FilmCelebrity, String>
{
  /**
   * The same table name is written out as a literal inside the CREATE and DROP statements, so a
   * rename has to change all three places.
   */
  public static final String TABLENAME = "fimmaker_celebrity";
  /**
   * Passed to every PatchProxy.isSupport check in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public FimmakerCelebrityDao(DaoConfig paramDaoConfig)
  {
    super(paramDaoConfig);
    // The dispatch check runs only after super has finished, so the base DAO is already configured
    // even when the call is redirected.
    if (PatchProxy.isSupport(new Object[] { paramDaoConfig }, this, changeQuickRedirect, false, "eadfec6ca31b01897aa8d5f287894537", 4611686018427387904L))
      PatchProxy.accessDispatch(new Object[] { paramDaoConfig }, this, changeQuickRedirect, false, "eadfec6ca31b01897aa8d5f287894537");
  }

  public FimmakerCelebrityDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
  {
    super(paramDaoConfig, paramDaoSession);
    if (PatchProxy.isSupport(new Object[] { paramDaoConfig, paramDaoSession }, this, changeQuickRedirect, false, "39fc94320c35f62723f6f85a3fa673f4", 4611686018427387904L))
      PatchProxy.accessDispatch(new Object[] { paramDaoConfig, paramDaoSession }, this, changeQuickRedirect, false, "39fc94320c35f62723f6f85a3fa673f4");
  }

  public static void createTable(SQLiteDatabase paramSQLiteDatabase, boolean paramBoolean)
  {
    // The boolean flag is boxed as a Byte holding 1 or 0 before it goes into the argument array
    // for the dispatch check.
    if (PatchProxy.isSupport(new Object[] { paramSQLiteDatabase, Byte.valueOf(paramBoolean ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, "d2dd17c60eb80f9f1d6ac99a80c4b828", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { paramSQLiteDatabase, Byte.valueOf(paramBoolean ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, "d2dd17c60eb80f9f1d6ac99a80c4b828");
      return;
    }
    // When true, adds IF NOT EXISTS, so calling this on a database that already has the table does
    // nothing instead of failing.
    String str = paramBoolean ? "IF NOT EXISTS " : "";
    // Column order here sets the bind indices 1 to 5 in bindValues and the cursor offsets 0 to 4
    // in readEntity. HAS_MORE holds the boolean as an integer, and only FILMMAKERS may be NULL.
    paramSQLiteDatabase.execSQL("CREATE TABLE " + str + "'fimmaker_celebrity' (" + "'REQUEST_URL' TEXT PRIMARY KEY NOT NULL ," + "'FILMMAKERS' BLOB," + "'TOTAL' INTEGER NOT NULL ," + "'HAS_MORE' INTEGER NOT NULL ," + "'LAST_MODIFIED' INTEGER NOT NULL );");
  }

  public static void dropTable(SQLiteDatabase paramSQLiteDatabase, boolean paramBoolean)
  {
    if (PatchProxy.isSupport(new Object[] { paramSQLiteDatabase, Byte.valueOf(paramBoolean ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, "6ccb0c6cd4d387cb91e9d5d1a14d5088", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { paramSQLiteDatabase, Byte.valueOf(paramBoolean ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, "6ccb0c6cd4d387cb91e9d5d1a14d5088");
      return;
    }
    // When true, adds IF EXISTS, so dropping a table that is not there does not fail.
    String str = paramBoolean ? "IF EXISTS " : "";
    paramSQLiteDatabase.execSQL("DROP TABLE " + str + "'fimmaker_celebrity'");
  }

  @Override
  public void bindValues(SQLiteStatement paramSQLiteStatement, FilmCelebrity paramFilmCelebrity)
  {
    if (PatchProxy.isSupport(new Object[] { paramSQLiteStatement, paramFilmCelebrity }, this, changeQuickRedirect, false, "c6bac869fc6f6541beb1c13661ccbfc3", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { paramSQLiteStatement, paramFilmCelebrity }, this, changeQuickRedirect, false, "c6bac869fc6f6541beb1c13661ccbfc3");
      return;
    }
    // Clearing first means a null filmmakers array leaves index 2 unbound, so it is stored as NULL
    // instead of a value left from an earlier insert.
    paramSQLiteStatement.clearBindings();
    paramSQLiteStatement.bindString(1, paramFilmCelebrity.getRequestUrl());
    byte[] arrayOfByte = paramFilmCelebrity.getFilmmakers();
    if (arrayOfByte != null)
      paramSQLiteStatement.bindBlob(2, arrayOfByte);
    paramSQLiteStatement.bindLong(3, paramFilmCelebrity.getTotal());
    // The boolean is stored as 1 or 0, for example hasMore true binds 1 to HAS_MORE.
    long l = 0L;
    if (paramFilmCelebrity.getHasMore())
      l = 1L;
    paramSQLiteStatement.bindLong(4, l);
    paramSQLiteStatement.bindLong(5, paramFilmCelebrity.getLastModified());
  }

  @Override
  public String readKey(Cursor paramCursor, int paramInt)
  {
    if (PatchProxy.isSupport(new Object[] { paramCursor, new Integer(paramInt) }, this, changeQuickRedirect, false, "0daf8d3784786c5dc7638941983e96d4", 4611686018427387904L))
      return (String)PatchProxy.accessDispatch(new Object[] { paramCursor, new Integer(paramInt) }, this, changeQuickRedirect, false, "0daf8d3784786c5dc7638941983e96d4");
    // The key is the first selected column, so paramInt is the offset where this entity's columns
    // start in the cursor.
    return paramCursor.getString(paramInt + 0);
  }

  @Override
  public FilmCelebrity readEntity(Cursor paramCursor, int paramInt)
  {
    if (PatchProxy.isSupport(new Object[] { paramCursor, new Integer(paramInt) }, this, changeQuickRedirect, false, "e95e46aba2bee64256773bc19981eaac", 4611686018427387904L))
      return (FilmCelebrity)PatchProxy.accessDispatch(new Object[] { paramCursor, new Integer(paramInt) }, this, changeQuickRedirect, false, "e95e46aba2bee64256773bc19981eaac");
    // Reads the five columns from paramInt onward. A NULL blob becomes null, and HAS_MORE is true
    // for any nonzero value, for example a stored 1 gives true and 0 gives false.
    return new FilmCelebrity(paramCursor.getString(paramInt + 0), paramCursor.isNull(paramInt + 1) ? null : paramCursor.getBlob(paramInt + 1), paramCursor.getInt(paramInt + 2), paramCursor.getShort(paramInt + 3) != 0, paramCursor.getLong(paramInt + 4));
  }

  @Override
  public void readEntity(Cursor paramCursor, FilmCelebrity paramFilmCelebrity, int paramInt)
  {
    if (PatchProxy.isSupport(new Object[] { paramCursor, paramFilmCelebrity, new Integer(paramInt) }, this, changeQuickRedirect, false, "5da09f8fdaf322e6b9709e92e1535d49", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { paramCursor, paramFilmCelebrity, new Integer(paramInt) }, this, changeQuickRedirect, false, "5da09f8fdaf322e6b9709e92e1535d49");
      return;
    }
    // Fills an existing instance in place, using the same column offsets and NULL handling as the
    // constructor-based readEntity above.
    paramFilmCelebrity.setRequestUrl(paramCursor.getString(paramInt + 0));
    byte[] arrayOfByte = paramCursor.isNull(paramInt + 1) ? null : paramCursor.getBlob(paramInt + 1);
    paramFilmCelebrity.setFilmmakers(arrayOfByte);
    paramFilmCelebrity.setTotal(paramCursor.getInt(paramInt + 2));
    boolean bool = false;
    if (paramCursor.getShort(paramInt + 3) != 0)
      bool = true;
    paramFilmCelebrity.setHasMore(bool);
    paramFilmCelebrity.setLastModified(paramCursor.getLong(paramInt + 4));
  }

  @Override
  public String updateKeyAfterInsert(FilmCelebrity paramFilmCelebrity, long paramLong)
  {
    if (PatchProxy.isSupport(new Object[] { paramFilmCelebrity, new Long(paramLong) }, this, changeQuickRedirect, false, "5aeb3ba9abe7234c07f505382a0602b6", 4611686018427387904L))
      return (String)PatchProxy.accessDispatch(new Object[] { paramFilmCelebrity, new Long(paramLong) }, this, changeQuickRedirect, false, "5aeb3ba9abe7234c07f505382a0602b6");
    // The key is the request URL and not a row id, so the row id passed in is not used.
    return paramFilmCelebrity.getRequestUrl();
  }

  @Override
  public String getKey(FilmCelebrity paramFilmCelebrity)
  {
    if (PatchProxy.isSupport(new Object[] { paramFilmCelebrity }, this, changeQuickRedirect, false, "20c67ab09a3ec9aaaceb4c44d1eb04d6", 4611686018427387904L))
      return (String)PatchProxy.accessDispatch(new Object[] { paramFilmCelebrity }, this, changeQuickRedirect, false, "20c67ab09a3ec9aaaceb4c44d1eb04d6");
    // A null entity gives a null key and does not throw.
    if (paramFilmCelebrity != null)
      return paramFilmCelebrity.getRequestUrl();
    return null;
  }

  @Override
  public boolean isEntityUpdateable()
  {
    return true;
  }

  /**
   * Column descriptors for queries. The first argument is the column position, and true marks
   * REQUEST_URL as the primary key.
   */
  public static class Properties
  {
    public static final Property BgImg;
    public static final Property Content;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Property Filmmakers;
    public static final Property HasMore;
    public static final Property LastModified;
    public static final Property RequestUrl;
    public static final Property Total;

    static
    {
      RequestUrl = new Property(0, String.class, "requestUrl", true, "REQUEST_URL");
      Filmmakers = new Property(1, byte[].class, "filmmakers", false, "FILMMAKERS");
      Total = new Property(2, Integer.TYPE, "total", false, "TOTAL");
      HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
      LastModified = new Property(4, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
      Content = new Property(3, Boolean.TYPE, "content", false, "content");
      BgImg = new Property(4, Long.TYPE, "bgImg", false, "bgImg");
    }
  }
}
