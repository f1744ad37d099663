package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunitySearchActivityTest {

    @Test
    public void searchingShowsResultsForTheTypedQuery() {
        CommunitySearchActivity activity = Robolectric.buildActivity(CommunitySearchActivity.class).setup().get();

        activity.editText.setText("jazz");
        activity.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof CommunitySearchActivity.CommunitySearchFragment);
        assertEquals("jazz", ((CommunitySearchActivity.CommunitySearchFragment) fragment).search);
    }
}
