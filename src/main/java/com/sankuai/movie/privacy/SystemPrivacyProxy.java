/*
 * Routes privacy-sensitive Android calls through one singleton so each call site can be
 * intercepted in one place: Wi-Fi, telephony and subscriptions, location and GNSS, Bluetooth
 * scans, sensors, WebView, package queries and OAID. Most methods first pass their arguments, this
 * instance, the shared changeQuickRedirect field and an integer key to PatchProxy.isSupport. When
 * that answers true, they return the cast result of PatchProxy.accessDispatch and skip the rest.
 * Otherwise the call goes to a helper singleton in the device package, such as LocationGuard,
 * SensorRegistry or WifiHelper, or gets a fixed answer: an empty list, an empty string, zero,
 * false or null. A smaller group of methods has no patch check and always returns its constant.
 * The class keeps no state beyond the static redirect field and INSTANCE, and none of its own code
 * requires one call to come before another.
 */
package com.sankuai.movie.privacy;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.hardware.TriggerEventListener;
import android.location.Criteria;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pServiceInfo;
import android.net.wifi.rtt.RangingRequest;
import android.net.wifi.rtt.RangingResultCallback;
import android.net.wifi.rtt.WifiRttManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.webkit.ValueCallback;

import com.meituan.android.common.unionid.oneid.oaid.OaidCallback;
import com.meituan.android.common.unionid.oneid.oaid.OaidManager;
import com.meituan.android.common.unionid.oneid.statstics.StatUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.privacy.api.PackageQuery;
import com.sankuai.movie.privacy.device.AndroidIdProvider;
import com.sankuai.movie.privacy.device.BluetoothScanGuard;
import com.sankuai.movie.privacy.device.LocationGuard;
import com.sankuai.movie.privacy.device.OaidHelper;
import com.sankuai.movie.privacy.device.PackageQueryCache;
import com.sankuai.movie.privacy.device.RunningProcessGuard;
import com.sankuai.movie.privacy.device.SensorRegistry;
import com.sankuai.movie.privacy.device.TelephonyAccessor;
import com.sankuai.movie.privacy.device.WebViewAccessor;
import com.sankuai.movie.privacy.device.WifiInfoAccessor;
import com.sankuai.movie.privacy.device.WifiHelper;
import com.sankuai.movie.privacy.device.WifiP2pHelper;
import com.sankuai.movie.privacy.device.WifiRttHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * 系统敏感 API 的统一代理入口。
 *
 * 每个方法先交给 Robust 补丁分派，未命中补丁时再转发到对应的实现或返回安全默认值。
 */
public class SystemPrivacyProxy implements PackageQuery {
    /**
     * Static, so one assignment affects the patch check of every method on every instance. Each
     * method hands this field to PatchProxy.isSupport and accessDispatch together with its own
     * integer key, and nothing in this class ever writes to it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Eagerly built when the class loads. All methods are instance methods, and the patch calls
     * receive this, so callers reach them through this shared object.
     */
    public static final SystemPrivacyProxy INSTANCE = new SystemPrivacyProxy();

    // ============================================================================
    // DeviceInfrastructure 域
    // ============================================================================

    /** Settings.Secure.getString。 */
    public String getString(ContentResolver resolver, String key) {
        // Shows the pattern used by most methods below. If PatchProxy.isSupport accepts this
        // argument array, this instance, the redirect field and the key, accessDispatch produces
        // the result and the forwarding line never runs. The argument array is built twice, once
        // for the check and once for the dispatch, so both must list the same values in the same
        // order.
        if (PatchProxy.isSupport(new Object[]{resolver, key}, this, changeQuickRedirect, 7364632)) {
            return (String) PatchProxy.accessDispatch(new Object[]{resolver, key}, this, changeQuickRedirect, 7364632);
        }
        // Without a patch, resolver and key go unchanged to AndroidIdProvider.getSecureSetting.
        // Nothing in this method checks or narrows which key is asked for, and the provider's
        // String, null included, is returned as is.
        return AndroidIdProvider.INSTANCE.getSecureSetting(resolver, key);
    }

