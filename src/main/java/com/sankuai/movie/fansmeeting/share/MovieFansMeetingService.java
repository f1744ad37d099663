/*
 * Fetches sharing details for one fans-meeting sequence number over Retrofit. newInstance is the
 * only way in, because the constructor is private. The constructor loads an IRetrofitService
 * through the service loader. fetchSharingFansMeeting builds the API from that service and sends a
 * GET request with the base class's channel id and the given seqNo. It then unwraps the
 * MovieMmcsResponse envelope into a MovieSharingFansMeeting and returns it as a Single.
 */
package com.sankuai.movie.fansmeeting.share;

import android.content.Context;

import com.drarevel.android.cinema.model.MovieMmcsResponse;
import com.drarevel.android.cinema.service.MovieServiceBase2;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.drarevel.android.service.net.IRetrofitService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;
import rx.Single;

public final class MovieFansMeetingService extends MovieServiceBase2<MovieFansMeetingService.MovieFansMeetingApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; fetchSharingFansMeeting uses it on every call to create the
     * API.
     */
    public IRetrofitService retrofitService;

    public interface MovieFansMeetingApi {
        /**
         * Both query values come from fetchSharingFansMeeting: channelId from getChannelId and
         * seqNo from the caller.
         */
        @GET("/mmcs/cinema/feature/fansmeeting/sharing.json")
        Observable<MovieMmcsResponse<MovieSharingFansMeeting>> fansmeetingSharing(@Query("channelId") int i, @Query("seqNo") String str);
    }

    public static MovieFansMeetingService newInstance(Context context) {
        // Static, so the patch check passes a null target and true for the static flag.
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "73ded86c6eba98b425129d91ebd96271", 4611686018427387904L) ? (MovieFansMeetingService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "73ded86c6eba98b425129d91ebd96271") : new MovieFansMeetingService(context);
    }

    private MovieFansMeetingService(Context context) {
        super(context, null, MovieFansMeetingApi.class);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9d9ef1ea9f8431bc315662091bcf6b2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9d9ef1ea9f8431bc315662091bcf6b2b");
        } else {
            // The lookup uses the application context taken from the given context, not the given
            // context itself.
            this.retrofitService = ServiceLoaderFacade.load(context.getApplicationContext(), IRetrofitService.class);
        }
    }

    public final Single<MovieSharingFansMeeting> fetchSharingFansMeeting(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "3fe57eab6e4777ad41938a488c49d9dc", 4611686018427387904L)) {
            return (Single) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "3fe57eab6e4777ad41938a488c49d9dc");
        }
        // toSingle makes the result fail if the unwrapped stream finishes without an item or sends
        // more than one item. A null seqNo is passed to the request as it is.
        return this.retrofitService.create(MovieFansMeetingApi.class, 0, 0).fansmeetingSharing(getChannelId(), str).compose(BaseRetrofitService.<MovieSharingFansMeeting>unwrapResponse()).toSingle();
    }
}
