/*
 * Drives the timed config fetches. start schedules a first and a second batch on a single
 * scheduler thread, which hands each callback to a single worker thread. Once the second batch
 * finishes, a once-a-minute poll may begin. Listener callbacks are wrapped so that exceptions are
 * reported rather than thrown.
 */
package com.meituan.android.common.horn2;

import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimerController {
    interface TimerListener {
        void onFirstBatch();
        void onSecondBatch();
        void onPoll();
        void onInit();
    }

    public TimerListener listener;
    public ScheduledExecutorService mSchedule;
    public ExecutorService mWorkerService;
    public HornInnerReporter mErrorReporter = new HornInnerReporter("timer",3);

    public TimerController(TimerListener listener) {
        this.listener = listener;
        mSchedule = Jarvis.newSingleThreadScheduledExecutor("horn-schedule");
        mWorkerService = Jarvis.newSingleThreadExecutor("horn-service");
    }

    public void start() {
        // 不同优先级，区分第一批时间
        int delay0 = 6 - InnerHorn.getConfig().getDeviceLevel();
        int delay1 = 10 - InnerHorn.getConfig().getDeviceLevel();


        mSchedule.schedule(new Runnable() {
            @Override
            public void run() {
                mWorkerService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            listener.onFirstBatch();
                        }catch (Throwable throwable) {
                            mErrorReporter.reportException(throwable);
                        }
                    }
                });
            }
        }, delay0, TimeUnit.SECONDS);

        mSchedule.schedule(new Runnable() {
            @Override
            public void run() {
                mWorkerService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            listener.onSecondBatch();
                        }catch (Throwable throwable) {
                            mErrorReporter.reportException(throwable);
                        }finally {
                            // Placed in finally so polling starts even when the second batch
                            // throws.
                            startLooper();
                        }
                    }
                });
            }
        }, delay1, TimeUnit.SECONDS);

    }


    private void startLooper() {
        if (!InnerHorn.needPoll) {
            return;
        }
        if (!ProcessUtils.isMainProcess(InnerHorn.context)) {
            return;
        }
        // Polls run on the scheduler thread itself, the first one a minute after this call. The
        // catch matters because an exception escaping a fixed-rate task cancels all of its later
        // runs.
        mSchedule.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try{
                    listener.onPoll();
                }catch (Throwable throwable) {
                    mErrorReporter.reportException(throwable);
                }
            }
        }, 1L, 1L, TimeUnit.MINUTES);
    }
}
