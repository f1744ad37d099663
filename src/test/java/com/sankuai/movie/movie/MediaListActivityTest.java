/*
 * Opens the media list activity from a link and checks that the listId and columnId query
 * parameters reach the MediaListFragment in content_layout as modelId 7 and column 2. The name
 * parameter is not checked.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.medialist.MediaListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {

    @Test
    public void theLinksListAndColumnGoToTheListPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaListActivity.class);
        intent.setData(Uri.parse("acmemovie://www.acme.example/media/list?listId=7&columnId=2&name=Reviews"));
        MediaListActivity activity = Robolectric.buildActivity(MediaListActivity.class, intent).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof MediaListFragment);
        // listId maps to modelId and columnId to column; the query strings 7 and 2 are compared as
        // ints.
        assertEquals(7, ((MediaListFragment) page).modelId);
        assertEquals(2, ((MediaListFragment) page).column);
    }
}
