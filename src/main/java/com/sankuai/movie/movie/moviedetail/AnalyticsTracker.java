/*
 * Sends one analytics event through Analyse, using the given category as label and the given
 * action, with the movie id as its only extra under the key movie_id.
 */
package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.analyse.Analyse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void trackMovieEvent(String category, String action, long movieId) {
        // When PatchProxy reports a redirect for this static method, the event is handed there and
        // nothing is sent here.
        if (PatchProxy.isSupport(new Object[]{category, action, new Long(movieId)}, null, changeQuickRedirect, 7932367)) {
            PatchProxy.accessDispatch(new Object[]{category, action, new Long(movieId)}, null, changeQuickRedirect, 7932367);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", Long.valueOf(movieId));
        Analyse.sendMge(Analyse.obtainMge().setLabel(category).setAction(action).setExtras(hashMap));
    }
}
