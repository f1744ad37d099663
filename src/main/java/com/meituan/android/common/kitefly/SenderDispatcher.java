/*
 * Decides which thread and process may read and send the queued reports. It uses an in-process
 * status value together with a cross-process file lock. trySend claims the right to send and takes
 * the lock; the caller then reads and sends, and calls tryDone to release the lock. In the main
 * process, tryDone instead asks the caller for another pass if a send request arrived meanwhile.
 * When another process holds the lock, the main process stays in status 3 and a watchdog task on
 * the consumer thread retries after 3 seconds.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.android.common.metricx.utils.StoreUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SenderDispatcher {
    /**
     * Holds one of the status codes listed below; the move from 0 to 1 is a compare-and-set, so
     * only one thread at a time can start acquiring the lock.
     */
    public AtomicInteger mStatus = new AtomicInteger();
    /**
     * 主进程和子进程可能同时读取发送，所以用进程锁互斥处理
     */
    public Fcntl4J mProcessLock;
    public ConsumerNRT mNRT;
    public Context mContext;
    /**
     * Keeps at most one retry queued; it is cleared again when the retry runs.
     */
    public AtomicBoolean mScheduleCheckProcess = new AtomicBoolean();
    public Consumer.WatchDogRunnable mMainProcessResendAction;

    //    ============================================================
    // status
    //    0: 空闲
    //    1: 正在获取进程锁
    //    2: 已获取进程锁，读取发送中
    //    3: 进程锁被其他进程占用，3s后重试（仅主进程）
    //    4: 读取发送中又有新的发送请求，完成后继续读取（仅主进程）
    //    5: 读取发送完成，正在释放进程锁
    //    ============================================================

    public SenderDispatcher(ConsumerNRT NRT, Context context) {
        mNRT = NRT;
        mContext = context;
        mProcessLock = new Fcntl4J(
                StoreUtils.getCache(mContext, "babel_nrt.lock")
                        .getAbsolutePath());
        // The watchdog is an inner class of the consumer, so mNRT must be non-null here.
        mMainProcessResendAction = Objects.requireNonNull(mNRT).new WatchDogRunnable("sender-retry") {
            @Override
            public void watchAction() {
                SenderDispatcher.this.checkSubprocessDoneAndRetrySend();
            }
        };
    }

    private void scheduleCheckSubprocess() {
        if (mScheduleCheckProcess.compareAndSet(false, true)) {
            this.mNRT.scheduleConsumerThreadAction(mMainProcessResendAction, 3000L);
        }
    }

    /**
     * Acts only if the status is still 3; the retry reads and sends itself because no caller is
     * waiting for a result.
     */
    private synchronized void checkSubprocessDoneAndRetrySend() {
        mScheduleCheckProcess.set(false);
        if (mStatus.compareAndSet(3, 1)) {
            try {
                if (mProcessLock.processLock(true)) {
                    mStatus.set(2);
                    mNRT.realReadAndReporter();
                } else {
                    mStatus.set(3);
                    scheduleCheckSubprocess();
                }
            } catch (IOException e) {
                // An IOException while locking is treated like a granted lock, as trySend does in
                // the main process.
                e.printStackTrace();
                mStatus.set(2);
                mNRT.realReadAndReporter();
            }
        }
    }

    /**
     * 尝试获取发送权，返回 true 时由调用方读取发送
     */
    public boolean trySend() {
        // Outside the main process, any contention makes it give up at once. In the main process,
        // status 2 becomes 4 so the current reader runs another pass; statuses 1 and 5 are
        // transient, so it polls every 100 ms.
        while (!mStatus.compareAndSet(0, 1)) {
            if (!ProcessUtils.isMainProcess(mContext)) {
                return false;
            }
            if (mStatus.compareAndSet(2, 4)) {
                //正在读取发送，标记完成后继续读取
                return false;
            }
            if (mStatus.get() == 3) {
                //进程锁被其他进程占用，等待定时重试
                return false;
            }
            if (mStatus.get() == 4) {
                //已标记完成后继续读取
                return false;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        try {
            if (mProcessLock.processLock(true)) {
                mStatus.set(2);
                return true;
            } else {
                // The main process waits for the timed retry, while a subprocess drops back to
                // idle.
                if (ProcessUtils.isMainProcess(mContext)) {
                    mStatus.set(3);
                    scheduleCheckSubprocess();
                    return false;
                } else {
                    mStatus.set(0);
                    return false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (ProcessUtils.isMainProcess(mContext)) {
                mStatus.set(2);
                return true;
            } else {
                mStatus.set(0);
                return false;
            }
        }
    }

    /**
     * Sets status 2 directly, without taking the process lock.
     */
    public void markStartReading() {
        mStatus.set(2);
    }

    public boolean tryDone() {
        // Subprocesses never reach status 4, so they always unlock and finish.
        if (!ProcessUtils.isMainProcess(mContext)) {
            mProcessLock.processUnLock();
            mStatus.set(0);
            return true;
        }
        while (true) {
            if (mStatus.compareAndSet(2, 5)) {
                mProcessLock.processUnLock();
                mStatus.set(0);
                return true;
            }
            // Returning false tells the caller to read again while still holding the lock.
            if (mStatus.compareAndSet(4, 2)) {
                // 尝试读
                return false;
            }
        }
    }


}
