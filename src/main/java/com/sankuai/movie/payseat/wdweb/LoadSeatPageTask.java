package com.sankuai.movie.payseat.wdweb;

import android.os.AsyncTask;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

/**
 * Opens the web seat page of WdSeatActivity's show: the show's seat page address (the one its
 * seat share link names), loaded through the activity's loadPage.
 */
final class LoadSeatPageTask extends AsyncTask<Void, Void, String> {
    private final WdSeatActivity activity;

    LoadSeatPageTask(WdSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final String doInBackground(Void... params) {
        return this.activity.show != null ? String.format(MovieSeatInfo.SHARE_URL, this.activity.show.getSeqNo()) : null;
    }

    @Override
    protected final void onPostExecute(String url) {
        if (url != null && !this.activity.isFinishing()) {
            this.activity.loadPage(url);
        }
    }
}
