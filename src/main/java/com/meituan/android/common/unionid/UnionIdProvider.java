/*
 * A ContentProvider that shares a stored union id with other apps through two paths under an
 * authority formed from a package name plus ".UnionIdProvider": "/query" returns the id in a
 * one-column cursor and "/save" stores a value passed to update. getUri builds these URIs for a
 * given host package, and onCreate registers the same two paths for this app's own package in the
 * static UriMatcher, so matching depends on onCreate having run. Storage goes through
 * UnionIdSharedPref, given the context captured in onCreate. insert, delete and getType are stubs,
 * and every other method first checks PatchProxy for a redirect.
 */
package com.meituan.android.common.unionid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnionIdProvider extends ContentProvider {
    /**
     * Appended to a package name rather than used alone: for a package named a.b the authority
     * becomes a.b.UnionIdProvider.
     */
    public static final String AUTHORITY = ".UnionIdProvider";
    public static final String SCHEME = "content://";
    /**
     * Match codes that mUriMatcher returns for the query and save paths; getUri accepts the same
     * values as its type.
     */
    public static final int TYPE_QUERY_UNIONID = 0x0;
    public static final int TYPE_SAVE_UNIONID = 0x1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every instance shares one matcher; it is created in the static initializer and
     * filled in onCreate.
     */
    private static UriMatcher mUriMatcher;
    private String TAG_LOG;
    private String mThisPackageName;
    private Context mContext;

    public UnionIdProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8bcc784cd6c6fa74ec6ecb7a5a08300", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8bcc784cd6c6fa74ec6ecb7a5a08300", new Class[0], void.class);
            return;
        }
        TAG_LOG = UnionIdProvider.class.getSimpleName();
        mThisPackageName = null;
        mContext = null;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4bde742c71d4d976f3061acd0e486eaa", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4bde742c71d4d976f3061acd0e486eaa", new Class[0], void.class);
        } else {
            // -0x1 is UriMatcher.NO_MATCH, the code the root node reports, so unregistered URIs
            // match nothing.
            mUriMatcher = new UriMatcher(-0x1);
        }
    }

    public static final Uri getUri(String hostAppPackageName, int type) {
        if (PatchProxy.isSupport(new Object[]{hostAppPackageName, Integer.valueOf(type)}, null, changeQuickRedirect, true, "c3550bd2072756e8ffce4426316c4717", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{hostAppPackageName, Integer.valueOf(type)}, null, changeQuickRedirect, true, "c3550bd2072756e8ffce4426316c4717", new Class[]{String.class, Integer.TYPE}, Uri.class);
        }
        // Any type other than 0 or 1 leaves the path empty, so the URI names only the authority
        // and matches neither registered path.
        String name = "";
        switch (type) {
            case 0:
                name = "/query";
                break;
            case 1:
                name = "/save";
                break;
        }
        return Uri.parse("content://" + hostAppPackageName + AUTHORITY + name);
    }

    @Override
    public boolean onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d49f04d9e3d93974d3e0e16ede33000", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d49f04d9e3d93974d3e0e16ede33000", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // mContext, as returned by AppUtil.getAppContext, is the context later handed to
        // UnionIdSharedPref for both reading and saving.
        this.mContext = AppUtil.getAppContext(getContext());
        this.mThisPackageName = getContext().getPackageName();
        // Registering under this app's own package means a URI built by getUri for another package
        // name is rejected by query and update.
        this.mUriMatcher.addURI(this.mThisPackageName + AUTHORITY, "query", 0);
        this.mUriMatcher.addURI(this.mThisPackageName + AUTHORITY, "save", 1);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        if (PatchProxy.isSupport(new Object[]{uri, strings, s, strings1, s1}, this, changeQuickRedirect, false, "87f81b98b821eb6a6cb929bf1b303f8b", 4611686018427387904L, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{uri, strings, s, strings1, s1}, this, changeQuickRedirect, false, "87f81b98b821eb6a6cb929bf1b303f8b", new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        } else if (this.mUriMatcher.match(uri) != 0) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        } else {
            Cursor cursor = null;
            try {
                String unionId = UnionIdSharedPref.getInstance(this.mContext).getUnionId();
                // An empty or missing id gives a null cursor rather than an empty one, so callers
                // must check for null.
                if (!TextUtils.isEmpty(unionId)) {
                    cursor = createCursor(unionId);
                }
            } catch (Exception e) {
                // The built message is discarded, so a storage failure ends silently with a null
                // cursor.
                new StringBuilder("query is error:").append(e.getMessage());
            }
            return cursor;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // Inserting is not supported; a value is saved only through update on the save path.
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        int result = 0;
        if (PatchProxy.isSupport(new Object[]{uri, contentValues, s, strings}, this, changeQuickRedirect, false, "e8a737f8af305fd0d98d01c9e05c548d", 4611686018427387904L, new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uri, contentValues, s, strings}, this, changeQuickRedirect, false, "e8a737f8af305fd0d98d01c9e05c548d", new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)).intValue();
        } else if (this.mUriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        } else {
            // The value comes from the "unionid" key of the given ContentValues; the selection and
            // its arguments are ignored.
            String unionId = contentValues.getAsString("unionid");
            if (!TextUtils.isEmpty(unionId)) {
                try {
                    UnionIdSharedPref.getInstance(this.mContext).setUnionId(unionId);
                    // 1 reports one stored value; an empty id or a storage exception leaves the
                    // count at 0.
                    result = 1;
                } catch (Exception e) {
                    new StringBuilder("update is error").append(e.getMessage());
                }
            }
            return result;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private Cursor createCursor(String unionId) {
        if (PatchProxy.isSupport(new Object[]{unionId}, this, changeQuickRedirect, false, "62d453a5a257afe72938f48403d223ad", 4611686018427387904L, new Class[]{String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{unionId}, this, changeQuickRedirect, false, "62d453a5a257afe72938f48403d223ad", new Class[]{String.class}, Cursor.class);
        }
        // One column named "unionid" holding a single row, so a reader moves to the first row and
        // reads column 0.
        MatrixCursor cursor = new MatrixCursor(new String[]{"unionid"});
        cursor.addRow(new Object[]{unionId});
        return cursor;
    }
}
