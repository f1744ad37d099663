package com.dianping.picasso.commonbridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;

import com.dianping.picassocontroller.vc.VCWaterfallHost;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

// The Picasso "statistics" module as a page script calls it on its host: a click event lands in the named
// channel under the page's key, its bid made of the page name, the element and "tap", its labels kept.
@RunWith(RobolectricTestRunner.class)
public class StasticsModuleTest {

    private static final String CHANNEL = "picasso-stat-test";

    @Test
    public void aPagesClickLandsInItsChannel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            new StasticsModule().trackMGE(new VCWaterfallHost(activity, "", new Point(1080, 1920), null),
                    new JSONObject().put("elementId", "buy").put("eventType", "click").put("channel", CHANNEL)
                            .put("cid", "c_show").put("userInfo", new JSONObject().put("movie_id", 42)));
            Channel.Record record = Statistics.getChannel(CHANNEL).getRecords().get(0);
            assertEquals(Statistics.getPageName() + "_buy_tap", record.bid);
            assertEquals("c_show", record.cid);
            assertEquals(42, record.lab.get("movie_id"));
            assertEquals(com.meituan.android.common.statistics.utils.AppUtil.generatePageInfoKey(activity), record.pageKey);
        } finally {
            Field channels = Statistics.class.getDeclaredField("channels");
            channels.setAccessible(true);
            synchronized (Statistics.class) {
                ((Map<?, ?>) channels.get(null)).remove(CHANNEL);
            }
            activity.finish();
        }
    }
}
