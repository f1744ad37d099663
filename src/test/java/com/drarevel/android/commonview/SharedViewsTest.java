/*
 * Each test builds one shared view on a plain set-up activity, feeds it fixed sizes or flags, and
 * checks a single result. That result is the scroll offset, the requested orientation, the child
 * count after layout passes, or the text padding. The activity is an instance field, so JUnit
 * builds a fresh one for each test.
 */
package com.drarevel.android.commonview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.drarevel.android.common.view.snackbar.SnackbarLayout;
import com.drarevel.android.mrn.component.player.OrientationHelper;
import com.meituan.android.movie.tradebase.view.MovieFeatureGroupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Layout and scrolling rules of shared views, on plain input.
@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void scrollingDownAShortPageStaysAtTheTop() {
        WebView webView = new WebView(activity);
        // The page is measured at 300 by 400 with no content loaded, and a scroll of 50 must leave
        // it at offset 0.
        webView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));

        new WebViewScroller().scroll(webView, 50);

        assertEquals(0, webView.getScrollY());
    }

    @Test
    public void aFullscreenPlayerLeavesTheScreenUnlocked() {
        // The helper is made with true as its flag, and the activity's requested orientation must
        // stay unspecified afterwards.
        new OrientationHelper(activity, true);

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void aFeatureRowKeepsOneMoreViewOverPasses() {
        MovieFeatureGroupView group = new MovieFeatureGroupView(activity);
        // One line at most, with six tags of at least 60 wide in 200 pixels, so three tags fit on
        // the line. Three layout passes must leave exactly one view beyond the six, not one more
        // per pass.
        group.maxLineNum = 1;
        for (int i = 0; i < 6; i++) {
            View tag = new View(activity);
            tag.setMinimumWidth(60);
            tag.setMinimumHeight(20);
            group.addView(tag);
        }
        for (int pass = 0; pass < 3; pass++) {
            group.requestLayout();
            // A height spec of 0 is UNSPECIFIED mode with size 0, so the group picks its own
            // height.
            group.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), 0);
            group.layout(0, 0, 200, group.getMeasuredHeight());
        }

        assertEquals(7, group.getChildCount());
    }

    @Test
    public void aSnackbarGetsItsTextPadding() {
        SnackbarLayout bar = new SnackbarLayout(activity);
        bar.textView = new TextView(activity);
        bar.textView.setText("saved");
        bar.actionView = new Button(activity);
        bar.addView(bar.textView);
        bar.addView(bar.actionView);

        // Width is at most 600 and height is unspecified; measuring must give the text equal,
        // nonzero top and bottom padding.
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST), 0);

        assertNotEquals(0, bar.textView.getPaddingTop());
        assertEquals(bar.textView.getPaddingTop(), bar.textView.getPaddingBottom());
    }
}
