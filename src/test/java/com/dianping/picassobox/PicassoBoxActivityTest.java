/*
 * Each test builds the activity with Robolectric from a VIEW intent made by open, then inspects
 * its fragment's content layout. The retry mask is found by VCMaskModule's tag, and its parent is
 * treated as the state container. When a title bar is shown, the container's last child is
 * expected to be a BaseNavBar. The notitlebar query parameter is expected to leave the container
 * with no BaseNavBar at all.
 */
package com.dianping.picassobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dianping.picassocontroller.widget.BaseNavBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The Picasso box page, opened as the manifest registers it: without a link it closes; with a
// script id it fetches the script, and as no script service answers here it shows the retry mask
// under its nav bar, and a tap on the mask fetches again.
@RunWith(RobolectricTestRunner.class)
public class PicassoBoxActivityTest {

    /**
     * A null link leaves the intent without data, the case the activity closes on.
     */
    private static Intent open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (link != null) {
            intent.setData(Uri.parse(link));
        }
        return intent;
    }

    @Test
    public void aPageWithoutALinkCloses() {
        PicassoBoxActivity activity = Robolectric.buildActivity(PicassoBoxActivity.class, open(null)).setup().get();
        assertTrue(activity.isFinishing());
        // The activity finishes during setup without attaching a fragment, so getFragment gives
        // null.
        assertNull(activity.getFragment());
    }

    @Test
    public void aScriptThatCannotBeFetchedShowsTheRetryMaskAndATapFetchesAgain() {
        PicassoBoxActivity activity = Robolectric.buildActivity(PicassoBoxActivity.class,
                open("groupbuymovie://www.groupbuy.example/picassobox?picassoid=movie/home.js")).setup().get();
        ViewGroup content = activity.getFragment().getContentLayout();
        View mask = content.findViewWithTag(VCMaskModule.TAG_MASK);
        assertTrue(mask instanceof LinearLayout);
        ViewGroup state = (ViewGroup) mask.getParent();
        assertEquals(View.VISIBLE, state.getVisibility());
        // The nav bar is added after the mask, so it ends up as the container's last child.
        assertTrue(state.getChildAt(state.getChildCount() - 1) instanceof BaseNavBar);

        // The tap starts a new fetch, which fails again here and puts up a fresh mask. That is why
        // a different instance is expected under the same tag.
        mask.performClick();
        View again = content.findViewWithTag(VCMaskModule.TAG_MASK);
        assertNotNull(again);
        assertNotSame(mask, again);
    }

    @Test
    public void aLinkAskingForNoTitleBarHasNone() {
        PicassoBoxActivity activity = Robolectric.buildActivity(PicassoBoxActivity.class,
                open("groupbuymovie://www.groupbuy.example/picassobox?picassoid=movie/home.js&notitlebar=true")).setup().get();
        ViewGroup state = (ViewGroup) activity.getFragment().getContentLayout().findViewWithTag(VCMaskModule.TAG_MASK).getParent();
        // Every child is checked, not just the last, so a nav bar at any position fails the test.
        for (int i = 0; i < state.getChildCount(); i++) {
            assertTrue(!(state.getChildAt(i) instanceof BaseNavBar));
        }
    }
}
