/*
 * Requests the status of a discount-card application over HTTP and exposes the result as an
 * Observable. getInstance builds a service around the Retrofit facade from RetrofitFacadeHolder.
 * queryCardStatus turns its ids and the channel id into string query parameters and calls the GET
 * endpoint declared in MovieEmemberCardApi. It then composes the result with unwrapResponse, so
 * subscribers receive MovieEmemberCardStatusInfo instead of the MovieResponseAdapter wrapper.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MovieEmemberCardService extends BaseRetrofitService<MovieEmemberCardService.MovieEmemberCardApi> {


    public static ChangeQuickRedirect changeQuickRedirect;

    private MovieEmemberCardService(Context context, IMovieRetrofitFacade iMovieRetrofitFacade) {
        super(context, iMovieRetrofitFacade, MovieEmemberCardApi.class);
        // There is no return after this dispatch, so the superclass constructor has already run
        // either way.
        if (PatchProxy.isSupport(new Object[]{context, iMovieRetrofitFacade}, this, changeQuickRedirect, false, "a2eeeffad5ac9d0742ccf025dfd50c78", 4611686018427387904L, new Class[]{Context.class, IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, iMovieRetrofitFacade}, this, changeQuickRedirect, false, "a2eeeffad5ac9d0742ccf025dfd50c78", new Class[]{Context.class, IMovieRetrofitFacade.class}, Void.TYPE);
        }
    }

    public static MovieEmemberCardService getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f0240265b7db9d856dd3306c5a8bbf48", 4611686018427387904L, new Class[]{Context.class}, MovieEmemberCardService.class)) {
            return (MovieEmemberCardService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f0240265b7db9d856dd3306c5a8bbf48", new Class[]{Context.class}, MovieEmemberCardService.class);
        }
        // A new service is built on every call, each one wrapping the facade held for this
        // context.
        return new MovieEmemberCardService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
    }

    public final Observable<MovieEmemberCardStatusInfo> queryCardStatus(long applyOrderId, long ememberCardId, boolean forceRefresh) {
        if (PatchProxy.isSupport(new Object[]{new Long(applyOrderId), new Long(ememberCardId), (byte) (forceRefresh ? 1 : 0)}, this, changeQuickRedirect, false, "74274c800d8ad979a4583380fd37f37f", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(applyOrderId), new Long(ememberCardId), (byte) (forceRefresh ? 1 : 0)}, this, changeQuickRedirect, false, "74274c800d8ad979a4583380fd37f37f", new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Observable.class);
        }
        // Every value is stored as a string to match the Map<String, String> taken by the QueryMap
        // parameter; an applyOrderId of 123 becomes "123".
        HashMap hashMap = new HashMap();
        hashMap.put("applyOrderId", String.valueOf(applyOrderId));
        hashMap.put("ememberCardId", String.valueOf(ememberCardId));
        // The channel id comes from BaseRetrofitService and is sent with every status query.
        hashMap.put("channelId", String.valueOf(getChannelId()));
        return getApi(true).getEmemberCardStatusInfo(hashMap)
                .compose(BaseRetrofitService.<MovieEmemberCardStatusInfo>unwrapResponse());
    }

    public interface MovieEmemberCardApi {
        /**
         * Each map entry becomes a query parameter on this path, for example
         * ?applyOrderId=123&ememberCardId=45&channelId=… in whatever order the HashMap iterates.
         */
        @GET("/emember/v2/discountCard/apply/status.json")
        Observable<MovieResponseAdapter<MovieEmemberCardStatusInfo>> getEmemberCardStatusInfo(@QueryMap Map<String, String> map);
    }
}
