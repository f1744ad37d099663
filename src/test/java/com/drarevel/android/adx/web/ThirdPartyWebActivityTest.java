/*
 * Opens the third-party web activity from a link whose url query parameter names the page, then
 * checks what its web fragment receives and does. The first test checks that the url reaches the
 * fragment's arguments once the main looper is idled. The second test calls the web view's chrome
 * client file chooser directly and follows the dialog's album item to the picker intent the
 * activity starts.
 */
package com.drarevel.android.adx.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyWebActivityTest {

    @Test
    public void showsThePageNamedInTheLinkInItsWebFragment() {
        // The landing page travels as the link's url query parameter, not as the link's own path.
        Uri link = new Uri.Builder().scheme("http").authority("127.0.0.1").path("/adx/web")
                .appendQueryParameter("url", "http://127.0.0.1/ad/landing").build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartyWebActivity.class).setData(link);
        ThirdPartyWebActivity activity = Robolectric.buildActivity(ThirdPartyWebActivity.class, intent).setup().get();
        // Idling runs work the activity posted to the main looper; after that, the fragment must
        // be added.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.fragment);
        assertTrue(activity.fragment.isAdded());
        assertEquals("http://127.0.0.1/ad/landing", activity.fragment.getArguments().getString("url"));
    }

    // A page's file input offers the album and the camera; the album item opens the image picker.
    @Test
    public void theFileChoosersAlbumItemOpensTheImagePicker() {
        Uri link = new Uri.Builder().scheme("http").authority("127.0.0.1").path("/adx/web")
                .appendQueryParameter("url", "http://127.0.0.1/ad/landing").build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartyWebActivity.class).setData(link);
        ThirdPartyWebActivity activity = Robolectric.buildActivity(ThirdPartyWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // The fragment's web view is found under the id scroll.
        WebView web = activity.fragment.getView().findViewById(com.drarevel.android.adx.R.id.scroll);
        // The chooser callback ignores the chosen uris, because only the started intent is
        // checked. The params ask for a single image with capture off.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        ListView items = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
        int album = 0;
        // The album item is found by its label rather than by a fixed position in the dialog's
        // list.
        while (!"Album".equals(items.getAdapter().getItem(album).toString())) {
            album++;
        }
        shadowOf(items).performItemClick(album);

        // The picker is a chooser that wraps a get-content intent, which is read back from
        // EXTRA_INTENT.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
