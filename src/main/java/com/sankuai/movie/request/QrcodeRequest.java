package com.sankuai.movie.request;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.QrcodeString;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * The QR code image that a share card shows for one item of a type ("movie", ...), fetched
 * through the app's INetService.
 */
public class QrcodeRequest {
    public INetService netService;

    public QrcodeRequest(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<QrcodeString> getQrcode(String type, long id) {
        return this.netService.create(Api.class, "prefer_cache", NetCacheTime.DAY).getQrcode(type, id);
    }

    interface Api {
        @GET("mmdb/share/qrcode.json")
        Observable<QrcodeString> getQrcode(@Query("type") String type, @Query("id") long id);
    }
}
