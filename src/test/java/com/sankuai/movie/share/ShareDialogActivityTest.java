/*
 * Checks the share dialog page. A link with a channel parameter opens a dialog whose sheet lists
 * only the channels that value selects. A link without one shows the lost page text instead. The
 * sheet is searched for labels taken from the app's string resources, so the checks follow the
 * text the dialog displays.
 */
package com.sankuai.movie.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogActivityTest {

    @Test
    public void offersTheChannelsThatTheLinkAsksFor() {
        // With channel=1 the sheet must show the Sina entry and leave out the QQ friend entry.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/share?channel=1&title=Night&content=Seats&url=http%3A%2F%2F127.0.0.1%2Fm"))
                .setClass(RuntimeEnvironment.getApplication(), ShareDialogActivity.class);
        Robolectric.buildActivity(ShareDialogActivity.class, intent).setup();

        // Setup shows the dialog, so the latest dialog Robolectric recorded is the share sheet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View sheet = dialog.getWindow().getDecorView();
        assertTrue(hasText(sheet, dialog.getContext().getString(R.string.share_type_sina)));
        assertTrue(!hasText(sheet, dialog.getContext().getString(R.string.share_type_qq_friend)));
    }

    @Test
    public void aLinkWithoutChannelsShowsTheLostPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/share?title=Night&content=Seats"))
                .setClass(RuntimeEnvironment.getApplication(), ShareDialogActivity.class);
        ShareDialogActivity activity = Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();

        // Without channels the page falls back to its no-info view, whose text must be the lost
        // string.
        assertEquals(activity.getString(R.string.lost_string), ((TextView) activity.findViewById(R.id.no_info_text)).getText().toString());
    }

    /**
     * findViewsWithText fills the list with each view under root whose text matches, so a
     * non-empty list means the label is shown.
     */
    private static boolean hasText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
