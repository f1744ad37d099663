/*
 * Runs the bind and unbind calls by building an OauthService proxy from the loaded network service
 * and delegating to it. A new proxy is built on every call. The constructor must run first, since
 * both methods read the netService field it fills. Each request uses the force_network strategy
 * with cache time ZERO.
 */
package com.meituan.movie.model.datarequest.account;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.account.bean.BindResult;
import com.meituan.movie.model.datarequest.account.bean.UnBindResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;

public class OauthServiceImpl implements OauthService {
    /**
     * Static hook that every PatchProxy check in this class reads; each check passes it along with
     * that method's own constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public INetService netService;

    public OauthServiceImpl(Context context) {
        // If PatchProxy reports that it handles this constructor, the call goes to accessDispatch
        // and netService is never assigned here.
        if (PatchProxy.isSupport(new Object[]{context}, this,
                changeQuickRedirect, 6966003)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6966003);
            return;
        }
        // Without this assignment, both oauthBind and oauthUnbind would throw NullPointerException
        // on netService.
        netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    @Override
    public Observable<BindResult> oauthBind(Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this,
                changeQuickRedirect, 11995802)) {
            return (Observable<BindResult>) PatchProxy.accessDispatch(new Object[]{params}, this,
                    changeQuickRedirect, 11995802);
        }
        // The params map is passed through unchanged, so every entry becomes a query parameter of
        // the bind request.
        return netService.create(OauthService.class,
                "force_network", NetCacheTime.ZERO).oauthBind(params);
    }

    @Override
    public Observable<UnBindResult> oauthUnbind(Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this,
                changeQuickRedirect, 3079620)) {
            return (Observable<UnBindResult>) PatchProxy.accessDispatch(new Object[]{params}, this,
                    changeQuickRedirect, 3079620);
        }
        // Same path as oauthBind: a new proxy with the same strategy and cache time, but it calls
        // the unbind endpoint.
        return netService.create(OauthService.class,
                "force_network", NetCacheTime.ZERO).oauthUnbind(params);
    }

}
