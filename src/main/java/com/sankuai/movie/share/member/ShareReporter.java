package com.sankuai.movie.share.member;

import android.content.Context;

import com.drarevel.android.analyse.Analyse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the channel that a piece of content is shared through, with its content type and the
 * values the caller gives.
 */
public class ShareReporter {
    public final Context context;

    public ShareReporter(Context context) {
        this.context = context;
    }

    public void report(String channel, int contentType, Map<String, Object> values) {
        Map<String, Object> extras = new HashMap<>();
        if (values != null) {
            extras.putAll(values);
        }
        extras.put("channel", channel);
        extras.put("type", contentType);
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_share_channel").setAction("click").setExtras(extras));
    }
}
