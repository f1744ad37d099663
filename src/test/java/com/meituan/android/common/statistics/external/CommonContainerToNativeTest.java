package com.meituan.android.common.statistics.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.channel.Channel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

// A web or mini-program container's statistics call, as the container hands it over (op "mn", container,
// channel "cn", cid, bid, valLab and tags as JSON text): a module click lands in the named channel, an
// order without an order id is refused with its code and writes nothing, a tag goes to the default channel.
@RunWith(RobolectricTestRunner.class)
public class CommonContainerToNativeTest {

    private static final String CHANNEL = "container-test";

    @Test
    public void aContainersEventsLandInTheirChannel() throws Exception {
        String defaultName = StatisticsDelegate.getInstance().getDefaultChannelName();
        try {
            JSONObject click = new JSONObject().put("mn", "moduleClick").put("container", "knb").put("cn", CHANNEL)
                    .put("cid", "c_movie").put("bid", "b_buy").put("pageInfoKey", "p1")
                    .put("valLab", "{\"movie_id\":42}");
            assertEquals(200, CommonContainerToNative.parse(click).getInt("code"));
            Channel channel = Statistics.getChannel(CHANNEL);
            assertEquals(1, channel.getRecords().size());
            Channel.Record record = channel.getRecords().get(0);
            assertEquals("MODEL_CLICK", record.kind);
            assertEquals("b_buy", record.bid);
            assertEquals(42, record.lab.get("movie_id"));

            JSONObject order = new JSONObject().put("mn", "order").put("container", "knb").put("cn", CHANNEL)
                    .put("cid", "c_movie").put("bid", "b_pay").put("valLab", "{\"price\":30}");
            assertEquals(1010, CommonContainerToNative.parse(order).getInt("code"));
            assertEquals(1, channel.getRecords().size());

            StatisticsDelegate.getInstance().setDefaultChannelName(CHANNEL);
            JSONObject tag = new JSONObject().put("mn", "setTag").put("container", "knb")
                    .put("tags", "{\"movie\":{\"city\":\"1\"},\"skipped\":3}");
            assertEquals(200, CommonContainerToNative.parse(tag).getInt("code"));
            assertEquals("1", channel.getTag("movie").get("city"));
            assertTrue(channel.getTag("skipped") == null);
        } finally {
            StatisticsDelegate.getInstance().setDefaultChannelName(defaultName);
            Field channels = Statistics.class.getDeclaredField("channels");
            channels.setAccessible(true);
            synchronized (Statistics.class) {
                ((Map<?, ?>) channels.get(null)).remove(CHANNEL);
            }
        }
    }
}
