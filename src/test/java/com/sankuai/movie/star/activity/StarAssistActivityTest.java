package com.sankuai.movie.star.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.actor.StarAssistFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarAssistActivityTest {

    @Test
    public void showsTheAssistPageOfTheGivenCelebrity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarAssistActivity.class).putExtra("celebrity_id", 31L);
        StarAssistActivity activity = Robolectric.buildActivity(StarAssistActivity.class, intent).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(StarAssistFragment.class, page.getClass());
        assertEquals(31L, page.getArguments().getLong("celebrity_id"));
        assertEquals(activity.getString(R.string.star_assist_title), activity.getSupportActionBar().getTitle().toString());
    }
}
