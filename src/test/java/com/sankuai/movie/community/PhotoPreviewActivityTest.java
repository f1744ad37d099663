/*
 * Checks that PhotoPreviewActivity reads the JSON string given to createIntent, which holds an
 * images array and a start index. With two image URLs and index 1, the activity stays open and its
 * params hold both images and start at the second.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    @Test
    public void readsTheImagesAndStartsAtTheGivenIndex() {
        Intent intent = PhotoPreviewActivity.createIntent(RuntimeEnvironment.getApplication(),
                "{\"images\":[\"http://img.example/a.jpg\",\"http://img.example/b.jpg\"],\"index\":1}");
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();

        // If the activity were finishing, the argument was not accepted, so this is checked before
        // the parsed fields.
        assertFalse(activity.isFinishing());
        assertEquals(2, activity.params.images.size());
        assertEquals(1, activity.params.index);
    }
}
