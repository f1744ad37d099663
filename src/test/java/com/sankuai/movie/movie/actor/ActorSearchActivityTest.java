/*
 * Robolectric tests for ActorSearchActivity and its ActorSearchFragment. Typing text and firing
 * the search action places an ActorSearchResultFragment in the child container search_content,
 * with the text as its keyword argument. The server tests redirect the API host to a local
 * ApiServer and wait for a matching actor to show in that container. One then checks the
 * container's width, the other runs a second search on the same page. Each undoes the mapping and
 * stops the server in finally.
 */
package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.movie.search.ActorSearchResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActorSearchActivityTest {

    @Test
    public void submittingANameShowsTheResultsForThatName() {
        // Started without an intent, so the test drives the page only through the search field.
        ActorSearchActivity activity = Robolectric.buildActivity(ActorSearchActivity.class).setup().get();
        ActorSearchFragment search = (ActorSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        EditText input = search.getView().findViewById(R.id.et_search);
        assertEquals(activity.getString(R.string.actor_search), input.getHint().toString());

        input.setText("Some actor");
        // Calling onEditorAction with IME_ACTION_SEARCH does what the keyboard's search key does
        // and triggers the field's editor action listener.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One idle is enough here because only the placed fragment and its argument are checked,
        // not any loaded results.
        shadowOf(Looper.getMainLooper()).idle();

        // The results live in the search fragment's child fragment manager, not the activity's.
        Fragment results = search.getChildFragmentManager().findFragmentById(R.id.search_content);
        assertTrue(results instanceof ActorSearchResultFragment);
        assertEquals("Some actor", results.getArguments().getString(ActorSearchResultFragment.EXTRA_KEYWORD));
    }

    // movies.json's celebrities: 林晓's name holds 林. The results' host takes the page's width (it
    // wrapped its content, so the list stood 0 wide) and the list shows that actor.
    @Test
    public void theResultsShowTheActorsWhoseNameHoldsTheKeyword() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            ActorSearchActivity activity = Robolectric.buildActivity(ActorSearchActivity.class).setup().get();
            ActorSearchFragment search = (ActorSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            EditText input = search.getView().findViewById(R.id.et_search);
            input.setText("林");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The container view is searched alone, so matching text elsewhere on the page cannot
            // end the wait.
            View results = search.getView().findViewById(R.id.search_content);
            for (int i = 0; i < 600 && ViewTexts.findShown(results, "林晓") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // If the name never appears, findShown returns null, as the loop condition expects,
            // and this line throws. The next line requires the container to match the search
            // fragment's root width exactly.
            assertTrue(ViewTexts.findShown(results, "林晓").getWidth() > 0);
            assertEquals(search.getView().getWidth(), results.getWidth());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A second search on the open results page reloads them for the new name: 陈默 holds 陈.
    @Test
    public void aSecondSearchShowsTheActorsForTheNewName() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            ActorSearchActivity activity = Robolectric.buildActivity(ActorSearchActivity.class).setup().get();
            ActorSearchFragment search = (ActorSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            EditText input = search.getView().findViewById(R.id.et_search);
            // The container is taken once and used for both searches, so the second wait checks
            // that this same container now shows the new results.
            View results = search.getView().findViewById(R.id.search_content);
            input.setText("林");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            for (int i = 0; i < 600 && ViewTexts.findShown(results, "林晓") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // The results page is already open when this second search is fired through the same
            // field.
            input.setText("陈");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Only 陈默 appearing ends this wait, so earlier results still on screen cannot satisfy
            // it. The cap is 200 rounds of 50 ms, about 10 seconds.
            for (int i = 0; i < 200 && ViewTexts.findShown(results, "陈默") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertNotNull(ViewTexts.findShown(results, "陈默"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
