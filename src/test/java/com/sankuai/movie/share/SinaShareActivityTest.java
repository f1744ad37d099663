/*
 * Checks that a Weibo share posted on the event bus before the page opens becomes the page's share
 * target.
 */
package com.sankuai.movie.share;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ShareSinaTransmissionModel;
import com.drarevel.events.bus.BusApiFactory;
import com.sankuai.movie.share.type.WeiboShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SinaShareActivityTest {

    @Test
    public void takesOverTheShareHandedOverOnTheBus() {
        ShareSinaTransmissionModel model = new ShareSinaTransmissionModel();
        WeiboShare share = new WeiboShare();
        model.sinaShare = share;
        // The model is posted before the activity is built, and the page must pick it up once it
        // starts observing.
        BusApiFactory.createProxy(EventStreams.class).observeShareSinaTransmission().post(model);

        SinaShareActivity activity = Robolectric.buildActivity(SinaShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame requires the very object that was posted, so the page must keep the share it
        // received rather than a copy.
        assertSame(share, activity.shareTarget);
    }
}
