/*
 * Fetches the sharing details of one fans meeting from a GET endpoint and returns them as a
 * Single. Instances come only from create, because the constructor is private. The constructor
 * loads IRetrofitService once, and fetchSharingInfo uses it to build the API, send the base
 * class's channel id with the given seqNo, and unwrap the response envelope.
 */
package com.drarevel.android.cinema.fansmeeting;

import android.content.Context;

import com.drarevel.android.cinema.model.MovieMmcsResponse;
import com.drarevel.android.cinema.service.MovieServiceBase2;
import com.drarevel.android.service.net.IRetrofitService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;
import rx.Single;

public final class MovieFansMeetingService extends MovieServiceBase2<MovieFansMeetingService.MovieFansMeetingApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IRetrofitService retrofitService;

    public interface MovieFansMeetingApi {
        /**
         * channelId comes from getChannelId and seqNo is the value given to fetchSharingInfo; the
         * body arrives wrapped in MovieMmcsResponse.
         */
        @GET("/mmcs/cinema/feature/fansmeeting/sharing.json")
        Observable<MovieMmcsResponse<MovieSharingFansMeeting>> fansmeetingSharing(@Query("channelId") int i, @Query("seqNo") String str);
    }

    public static MovieFansMeetingService create(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "492d7e66952d1a6738f978b6a0d2467f", 4611686018427387904L)) {
            return (MovieFansMeetingService) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "492d7e66952d1a6738f978b6a0d2467f");
        }
        return new MovieFansMeetingService(context);
    }

    private MovieFansMeetingService(Context context) {
        // Passes the API interface up to the base class, but fetchSharingInfo makes its requests
        // through the retrofitService set below.
        super(context, null, MovieFansMeetingApi.class);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a7f9c4c4162b04969a2c55eb1774878", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "4a7f9c4c4162b04969a2c55eb1774878");
            return;
        }
        this.retrofitService = ServiceLoaderFacade.load(context.getApplicationContext(), IRetrofitService.class);
    }

    /**
     * With toSingle, the result errors instead of emitting when the unwrapped stream ends with no
     * item or with more than one, so callers get exactly one MovieSharingFansMeeting or an error.
     */
    public final Single<MovieSharingFansMeeting> fetchSharingInfo(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a6c440b369e3da041400e99ff3a239e", 4611686018427387904L)) {
            return (Single) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "2a6c440b369e3da041400e99ff3a239e");
        }
        // The API proxy is created on every call. BaseRetrofitService.unwrapResponse() turns
        // MovieMmcsResponse<MovieSharingFansMeeting> into the MovieSharingFansMeeting the return
        // type carries.
        return this.retrofitService.create(MovieFansMeetingApi.class, 0, 0).fansmeetingSharing(getChannelId(), str).compose(BaseRetrofitService.<MovieSharingFansMeeting>unwrapResponse()).toSingle();
    }
}
