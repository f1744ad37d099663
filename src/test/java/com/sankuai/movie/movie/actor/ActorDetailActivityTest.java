package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorDetailActivityTest {

    @Test
    public void aLinkWithAnActorIdShowsThatActorsBlocks() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("drarevel://www.example/movie/actor?actorId=42"))
                .setClass(RuntimeEnvironment.getApplication(), ActorDetailActivity.class);
        ActorDetailActivity activity = Robolectric.buildActivity(ActorDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof ActorDetailFragment);
        assertEquals(42L, shown.getArguments().getLong("actorId"));
        assertTrue(((ActorDetailFragment) shown).getHeaderBlock().getActorList() != null);
    }
}
