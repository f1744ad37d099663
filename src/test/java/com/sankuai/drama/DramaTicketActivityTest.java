/*
 * Checks DramaTicketActivity's tab pager and back button. It also checks that
 * DrarevelSchemeHandler handles a drarevel sign-in link from a web page shown in this screen by
 * starting an activity for that link. Starts are captured through an instrumentation hook added to
 * the app's chain, with the Robolectric shadow's queue as fallback. The web page context is a stub
 * whose container returns the activity and otherwise null or empty values.
 */
package com.sankuai.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import androidx.viewpager.widget.ViewPager;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.knb2.intercept.DrarevelSchemeHandler;
import com.sankuai.titans.protocol.context.ITitansContainerContext;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;
import com.sankuai.titans.protocol.services.IContainerAdapter;
import com.sankuai.titans.protocol.utils.OnWebEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DramaTicketActivityTest {

    @Test
    public void showsTheShowAndPlayTabsAndClosesOnBack() {
        DramaTicketActivity activity = Robolectric.buildActivity(DramaTicketActivity.class).setup().get();

        ViewPager pager = activity.findViewById(R.id.vp_main);
        // Two pages, the first titled 演出.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("演出", pager.getAdapter().getPageTitle(0).toString());

        // Back here is the layout's own button, not the system back key.
        activity.findViewById(R.id.acticity_back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWebPagesSignInLinkOpensSignInWhileTheScreenIsShown() {
        // Starts pass the app's instrumentation chain (hooked once per process), so a link records them.
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                // Records every start the hook sees; calling super lets the start go on normally.
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        final DramaTicketActivity activity = Robolectric.buildActivity(DramaTicketActivity.class).setup().get();
        // Only getActivity returns something real; the test gives the handler nothing else from
        // the container.
        final ITitansContainerContext container = new ITitansContainerContext() {
            @Override public Activity getActivity() { return activity; }
            @Override public ITitansContext getTitansContext() { return null; }
            @Override public Bundle getExtraBundle() { return new Bundle(); }
            @Override public IContainerAdapter getContainerAdapter() { return null; }
            @Override public void registerWebEventListener(OnWebEventListener listener) { }
        };
        // redirectURL is encoded so its own slashes and colon stay inside the one parameter.
        String link = "drarevel://www.movie.example/signin?redirectURL=" + Uri.encode("https://m.movie.example/order");

        // The handler must report the link as handled.
        assertTrue(new DrarevelSchemeHandler().handleUrl(new ITitansWebPageContext() {
            @Override public ITitansContainerContext getContainerContext() { return container; }
            // The page address the link is opened from; getOriginalUrl returns the same value.
            @Override public String getUrl() { return "https://store.filmshop.example/mmall/supply/penetralium/order"; }
            @Override public String getOriginalUrl() { return getUrl(); }
        }, new WebOverrideUrlLoadingParam(link)));

        // Takes the first hooked start if there is one, otherwise the next start in the shadow's
        // queue.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        // The started intent carries the unchanged link as its data.
        assertEquals(link, next.getDataString());
    }
}
