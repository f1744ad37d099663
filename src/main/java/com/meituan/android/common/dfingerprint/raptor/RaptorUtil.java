/*
 * Sends metric values to RaptorMonitorService through pv4 and holds them back while its instance
 * is not available yet. raptorFakeAPI stores values per key in metricsCache whenever getInstance()
 * returns null; on the first call that finds an instance, it sends every stored value, drops the
 * cache and then reports the current value. raptorAPI reports straight away with caller-supplied
 * HTTP code, return code, size and cost, and stores nothing. Both methods are synchronized on the
 * class and do nothing when isRaptorValid() is false.
 */
package com.meituan.android.common.dfingerprint.raptor;

import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RaptorUtil {
    public static final String API_KEY_addSigProcessor = "addSigProcessor";
    public static final String API_KEY_decrypt = "decrypt";
    public static final String API_KEY_encrypt = "encrypt";
    public static final String API_KEY_encryptAppMode = "encryptAppMode";
    public static final String API_KEY_dfpData = "dfpData";
    public static final String API_KEY_genSiuaInternal = "genSiuaInternal";
    public static final String API_KEY_init = "init";
    public static final String API_KEY_initNative = "initNative";
    public static final String API_KEY_encStore = "encStore";
    public static final String API_KEY_encLoad = "encLoad";
    public static final String API_KEY_siua = "siua";
    public static final String API_KEY_deviceInfo = "deviceInfo";
    public static final String API_KEY_fetchDfpId = "fetchDfpId";
    public static final String API_KEY_requestSignatureForWebViewV4 = "requestSignatureForWebViewV4";
    public static final String API_KEY_requestSignatureForBabelV4 = "requestSignatureForBabelV4";
    public static final String API_KEY_loadLibrary = "loadLibrary";
    public static final String API_reportdfpidsync = "/v3/sign";
    public static final String API_reportdeviceinfo = "/v3/device-info";
    public static final String API_KEY_encryptAppMode_S = "encryptAppMode_s";
    /**
     * Each method first passes its arguments to PatchProxy.isSupport with this field; when that
     * succeeds, PatchProxy.accessDispatch handles the call and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds values recorded while no monitor instance existed, with each key's values kept in
     * insertion order. It is null both before the first stored value and after the flush.
     */
    public static Map<String, List<Long>> metricsCache;

    @SuppressWarnings("unchecked")
    private static List<Long> wrapValue(Long l) {
        Object[] args = {l};
        ChangeQuickRedirect changeQuickRedirect = RaptorUtil.changeQuickRedirect;
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "3ab7d3fa350c69c2f0751d37b09859d9", 4611686018427387904L)) {
            return (List<Long>) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "3ab7d3fa350c69c2f0751d37b09859d9");
        }
        List<Long> list = new ArrayList<>(1);
        list.add(l);
        return list;
    }

    /**
     * Reports the value as three identical int metric arguments with a constant 200 in the
     * position where raptorAPI passes httpcode.
     */
    public static synchronized void raptorFakeAPI(String key, long l) {
        Object[] args = {key, Long.valueOf(l)};
        ChangeQuickRedirect changeQuickRedirect = RaptorUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "a6202e5f63227962501fba1938397f16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "a6202e5f63227962501fba1938397f16");
            return;
        }
        try {
            //raptor 未开启
            if (!RaptorMonitorService.isRaptorValid()) {
                return;
            }
            //转换
            int value = (int) l;
            if (RaptorMonitorService.getInstance() != null) {
                // Stored keys are sent in HashMap iteration order, so the order across keys is not
                // kept, only the order within a key. Setting the cache to null afterwards sends
                // the next calls straight to the report below.
                if (metricsCache != null) {
                    //已打开新开关，把之前陆续存入的指标带上
                    //只有在 初始化之前请求，才会进入该逻辑
                    //pv4 传入的参数只能从int 传入，这里需要转换下
                    for (String key2 : metricsCache.keySet()) {
                        for (Long l2 : metricsCache.get(key2)) {
                            int v = (int) l2.longValue();
                            RaptorMonitorService.getInstance().pv4(0L, key2, 0, 8, 200, v, v, v, null, null);
                        }
                    }
                    //处理完即摧毁
                    metricsCache = null;
                }
                //开启后，上报信息
                RaptorMonitorService.getInstance().pv4(0, key, 0, 8, 200, value, value, value, null, null);
            } else {
                // The cache is created lazily. Because invalid Raptor returns earlier, nothing is
                // stored while isRaptorValid() is false.
                if (metricsCache == null) {
                    metricsCache = new HashMap<>();
                }
                // 并没有拿到
                if (metricsCache.containsKey(key)) {
                    List<Long> values = metricsCache.get(key);
                    // 继续放入
                    values.add(l);
                    metricsCache.put(key, values);
                } else {
                    metricsCache.put(key, wrapValue(l));
                }
            }
        } catch (Throwable e) {
            MTGuardLog.error(e);
        }
    }

    /**
     * Nothing is stored here. If getInstance() returns null, the call to pv4 throws, the Throwable
     * is caught and the value is not reported.
     */
    public static synchronized void raptorAPI(String key, int httpcode, int retcode, int size, int cost) {
        Object[] args = {key, httpcode, retcode, size, cost};
        ChangeQuickRedirect changeQuickRedirect = RaptorUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b03871a42912548bbac12c4ffe84ebd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b03871a42912548bbac12c4ffe84ebd4");
            return;
        }
        try {
            //raptor 未开启
            if (!RaptorMonitorService.isRaptorValid()) {
                return;
            }
            //开启后，上报信息
            RaptorMonitorService.getInstance().pv4(0, key, 0, 8, httpcode, retcode, size, cost, null, null);
        } catch (Throwable e) {
            // reporting failures are ignored
        }
    }
}
