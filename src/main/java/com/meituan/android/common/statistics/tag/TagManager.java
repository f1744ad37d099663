package com.meituan.android.common.statistics.tag;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.utils.JsonUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * The SDK's tags: a tag is a named set of values that the events of the default channel carry; a
 * tag written again under the same name is merged into the one before.
 */
public final class TagManager {

    private TagManager() {
    }

    public static TagManager getInstance() {
        return Holder.INSTANCE;
    }

    public void writeTag(String tagName, Map<String, Object> value) {
        if (tagName == null || value == null) {
            return;
        }
        defaultChannel().updateTag(tagName, value);
    }

    public void writeTag(String tagName, JSONObject value) {
        writeTag(tagName, JsonUtil.jsonObjectToMap(value));
    }

    private static Channel defaultChannel() {
        return Statistics.getChannel(StatisticsDelegate.getInstance().getDefaultChannelName());
    }

    static class Holder {
        static final TagManager INSTANCE = new TagManager();
    }
}
