/*
 * Drives periodic polling of registered channels from a repeating system alarm. The singleton's
 * constructor registers an AlarmReceiver for a private broadcast action and schedules that
 * broadcast each minute. Each delivery holds a partial wake lock while it walks the shared static
 * map of PollWrapper objects, and each wrapper fires its callback once its alarm count reaches the
 * channel's poll duration from HornFetcher, which the constructor must have set.
 */
package com.meituan.android.common.horn;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.sharkpush.b;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 后台轮询管理器
 * 通过 AlarmManager 每一分钟触发一次轮询
 */
public class HornAlarmManager {
    /**
     * Shared by the IntentFilter and the PendingIntent's Intent; both must match or the alarm
     * never reaches AlarmReceiver.
     */
    private static final String POLL_ACTION = "com.meituan.android.common.horn.horn_poll";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by channel type; registering the same type again replaces the wrapper and so restarts
     * its count. Being static, it is shared by every instance.
     */
    private static final Map<String, PollWrapper> mPollWrapper = new ConcurrentHashMap<>();
    private Context mContext;
    private static HornFetcher fetcher;

    private static volatile HornAlarmManager mHornAlarmManager;

    /**
     * Lazily creates the single instance under the class lock; the context from the first call is
     * kept and later contexts are ignored.
     */
    public static synchronized HornAlarmManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "525e575bbbc3a5c4dce4e26a563e80d0", 4611686018427387904L, new Class[]{Context.class}, HornAlarmManager.class)) {
            return (HornAlarmManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "525e575bbbc3a5c4dce4e26a563e80d0", new Class[]{Context.class}, HornAlarmManager.class);
        }
        if (mHornAlarmManager == null) {
            mHornAlarmManager = new HornAlarmManager(context);
        }
        return mHornAlarmManager;
    }

    public HornAlarmManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1eef788c15fa324834b08085e44f677a", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1eef788c15fa324834b08085e44f677a", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        mContext = context;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmReceiver alarmReceiver = new AlarmReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(POLL_ACTION);
        context.registerReceiver(alarmReceiver, filter);
        fetcher = HornFetcher.getInstance(mContext, null);
        Intent it = new Intent(POLL_ACTION);
        // Request code 0 with no flags; a second construction yields a matching PendingIntent, so
        // setRepeating replaces the earlier alarm rather than adding another.
        PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, it, 0);
        // 每分钟触发一次，系统休眠时也会唤醒设备
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 60000, pi);
    }

    /**
     * 接收闹钟广播，周期性驱动各频道的轮询
     */
    private class AlarmReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PowerManager.WakeLock mWakeLock;

        public AlarmReceiver() {
            if (PatchProxy.isSupport(new Object[]{HornAlarmManager.this}, this, changeQuickRedirect, false, "db45d345f42a8f48f70c11bc75341cb9", 4611686018427387904L, new Class[]{HornAlarmManager.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{HornAlarmManager.this}, this, changeQuickRedirect, false, "db45d345f42a8f48f70c11bc75341cb9", new Class[]{HornAlarmManager.class}, Void.TYPE);
            }
        }

        /**
         * The wake lock is taken first and released in finally, so it is dropped on the early
         * return after the b.b() check and when a wrapper throws. A Throwable from one wrapper
         * ends the loop, so the wrappers after it wait for the next alarm.
         */
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "c6c19a366a127348862dd874d7e49a1c", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "c6c19a366a127348862dd874d7e49a1c", new Class[]{Context.class, Intent.class}, Void.TYPE);
                return;
            }
            try {
                acquireLock();
                if (intent != null) {
                    Logw.d("HORN_DEBUG", "action:" + intent.getAction());
                }

                // sharkpush 返回值大于 0 时跳过本次轮询
                try {
                    // A positive result skips the whole round without advancing any counter; an
                    // exception is swallowed and polling goes on as if the result were not
                    // positive.
                    if (b.b() > 0) {
                        return;
                    }
                } catch (Exception e) {
                    //不成功认为是默认值
                }
                // 逐个执行各频道的轮询
                for (Map.Entry<String, PollWrapper> entry : mPollWrapper.entrySet()) {
                    entry.getValue().run();
                }
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                releaseLock();
            }
        }

        private void acquireLock() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0a20efe1114c0a5c313dda11b596138", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0a20efe1114c0a5c313dda11b596138", new Class[0], Void.TYPE);
                return;
            }
            // Created lazily from the outer instance's mContext as a partial lock, which keeps the
            // CPU running but not the screen.
            if (mWakeLock == null) {
                PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PushService");
            }

            // Wake locks are reference counted by default, so the isHeld check keeps a single
            // release enough to free it.
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        }

        private void releaseLock() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd6a8b1b9980220a5896335ea4a404ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd6a8b1b9980220a5896335ea4a404ae", new Class[0], Void.TYPE);
                return;
            }
            // Null if acquireLock failed before creating the lock; the isHeld check avoids the
            // exception release throws on a lock that is not held.
            if (mWakeLock != null) {
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
            }
        }
    }

    private static class PollWrapper {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int mCount;
        private String mType;
        private MsgCallback mCallback;

        public PollWrapper(String type, MsgCallback callback) {
            if (PatchProxy.isSupport(new Object[]{type, callback}, this, changeQuickRedirect, false, "6afb43333618bcdacaade74baaaf2b9c", 4611686018427387904L, new Class[]{String.class, MsgCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{type, callback}, this, changeQuickRedirect, false, "6afb43333618bcdacaade74baaaf2b9c", new Class[]{String.class, MsgCallback.class}, Void.TYPE);
                return;
            }
            mCount = 0;
            mType = type;
            this.mCallback = callback;
        }

        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13b666a2ccc8276752840b6ca7701769", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13b666a2ccc8276752840b6ca7701769", new Class[0], Void.TYPE);
                return;
            }
            // Asked on every tick, so a change in the channel's duration takes effect at once
            // without registering again.
            int pollDuration = fetcher.obtainPollDuration(mType);
            if (pollDuration <= 0) { // 当前频道为非轮询频道
                return;
            }
            // Example: with a duration of 3 the count reaches 1 and 2 and returns, then reaches 3,
            // resets to 0 and fires, so the callback runs every third alarm; a duration of 1 fires
            // on every alarm. A non-positive duration returns before this line, so the count keeps
            // its value.
            if (++mCount < pollDuration) {
                return;
            } else {
                mCount = 0;
            }
            if (mCallback != null) {
                // msgType 0:表示轮询   msg:没有什么特殊含义就是一个空
                mCallback.MsgArrives(0, "", new HashMap<>());
            }
        }
    }

    /**
     * 注册频道的轮询回调
     */
    public void optPollCallback(final String type, final MsgCallback callback) {
        if (PatchProxy.isSupport(new Object[]{type, callback}, this, changeQuickRedirect, false, "7ff2724ebaa422a4c096ebaf0b5fae2f", 4611686018427387904L, new Class[]{String.class, MsgCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, callback}, this, changeQuickRedirect, false, "7ff2724ebaa422a4c096ebaf0b5fae2f", new Class[]{String.class, MsgCallback.class}, Void.TYPE);
            return;
        }
        try {
            // Null callbacks and empty or null types are dropped silently, as is any Throwable
            // from building or storing the wrapper, so callers get no sign of failure.
            if (callback == null) {
                return;
            }
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // The new wrapper starts at count 0, so its first callback comes after a full poll
            // duration of alarms, not at once.
            mPollWrapper.put(type, new PollWrapper(type, callback));
        } catch (Throwable e) {
        }
    }
}
