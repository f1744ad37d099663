/*
 * Checks MtmpProvider's two roles. A query on its mtmpinfo path returns one row with the app's
 * package name and the reported version string. An insert on a token URI starts MtmpService with
 * the start action and passes the device id on. The second test checks that a null projection
 * still yields both columns by name.
 */
package com.sankuai.mtmp.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.sankuai.mtmp.service.MtmpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MtmpProviderTest {

    @Test
    public void answersItsInfoAndStartsThePushServiceOnInsert() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs the provider's onCreate. The calls below go straight to the instance,
        // without a content resolver.
        MtmpProvider provider = Robolectric.buildContentProvider(MtmpProvider.class).create().get();
        // The authority is the app's package name, so the URI follows the package the test build
        // runs under.
        Uri info = Uri.parse("content://" + app.getPackageName() + "/mtmpinfo");

        // With this projection, index 0 is package_name and index 1 is mtmp_version, in the order
        // they were asked for.
        Cursor cursor = provider.query(info, new String[]{"package_name", "mtmp_version"}, null, null, null);
        // A new cursor sits before its first row, so moveToFirst is needed before any getString.
        cursor.moveToFirst();
        assertEquals(app.getPackageName(), cursor.getString(0));
        assertEquals("0.9.8.8", cursor.getString(1));
        cursor.close();

        ContentValues values = new ContentValues();
        values.put("devid", "device-1");
        // buildTokenUri is given the package name and 0. The insert passes the devid value on as
        // an extra of the service start.
        provider.insert(MtmpProvider.buildTokenUri(app.getPackageName(), 0), values);
        // getNextStartedService takes the oldest start not yet read from the shadow's queue.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MtmpService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.sankuai.mtmp.service.start", started.getAction());
        assertEquals("device-1", started.getStringExtra("devid"));
    }

    @Test
    public void answersEveryColumnWhenNoneAreNamed() {
        Application app = RuntimeEnvironment.getApplication();
        MtmpProvider provider = Robolectric.buildContentProvider(MtmpProvider.class).create().get();
        Uri info = Uri.parse("content://" + app.getPackageName() + "/mtmpinfo");

        Cursor cursor = provider.query(info, null, null, null, null);
        cursor.moveToFirst();
        // Columns are looked up by name here, because a null projection fixes no order.
        // getColumnIndexOrThrow fails the test if a column is missing.
        assertEquals(app.getPackageName(), cursor.getString(cursor.getColumnIndexOrThrow("package_name")));
        assertEquals("0.9.8.8", cursor.getString(cursor.getColumnIndexOrThrow("mtmp_version")));
        cursor.close();
    }
}
