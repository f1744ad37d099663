/*
 * A BroadcastReceiver that listens for system location-provider and location-mode broadcasts,
 * works out whether location service is on, and reports that to one listener only when the value
 * differs from the last one it knew. Registration and unregistration are always carried out on the
 * main thread, posted there when called from another thread. mIsRegistered stops a second
 * registration and makes unregister a no-op before registration. mIsEnabled starts from
 * PermissionManager at construction and changes only when a notification goes out. Mode changes
 * use PermissionManager on API 28 and above, and read the LOCATION_MODE secure setting below that.
 */
package com.sankuai.meituan.location.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.PermissionManager;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.ThreadUtils;

public class LocationServiceStatusReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "LocationServiceStatusReceiver ";
    /**
     * The application context saved at registration, so unregister calls unregisterReceiver on the
     * same context that registered.
     */
    public Context mContext;
    public LocationServiceStatusListener mListener;
    /**
     * The last reported state. If both broadcasts arrive for a single switch, they give the same
     * value, and only the first produces a callback.
     */
    public boolean mIsEnabled;

    // 标识BroadcastReceiver是否已注册
    public boolean mIsRegistered;

    // 构造方法
    public LocationServiceStatusReceiver(LocationServiceStatusListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 522512)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 522512);
            return;
        }
        mIsRegistered = false;
        mListener = listener;
        // Baseline value: if location is already on here, a later broadcast that also finds it on
        // does not notify.
        mIsEnabled = PermissionManager.isLocationServiceStart();
    }

    // public调用出口, 保证在主线程运行
    public void registerReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5518030)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5518030);
            return;
        }
        // On the main thread this registers right away. Otherwise it is posted, so the caller
        // returns before mIsRegistered is set. Register and unregister both touch mIsRegistered
        // only on the main thread.
        if (ThreadUtils.isCurrentMainThread()) {
            registerReceiver(ContextProvider.getContext());
        } else {
            ThreadUtils.runOnMainThread(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9885078)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9885078);
                    return;
                }
                registerReceiver(ContextProvider.getContext());
            });
        }
    }

    // 主线程注册BroadcastReceiver
    private void registerReceiver(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1681195)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1681195);
            return;
        }
        // Without a context, this logs and returns, and mIsRegistered stays false.
        if (context == null) {
            LocateLog.log(3, "LocationServiceStatusReceiver registerReceiver: context is null", true);
            return;
        }
        if (mIsRegistered) {
            LocateLog.log(3, "LocationServiceStatusReceiver registerReceiver: already registered", true);
            return;
        }
        // Using the application context ties the registration to the process rather than to
        // whatever component supplied the context.
        mContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        
        // 监听定位服务开关变化的广播
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        
        // API 19+ 支持定位模式变化广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            filter.addAction(LocationManager.MODE_CHANGED_ACTION);
        }

        try {
            // mIsRegistered turns true only after registerReceiver succeeds. On an exception, it
            // stays false and the error is reported.
            mContext.registerReceiver(this, filter);
            mIsRegistered = true;
            LocateLog.log(3, "LocationServiceStatusReceiver LocationServiceStatusReceiver registered successfully", true);
        } catch (Exception e) {
            LocateLog.reportException(TAG, e);
        }
    }

    // public调用出口
    public void unregisterReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4637877)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4637877);
            return;
        }
        if (ThreadUtils.isCurrentMainThread()) {
            unregister();
        } else {
            ThreadUtils.runOnMainThread(() -> unregister());
        }
    }

    // 主线程注销BroadcastReceiver
    private void unregister() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15221311)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15221311);
            return;
        }
        // Returns quietly if nothing was registered, so unregistering twice or before registering
        // does nothing.
        if (mContext == null || !mIsRegistered) {
            return;
        }
        try {
            mContext.unregisterReceiver(this);
            mIsRegistered = false;
            LocateLog.log(3, "LocationServiceStatusReceiver LocationServiceStatusReceiver unregistered successfully", true);
        } catch (Exception e) {
            LocateLog.reportException(TAG, e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 15295788)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 15295788);
            return;
        }
        // Null input is ignored, so no state changes and no one is notified.
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        LocateLog.d("LocationServiceStatusReceiver onReceive: " + action);
        // Rather than reading the intent's extras, the state is queried again from
        // PermissionManager.
        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
            LocateLog.log(3, "LocationServiceStatusReceiver Location providers changed", true);
            notifyLocationServiceStatusChanged(PermissionManager.isLocationServiceStart());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 对于API 19+, 监听定位模式变化
            if (LocationManager.MODE_CHANGED_ACTION.equals(action)) {
                handleLocationModeChanged(context);
            }
        }
    }

    private void handleLocationModeChanged(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6065943)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6065943);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        LocateLog.d("LocationServiceStatusReceiver Location mode changed");
        try {
            boolean isEnabled = false;
            // On API 28 and above the state comes from PermissionManager. Below that,
            // LOCATION_MODE is read with OFF as the default, so any other mode counts as enabled:
            // a battery-saving or high-accuracy mode gives true, and a missing setting gives
            // false.
            if (Build.VERSION.SDK_INT >= 28) {
                isEnabled = PermissionManager.isLocationServiceStart();
            } else {
                int locationMode = Settings.Secure.getInt(
                        context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE,
                        Settings.Secure.LOCATION_MODE_OFF);
                isEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;
            }
            LocateLog.log(3, "LocationServiceStatusReceiver handleLocationModeChanged location service enabled", true);
            notifyLocationServiceStatusChanged(isEnabled);
        } catch (Exception e) {
            // A failure is only logged. mIsEnabled stays as it was and no listener is called.
            LocateLog.d("LocationServiceStatusReceiver Error handling location mode changed: " + e.getMessage());
        }
    }

    private void notifyLocationServiceStatusChanged(boolean isEnabled) {
        if (PatchProxy.isSupport(new Object[]{isEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9428237)) {
            PatchProxy.accessDispatch(new Object[]{isEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9428237);
            return;
        }
        // For example, with mIsEnabled true, a result of true returns here, while false sets
        // mIsEnabled to false and reports false.
        if (mIsEnabled == isEnabled) {
            return;
        }
        // The state is stored before the callback, so a listener that throws does not get the same
        // change again on the next broadcast.
        this.mIsEnabled = isEnabled;

        if (mListener != null) {
            try {
                mListener.onLocationServiceStatusChanged(isEnabled);
            } catch (Exception e) {
                LocateLog.reportException(TAG, e);
            }
        }
    }
}
