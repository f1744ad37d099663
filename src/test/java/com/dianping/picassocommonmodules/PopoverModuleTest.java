/*
 * Wraps a plain activity in a waterfall host and reuses one PopoverArgument for show and for both
 * isPopoverShow calls: child page id 3, offsets 10 and 20. Each module call is followed by idling
 * the main looper, because the checks expect the module's work to have run there. The container is
 * looked up on the window's decor view by its tag, and the child page's id is read back from the
 * tag on the view it holds.
 */
package com.dianping.picassocommonmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoView;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.VCWaterfallHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The Picasso "popover" module, called as a page script calls it on its host: show lays the child page's
// view in a container over the window, isPopoverShow answers that it is shown, hide drops the child page
// and the container with it.
@RunWith(RobolectricTestRunner.class)
public class PopoverModuleTest {

    @Test
    public void showThenHideAPopoverOverThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VCWaterfallHost host = new VCWaterfallHost(activity, "", new Point(1080, 1920), null);
        PopoverModule module = new PopoverModule();
        PopoverModule.PopoverArgument argument = new PopoverModule.PopoverArgument();
        argument.vcId = 3;
        argument.offsetX = 10;
        argument.offsetY = 20;
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();

        module.show(host, argument, null);
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout container = (FrameLayout) decor.findViewWithTag(PopoverModule.TAG_POPOVER_CONTAINER);
        assertNotNull(container);
        PicassoView view = (PicassoView) container.getChildAt(0);
        // The child page's view carries its vc id under TAG_POPOVER_VC, which ties the shown view
        // back to argument.vcId.
        assertEquals(3, view.getTag(PopoverModule.TAG_POPOVER_VC));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // No anchor: the popover sits at the page's offsets, given in dp.
        assertEquals(PicassoUtils.dip2px(activity, 10), params.leftMargin);
        assertEquals(PicassoUtils.dip2px(activity, 20), params.topMargin);

        final List<JSONObject> answers = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            public void onSuccess(JSONObject result) { }
            public void onFailure(JSONObject error) { }
            public void onResult(JSONObject result) { answers.add(result); }
            public void onNext(JSONObject result) { }
            public void onError(JSONObject error) { }
            public void onFail(JSONObject error) { }
        };
        // The answer comes through onResult with an isShown flag. The answers list keeps both
        // calls in order, so index 0 holds the state while shown and index 1 the state after hide.
        module.isPopoverShow(host, argument, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.get(0).optBoolean("isShown"));

        module.hide(host);
        shadowOf(Looper.getMainLooper()).idle();
        // hide removes the container itself from the window, not only the child page inside it.
        assertNull(decor.findViewWithTag(PopoverModule.TAG_POPOVER_CONTAINER));
        module.isPopoverShow(host, argument, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(answers.get(1).optBoolean("isShown"));
        activity.finish();
    }
}