    /** Settings.Secure.ANDROID_ID。 */
    public String getAndroidId() {
        // The method takes no parameters, so an empty Object[0] is passed to both patch calls
        // together with this method's own key.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4450432)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4450432);
        }
        // The caller supplies no ContentResolver here, unlike getString above.
        // AndroidIdProvider.getAndroidId works out the value from its own state and returns it
        // unchanged.
        return AndroidIdProvider.INSTANCE.getAndroidId();
    }

    // ----------------------------------------------------------------------------
    // WifiInfo 域：Wi-Fi 已连信息（SSID/BSSID/RSSI/网速/频率/Passpoint 等）
    // ----------------------------------------------------------------------------

    public String getSSID() {
        // Like every getter in this Wi-Fi block, this takes no WifiManager or WifiInfo argument,
        // so the caller cannot choose the source. WifiInfoAccessor decides where connection data
        // comes from, and its answer passes straight through.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1486783)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1486783);
        }
        return WifiInfoAccessor.INSTANCE.getSsid();
    }

    /**
     * A patch result for this key must be a String or null, otherwise the (String) cast throws
     * ClassCastException before anything is returned.
     */
    public String getBSSID() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12880191)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12880191);
        }
        return WifiInfoAccessor.INSTANCE.getBssid();
    }

    /**
     * The (Integer) cast is unboxed into the int return. A patch for this key must therefore hand
     * back a non-null Integer, and the same rule holds for each int getter in this block.
     */
    public int getRssi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9575919)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9575919);
        }
        return WifiInfoAccessor.INSTANCE.getRssi();
    }

    /**
     * Forwards to WifiInfoAccessor.getLinkSpeed. The dispatch result follows the same non-null
     * Integer rule as getRssi, since it is unboxed into an int.
     */
    public int getLinkSpeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8982232)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8982232);
        }
        return WifiInfoAccessor.INSTANCE.getLinkSpeed();
    }

    /**
     * Transmit link speed comes from WifiInfoAccessor.getTxLinkSpeedMbps with no conversion here.
     * Whatever unit the accessor uses reaches the caller untouched.
     */
    public int getTxLinkSpeedMbps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10909439)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10909439);
        }
        return WifiInfoAccessor.INSTANCE.getTxLinkSpeedMbps();
    }

    /**
     * Receive-side twin of getTxLinkSpeedMbps, forwarded to WifiInfoAccessor.getRxLinkSpeedMbps
     * with the same int unboxing rule on the patch path.
     */
    public int getRxLinkSpeedMbps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10178688)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10178688);
        }
        return WifiInfoAccessor.INSTANCE.getRxLinkSpeedMbps();
    }

    /**
     * The frequency is taken from WifiInfoAccessor.getFrequency as a plain int; nothing here
     * checks its range or maps it to a band.
     */
    public int getFrequency() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11848299)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11848299);
        }
        return WifiInfoAccessor.INSTANCE.getFrequency();
    }

    /**
     * The Passpoint FQDN string passes through from WifiInfoAccessor; a null from the accessor
     * reaches the caller as null.
     */
    public String getPasspointFqdn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11905988)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11905988);
        }
        return WifiInfoAccessor.INSTANCE.getPasspointFqdn();
    }

    /**
     * Forwards the Passpoint provider's friendly name; like the FQDN getter, it returns the
     * accessor's String without checking it.
     */
    public String getPasspointProviderFriendlyName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15620539)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15620539);
        }
        return WifiInfoAccessor.INSTANCE.getPasspointProviderFriendlyName();
    }

    /**
     * Network id comes back as an int straight from WifiInfoAccessor.getNetworkId; no sentinel is
     * substituted here when the accessor reports none.
     */
    public int getNetworkId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11847494)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11847494);
        }
        return WifiInfoAccessor.INSTANCE.getNetworkId();
    }

    /**
     * The dispatch result is cast to the SupplicantState enum, so a patch must return one of its
     * constants or null. Without a patch, WifiInfoAccessor's value is used.
     */
    public SupplicantState getSupplicantState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7602434)) {
            return (SupplicantState) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7602434);
        }
        return WifiInfoAccessor.INSTANCE.getSupplicantState();
    }

    /**
     * The address stays in the raw int form that WifiInfoAccessor.getIpAddress returns. No
     * formatting or byte-order change is done here, so callers that want dotted text convert it
     * themselves.
     */
    public int getIpAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13631665)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13631665);
        }
        return WifiInfoAccessor.INSTANCE.getIpAddress();
    }

    /**
     * The public name says getHiddenSSID while the accessor method is isHiddenSsid. The Boolean
     * cast on the patch path is unboxed, so a patch must not return null.
     */
    public boolean getHiddenSSID() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10323275)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10323275);
        }
        return WifiInfoAccessor.INSTANCE.isHiddenSsid();
    }

    // ----------------------------------------------------------------------------
    // Telephony 域：SIM 信息（运营商名等）
    // ----------------------------------------------------------------------------

    @Deprecated
    public String getSimOperator(TelephonyManager tm) {
        // tm is handed to TelephonyAccessor.getSimOperator as given, so the manager the caller
        // passes, including one for a specific subscription, is the one the accessor receives.
        if (PatchProxy.isSupport(new Object[]{tm}, this, changeQuickRedirect, 5981680)) {
            return (String) PatchProxy.accessDispatch(new Object[]{tm}, this, changeQuickRedirect, 5981680);
        }
        return TelephonyAccessor.INSTANCE.getSimOperator(tm);
    }

    /**
     * Same pass-through as getSimOperator, but for the operator's display name. The String from
     * TelephonyAccessor is returned unchanged.
     */
    public String getSimOperatorName(TelephonyManager tm) {
        if (PatchProxy.isSupport(new Object[]{tm}, this, changeQuickRedirect, 12792007)) {
            return (String) PatchProxy.accessDispatch(new Object[]{tm}, this, changeQuickRedirect, 12792007);
        }
        return TelephonyAccessor.INSTANCE.getSimOperatorName(tm);
    }

    // ----------------------------------------------------------------------------
    // RunningProcess 域：进程列表 / 自身进程信息
    // ----------------------------------------------------------------------------

    /** ActivityManager.getRunningAppProcesses。 */
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager am) {
        // The cast to List<RunningAppProcessInfo> is unchecked because of generic erasure. A patch
        // returning a list of other element types fails only later, when a caller reads an
        // element, not here.
        if (PatchProxy.isSupport(new Object[]{am}, this, changeQuickRedirect, 13739862)) {
            return (List<ActivityManager.RunningAppProcessInfo>) PatchProxy.accessDispatch(
                    new Object[]{am}, this, changeQuickRedirect, 13739862);
        }
        // Without a patch, the process list comes from RunningProcessGuard.collectProcesses using
        // the caller's ActivityManager rather than from am directly.
        return RunningProcessGuard.INSTANCE.collectProcesses(am);
    }

    /** 自身进程信息。 */
    public ActivityManager.RunningAppProcessInfo getProcessInfo() {
        // Takes no ActivityManager. The self-process entry is built by
        // RunningProcessGuard.createSelfProcessInfo, so it does not go through
        // getRunningAppProcesses above.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4359710)) {
            return (ActivityManager.RunningAppProcessInfo) PatchProxy.accessDispatch(
                    new Object[0], this, changeQuickRedirect, 4359710);
        }
        return RunningProcessGuard.INSTANCE.createSelfProcessInfo();
    }

    // ============================================================================
    // PackageManager 域：PackageQuery 接口的实现
    // ============================================================================

    @Override
    public List<ResolveInfo> queryIntentActivities(PackageManager pm, Intent intent, int flags) {
        // Implements PackageQuery, so code holding only the interface still passes through the
        // patch check. The unchecked List<ResolveInfo> cast trusts the patch to return the right
        // element type.
        if (PatchProxy.isSupport(new Object[]{pm, intent, flags}, this, changeQuickRedirect, 8297074)) {
            return (List<ResolveInfo>) PatchProxy.accessDispatch(
                    new Object[]{pm, intent, flags}, this, changeQuickRedirect, 8297074);
        }
        // pm, intent and flags reach PackageQueryCache.queryIntentActivities in the same order;
        // any caching or filtering is that class's work, not this one's.
        return PackageQueryCache.INSTANCE.queryIntentActivities(pm, intent, flags);
    }

    /**
     * On the default path pm and flags are ignored and no PackageManager call is made.
     */
    public List<ApplicationInfo> getInstalledApplications(PackageManager pm, int flags) {
        if (PatchProxy.isSupport(new Object[]{pm, flags}, this, changeQuickRedirect, 8402775)) {
            return (List<ApplicationInfo>) PatchProxy.accessDispatch(
                    new Object[]{pm, flags}, this, changeQuickRedirect, 8402775);
        }
        // Each call allocates its own mutable empty list. For example,
        // getInstalledApplications(pm, 0) yields size() 0, and adding to that list does not change
        // what the next call returns.
        return new ArrayList<>(0);
    }

    /**
     * Same shape as getInstalledApplications, but for PackageInfo. Without a patch, pm and flags
     * are unused and the platform is not asked.
     */
    public List<PackageInfo> getInstalledPackages(PackageManager pm, int flags) {
        if (PatchProxy.isSupport(new Object[]{pm, flags}, this, changeQuickRedirect, 6546988)) {
            return (List<PackageInfo>) PatchProxy.accessDispatch(
                    new Object[]{pm, flags}, this, changeQuickRedirect, 6546988);
        }
        // A fresh zero-capacity ArrayList per call, so callers that sort or append to the result
        // do not share state with other callers.
        return new ArrayList<>(0);
    }

    /**
     * The throws clause lets a NameNotFoundException from PackageQueryCache reach the caller
     * unchanged. Nothing in this method catches it, so callers keep the same try/catch they would
     * use with PackageManager directly.
     */
    @Override
    public ActivityInfo getActivityInfo(PackageManager pm, ComponentName component, int flags)
            throws PackageManager.NameNotFoundException {
        if (PatchProxy.isSupport(new Object[]{pm, component, flags}, this, changeQuickRedirect, 8121893)) {
            return (ActivityInfo) PatchProxy.accessDispatch(
                    new Object[]{pm, component, flags}, this, changeQuickRedirect, 8121893);
        }
        return PackageQueryCache.INSTANCE.getActivityInfo(pm, component, flags);
    }

    /**
     * Like getActivityInfo, the lookup is delegated to PackageQueryCache and a
     * NameNotFoundException it raises propagates out of this method unchanged.
     */
    @Override
    public ApplicationInfo getApplicationInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        if (PatchProxy.isSupport(new Object[]{pm, packageName, flags}, this, changeQuickRedirect, 7548063)) {
            return (ApplicationInfo) PatchProxy.accessDispatch(
                    new Object[]{pm, packageName, flags}, this, changeQuickRedirect, 7548063);
        }
        return PackageQueryCache.INSTANCE.getApplicationInfo(pm, packageName, flags);
    }

    /**
     * Third of the throwing lookups. packageName and flags go to PackageQueryCache.getPackageInfo
     * exactly as given, and a missing package surfaces as NameNotFoundException.
     */
    @Override
    public PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        if (PatchProxy.isSupport(new Object[]{pm, packageName, flags}, this, changeQuickRedirect, 9507537)) {
            return (PackageInfo) PatchProxy.accessDispatch(
                    new Object[]{pm, packageName, flags}, this, changeQuickRedirect, 9507537);
        }
        return PackageQueryCache.INSTANCE.getPackageInfo(pm, packageName, flags);
    }

    /**
     * Declares no checked exception, so a package without a launcher entry shows up as whatever
     * PackageQueryCache.getLaunchIntentForPackage returns, which callers should be ready to find
     * null.
     */
    @Override
    public Intent getLaunchIntentForPackage(PackageManager pm, String packageName) {
        if (PatchProxy.isSupport(new Object[]{pm, packageName}, this, changeQuickRedirect, 3843262)) {
            return (Intent) PatchProxy.accessDispatch(
                    new Object[]{pm, packageName}, this, changeQuickRedirect, 3843262);
        }
        return PackageQueryCache.INSTANCE.getLaunchIntentForPackage(pm, packageName);
    }

    @Override
    public List<ResolveInfo> queryIntentActivityOptions(
            PackageManager pm, ComponentName caller, Intent[] specifics,
            Intent intent, int flags) {
        // The specifics array is placed inside the argument array by reference, so a patch sees
        // the same Intent[] object the caller passed.
        if (PatchProxy.isSupport(new Object[]{pm, caller, specifics, intent, flags}, this, changeQuickRedirect, 2490952)) {
            return (List<ResolveInfo>) PatchProxy.accessDispatch(
                    new Object[]{pm, caller, specifics, intent, flags}, this, changeQuickRedirect, 2490952);
        }
        // All five arguments go to PackageQueryCache.queryIntentActivityOptions in the order the
        // platform method uses.
        return PackageQueryCache.INSTANCE.queryIntentActivityOptions(pm, caller, specifics, intent, flags);
    }

    // ============================================================================
    // Telephony 域：TelephonyManager 的 cell 信息查询
    // ============================================================================

    /** TelephonyManager.getCellLocation。 */
    public CellLocation getCellLocation(TelephonyManager tm) {
        // The CellLocation from TelephonyAccessor.getCellLocation is returned unchanged, null
        // included; tm selects which manager the accessor works with.
        if (PatchProxy.isSupport(new Object[]{tm}, this, changeQuickRedirect, 15199612)) {
            return (CellLocation) PatchProxy.accessDispatch(
                    new Object[]{tm}, this, changeQuickRedirect, 15199612);
        }
        return TelephonyAccessor.INSTANCE.getCellLocation(tm);
    }

    /** TelephonyManager.getAllCellInfo。 */
    public List<CellInfo> getAllCellInfo(TelephonyManager tm) {
        // The unchecked List<CellInfo> cast applies only to the patch path; otherwise
        // TelephonyAccessor.getAllCellInfo supplies the list.
        if (PatchProxy.isSupport(new Object[]{tm}, this, changeQuickRedirect, 4975027)) {
            return (List<CellInfo>) PatchProxy.accessDispatch(
                    new Object[]{tm}, this, changeQuickRedirect, 4975027);
        }
        return TelephonyAccessor.INSTANCE.getAllCellInfo(tm);
    }

    /** TelephonyManager.getServiceState。 */
    public ServiceState getServiceState(TelephonyManager tm) {
        // ServiceState comes from TelephonyAccessor.getServiceState for the given manager, with no
        // filtering here.
        if (PatchProxy.isSupport(new Object[]{tm}, this, changeQuickRedirect, 12454659)) {
            return (ServiceState) PatchProxy.accessDispatch(
                    new Object[]{tm}, this, changeQuickRedirect, 12454659);
        }
        return TelephonyAccessor.INSTANCE.getServiceState(tm);
    }

    /** TelephonyManager.requestCellInfoUpdate。 */
    public void requestCellInfoUpdate(
            TelephonyManager tm, Executor executor, TelephonyManager.CellInfoCallback callback) {
        // For void methods the dispatch result is discarded, and the explicit return keeps the
        // default forwarding from also running, so one call never acts twice.
        if (PatchProxy.isSupport(new Object[]{tm, executor, callback}, this, changeQuickRedirect, 14230300)) {
            PatchProxy.accessDispatch(
                    new Object[]{tm, executor, callback}, this, changeQuickRedirect, 14230300);
            return;
        }
        // The callback and executor reach TelephonyAccessor unchanged, so the callback runs
        // wherever that accessor and the platform choose to run it.
        TelephonyAccessor.INSTANCE.requestCellInfoUpdate(tm, executor, callback);
    }

    /** TelephonyManager.listen — 注册 PhoneStateListener。 */
    public void listen(TelephonyManager tm, PhoneStateListener listener, int events) {
        // events is an int bitmask and is autoboxed to Integer inside the argument array, so a
        // patch reading it must unbox it from Integer.
        if (PatchProxy.isSupport(new Object[]{tm, listener, events}, this, changeQuickRedirect, 313054)) {
            PatchProxy.accessDispatch(
                    new Object[]{tm, listener, events}, this, changeQuickRedirect, 313054);
            return;
        }
        // listener and events go to TelephonyAccessor.listen as given. Unregistering through the
        // platform's usual LISTEN_NONE pattern also passes through this same method.
        TelephonyAccessor.INSTANCE.listen(tm, listener, events);
    }

    // ============================================================================
    // WifiManager 域：扫描 / 网络信息 / 局域网控制
    // ============================================================================

    /** WifiManager.getScanResults。 */
    public List<ScanResult> getScanResults(WifiManager wm) {
        // Scan results are read from WifiHelper.instance, which is a lowercase field, unlike the
        // INSTANCE fields of the other helpers; the list passes through unchanged.
        if (PatchProxy.isSupport(new Object[]{wm}, this, changeQuickRedirect, 751219)) {
            return (List<ScanResult>) PatchProxy.accessDispatch(
                    new Object[]{wm}, this, changeQuickRedirect, 751219);
        }
        return WifiHelper.instance.getScanResults(wm);
    }

    /** WifiManager.getConnectionInfo — 不传 WifiManager 的版本。 */
    public WifiInfo getConnectionInfo() {
        // The no-argument overload lets WifiHelper choose the WifiManager itself, whereas the
        // overload below uses the caller's instance through getConnectionInfoFrom.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6203965)) {
            return (WifiInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6203965);
        }
        return WifiHelper.instance.getConnectionInfo();
    }

    /** WifiManager.getConnectionInfo — 使用已有 WifiManager 实例。 */
    public WifiInfo getConnectionInfo(WifiManager wm) {
        // The different helper method name keeps the two overloads apart inside WifiHelper. Here
        // wm is the caller's own manager.
        if (PatchProxy.isSupport(new Object[]{wm}, this, changeQuickRedirect, 3353826)) {
            return (WifiInfo) PatchProxy.accessDispatch(
                    new Object[]{wm}, this, changeQuickRedirect, 3353826);
        }
        return WifiHelper.instance.getConnectionInfoFrom(wm);
    }

    /** 拿到 WifiManager 实例。 */
    public WifiManager createWifiManager() {
        // Returns WifiHelper's manager. That object can then be passed to the WifiManager-taking
        // methods in this block, so calls made with it still go through the proxy.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7161960)) {
            return (WifiManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7161960);
        }
        return WifiHelper.instance.getWifiManager();
    }

    /** WifiManager.getConfiguredNetworks — 已配置网络列表。 */
    public List<WifiConfiguration> getConfiguredNetworks(WifiManager wm) {
        // The configured-network list is taken from WifiHelper.getConnectionInfo's sibling
        // getConfiguredNetworks with the caller's wm; the unchecked cast on the patch path trusts
        // the element type.
        if (PatchProxy.isSupport(new Object[]{wm}, this, changeQuickRedirect, 11986801)) {
            return (List<WifiConfiguration>) PatchProxy.accessDispatch(
                    new Object[]{wm}, this, changeQuickRedirect, 11986801);
        }
        return WifiHelper.instance.getConfiguredNetworks(wm);
    }

    /** WifiManager.startScan — 主动触发 Wi-Fi 扫描。 */
    public boolean startScan(WifiManager wm) {
        // Casting the dispatch Object to primitive boolean unboxes it, so a patch must return a
        // non-null Boolean. The default path returns WifiHelper.startScan's result.
        if (PatchProxy.isSupport(new Object[]{wm}, this, changeQuickRedirect, 10182332)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{wm}, this, changeQuickRedirect, 10182332);
        }
        return WifiHelper.instance.startScan(wm);
    }

    /** WifiManager.setTdlsEnabled — TDLS（Tunnelled Direct Link Setup）开关。 */
    public void setTdlsEnabled(WifiManager wm, InetAddress remoteIPAddress, boolean enable) {
        // The boolean is packed as a Byte, 1 or 0, rather than a Boolean inside the argument
        // array. For example, enable=true places Byte 1 at index 2, so a patch must read that slot
        // as a byte.
        if (PatchProxy.isSupport(new Object[]{wm, remoteIPAddress, enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12326255)) {
            PatchProxy.accessDispatch(
                    new Object[]{wm, remoteIPAddress, enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12326255);
            return;
        }
        // The forwarded call uses the original boolean, not the byte form built for the patch
        // check.
        WifiHelper.instance.setTdlsEnabled(wm, remoteIPAddress, enable);
    }

    /** WifiManager.setTdlsEnabledWithMacAddress — MAC 地址版本。 */
    public void setTdlsEnabledWithMacAddress(WifiManager wm, String mac, boolean enable) {
        // Same byte packing of enable as the InetAddress overload; mac is a String passed through
        // without checking its format.
        if (PatchProxy.isSupport(new Object[]{wm, mac, enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3673108)) {
            PatchProxy.accessDispatch(
                    new Object[]{wm, mac, enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3673108);
            return;
        }
        // Forwards to WifiHelper.setTdlsEnabledByMac, the MAC counterpart of setTdlsEnabled, with
        // the original boolean.
        WifiHelper.instance.setTdlsEnabledByMac(wm, mac, enable);
    }

    /** WifiManager.startLocalOnlyHotspot — 本地热点。 */
    public void startLocalOnlyHotspot(
            WifiManager wm, WifiManager.LocalOnlyHotspotCallback cb, Handler handler) {
        // cb and handler reach WifiHelper.startLocalOnlyHotspot unchanged, so hotspot callbacks
        // are delivered on whatever thread that handler stands for.
        if (PatchProxy.isSupport(new Object[]{wm, cb, handler}, this, changeQuickRedirect, 4510026)) {
            PatchProxy.accessDispatch(
                    new Object[]{wm, cb, handler}, this, changeQuickRedirect, 4510026);
            return;
        }
        WifiHelper.instance.startLocalOnlyHotspot(wm, cb, handler);
    }

    /** WifiManager.startWps — Wi-Fi Protected Setup。 */
    public void startWps(WifiManager wm, WpsInfo wpsInfo, WifiManager.WpsCallback cb) {
        // The WPS request and its callback are forwarded as a unit; this method neither waits for
        // nor checks the outcome.
        if (PatchProxy.isSupport(new Object[]{wm, wpsInfo, cb}, this, changeQuickRedirect, 16449970)) {
            PatchProxy.accessDispatch(
                    new Object[]{wm, wpsInfo, cb}, this, changeQuickRedirect, 16449970);
            return;
        }
        WifiHelper.instance.startWps(wm, wpsInfo, cb);
    }

    // ============================================================================
    // Location 域：LocationManager + GpsStatus
    // ============================================================================

    /** LocationManager.getLastKnownLocation。 */
    public Location getLastKnownLocation(LocationManager lm, String provider) {
        // provider is a plain String handed to LocationGuard.getLastKnownLocation; a null Location
        // from the guard is returned as null.
        if (PatchProxy.isSupport(new Object[]{lm, provider}, this, changeQuickRedirect, 1987565)) {
            return (Location) PatchProxy.accessDispatch(
                    new Object[]{lm, provider}, this, changeQuickRedirect, 1987565);
        }
        return LocationGuard.INSTANCE.getLastKnownLocation(lm, provider);
    }

    /** LocationManager.getGpsStatus。 */
    public GpsStatus getGpsStatus(LocationManager lm, GpsStatus status) {
        // The status object the caller passes in goes to LocationGuard.getGpsStatus, and that
        // method's return value, not necessarily the same object, is what comes back.
        if (PatchProxy.isSupport(new Object[]{lm, status}, this, changeQuickRedirect, 6457273)) {
            return (GpsStatus) PatchProxy.accessDispatch(
                    new Object[]{lm, status}, this, changeQuickRedirect, 6457273);
        }
        return LocationGuard.INSTANCE.getGpsStatus(lm, status);
    }

    /** LocationManager.requestLocationUpdates — provider + listener 版本。 */
    public void requestLocationUpdates(
            LocationManager lm, String provider, long minTime, float minDistance,
            LocationListener listener) {
        // minTime is autoboxed to Long and minDistance to Float in the argument array, so a patch
        // must read those two slots with those wrapper types.
        if (PatchProxy.isSupport(
                new Object[]{lm, provider, minTime, minDistance, listener},
                this, changeQuickRedirect, 6976104)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, provider, minTime, minDistance, listener},
                    this, changeQuickRedirect, 6976104);
            return;
        }
        // This overload maps to LocationGuard.requestLocationUpdates. Each requestLocationUpdates
        // overload here maps to a differently named guard method, chosen at compile time by
        // parameter types.
        LocationGuard.INSTANCE.requestLocationUpdates(
                lm, provider, minTime, minDistance, listener);
    }

    /** LocationManager.requestLocationUpdates — Looper 版本。 */
    public void requestLocationUpdates(
            LocationManager lm, String provider, long minTime, float minDistance,
            LocationListener listener, Looper looper) {
        // Adds a Looper to the provider-and-listener form; the six-element array keeps the looper
        // last, matching the parameter order.
        if (PatchProxy.isSupport(
                new Object[]{lm, provider, minTime, minDistance, listener, looper},
                this, changeQuickRedirect, 10177066)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, provider, minTime, minDistance, listener, looper},
                    this, changeQuickRedirect, 10177066);
            return;
        }
        // Forwards to requestLocationUpdatesWithLooper, so the listener's callbacks follow the
        // looper the caller gave.
        LocationGuard.INSTANCE.requestLocationUpdatesWithLooper(
                lm, provider, minTime, minDistance, listener, looper);
    }

    /** LocationManager.requestLocationUpdates — Criteria 版本。 */
    public void requestLocationUpdates(
            LocationManager lm, long minTime, float minDistance,
            Criteria criteria, LocationListener listener, Looper looper) {
        // Criteria replaces the provider name here, and the argument array order is lm, minTime,
        // minDistance, criteria, listener, looper.
        if (PatchProxy.isSupport(
                new Object[]{lm, minTime, minDistance, criteria, listener, looper},
                this, changeQuickRedirect, 4725393)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, minTime, minDistance, criteria, listener, looper},
                    this, changeQuickRedirect, 4725393);
            return;
        }
        // Forwards to requestLocationUpdatesByCriteria, leaving the choice of provider for the
        // given criteria to LocationGuard.
        LocationGuard.INSTANCE.requestLocationUpdatesByCriteria(
                lm, minTime, minDistance, criteria, listener, looper);
    }

    /** LocationManager.requestLocationUpdates — PendingIntent 版本。 */
    public void requestLocationUpdates(
            LocationManager lm, String provider, long minTime, float minDistance,
            PendingIntent intent) {
        // Updates are delivered through a PendingIntent instead of a listener, and the intent is
        // the last slot of the argument array.
        if (PatchProxy.isSupport(
                new Object[]{lm, provider, minTime, minDistance, intent},
                this, changeQuickRedirect, 8030711)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, provider, minTime, minDistance, intent},
                    this, changeQuickRedirect, 8030711);
            return;
        }
        // Forwards to requestLocationUpdatesPending with the same five values in the same order.
        LocationGuard.INSTANCE.requestLocationUpdatesPending(
                lm, provider, minTime, minDistance, intent);
    }

    /** LocationManager.requestLocationUpdates — Criteria PendingIntent 版本。 */
    public void requestLocationUpdates(
            LocationManager lm, long minTime, float minDistance,
            Criteria criteria, PendingIntent intent) {
        // Combines Criteria with PendingIntent delivery; like the other overloads, minTime and
        // minDistance are boxed to Long and Float for the patch check.
        if (PatchProxy.isSupport(
                new Object[]{lm, minTime, minDistance, criteria, intent},
                this, changeQuickRedirect, 1792845)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, minTime, minDistance, criteria, intent},
                    this, changeQuickRedirect, 1792845);
            return;
        }
        // Forwards to requestLocationUpdatesByCriteriaPending, the last of the five update
        // overloads.
        LocationGuard.INSTANCE.requestLocationUpdatesByCriteriaPending(
                lm, minTime, minDistance, criteria, intent);
    }

    /** LocationManager.requestSingleUpdate — provider+listener 版本。 */
    public void requestSingleUpdate(
            LocationManager lm, String provider, LocationListener listener, Looper looper) {
        // Single-shot request. The array holds four values and no time or distance bounds, unlike
        // the update overloads above.
        if (PatchProxy.isSupport(
                new Object[]{lm, provider, listener, looper},
                this, changeQuickRedirect, 1677589)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, provider, listener, looper},
                    this, changeQuickRedirect, 1677589);
            return;
        }
        // lm, provider, listener and looper reach LocationGuard.requestSingleUpdate in the same
        // order.
        LocationGuard.INSTANCE.requestSingleUpdate(lm, provider, listener, looper);
    }

    /** LocationManager.requestSingleUpdate — Criteria 版本。 */
    public void requestSingleUpdate(
            LocationManager lm, Criteria criteria, LocationListener listener, Looper looper) {
        // Criteria form of the single update, forwarded to requestSingleUpdateByCriteria.
        if (PatchProxy.isSupport(
                new Object[]{lm, criteria, listener, looper},
                this, changeQuickRedirect, 14509208)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, criteria, listener, looper},
                    this, changeQuickRedirect, 14509208);
            return;
        }
        LocationGuard.INSTANCE.requestSingleUpdateByCriteria(lm, criteria, listener, looper);
    }

    /** LocationManager.requestSingleUpdate — PendingIntent 版本。 */
    public void requestSingleUpdate(LocationManager lm, String provider, PendingIntent intent) {
        // PendingIntent form of the single update; no Looper is passed because delivery goes
        // through the intent.
        if (PatchProxy.isSupport(new Object[]{lm, provider, intent}, this, changeQuickRedirect, 5033355)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, provider, intent}, this, changeQuickRedirect, 5033355);
            return;
        }
        LocationGuard.INSTANCE.requestSingleUpdatePending(lm, provider, intent);
    }

    /** LocationManager.requestSingleUpdate — Criteria PendingIntent 版本。 */
    public void requestSingleUpdate(LocationManager lm, Criteria criteria, PendingIntent intent) {
        // Last single-update overload, combining Criteria and PendingIntent, forwarded to
        // requestSingleUpdateByCriteriaPending.
        if (PatchProxy.isSupport(
                new Object[]{lm, criteria, intent}, this, changeQuickRedirect, 15579884)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, criteria, intent}, this, changeQuickRedirect, 15579884);
            return;
        }
        LocationGuard.INSTANCE.requestSingleUpdateByCriteriaPending(lm, criteria, intent);
    }

    /** LocationManager.addGpsStatusListener — 旧版 GPS 状态监听注册。 */
    public boolean addGpsStatusListener(LocationManager lm, GpsStatus.Listener listener) {
        // The boolean result from LocationGuard.addGpsStatusListener is returned as is; on the
        // patch path a non-null Boolean is required for the unboxing cast.
        if (PatchProxy.isSupport(new Object[]{lm, listener}, this, changeQuickRedirect, 9635229)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{lm, listener}, this, changeQuickRedirect, 9635229);
        }
        return LocationGuard.INSTANCE.addGpsStatusListener(lm, listener);
    }

    /** LocationManager.registerGnssStatusCallback。 */
    public boolean registerGnssStatusCallback(LocationManager lm, GnssStatus.Callback cb) {
        // Callback-only registration; the handler overload below carries the delivery thread as an
        // extra argument.
        if (PatchProxy.isSupport(new Object[]{lm, cb}, this, changeQuickRedirect, 15440245)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{lm, cb}, this, changeQuickRedirect, 15440245);
        }
        return LocationGuard.INSTANCE.registerGnssStatusCallback(lm, cb);
    }

    /** LocationManager.registerGnssStatusCallback — handler 版本。 */
    public boolean registerGnssStatusCallback(
            LocationManager lm, GnssStatus.Callback cb, Handler handler) {
        // The handler is part of the argument array, so a patch for this key sees three values,
        // whereas the overload above sees two.
        if (PatchProxy.isSupport(
                new Object[]{lm, cb, handler}, this, changeQuickRedirect, 3083350)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{lm, cb, handler}, this, changeQuickRedirect, 3083350);
        }
        return LocationGuard.INSTANCE.registerGnssStatusCallbackWithHandler(lm, cb, handler);
    }

    /** LocationManager.addNmeaListener — OnNmeaMessageListener 版本。 */
    public boolean addNmeaListener(LocationManager lm, OnNmeaMessageListener listener) {
        // Registers an OnNmeaMessageListener through LocationGuard.addNmeaListener and returns its
        // boolean.
        if (PatchProxy.isSupport(new Object[]{lm, listener}, this, changeQuickRedirect, 11814434)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{lm, listener}, this, changeQuickRedirect, 11814434);
        }
        return LocationGuard.INSTANCE.addNmeaListener(lm, listener);
    }

    /** LocationManager.addNmeaListener — handler 版本。 */
    public boolean addNmeaListener(
            LocationManager lm, OnNmeaMessageListener listener, Handler handler) {
        // Handler form of the NMEA registration, forwarded to addNmeaListenerWithHandler.
        if (PatchProxy.isSupport(
                new Object[]{lm, listener, handler}, this, changeQuickRedirect, 13318758)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{lm, listener, handler}, this, changeQuickRedirect, 13318758);
        }
        return LocationGuard.INSTANCE.addNmeaListenerWithHandler(lm, listener, handler);
    }

    /** LocationManager.registerGnssMeasurementsCallback。 */
    public void registerGnssMeasurementsCallback(
            LocationManager lm, GnssMeasurementsEvent.Callback cb) {
        // Void registration of a measurements callback; unlike the GNSS status registration it
        // reports no success flag to the caller.
        if (PatchProxy.isSupport(new Object[]{lm, cb}, this, changeQuickRedirect, 8875364)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, cb}, this, changeQuickRedirect, 8875364);
            return;
        }
        LocationGuard.INSTANCE.registerGnssMeasurementsCallback(lm, cb);
    }

    /** LocationManager.registerGnssMeasurementsCallback — handler 版本。 */
    public void registerGnssMeasurementsCallback(
            LocationManager lm, GnssMeasurementsEvent.Callback cb, Handler handler) {
        // Handler form, forwarded to registerGnssMeasurementsCallbackWithHandler.
        if (PatchProxy.isSupport(new Object[]{lm, cb, handler}, this, changeQuickRedirect, 4667177)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, cb, handler}, this, changeQuickRedirect, 4667177);
            return;
        }
        LocationGuard.INSTANCE.registerGnssMeasurementsCallbackWithHandler(lm, cb, handler);
    }

    /** LocationManager.unregisterGnssStatusCallback。 */
    public void unregisterGnssStatusCallback(LocationManager lm, GnssStatus.Callback cb) {
        // Removal goes to LocationGuard, the same helper that handled registration, so both halves
        // of the pair pass through one place.
        if (PatchProxy.isSupport(new Object[]{lm, cb}, this, changeQuickRedirect, 9219692)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, cb}, this, changeQuickRedirect, 9219692);
            return;
        }
        LocationGuard.INSTANCE.unregisterGnssStatusCallback(lm, cb);
    }

    /** LocationManager.removeGpsStatusListener — 旧版 GPS 状态监听移除。 */
    public void removeGpsStatusListener(LocationManager lm, GpsStatus.Listener listener) {
        // Counterpart of addGpsStatusListener above; the same listener object is passed to
        // LocationGuard for removal.
        if (PatchProxy.isSupport(new Object[]{lm, listener}, this, changeQuickRedirect, 8355526)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, listener}, this, changeQuickRedirect, 8355526);
            return;
        }
        LocationGuard.INSTANCE.removeGpsStatusListener(lm, listener);
    }

    /** LocationManager.removeNmeaListener — OnNmeaMessageListener 版移除。 */
    public void removeNmeaListener(LocationManager lm, OnNmeaMessageListener listener) {
        // Removes an OnNmeaMessageListener; the overload below takes the older
        // GpsStatus.NmeaListener type.
        if (PatchProxy.isSupport(new Object[]{lm, listener}, this, changeQuickRedirect, 4622929)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, listener}, this, changeQuickRedirect, 4622929);
            return;
        }
        LocationGuard.INSTANCE.removeNmeaListener(lm, listener);
    }

    /** LocationManager.removeNmeaListener — 旧版 GpsStatus.NmeaListener。 */
    public void removeNmeaListener(LocationManager lm, GpsStatus.NmeaListener listener) {
        // This class has no matching add method for GpsStatus.NmeaListener, only this removal,
        // which forwards to removeLegacyNmeaListener.
        if (PatchProxy.isSupport(new Object[]{lm, listener}, this, changeQuickRedirect, 3618385)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, listener}, this, changeQuickRedirect, 3618385);
            return;
        }
        LocationGuard.INSTANCE.removeLegacyNmeaListener(lm, listener);
    }

    /** LocationManager.unregisterGnssMeasurementsCallback。 */
    public void unregisterGnssMeasurementsCallback(
            LocationManager lm, GnssMeasurementsEvent.Callback cb) {
        // Counterpart of both registerGnssMeasurementsCallback overloads; only the callback
        // identifies what is removed.
        if (PatchProxy.isSupport(new Object[]{lm, cb}, this, changeQuickRedirect, 1528984)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, cb}, this, changeQuickRedirect, 1528984);
            return;
        }
        LocationGuard.INSTANCE.unregisterGnssMeasurementsCallback(lm, cb);
    }

    /** LocationManager.removeUpdates — 反注册位置监听。 */
    public void removeUpdates(LocationManager lm, LocationListener listener) {
        // Removes a LocationListener registered through the listener-based update overloads;
        // PendingIntent registrations have no removal method in this class.
        if (PatchProxy.isSupport(new Object[]{lm, listener}, this, changeQuickRedirect, 4005296)) {
            PatchProxy.accessDispatch(
                    new Object[]{lm, listener}, this, changeQuickRedirect, 4005296);
            return;
        }
        LocationGuard.INSTANCE.removeUpdates(lm, listener);
    }

    // =========================================================================
    // Bluetooth 域：经典 + BLE 扫描
    // =========================================================================

    /** BluetoothAdapter.startDiscovery（经典蓝牙）。 */
    public boolean startDiscovery(BluetoothAdapter adapter) {
        // Classic discovery; the boolean from BluetoothScanGuard.startDiscovery is returned as is.
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, 16538343)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{adapter}, this, changeQuickRedirect, 16538343);
        }
        return BluetoothScanGuard.INSTANCE.startDiscovery(adapter);
    }

    /** BluetoothAdapter.startLeScan（BLE 扫描）。 */
    public boolean startLeScan(BluetoothAdapter adapter, BluetoothAdapter.LeScanCallback cb) {
        // Unfiltered BLE scan, forwarded with the adapter and callback.
        if (PatchProxy.isSupport(new Object[]{adapter, cb}, this, changeQuickRedirect, 16363633)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{adapter, cb}, this, changeQuickRedirect, 16363633);
        }
        return BluetoothScanGuard.INSTANCE.startLeScan(adapter, cb);
    }

    /** BluetoothAdapter.startLeScan（BLE 扫描，带 ServiceUUID 过滤）。 */
    public boolean startLeScan(
            BluetoothAdapter adapter, UUID[] serviceUuids, BluetoothAdapter.LeScanCallback cb) {
        // The serviceUuids array is passed by reference, so a patch sees the caller's UUID[]
        // object.
        if (PatchProxy.isSupport(
                new Object[]{adapter, serviceUuids, cb}, this, changeQuickRedirect, 15019847)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{adapter, serviceUuids, cb},
                    this, changeQuickRedirect, 15019847);
        }
        // Forwards to startLeScanFiltered, a separate guard method from the unfiltered scan.
        return BluetoothScanGuard.INSTANCE.startLeScanFiltered(adapter, serviceUuids, cb);
    }

    // ============================================================
    // WifiP2p / WifiRtt 域
    // ============================================================

    /** WifiP2pManager.connect — P2P 连接目标设备。 */
    public void connect(
            WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        // Each P2P method in this block is void and reports results only through the listener the
        // caller passes, which reaches WifiP2pHelper unchanged.
        if (PatchProxy.isSupport(new Object[]{manager, channel, config, listener}, this, changeQuickRedirect, 10835606)) {
            PatchProxy.accessDispatch(new Object[]{manager, channel, config, listener}, this, changeQuickRedirect, 10835606);
            return;
        }
        // The helper method is named connectPeer although the public name is connect.
        WifiP2pHelper.instance.connectPeer(manager, channel, config, listener);
    }

    /** WifiP2pManager.requestGroupInfo. */
    public void requestGroupInfo(
            WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pManager.GroupInfoListener listener) {
        // Group info arrives asynchronously through the GroupInfoListener; this method returns
        // before it does.
        if (PatchProxy.isSupport(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 14775647)) {
            PatchProxy.accessDispatch(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 14775647);
            return;
        }
        WifiP2pHelper.instance.requestGroupInfo(manager, channel, listener);
    }

    /** WifiP2pManager.requestDeviceInfo. */
    public void requestDeviceInfo(
            WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pManager.DeviceInfoListener listener) {
        // Device info is delivered through the DeviceInfoListener, forwarded as given.
        if (PatchProxy.isSupport(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 4006369)) {
            PatchProxy.accessDispatch(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 4006369);
            return;
        }
        WifiP2pHelper.instance.requestDeviceInfo(manager, channel, listener);
    }

    /** WifiP2pManager.discoverPeers. */
    public void discoverPeers(
            WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pManager.ActionListener listener) {
        // Starts peer discovery through WifiP2pHelper; the ActionListener reports only whether the
        // request was accepted.
        if (PatchProxy.isSupport(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 3457751)) {
            PatchProxy.accessDispatch(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 3457751);
            return;
        }
        WifiP2pHelper.instance.discoverPeers(manager, channel, listener);
    }

    /** WifiP2pManager.createGroup（无配置）。 */
    public void createGroup(
            WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pManager.ActionListener listener) {
        // Two createGroup overloads exist; this one has no WifiP2pConfig and a three-element
        // argument array.
        if (PatchProxy.isSupport(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 15105887)) {
            PatchProxy.accessDispatch(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 15105887);
            return;
        }
        WifiP2pHelper.instance.createGroup(manager, channel, listener);
    }

    /** WifiP2pManager.createGroup（带配置）。 */
    public void createGroup(
            WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        // The config overload forwards to createGroupWithConfig, so the two overloads stay
        // separate inside the helper.
        if (PatchProxy.isSupport(new Object[]{manager, channel, config, listener}, this, changeQuickRedirect, 14760386)) {
            PatchProxy.accessDispatch(new Object[]{manager, channel, config, listener}, this, changeQuickRedirect, 14760386);
            return;
        }
        WifiP2pHelper.instance.createGroupWithConfig(manager, channel, config, listener);
    }

    /** WifiP2pManager.addLocalService. */
    public void addLocalService(
            WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pServiceInfo info, WifiP2pManager.ActionListener listener) {
        // The service info object passes through by reference to WifiP2pHelper.addLocalService.
        if (PatchProxy.isSupport(new Object[]{manager, channel, info, listener}, this, changeQuickRedirect, 3419829)) {
            PatchProxy.accessDispatch(new Object[]{manager, channel, info, listener}, this, changeQuickRedirect, 3419829);
            return;
        }
        WifiP2pHelper.instance.addLocalService(manager, channel, info, listener);
    }

    /** WifiP2pManager.discoverServices. */
    public void discoverServices(
            WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pManager.ActionListener listener) {
        // Service discovery request, forwarded with the channel and listener as given.
        if (PatchProxy.isSupport(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 16584795)) {
            PatchProxy.accessDispatch(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 16584795);
            return;
        }
        WifiP2pHelper.instance.discoverServices(manager, channel, listener);
    }

    /** WifiP2pManager.requestPeers. */
    public void requestPeers(
            WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pManager.PeerListListener listener) {
        // Peers come back through the PeerListListener; nothing is cached here.
        if (PatchProxy.isSupport(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 14097410)) {
            PatchProxy.accessDispatch(new Object[]{manager, channel, listener}, this, changeQuickRedirect, 14097410);
            return;
        }
        WifiP2pHelper.instance.requestPeers(manager, channel, listener);
    }

    /** WifiRttManager.startRanging — Wi-Fi RTT 测距。 */
    public void startRanging(
            WifiRttManager manager, RangingRequest request,
            Executor executor, RangingResultCallback callback) {
        // The RTT ranging request, executor and callback reach WifiRttHelper.startRanging in the
        // same order, so results arrive on the caller's executor.
        if (PatchProxy.isSupport(new Object[]{manager, request, executor, callback}, this, changeQuickRedirect, 16593131)) {
            PatchProxy.accessDispatch(new Object[]{manager, request, executor, callback}, this, changeQuickRedirect, 16593131);
            return;
        }
        WifiRttHelper.instance.startRanging(manager, request, executor, callback);
    }

    // ============================================================
    // WebView 域
    // ============================================================

    /** WebView 调试模式全局开关。 */
    public void setWebContentsDebuggingEnabled(boolean enabled) {
        // The flag is packed as Byte 1 or 0 for the patch calls, the same convention used for
        // other boolean parameters in this class.
        if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6836692)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6836692);
            return;
        }
        // 仅在未发布版本中开启调试
        if (MovieUtils.isUnPublishedVersion()) {
            // When MovieUtils.isUnPublishedVersion() is false the method does nothing, so even a
            // request with enabled=false is not passed on.
            WebViewAccessor.INSTANCE.setWebContentsDebuggingEnabled(enabled);
        }
    }

    /** WebView.getSafeBrowsingPrivacyPolicyUrl。 */
    public Uri getSafeBrowsingPrivacyPolicyUrl() {
        // An empty array literal here is equivalent to the Object[0] used by other no-argument
        // methods.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5780951)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5780951);
        }
        // The Uri from WebViewAccessor.getSafeBrowsingPrivacyPolicyUrl is returned unchanged.
        return WebViewAccessor.INSTANCE.getSafeBrowsingPrivacyPolicyUrl();
    }

    /** WebView.setSafeBrowsingWhitelist。 */
    public void setSafeBrowsingWhitelist(List<String> hosts, ValueCallback<Boolean> cb) {
        // The host list and callback are passed by reference to
        // WebViewAccessor.setSafeBrowsingWhitelist; no copy is made here.
        if (PatchProxy.isSupport(new Object[]{hosts, cb}, this, changeQuickRedirect, 1571267)) {
            PatchProxy.accessDispatch(new Object[]{hosts, cb}, this, changeQuickRedirect, 1571267);
            return;
        }
        WebViewAccessor.INSTANCE.setSafeBrowsingWhitelist(hosts, cb);
    }

    /** WebView.disableWebView。 */
    public void disableWebView() {
        // Forwards the disable request to WebViewAccessor with no argument and no check on prior
        // WebView use.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6821827)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6821827);
            return;
        }
        WebViewAccessor.INSTANCE.disableWebView();
    }

    /** WebView.enableSlowWholeDocumentDraw。 */
    public void enableSlowWholeDocumentDraw() {
        // No-argument pass-through to WebViewAccessor.enableSlowWholeDocumentDraw.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9006304)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9006304);
            return;
        }
        WebViewAccessor.INSTANCE.enableSlowWholeDocumentDraw();
    }

    /** WebView.clearClientCertPreferences。 */
    public void clearClientCertPreferences(Runnable onCleared) {
        // onCleared is handed on unchanged, so whatever runs it afterwards is WebViewAccessor's
        // and the platform's business.
        if (PatchProxy.isSupport(new Object[]{onCleared}, this, changeQuickRedirect, 15201408)) {
            PatchProxy.accessDispatch(new Object[]{onCleared}, this, changeQuickRedirect, 15201408);
            return;
        }
        WebViewAccessor.INSTANCE.clearClientCertPreferences(onCleared);
    }

    /** WebView.getCurrentWebViewPackage — 当前 WebView 包信息。 */
    public PackageInfo getCurrentWebViewPackage() {
        // Returns WebViewAccessor's PackageInfo, which may be null; this method takes no
        // PackageManager.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5454368)) {
            return (PackageInfo) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5454368);
        }
        return WebViewAccessor.INSTANCE.getCurrentWebViewPackage();
    }

    /** WebView.startSafeBrowsing。 */
    public void startSafeBrowsing(Context context, ValueCallback<Boolean> cb) {
        // context and cb go to WebViewAccessor.startSafeBrowsing; the result arrives through cb,
        // not as a return value.
        if (PatchProxy.isSupport(new Object[]{context, cb}, this, changeQuickRedirect, 12810873)) {
            PatchProxy.accessDispatch(new Object[]{context, cb}, this, changeQuickRedirect, 12810873);
            return;
        }
        WebViewAccessor.INSTANCE.startSafeBrowsing(context, cb);
    }

    /** WebView.findAddress。 */
    public String findAddress(String url) {
        // The url string passes through to WebViewAccessor.findAddress, and its String result,
        // null included, comes back unchanged.
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 683116)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 683116);
        }
        return WebViewAccessor.INSTANCE.findAddress(url);
    }

    /** WebView.getWebViewClassLoader。 */
    public ClassLoader getWebViewClassLoader() {
        // The ClassLoader from WebViewAccessor is returned as is.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1918654)) {
            return (ClassLoader) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1918654);
        }
        return WebViewAccessor.INSTANCE.getWebViewClassLoader();
    }

    // ============================================================
    // Sensor 域：SensorManager 注册 + 查询 + 旧版 listener + 动态传感器 callback
    // ============================================================

    /** SensorManager.getDefaultSensor(type). */
    public Sensor getDefaultSensor(SensorManager manager, int type) {
        // type is autoboxed to Integer for the patch check; the default path asks
        // SensorRegistry.getDefaultSensor, which may yield null for an absent sensor.
        if (PatchProxy.isSupport(new Object[]{manager, type}, this, changeQuickRedirect, 2084182)) {
            return (Sensor) PatchProxy.accessDispatch(
                    new Object[]{manager, type}, this, changeQuickRedirect, 2084182);
        }
        return SensorRegistry.INSTANCE.getDefaultSensor(manager, type);
    }

    /** SensorManager.getDefaultSensor(type, wakeUp). */
    public Sensor getDefaultSensor(SensorManager manager, int type, boolean wakeUp) {
        // wakeUp is packed as Byte 1 or 0 in the array, while type stays an Integer, so a patch
        // reads two different wrapper types here.
        if (PatchProxy.isSupport(new Object[]{manager, type, wakeUp ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13800239)) {
            return (Sensor) PatchProxy.accessDispatch(
                    new Object[]{manager, type, wakeUp ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13800239);
        }
        return SensorRegistry.INSTANCE.getDefaultSensorWithWakeUp(manager, type, wakeUp);
    }

    /** 旧版 SensorListener 注册 API。 */
    public boolean registerListener(
            SensorManager manager, SensorListener listener, int sensorType) {
        // Legacy SensorListener registration; the Boolean cast on the patch path is unboxed into
        // the boolean return.
        if (PatchProxy.isSupport(
                new Object[]{manager, listener, sensorType}, this, changeQuickRedirect, 3961796)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{manager, listener, sensorType}, this, changeQuickRedirect, 3961796);
        }
        return SensorRegistry.INSTANCE.registerLegacyListener(manager, listener, sensorType);
    }

    /** 旧版 SensorListener 注册 API（带 rate 版本）。 */
    public boolean registerListener(
            SensorManager manager, SensorListener listener, int sensorType, int rate) {
        // Adds a rate to the legacy form; both int values are boxed to Integer in the argument
        // array.
        if (PatchProxy.isSupport(
                new Object[]{manager, listener, sensorType, rate}, this, changeQuickRedirect, 13040945)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{manager, listener, sensorType, rate},
                    this, changeQuickRedirect, 13040945);
        }
        return SensorRegistry.INSTANCE.registerLegacyListenerWithRate(
                manager, listener, sensorType, rate);
    }

    /** 新版 SensorEventListener 注册 API。 */
    public boolean registerListener(
            SensorManager manager, SensorEventListener listener, Sensor sensor, int samplingPeriodUs) {
        // SensorEventListener registration with a sampling period, forwarded to
        // SensorRegistry.registerListener.
        if (PatchProxy.isSupport(
                new Object[]{manager, listener, sensor, samplingPeriodUs},
                this, changeQuickRedirect, 16159708)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{manager, listener, sensor, samplingPeriodUs},
                    this, changeQuickRedirect, 16159708);
        }
        return SensorRegistry.INSTANCE.registerListener(manager, listener, sensor, samplingPeriodUs);
    }

    /** 新版 SensorEventListener 注册 API（带 Handler 版本）。 */
    public boolean registerListener(
            SensorManager manager, SensorEventListener listener, Sensor sensor,
            int samplingPeriodUs, Handler handler) {
        // Handler overload; the handler sits last in the argument array and is forwarded to
        // registerListenerWithHandler.
        if (PatchProxy.isSupport(
                new Object[]{manager, listener, sensor, samplingPeriodUs, handler},
                this, changeQuickRedirect, 286898)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{manager, listener, sensor, samplingPeriodUs, handler},
                    this, changeQuickRedirect, 286898);
        }
        return SensorRegistry.INSTANCE.registerListenerWithHandler(
                manager, listener, sensor, samplingPeriodUs, handler);
    }

    /** 新版 SensorEventListener 注册 API（带 maxReportLatency 版本）。 */
    public boolean registerListener(
            SensorManager manager, SensorEventListener listener, Sensor sensor,
            int samplingPeriodUs, int maxReportLatencyUs) {
        // Two int parameters in a row. The overload is chosen by the fifth argument's type, an int
        // latency here versus a Handler above.
        if (PatchProxy.isSupport(
                new Object[]{manager, listener, sensor, samplingPeriodUs, maxReportLatencyUs},
                this, changeQuickRedirect, 7019468)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{manager, listener, sensor, samplingPeriodUs, maxReportLatencyUs},
                    this, changeQuickRedirect, 7019468);
        }
        // Forwarded to registerListenerWithRate with the sampling period and latency in the
        // caller's order.
        return SensorRegistry.INSTANCE.registerListenerWithRate(
                manager, listener, sensor, samplingPeriodUs, maxReportLatencyUs);
    }

    /** 新版 SensorEventListener 注册 API（带 maxReportLatency + Handler 版本）。 */
    public boolean registerListener(
            SensorManager manager, SensorEventListener listener, Sensor sensor,
            int samplingPeriodUs, int maxReportLatencyUs, Handler handler) {
        // Six-argument form combining latency and Handler, with the same order in both patch
        // arrays.
        if (PatchProxy.isSupport(
                new Object[]{
                        manager, listener, sensor, samplingPeriodUs, maxReportLatencyUs, handler},
                this, changeQuickRedirect, 8534416)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{
                            manager, listener, sensor, samplingPeriodUs, maxReportLatencyUs, handler},
                    this, changeQuickRedirect, 8534416);
        }
        // Forwarded to registerListenerWithRateAndHandler, the widest of the registration
        // overloads.
        return SensorRegistry.INSTANCE.registerListenerWithRateAndHandler(
                manager, listener, sensor, samplingPeriodUs, maxReportLatencyUs, handler);
    }

    /** SensorManager.getSensorList — 始终返回空列表。 */
    public List<Sensor> getSensorList(SensorManager manager, int type) {
        // manager and type are ignored on the default path, so a caller never learns which sensors
        // exist unless a patch answers.
        if (PatchProxy.isSupport(new Object[]{manager, type}, this, changeQuickRedirect, 701700)) {
            return (List<Sensor>) PatchProxy.accessDispatch(
                    new Object[]{manager, type}, this, changeQuickRedirect, 701700);
        }
        // For example, getSensorList(manager, Sensor.TYPE_ALL) yields a new list with size() 0,
        // and a fresh list is built on each call.
        return new ArrayList<>(0);
    }

    /** SensorManager.getDynamicSensorList — 始终返回空列表。 */
    public List<Sensor> getDynamicSensorList(SensorManager manager, int type) {
        // Same empty-list default for dynamic sensors, regardless of type.
        if (PatchProxy.isSupport(new Object[]{manager, type}, this, changeQuickRedirect, 12106265)) {
            return (List<Sensor>) PatchProxy.accessDispatch(
                    new Object[]{manager, type}, this, changeQuickRedirect, 12106265);
        }
        return new ArrayList<>(0);
    }

    /** SensorManager.unregisterListener(listener). */
    public void unregisterListener(SensorManager manager, SensorListener listener) {
        // Removes a legacy SensorListener from all its sensor types through
        // SensorRegistry.unregisterLegacyListener.
        if (PatchProxy.isSupport(new Object[]{manager, listener}, this, changeQuickRedirect, 3239532)) {
            PatchProxy.accessDispatch(
                    new Object[]{manager, listener}, this, changeQuickRedirect, 3239532);
            return;
        }
        SensorRegistry.INSTANCE.unregisterLegacyListener(manager, listener);
    }

    /** SensorManager.unregisterListener(listener, sensorType). */
    public void unregisterListener(
            SensorManager manager, SensorListener listener, int sensorType) {
        // Type-specific legacy removal, forwarded to unregisterLegacyListenerForType.
        if (PatchProxy.isSupport(
                new Object[]{manager, listener, sensorType}, this, changeQuickRedirect, 2623509)) {
            PatchProxy.accessDispatch(
                    new Object[]{manager, listener, sensorType}, this, changeQuickRedirect, 2623509);
            return;
        }
        SensorRegistry.INSTANCE.unregisterLegacyListenerForType(manager, listener, sensorType);
    }

    /** SensorManager.unregisterListener(EventListener, Sensor). */
    public void unregisterListener(
            SensorManager manager, SensorEventListener listener, Sensor sensor) {
        // Removes the listener for one Sensor only; the two-argument overload below removes it
        // from every sensor.
        if (PatchProxy.isSupport(
                new Object[]{manager, listener, sensor}, this, changeQuickRedirect, 46304)) {
            PatchProxy.accessDispatch(
                    new Object[]{manager, listener, sensor}, this, changeQuickRedirect, 46304);
            return;
        }
        SensorRegistry.INSTANCE.unregisterListener(manager, listener, sensor);
    }

    /** SensorManager.unregisterListener(EventListener). */
    public void unregisterListener(SensorManager manager, SensorEventListener listener) {
        // SensorRegistry.unregisterListener is called with two arguments here and three above,
        // relying on overloads in that class.
        if (PatchProxy.isSupport(new Object[]{manager, listener}, this, changeQuickRedirect, 4127277)) {
            PatchProxy.accessDispatch(
                    new Object[]{manager, listener}, this, changeQuickRedirect, 4127277);
            return;
        }
        SensorRegistry.INSTANCE.unregisterListener(manager, listener);
    }

    /** SensorManager.unregisterDynamicSensorCallback。 */
    public void unregisterDynamicSensorCallback(
            SensorManager manager, SensorManager.DynamicSensorCallback cb) {
        // This class offers removal of a DynamicSensorCallback but no registration for one.
        if (PatchProxy.isSupport(new Object[]{manager, cb}, this, changeQuickRedirect, 15978510)) {
            PatchProxy.accessDispatch(
                    new Object[]{manager, cb}, this, changeQuickRedirect, 15978510);
            return;
        }
        SensorRegistry.INSTANCE.unregisterDynamicSensorCallback(manager, cb);
    }

    // ============================================================
    // OAID 域
    // ============================================================

    /** OAID 拉取（异步回调）。 */
    public void getOaid(OaidManager oaidManager, Context context, OaidCallback callback) {
        // Async form; the OAID is delivered through callback, and this method returns without a
        // value.
        if (PatchProxy.isSupport(
                new Object[]{oaidManager, context, callback}, this, changeQuickRedirect, 11417029)) {
            PatchProxy.accessDispatch(
                    new Object[]{oaidManager, context, callback}, this, changeQuickRedirect, 11417029);
            return;
        }
        // The caller's OaidManager, context and callback are passed to OaidHelper.requestOaid in
        // that order.
        OaidHelper.INSTANCE.requestOaid(oaidManager, context, callback);
    }

    /** 同步取 OAID。 */
    public String getOaid(OaidManager oaidManager, Context context) {
        // Synchronous form, overloaded with the async one by the missing callback; the String from
        // OaidHelper.getOaid is returned as is.
        if (PatchProxy.isSupport(new Object[]{oaidManager, context}, this, changeQuickRedirect, 4269296)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{oaidManager, context}, this, changeQuickRedirect, 4269296);
        }
        return OaidHelper.INSTANCE.getOaid(oaidManager, context);
    }

    /** getLocalOAID 快捷版。 */
    public String getLocalOAID(OaidManager oaidManager, Context context) {
        // Local OAID without a StatUtil, forwarded to getLocalOaid.
        if (PatchProxy.isSupport(new Object[]{oaidManager, context}, this, changeQuickRedirect, 7561972)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{oaidManager, context}, this, changeQuickRedirect, 7561972);
        }
        return OaidHelper.INSTANCE.getLocalOaid(oaidManager, context);
    }

    /** getLocalOAID with StatUtil。 */
    public String getLocalOAID(OaidManager oaidManager, Context context, StatUtil statUtil) {
        // The StatUtil object is passed through to getLocalOaidWithStat, so any statistics the
        // helper records go to the caller's instance.
        if (PatchProxy.isSupport(
                new Object[]{oaidManager, context, statUtil}, this, changeQuickRedirect, 13683231)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{oaidManager, context, statUtil}, this, changeQuickRedirect, 13683231);
        }
        return OaidHelper.INSTANCE.getLocalOaidWithStat(oaidManager, context, statUtil);
    }

    /** TelephonyManager.getSimCountryIso — 始终返回空串。 */
    public String getSimCountryIso(TelephonyManager tm) {
        if (PatchProxy.isSupport(new Object[]{tm}, this, changeQuickRedirect, 2055059)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{tm}, this, changeQuickRedirect, 2055059);
        }
        // Without a patch the country code is always the empty string, whatever tm refers to.
        return "";
    }

    /**
     * No patch check. R is ignored, and the caller's values array is returned unwritten, so it
     * still holds whatever the caller put in it.
     */
    public float[] getOrientation(
            float[] R,
            float[] values) {
        return values;
    }

    public boolean getRotationMatrix(
            float[] R,
            float[] I,
            float[] gravity,
            float[] geomagnetic) {
        return false;
    }

    /**
     * Does nothing and has no patch check, so R keeps its previous contents after the call.
     */
    public void getRotationMatrixFromVector(
            float[] R,
            float[] rotationVector) {
    }

    /**
     * Returns 0 with no patch check and without reading sensorManager.
     */
    public int getSensors(
            SensorManager sensorManager) {
        return 0;
    }

    /**
     * Always false with no patch check; the listener is not touched.
     */
    public boolean flush(
            SensorManager sensorManager,
            SensorEventListener listener) {
        return false;
    }

    /**
     * Always false with no patch check, so no trigger sensor is ever armed through this method.
     */
    public boolean requestTriggerSensor(
            SensorManager sensorManager,
            TriggerEventListener listener,
            Sensor sensor) {
        return false;
    }

    /**
     * Default is a fresh empty subscription list; only a patch can supply entries.
     */
    public List<SubscriptionInfo> getAccessibleSubscriptionInfoList(SubscriptionManager subscriptionManager) {
        if (PatchProxy.isSupport(new Object[]{subscriptionManager}, this, changeQuickRedirect, 3000342)) {
            return (List<SubscriptionInfo>) PatchProxy.accessDispatch(
                    new Object[]{subscriptionManager}, this, changeQuickRedirect, 3000342);
        }
        return new ArrayList<>(0);
    }

    /**
     * Same empty default for active subscriptions, so callers iterating it see no SIMs.
     */
    public List<SubscriptionInfo> getActiveSubscriptionInfoList(SubscriptionManager subscriptionManager) {
        if (PatchProxy.isSupport(new Object[]{subscriptionManager}, this, changeQuickRedirect, 4638551)) {
            return (List<SubscriptionInfo>) PatchProxy.accessDispatch(
                    new Object[]{subscriptionManager}, this, changeQuickRedirect, 4638551);
        }
        return new ArrayList<>(0);
    }

    /**
     * Opportunistic subscriptions default to a new empty list.
     */
    public List<SubscriptionInfo> getOpportunisticSubscriptions(SubscriptionManager subscriptionManager) {
        if (PatchProxy.isSupport(new Object[]{subscriptionManager}, this, changeQuickRedirect, 7695202)) {
            return (List<SubscriptionInfo>) PatchProxy.accessDispatch(
                    new Object[]{subscriptionManager}, this, changeQuickRedirect, 7695202);
        }
        return new ArrayList<>(0);
    }

    /**
     * groupUUID is sent to the patch check but otherwise ignored; the default is an empty list.
     */
    public List<SubscriptionInfo> getSubscriptionsInGroup(SubscriptionManager subscriptionManager, ParcelUuid groupUUID) {
        if (PatchProxy.isSupport(new Object[]{subscriptionManager, groupUUID}, this, changeQuickRedirect, 908999)) {
            return (List<SubscriptionInfo>) PatchProxy.accessDispatch(
                    new Object[]{subscriptionManager, groupUUID}, this, changeQuickRedirect, 908999);
        }
        return new ArrayList<>(0);
    }

    /**
     * The Bluetooth adapter's address defaults to the empty string without reading
     * bluetoothAdapter.
     */
    @Deprecated
    public String getAddress(BluetoothAdapter bluetoothAdapter) {
        if (PatchProxy.isSupport(new Object[]{bluetoothAdapter}, this, changeQuickRedirect, 2929848)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{bluetoothAdapter}, this, changeQuickRedirect, 2929848);
        }
        return "";
    }

    /**
     * No patch check; 0 is TelephonyManager.NETWORK_TYPE_UNKNOWN.
     */
    public int getDataNetworkType(TelephonyManager telephonyManager) {
        return 0;
    }

    /**
     * No patch check; -1 equals SubscriptionManager.INVALID_SUBSCRIPTION_ID, so callers comparing
     * against that constant treat it as no default data subscription.
     */
    public int getDefaultDataSubscriptionId() {
        return -1;
    }

    /**
     * Device id defaults to the empty string rather than null, so callers that call methods on the
     * result do not get a NullPointerException on this path.
     */
    @Deprecated
    public String getDeviceId(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, this, changeQuickRedirect, 10200957)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telephonyManager}, this, changeQuickRedirect, 10200957);
        }
        return "";
    }

    /**
     * slotIndex is boxed to Integer for the patch check; the default is still the empty string for
     * every slot.
     */
    @Deprecated
    public String getDeviceId(TelephonyManager telephonyManager, int slotIndex) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager, slotIndex}, this, changeQuickRedirect, 4062142)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telephonyManager, slotIndex}, this, changeQuickRedirect, 4062142);
        }
        return "";
    }

    /**
     * No patch check. Returns null, which callers of NetworkInterface.getHardwareAddress already
     * have to handle, since the platform also returns null when no address is available.
     */
    @Deprecated
    public byte[] getHardwareAddress(NetworkInterface networkInterface) {
        return null;
    }

    /**
     * IMEI defaults to the empty string.
     */
    @Deprecated
    public String getImei(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, this, changeQuickRedirect, 15264545)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telephonyManager}, this, changeQuickRedirect, 15264545);
        }
        return "";
    }

    /**
     * Slot overload of getImei, with the same empty-string default for every slotIndex.
     */
    @Deprecated
    public String getImei(TelephonyManager telephonyManager, int slotIndex) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager, slotIndex}, this, changeQuickRedirect, 15630539)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telephonyManager, slotIndex}, this, changeQuickRedirect, 15630539);
        }
        return "";
    }

    /**
     * Takes a TelecomManager and PhoneAccountHandle, unlike the TelephonyManager-based getters;
     * the default is the empty string.
     */
    public String getLine1Number(TelecomManager telecomManager, PhoneAccountHandle accountHandle) {
        if (PatchProxy.isSupport(new Object[]{telecomManager, accountHandle}, this, changeQuickRedirect, 14910891)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telecomManager, accountHandle}, this, changeQuickRedirect, 14910891);
        }
        return "";
    }

    /**
     * No manager argument; the MAC address defaults to the empty string.
     */
    public String getMacAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14719760)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14719760);
        }
        return "";
    }

    /**
     * MEID defaults to the empty string.
     */
    @Deprecated
    public String getMeid(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, this, changeQuickRedirect, 6126065)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telephonyManager}, this, changeQuickRedirect, 6126065);
        }
        return "";
    }

    /**
     * Slot form of getMeid; slotIndex only affects the patch check.
     */
    @Deprecated
    public String getMeid(TelephonyManager telephonyManager, int slotIndex) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager, slotIndex}, this, changeQuickRedirect, 10353709)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telephonyManager, slotIndex}, this, changeQuickRedirect, 10353709);
        }
        return "";
    }

    /**
     * MSISDN defaults to the empty string.
     */
    @Deprecated
    public String getMsisdn(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, this, changeQuickRedirect, 1500926)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telephonyManager}, this, changeQuickRedirect, 1500926);
        }
        return "";
    }

    /**
     * Slot form of getMsisdn with the same empty default.
     */
    @Deprecated
    public String getMsisdn(TelephonyManager telephonyManager, int slotIndex) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager, slotIndex}, this, changeQuickRedirect, 14220953)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telephonyManager, slotIndex}, this, changeQuickRedirect, 14220953);
        }
        return "";
    }

    /**
     * NAI defaults to the empty string.
     */
    @Deprecated
    public String getNai(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, this, changeQuickRedirect, 9418431)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telephonyManager}, this, changeQuickRedirect, 9418431);
        }
        return "";
    }

    /**
     * No patch check; always 0, TelephonyManager.NETWORK_TYPE_UNKNOWN.
     */
    @Deprecated
    public int getNetworkType(TelephonyManager telephonyManager) {
        return 0;
    }

    /**
     * Slot overload with no patch check; 0 for every slotIndex.
     */
    @Deprecated
    public int getNetworkType(TelephonyManager telephonyManager, int slotIndex) {
        return 0;
    }

    /**
     * Unlike the other string getters, the default here is "unknown", the same text as the
     * platform constant Build.UNKNOWN, so callers comparing against that constant see no serial.
     */
    @Deprecated
    public String getSerial() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11106155)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11106155);
        }
        return "unknown";
    }

    /**
     * SIM serial number defaults to the empty string.
     */
    @Deprecated
    public String getSimSerialNumber(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, this, changeQuickRedirect, 2472934)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telephonyManager}, this, changeQuickRedirect, 2472934);
        }
        return "";
    }

    /**
     * No patch check; 0 is TelephonyManager.SIM_STATE_UNKNOWN.
     */
    public int getSimState(TelephonyManager telephonyManager) {
        return 0;
    }

    /**
     * Subscriber id defaults to the empty string.
     */
    @Deprecated
    public String getSubscriberId(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, this, changeQuickRedirect, 16186824)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{telephonyManager}, this, changeQuickRedirect, 16186824);
        }
        return "";
    }

    /**
     * No patch check; every subscriptionId is reported as inactive.
     */
    public boolean isActiveSubscriptionId(SubscriptionManager subscriptionManager, int subscriptionId) {
        return false;
    }

    /**
     * No patch check; 0, consistent with the empty lists returned by the subscription list getters
     * above.
     */
    public int getActiveSubscriptionInfoCount(SubscriptionManager subscriptionManager) {
        return 0;
    }

    /**
     * No patch check; always null for any subscriptionId, so callers must null-check.
     */
    public SubscriptionInfo getActiveSubscriptionInfo(SubscriptionManager subscriptionManager, int subscriptionId) {
        return null;
    }

    /**
     * No patch check; always null for any slotIndex, matching getActiveSubscriptionInfo.
     */
    public SubscriptionInfo getActiveSubscriptionInfoForSimSlotIndex(SubscriptionManager subscriptionManager, int slotIndex) {
        return null;
    }
}
