/*
 * Checks that a QQ share posted on the event bus before the page opens reaches the page. It also
 * checks that the page finishes when no QQ client can take the share.
 */
package com.sankuai.movie.share;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ShareQQTransmissionModel;
import com.drarevel.events.bus.BusApiFactory;
import com.sankuai.movie.share.type.QqFriendShareType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QQShareActivityTest {

    @Test
    public void withoutAQqClientTheHandedOverShareClosesThePage() {
        ShareQQTransmissionModel model = new ShareQQTransmissionModel();
        model.qqShare = new QqFriendShareType();
        // The share is posted before the activity exists, and the test relies on the page
        // receiving it once it subscribes.
        BusApiFactory.createProxy(EventStreams.class).observeShareQQTransmission().post(model);

        QQShareActivity activity = Robolectric.buildActivity(QQShareActivity.class).setup().get();
        // Idling lets the delivery and the page's response run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
