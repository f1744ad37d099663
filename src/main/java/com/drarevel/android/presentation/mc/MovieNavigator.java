package com.drarevel.android.presentation.mc;

import android.content.Context;

import com.drarevel.android.data.sync.DataSyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;

/**
 * Tells the screens that show a movie that the user's short comment on it is gone.
 */
public final class MovieNavigator {
    public final Context context;

    private MovieNavigator(Context context) {
        this.context = context;
    }

    public static MovieNavigator getInstance(Context context) {
        return new MovieNavigator(context.getApplicationContext());
    }

    public void update(long movieId) {
        DataSyncManager.getInstance(context).save(new ShortCommentSyncData(movieId, 0L, false));
    }
}
