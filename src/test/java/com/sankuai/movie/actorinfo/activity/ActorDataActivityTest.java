/*
 * Opens the actor data screen with a link and a refer extra. It checks that the content fragment
 * is an ActorDataFragment whose arguments combine the link's query parameters with the extra.
 */
package com.sankuai.movie.actorinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.actorinfo.fragment.ActorDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorDataActivityTest {

    @Test
    public void hostsTheDataFragmentWithTheLinkParameters() {
        // The url parameter is percent-encoded in the link and asserted decoded below, and
        // "open=true" is asserted as a boolean, so the screen parses both when it builds the
        // arguments.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActorDataActivity.class)
                .setData(Uri.parse("app://actor/data?open=true&url=http%3A%2F%2F127.0.0.1%2Fugc"))
                .putExtra("refer", 3);

        ActorDataActivity activity = Robolectric.buildActivity(ActorDataActivity.class, intent).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof ActorDataFragment);
        assertTrue(fragment.getArguments().getBoolean("open"));
        assertEquals("http://127.0.0.1/ugc", fragment.getArguments().getString("url"));
        // refer comes from the intent extra rather than the link, so both sources feed the same
        // argument bundle.
        assertEquals(3, fragment.getArguments().getInt("refer"));
    }
}
