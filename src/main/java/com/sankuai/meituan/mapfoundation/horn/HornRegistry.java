/*
 * Wraps Horn cloud-config registration so callers receive only the config string, through
 * CloudConfigListener. register builds a HornCallback that drops notifications that are not
 * updates, turns a null config into "" and forwards it to the listener. The two-argument overload
 * passes null options, which selects Horn's register without options. Any exception while
 * registering is swallowed, so callers get no failure signal. enableDebug hands its arguments
 * straight to Horn.debug.
 */
package com.sankuai.meituan.mapfoundation.horn;

import android.content.Context;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 管理接入的cos
 */
public final class HornRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 开启horn调试
     */
    public static void enableDebug(Context context, String appKey, boolean isOpen) {
        // When a patch handles this method, Horn.debug is not called here.
        if (PatchProxy.isSupport(new Object[]{context, appKey, (byte) 1}, null, changeQuickRedirect, 16644245)) {
            PatchProxy.accessDispatch(new Object[]{context, appKey, (byte) 1}, null, changeQuickRedirect, 16644245);
            return;
        }
        Horn.debug(context, appKey, isOpen);
    }

    /**
     * cos更新监听
     *
     * @param cosId           接入的cosId
     * @param cloudConfigListener cos更新回调
     */
    public static void register(final String cosId, final CloudConfigListener cloudConfigListener) {
        if (PatchProxy.isSupport(new Object[]{cosId, cloudConfigListener}, null, changeQuickRedirect, 14189331)){
            PatchProxy.accessDispatch(new Object[]{cosId, cloudConfigListener}, null, changeQuickRedirect, 14189331);
            return;
        }
        // Null options routes to the Horn.register overload that takes no options map.
        register(cosId, cloudConfigListener, null);
    }

    /**
     * cos更新监听
     *
     * @param cosId           接入的cosId
     * @param cloudConfigListener cos更新回调
     * @param options         注册时传的options
     */
    public static void register(final String cosId, final CloudConfigListener cloudConfigListener, Map<String, Object> options) {
        if (PatchProxy.isSupport(new Object[]{cosId, cloudConfigListener, options}, null, changeQuickRedirect, 8420326)) {
            PatchProxy.accessDispatch(new Object[]{cosId, cloudConfigListener, options}, null, changeQuickRedirect, 8420326);
            return;
        }
        try {
            HornCallback hornCallback = new HornCallback() {
                @Override
                public final void onChanged(boolean update, String config) {
                    // Callbacks with update false never reach the listener.
                    if (update) {
                        // A null config is replaced with "" so listeners never receive null.
                        if (config == null) {
                            config = "";
                        }
                        // A null listener is accepted; the callback is still registered but does
                        // nothing.
                        if (cloudConfigListener != null) {
                            cloudConfigListener.cloudConfig(config);
                        }
                    }
                }
            };
            if (options == null) {
                Horn.register(cosId, hornCallback);
            } else {
                Horn.register(cosId, hornCallback, options);
            }
        } catch (Exception e) {}
    }
}
