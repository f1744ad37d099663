/*
 * Fetches the AdvertConfig through the shared DataSet on a worker thread and hands it to the
 * AdvertLoadListener on the main thread. The String parameters of execute are not read. A thrown
 * exception goes to the optional handler and becomes a null result, so onPostExecute has one
 * failure path.
 */
package com.meituan.adview.loader;

import android.content.Context;
import android.os.AsyncTask;

import com.meituan.adview.DataSet;
import com.meituan.adview.bean.AdvertConfig;

import org.apache.http.client.HttpClient;

/**
 * Loads the banner config (the cached one while it is fresh) off the main thread and hands it to
 * the listener; a failed or empty load ends the banner.
 */
public class ConfigLoader extends AsyncTask<String, Void, AdvertConfig> {
    private final DataSet dataSet;
    private final int playInterval;
    private final AdvertLoadListener<AdvertConfig> listener;
    private LoadExceptionHandler exceptionHandler;

    public ConfigLoader(Context context, HttpClient httpClient, String baseUrl, int playInterval, AdvertLoadListener<AdvertConfig> listener) {
        this.dataSet = DataSet.getInstance(context, httpClient, baseUrl);
        this.playInterval = playInterval;
        this.listener = listener;
    }

    /**
     * Returns this so it can be chained. Set it before execute, because doInBackground reads the
     * field on the worker thread.
     */
    public ConfigLoader setExceptionHandler(LoadExceptionHandler handler) {
        this.exceptionHandler = handler;
        return this;
    }

    @Override
    protected AdvertConfig doInBackground(String... params) {
        try {
            return dataSet.getConfig();
        } catch (Exception e) {
            if (exceptionHandler != null) {
                exceptionHandler.handleException(e);
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(AdvertConfig config) {
        // With no listener the result is dropped.
        if (listener == null) {
            return;
        }
        if (config == null) {
            listener.destroy();
        } else {
            listener.success(config);
        }
    }
}
