/*
 * Submits user feedback, lists past feedback for this device, and loads the brand ads of a movie.
 * The feedback calls key their path by the device uuid from IEnvironment and the fixed app name
 * "movie"; no login token is sent. The ad call needs only the movie id. Every request is built
 * with a forced network fetch and zero cache time.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.options.bean.FeedbackBean;
import com.drarevel.rest.responsekey.StatusBean;
import com.meituan.movie.model.ADData;
import com.meituan.movie.model.datarequest.options.bean.FeedbackForm;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

/**
 * The user's feedback, kept per device uuid: sending one and listing them with the replies; and
 * the brand ads shown with a movie's videos.
 */
public class FeedbackService {
    /**
     * Fills the {appName} path segment of both feedback endpoints.
     */
    private static final String APP_NAME = "movie";
    public INetService netService;
    /**
     * Supplies the uuid, which is read on each call rather than kept in a field.
     */
    public IEnvironment environment;

    public FeedbackService(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.environment = ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
    }

    private Api api() {
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO);
    }

    public Observable<StatusBean> submitFeedback(FeedbackForm form) {
        // The form is sent as the request body, not as separate form fields.
        return api().submitFeedback(this.environment.getUuid(), APP_NAME, form);
    }

    public Observable<List<FeedbackBean>> fetchFeedbacks(boolean read, int limit, int offset) {
        // read, limit and offset go as query values, under the same uid and app name path used for
        // submitting.
        return api().getFeedbacks(this.environment.getUuid(), APP_NAME, read, limit, offset);
    }

    public Observable<List<ADData>> loadAds(Context context, long movieId) {
        return api().getAds(movieId);
    }

    interface Api {
        @POST("feedback/v1/uid/{uid}/{appName}/feedbacks")
        Observable<StatusBean> submitFeedback(@Path("uid") String uid, @Path("appName") String appName, @Body FeedbackForm form);

        @GET("feedback/v1/uid/{uid}/{appName}/feedbacks")
        Observable<List<FeedbackBean>> getFeedbacks(@Path("uid") String uid, @Path("appName") String appName, @Query("read") boolean read, @Query("limit") int limit, @Query("offset") int offset);

        @GET("mmdb/movie/{movieId}/brand/ads.json")
        Observable<List<ADData>> getAds(@Path("movieId") long movieId);
    }
}
