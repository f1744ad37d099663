/*
 * Reads and writes message-center data for the current user: the unread message count, quiet hours
 * and push switches looked up by key. The constructor loads both INetService and ILoginSession
 * through the application context. Every request method builds a MessageCenterService through
 * createService with the fixed policy "force_network" and NetCacheTime.ZERO, then passes either
 * the session token or the user id, read from loginSession at call time. Each method returns the
 * PatchProxy result instead when a patch handles the call.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.responsekey.SuccessBean;
import com.meituan.movie.model.dao.UnreadMsgCount;
import com.meituan.movie.model.datarequest.push.bean.QuietHoursBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.messagecenter.model.PushSwitchVo;
import com.sankuai.movie.messagecenter.repo.MessageCenterService;

import rx.Observable;

public final class MessageRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public INetService netService;
    /**
     * Read on every request, so a login or logout between calls changes which credentials the next
     * request carries.
     */
    public ILoginSession loginSession;

    private MessageCenterService createService(final String cachePolicy, final String networkCachePolicy) {
        final Object[] arrayOfObject = {cachePolicy, networkCachePolicy};

        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 14884656)) {
            return (MessageCenterService)
                    PatchProxy.accessDispatch(arrayOfObject, this, MessageRepo.changeQuickRedirect, 14884656);
        }
        return this.netService.create(com.sankuai.movie.messagecenter.repo.MessageCenterService.class,
                cachePolicy, networkCachePolicy
        );
    }

    public MessageRepo(Context context) {
        final Object[] arrayOfObject = {context};
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 16733375)) {
            PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 16733375);
            return;
        }
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        // Both fields must be set here: the request methods dereference netService and
        // loginSession with no null check.
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    public final Observable<UnreadMsgCount> getUnreadMsgCount2(long l) {
        Object[] arrayOfObject = new Object[]{l};
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 13813586)) {
            return (Observable) PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 13813586);
        }

        // The token comes from the session; the argument l goes through unchanged as the second
        // argument of getUnreadMsgCount.
        return createService("force_network", NetCacheTime.ZERO).getUnreadMsgCount(loginSession.getToken(), l);
    }

    public final Observable<QuietHoursBean> getQuietHours() {
        Object[] arrayOfObject = new Object[]{};
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 7269798)) {
            return (Observable) PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 7269798);
        }

        return createService("force_network", NetCacheTime.ZERO).getQuietHoursBean(loginSession.getToken());
    }

    /**
     * Unlike the two getters above, the push-switch calls send loginSession.getUserId() rather
     * than the token; the int value is boxed into the argument array for PatchProxy.
     */
    public final Observable<SuccessBean> setPushSwitch2(String key, int value) {
        Object[] arrayOfObject = new Object[]{key, value};
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 2494)) {
            return (Observable) PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 2494);
        }

        return createService("force_network", NetCacheTime.ZERO).setPushSwitch(key, value, loginSession.getUserId());
    }

    public final Observable<PushSwitchVo> getPushSwitch2(String key) {
        Object[] arrayOfObject = new Object[]{key};
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 882986)) {
            return (Observable) PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 882986);
        }

        // Uses the same key and user id that setPushSwitch2 sends.
        return createService("force_network", NetCacheTime.ZERO).getPushSwitch(key, loginSession.getUserId());
    }
}
