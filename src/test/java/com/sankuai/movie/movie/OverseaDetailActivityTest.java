/*
 * Robolectric tests for OverseaDetailActivity. The first checks that the key and area extras reach
 * the OverseaMovieFragment placed in content_layout as its arguments. The second serves the data
 * from a local ApiServer, then checks the area's movie titles, a kind line and the headline's
 * layout once they render.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.movie.oversea.OverseaMovieFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverseaDetailActivityTest {

    @Test
    public void listsTheMoviesOfTheChosenArea() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverseaDetailActivity.class)
                .putExtra("key", "HOT")
                .putExtra("area", "KR")
                .putExtra("name", "Korea");
        OverseaDetailActivity activity = Robolectric.buildActivity(OverseaDetailActivity.class, intent).setup().get();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(list instanceof OverseaMovieFragment);
        assertEquals("HOT", list.getArguments().getString("key"));
        assertEquals("KR", list.getArguments().getString("area"));
    }

    @Test
    public void listsTheMoviesOnShowInTheAreaWithTheirKinds() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Clearing first means only this redirect is in force while the test runs; the finally
            // block clears and saves again.
            new ServerHostMapping().clear().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverseaDetailActivity.class)
                    .putExtra("key", "HOT").putExtra("area", "KR").putExtra("name", "Korea");
            OverseaDetailActivity activity = Robolectric.buildActivity(OverseaDetailActivity.class, intent).setup().get();

            // movies.json: KR shows 长夜行车 (犯罪,悬疑) and 星港救援.
            TextView title = null;
            // The loop needs the title both found and laid out with a nonzero height, so it waits
            // for layout and not just for the text. It is capped at 600 rounds of 50 ms.
            for (int i = 0; i < 600 && (title == null || title.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                title = ViewTexts.findShown(activity.getWindow().getDecorView(), "长夜行车");
                Thread.sleep(50);
            }
            // If the loop times out without finding the title, title is null and this line throws
            // NullPointerException instead of failing the assertion.
            assertTrue(title.getHeight() > 0);
            assertTrue(ViewTexts.showsText(activity.getWindow().getDecorView(), "犯罪,悬疑"));
            assertTrue(ViewTexts.showsText(activity.getWindow().getDecorView(), "星港救援"));
            // Its headline (movies.json's KR entry) is one row, as high as its title.
            TextView headline = ViewTexts.findShown(activity.getWindow().getDecorView(), "长夜行车 韩国首周登顶");
            assertTrue(headline.getHeight() > 0 && headline.getHeight() == ((View) headline.getParent()).getHeight());
        } finally {
            // Runs whether or not the assertions pass, so the redirect does not outlive this test.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
