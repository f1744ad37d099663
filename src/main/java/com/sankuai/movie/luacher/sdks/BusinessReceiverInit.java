/*
 * Runs this initializer's background start work. It installs an image-quality scale provider and a
 * global image load listener, then loads the shoufa index, starts the account notifier,
 * initialises skins and finally sets DeviceInfo2.initialized. The listener turns every image load
 * outcome into a ResponseEvent under one command, so success and failure show up side by side.
 * Each method first asks PatchProxy whether a replacement is registered; if so, the call is handed
 * over and the method's own body is skipped.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.imageloader.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.cat.HttpUtils;
import com.sankuai.common.cat.ResponseEvent;
import com.sankuai.common.cat.ResponseEventReporter;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.image.ImageQualityProvider;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.notify.AccountNotifyManager;
import com.sankuai.movie.skin.SkinManager;
import com.sankuai.movie.welcome.ChannelLogoProvider;

import java.net.SocketException;

public final class BusinessReceiverInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void asyncInit(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11623022)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11623022);
            return;
        }
        super.asyncInit(application);
        setupImageLoadListener();
        ChannelLogoProvider.loadShoufaIndex(application);
        AccountNotifyManager.getInstance().start();
        SkinManager.init(application);
        // Set last, so the flag only becomes true once every earlier setup call has returned
        // without throwing.
        DeviceInfo2.initialized = true;
    }

    @Override
    public final String tag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7994453)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7994453);
        }
        return "BussinessReceiverInit";
    }

    private void setupImageLoadListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11744389)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11744389);
            return;
        }
        ImageUrlUtils.setScaleProvider(ImageQualityProvider.getInstance());
        // Both callbacks return false, so the listener only observes and Glide still does its
        // normal error or resource handling.
        GlideImageLoader.setLoadListener(new RequestListener() {
            @Override
            public final boolean onException(Exception exc, Object obj, Target target, boolean z) {
                try {
                    ResponseEvent obtain = ResponseEvent.obtain();
                    // The model is the requested URL: its port goes into the tunnel and the full
                    // string into the union id. A null model throws here and falls into the catch,
                    // so no event is sent.
                    obtain.setTunnel(HttpUtils.urlPort(obj.toString()));
                    obtain.setUnionId(obj.toString());
                    // -800 marks socket failures, -801 any other load failure
                    obtain.setCode((!(exc instanceof SocketException) && (exc.getCause() == null || !(exc.getCause() instanceof SocketException))) ? -801 : -800);
                    obtain.setCommand("drarevel_image_business_status");
                    ResponseEventReporter.getInstance().report(obtain);
                    return false;
                } catch (Throwable th) {
                    // reporting failures are ignored
                    return false;
                }
            }

            @Override
            public final boolean onResourceReady(Object obj, Object obj2, Target target, boolean z, boolean z2) {
                try {
                    ResponseEvent obtain = ResponseEvent.obtain();
                    // Here the model is the second argument (obj2), not the first as in
                    // onException, and success is always reported with code 2000.
                    obtain.setTunnel(HttpUtils.urlPort(obj2.toString()));
                    obtain.setUnionId(obj2.toString());
                    obtain.setCode(2000);
                    obtain.setCommand("drarevel_image_business_status");
                    ResponseEventReporter.getInstance().report(obtain);
                    return false;
                } catch (Throwable th) {
                    // reporting failures are ignored
                    return false;
                }
            }
        });
    }
}
