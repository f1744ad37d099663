/*
 * Deletes a message-center notice by id through the shared MCService interface, sending the
 * current login token with it.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.rest.service.MCService;

import rx.Observable;

/**
 * Deletes a notice of the message center through MCService.
 */
public class MessageService {
    public INetService netService;
    /**
     * Token source; it is read on each deleteNotice call, so a login made after construction is
     * used.
     */
    public ILoginSession loginSession;

    public MessageService(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    public Observable<SuccessBean> deleteNotice(String noticeId) {
        // Forced network fetch with zero cache time, like the other writes in these services.
        return this.netService.create(MCService.class, "force_network", NetCacheTime.ZERO).deleteNoticeMesssage(noticeId, this.loginSession.getToken());
    }
}
