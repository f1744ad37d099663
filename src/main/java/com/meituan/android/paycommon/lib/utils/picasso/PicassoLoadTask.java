package com.meituan.android.paycommon.lib.utils.picasso;

import android.os.AsyncTask;
import android.text.TextUtils;

/**
 * Loads the Picasso script that a loader names and tells the listener on the main thread. The
 * scripts come from the dynamic-layout service of the pay server, which is not carried: a name
 * that no script was loaded for fails.
 */
public class PicassoLoadTask extends AsyncTask<Void, Void, String> {
    private final PicassoLoader loader;
    private final PicassoLoadListener listener;

    public PicassoLoadTask(PicassoLoader loader, PicassoLoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    public void start() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected String doInBackground(Void... voids) {
        return loader.getJsContent();
    }

    @Override
    protected void onPostExecute(String content) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            listener.onLoadFailed("no script for " + loader.getJsName());
        } else {
            listener.onLoadSuccess(loader);
        }
    }
}
