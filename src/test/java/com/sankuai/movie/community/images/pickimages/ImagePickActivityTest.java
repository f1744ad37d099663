package com.sankuai.movie.community.images.pickimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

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

    @Test
    public void opensOnTheBucketListCarryingTheAlreadyPickedImages() {
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.parse("content://media/external/images/media/3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickActivity.class)
                .putParcelableArrayListExtra("image_urls", picked);
        ImagePickActivity activity = Robolectric.buildActivity(ImagePickActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof BucketListFragment);
        assertTrue(shown.isResumed());
        assertEquals(picked, shown.getArguments().getParcelableArrayList("image_urls"));
    }
}
