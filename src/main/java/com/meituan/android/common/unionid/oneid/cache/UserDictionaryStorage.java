/*
 * Uses the system user dictionary as a key-value store: each key goes into the locale column and
 * its value into the word column of UserDictionary.Words. put replaces an entry by first deleting
 * rows whose locale equals the key and then inserting one row. get reads the word of the first row
 * with that locale. Each operation first checks the matching READ or WRITE_USER_DICTIONARY
 * permission. Failures come back as false or null rather than as exceptions, since exceptions from
 * the resolver are caught and dropped.
 */
package com.meituan.android.common.unionid.oneid.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.UserDictionary;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserDictionaryStorage {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only static methods; no instances are made.
     */
    private UserDictionaryStorage() {
    }

    private static boolean readable(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 10102, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 10102, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held; any
        // other value counts as denied.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_USER_DICTIONARY") != 0) {
            return false;
        } else {
            return true;
        }
    }

    private static boolean writable(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 10103, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 10103, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        } else if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_USER_DICTIONARY") != 0) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean put(Context context, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{context, key, value}, null, changeQuickRedirect, true, 10104, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, key, value}, null, changeQuickRedirect, true, 10104, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (!writable(context)) {
            return false;
        } else {
            // Removing older rows for the key first means get reads this value rather than a stale
            // row. The delete result is ignored: when no row existed it returns false, but the
            // insert still goes ahead.
            delete(context, key);
            Uri uri = null;
            try {
                ContentValues values = new ContentValues(2);
                values.put("locale", key);
                values.put("word", value);
                uri = context.getContentResolver().insert(UserDictionary.Words.CONTENT_URI, values);
            } catch (Exception e) {
            }
            // A null URI from insert, or an exception that left uri null, means nothing was
            // stored.
            if (uri == null) {
                return false;
            }
            return true;
        }
    }

    public static String get(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, 10105, new Class[]{Context.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, 10105, new Class[]{Context.class, String.class}, String.class);
        } else if (!readable(context)) {
            return null;
        } else {
            Cursor cursor = null;
            String word = null;
            try {
                // The key is bound as a selection argument for locale=?, so its characters are
                // matched literally.
                cursor = context.getContentResolver().query(UserDictionary.Words.CONTENT_URI, new String[]{"word"}, "locale=?", new String[]{key}, null);
                // When no row matches, word stays null, the same result as a missing permission or
                // a failed query.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    word = cursor.getString(0);
                }
            } catch (Exception e) {
            } finally {
                // The cursor is closed on every path, including after an exception.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return word;
        }
    }

    private static boolean delete(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, 10106, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, 10106, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (!writable(context)) {
            return false;
        } else {
            int result = 0;
            try {
                // delete returns the number of rows removed.
                result = context.getContentResolver().delete(UserDictionary.Words.CONTENT_URI, "locale=?", new String[]{key});
            } catch (Exception e) {
            }
            // Zero means no row had this key or the delete threw; either way the result is false.
            if (result <= 0) {
                return false;
            }
            return true;
        }
    }
}
