package com.sankuai.movie.movie.bookdetail.helper;

import android.content.Context;
import android.content.Intent;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.bean.MediaBean;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;

/**
 * Opens the detail page of a media item of the user's lists: a movie, series or show (types 0 to 2)
 * or a book (type 3).
 */
public final class BookIntentFactory {

    private BookIntentFactory() {
    }

    public static void openMediaDetail(Context context, MediaBean item) {
        if (item == null) {
            return;
        }
        Intent intent = null;
        switch (item.objType) {
            case 0:
            case 1:
            case 2:
                intent = MovieIntents.openMovieWithName(String.valueOf(item.objId), item.name);
                break;
            case 3:
                intent = BookRouter.createIntent(item.objId, item.name);
                break;
        }
        if (intent != null) {
            MovieIntents.startIntent(context, intent);
        }
    }
}
