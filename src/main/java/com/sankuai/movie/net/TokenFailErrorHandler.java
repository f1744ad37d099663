/*
 * Converter that inspects each Throwable given to convert and, for a ServerLogicException with
 * code 401, notifies the INetTokenFailHandler loaded through ServiceLoaderFacade. The throwable
 * itself is always returned untouched, so the class only adds a side effect. getInstance creates
 * one shared instance on first use; the handler is looked up once, in the constructor.
 */
package com.sankuai.movie.net;

import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.drarevel.android.service.net.Converter;
import com.drarevel.android.serviceimpl.cachednet.INetTokenFailHandler;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

/**
 * 遇到 code 为 401 的 ServerLogicException 时通知 INetTokenFailHandler，并原样返回该异常，
 * 即 TokenFailErrorHandler 是对 INetTokenFailHandler 的封装。
 */
public class TokenFailErrorHandler implements Converter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by getInstance; volatile so threads reading it outside the lock see the fully
     * constructed object.
     */
    public static volatile TokenFailErrorHandler instance;

    /**
     * handleError checks for null before calling it, so if no implementation is loaded the
     * callback is simply skipped.
     */
    public INetTokenFailHandler tokenFailHandler;

    public static synchronized TokenFailErrorHandler getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4662852)) {
            return (TokenFailErrorHandler) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4662852);
        } else {
            if (instance == null) {
                synchronized (TokenFailErrorHandler.class) {
                    if (instance == null) {
                        instance = new TokenFailErrorHandler();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Public, so direct construction bypasses the shared instance and performs the service lookup
     * again.
     */
    public TokenFailErrorHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6912861)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6912861);
        } else {
            this.tokenFailHandler = ServiceLoaderFacade.load(MovieApplication.getInstance(), INetTokenFailHandler.class);
        }
    }

    @Override
    public final Object convert(Object param) {
        // param must be a Throwable, or the cast throws ClassCastException. A null param passes
        // the cast, fails the instanceof test and is returned as null.
        return handleError((Throwable) param);
    }


    private Throwable handleError(Throwable cause) {
        if (PatchProxy.isSupport(new Object[]{cause}, this, changeQuickRedirect, 14113551)) {
            return (Throwable) PatchProxy.accessDispatch(new Object[]{cause}, this, changeQuickRedirect, 14113551);
        } else {
            // 当token失败的时候出发回调
            if (cause instanceof ServerLogicException && ((ServerLogicException)cause).code == 401) {
                if (tokenFailHandler != null) {
                    tokenFailHandler.onTokenFail();
                }
            }
            return cause;
        }
    }
}
