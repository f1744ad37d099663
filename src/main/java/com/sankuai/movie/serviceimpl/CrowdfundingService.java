/*
 * Reads a celebrity crowdfunding's detail, checks whether a user has assisted it, and posts an
 * assist. All three calls build one Api per request with a forced network fetch and zero cache
 * time. Only assist uses the login session: its token is read at call time and sent as a form
 * field.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.rest.model.sns.CrowdfundingResult;
import com.meituan.movie.model.datarequest.movie.AssistSuccessBean;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * A celebrity crowdfunding: its detail, whether a user has supported it, and supporting it.
 */
public class CrowdfundingService {
    public INetService netService;
    /**
     * Read only by assist; the other two calls take the ids they need as arguments.
     */
    public ILoginSession loginSession;

    public CrowdfundingService(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    private Api api() {
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO);
    }

    public Observable<CrowdfundingResult> getCrowdfundingDetail(int crowdfundingId, long shareUserId) {
        // shareUserId goes as a query value next to the crowdfunding id in the path.
        return api().getCrowdfundingDetail(crowdfundingId, shareUserId);
    }

    public Observable<AssistSuccessBean> getAssistResult(long crowdfundingId, long userId) {
        // The id here is a long, while getCrowdfundingDetail and assist take an int, so a caller
        // holding a long id must narrow it for those two.
        return api().getAssistResult(crowdfundingId, userId);
    }

    public Observable<AssistSuccessBean> assist(int crowdfundingId) {
        return api().assist(crowdfundingId, this.loginSession.getToken());
    }

    interface Api {
        @GET("mmdb/celebrity/crowdfunding/{id}.json")
        Observable<CrowdfundingResult> getCrowdfundingDetail(@Path("id") int crowdfundingId, @Query("shareUserId") long shareUserId);

        /**
         * Reading and writing share one path. The GET here asks with userId as a query value, and
         * the form-encoded POST below sends the token as a form field.
         */
        @GET("mmdb/celebrity/crowdfunding/{id}/assist.json")
        Observable<AssistSuccessBean> getAssistResult(@Path("id") long crowdfundingId, @Query("userId") long userId);

        @FormUrlEncoded
        @POST("mmdb/celebrity/crowdfunding/{id}/assist.json")
        Observable<AssistSuccessBean> assist(@Path("id") int crowdfundingId, @Field("token") String token);
    }
}
