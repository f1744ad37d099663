/*
 * Tests the photo picker from request to result under Robolectric. A provider registered for the
 * media authority answers every query with two paths. A Host activity captures the intent that the
 * picker builder would start, and that intent then opens PhotoPickerActivity. The test checks the
 * columns, the item count and the done counter, picks one photo, presses done and reads the chosen
 * list back from the result bundle.
 */
package com.belvevex.live.app.sdk.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

// The photo picker page, opened for a result as the chat's photo panel opens it (five photos at
// most, three columns), over a device whose media store holds two pictures: the grid lists them,
// the done button counts the chosen ones and hands them back.
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    // The device's media store: its pictures, newest first.
    public static class DeviceMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes whatever projection the picker asks for, and each row carries one
            // value, so the projection must name exactly one column or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Row order matters: the test clicks grid position 1 and expects a.jpg, the second
            // row.
            cursor.addRow(new Object[]{"/sdcard/DCIM/b.jpg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    // The chat page's stand-in: it keeps the page it is asked to open for a result.
    public static class Host extends Activity {
        Intent asked;
        int requestCode;

        /**
         * Overridden to record the intent instead of launching it, so the picker's request can be
         * opened by hand with buildActivity.
         */
        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            asked = intent;
            this.requestCode = requestCode;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void handsBackTheChosenPhoto() {
        // Registers the provider under the media authority, so content queries for MediaStore URIs
        // land in DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        // The 5 and 3 set here reappear below as the done counter's limit and the grid's column
        // count.
        PhotoPicker.builder().setShowCamera(false).setPhotoCount(5).setColumnCount(3).start(host.get());
        assertEquals(PhotoPicker.REQUEST_CODE, host.get().requestCode);

        ActivityController<PhotoPickerActivity> controller = Robolectric.buildActivity(PhotoPickerActivity.class, host.get().asked).setup();
        try {
            PhotoPickerActivity page = controller.get();
            // The layout is read by position: the content root's first child holds the grid at
            // index 0 and the done button at index 1.
            ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            GridView grid = (GridView) root.getChildAt(0);
            Button done = (Button) root.getChildAt(1);
            assertEquals(3, grid.getNumColumns());
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals("Done (0/5)", done.getText().toString());
            assertFalse(done.isEnabled());

            // Clicks position 1 with id 1 and no row view; afterwards the counter must read 1 of
            // 5.
            grid.performItemClick(null, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Done (1/5)", done.getText().toString());
            done.performClick();

            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            Intent result = shadowOf(page).getResultIntent();
            // The chosen photos come back as a serialized list inside a bundle extra, not directly
            // on the intent.
            ArrayList<PhotoItem> chosen = (ArrayList<PhotoItem>) result.getBundleExtra(PhotoPicker.KEY_BUNDLE)
                    .getSerializable(PhotoPicker.KEY_SELECTED_PHOTOS);
            assertEquals(1, chosen.size());
            assertEquals("/sdcard/DCIM/a.jpg", chosen.get(0).getPath());
        } finally {
            // Takes both activities through pause, stop and destroy, so nothing they hold carries
            // over into later tests.
            controller.pause().stop().destroy();
            host.pause().stop().destroy();
        }
    }
}
