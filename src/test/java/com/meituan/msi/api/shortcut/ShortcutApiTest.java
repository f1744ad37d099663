/*
 * Tests the shortcut API registered as "addPinShortcutApi" against the test application's
 * ShortcutManager. A dynamic shortcut added straight through the manager is reported present by
 * queryShortcut under its id, an unknown id is reported absent, and deleteShortcut removes it. A
 * query whose params lack a label throws ApiException with code 29999. setUp and tearDown swap
 * Msi.appContext for the test application and restore the previous value.
 */
package com.meituan.msi.api.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;

import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiException;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortcutApiTest {
    private Context before;

    @Before
    public void setUp() {
        before = Msi.appContext;
        Msi.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Msi.appContext = before;
    }

    /**
     * Params for a type-1 shortcut with a fixed label and target; only the id varies between
     * calls.
     */
    private static ShortcutParams params(String id) {
        ShortcutParams p = new ShortcutParams();
        p.shortcutType = 1;
        p.id = id;
        p.label = "Tickets";
        p.target = "acmemovie://www.acme.example/movie/orders";
        return p;
    }

    /**
     * Runs queryShortcut on a fresh page, requires code 0 and returns the response's exists flag.
     */
    private static boolean query(ShortcutApi api, String id) throws Exception {
        MsiPage page = new MsiPage();
        api.queryShortcut(params(id), page);
        assertEquals(0, page.code);
        return ((QueryShortcutResponse) page.data).exists;
    }

    @Test
    public void aDynamicShortcutIsFoundByItsIdAndDeletedAndOneWithoutLabelIsRefused() throws Exception {
        // MSI finds the API through the service loader under its registered key
        List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "addPinShortcutApi");
        assertEquals(1, apis.size());
        ShortcutApi api = (ShortcutApi) apis.get(0);
        Context app = RuntimeEnvironment.getApplication();
        ShortcutManager manager = app.getSystemService(ShortcutManager.class);
        // The shortcut uses the same label and target as params(), and its id "orders" is what the
        // queries match against.
        manager.addDynamicShortcuts(Collections.singletonList(new ShortcutInfo.Builder(app, "orders")
                .setShortLabel("Tickets").setIcon(Icon.createWithResource(app, android.R.drawable.star_on))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/orders"))).build()));

        assertTrue(query(api, "orders"));
        // An id never added reads false rather than failing, so query's code-0 check still holds.
        assertFalse(query(api, "cinemas"));

        MsiPage deleted = new MsiPage();
        api.deleteShortcut(params("orders"), deleted);
        assertEquals(0, deleted.code);
        // After the delete, the same id that read true above now reads false.
        assertFalse(query(api, "orders"));

        ShortcutParams noLabel = params("orders");
        noLabel.label = null;
        try {
            api.queryShortcut(noLabel, new MsiPage());
            // Reached only if no exception was thrown. AssertionError is not an ApiException, so
            // it escapes the catch and fails the test.
            throw new AssertionError("a shortcut without label is refused");
        } catch (ApiException expected) {
            assertEquals(29999, expected.getErrorCode());
        }
    }
}
