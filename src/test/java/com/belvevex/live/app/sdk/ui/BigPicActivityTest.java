/*
 * Opens the big picture page with two pictures, starting at the second. The test checks that the
 * label tracks the pager, and that saving from the single long-clickable page ends in the storage
 * toast. It then checks that a tap finishes the page.
 */
package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvevex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

// The big picture pager, opened as the manifest registers it with the bundle it reads: a local
// and a remote picture from the second. The page label follows the pager; only the remote
// picture offers saving, which without storage allowed is refused with a toast; a tap on a
// picture closes the page.
@RunWith(RobolectricTestRunner.class)
public class BigPicActivityTest {

    @Test
    public void pagesThePicturesAndRefusesToSaveWithoutStorage() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add("/sdcard/Pictures/a.jpg");
        urls.add("http://127.0.0.1:9/b.jpg");
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(BigPicActivity.picUrlsKey, urls);
        // Position 1 is zero-based, so the label reads 2 of 2 at the start.
        bundle.putInt(BigPicActivity.positionKey, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPicActivity.class).putExtra(BigPicActivity.bundleKey, bundle);
        ActivityController<BigPicActivity> controller = Robolectric.buildActivity(BigPicActivity.class, intent).setup();
        try {
            BigPicActivity page = controller.get();
            TextView number = page.findViewById(R.id.tvNumber);
            ViewPager pager = page.findViewById(R.id.vp_photos);
            assertEquals(1, pager.getCurrentItem());
            assertEquals(page.getString(R.string.qiju_li_room_picker_image_index, 2, 2), number.getText().toString());
            // Going back to page 0 must update the label, which shows that a listener is attached
            // rather than just an initial text.
            pager.setCurrentItem(0);
            assertEquals(page.getString(R.string.qiju_li_room_picker_image_index, 1, 2), number.getText().toString());

            // With two pages and the pager's default offscreen limit of one, both page views are
            // attached, so the loop sees both.
            assertEquals(2, pager.getChildCount());
            View remote = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Only one page may be long-clickable; the assert inside fails if a second one is
                // found.
                if (pager.getChildAt(i).isLongClickable()) {
                    assertEquals(null, remote);
                    remote = pager.getChildAt(i);
                }
            }
            remote.performLongClick();
            Dialog saveDialog = ShadowDialog.getLatestDialog();
            // The dialog's entries are read by position from its content root, and index 0 must be
            // the save entry.
            ViewGroup list = (ViewGroup) ((ViewGroup) saveDialog.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(page.getString(R.string.qiju_li_room_save_pic), ((TextView) list.getChildAt(0)).getText().toString());
            list.getChildAt(0).performClick();
            // Robolectric grants no runtime permissions unless a test grants them, so the save is
            // refused here.
            assertEquals(page.getString(R.string.qiju_li_room_alwaysdenied_sdcard_permission), ShadowToast.getTextOfLatestToast());

            // A plain click on the same view, after the dialog, must finish the page.
            remote.performClick();
            assertTrue(page.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
