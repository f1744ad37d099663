package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Turns a file or content URI into a local file path, or null when it has none.
 */
public final class UriPathResolver {

    private UriPathResolver() {
    }

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex("_data");
            return index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }
}
