/*
 * Produces a device fingerprint: collected device information is cached in memory, AES-encrypted,
 * Base64-encoded and sent as JSON by a reporter whose parser hands the reply to a caller's
 * callback. One lazily created instance is shared by the static entry points. dfp() sets the
 * callback, which also builds the reporter, then the provider, and only then calls refresh, which
 * needs both. refresh() can answer from an encrypted local store while its value is current, and
 * otherwise does the collect, encrypt and send work on a pool thread. getDfpEncData() returns a
 * compressed, encrypted, prefixed string directly, and two static helpers keep a last-report
 * timestamp in persistent storage.
 */
package com.meituan.android.common.mtguard;

import android.content.Context;
import android.util.Base64;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.dfingerprint.DFPIdCallBack;
import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.android.common.dfingerprint.DFPParser;
import com.meituan.android.common.dfingerprint.DFPReporter;
import com.meituan.android.common.dfingerprint.collection.DfpInfoCollector;
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.store.DataStore;
import com.meituan.android.common.dfingerprint.store.EncStore;
import com.meituan.android.common.utils.mtguard.MTGConfigs;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.android.common.utils.mtguard.ZipUtil;
import com.meituan.android.common.utils.mtguard.network.MTGContentType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.concurrent.ThreadPoolProvider;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DFPManager {
    /**
     * PatchProxy.isSupport receives this handle in each method to decide whether that method's
     * body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance hands every thread a fully constructed
     * instance.
     */
    public static volatile DFPManager instance;
    public Context mContext;
    /**
     * Stays null until setProvider receives a non-null provider.
     */
    public DfpInfoCollector mCollector;
    /**
     * Shared in-memory cache of collected device info, reused by getDeviceInfo when a fresh
     * collection is not forced.
     */
    public DataStore mStore;
    /**
     * Encrypted local store holding the last fingerprint and its expiry; stays null when the first
     * construction got a null context.
     */
    public EncStore mDfpStore;
    /**
     * Built in setCallBack and used only by the background task in refresh.
     */
    public DFPReporter mReporter;
    /**
     * Marker returned by encode and rejected by makePostBody, so a failed encryption never reaches
     * a request body.
     */
    public String UNKNOWN;
    /**
     * Static, so the callback most recently accepted by setCallBack is shared by every instance
     * and caller.
     */
    public static DFPIdCallBack mCallBack;

    public DFPManager(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af99e16b1cadab4548b2f150b6393bc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af99e16b1cadab4548b2f150b6393bc9");
            return;
        }
        this.UNKNOWN = "unknown";
        this.mCollector = null;
        this.mStore = DataStore.getInstance();
        this.mDfpStore = null;
        this.mReporter = null;
        // With a null context, mContext and mDfpStore stay null. Otherwise the application context
        // is kept rather than the caller's context.
        if (context != null) {
            this.mContext = context.getApplicationContext();
            this.mDfpStore = EncStore.getInstance(mContext);
        }
    }

    private static DFPManager getInstance(Context c) {
        Object[] objArr = new Object[]{c};
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d2388c133d728772236b49f1b349da78", 4611686018427387904L)) {
            return (DFPManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d2388c133d728772236b49f1b349da78");
        }
        // Double-checked locking means the context matters only on the first call. Later calls
        // return the existing instance and ignore c.
        if (instance == null) {
            synchronized (DFPManager.class) {
                if (instance == null) {
                    instance = new DFPManager(c);
                }
            }
        }
        return instance;
    }

    private void setCallBack(DFPIdCallBack cb) {
        Object[] objArr = new Object[]{cb};
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de5ba227b43dbee7420277c185d05dcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de5ba227b43dbee7420277c185d05dcd");
            return;
        }
        // The callback is stored before the reporter is built because DFPParser receives it, so
        // replies are delivered to this callback. A null callback only logs and leaves the
        // previous callback and reporter in place.
        if (cb != null) {
            mCallBack = cb;
            mReporter = new DFPReporter.Builder()
                    .addContext(mContext)
                    .addResponseParser(new DFPParser(mContext, mCallBack))
                    .build();
        } else {
            MTGuardLog.error(new NullPointerException("callBack = null"));
        }
    }

    private void setProvider(DFPInfoProvider provider) {
        Object[] objArr = new Object[]{provider};
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05fbd3616553cf8d902aba0b87e7887b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05fbd3616553cf8d902aba0b87e7887b");
            return;
        }
        // A null provider only logs and leaves mCollector as it was, which is still null if no
        // provider was ever set.
        if (provider != null) {
            mCollector = DfpInfoCollector.getInstance(mContext);
            mCollector.setProvider(provider);
        } else {
            MTGuardLog.error(new NullPointerException("provider = null"));
        }
    }

    /**
     * A null provider or callback is logged and nothing else happens. Otherwise the callback and
     * reporter are set, then the collector, then refresh runs and reads both. Any exception thrown
     * along this chain is logged rather than propagated.
     */
    public static void dfp(Context context, DFPInfoProvider provider, DFPIdCallBack idCallBack, boolean forceUpdate) {
        // The boolean travels as byte 1 or 0 in the dispatch argument array.
        Object[] objArr = new Object[]{context, provider, idCallBack, Byte.valueOf(forceUpdate ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9ac15aaacde30a5cd20b7a5d2e74262c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9ac15aaacde30a5cd20b7a5d2e74262c");
        } else if (provider == null) {
            MTGuardLog.error(new NullPointerException("provider = null"));
        } else if (idCallBack == null) {
            MTGuardLog.error(new NullPointerException("idcallback = null"));
        } else {
            try {
                DFPManager dfpManager = getInstance(context);
                dfpManager.setCallBack(idCallBack);
                dfpManager.setProvider(provider);
                dfpManager.refresh(forceUpdate);
            } catch (Throwable ex) {
                MTGuardLog.error(ex);
            }
        }
    }

    /**
     * Synchronous alternative to dfp(). It collects device info or reuses the cached copy, then
     * compresses, encrypts and Base64-encodes it. Any failed step returns "unknown". It needs no
     * callback and builds no reporter.
     */
    public static String getDfpEncData(Context context, DFPInfoProvider provider, boolean isForce) {
        Object[] objArr = new Object[]{context, provider, Byte.valueOf(isForce ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a9547cfd4cb171df6ddc45596a3163be", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a9547cfd4cb171df6ddc45596a3163be");
        }
        DFPManager dfpManager = getInstance(context);
        dfpManager.setProvider(provider);
        String info = dfpManager.getDeviceInfo(isForce);
        // Null info means there was no context or the collector returned nothing.
        if (info == null) {
            return "unknown";
        }
        byte[] bytes = info.getBytes();
        byte[] zipBytes = ZipUtil.compress(info.getBytes());
        // Compression that returns the input bytes unchanged or returns nothing counts as failure,
        // so only bytes that ZipUtil changed are encrypted.
        if (Arrays.equals(zipBytes, bytes) || zipBytes.length == 0) {
            return "unknown";
        }
        byte[] encryData = MTGuard.encryptAES(zipBytes, "aesKey".getBytes(), "AES");
        if (encryData == null || encryData.length == 0) {
            return "unknown";
        }
        // Flag 0 is Base64.DEFAULT.
        String data = StringUtils.returnEmptyIfNull(Base64.encodeToString(encryData, 0));
        if (data.equals("unknown")) {
            return data;
        }
        // The result is "dfp_1.1_" followed by the Base64 text; for example, payload "XYZ" gives
        // "dfp_1.1_XYZ".
        return "dfp_" + "1.1" + "_" + data;
    }

    /**
     * Synchronized on the instance, so concurrent dfp() calls check the store and queue their work
     * one at a time. The sending itself runs later on a pool thread, outside this lock.
     */
    private synchronized void refresh(final boolean isForce) {
        Object[] objArr = new Object[]{Byte.valueOf(isForce ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ac81798b8a496ebb6229f8267b6884a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ac81798b8a496ebb6229f8267b6884a");
        } else if (mCallBack == null) {
            MTGuardLog.error(new NullPointerException("refresh dfp CallBack == null"));
        } else {
            // Unless the refresh is forced or the store is out of date, a stored fingerprint with
            // an expiry other than -1 answers the callback at once and no background work starts.
            // A missing value or an expiry of -1 reports onFailed(-100) and then falls through to
            // a fresh collection.
            if (!(isForce || mDfpStore.isOutDate())) {
                String data = mDfpStore.getDfp();
                long expiredTime = mDfpStore.getExpireTime();
                if (data != null) {
                    if (expiredTime != -1) {
                        mCallBack.onSuccess(data, expiredTime, "get dfp from local store");
                        return;
                    }
                }
                MTGuardLog.debug("dfp", "Enc Store is not valid");
                mCallBack.onFailed(-100, "get dfp from local store");
            }
            // Collection, encryption and reporting run on the shared pool rather than the caller's
            // thread, and any result reaches the callback through the DFPParser attached to
            // mReporter.
            ThreadPoolProvider.getExecutor().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "a5ca0d706112a928ead259ce6e08cdfe", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "a5ca0d706112a928ead259ce6e08cdfe");
                        return;
                    }
                    // isForce is captured from refresh, so a forced refresh also bypasses the
                    // in-memory cache in getDeviceInfo.
                    String deviceInfo = DFPManager.this.getDeviceInfo(isForce);
                    String data = DFPManager.this.encode(deviceInfo);
                    JSONObject ret = DFPManager.this.makePostBody(data);
                    // makePostBody returns null when encode produced UNKNOWN, which covers both
                    // missing device info and failed encryption, and then nothing is sent.
                    if (ret == null) {
                        MTGuardLog.error(new NullPointerException("gen post body error null"));
                        return;
                    }
                    // The boolean returned by report is not checked here.
                    DFPManager.this.mReporter.report(ret.toString(), MTGContentType.application_json);
                }
            });
        }
    }

    /**
     * Null input, or a null or empty ciphertext, gives UNKNOWN. Otherwise the AES ciphertext is
     * Base64-encoded with default flags. Unlike getDfpEncData, nothing is compressed and no prefix
     * is added.
     */
    private String encode(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "021c183a38610550e4e6523d6b2dfcd6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "021c183a38610550e4e6523d6b2dfcd6");
        } else if (str == null) {
            return this.UNKNOWN;
        } else {
            byte[] encrypted = MTGuard.encryptAES(str.getBytes(), "aesKey".getBytes(), "AES");
            if (encrypted == null || encrypted.length == 0) {
                return this.UNKNOWN;
            }
            return StringUtils.returnEmptyIfNull(Base64.encodeToString(encrypted, 0));
        }
    }

    private JSONObject makePostBody(String encryptInfo) {
        Object[] objArr = new Object[]{encryptInfo};
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b7376131f213196415e0f216ad0529eb", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b7376131f213196415e0f216ad0529eb");
        } else if (encryptInfo == null || encryptInfo.equals(this.UNKNOWN)) {
            return null;
        } else {
            // The body has five keys. ConcurrentHashMap keeps no insertion order, so the order of
            // JSON fields is not fixed.
            Map<String, Object> ret = new ConcurrentHashMap<>();
            ret.put("sdkType", "fingerprintID");
            ret.put("sdkVersion", MTGConfigs.getMtgVN());
            ret.put("data", encryptInfo);
            ret.put("os", "Android");
            // Time when the body is built, formatted year-month-day hours:minutes:seconds in the
            // default time zone.
            ret.put("dataTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis())));
            return new JSONObject(ret);
        }
    }

    /**
     * Returns report_time from the sec_dfp_settings storage, or 0 when the storage is unavailable
     * or the value was never saved. saveCurrentTime writes the same key.
     */
    public static long getLastReportTime(Context context) {
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "61832cc1845c8454deb0d34e119b255c", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "61832cc1845c8454deb0d34e119b255c")).longValue();
        }
        CIPStorageCenter store = CIPStorageCenter.instance(context, "sec_dfp_settings", 2);
        if (store == null) {
            return 0L;
        }
        return store.getLong("report_time", 0L);
    }

    public static void saveCurrentTime(Context context, long time) {
        Object[] objArr = new Object[]{context, Long.valueOf(time)};
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a11f1ffc7f3f7ae5c81098aa908b3419", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a11f1ffc7f3f7ae5c81098aa908b3419");
            return;
        }
        // Uses the same storage name and mode as getLastReportTime, and does nothing when storage
        // is unavailable.
        CIPStorageCenter store = CIPStorageCenter.instance(context, "sec_dfp_settings", 2);
        if (store != null) {
            store.setLong("report_time", time);
        }
    }

    /**
     * Returns null without a context. Otherwise it returns the cached info when present and not
     * forced, or else what the collector returns, caching only a non-null result.
     */
    private String getDeviceInfo(boolean isForce) {
        Object[] objArr = new Object[]{Byte.valueOf(isForce ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = DFPManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9b30e92e137e6bb0044b8a921d72b00", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9b30e92e137e6bb0044b8a921d72b00");
        }
        String data;
        if (mContext == null) {
            return null;
        }
        // Cached device info is reused unless a fresh collection is forced
        if (mStore.data() != null && !mStore.data().isEmpty() && !isForce) {
            return mStore.data();
        }
        // setProvider creates mCollector, and both callers of this method run setProvider first.
        String deviceInfo = this.mCollector.collect(isForce);
        // A null result leaves the previous cache untouched but is still returned as null, which
        // callers turn into "unknown".
        if (deviceInfo != null) {
            data = deviceInfo;
            mStore.setData(data);
        } else {
            data = null;
        }
        return data;
    }
}
