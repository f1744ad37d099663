/*
 * Static helpers that send order-detail analytics events through MovieStatistics, each under its
 * own event id and the page id read from movie_order_detail_cid_new. Every public method follows
 * the same order: a PatchProxy check that can hand the whole call to an installed patch, then
 * resolving the application context and returning silently when it is null, then packing the
 * values as strings into a fresh HashMap and logging it as a view, click or plain event. Nothing
 * is kept between calls apart from the changeQuickRedirect hook.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.seatorder.model.NodeComment;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class MovieOrderStatistics {
    /**
     * Patch hook checked at the start of every method; when PatchProxy reports support,
     * accessDispatch runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns context.getApplicationContext(), or null for a null context; every caller treats
     * null as a reason to skip logging.
     */
    private static Context getAppContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 13623704)) {
            return (Context) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 13623704);
        }
        if (context != null) {
            return context.getApplicationContext();
        }
        return null;
    }

    /**
     * Logs a view event whose status encodes which parts of the comment are filled in; nodeComment
     * must not be null, since its fields are read without a check.
     */
    public static void reportCommentStatus(Context context, NodeComment nodeComment) {
        if (PatchProxy.isSupport(new Object[]{context, nodeComment}, null, changeQuickRedirect, 5357988)) {
            PatchProxy.accessDispatch(new Object[]{context, nodeComment}, null, changeQuickRedirect, 5357988);
            return;
        }
        Context appContext = getAppContext(context);
        if (appContext == null) {
            return;
        }
        // Status codes: 1 = text and a positive score, 2 = text but score 0 or below, 3 = positive
        // score with empty or null text, 0 = neither. Example: content "good" with scoreInt 0
        // gives 2.
        int i = 0;
        if (!TextUtils.isEmpty(nodeComment.content)) {
            i = nodeComment.scoreInt > 0 ? 1 : 2;
        } else if (nodeComment.scoreInt > 0) {
            i = 3;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("status", String.valueOf(i));
        MovieStatistics.logView(appContext, "b_movie_byzj5wxu_mv", hashMap, appContext.getString(R.string.movie_order_detail_cid_new));
    }

    /**
     * Logs a click whose click_type depends on the comment: empty or null content gives "comment";
     * non-empty content with scoreInt above 0 gives "score"; non-empty content with scoreInt 0 or
     * below gives an empty string. nodeComment must not be null.
     */
    public static void reportCommentClick(Context context, NodeComment nodeComment) {
        if (PatchProxy.isSupport(new Object[]{context, nodeComment}, null, changeQuickRedirect, 3634962)) {
            PatchProxy.accessDispatch(new Object[]{context, nodeComment}, null, changeQuickRedirect, 3634962);
            return;
        }
        Context appContext = getAppContext(context);
        if (appContext == null) {
            return;
        }
        String str = TextUtils.isEmpty(nodeComment.content) ? "comment" : nodeComment.scoreInt > 0 ? "score" : "";
        HashMap hashMap = new HashMap();
        hashMap.put("click_type", str);
        MovieStatistics.logClick(appContext, "b_movie_jmgqc3gq_mc", hashMap, appContext.getString(R.string.movie_order_detail_cid_new));
    }

    /**
     * Logs a click on the movie with movie_id set to the decimal form of j.
     */
    public static void reportMovieClick(Context context, long j) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j)}, null, changeQuickRedirect, 621906)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(j)}, null, changeQuickRedirect, 621906);
            return;
        }
        Context appContext = getAppContext(context);
        if (appContext == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", String.valueOf(j));
        MovieStatistics.logClick(appContext, "b_movie_pzuy3b5q_mc", hashMap, appContext.getString(R.string.movie_order_detail_cid_new));
    }

    /**
     * Logs a score click with movie_id, status as "true" or "false" from z, and the score as a
     * decimal string.
     */
    public static void reportScore(Context context, long j, boolean z, int i) {
        // For the patch dispatch the boolean is passed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{context, new Long(j), new Byte(z ? (byte) 1 : (byte) 0), new Integer(i)}, null, changeQuickRedirect, 765664)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(j), new Byte(z ? (byte) 1 : (byte) 0), new Integer(i)}, null, changeQuickRedirect, 765664);
            return;
        }
        Context appContext = getAppContext(context);
        if (appContext == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", String.valueOf(j));
        hashMap.put("status", String.valueOf(z));
        hashMap.put("score", String.valueOf(i));
        MovieStatistics.logClick(appContext, "b_cggkjhly", hashMap, appContext.getString(R.string.movie_order_detail_cid_new));
    }

    /**
     * Logs a feedback click built from the envelope params: content carries token and score
     * carries type as a string; a null params object logs nothing.
     */
    public static void reportFeedback(Context context, long j, OrderDetailPresenter.RedEnvelopBaseParams redEnvelopBaseParams) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j), redEnvelopBaseParams}, null, changeQuickRedirect, 4651469)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(j), redEnvelopBaseParams}, null, changeQuickRedirect, 4651469);
            return;
        }
        Context appContext = getAppContext(context);
        if (appContext == null) {
            return;
        }
        if (redEnvelopBaseParams == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", String.valueOf(j));
        // token is stored as is, so a null token puts a null value in the map.
        hashMap.put("content", redEnvelopBaseParams.token);
        hashMap.put("score", String.valueOf(redEnvelopBaseParams.type));
        MovieStatistics.logClick(appContext, "b_owl4lvjs", hashMap, appContext.getString(R.string.movie_order_detail_cid_new));
    }

    /**
     * Logs movie_id through logEvent rather than logView or logClick.
     */
    public static void reportMovieEntry(Context context, long j) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j)}, null, changeQuickRedirect, 11139357)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(j)}, null, changeQuickRedirect, 11139357);
            return;
        }
        Context appContext = getAppContext(context);
        if (appContext == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", String.valueOf(j));
        MovieStatistics.logEvent(appContext, "b_movie_g71jpcn1_me", hashMap, appContext.getString(R.string.movie_order_detail_cid_new));
    }

    /**
     * Title exposure: logs movie_id and the title text as a view event.
     */
    public static void reportMovieTitleView(Context context, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j), str}, null, changeQuickRedirect, 14545666)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(j), str}, null, changeQuickRedirect, 14545666);
            return;
        }
        Context appContext = getAppContext(context);
        if (appContext == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", String.valueOf(j));
        hashMap.put("title", str);
        MovieStatistics.logView(appContext, "b_movie_km3f2hki_mv", hashMap, appContext.getString(R.string.movie_order_detail_cid_new));
    }

    /**
     * Same parameters as reportMovieTitleView, logged as a click under a different event id.
     */
    public static void reportMovieTitleClick(Context context, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j), str}, null, changeQuickRedirect, 15822456)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(j), str}, null, changeQuickRedirect, 15822456);
            return;
        }
        Context appContext = getAppContext(context);
        if (appContext == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", String.valueOf(j));
        hashMap.put("title", str);
        MovieStatistics.logClick(appContext, "b_movie_km3f2hki_mc", hashMap, appContext.getString(R.string.movie_order_detail_cid_new));
    }

    /**
     * Also a click with movie_id and title, but under a third event id, so title view, click and
     * tap stay separate in the analytics.
     */
    public static void reportMovieTitleTap(Context context, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j), str}, null, changeQuickRedirect, 16267313)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(j), str}, null, changeQuickRedirect, 16267313);
            return;
        }
        Context appContext = getAppContext(context);
        if (appContext == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", String.valueOf(j));
        hashMap.put("title", str);
        MovieStatistics.logClick(appContext, "b_movie_bpxxaqqy_mc", hashMap, appContext.getString(R.string.movie_order_detail_cid_new));
    }
}
