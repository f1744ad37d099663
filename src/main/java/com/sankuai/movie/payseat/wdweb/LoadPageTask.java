package com.sankuai.movie.payseat.wdweb;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * Loads a page of the web seat flow in WdSeatActivity's web view, with the device fingerprint
 * (read off the main thread) and the order migration parameters added to its address.
 */
final class LoadPageTask extends AsyncTask<Void, Void, String> {
    private final WdSeatActivity activity;
    private final String url;

    LoadPageTask(WdSeatActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected final String doInBackground(Void... params) {
        return this.activity.fingerprintManager.fingerprint();
    }

    @Override
    protected final void onPostExecute(String fingerprint) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.webView.loadUrl(Uri.parse(this.url).buildUpon()
                .appendQueryParameter("fingerprint", fingerprint)
                .appendQueryParameter("migrate", this.activity.buildMigrateParams(this.activity.migrate))
                .build().toString());
    }
}
