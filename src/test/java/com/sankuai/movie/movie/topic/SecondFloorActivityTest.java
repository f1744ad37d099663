/*
 * Checks that the second floor screen, given a SecondFloorAd as an intent extra, shows a
 * SecondFloorFragment whose "url" argument is the ad's link.
 */
package com.sankuai.movie.movie.topic;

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
public class SecondFloorActivityTest {

    @Test
    public void opensTheAdsLink() {
        SecondFloorAd ad = new SecondFloorAd();
        ad.link = "http://floor.acme.example/event";
        // Passing the ad object through putExtra needs SecondFloorAd to be Parcelable or
        // Serializable; the activity reads it back from its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondFloorActivity.class).putExtra("second_floor_ad", ad);
        SecondFloorActivity activity = Robolectric.buildActivity(SecondFloorActivity.class, intent).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof SecondFloorFragment);
        // Only link was set on the ad, so this shows the fragment's url argument is taken from
        // that field.
        assertEquals("http://floor.acme.example/event", page.getArguments().getString("url"));
    }
}
