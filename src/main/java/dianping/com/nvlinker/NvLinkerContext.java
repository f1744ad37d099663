package dianping.com.nvlinker;

import android.content.Context;

import com.dianping.monitor.MonitorService;
import com.dianping.nvnetwork.NVGlobal;

import dianping.com.nvlinker.base.LinkerCallback;
import dianping.com.nvlinker.horn.HornCallback;
import dianping.com.nvlinker.horn.HornClient;

/**
 * The shared context that the network SDKs (log, push, quic) read: the app's context, the union
 * id and the monitor service, all as the network library was set up with them.
 */
public final class NvLinkerContext {

    /** The network library's callback once it has linked itself in; null until then. */
    public static volatile LinkerCallback linker;

    private NvLinkerContext() {
    }

    public static Context getContext() {
        return NVGlobal.context();
    }

    public static String getUnionId() {
        return NVGlobal.unionid();
    }

    /** The network client's status as the network library holds it, which the SDKs' statistics carry. */
    public static int getState() {
        return NVGlobal.clientStatus();
    }

    public static MonitorService getMonitorService() {
        return NVGlobal.monitorService();
    }

    public static LinkerCallback getLinker() {
        return linker;
    }

    /** The app's remote config service (Horn), through which the network SDKs read their settings. */
    public static HornClient getHorn() {
        return APP_HORN;
    }

    private static final HornClient APP_HORN = new HornClient() {
        @Override
        public void register(String key, final HornCallback callback) {
            com.meituan.android.common.horn.Horn.register(key, new com.meituan.android.common.horn.HornCallback() {
                @Override
                public void onChanged(boolean enable, String result) {
                    callback.onChanged(enable, result);
                }
            });
        }

        @Override
        public String accessCache(String key) {
            return com.meituan.android.common.horn.Horn.accessCache(key);
        }
    };
}
