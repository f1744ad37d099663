/*
 * Fills a share intent through putShareExtras with id 7, the logo-end string, a content text and
 * an empty last value. It then checks that the activity's fragment shows that text in a visible
 * content view and hides the ll_providers row.
 */
package com.sankuai.movie.movie.actor.actorrelated;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorRelatedShareActivityTest {

    @Test
    public void theSharedTextShowsOnTheCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActorRelatedShareActivity.class);
        ActorRelatedShareActivity.putShareExtras(intent, 7L,
                RuntimeEnvironment.getApplication().getString(R.string.actor_share_logo_end), "Trained a whole year for the role", "");
        ActorRelatedShareActivity activity = Robolectric.buildActivity(ActorRelatedShareActivity.class, intent).setup().get();

        // The fragment is read straight off the activity's field, so it must be set and have a
        // view once setup() has run.
        TextView content = activity.fragment.getView().findViewById(R.id.content);
        assertEquals("Trained a whole year for the role", content.getText().toString());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, activity.fragment.getView().findViewById(R.id.ll_providers).getVisibility());
    }
}
