/*
 * Share option that opens a poster screen through a VIEW intent with a share_poster URI. The URI
 * carries the movie id, background color, title, description and share URL, and it is built only
 * while MoviePosterShareFragment holds a poster bitmap; otherwise a snackbar shows instead.
 * setMovieId and setBackgroundColor must run before doShare for the URI to carry those values. The
 * icon, title and type getters describe the option.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.presentation.sharecard.topic.MoviePosterShareFragment;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SharePoster extends ShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays 0 until setMovieId is called; it enters the URI as its decimal string.
     */
    public long movieId;
    /**
     * Passed to buildUri as given, so it can still be null when setBackgroundColor was never
     * called.
     */
    public String backgroundColor;

    public final void setMovieId(long movieId) {
        Object[] objArr = {new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect = SharePoster.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9144381)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9144381);
            return;
        }
        this.movieId = movieId;
    }

    public final void setBackgroundColor(String str) {
        this.backgroundColor = str;
    }

    @Override
    public final void doShare(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = SharePoster.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13194846)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13194846);
        } else if (MoviePosterShareFragment.posterBitmap != null) {
            // After the first argument the values come in key and value pairs: movie_id,
            // backgroundColor, title, content and share_url, in that order.
            Uri buildUri = MovieIntents.buildUri("share_poster", "movie_id", String.valueOf(this.movieId), "backgroundColor", this.backgroundColor, "title", getShareTitle(), "content", getShareDesc(), "share_url", getShareUrl());
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(buildUri);
            activity.startActivity(intent);
        } else if (TextUtils.isEmpty(getPageName())) {
            SnackbarUtils.show(activity, "生成海报失败");
        } else {
            SnackbarUtils.show(activity, getPageName());
        }
    }

    @Override
    public final int getIconRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SharePoster.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14491986)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14491986)).intValue();
        }
        return R.drawable.icon_poster;
    }

    @Override
    public final int getTitleRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SharePoster.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13569982)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13569982)).intValue();
        }
        return R.string.share_type_poster;
    }

    @Override
    public final int getShareType() {
        return 8192;
    }
}
