/*
 * Builds the uuid content provider under the package name plus its authority suffix and drives it
 * through the app's ContentResolver. A query before anything is saved returns null, and an update
 * whose uuid contains a space returns 0 and saves nothing. A well-formed uuid update returns 1,
 * and that uuid then comes back both from a raw query and from UUIDIOHelper.
 */
package com.meituan.uuid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MTCommonDataProviderTest {

    @After
    public void clearSavedUuid() {
        // Clearing the uuid preferences after each test keeps a saved uuid from carrying into the
        // next; commit writes them synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("mtuuid_prefs", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void aUuidSavedForAllIsAnsweredToTheQueryOfOtherAppsAndABrokenOneIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // This authority must match the one getUri builds from pkg, or the resolver finds no
        // provider for the calls below.
        Robolectric.buildContentProvider(MTCommonDataProvider.class).create(pkg + MTCommonDataProvider.AUTHORITY);
        ContentResolver resolver = app.getContentResolver();

        assertNull(resolver.query(MTCommonDataProvider.getUri(pkg, 0), null, null, null, null));

        ContentValues broken = new ContentValues();
        broken.put("uuid", "AB 12");
        // Writes go to getUri(pkg, 4) and reads to codes 0 and 1; after this refused write the
        // code-1 query is still null.
        assertEquals(0, resolver.update(MTCommonDataProvider.getUri(pkg, 4), broken, null, null));
        assertNull(resolver.query(MTCommonDataProvider.getUri(pkg, 1), null, null, null, null));

        ContentValues values = new ContentValues();
        values.put("uuid", "0000A1B2C3D4E5F6");
        assertEquals(1, resolver.update(MTCommonDataProvider.getUri(pkg, 4), values, null, null));

        Cursor cursor = resolver.query(MTCommonDataProvider.getUri(pkg, 0), null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("0000A1B2C3D4E5F6", cursor.getString(cursor.getColumnIndex("uuid")));
        cursor.close();
        assertEquals("0000A1B2C3D4E5F6", UUIDIOHelper.getUuidFromContentProvider(resolver, pkg));
    }
}
