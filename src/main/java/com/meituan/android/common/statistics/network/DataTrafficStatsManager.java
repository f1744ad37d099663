/*
 * Measures network traffic in two ways. The first is a running tally of bytes estimated from the
 * requests and responses that callers pass in, split into Wi-Fi and mobile by the environment
 * map's "net" entry. The second is point-in-time snapshots built from TrafficStats boot counters
 * and, on newer systems, NetworkStatsManager totals for the current day. One shared instance is
 * reached through getInstance. The tally is guarded by its own monitor and read-and-cleared in one
 * step, while the stored app-start snapshot has a separate lock. DataTraffic.minus turns two
 * snapshots into field-wise deltas.
 */
package com.meituan.android.common.statistics.network;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.utils.LXAppUtils;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Header;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 数据流量统计
 */
public class DataTrafficStatsManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guards only mLastAppStartDataTraffic; the tally uses its own object as monitor instead.
     */
    public Object mAppDataTrafficLock;
    /**
     * Snapshot kept by setLastAppStartDataTraffic; readers receive a copy, never this object.
     */
    public DataTraffic mLastAppStartDataTraffic;
    /**
     * Serializes response bodies so their size can be estimated as JSON text length.
     */
    public Gson mGson;
    /**
     * Running tally of estimated bytes; every read or write of its fields here happens while
     * holding its monitor.
     */
    public LxDataTraffic mLxDataTraffic;

    private DataTrafficStatsManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4892788)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4892788);
            return;
        }
        mAppDataTrafficLock = new Object();
        mGson = new Gson();
        mLxDataTraffic = new LxDataTraffic();
    }

    public static DataTrafficStatsManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14200880)) {
            return (DataTrafficStatsManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect,
                    14200880);
        }
        // The holder class is initialized on first access, so the instance is created lazily, and
        // the JVM's class initialization makes that creation happen exactly once.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Reading and zeroing happen inside one synchronized block, so bytes added concurrently land
     * either in this string or in the next one, never lost between the read and the reset. The
     * format is "txMobile,rxMobile,txWifi,rxWifi".
     */
    public String getAndResetLxDataTraffic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5752270)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5752270);
        }
        synchronized (mLxDataTraffic) {
            String str = mLxDataTraffic.toString();
            mLxDataTraffic.reset();
            return str;
        }
    }

    public void accumulateLxTxBytes(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 6378020)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 6378020);
            return;
        }
        // A non-positive estimate, such as the 0 returned for a null request, is dropped without
        // touching the tally.
        long lxTxBytes = calcLxTxBytes(request);
        if (lxTxBytes <= 0) {
            return;
        }
        // The network type is read before taking the lock, and the whole request is credited to
        // whichever network the environment map reports at this moment.
        boolean isWifiNet = isWifiNet();
        synchronized (mLxDataTraffic) {
            if (isWifiNet) {
                mLxDataTraffic.txWifiBytes += lxTxBytes;
            } else {
                mLxDataTraffic.txMobileBytes += lxTxBytes;
            }
        }
    }

    public void accumulateLxRxBytes(Response<NetworkController.RealResponse> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 10729371)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 10729371);
            return;
        }
        // Same flow as the request side: skip non-positive estimates, classify the network outside
        // the lock, then add under the lock.
        long calcLxRxBytes = calcLxRxBytes(response);
        if (calcLxRxBytes <= 0) {
            return;
        }
        boolean isWifiNet = isWifiNet();
        synchronized (mLxDataTraffic) {
            if (isWifiNet) {
                mLxDataTraffic.rxWifiBytes += calcLxRxBytes;
            } else {
                mLxDataTraffic.rxMobileBytes += calcLxRxBytes;
            }
        }
    }

    private long calcLxTxBytes(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 11515955)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect,
                    11515955)).longValue();
        }
        if (request == null) {
            return 0;
        }
        // The estimate is the URL's byte length plus header bytes plus the body's declared length.
        // For example, a 30-byte URL, 50 header bytes and a body of 100 give 180.
        long strBytesLength = LXAppUtils.getStrBytesLength(request.url()) + calcHeaderBytesLength(request.headers());
        RequestBody body = request.body();
        return strBytesLength + (body != null ? body.contentLength() : 0);
    }

    private long calcLxRxBytes(Response<NetworkController.RealResponse> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 205520)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect,
                    205520)).longValue();
        } else if (response == null) {
            return 0;
        } else {
            long calcHeaderBytesLength = calcHeaderBytesLength(response.headers());
            NetworkController.RealResponse body = response.body();
            long bodyBytes = 0;
            if (body != null) {
                try {
                    // Body size is the byte length of its Gson JSON form, not the bytes actually
                    // received. If serialization throws, bodyBytes stays 0 and only the headers
                    // count.
                    bodyBytes = LXAppUtils.getStrBytesLength(this.mGson.toJson(body));
                } catch (Exception ignored) {
                }
            }
            return calcHeaderBytesLength + bodyBytes;
        }
    }

    /**
     * Returns 0 for a null or empty header list.
     */
    private static long calcHeaderBytesLength(List<Header> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, 9738628)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect,
                    9738628)).longValue();
        } else if (list == null || list.isEmpty()) {
            return 0;
        } else {
            long total = 0;
            // Null entries are skipped; each entry adds the byte lengths of its name and value.
            for (Header header : list) {
                if (header != null) {
                    total += LXAppUtils.getStrBytesLength(header.getName()) + LXAppUtils.getStrBytesLength(header.getValue());
                }
            }
            return total;
        }
    }

    private static boolean isWifiNet() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6347752)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6347752))
                    .booleanValue();
        }
        Map<String, String> defaultEnvEnvironmentMap =
                StatisticsDelegate.getInstance().getDefaultEnvEnvironmentMap();
        // Counts as Wi-Fi only when the map exists and its "net" value equals "WIFI" exactly. A
        // missing map, a missing key or any other value is treated as mobile.
        return "WIFI".equals(defaultEnvEnvironmentMap != null ? defaultEnvEnvironmentMap.get("net") : null);
    }

    public DataTraffic getLastAppStartDataTraffic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15659823)) {
            return (DataTraffic) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15659823);
        }
        synchronized (this.mAppDataTrafficLock) {
            if (this.mLastAppStartDataTraffic != null) {
                // Returns a copy so callers cannot alter the stored snapshot, or null if none has
                // been set.
                return new DataTraffic(this.mLastAppStartDataTraffic);
            }
            return null;
        }
    }

    public void setLastAppStartDataTraffic(DataTraffic dataTraffic) {
        if (PatchProxy.isSupport(new Object[]{dataTraffic}, this, changeQuickRedirect, 12860739)) {
            PatchProxy.accessDispatch(new Object[]{dataTraffic}, this, changeQuickRedirect, 12860739);
            return;
        }
        synchronized (this.mAppDataTrafficLock) {
            // The argument is stored by reference, so later changes the caller makes to it show up
            // in what getLastAppStartDataTraffic copies.
            this.mLastAppStartDataTraffic = dataTraffic;
        }
    }

    /**
     * Builds a fresh snapshot. Any field whose source is unavailable or throws stays 0.
     */
    public DataTraffic getDataTraffic(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11787125)) {
            return (DataTraffic) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect,
                    11787125);
        }
        DataTraffic dataTraffic = new DataTraffic();
        // NetworkStatsManager exists only from API 23, so on older systems the four day fields
        // remain 0.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                NetworkStatsManager networkStatsManager =
                        (NetworkStatsManager) context.getApplicationContext().getSystemService("netstats");
                // The calendar is moved to local midnight today, so both queries cover the span
                // from the start of the current day until now.
                Calendar instance = Calendar.getInstance();
                instance.set(Calendar.HOUR_OF_DAY, 0);
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                instance.set(Calendar.MILLISECOND, 0);
                // Network type 0 is mobile and 1 is Wi-Fi, matching the ConnectivityManager
                // constants. The summary is device-wide rather than per app. Any exception is
                // logged, and day fields not yet assigned stay 0.
                NetworkStats.Bucket querySummaryForUser = networkStatsManager.querySummaryForUser(0, null,
                        instance.getTimeInMillis(), System.currentTimeMillis());
                dataTraffic.txMobileBytesDay = querySummaryForUser.getTxBytes();
                dataTraffic.rxMobileBytesDay = querySummaryForUser.getRxBytes();
                NetworkStats.Bucket querySummaryForUser2 = networkStatsManager.querySummaryForUser(1, null,
                        instance.getTimeInMillis(), System.currentTimeMillis());
                dataTraffic.txWifiBytesDay = querySummaryForUser2.getTxBytes();
                dataTraffic.rxWifiBytesDay = querySummaryForUser2.getRxBytes();
            } catch (Exception e) {
                LogUtil.log(e.getMessage());
            }
        }
        // Boot counters from TrafficStats: device total, mobile only, and this process's UID. If a
        // call throws, the fields after it keep 0.
        try {
            dataTraffic.txBytesTotalBoot = TrafficStats.getTotalTxBytes();
            dataTraffic.rxBytesTotalBoot = TrafficStats.getTotalRxBytes();
            dataTraffic.txBytesMobileBoot = TrafficStats.getMobileTxBytes();
            dataTraffic.rxBytesMobileBoot = TrafficStats.getMobileRxBytes();
            int myUid = android.os.Process.myUid();
            dataTraffic.txBytesUidBoot = TrafficStats.getUidTxBytes(myUid);
            dataTraffic.rxBytesUidBoot = TrafficStats.getUidRxBytes(myUid);
        } catch (Exception ignored) {
        }
        // Monotonic timestamp taken last, so minus can report the milliseconds between two
        // snapshots.
        dataTraffic.elapsedRealtime = SystemClock.elapsedRealtime();
        return dataTraffic;
    }

    /**
     * Lazy holder: INSTANCE is built when getInstance first touches this class.
     */
    static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final DataTrafficStatsManager INSTANCE = new DataTrafficStatsManager();

        public SingletonHolder() {
        }
    }

    /**
     * Four counters summed by the manager and cleared by reset. The manager changes them only
     * while holding this object's monitor.
     */
    public static class LxDataTraffic {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long rxMobileBytes;
        public long rxWifiBytes;
        public long txMobileBytes;
        public long txWifiBytes;

        public void reset() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13863181)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13863181);
                return;
            }
            this.txMobileBytes = 0;
            this.rxMobileBytes = 0;
            this.txWifiBytes = 0;
            this.rxWifiBytes = 0;
        }

        @Override // java.lang.Object
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9477627)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9477627);
            }
            // Order is txMobile, rxMobile, txWifi, rxWifi, which differs from the field
            // declaration order.
            return this.txMobileBytes + "," + this.rxMobileBytes + "," + this.txWifiBytes + "," + this.rxWifiBytes;
        }
    }

    /**
     * Snapshot of day, boot and per-UID byte counters plus the elapsed-realtime time at which it
     * was taken.
     */
    public static class DataTraffic {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long elapsedRealtime;
        public long rxBytesMobileBoot;
        public long rxBytesTotalBoot;
        public long rxBytesUidBoot;
        public long rxMobileBytesDay;
        public long rxWifiBytesDay;
        public long txBytesMobileBoot;
        public long txBytesTotalBoot;
        public long txBytesUidBoot;
        public long txMobileBytesDay;
        public long txWifiBytesDay;

        public DataTraffic() {
        }

        /**
         * Copies all eleven instance fields from the argument, which must not be null.
         */
        public DataTraffic(DataTraffic dataTraffic) {
            if (PatchProxy.isSupport(new Object[]{dataTraffic}, this, changeQuickRedirect, 5351292)) {
                PatchProxy.accessDispatch(new Object[]{dataTraffic}, this, changeQuickRedirect, 5351292);
                return;
            }
            this.txWifiBytesDay = dataTraffic.txWifiBytesDay;
            this.rxWifiBytesDay = dataTraffic.rxWifiBytesDay;
            this.txMobileBytesDay = dataTraffic.txMobileBytesDay;
            this.rxMobileBytesDay = dataTraffic.rxMobileBytesDay;
            this.txBytesTotalBoot = dataTraffic.txBytesTotalBoot;
            this.rxBytesTotalBoot = dataTraffic.rxBytesTotalBoot;
            this.txBytesMobileBoot = dataTraffic.txBytesMobileBoot;
            this.rxBytesMobileBoot = dataTraffic.rxBytesMobileBoot;
            this.txBytesUidBoot = dataTraffic.txBytesUidBoot;
            this.rxBytesUidBoot = dataTraffic.rxBytesUidBoot;
            this.elapsedRealtime = dataTraffic.elapsedRealtime;
        }

        /**
         * Returns a new snapshot holding this minus the argument, field by field, and leaves both
         * inputs unchanged. For example, txBytesUidBoot 5000 minus 3000 gives 2000, and
         * elapsedRealtime 60000 minus 10000 gives 50000 ms between the two snapshots.
         */
        public DataTraffic minus(DataTraffic dataTraffic) {
            if (PatchProxy.isSupport(new Object[]{dataTraffic}, this, changeQuickRedirect, 9474620)) {
                return (DataTraffic) PatchProxy.accessDispatch(new Object[]{dataTraffic}, this, changeQuickRedirect,
                        9474620);
            }
            DataTraffic dataTraffic2 = new DataTraffic();
            dataTraffic2.txWifiBytesDay = this.txWifiBytesDay - dataTraffic.txWifiBytesDay;
            dataTraffic2.rxWifiBytesDay = this.rxWifiBytesDay - dataTraffic.rxWifiBytesDay;
            dataTraffic2.txMobileBytesDay = this.txMobileBytesDay - dataTraffic.txMobileBytesDay;
            dataTraffic2.rxMobileBytesDay = this.rxMobileBytesDay - dataTraffic.rxMobileBytesDay;
            dataTraffic2.txBytesTotalBoot = this.txBytesTotalBoot - dataTraffic.txBytesTotalBoot;
            dataTraffic2.rxBytesTotalBoot = this.rxBytesTotalBoot - dataTraffic.rxBytesTotalBoot;
            dataTraffic2.txBytesMobileBoot = this.txBytesMobileBoot - dataTraffic.txBytesMobileBoot;
            dataTraffic2.rxBytesMobileBoot = this.rxBytesMobileBoot - dataTraffic.rxBytesMobileBoot;
            dataTraffic2.txBytesUidBoot = this.txBytesUidBoot - dataTraffic.txBytesUidBoot;
            dataTraffic2.rxBytesUidBoot = this.rxBytesUidBoot - dataTraffic.rxBytesUidBoot;
            dataTraffic2.elapsedRealtime = this.elapsedRealtime - dataTraffic.elapsedRealtime;
            return dataTraffic2;
        }

        @Override // java.lang.Object
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13133719)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13133719);
            }
            // Fields are joined with commas in a fixed order: day Wi-Fi, day mobile, boot totals,
            // boot mobile, boot UID, and finally the timestamp.
            return this.txWifiBytesDay + "," + this.rxWifiBytesDay + "," + this.txMobileBytesDay + "," + this.rxMobileBytesDay + "," + this.txBytesTotalBoot + "," + this.rxBytesTotalBoot + "," + this.txBytesMobileBoot + "," + this.rxBytesMobileBoot + "," + this.txBytesUidBoot + "," + this.rxBytesUidBoot + "," + this.elapsedRealtime;
        }
    }
}
