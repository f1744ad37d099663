/*
 * Uploads a certificate payload with device details through a service obtained from the app's
 * INetService. The constructor stores the context and loads the net service once. Each
 * uploadCertificate call then builds a fresh CertificateUploadService with a force_network policy
 * and NetCacheTime.ZERO, and returns the Observable that service's uploadCertificate gives back.
 */
package com.drarevel.android.mysshow.shield.service;

import android.content.Context;

import com.drarevel.android.mysshow.shield.bean.UploadResult;
import com.drarevel.android.service.net.Converter;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class CertificateUploadClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public INetService netService;

    public CertificateUploadClient(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy supports this id, the call is dispatched there and both fields stay
        // unset. createService and uploadCertificate open with the same guard under their own ids.
        if (PatchProxy.isSupport(args, this, redirect, 240149)) {
            PatchProxy.accessDispatch(args, this, redirect, 240149);
            return;
        }
        this.context = context;
        // uploadCertificate depends on this service. The lookup is given the application context
        // rather than the context passed in.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    private CertificateUploadService createService(String cachePolicy, String cacheTime) {
        Object[] args = {cachePolicy, cacheTime};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16128340)) {
            return (CertificateUploadService) PatchProxy.accessDispatch(args, this, redirect, 16128340);
        }
        return this.netService.create(CertificateUploadService.class, cachePolicy, cacheTime, new Converter() {
            @Override
            public final Object convert(Object value) {
                return null;
            }
        });
    }

    public final Observable<UploadResult> uploadCertificate(String data, String osVersion, String brand, String model) {
        Object[] args = {data, osVersion, brand, model};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4064704)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 4064704);
        }
        // A new service is built for every upload. The policy string and cache time go straight to
        // INetService.create, which decides how they are applied.
        return createService("force_network", NetCacheTime.ZERO).uploadCertificate(data, osVersion, brand, model);
    }
}
