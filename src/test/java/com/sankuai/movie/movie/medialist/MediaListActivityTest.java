package com.sankuai.movie.movie.medialist;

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

@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {

    @Test
    public void theLinksListAndColumnGoToTheListPageUnderTheLinksName() {
        Intent intent = new Intent(RuntimeEnvironment.application, MediaListActivity.class);
        intent.setData(Uri.parse("meituanmovie://www.meituan.com/media/list?listId=12&columnId=3&name=Weekly%20picks"));
        MediaListActivity activity = Robolectric.buildActivity(MediaListActivity.class, intent).setup().get();

        assertEquals("Weekly picks", activity.getSupportActionBar().getTitle().toString());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof MediaListFragment);
        assertEquals(12, ((MediaListFragment) page).modelId);
        assertEquals(3, ((MediaListFragment) page).column);
    }
}
