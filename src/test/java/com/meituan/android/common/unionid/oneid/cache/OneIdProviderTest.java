package com.meituan.android.common.unionid.oneid.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The one-id provider that shares the device ids between processes, reached as the manifest registers it:
// the one id and the local simulated id are saved and queried back each under its own URI and column.
@RunWith(RobolectricTestRunner.class)
public class OneIdProviderTest {

    @Test
    public void oneIdAndLocalIdAreKeptApart() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        OneIdSharePref pref = OneIdSharePref.getInstance(app);
        String oneIdBefore = pref.getOneId();
        String localIdBefore = pref.getLocalSimulatedOneid();
        try {
            ContentValues oneId = new ContentValues();
            oneId.put("oneid", "one-77");
            assertEquals(1, resolver.update(OneIdProvider.getUri(app.getPackageName(), OneIdProvider.TYPE_SAVE_ONE_ID), oneId, null, null));
            ContentValues localId = new ContentValues();
            localId.put("localId", "local-88");
            assertEquals(1, resolver.update(OneIdProvider.getUri(app.getPackageName(), OneIdProvider.TYPE_SAVE_LOCAL_ID), localId, null, null));
            // A save names its value under its own key; the one id's key on the local URI saves nothing.
            assertEquals(0, resolver.update(OneIdProvider.getUri(app.getPackageName(), OneIdProvider.TYPE_SAVE_LOCAL_ID), oneId, null, null));

            try (Cursor cursor = resolver.query(OneIdProvider.getUri(app.getPackageName(), OneIdProvider.TYPE_QUERY_ONE_ID), null, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                assertEquals("one-77", cursor.getString(cursor.getColumnIndex("oneid")));
            }
            try (Cursor cursor = resolver.query(OneIdProvider.getUri(app.getPackageName(), OneIdProvider.TYPE_QUERY_LOCAL_ID), null, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                assertEquals("local-88", cursor.getString(cursor.getColumnIndex("localId")));
            }
        } finally {
            pref.setOneId(oneIdBefore);
            pref.setLocalSimulatedOneid(localIdBefore);
        }
    }
}
