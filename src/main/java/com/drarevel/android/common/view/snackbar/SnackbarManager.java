/*
 * Coordinates snackbars so that at most one is current and one waits as next, each tracked as a
 * SnackbarRecord holding its duration and a weak reference to its ManagerCallback. show either
 * refreshes the current record's timer, or sets the next record and asks the current one to leave
 * through onDismissed. The waiting record is promoted by showNext, via onShown, once dismiss
 * reports that the current one is gone. Timeouts are main-thread Handler messages whose obj is the
 * record, so removeCallbacksAndMessages(record) cancels exactly that record's timer, and an
 * expired message calls remove. The public entry points change state only while holding lock.
 */
package com.drarevel.android.common.view.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Snackbar 管理器：记录当前与下一条 Snackbar，并按时长调度超时隐藏。
 */
public final class SnackbarManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static SnackbarManager instance;

    public Object lock;
    public Handler handler;

    public SnackbarRecord current;
    public SnackbarRecord next;

    static final class SnackbarRecord {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Weak, so a queued record does not keep its controller alive; once the reference is
         * cleared, the record matches no callback and cannot be shown or dismissed.
         */
        public WeakReference<ManagerCallback> controllerRef;
        public int duration;

        public SnackbarRecord(int duration, ManagerCallback controller) {
            if (PatchProxy.isSupport(new Object[]{duration, controller}, this, changeQuickRedirect, 5152276)) {
                PatchProxy.accessDispatch(new Object[]{duration, controller}, this, changeQuickRedirect, 5152276);
                return;
            }
            controllerRef = new WeakReference<>(controller);
            this.duration = duration;
        }

        public final boolean matchesController(ManagerCallback callback) {
            if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 10897618)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 10897618);
            }
            // Identity comparison: a null callback, or a record whose reference has been cleared,
            // never matches.
            return callback != null && controllerRef.get() == callback;
        }
    }

    interface ManagerCallback {
        void onShown();

        void onDismissed();
    }

    /**
     * 获取 SnackbarManager 实例
     *
     * @return SnackbarManager 实例
     */
    public static SnackbarManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8428397)) {
            return (SnackbarManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8428397);
        }
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public SnackbarManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16602755)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16602755);
            return;
        }
        lock = new Object();
        // Bound to the main looper so timeout messages, and the remove they trigger, run on the UI
        // thread whatever thread called show.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        // The message object is the record posted by scheduleTimeout, the only
                        // sender of what 0 here.
                        remove((SnackbarRecord) message.obj);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示 Snackbar
     *
     * @param duration 显示时长
     * @param callback ManagerCallback
     */
    public final void show(int duration, ManagerCallback callback) {
        if (PatchProxy.isSupport(new Object[]{duration, callback}, this, changeQuickRedirect, 12582494)) {
            PatchProxy.accessDispatch(new Object[]{duration, callback}, this, changeQuickRedirect, 12582494);
            return;
        }
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Showing an already current snackbar only replaces its duration and restarts its
                // timer from now; nothing is shown again.
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
                return;
            } else if (isNext(callback)) {
                next.duration = duration;
            } else {
                // Only one snackbar can wait: a new request replaces any existing next record,
                // whose controller then never gets onShown from this manager.
                next = new SnackbarRecord(duration, callback);
            }

            // If the current controller is still alive, it is told to dismiss, and the new record
            // waits until dismiss is called for the current one. If that controller was collected,
            // the slot is cleared and the new record is shown at once.
            if (current != null && dismissCurrent(current)) {
                return;
            } else {
                current = null;
                showNext();
            }
        }
    }

    /**
     * 隐藏 Snackbar
     *
     * @param callback ManagerCallback
     */
    public final void dismiss(ManagerCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 9205749)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 9205749);
            return;
        }
        synchronized (lock) {
            // Calls from a controller that is not current, including a queued next one, change
            // nothing.
            if (isCurrent(callback)) {
                current = null;
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    /**
     * 重新开始 Snackbar 计时
     *
     * @param callback ManagerCallback
     */
    public final void restartTimeout(ManagerCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 1578888)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 1578888);
            return;
        }
        synchronized (lock) {
            if (isCurrent(callback)) {
                // showNext starts no timer for a newly shown record, so this call is what begins
                // its countdown.
                scheduleTimeout(current);
            }
        }
    }

    /**
     * 判断 callback 是否是 next 或 current
     *
     * @param callback ManagerCallback
     * @return 是否是 next 或 current
     */
    public final boolean isCurrentOrNext(ManagerCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 14934745)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 14934745);
        }
        synchronized (lock) {
            return isCurrent(callback) || isNext(callback);
        }
    }

    /**
     * 显示下一条 Snackbar
     */
    private void showNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13246235)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13246235);
            return;
        }
        if (next != null) {
            current = next;
            next = null;

            // next is cleared before the callback runs, and a collected controller leaves both
            // slots empty instead of showing anything.
            final ManagerCallback callback = current.controllerRef.get();
            if (callback != null) {
                callback.onShown();
            } else {
                current = null;
            }
        }
    }

    /**
     * 隐藏当前 Snackbar
     *
     * @param record SnackbarRecord
     * @return 是否成功隐藏
     */
    private boolean dismissCurrent(SnackbarRecord record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, changeQuickRedirect, 14793988)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{record}, this, changeQuickRedirect, 14793988);
        }
        final ManagerCallback callback = record.controllerRef.get();
        if (callback != null) {
            // Cancels the record's pending timeout first so it cannot fire after the controller
            // has been asked to dismiss. The record stays current until the controller later calls
            // dismiss.
            handler.removeCallbacksAndMessages(record);
            callback.onDismissed();
            return true;
        }
        return false;
    }

    /**
     * 判断 callback 是否是 current
     *
     * @param callback ManagerCallback
     * @return 是否是 current
     */
    private boolean isCurrent(ManagerCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 3051234)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 3051234);
        }
        return current != null && current.matchesController(callback);
    }

    /**
     * 判断 callback 是否是 next
     *
     * @param callback ManagerCallback
     * @return 是否是 next
     */
    private boolean isNext(ManagerCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 11660704)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 11660704);
        }
        return next != null && next.matchesController(callback);
    }

    /**
     * 安排 Snackbar 隐藏任务
     *
     * @param record SnackbarRecord
     */
    private void scheduleTimeout(SnackbarRecord record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, changeQuickRedirect, 13545159)) {
            PatchProxy.accessDispatch(new Object[]{record}, this, changeQuickRedirect, 13545159);
            return;
        }
        // -2 不自动隐藏；-1 为 2000ms，0 为 3500ms，其他值按毫秒处理
        if (record.duration == -2) {
            return;
        }
        int durationMs = 3500;
        if (record.duration == -1) {
            durationMs = 2000;
        } else if (record.duration != 0) {
            durationMs = record.duration;
        }
        // Example: duration 5000 posts one message 5000 ms ahead after removing any earlier one
        // for the same record, so repeated calls push the timeout back rather than stacking
        // messages.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), durationMs);
    }

    /**
     * 移除 Snackbar
     *
     * @param record SnackbarRecord
     */
    public final void remove(SnackbarRecord record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, changeQuickRedirect, 9359187)) {
            PatchProxy.accessDispatch(new Object[]{record}, this, changeQuickRedirect, 9359187);
            return;
        }
        synchronized (lock) {
            // A message that outlives its record, for instance after dismiss has already moved on,
            // matches neither slot and does nothing.
            if (current == record || next == record) {
                dismissCurrent(record);
            }
        }
    }

}
