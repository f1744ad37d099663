/*
 * Checks that the achievement share page opens from a view link and fills its share card from the
 * link's text and time parameters.
 */
package com.sankuai.movie.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareAchievementActivityTest {

    @Test
    public void theCardShowsTheLinksTextAndTime() {
        // The text and shareUrl parameters are URL-encoded, so the card must show the text
        // decoded, with spaces in place of %20.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/share/achievement?channel=64&state=1"
                + "&achievement=First%20Show&text=Saw%20ten%20films&time=2026-12-01&shareUrl=http%3A%2F%2Fshare.example%2Fa"))
                .setClass(RuntimeEnvironment.getApplication(), ShareAchievementActivity.class);
        ShareAchievementActivity activity = Robolectric.buildActivity(ShareAchievementActivity.class, intent).setup().get();

        // A page that stays open shows the link's parameters were accepted.
        assertFalse(activity.isFinishing());
        assertEquals("Saw ten films", ((TextView) activity.shareView.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2026-12-01", ((TextView) activity.shareView.findViewById(R.id.tv_time)).getText().toString());
    }
}
