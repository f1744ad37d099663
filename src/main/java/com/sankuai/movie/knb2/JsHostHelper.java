/*
 * Reaches into the web container's private fields by reflection to manage a page's JS host and its
 * bridge handlers. scheduleHostCheck reads the fragment's jsHost and posts a delayed message to a
 * main-looper HostDestroyHandler. That handler later reads the bridge delegate's weakHashMap and
 * calls onDestroy on the host only if the host is still registered there and its Activity is
 * already destroyed. removeJsCallback unwraps a DelegateJsHost to its inner AbsJsHost and deletes
 * one callback id from the bridge manager's mJsHandlerMap. Each reflective step catches and prints
 * its exceptions, so a renamed field makes the method do nothing rather than crash.
 */
package com.sankuai.movie.knb2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.DelegateHandlerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.titans.base.TitansFragment;
import com.sankuai.titans.knbweb.delegate.DelegateJsHost;
import com.sankuai.titans.protocol.jsbridge.IKnbWebBridgeDelegate;
import com.sankuai.titans.protocol.webcompat.jshost.AbsJsHost;
import com.sankuai.titans.protocol.webcompat.jshost.IBridgeManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * 通过反射处理 TitansFragment 持有的 JsHost 及其 jshandler
 */
public final class JsHostHelper {

    /**
     * Hook slot checked at the start of each method: when PatchProxy reports a dispatch for the
     * given arguments, the dispatched call runs and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 取出 fragment 的 jsHost，延迟 1 秒检查其 Activity 是否已销毁
     */
    public static void scheduleHostCheck(TitansFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, 15964593)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, 15964593);
            return;
        }

        // 反射得到 jsHost 对象
        AbsJsHost absJsHost = null;
        try {
            // jsHost is private in TitansFragment, so it is read by name with setAccessible; if
            // the field is absent, the exception is printed, absJsHost stays null and the method
            // returns at the null check.
            Field field = TitansFragment.class.getDeclaredField("jsHost");
            field.setAccessible(true);
            absJsHost = (AbsJsHost) field.get(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (absJsHost == null) {
            return;
        }

        // The handler holds only a weak reference, so a pending check does not keep the host
        // alive; a new handler is built per call, so each call posts its own independent check.
        HostDestroyHandler destroyHandler = new HostDestroyHandler(absJsHost);
        // The check runs on the main thread 1000 ms later; if the host has been collected by then,
        // handleMessage finds the reference empty and returns.
        destroyHandler.sendEmptyMessageDelayed(HostDestroyHandler.MSG_HOST_DESTROY_CHECK, 1000);
    }

    /**
     * Main-looper handler that carries out the delayed destroy check for a single host.
     */
    static final class HostDestroyHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Weak so that a host already released by its page can be garbage-collected while the
         * message is waiting.
         */
        public WeakReference<AbsJsHost> hostRef;
        static final int MSG_HOST_DESTROY_CHECK = 100;

        public HostDestroyHandler(AbsJsHost host) {
            // Bound to the main looper so handleMessage runs on the UI thread whichever thread
            // called scheduleHostCheck.
            super(Looper.getMainLooper());
            if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, 6872998)) {
                PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, 6872998);
                return;
            }

            hostRef = new WeakReference<AbsJsHost>(host);
        }

        @Override
        public final void handleMessage(Message msg) {

            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 5253673)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 5253673);
                return;
            }

            super.handleMessage(msg);
            // Other message codes are ignored; only MSG_HOST_DESTROY_CHECK starts the lookup.
            if (msg.what != MSG_HOST_DESTROY_CHECK) {
                return;
            }

            try {
                // The registry of live hosts is the private weakHashMap field of
                // DelegateHandlerFactory, read from the first IKnbWebBridgeDelegate service
                // instance.
                Field jsHandlerfield = DelegateHandlerFactory.class.getDeclaredField("weakHashMap");
                jsHandlerfield.setAccessible(true);
                Map<?, ?> jsHandlerMap = null;
                // loadServices is called once for the emptiness test and again to fetch element 0;
                // with no registered delegate, jsHandlerMap stays null and the method returns
                // below.
                if (!com.sankuai.meituan.serviceloader.ServiceMetaLoader.loadServices(IKnbWebBridgeDelegate.class, null).isEmpty()) {
                    jsHandlerMap = (Map<?, ?>) jsHandlerfield.get(com.sankuai.meituan.serviceloader.ServiceMetaLoader.loadServices(IKnbWebBridgeDelegate.class, null).get(0));
                }
                AbsJsHost absJsHost = hostRef.get();
                // A host missing from the map is no longer tracked by the bridge, so the code acts
                // only on hosts the map still holds.
                if (jsHandlerMap == null || absJsHost == null || !jsHandlerMap.containsKey(absJsHost)) {
                    return; // 已不在 weakHashMap 中，无需处理
                }

                // Activity 已销毁时主动销毁 JsHost
                Activity activity = absJsHost.getActivity();
                // A null Activity or one still alive leaves the host untouched; onDestroy runs
                // only when the Activity is destroyed but the host is still registered.
                if (activity != null && activity.isDestroyed()) {
                    absJsHost.onDestroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从 bridge 的 mJsHandlerMap 中移除 callbackId 对应的 jshandler
     */
    public static void removeJsCallback(JsHost jsHost, String jsCallback) {

        if (PatchProxy.isSupport(new Object[]{jsHost, jsCallback}, null, changeQuickRedirect, 2952904)) {
            PatchProxy.accessDispatch(new Object[]{jsHost, jsCallback}, null, changeQuickRedirect, 2952904);
            return;
        }

        // Only a DelegateJsHost has the impl field read below; any other JsHost, including null,
        // returns with nothing removed.
        if (!(jsHost instanceof DelegateJsHost)) {
            return;
        }
        try {
            Field implField = DelegateJsHost.class.getDeclaredField("impl");
            implField.setAccessible(true);
            Object impl = implField.get(jsHost);
            // The wrapped impl must be an AbsJsHost to reach getBridgeManager; otherwise nothing
            // is removed.
            if (impl instanceof AbsJsHost) {
                IBridgeManager bridgeManager = ((AbsJsHost) impl).getBridgeManager();
                // getDeclaredField on the runtime class finds mJsHandlerMap only if that exact
                // class declares it, not a superclass; otherwise the NoSuchFieldException is
                // caught below.
                Field mJsHandlerMapField = bridgeManager.getClass().getDeclaredField("mJsHandlerMap");
                mJsHandlerMapField.setAccessible(true);
                Object mJsHandlerMap = mJsHandlerMapField.get(bridgeManager);
                if (!(mJsHandlerMap instanceof Map)) {
                    return;
                }

                Map<String, Object> mJsHandlerMapObj = (Map<String, Object>) mJsHandlerMap;
                // An id not in the map returns null and leaves the map unchanged.
                Object o = mJsHandlerMapObj.remove(jsCallback);

                if (MovieUtils.isUnPublishedVersion()) {
                    if (o != null) {
                        new StringBuilder().append(o.getClass().getSimpleName()).append(" removed callbackId: ").append(jsCallback);
                    } else {
                        new StringBuilder().append(jsCallback).append(" callbackId not found");

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
