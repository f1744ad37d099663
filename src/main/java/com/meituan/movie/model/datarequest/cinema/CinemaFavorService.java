/*
 * Adds and cancels a favorite cinema for the logged-in user. The constructor loads a network
 * service and a login session. Each public call then gets a CinemaFavorServiceApi proxy from
 * getService, using force_network and cache time ZERO. It reads the current user id from the
 * session and posts it, together with the cinema id, as form fields. Both calls set the
 * needAuthorization header to true and return the response as an Observable of CinemaFavorBean.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaFavorBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public class CinemaFavorService {
    public static ChangeQuickRedirect changeQuickRedirect;
    public INetService netService;
    /**
     * Read on every add or cancel call, so the user id sent is the one logged in at call time, not
     * at construction.
     */
    public ILoginSession accountBaseInfo;

    public CinemaFavorService(Context context) {
        // Both fields must be set before any public method runs; if PatchProxy claims the
        // constructor, they stay null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9009409)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9009409);
            return;
        }
        netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        accountBaseInfo = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    /**
     * Builds a new API proxy on every call and passes the strategy and cache time strings straight
     * to INetService.create.
     */
    private CinemaFavorServiceApi getService(String strategy, String strategyTime) {
        if (PatchProxy.isSupport(new Object[]{strategy, strategyTime}, this, changeQuickRedirect, 12094282)) {
            return (CinemaFavorServiceApi) PatchProxy.accessDispatch(new Object[]{strategy, strategyTime}, this,
                    changeQuickRedirect, 12094282);
        }
        return netService.create(CinemaFavorServiceApi.class, strategy, strategyTime);
    }

    public Observable<CinemaFavorBean> addCinemaFavor(long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{cinemaId}, this, changeQuickRedirect, 6961381)) {
            return (Observable<CinemaFavorBean>) PatchProxy.accessDispatch(new Object[]{cinemaId}, this, changeQuickRedirect, 6961381);
        }
        // For example, cinemaId 42 posts userid set to the session's id and cinemaId=42 to the
        // collect endpoint, with the header set to true.
        return getService("force_network", NetCacheTime.ZERO)
                .addCinemaFavor(accountBaseInfo.getUserId(), cinemaId, true);
    }

    public Observable<CinemaFavorBean> cancelCinemaFavor(long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{cinemaId}, this, changeQuickRedirect, 418394)) {
            return (Observable<CinemaFavorBean>) PatchProxy.accessDispatch(new Object[]{cinemaId}, this, changeQuickRedirect, 418394);
        }
        // Same fields and header as addCinemaFavor, but posted to the cancel endpoint.
        return getService("force_network", NetCacheTime.ZERO)
                .cancelCinemaFavor(accountBaseInfo.getUserId(), cinemaId, true);
    }

    /**
     * netService.create turns this declaration into a proxy. The paths are relative, so the
     * network service supplies the base URL.
     */
    interface CinemaFavorServiceApi {

        @FormUrlEncoded
        @POST("/mmcs/cinema/collect.json")
        Observable<CinemaFavorBean> addCinemaFavor(@Field("userid") long userId, @Field("cinemaId") long cinemaId,
                                                   @Header("needAuthorization") boolean auth);


        @FormUrlEncoded
        @POST("/mmcs/cinema/cancelCollect.json")
        Observable<CinemaFavorBean> cancelCinemaFavor(@Field("userid") long userId, @Field("cinemaId") long cinemaId,
                                                      @Header("needAuthorization") boolean auth);
    }

}
