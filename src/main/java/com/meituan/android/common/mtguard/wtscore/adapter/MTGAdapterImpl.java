/*
 * Wires this adapter's operations to helpers for request signing, device fingerprinting, encrypted
 * storage, crypto and environment checks, with each public method handing its arguments straight
 * to one helper. Both signing entry points funnel into requestSignatureForBabel, which wraps the
 * signature in a one-entry map. Startup runs through onInit in a fixed order: beforeInit, then
 * doInit, then afterInit only if doInit set the static MTGuard.initSuccess flag. afterInit
 * schedules a recurring collection task that shares state with onDetectDyn through the store key
 * "dfp_env_ck_conf". Each method first asks PatchProxy whether to run a replacement, and if so
 * returns that result without running its own body.
 */
package com.meituan.android.common.mtguard.wtscore.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.dfingerprint.DFPDataCallBack;
import com.meituan.android.common.dfingerprint.DFPIdCallBack;
import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.android.common.dfingerprint.DFPManager;
import com.meituan.android.common.dfingerprint.collection.utils.AccessibilityUtils;
import com.meituan.android.common.dfingerprint.collection.utils.BatteryHelper;
import com.meituan.android.common.dfingerprint.raptor.RaptorMonitorService;
import com.meituan.android.common.dfingerprint.raptor.RaptorUtil;
import com.meituan.android.common.dfingerprint.store.SyncStoreManager;
import com.meituan.android.common.dfingerprint.utils.log.DFPLog;
import com.meituan.android.common.dfingerprint.v3.DFPCollector;
import com.meituan.android.common.dfingerprint.v3.DFPTest;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.mtguard.MTGConfigs;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.mtguard.utils.MTGUtils;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.Additional;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.siua.SIUA;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.siua.SIUACallBack;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.Env;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.EnvCheck;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.uiautomator.Processor;
import com.meituan.android.common.mtguard.wtscore.plugin.encryption.WTCrypt;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.CommonCandyInterceptor;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;
import com.meituan.android.common.mtguard.wtscore.plugin.store.WTStore;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.b;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MTGAdapterImpl extends MTGAdapter {
    /**
     * Static hook read by every method here, including the anonymous classes' own copies; when
     * PatchProxy.isSupport returns true for a method's id string, accessDispatch runs instead and
     * the rest of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the constructor from the inherited mContext; it supplies the env checker, DFP
     * cypher, id callback and default DFPManager that the fingerprint methods, onDetectDyn and
     * postDfp all read.
     */
    public MTGConfigs.MTGInterfaces mInterfaces;

    public MTGAdapterImpl(Context context, String appKey, String appSeed, String appName, String appVer) {
        super(context, appKey, appSeed, appName, appVer);
        Object[] objArr = {context, appKey, appSeed, appName, appVer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On the patch path the constructor returns before mInterfaces is assigned, so the field
        // stays null unless the replacement sets it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ead4dfed531225f3c75d482ba5fb1b7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ead4dfed531225f3c75d482ba5fb1b7b");
            return;
        }
        this.mInterfaces = new MTGConfigs.MTGInterfaces(this.mContext);
    }

    /**
     * Passes every argument through unchanged, with contentType filling requestSignatureForBabel's
     * accept slot; unlike sig4webview nothing is caught, so URI.create throws on a null or
     * malformed url.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public Map<String, String> sig4babel(String method, String url, String contentType, String contentEncoding, String content, byte[] body) {
        Object[] objArr = {method, url, contentType, contentEncoding, content, body};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46c292db44aa44eafea68c924467ae05", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46c292db44aa44eafea68c924467ae05");
        }
        return requestSignatureForBabel(method, URI.create(url), contentType, contentEncoding, content, body);
    }

    /**
     * Returns null for a null url and also for any exception, since the whole body sits in one
     * catch-all; a null method, or a null contentEncoding on a non-GET request, throws inside the
     * try and so yields null.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public Map<String, String> sig4webview(String method, String url, String contentType, String contentEncoding, String content, byte[] body) {
        Object[] objArr = {method, url, contentType, contentEncoding, content, body};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f466b7f382dff5452221419917a443d", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f466b7f382dff5452221419917a443d");
        } else if (url == null) {
            return null;
        } else {
            try {
                String acceptEncoding = null;
                String content2 = null;
                // For GET both the encoding and the content string are dropped (left null), though
                // body is still passed. Otherwise the content is kept and the encoding is
                // forwarded only when it is gzip. Example: "POST" with "GZIP" gives ("gzip",
                // content); "POST" with "identity" gives (null, content); "get" gives (null,
                // null).
                if (!method.equalsIgnoreCase("get")) {
                    if (contentEncoding.equalsIgnoreCase("gzip")) {
                        acceptEncoding = "gzip";
                        content2 = content;
                    } else {
                        content2 = content;
                    }
                }
                Map<String, String> signMap = requestSignatureForBabel(method, URI.create(url), contentType, acceptEncoding, content2, body);
                if (signMap != null) {
                    // The map comes from requestSignatureForBabel as a mutable HashMap, so this
                    // second entry can be added beside "mtgsig"; the null check only matters when
                    // a patch returns null.
                    signMap.put("mtgver", "v4");
                }
                return signMap;
            } catch (Throwable e) {
                MTGuardLog.error(e);
                return null;
            }
        }
    }

    /**
     * Creates a new DFPManager on every call instead of reusing the default one, passing the
     * caller's callback as the id callback and leaving the last two slots null; force goes
     * straight to fetchDfpId. The boolean is packed as a byte for the patch argument array.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public void uploadDeviceInfo(DFPInfoProvider dfpData, DFPIdCallBack callBack, boolean force) {
        Object[] objArr = {dfpData, callBack, force ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b988c910d5686a293e074d448abf4aec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b988c910d5686a293e074d448abf4aec");
            return;
        }
        new DFPManager(this.mContext, dfpData, this.mInterfaces.getAdditionalEnvChecker(), new Ok3CandyInterceptor(), MTGConfigs.getMtgVN(), this.mInterfaces.getDfpCypher(), callBack, null, null).fetchDfpId(force);
    }

    /**
     * Synchronous variant: it builds the same manager, but takes the id callback from mInterfaces
     * rather than from the caller, and returns whatever dfpData() produces.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public String dfpdata(DFPInfoProvider dfpData) {
        Object[] objArr = {dfpData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d7ca44a26bd9869225323409fd9e5025", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d7ca44a26bd9869225323409fd9e5025");
        }
        return new DFPManager(this.mContext, dfpData, this.mInterfaces.getAdditionalEnvChecker(), new Ok3CandyInterceptor(), MTGConfigs.getMtgVN(), this.mInterfaces.getDfpCypher(), this.mInterfaces.getDfpIdCallback(), null, null).dfpData();
    }

    /**
     * Asynchronous variant: the caller's data callback fills the eighth constructor slot, which
     * the other two builders leave null, and asyncDfpData delivers the result through it.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public void dfpdata(DFPInfoProvider dfpData, DFPDataCallBack callBack) {
        Object[] objArr = {dfpData, callBack};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49f2a979a8176d273e53c6dcce9a4146", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49f2a979a8176d273e53c6dcce9a4146");
            return;
        }
        new DFPManager(this.mContext, dfpData, this.mInterfaces.getAdditionalEnvChecker(), new Ok3CandyInterceptor(), MTGConfigs.getMtgVN(), this.mInterfaces.getDfpCypher(), this.mInterfaces.getDfpIdCallback(), callBack, null).asyncDfpData();
    }

    /**
     * Same as uploadDeviceInfo with force fixed to false.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public void dfpid(DFPInfoProvider dfpData, DFPIdCallBack callBack) {
        Object[] objArr = {dfpData, callBack};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b991ff616349ced108a45aa6949bad8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b991ff616349ced108a45aa6949bad8");
        } else {
            uploadDeviceInfo(dfpData, callBack, false);
        }
    }

    /**
     * All three siua methods go through the instance that SIUA.getSiuaInstance returns for
     * mContext; this one returns the fresh value, siuaCache the stored one, and the overload hands
     * the work to a callback.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public byte[] siua() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c014a511ac97f2af8c10e1551fa38f43", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c014a511ac97f2af8c10e1551fa38f43");
        }
        return SIUA.getSiuaInstance(this.mContext).siua();
    }

    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public byte[] siuaCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe53581ef490e9f9459b5a8c3aec7a32", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe53581ef490e9f9459b5a8c3aec7a32");
        }
        return SIUA.getSiuaInstance(this.mContext).siuaCache();
    }

    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public void siua(SIUACallBack callBack) {
        Object[] objArr = {callBack};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ca1d5f33d0dd6848beb15eadefda713", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ca1d5f33d0dd6848beb15eadefda713");
        } else {
            SIUA.getSiuaInstance(this.mContext).siua(callBack);
        }
    }

    /**
     * encStore and encLoad are a pair: data saved with a given appSeed and prefName is read back
     * by passing the same two values to encLoad.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public boolean encStore(String appSeed, byte[] content, String prefName) {
        Object[] objArr = {appSeed, content, prefName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae306cf0f04dcf71a9e4681c65abfbca", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae306cf0f04dcf71a9e4681c65abfbca")).booleanValue();
        }
        return WTStore.save(appSeed, content, prefName);
    }

    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public byte[] encLoad(String appSeed, String prefName) {
        Object[] objArr = {appSeed, prefName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d53f4f57d787ce4ca5cd53c05d3d62df", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d53f4f57d787ce4ca5cd53c05d3d62df");
        }
        return WTStore.load(appSeed, prefName);
    }

    /**
     * Only logs on a bad appKey and never throws, so onInit still goes on to doInit; a bad key
     * just skips the battery and monitor setup. mAppKey must be non-null, because isEmpty is
     * called on it directly.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public void beforeInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "810fd8011d8865782c4d9ec435cc0566", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "810fd8011d8865782c4d9ec435cc0566");
            return;
        }
        if (this.mAppKey.isEmpty()) {
            MTGuardLog.error(new NullPointerException("appKey is not valid"));
        } else if (this.mAppKey.length() != 36) {
            MTGuardLog.error(new RuntimeException("appKey len(" + this.mAppKey.length() + ") not match, appKey should be a uuid format which length is 36."));
        } else if (!Pattern.compile("([a-f0-9]{8}-)([a-f0-9]{4}-){3}([a-f0-9]{12})").matcher(this.mAppKey).matches()) {
            MTGuardLog.error(new RuntimeException("appKey should be a uuid, check appKey seed please."));
        } else {
            BatteryHelper.getInstance(this.mContext);
            RaptorMonitorService.init(this.mContext);
        }
    }

    /**
     * Does nothing once initSuccess is true, so a repeated call does not redo native init. If the
     * native library is not loaded, or initNative fails, the flag stays false and no timing is
     * reported.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public void doInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e8cd0657fe51245b9328f64ed155833", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e8cd0657fe51245b9328f64ed155833");
        } else if (!MTGuard.initSuccess) {
            if (!MTGuard.isLoaded) {
                MTGuard.initSuccess = false;
                return;
            }
            long before = System.currentTimeMillis();
            if (!initNative()) {
                MTGuard.initSuccess = false;
                return;
            }
            long end = System.currentTimeMillis();
            // Elapsed milliseconds of the native call are reported only on success, because a
            // failure returns earlier.
            RaptorUtil.raptorFakeAPI("initNative", end - before);
            MTGuard.initSuccess = true;
        }
    }

    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public void afterInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5117a139e2aaad03a17c75bbdbb7d05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5117a139e2aaad03a17c75bbdbb7d05");
        } else {
            postDfp();
        }
    }

    /**
     * The order matters: afterInit starts background collection that uses the native layer, so it
     * runs only when doInit has just set initSuccess. Once the flag is true, a later onInit call
     * is a no-op.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public void onInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8c7b786356ecdc564f0d898f6be59150", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8c7b786356ecdc564f0d898f6be59150");
        } else if (!MTGuard.initSuccess) {
            beforeInit();
            doInit();
            if (MTGuard.initSuccess) {
                afterInit();
            }
        }
    }

    /**
     * The int mode is matched against the ordinals of WTCrypt.MODE. Any other value returns null,
     * and so does any exception thrown by crypt, so a caller cannot tell a bad mode from a failed
     * operation.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public byte[] onCrypt(byte[] data, String key, int mode) {
        Object[] objArr = {data, key, Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c666aa2fd5e89569f3742d6aaac5b8d", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c666aa2fd5e89569f3742d6aaac5b8d");
        }
        try {
            if (mode == WTCrypt.MODE.ENC.ordinal()) {
                return WTCrypt.crypt(data, key, WTCrypt.MODE.ENC);
            }
            if (mode == WTCrypt.MODE.DEC.ordinal()) {
                return WTCrypt.crypt(data, key, WTCrypt.MODE.DEC);
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Returns EnvCheck's raw int. postDfp reads a nonzero result as a positive detection for every
     * Env except SIG, where it reads zero as the positive case.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public int onDetect(Env env) {
        Object[] objArr = {env};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bac91d003397e151e81c66f868e9f9cb", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bac91d003397e151e81c66f868e9f9cb")).intValue();
        }
        return EnvCheck.checkEnv(env);
    }

    /**
     * Returns "" in four cases: no default manager, no id store, no stored config, or any thrown
     * error. Otherwise it runs the dynamic check with the config that postDfp's remote-config
     * callback saves under the same key.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public String onDetectDyn(Env env) {
        Object[] objArr = {env};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3049b8a7a0ba8ef0edbc5e89aed5d6a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3049b8a7a0ba8ef0edbc5e89aed5d6a");
        }
        try {
            DFPManager defaultManager = this.mInterfaces.getDefaultDfpManager();
            if (defaultManager != null) {
                SyncStoreManager syncStoreManager = defaultManager.getIdStore();
                if (syncStoreManager != null) {
                    String ckConf = syncStoreManager.getValue("dfp_env_ck_conf");
                    if (TextUtils.isEmpty(ckConf)) {
                        return "";
                    }
                    return EnvCheck.checkEnvDyn(env, ckConf);
                }
                return "";
            }
            return "";
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Both uiAutomatorCheck overloads hand their argument, a single View or a whole Activity, to
     * the same static Processor entry point.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public void uiAutomatorCheck(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05e4fa6b93c5cc41a29cc65dc9df3830", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05e4fa6b93c5cc41a29cc65dc9df3830");
        } else {
            Processor.uiAutomatorDetection(view);
        }
    }

    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public void uiAutomatorCheck(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9864b2c3788b9cdc7cc6eea51fac5f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9864b2c3788b9cdc7cc6eea51fac5f5");
        } else {
            Processor.uiAutomatorDetection(activity);
        }
    }

    /**
     * accStatus returns a boolean and accInfo a descriptive string; both are read from mContext by
     * AccessibilityUtils.
     */
    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public boolean accStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d79801b2f702ea29d210216d61c8a58", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d79801b2f702ea29d210216d61c8a58")).booleanValue();
        }
        return AccessibilityUtils.isAccessibilityEnable(this.mContext);
    }

    @Override // com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter
    public String accInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af95b9f3514cc93341db040845f6a4a5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af95b9f3514cc93341db040845f6a4a5");
        }
        return AccessibilityUtils.getAccessibilityInfos(this.mContext);
    }

    /**
     * Uses a new interceptor on every call and places its result under "mtgsig" in a new HashMap.
     * A null signature is still stored, because HashMap accepts null values, so callers get a
     * one-entry map either way.
     */
    private Map<String, String> requestSignatureForBabel(String method, URI uri, String accept, String acceptEncoding, String content, byte[] body) {
        Object[] objArr = {method, uri, accept, acceptEncoding, content, body};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d4d9428ab64ebc441c90340f3d0e552c", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d4d9428ab64ebc441c90340f3d0e552c");
        }
        String requestSignature = new CommonCandyInterceptor().getRequestSignature(method, uri, accept, acceptEncoding, content, body);
        Map<String, String> items = new HashMap<>();
        items.put("mtgsig", requestSignature);
        return items;
    }

    /**
     * The bridge is called with a one-element array whose only entry is null. A null return means
     * failure; otherwise element 0 must be an Integer, with 0 meaning success. Any other value is
     * logged with its code, e.g. 3 logs "errno 3", and returns false.
     */
    private boolean initNative() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "37e5e1840f18e70e0027f18be7533258", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "37e5e1840f18e70e0027f18be7533258")).booleanValue();
        }
        Object[] initNativeRet = NBridge.main(111, new Object[1]);
        if (initNativeRet == null) {
            return false;
        }
        int ret = ((Integer) initNativeRet[0]).intValue();
        if (ret == 0) {
            return true;
        }
        MTGuardLog.error(new RuntimeException("MTGuard init native failed: errno " + ret));
        return false;
    }

    /**
     * Runs only after MTGuard.verify passes, and only in the main process while isDaemon is false.
     * initEGL is called before the task is scheduled. Any exception in this block sets isDaemon,
     * so later calls skip scheduling.
     */
    private void postDfp() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "967f2d777fb2ffd9907178b13591e939", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "967f2d777fb2ffd9907178b13591e939");
        } else if (!MTGuard.verify()) {
        } else {
            try {
                if (MTGUtils.isMainProcess(this.mContext) && !MTGuard.isDaemon.get()) {
                    DFPCollector.initEGL();
                    // With TimeUnit.MILLISECONDS, the first run comes 20000 ms (20 s) after
                    // scheduling, and each later run 86400000 ms (24 × 3600 × 1000, one day) after
                    // the previous one ends.
                    b.b("mtg-mtdfp-task", 2).scheduleWithFixedDelay(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            // Used as the default for m287 when the camera check returns zero.
                            boolean cameraFallback = false;
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "935d926dedeab68d2c5600aee9310886", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "935d926dedeab68d2c5600aee9310886");
                                return;
                            }
                            try {
                                try {
                                    // This step is in its own try, so a failed config registration
                                    // does not stop the local-id and environment steps below.
                                    Horn.init(MTGAdapterImpl.this.mContext);
                                    Horn.register("mtguard-mtdfp-env-cc", new HornCallback() {
                                        public static ChangeQuickRedirect changeQuickRedirect;
                                        // Only the first successful delivery to this callback
                                        // object is acted on. Each run of the task registers a new
                                        // object, so the config can be saved again on each run.
                                        public boolean hasSuccessGet = false;

                                        @Override
                                        public void onChanged(boolean success, String s) {
                                            Object[] objArr = {Byte.valueOf(success ? (byte) 1 : 0), s};
                                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2985d1c2fcb0308adfbe7b8beaaa23a6", 4611686018427387904L)) {
                                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2985d1c2fcb0308adfbe7b8beaaa23a6");
                                                return;
                                            }
                                            try {
                                                if (success && !this.hasSuccessGet) {
                                                    this.hasSuccessGet = true;
                                                    if (!TextUtils.isEmpty(s)) {
                                                        // getString throws when "data" is missing, and a
                                                        // non-JSON string fails to parse; both errors are
                                                        // swallowed and nothing is stored.
                                                        String result = new JSONObject(s).getString("data");
                                                        if (!TextUtils.isEmpty(result)) {
                                                            DFPManager defaultManager = MTGAdapterImpl.this.mInterfaces.getDefaultDfpManager();
                                                            if (defaultManager != null) {
                                                                SyncStoreManager syncStoreManager = defaultManager.getIdStore();
                                                                if (syncStoreManager != null) {
                                                                    // onDetectDyn reads this same key, so dynamic checks
                                                                    // return "" until a config has been saved here.
                                                                    syncStoreManager.saveValue("dfp_env_ck_conf", result);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                }
                                try {
                                    // A null default manager throws here and skips the step. A
                                    // stored local id is written back as it is; only an empty one
                                    // is replaced by interface21's value, and only when that value
                                    // is non-empty.
                                    SyncStoreManager syncStoreManager = MTGAdapterImpl.this.mInterfaces.getDefaultDfpManager().getIdStore();
                                    if (syncStoreManager != null) {
                                        String localId = syncStoreManager.getLocalId();
                                        if (TextUtils.isEmpty(localId)) {
                                            String jrmoId = DFPTest.interface21();
                                            if (!TextUtils.isEmpty(jrmoId)) {
                                                syncStoreManager.setLocalId(jrmoId);
                                            }
                                        } else {
                                            syncStoreManager.setLocalId(localId);
                                        }
                                    }
                                } catch (Exception e2) {
                                }
                                // Stays "" if building the JSON throws, and initDPFV3 still runs
                                // with it.
                                String envInfo = "";
                                try {
                                    JSONObject detail = new JSONObject();
                                    // Each key gets the string "true" or "false". Most are true
                                    // when the check returns nonzero.
                                    detail.put("m277", String.valueOf(MTGAdapterImpl.this.onDetect(Env.EMU) != 0));
                                    detail.put("m278", String.valueOf(MTGAdapterImpl.this.onDetect(Env.ROOT) != 0));
                                    detail.put("m279", String.valueOf(MTGAdapterImpl.this.onDetect(Env.MAL) != 0));
                                    detail.put("m280", String.valueOf(MTGAdapterImpl.this.onDetect(Env.ROM) != 0));
                                    detail.put("m281", String.valueOf(MTGAdapterImpl.this.onDetect(Env.REMOTE) != 0));
                                    // Inverted on purpose compared with its neighbours: m282 is
                                    // "true" only when the SIG check returns zero.
                                    detail.put("m282", String.valueOf(MTGAdapterImpl.this.onDetect(Env.SIG) == 0));
                                    detail.put("m283", String.valueOf(MTGAdapterImpl.this.onDetect(Env.SANDBOX) != 0));
                                    detail.put("m284", String.valueOf(MTGAdapterImpl.this.onDetect(Env.XPOSED) != 0));
                                    detail.put("m285", String.valueOf(MTGAdapterImpl.this.onDetect(Env.DEBUG) != 0));
                                    detail.put("m286", String.valueOf(MTGAdapterImpl.this.onDetect(Env.PROXY) != 0));
                                    // true when the camera check returns nonzero, otherwise the
                                    // false default.
                                    boolean needEnvSync = MTGAdapterImpl.this.onDetect(Env.CAMERA) != 0 ? true : cameraFallback;
                                    detail.put("m287", String.valueOf(needEnvSync));
                                    envInfo = detail.toString();
                                } catch (Throwable th) {
                                }
                                // Extra device info is collected only when needUpdatePkl says the
                                // stored data needs updating; otherwise null is passed along with
                                // envInfo.
                                DFPCollector.initDPFV3(MTGAdapterImpl.this.mContext.getApplicationContext(), MTGAdapterImpl.this.mInterfaces.getDfpCypher(), MTGAdapterImpl.this.mInterfaces.getDefaultDfpManager(), DFPCollector.needUpdatePkl(MTGAdapterImpl.this.mInterfaces.getDefaultDfpManager()) ? Additional.deviceInfo() : null, envInfo);
                            } catch (Throwable th2) {
                                // Any error in the run is logged here and ends that run quietly.
                                DFPLog.error(th2);
                            }
                        }
                    }, 20000, 86400000, TimeUnit.MILLISECONDS);
                    // Runs right after scheduling, not inside the task, so a local DFP id that is
                    // already stored is published to MTGuard.DfpId at once; an empty one leaves
                    // DfpId unchanged.
                    String localDfpId = this.mInterfaces.getDefaultDfpManager().getIdStore().getLocalDFPId();
                    if (!TextUtils.isEmpty(localDfpId)) {
                        MTGuard.DfpId = localDfpId;
                    }
                }
            } catch (Exception e) {
                MTGuardLog.error(e);
                // Setting the flag makes every later postDfp call skip the scheduling block, so a
                // failure is not retried.
                MTGuard.isDaemon.set(true);
            }
        }
    }
}
