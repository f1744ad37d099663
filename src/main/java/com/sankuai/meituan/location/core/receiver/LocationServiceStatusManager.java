/*
 * Spreads location-service on/off changes to a set of listeners, and keeps the system broadcast
 * receiver registered only while at least one listener is held. The manager is the receiver's only
 * listener: the receiver detects a change and calls onLocationServiceStatusChanged here, which
 * loops over the copy-on-write set. A nested listener passes changes to the native method through
 * a weak reference to the manager; addNativeListener and removeNativeListener add and remove it.
 * Adding does nothing while CommonConfig turns off requirement monitoring. Each non-native method
 * first asks PatchProxy, and when it dispatches, the method's own body is skipped.
 */
package com.sankuai.meituan.location.core.receiver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.config.CommonConfig;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.NativeChecker;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocationServiceStatusManager implements LocationServiceStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "LocationServiceStatusManager ";
    /**
     * Volatile so that, under double-checked locking, another thread never sees a reference to an
     * instance that is only partly constructed.
     */
    public static volatile LocationServiceStatusManager sInstance;
    /**
     * A copy-on-write set lets the notify loop iterate without a lock while add and remove change
     * it. Add and remove also lock on the set, so each change and its size check happen as one
     * step.
     */
    public Set<LocationServiceStatusListener> mListeners;
    public LocationServiceStatusReceiver mReceiver;

    // nativePtr为0代表未初始化
    public long nativePtr;

    /**
     * Created once and then reused, so removeNativeListener passes the same object that
     * addNativeListener put into the set.
     */
    public LocationServiceStatusListener mNativeLocationServiceListener;

    // 构造LocationServiceStatusManager，并完成LocationServiceStatusReceiver的创建
    public LocationServiceStatusManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10136284)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10136284);
            return;
        }
        mListeners = new CopyOnWriteArraySet<>();
        nativePtr = 0;
        // Passing this makes the manager the receiver's single listener. The receiver's
        // constructor reads the current service state as its starting value.
        mReceiver = new LocationServiceStatusReceiver(this);
    }

    // 获取单例
    public static LocationServiceStatusManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8601263)) {
            return (LocationServiceStatusManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8601263);
        }
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (LocationServiceStatusManager.class) {
                if (sInstance == null) {
                    sInstance = new LocationServiceStatusManager();
                }
            }
        }
        return sInstance;
    }

    // 加入LocationServiceStatusListener,加入第一个listener时注册BroadcastReceiver
    public void addLocationServiceStatusListener(LocationServiceStatusListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 10214097)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 10214097);
            return;
        }
        // 未开启定位需求监控时，直接返回
        if (!CommonConfig.getInstance().isMonitorLocateRequirement()) {
            return;
        }

        synchronized (mListeners) {
            // A null listener is ignored. Set.add returns false for a duplicate, so adding the
            // same listener again neither re-registers nor logs.
            if (listener != null && mListeners.add(listener)) {
                // Only the move from 0 to 1 listeners registers the receiver. For example, the
                // first add gives size 1 and registers, while a second add gives size 2 and does
                // nothing more.
                if (mListeners.size() == 1) {
                    mReceiver.registerReceiver();
                }
                LocateLog.d("LocationServiceStatusManager addLocationServiceStatusListener: " + listener.getClass().getSimpleName());
            }
        }
    }

    // 删除LocationServiceStatusListener,如果集合中无listener，注销BroadcastReceiver
    public void removeLocationServiceStatusListener(LocationServiceStatusListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 10515663)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 10515663);
            return;
        }
        synchronized (mListeners) {
            // Removing an unknown listener returns false and changes nothing. Removing the last
            // one leaves the set empty and unregisters the receiver.
            if (listener != null && mListeners.remove(listener)) {
                if (mListeners.isEmpty()) {
                    mReceiver.unregisterReceiver();
                }
                LocateLog.d("LocationServiceStatusManager removeLocationServiceStatusListener: " + listener.getClass().getSimpleName());
            }
        }
    }

    @Override
    public void onLocationServiceStatusChanged(boolean isEnabled) {
        if (PatchProxy.isSupport(new Object[]{isEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8020751)) {
            PatchProxy.accessDispatch(new Object[]{isEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8020751);
            return;
        }
        LocateLog.d("LocationServiceStatusManager onLocationServiceStatusChanged: isEnabled=" + isEnabled);
        // The loop walks a snapshot of the set, so listeners added or removed during a callback
        // don't affect this pass. One listener's exception is reported, and the rest are still
        // notified.
        for (LocationServiceStatusListener listener : mListeners) {
            try {
                listener.onLocationServiceStatusChanged(isEnabled);
            } catch (Exception e) {
                LocateLog.reportException(TAG, e);
            }
        }
    }

    // 初始化
    private void setNativePtr(long nativePtr) {
        if (PatchProxy.isSupport(new Object[]{new Long(nativePtr)}, this, changeQuickRedirect, 9072102)) {
            PatchProxy.accessDispatch(new Object[]{new Long(nativePtr)}, this, changeQuickRedirect, 9072102);
            return;
        }
        this.nativePtr = nativePtr;
    }

    // 销毁
    private void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10292918)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10292918);
            return;
        }
        nativePtr = 0;
    }

    // 向manager添加native listener
    public void addNativeListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3571158)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3571158);
            return;
        }
        // If removeNativeListener runs before this, it passes null, which the remove method
        // ignores.
        if (mNativeLocationServiceListener == null) {
            mNativeLocationServiceListener = new LocationServiceStatusManager.NativeLocationServiceListener(this);
        }
        addLocationServiceStatusListener(mNativeLocationServiceListener);
    }

    // 向manager删除native listener
    public void removeNativeListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8729242)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8729242);
            return;
        }
        removeLocationServiceStatusListener(mNativeLocationServiceListener);
    }

    private native void nativeOnStatusChanged(boolean isEnabled);

    static class NativeLocationServiceListener implements LocationServiceStatusListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The weak reference stops this listener from keeping the manager alive. Once the manager
         * is collected, callbacks return without doing anything.
         */
        public WeakReference<LocationServiceStatusManager> mManagerRef;

        private NativeLocationServiceListener(LocationServiceStatusManager manager) {
            if (PatchProxy.isSupport(new Object[]{manager}, this, changeQuickRedirect, 15073262)) {
                PatchProxy.accessDispatch(new Object[]{manager}, this, changeQuickRedirect, 15073262);
                return;
            }
            mManagerRef = new WeakReference<>(manager);
        }

        @Override
        public void onLocationServiceStatusChanged(boolean isEnabled) {
            if (PatchProxy.isSupport(new Object[]{isEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 16709673)) {
                PatchProxy.accessDispatch(new Object[]{isEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 16709673);
                return;
            }
            LocationServiceStatusManager manager = mManagerRef.get();
            if (manager == null) {
                return;
            }
            // The native method is called only when NativeChecker.check passes for this call-site
            // tag.
            if (!NativeChecker.check("LocationServiceStatusManager#onLocationServiceStatusChanged")) {
                return;
            }
            manager.nativeOnStatusChanged(isEnabled);
        }
    }
}
