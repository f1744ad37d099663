/*
 * Extends Adverter only to notify an optional listener after each reloadAdvert. The base reload
 * runs first and the listener after it; with no listener set, a reload behaves as in Adverter.
 */
package com.sankuai.movie;

import android.content.Context;

import com.meituan.adview.AdImageDownloader;
import com.meituan.adview.AdView;
import com.meituan.adview.Adverter;

import org.apache.http.client.HttpClient;

/**
 * The app's Adverter: tells a listener each time an ad view is reloaded.
 */
public class AdvertAdapter extends Adverter {
    /**
     * Holds one listener at a time; setting another replaces it, and null turns notification off.
     */
    private AdvertRefreshListener refreshListener;

    public interface AdvertRefreshListener {
        void onRefresh();
    }

    public AdvertAdapter(Context context, HttpClient httpClient, AdImageDownloader adImageDownloader, String baseUrl) {
        super(context, httpClient, adImageDownloader, baseUrl);
    }

    public void setRefreshListener(AdvertRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void reloadAdvert(AdView adView) {
        super.reloadAdvert(adView);
        if (this.refreshListener != null) {
            this.refreshListener.onRefresh();
        }
    }
}
