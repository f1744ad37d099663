/*
 * Reaches the provider through the content resolver, with URIs built by `getUri` from the package
 * name and an operation type. Each test reads the stored union id first and writes it back in
 * `finally`, so the value it leaves in shared preferences does not leak into other tests. The
 * tests check that a save needs a non-empty id, that a query reads back the saved id, that the
 * query URI refuses an update, and that nothing stored means no cursor.
 */
package com.meituan.android.common.unionid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The union id provider, reached as the manifest registers it (the maker's other apps ask it through its
// content URIs): a saved union id is answered by the query URI; the save URI wants a non-empty id.
@RunWith(RobolectricTestRunner.class)
public class UnionIdProviderTest {

    @Test
    public void savedUnionIdIsQueriedBack() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        String before = UnionIdSharedPref.getInstance(app).getUnionId();
        try {
            ContentValues empty = new ContentValues();
            empty.put("unionid", "");
            // An empty id is refused: update reports 0 rows.
            assertEquals(0, resolver.update(UnionIdProvider.getUri(app.getPackageName(), UnionIdProvider.TYPE_SAVE_UNIONID), empty, null, null));

            ContentValues values = new ContentValues();
            values.put("unionid", "u-2024-0001");
            // A non-empty id reports 1 row. The query URI then answers a cursor whose "unionid"
            // column holds the same id.
            assertEquals(1, resolver.update(UnionIdProvider.getUri(app.getPackageName(), UnionIdProvider.TYPE_SAVE_UNIONID), values, null, null));
            try (Cursor cursor = resolver.query(UnionIdProvider.getUri(app.getPackageName(), UnionIdProvider.TYPE_QUERY_UNIONID), null, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                assertEquals("u-2024-0001", cursor.getString(cursor.getColumnIndex("unionid")));
            }
            // Each URI takes only its own operation: an update sent to the query URI throws
            // `IllegalArgumentException` with "Unknown URI".
            try {
                resolver.update(UnionIdProvider.getUri(app.getPackageName(), UnionIdProvider.TYPE_QUERY_UNIONID), values, null, null);
                fail("the query URI saves nothing");
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage().startsWith("Unknown URI"));
            }
        } finally {
            UnionIdSharedPref.getInstance(app).setUnionId(before);
        }
    }

    @Test
    public void noUnionIdGivesNoCursor() {
        Application app = RuntimeEnvironment.getApplication();
        String before = UnionIdSharedPref.getInstance(app).getUnionId();
        try {
            // With an empty stored id, the query answers null rather than an empty cursor.
            UnionIdSharedPref.getInstance(app).setUnionId("");
            assertNull(app.getContentResolver().query(UnionIdProvider.getUri(app.getPackageName(), UnionIdProvider.TYPE_QUERY_UNIONID), null, null, null, null));
        } finally {
            UnionIdSharedPref.getInstance(app).setUnionId(before);
        }
    }
}
