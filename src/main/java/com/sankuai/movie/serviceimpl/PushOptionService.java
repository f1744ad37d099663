/*
 * Reads and sets whether the user gets celebrity assist pushes. Both calls use one path: GET to
 * read and a form-encoded POST to write. Each is built with a forced network fetch and zero cache
 * time, with needAuthorization set to true.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.actor.AssistPushStatus;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

/**
 * Whether the user gets pushes about celebrity assists: reading it and setting it (1 on, 0 off).
 */
public class PushOptionService {
    public INetService netService;

    public PushOptionService(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    private Api api() {
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO);
    }

    public Observable<AssistPushStatus> getAssistPushStatus() {
        return api().getAssistPushStatus(true);
    }

    public Observable<AssistPushStatus> setAssistPushStatus(int status) {
        // status is sent as the form field status exactly as given, with no range check here. The
        // reply is the same AssistPushStatus model that the read returns.
        return api().setAssistPushStatus(status, true);
    }

    interface Api {
        @GET("mmdb/celebrity/assist/push/status.json")
        Observable<AssistPushStatus> getAssistPushStatus(@Header("needAuthorization") boolean needAuthorization);

        @FormUrlEncoded
        @POST("mmdb/celebrity/assist/push/status.json")
        Observable<AssistPushStatus> setAssistPushStatus(@Field("status") int status, @Header("needAuthorization") boolean needAuthorization);
    }
}
