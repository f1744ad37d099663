/*
 * Downloads copy-writer text from a remote config endpoint through a Retrofit service and hands
 * the result to CopyWriterHelper. init sets appContext and builds one request chain.
 * ResponseToBeanMapper maps the response, and BeanApplier runs on the io scheduler. BeanRefresher
 * then receives the result on the main thread, and failures go to the code log. The public static
 * parse, save and clear methods each forward to one private step: reading the response data,
 * setting the helper's bean, or notifying the helper's listeners.
 */
package com.drarevel.android.base.copywriter;

import android.content.Context;

import com.drarevel.android.base.copywriter.model.MovieCopyWriterBean;
import com.drarevel.android.base.model.MovieResponseAdapter;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.net.IRetrofitService;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MovieCopyWriterManager {
    /**
     * volatile makes sure other threads see a fully constructed instance under double-checked
     * locking.
     */
    public static volatile MovieCopyWriterManager instance;
    public Context appContext;

    public interface MovieCopyWriterApi {
        @GET("https://config.example/api/alert/getUpdates.json")
        Observable<MovieResponseAdapter<MovieCopyWriterBean>> downloadCopyWriter(@Query("clientType") int i, @Query("appId") int i2, @Query("versionId") int i3, @Query("appKey") String str);
    }

    public static MovieCopyWriterManager getInstance() {
        if (instance == null) {
            synchronized (MovieCopyWriterManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new MovieCopyWriterManager();
                }
            }
        }
        return instance;
    }

    public final void init(final Context context) {
        // The application context is kept so that the singleton does not hold on to the caller's
        // context.
        this.appContext = context.getApplicationContext();
        IRetrofitService retrofitService = ServiceLoaderFacade.load(context, IRetrofitService.class);
        // Without a Retrofit service no request is made, but appContext has already been set.
        if (retrofitService == null) {
            return;
        }
        try {
            final CopyWriterHelper copyWriterHelper = CopyWriterHelper.getInstance(context);
            // subscribeOn puts the network call and BeanApplier on the io scheduler; observeOn
            // moves both the success and the error callbacks to the main thread, and toSingle
            // sends any emission count other than one to the error callback.
            retrofitService.create(MovieCopyWriterApi.class, 4, 0).downloadCopyWriter(1, copyWriterHelper.getVersionCode(), copyWriterHelper.getCityId(), copyWriterHelper.getCityName()).map(ResponseToBeanMapper.INSTANCE).doOnNext(new BeanApplier(copyWriterHelper)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toSingle().subscribe(new BeanRefresher(copyWriterHelper), new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    reportError(throwable);
                }

                private void reportError(Throwable throwable) {
                    DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, "文案下发", throwable);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, "文案下发", e);
        }
    }

    private static MovieCopyWriterBean extractData(MovieResponseAdapter target) {
        // The cast assumes the response data is a MovieCopyWriterBean; any other type throws
        // ClassCastException.
        return (MovieCopyWriterBean) target.getData();
    }

    public static MovieCopyWriterBean parseCopyWriter(MovieResponseAdapter target) {
        return extractData(target);
    }

    private static void saveBean(CopyWriterHelper copyWriterHelper, MovieCopyWriterBean movieCopyWriterBean) {
        copyWriterHelper.setBean(movieCopyWriterBean);
    }

    public static void saveCopyWriter(CopyWriterHelper copyWriterHelper, MovieCopyWriterBean movieCopyWriterBean) {
        saveBean(copyWriterHelper, movieCopyWriterBean);
    }

    private static void clearBean(CopyWriterHelper copyWriterHelper, MovieCopyWriterBean movieCopyWriterBean) {
        // The bean argument is ignored; the helper's listeners are only notified.
        copyWriterHelper.notifyListeners();
    }

    public static void clearCopyWriter(CopyWriterHelper copyWriterHelper, MovieCopyWriterBean movieCopyWriterBean) {
        clearBean(copyWriterHelper, movieCopyWriterBean);
    }
}
