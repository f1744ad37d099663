package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sankuai.movie.R;
import com.sankuai.movie.main.MainMediaPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpecialChannelActivityTest {

    @Test
    public void showsTheNamedColumnAsASpecialChannel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialChannelActivity.class)
                .putExtra("columnId", 42).putExtra("channel", "topic");
        SpecialChannelActivity activity = Robolectric.buildActivity(SpecialChannelActivity.class, intent).setup().get();

        MainMediaPageFragment page = (MainMediaPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(42, page.getArguments().getInt("columnId"));
        assertEquals("topic", page.getArguments().getString("channel"));
        assertTrue(page.isSpecialChannel);
        assertTrue(page.isResumed());
    }
}
