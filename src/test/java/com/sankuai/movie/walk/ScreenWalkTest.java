/*
 * Walks from the main screen into the screens it opens and, on each screen, collects the clickable
 * views that lack a size, lie outside the visible area, or lose a touch at their centre to another
 * view. Touches are sent as down and up events through the decor view, so normal dispatch decides
 * which view takes them. A start recorder, created before the main activity is built, shows which
 * screen each touch starts, and that screen is then built as its own activity. All geometry is in
 * window coordinates: the visible area is narrowed by each scrolling ancestor, and hit tests try
 * children from the top down. Every fault on a screen is reported in one assertion.
 */
package com.sankuai.movie.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TabHost;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.mine.options.OptionsActivity;
import com.sankuai.movie.movie.search.SearchVerticalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

// The ways in from the main screen on a phone of 360 x 740 dp, laid out and drawn with native graphics, the backend on
// loopback. The main screen opens on the movie tab by its link (its home tab throws on an emptied string, see the
// README); each tab is touched in turn, then from the movie tab the city and the search, from the mine tab sign-in and
// settings. On each screen reached, every control that shows (a view with a click listener) has a size, lies on the
// screen or in a scrolling area, and is the view that a touch at its centre reaches.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi", shadows = {DeviceTabHost.class, DeviceTabHost.DeviceTabSpec.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    // Created once per test before the main screen is built and shared with follow(), which drains
    // it and reads it per source activity.
    private StartedActivities starts;

    @Test
    public void everyControlOnTheWayInHasASizeAPlaceAndTakesATouch() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The API base is mapped before any activity is built, so even the first requests go
            // to the loopback server.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            starts = StartedActivities.record();
            MovieMainActivity main = Robolectric.buildActivity(MovieMainActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.example/filmlist"))).setup().get();
            idle();
            assertReachable(main);
            TabHost tabHost = main.findViewById(android.R.id.tabhost);
            // The tabs are visited in the order 2, 3, 4 and then 1, so the walk ends on tab 1,
            // where the city and search controls are looked up next.
            for (int tab : new int[]{2, 3, 4, 1}) {
                touch(main, tabHost.getTabWidget().getChildAt(tab));
                assertEquals(tab, tabHost.getCurrentTab());
                assertReachable(main);
            }
            assertReachable(follow(main, R.id.tv_city, CityListActivity.class));
            assertReachable(follow(main, R.id.iv_search, SearchVerticalActivity.class));
            // Switches main to tab 4 before the username and settings controls are looked up in
            // main's hierarchy.
            touch(main, tabHost.getTabWidget().getChildAt(4));
            assertReachable(follow(main, R.id.tv_username, DrarevelLoginActivity.class));
            assertReachable(follow(main, R.id.iv_settings, OptionsActivity.class));
        } finally {
            server.stop();
        }
    }

    // Waits about 3 seconds in 30 steps of 100 ms, draining the main looper after each sleep so
    // that results posted from other threads get run.
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // getLocationInWindow takes the ancestors' offsets into account, so touches and hit tests use
    // the same window coordinates.
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    // The up event follows the down by 50 ms at the same centre point. The touch therefore goes to
    // whichever view lies on top there, not straight to the given view.
    private static void touch(Activity activity, View view) throws InterruptedException {
        Rect place = onScreen(view);
        long now = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY(), 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, place.exactCenterX(), place.exactCenterY(), 0));
        idle();
    }

    // Touches the shown view of that id and opens the screen that the touch starts.
    private Activity follow(Activity from, int id, Class<? extends Activity> expected) throws InterruptedException {
        // Drains the starts already recorded for this activity, so the start read after the touch
        // is the one the touch caused.
        while (starts.next(from) != null) {
        }
        View control = from.findViewById(id);
        assertNotNull(control);
        touch(from, control);
        Intent next = starts.next(from);
        assertNotNull("a touch on " + from.getResources().getResourceEntryName(id) + " starts a screen", next);
        // An implicit intent has no component. It is made explicit by resolving it against the
        // manifest, so the class check and the build below have a target.
        if (next.getComponent() == null) {
            next.setClassName(from, from.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        }
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The expected screen is built directly from the recorded intent, as a separate activity
        // from the one that started it.
        Activity opened = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return opened;
    }

    private static void assertReachable(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        collect(decor, decor, faults);
        assertTrue(activity.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
    }

    private static void collect(View decor, View view, List<String> faults) {
        // A view that is not VISIBLE is skipped together with all its descendants.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with a click listener are checked, never the decor view itself. The children
        // of a checked view are still walked.
        if (view != decor && view.hasOnClickListeners()) {
            check(decor, view, faults);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(decor, ((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    // These containers can hold children that lie outside their bounds until the user scrolls or
    // pages.
    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof NestedScrollView
                || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager;
    }

    private static void check(View decor, View control, List<String> faults) {
        Rect place = onScreen(control);
        // The visible area starts as the whole decor and is narrowed in place by each scrolling
        // ancestor, leaving the part of the window where the control can show.
        Rect seen = new Rect(0, 0, decor.getWidth(), decor.getHeight());
        for (Object parent = control.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (scrolls((View) parent)) {
                // A control scrolled out of its list, page or scroll area is not on the screen now.
                Rect area = onScreen((View) parent);
                // The control's rect is widened by one pixel on the right and bottom, so a control
                // that touches the area's edge still counts. For example, a control spanning
                // 100..200 beside an area spanning 200..500 becomes 100..201, which meets 200. If
                // the control misses the area, or the narrowed visible area becomes empty, the
                // check ends with no fault.
                if (!Rect.intersects(area, new Rect(place.left, place.top, place.right + 1, place.bottom + 1)) || !seen.intersect(area)) {
                    return;
                }
            }
        }
        // A control with a positive id is named by its resource entry, and any other control by
        // its toString.
        String name = control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId()) : control.toString();
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            faults.add(name + " is 0 px");
        } else if (!seen.contains(place.centerX(), place.centerY())) {
            // A centre outside the visible area is a fault only if the control misses that area
            // entirely, or if the area still has the decor's full size. A control partly clipped
            // by a scrolling area passes.
            if (!Rect.intersects(seen, place) || seen.width() == decor.getWidth() && seen.height() == decor.getHeight()) {
                faults.add(name + " is off the screen");
            }
        } else {
            // If the view that takes the touch is an ancestor or descendant of the control, it
            // passes. A null result, meaning nothing clickable was hit, is reported as covered by
            // null.
            View reached = reached(decor, place.centerX(), place.centerY());
            if (reached != control && !within(reached, control) && !within(control, reached)) {
                faults.add(name + " is covered by " + reached);
            }
        }
    }

    private static boolean within(View view, View ancestor) {
        // The walk starts from the parent, so a view is never within itself, and a null view is
        // within nothing.
        for (Object parent = view == null ? null : view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    // The clickable view that a touch at (x, y) reaches: children on top first, as a ViewGroup hands a touch on.
    private static View reached(View view, int x, int y) {
        // A view that is not visible, or whose window bounds miss the point, takes no touch, and
        // neither do its children.
        if (view.getVisibility() != View.VISIBLE || !onScreen(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from the highest index down, the last drawn in default order, so
            // the topmost child under the point wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View reached = reached(group.getChildAt(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        // When no child is hit, the group returns itself only if it is clickable or
        // long-clickable, so the touch passes through non-clickable containers to their parents.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }
}
