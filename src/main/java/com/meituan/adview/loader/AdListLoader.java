package com.meituan.adview.loader;

import android.content.Context;
import android.os.AsyncTask;

import com.meituan.adview.AdImageDownloader;
import com.meituan.adview.AdUtils;
import com.meituan.adview.AdvertCached;
import com.meituan.adview.DataSet;
import com.meituan.adview.bean.Advert;

import org.apache.http.client.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the adverts of one banner off the main thread: the list for the request (city, category,
 * version, new user, app, client, uuid, device, user, movie, partner, app type, sm id; from the
 * network when asked, else the fresh cached list), without the ones the user closed, each with
 * its image downloaded. The listener gets the list, or is told to end the banner.
 */
public class AdListLoader extends AsyncTask<String, Void, List<Advert>> {
    private final Context context;
    private final DataSet dataSet;
    private final String category;
    private final String city;
    private final boolean dailyRefresh;
    private final AdvertLoadListener<List<Advert>> listener;
    private final AdImageDownloader imageDownloader;
    private final boolean fromNet;
    private final AdListLoadResultListener resultListener;
    private LoadExceptionHandler exceptionHandler;

    public AdListLoader(Context context, HttpClient httpClient, String baseUrl, String category, String city, boolean dailyRefresh,
                        AdvertLoadListener<List<Advert>> listener, AdImageDownloader imageDownloader, boolean fromNet,
                        AdListLoadResultListener resultListener) {
        this.context = context;
        this.dataSet = DataSet.getInstance(context, httpClient, baseUrl);
        this.category = category;
        this.city = city;
        this.dailyRefresh = dailyRefresh;
        this.listener = listener;
        this.imageDownloader = imageDownloader;
        this.fromNet = fromNet;
        this.resultListener = resultListener;
    }

    public AdListLoader setExceptionHandler(LoadExceptionHandler handler) {
        this.exceptionHandler = handler;
        return this;
    }

    @Override
    protected List<Advert> doInBackground(String... p) {
        try {
            List<Advert> adverts = dataSet.getAdvertList(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11], p[12], fromNet);
            if (adverts == null) {
                return null;
            }
            List<Long> closed = AdvertCached.getInstance(context).getClosedAdvertIds(category, city, dailyRefresh ? AdUtils.getTodayDate() : null);
            List<Advert> shown = new ArrayList<>();
            for (Advert advert : adverts) {
                if (closed != null && closed.contains(advert.getId())) {
                    continue;
                }
                if (imageDownloader != null && advert.getImgUrl() != null) {
                    advert.setImage(imageDownloader.download(advert.getImgUrl()));
                }
                shown.add(advert);
            }
            return shown;
        } catch (Exception e) {
            if (exceptionHandler != null) {
                exceptionHandler.handleException(e);
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Advert> adverts) {
        if (resultListener != null) {
            resultListener.onAdListLoaded(adverts, dataSet.isAdvertFromNet());
        }
        if (listener == null) {
            return;
        }
        if (adverts == null) {
            listener.destroy();
        } else {
            listener.success(adverts);
        }
    }

    /**
     * Hears each loaded list and whether it came from the network.
     */
    public interface AdListLoadResultListener {
        void onAdListLoaded(List<Advert> adverts, boolean fromNet);
    }
}
