package com.sankuai.movie.movie.bookdetail.router;

import android.content.Context;
import android.content.Intent;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.bean.MediaBean;

/**
 * Opens the page of a media list row: a movie, teleplay or variety show (types 0 to 2) opens the
 * movie detail, a book (type 3) the book detail; other types open nothing.
 */
public final class MediaRouter {

    private MediaRouter() {
    }

    public static void open(Context context, MediaBean mediaBean) {
        if (mediaBean == null) {
            return;
        }
        Intent intent = null;
        switch (mediaBean.objType) {
            case MediaBean.TYPE_MOVIE:
            case MediaBean.TYPE_TELEPLAY:
            case MediaBean.TYPE_VARIETY:
                intent = MovieIntents.openMovieWithName(String.valueOf(mediaBean.objId), mediaBean.name);
                break;
            case 3:
                intent = BookRouter.createIntent(mediaBean.objId, mediaBean.name);
                break;
            default:
                break;
        }
        if (intent != null) {
            MovieIntents.startIntent(context, intent);
        }
    }
}
