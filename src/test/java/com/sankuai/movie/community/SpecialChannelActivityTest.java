/*
 * Checks SpecialChannelActivity, which shows a MainMediaPageFragment for the column and channel
 * passed as intent extras. The tests cover the fragment's arguments, a feed-status clear that must
 * still notify the list after the fragment's view is rebuilt, and the transparent ad's cached
 * bitmap for an image of another density. The last test loads a channel's feeds from a local
 * ApiServer, then waits and scrolls until each expected title is shown with a height. A private
 * helper finds the first RecyclerView in a view tree.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.main.MainMediaPageFragment;
import com.sankuai.movie.main.view.MainTransparentAdView;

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
        // The extras become the fragment's arguments, which is what the assertions below read.
        SpecialChannelActivity activity = Robolectric.buildActivity(SpecialChannelActivity.class, intent).setup().get();

        MainMediaPageFragment page = (MainMediaPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(42, page.getArguments().getInt("columnId"));
        assertEquals("topic", page.getArguments().getString("channel"));
        assertTrue(page.isSpecialChannel);
        assertTrue(page.isResumed());
    }

    @Test
    public void clearingTheSeenFeedsStillRefreshesThePageAfterItsViewIsRebuilt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialChannelActivity.class)
                .putExtra("columnId", 42).putExtra("channel", "topic");
        SpecialChannelActivity activity = Robolectric.buildActivity(SpecialChannelActivity.class, intent).setup().get();
        MainMediaPageFragment page = (MainMediaPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // Detaching and then attaching the fragment tears down its view and builds a new one, with
        // a new RecyclerView and adapter.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();

        // A one-element array gives the anonymous observer a counter it can change.
        final int[] changed = {0};
        // The observer goes on the adapter of the rebuilt view, so a refresh that still targeted
        // the old view would leave the count at zero.
        list(page.getView()).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed[0]++;
            }
        });
        FeedStatusCache.getInstance(activity).clearAll();
        // Idling runs the refresh that the clear posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one range change is expected, so the clear refreshes the new list once.
        assertEquals(1, changed[0]);
    }

    @Test
    public void theTransparentAdDrawsAnImageMadeForAnotherScreenDensity() {
        SpecialChannelActivity activity = Robolectric.buildActivity(SpecialChannelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialChannelActivity.class).putExtra("columnId", 42)).setup().get();
        MainTransparentAdView ad = new MainTransparentAdView(activity);
        ad.setRecyclerView(new RecyclerView(activity));
        // A 120 dpi image of 300x600 px is 400x800 at the screen's 160 dpi.
        Bitmap image = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        // DENSITY_LOW marks the bitmap as 120 dpi, so on the 160 dpi screen its drawable is
        // 400x800, as the comment above works out.
        image.setDensity(DisplayMetrics.DENSITY_LOW);
        ad.setImageDrawable(new BitmapDrawable(activity.getResources(), image));
        FrameLayout row = new FrameLayout(activity);
        // The ad is 200x100 inside a taller row.
        row.addView(ad, new FrameLayout.LayoutParams(200, 100));
        row.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 200, 300);

        // Drawing builds the cached bitmap that is checked next.
        ad.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(200, ad.cachedBitmap.getWidth());
        // 400 is the 400x800 drawable scaled down to the 200-pixel width with its 1:2 ratio kept;
        // the bitmap's 300x600 pixel size would not give this.
        assertEquals(400, ad.cachedBitmap.getHeight());
    }

    @Test
    public void listsTheChannelsFeedsUnderItsTitle() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Clearing first drops any mapping saved by another test before the sns host is
            // pointed at the local server.
            new ServerHostMapping().clear().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialChannelActivity.class)
                    .putExtra("columnId", 42).putExtra("channel", "topic");
            SpecialChannelActivity activity = Robolectric.buildActivity(SpecialChannelActivity.class, intent).setup().get();

            // feeds.json: channel 42 lists two trailers, 7101 the newest; its config names it 预告片专题 and has a head image.
            TextView title = null;
            // The loop runs until the trailer title is both found and laid out with a height, or
            // 600 rounds have passed.
            for (int i = 0; i < 600 && (title == null || title.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                title = ViewTexts.findShown(activity.getWindow().getDecorView(), "《纸飞机》终极预告：折一只飞机寄给远方");
                Thread.sleep(50);
            }
            assertTrue(title.getHeight() > 0);
            assertEquals("预告片专题", activity.getTitle().toString());
            // Its config's head image heads the list and opens the config's link.
            ImageView head = activity.findViewById(R.id.top_image);
            assertTrue(head.getWidth() > 0 && head.getHeight() > 0 && head.getDrawable() != null);
            // Recording starts before the click, so the next started activity is the one the head
            // image opens.
            StartedActivities starts = StartedActivities.record();
            head.performClick();
            assertEquals("filmapp://filmapp.example/movie/trailer?movieId=1003&videoId=5302", starts.next(activity).getDataString());
            // Its three-image article (style 2), banner (style 3) and news (style 5) lay their titles out too.
            RecyclerView list = list(activity.getWindow().getDecorView());
            // Each title is searched for in turn. The list is scrolled only while the title is not
            // yet shown, which brings later rows into layout.
            for (String text : new String[] {"三支预告里的雪：冬天的片场", "预告片专题：每周新预告", "片场探班：折纸飞机的人"}) {
                title = null;
                for (int i = 0; i < 600 && (title == null || title.getHeight() == 0); i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    title = ViewTexts.findShown(activity.getWindow().getDecorView(), text);
                    if (title == null) {
                        list.scrollBy(0, 100);
                    }
                    Thread.sleep(50);
                }
                // The title text is the failure message, so a failed check names the row that did
                // not lay out.
                assertTrue(text, title != null && title.getHeight() > 0);
            }
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * Searches depth first and returns the first RecyclerView found, or null when the tree has
     * none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
