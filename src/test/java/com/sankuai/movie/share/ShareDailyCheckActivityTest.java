package com.sankuai.movie.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryRecommend;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShareDailyCheckActivityTest {

    private static MovieLibaryRecommend daily(String date, String name) {
        MovieLibaryRecommend item = new MovieLibaryRecommend();
        item.date = date;
        item.objectName = name;
        item.content = "A line from " + name;
        return item;
    }

    @Test
    public void opensOnTheTappedDailyCard() {
        ArrayList<MovieLibaryRecommend> dailies = new ArrayList<>();
        dailies.add(daily("2026-12-14", "First"));
        dailies.add(daily("2026-12-15", "Second"));
        // The library header passes the whole list and the tapped position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDailyCheckActivity.class)
                .putExtra("position", 1)
                .putParcelableArrayListExtra("dailyInfo", dailies);

        ShareDailyCheckActivity activity = Robolectric.buildActivity(ShareDailyCheckActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = activity.findViewById(R.id.img_container);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TextView day = pager.findViewWithTag(1).findViewById(R.id.time_day);
        assertEquals("15", day.getText().toString());
        // The close button wraps (as a plain view it filled the page, so the pager stood 0 high).
        assertTrue(pager.findViewWithTag(1).getHeight() > 0);
        // The save and share buttons stand below the pager (it took all the height left to them).
        assertTrue(activity.findViewById(R.id.save).getHeight() > 0 && activity.findViewById(R.id.share).getHeight() > 0);
    }
}
