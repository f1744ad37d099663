/*
 * Attaches the provider under the package's dppush authority, writes and reads typed values
 * through a ContentResolver, and checks them against the preferences file the URI names. Each URI
 * carries the value type in its path and the store name, key and optional default as query
 * parameters; a query returns the value as a string in the first column of the first row, whatever
 * its type. The @After step clears the named preferences file so values don't carry over between
 * tests.
 */
package com.dianping.base.push.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesContentProviderTest {
    /**
     * Preferences file name sent as the name query parameter; the provider writes into it and
     * clearStore empties it.
     */
    private static final String STORE = "dppush_provider_test";

    @After
    public void clearStore() {
        RuntimeEnvironment.getApplication().getSharedPreferences(STORE, 0).edit().clear().commit();
    }

    private static Uri uri(String auth, String type, String key, String def) {
        Uri.Builder b = Uri.parse("content://" + auth + "/" + type).buildUpon()
                .appendQueryParameter("name", STORE).appendQueryParameter("key", key);
        if (def != null) {
            b.appendQueryParameter("defValue", def);
        }
        return b.build();
    }

    /**
     * Fails the test if the cursor has no row, and closes the cursor whatever the outcome.
     */
    private static String read(ContentResolver resolver, Uri uri) {
        Cursor c = resolver.query(uri, null, null, null, null);
        try {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    @Test
    public void storesAndServesStringIntAndLongValuesOfANamedStore() {
        Application app = RuntimeEnvironment.getApplication();
        String auth = app.getPackageName() + ".dppush";
        // Attaches the provider to this authority so the resolver routes the URIs below to it.
        Robolectric.buildContentProvider(PreferencesContentProvider.class).create(auth);
        ContentResolver resolver = app.getContentResolver();

        ContentValues v = new ContentValues();
        v.put("value", "token-1");
        resolver.insert(uri(auth, "string", "pushToken", null), v);
        v = new ContentValues();
        v.put("value", 7);
        resolver.insert(uri(auth, "int", "count", null), v);
        v = new ContentValues();
        v.put("value", 1234567890123L);
        resolver.insert(uri(auth, "long", "time", null), v);

        assertEquals("token-1", read(resolver, uri(auth, "string", "pushToken", "")));
        assertEquals("7", read(resolver, uri(auth, "int", "count", "0")));
        assertEquals("1234567890123", read(resolver, uri(auth, "long", "time", "0")));
        // Reading the store straight through PushPreferences shows the insert landed in the named
        // preferences file.
        assertEquals("token-1", PushPreferences.getPreferences(app, STORE).getString("pushToken", null));

        resolver.delete(uri(auth, "string", "pushToken", null), null, null);
        // After the delete the query answers with the URI's defValue, as it does for a key never
        // set (5 for missing).
        assertEquals("none", read(resolver, uri(auth, "string", "pushToken", "none")));
        assertEquals("5", read(resolver, uri(auth, "int", "missing", "5")));
    }
}
