/*
 * Exposes named preference stores to other components through a content provider whose authority
 * is the package name plus ".dppush". onCreate must run first: it caches the context and maps the
 * paths string, int and long to codes 1, 2 and 3. query, insert and delete each read the store
 * name and key from the URI's "name" and "key" query parameters and go through
 * PreferencesStore.getStore, with the path code choosing the typed getter or putter. Values come
 * back as a one-row, one-column cursor and go in as the ContentValues entry "value".
 */
package com.dianping.base.push.pushservice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PreferencesContentProvider extends ContentProvider {

    /**
     * Built in onCreate; match gives NO_MATCH for any other path, and no switch case handles that
     * code.
     */
    public UriMatcher uriMatcher;
    public Context context;
    /**
     * The single column callers read the result from, as column 0.
     */
    public static final String[] projection = new String[]
            {"value"};

    @Override
    public boolean onCreate() {
        // When PatchProxy.isSupport reports a redirect, the call goes to PatchProxy.accessDispatch
        // and its result is returned instead of running the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8827ff6c45ea7f6fd7a183524548ed5c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8827ff6c45ea7f6fd7a183524548ed5c");
        }
        context = getContext();
        String auth = context.getPackageName() + ".dppush";
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(auth, "string", 1);
        uriMatcher.addURI(auth, "int", 2);
        uriMatcher.addURI(auth, "long", 3);
        return true;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings2, String s2) {
        if (PatchProxy.isSupport(new Object[]{uri, strings, s, strings2, s2}, this, changeQuickRedirect, false, "7a85004771f21bfad3c1a27887432d45", 4611686018427387904L)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{uri, strings, s, strings2, s2}, this, changeQuickRedirect, false, "7a85004771f21bfad3c1a27887432d45");
        }
        String storeName = uri.getQueryParameter("name");
        String key = uri.getQueryParameter("key");
        // defValue arrives as text; on the int and long paths it must parse, else Integer.parseInt
        // or Long.parseLong throws NumberFormatException, including when the parameter is absent.
        String defValue = uri.getQueryParameter("defValue");
        // Capacity 1 since at most one row is added; an unmatched URI returns this cursor with no
        // rows.
        MatrixCursor result = new MatrixCursor(projection, 1);
        int match = uriMatcher.match(uri);
        switch (match) {
            case 1:
                String sRet = PreferencesStore.getStore(context, storeName).getString(key, defValue);
                result.newRow().add(sRet);
                break;
            case 2:
                int iRet = PreferencesStore.getStore(context, storeName).getInt(key, Integer.parseInt(defValue));
                result.newRow().add(iRet);
                break;
            case 3:
                long lRet = PreferencesStore.getStore(context, storeName).getLong(key, Long.parseLong(defValue));
                result.newRow().add(lRet);
                break;
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (PatchProxy.isSupport(new Object[]{uri, values}, this, changeQuickRedirect, false, "9ae6d2ace35e85bdbbb630091a7b21b6", 4611686018427387904L)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{uri, values}, this, changeQuickRedirect, false, "9ae6d2ace35e85bdbbb630091a7b21b6");
        }
        String storeName = uri.getQueryParameter("name");
        String key = uri.getQueryParameter("key");
        int match = uriMatcher.match(uri);
        switch (match) {
            case 1:
                // values must hold "value"; getAsInteger and getAsLong return null when it is
                // absent or not convertible, and intValue or longValue then throws.
                PreferencesStore.getStore(context, storeName).putString(key, values.getAsString("value"));
                break;
            case 2:
                PreferencesStore.getStore(context, storeName).putInt(key, values.getAsInteger("value").intValue());
                break;
            case 3:
                PreferencesStore.getStore(context, storeName).putLong(key, values.getAsLong("value").longValue());
                break;
        }
        // Returns null whatever was written, so callers get no URI for the new entry.
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        if (PatchProxy.isSupport(new Object[]{uri, s, strings}, this, changeQuickRedirect, false, "dd957a06c7f9f218cd96262d8889fd46", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{uri, s, strings}, this, changeQuickRedirect, false, "dd957a06c7f9f218cd96262d8889fd46");
        }
        String storeName = uri.getQueryParameter("name");
        String key = uri.getQueryParameter("key");
        // Removes the key whatever the path, without consulting uriMatcher.
        PreferencesStore.getStore(context, storeName).remove(key);
        // Reports one deleted row even when the key was not present.
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String s, String[] strings) {
        // Nothing is written here; writes go through insert.
        return 0;
    }
}
