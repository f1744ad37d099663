/*
 * Checks the pull-to-refresh header manager: props set through it change the tip's visibility and
 * the images of the pull and refreshing image views. Image sources without a scheme are looked up
 * as drawable resource names of the app, and a name with no matching drawable leaves the current
 * image in place. Display metrics and the resource-id cache are process-wide, so the test saves
 * them and puts them back around its work.
 */
package com.meituan.android.mrn.component.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullRefreshHeaderLoadingViewManagerTest {

    @Test
    public void headerTakesItsImagesFromTheSourcesThePageGives() {
        Application app = RuntimeEnvironment.application;
        // Both metrics are saved first because initDisplayMetrics below overwrites the holder's
        // static values for every later test in the same process.
        DisplayMetrics window = DisplayMetricsHolder.getWindowDisplayMetrics();
        DisplayMetrics screen = DisplayMetricsHolder.getScreenDisplayMetrics();
        DisplayMetricsHolder.initDisplayMetrics(app);
        try {
            PullRefreshHeaderLoadingViewManager manager = new PullRefreshHeaderLoadingViewManager();
            assertEquals("MRNPullRefreshHeaderLoadingView", manager.getName());
            MrnPullRefreshLoadingLayout view = manager.createViewInstance(
                    new ThemedReactContext(new ReactApplicationContext(app), app));

            manager.setTipVisible(view, false);
            // The tip becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
            assertEquals(View.INVISIBLE, view.tipTextView.getVisibility());

            // a source without a scheme names a drawable of the app
            Drawable before = view.pullImageView.getDrawable();
            manager.setPullStartImageDrawable(view, JavaOnlyMap.of("uri", "mrn_pulltorefresh_center_animation"));
            Drawable idle = view.pullImageView.getDrawable();
            assertNotSame(before, idle);
            // The view also keeps the drawable it shows in pullDrawable, so the field and the
            // image view must hold the same object after the change.
            assertSame(idle, view.pullDrawable);
            // Robolectric's drawable shadow records the resource id a drawable was loaded from,
            // which proves the name was resolved to that resource.
            assertEquals(R.drawable.mrn_pulltorefresh_center_animation, shadowOf(idle).getCreatedFromResId());

            // a name the app has no drawable for leaves the images as they are
            manager.setPullStartImageDrawable(view, JavaOnlyMap.of("uri", "mrn_no_such_pull_image"));
            manager.setPullRefreshingImageDrawable(view, JavaOnlyMap.of("uri", "mrn_no_such_pull_image"));
            // Neither unknown name changes anything: the pull image stays the one set above, and
            // the refreshing image stays frameDrawable.
            assertSame(idle, view.pullImageView.getDrawable());
            assertSame(view.frameDrawable, view.frameImageView.getDrawable());

            manager.setPullRefreshingImageDrawable(view, JavaOnlyMap.of("uri", "mrn_pull_new_image"));
            assertEquals(R.drawable.mrn_pull_new_image, shadowOf(view.frameImageView.getDrawable()).getCreatedFromResId());
        } finally {
            // The helper caches name-to-id lookups in a singleton, so the cache is cleared to keep
            // these names out of other tests.
            ResourceDrawableIdHelper.getInstance().clear();
            DisplayMetricsHolder.setWindowDisplayMetrics(window);
            DisplayMetricsHolder.setScreenDisplayMetrics(screen);
        }
    }
}
