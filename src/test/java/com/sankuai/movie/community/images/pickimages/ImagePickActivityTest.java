/*
 * Covers how ImagePickActivity chooses its first screen while a content provider registered under
 * the authority media serves a fixed set of pictures. With nothing remembered, it shows a resumed
 * BucketListFragment that carries the already picked URIs. Once an earlier activity has returned a
 * picked result naming a bucket, the next one opens ImageGridFragment on that bucket. That leaves
 * a single back-stack entry however many pictures the bucket holds.
 */
package com.sankuai.movie.community.images.pickimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagePickActivityTest {

    // The device's media store: one picture, in the bucket "Camera" (id 7).
    public static class DeviceMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the caller's projection as its columns, and RowBuilder.add(column,
            // value) fills only columns in that projection. Any of these four the activity asks
            // for gets the row's value, and other requested columns stay null.
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add("bucket_id", "7").add("_id", "42").add("bucket_display_name", "Camera").add("_data", "/sdcard/DCIM/Camera/a.jpg");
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

    // The same media store holding a second picture in "Camera".
    public static class TwoPictureMedia extends DeviceMedia {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.newRow().add("bucket_id", "7").add("_id", "42").add("bucket_display_name", "Camera").add("_data", "/sdcard/DCIM/Camera/a.jpg");
            // The same bucket id 7 with a different _id gives the bucket two pictures, for the
            // test that counts back-stack entries.
            cursor.newRow().add("bucket_id", "7").add("_id", "43").add("bucket_display_name", "Camera").add("_data", "/sdcard/DCIM/Camera/b.jpg");
            return cursor;
        }
    }

    @Test
    public void opensOnTheBucketListCarryingTheAlreadyPickedImages() {
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.parse("content://media/external/images/media/3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickActivity.class)
                .putParcelableArrayListExtra("image_urls", picked);
        ImagePickActivity activity = Robolectric.buildActivity(ImagePickActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof BucketListFragment);
        assertTrue(shown.isResumed());
        // The picked list must reach the fragment's arguments under the same image_urls key it had
        // in the intent.
        assertEquals(picked, shown.getArguments().getParcelableArrayList("image_urls"));
    }

    @Test
    public void theNextPickOpensOnTheBucketOfTheLastOne() throws InterruptedException {
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        // A first activity returns a result naming bucket 7, called Camera. The next
        // ImagePickActivity is built with no extras, so only that earlier choice can lead it to
        // the grid.
        Robolectric.buildActivity(ImagePickActivity.class).setup().get()
                .returnPickedResult(new Intent().putExtra("bucketId", "7").putExtra("bucketName", "Camera"));

        ImagePickActivity next = Robolectric.buildActivity(ImagePickActivity.class).setup().get();
        Fragment shown = null;
        // The switch to the grid happens after setup, so the loop polls the content fragment every
        // 10 ms, up to 300 times, idling the main looper each round.
        for (int i = 0; i < 300 && !(shown instanceof ImageGridFragment); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            shown = next.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        }
        assertTrue(shown instanceof ImageGridFragment);
        assertEquals("Camera", shown.getArguments().getString("bucketName"));
    }

    @Test
    public void theBucketOfTheLastPickOpensOnceHoweverManyPicturesItHolds() throws InterruptedException {
        Robolectric.setupContentProvider(TwoPictureMedia.class, "media");
        Robolectric.buildActivity(ImagePickActivity.class).setup().get()
                .returnPickedResult(new Intent().putExtra("bucketId", "7").putExtra("bucketName", "Camera"));

        ImagePickActivity next = Robolectric.buildActivity(ImagePickActivity.class).setup().get();
        for (int i = 0; i < 300 && !(next.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof ImageGridFragment); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle lets pending fragment transactions settle before the back stack is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // One back press returns to the bucket list.
        assertEquals(1, next.getSupportFragmentManager().getBackStackEntryCount());
    }
}
