package com.sankuai.movie.share.report;

import android.content.Context;

import com.drarevel.android.analyse.Analyse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a finished share of a short comment, the user's own or another user's, with the shared
 * url and the values the caller gives.
 */
public class ShareEventReporter {
    public static final int TYPE_OWN = 0;
    public static final int TYPE_OTHERS = 1;

    public final Context context;

    public ShareEventReporter(Context context) {
        this.context = context;
    }

    public void report(String shareUrl, int type, Map<String, Object> values) {
        Map<String, Object> extras = new HashMap<>();
        if (values != null) {
            extras.putAll(values);
        }
        extras.put("url", shareUrl);
        extras.put("type", type == TYPE_OWN ? "own" : "others");
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_share_short_comment").setAction("click").setExtras(extras));
    }
}
