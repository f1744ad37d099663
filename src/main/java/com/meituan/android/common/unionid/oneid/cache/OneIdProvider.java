/*
 * Shares a stored oneid and a local id between processes through a content provider backed by
 * OneIdSharePref. Callers build URIs with getUri from a package name and a type constant. onCreate
 * registers the matching paths under the authority made of the package name plus ".OneIdProvider",
 * so the URIs built by getUri only resolve once onCreate has run. query answers with a one-column,
 * one-row cursor or null. update stores a single string from ContentValues and returns 1 on
 * success or 0 otherwise.
 */
package com.meituan.android.common.unionid.oneid.cache;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 多进程间oneid设备id共享
 */
public class OneIdProvider extends ContentProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "OneIdProvider";
    /**
     * oneid相关查询
     */
    public static final int TYPE_QUERY_ONE_ID = 0;

    /**
     * oneid数据保存
     */
    public static final int TYPE_SAVE_ONE_ID = 1;

    /**
     * 本地虚拟id查询
     */
    public static final int TYPE_QUERY_LOCAL_ID = 3;

    /**
     * 本地虚拟数据保存
     */
    public static final int TYPE_SAVE_LOCAL_ID = 4;

    public static final int TYPE_QUERY_DPID = 5;

    public static final int TYPE_SAVE_DPID = 6;

    public static final String SCHEME = "content://";

    public static final String AUTHORITY = ".OneIdProvider";
    /**
     * Static, so every instance shares one matcher. It starts empty and gets its paths only in
     * onCreate; before that, every URI falls to the default branch of query and update.
     */
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Filled in onCreate and used as the first part of each registered authority.
     */
    private String mThisPackageName = null;
    /**
     * Application context from onCreate; query and update pass it to OneIdSharePref.getInstance.
     */
    private Context mContext = null;

    public static final Uri getUri(String packageName, int type) {
        if (PatchProxy.isSupport(new Object[]{packageName, new Integer(type)}, null, changeQuickRedirect, true, 10118, new Class[]{String.class, Integer.TYPE}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{packageName, new Integer(type)}, null, changeQuickRedirect, true, 10118, new Class[]{String.class, Integer.TYPE}, Uri.class);
        }
        String subPath = "";
        switch (type) {
            case TYPE_QUERY_ONE_ID:
                subPath = "/query";
                break;
            case TYPE_SAVE_ONE_ID:
                subPath = "/save";
                break;
            case TYPE_QUERY_LOCAL_ID:
                subPath = "/query_local_id";
                break;
            case TYPE_SAVE_LOCAL_ID:
                subPath = "/save_local_id";
                break;
        }
        return Uri.parse(SCHEME + packageName + AUTHORITY + subPath);
    }

    @Override
    public boolean onCreate() {
        // When PatchProxy reports support for this method through changeQuickRedirect, the call is
        // handed to accessDispatch and its result is returned instead of running the body; each
        // method here starts this way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10119, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10119, new Class[0], Boolean.TYPE)).booleanValue();
        }
        mContext = getContext().getApplicationContext();
        mThisPackageName = getContext().getPackageName();
        // The authority must equal what getUri builds for the same package name, or match returns
        // NO_MATCH and the request throws.
        mUriMatcher.addURI(mThisPackageName + AUTHORITY, "query", TYPE_QUERY_ONE_ID);
        mUriMatcher.addURI(mThisPackageName + AUTHORITY, "save", TYPE_SAVE_ONE_ID);
        mUriMatcher.addURI(mThisPackageName + AUTHORITY, "query_local_id", TYPE_QUERY_LOCAL_ID);
        mUriMatcher.addURI(mThisPackageName + AUTHORITY, "save_local_id", TYPE_SAVE_LOCAL_ID);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (PatchProxy.isSupport(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, 10120, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, 10120, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        }
        // Only the two query paths are handled here. The save paths, like any unregistered URI,
        // reach the default branch and throw IllegalArgumentException.
        switch (mUriMatcher.match(uri)) {
            case TYPE_QUERY_ONE_ID:
                try {
                    String fetchOneId = OneIdSharePref.getInstance(mContext).getOneId();
                    // An empty or missing id gives a null cursor rather than an empty one. Any
                    // exception from OneIdSharePref also yields null, so callers must treat null
                    // as "no id".
                    if (!TextUtils.isEmpty(fetchOneId)) {
                        return createOneIdCursor(fetchOneId);
                    }
                    return null;
                } catch (Exception e) {
                    return null;
                }
            case TYPE_QUERY_LOCAL_ID:
                try {
                    String fetchLocalOneId = OneIdSharePref.getInstance(mContext).getLocalSimulatedOneid();
                    if (!TextUtils.isEmpty(fetchLocalOneId)) {
                        return createLocalIdCursor(fetchLocalOneId);
                    }
                    return null;
                } catch (Exception e2) {
                    return null;
                }
            default:
                // Only the two query paths reach a return above.
                throw new IllegalArgumentException("unknown URI " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are not stored; saving goes through update instead.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is ever deleted; the count is always 0.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (PatchProxy.isSupport(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, 10121, new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, 10121, new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)).intValue();
        }
        // The result counts stored values: 1 after a successful save, or 0 when the value is empty
        // or OneIdSharePref throws.
        switch (mUriMatcher.match(uri)) {
            case TYPE_SAVE_ONE_ID:
                // This is the same key "oneid" that createOneIdCursor uses as its column name.
                String oneId = values.getAsString("oneid");
                if (!TextUtils.isEmpty(oneId)) {
                    try {
                        OneIdSharePref.getInstance(mContext).setOneId(oneId);
                        return 1;
                    } catch (Exception e) {
                        return 0;
                    }
                } else {
                    return 0;
                }
            case TYPE_SAVE_LOCAL_ID:
                // This is the same key "localId" that createLocalIdCursor uses as its column name.
                String localOneId = values.getAsString("localId");
                if (!TextUtils.isEmpty(localOneId)) {
                    try {
                        OneIdSharePref.getInstance(mContext).setLocalSimulatedOneid(localOneId);
                        return 1;
                    } catch (Exception e2) {
                        return 0;
                    }
                } else {
                    return 0;
                }
            default:
                // Only the two save paths reach a return above; the query paths land here.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private Cursor createOneIdCursor(String oneId) {
        if (PatchProxy.isSupport(new Object[]{oneId}, this, changeQuickRedirect, false, 10122, new Class[]{String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{oneId}, this, changeQuickRedirect, false, 10122, new Class[]{String.class}, Cursor.class);
        }
        // One column named "oneid" holding a single row with the stored value.
        String[] cols = {"oneid"};
        MatrixCursor matrixCursor = new MatrixCursor(cols);
        matrixCursor.addRow(new Object[]{oneId});
        return matrixCursor;
    }

    private Cursor createLocalIdCursor(String localOneId) {
        if (PatchProxy.isSupport(new Object[]{localOneId}, this, changeQuickRedirect, false, 10123, new Class[]{String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{localOneId}, this, changeQuickRedirect, false, 10123, new Class[]{String.class}, Cursor.class);
        }
        // One column named "localId" holding a single row with the stored value.
        String[] cols = {"localId"};
        MatrixCursor matrixCursor = new MatrixCursor(cols);
        matrixCursor.addRow(new Object[]{localOneId});
        return matrixCursor;
    }
}
