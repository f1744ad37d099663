/*
 * Drives the page-view manager, which hosts a fragment inside a React view; the fragment class
 * comes from the fragmentName query parameter of the page url. The first test sets the url before
 * the view is in a ReactRootView, adds it, and idles the main looper so the fragment commits. It
 * then checks the fragment's tag, arguments, close handler, reuse on the same url, and hiding on
 * disappear. The second test attaches the view to a plain layout first and only later puts it
 * under a React root.
 */
package com.meituan.android.mrn.component.pageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.sankuai.meituan.android.knb.listener.OnFinishHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MRNPageViewManagerTest {

    /**
     * Minimal fragment named by the test urls; it keeps the finish handler the page view hands it
     * so the test can call that handler directly.
     */
    public static class ClosablePage extends Fragment implements CloseInterceptFragment {
        OnFinishHandler handler;

        @Override
        public void setOnFinishHandler(OnFinishHandler onFinishHandler) {
            handler = onFinishHandler;
        }
    }

    @Test
    public void pageViewShowsTheFragmentItsUrlNamesAndHidesItWhenThePageDisappears() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(activity), activity);
        MRNPageViewManager manager = new MRNPageViewManager();
        assertEquals("MRNPageView", manager.getName());
        MRNPageView view = manager.createViewInstance(context);
        // The id feeds the fragment tag looked up below, giving mrn_page_fragment_1001.
        view.setId(1001);
        manager.setForceHeight(view, true);

        // set before the page joins the React root: the fragment waits for the view to be attached
        String url = "mrn://page?fragmentName=" + ClosablePage.class.getName();
        manager.setPageUrl(view, url);
        // The view is not attached anywhere yet, so it only records that the fragment is still to
        // be added.
        assertTrue(view.pendingAttach);
        ReactRootView root = new ReactRootView(activity);
        activity.setContentView(root);
        root.addView(view);
        // Fragment commits and the view's attach work run on the main looper, so nothing appears
        // until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        ClosablePage page = (ClosablePage) activity.getSupportFragmentManager().findFragmentByTag("mrn_page_fragment_1001");
        assertNotNull(page);
        assertSame(page, view.fragment);
        assertTrue(page.isResumed());
        assertEquals(url, page.getArguments().getString("url"));
        // the page asked for no interception: the inner page may close
        assertFalse(page.handler.onFinish());

        // the same url again keeps the fragment
        manager.setPageUrl(view, url);
        // Setting an identical url again does not replace the fragment.
        assertSame(page, view.fragment);

        // onDisappear and onAppear toggle hide and show on the fragment, and each change is
        // observed only after the looper runs.
        view.onDisappear();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isHidden());
        view.onAppear();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isHidden());
    }

    // Attached first where no React root holds it, the page waits and comes up once it joins one.
    @Test
    public void pageFirstAttachedOutsideTheReactRootShowsOnceItJoinsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MRNPageViewManager manager = new MRNPageViewManager();
        MRNPageView view = manager.createViewInstance(new ThemedReactContext(new ReactApplicationContext(activity), activity));
        view.setId(1002);
        manager.setForceHeight(view, true);
        manager.setPageUrl(view, "mrn://page?fragmentName=" + ClosablePage.class.getName());
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        content.addView(view);
        // The view is removed before any React root holds it, so this first attach must not leave
        // a started fragment behind.
        content.removeView(view);
        ReactRootView root = new ReactRootView(activity);
        content.addView(root);
        root.addView(view);
        // Only after this idle, with the view now under a root, is the fragment findable under the
        // tag built from id 1002.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("mrn_page_fragment_1002"));
    }
}
