/*
 * Captures a snapshot of the calling process and thread, the app's name and versions, device and
 * identity values, network availability and a set of permission grants into public fields, plus
 * the current call stack as text. Every value is read once, in the constructor, and nothing in the
 * class refreshes it later.
 */
package com.meituan.uuid;

import android.content.Context;
import android.os.Process;

import androidx.core.content.ContextCompat;

import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.MessageFormat;

public class LogBean {

	/**
	 * Static redirect handle passed to each PatchProxy guard below; when isSupport reports
	 * support, the call goes to accessDispatch and the rest of the body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public String tag;

	// time
	public long timestamp;

	// trace
	public String stackTrace;

	// attribute
	public String uniqueId;


	// pid
	public int pid;
	public int uid;
	public int tid;
	public String threadName;
    public String platform;
    public String brand;
    public String osName;
    public String osVersion;
    public String imei;
    public String sn;

	// network
	public boolean network;

	// identity
	public String localId;
	public String uuid;
	public String dpid;
	public String unionid;

	// App attribute
	public String appName;
	public String appVersion;
	public String packageName;
	public String sdkVersion;

	// fine static info
	public boolean storageWrite;
	public boolean storageRead;
	public boolean wifiAccessState;
	public boolean blueTooth;
	public boolean readPhoneState;
	public boolean accessNetworkState;

	// error Info
	public String[] errorInfo;
	public String clazz;
	public int lineNumber;

	public LogBean(Context context) {
		// If this guard dispatches, the constructor returns before any field is assigned, so all
		// fields keep their Java defaults.
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f32328eaf5e0e43774fc77ad371b1090", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f32328eaf5e0e43774fc77ad371b1090");
			return;
		}
		tag = "uuid_log";
		timestamp = System.currentTimeMillis();
		uniqueId = "";
		// Because this runs inside the constructor, the captured trace also includes the
		// getStackTrace and constructor frames, not only the callers that created the bean.
		stackTrace = getStackTrace();
		appName = AppUtil.getApp(context);
		appVersion = AppUtil.getVersion(context);
		packageName = AppUtil.getPackageName(context);
		sdkVersion = AppUtil.getSdkVersion(context);
		pid = Process.myPid();
		uid = Process.myUid();
		tid = Process.myTid();
		threadName = Thread.currentThread().getName();
		network = AppUtil.getNetWorkAvailable(context);
		uuid = AppUtil.getLocalUUID(context);
		localId = AppUtil.getLocalId(context);
		// checkSelfPermission returns 0 for a granted permission, so each flag is true only if the
		// permission was held when the bean was built.
		storageWrite = ContextCompat.checkSelfPermission(context,
				"android.permission.WRITE_EXTERNAL_STORAGE") == 0;
		storageRead = ContextCompat.checkSelfPermission(context,
				"android.permission.READ_EXTERNAL_STORAGE") == 0;
		wifiAccessState = ContextCompat.checkSelfPermission(context,
				"android.permission.ACCESS_WIFI_STATE") == 0;
		blueTooth = ContextCompat.checkSelfPermission(context,
				"android.permission.BLUETOOTH") == 0;
		readPhoneState = ContextCompat.checkSelfPermission(context,
				"android.permission.READ_PHONE_STATE") == 0;
		accessNetworkState = ContextCompat.checkSelfPermission(context,
				"android.permission.ACCESS_NETWORK_STATE") == 0;
        platform = "android";
        brand = AppUtil.getBrand(context);
        osName = AppUtil.getOSName(context);
        osVersion = AppUtil.getOSVersion(context);
        this.imei = AppUtil.getIMEI1(context);
        sn = AppUtil.getSerialNumber(context);
	}

	public String getStackTrace() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e83c62813a0d4bdd085e2800b357a8b1", 4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e83c62813a0d4bdd085e2800b357a8b1");
		}
		// Frames come innermost first, with Thread.getStackTrace itself at index 0, and each
		// becomes "Class.method() line".
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		StringBuilder sb = new StringBuilder();
		for (StackTraceElement temp : elements) {
			// The separator goes before every frame except the first, so there is no trailing
			// arrow; for example, two frames give "A.b() 12 <- " then a newline and "C.d() 34",
			// and an empty array gives "".
			if (sb.length() > 0) {
				sb.append(" <- ");
				sb.append(System.getProperty("line.separator"));
			}
			// MessageFormat applies the default locale's number format to the line number, so 1234
			// can render as "1,234", and native frames show a negative number.
			sb.append(MessageFormat.format("{0}.{1}() {2}",
					temp.getClassName(), temp.getMethodName(),
					temp.getLineNumber()));
		}
		return sb.toString();
	}
}
