package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.ActorSearchResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActorSearchActivityTest {

    @Test
    public void submittingANameShowsTheResultsForThatName() {
        ActorSearchActivity activity = Robolectric.buildActivity(ActorSearchActivity.class).setup().get();
        ActorSearchFragment search = (ActorSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        EditText input = search.getView().findViewById(R.id.et_search);
        assertEquals(activity.getString(R.string.actor_search), input.getHint().toString());

        input.setText("Some actor");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment results = search.getChildFragmentManager().findFragmentById(R.id.search_content);
        assertTrue(results instanceof ActorSearchResultFragment);
        assertEquals("Some actor", results.getArguments().getString(ActorSearchResultFragment.EXTRA_KEYWORD));
    }
}
