package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassifyCommunityListActivityTest {

    @Test
    public void listsTheCommunitiesOfTheClassifyItIsOpenedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyCommunityListActivity.class)
                .putExtra(ClassifyCommunityListActivity.TAG_CLASSIFY, "{\"id\":12,\"name\":\"Jazz\"}");
        ClassifyCommunityListActivity activity = Robolectric.buildActivity(ClassifyCommunityListActivity.class, intent).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof ClassifyCommunityListFragment);
        assertEquals(12L, ((ClassifyCommunityListFragment) fragment).typeId);
        assertEquals("Jazz\u793e\u533a", activity.getSupportActionBar().getTitle().toString());
    }
}
