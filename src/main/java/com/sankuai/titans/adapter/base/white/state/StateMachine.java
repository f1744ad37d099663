/*
 * Drives the white-screen check through a chain of State objects, each of which picks its
 * successor in getNextState and does its work in onState. onStart creates StartState, and move
 * advances one step under the machine's lock; states may call move again from inside onState.
 * Timed and idle waits are posted as delayed messages to a DelayHandler on the main looper, which
 * calls back into move or onIdleWaiting. The cancel and idle flags are volatile and are set
 * through double-checked locks.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.titans.adapter.base.white.CheckerContext;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class StateMachine {

    /**
     * Routes delayed messages back into the machine on the main looper; unknown message codes are
     * ignored.
     */
    public static class DelayHandler extends Handler {
        public StateMachine machine;

        public DelayHandler(Looper looper, StateMachine machine) {
            super(looper);
            this.machine = machine;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CODE_TIMED_WAITING:
                    machine.move();
                    break;
                case MESSAGE_CODE_IDLE_WAITING:
                    machine.onIdleWaiting();
                    break;
                default:
                    break;
            }
        }
    }

    public static final int MESSAGE_CODE_TIMED_WAITING = 1;
    public static final int MESSAGE_CODE_IDLE_WAITING = 2;

    public CheckerContext context;
    public State state;
    public ExecutorService executor;
    public Handler delayHandler;
    public Map<Integer, Long> timestamps = new HashMap<>();
    public long remainDelayMillis;
    public long startTimestamp;

    /**
     * idleTimeout and onIdle are set only under idleLock and exclude each other; see tryOnIdle and
     * tryIdleTimeout.
     */
    public volatile boolean idleTimeout = false;
    public volatile boolean onIdle = false;
    public Object idleLock = new Object();
    public volatile boolean canceled = false;
    public String cancelReason;
    public Object cancelLock = new Object();
    public boolean needPause = false;

    public Bitmap screenshot;
    public Boolean isWhiteScreen;

    public StateMachine(CheckerContext context) {
        this.context = context;
    }

    /**
     * State code 7 ends the run, and a machine with no state yet also ignores moves. Because the
     * step is synchronized, a move from the handler and one from the executor never interleave.
     */
    public synchronized void move() {
        if (state == null || state.getState() == 7) {
            return;
        }
        state = state.getNextState(context);
        state.onState(context);
    }

    public synchronized void moveOnExecutor() {
        if (executor == null) {
            // The executor is created lazily and named with the current time; it has a single
            // thread, so submitted moves run one after another.
            executor = Jarvis.newSingleThreadExecutor(WhiteScreenChecker.TAG + "-" + System.currentTimeMillis());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                move();
            }
        });
    }

    public void shutdownExecutor() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    public synchronized void onStart() {
        if (state == null) {
            state = new StartState(this);
            state.onState(context);
        }
    }

    public synchronized void onCancel() {
        if (getCurrentState() != 2) {
            // cancel only takes effect while timed waiting
            return;
        }
        if (delayHandler != null) {
            // Dropping the pending timer message and moving now ends the wait early.
            // TimedWaitingState then chooses cancel, pause or screenshot from the flags.
            delayHandler.removeMessages(MESSAGE_CODE_TIMED_WAITING, null);
            move();
        }
    }

    public synchronized void onPause() {
        if (getCurrentState() != 2) {
            return;
        }
        if (delayHandler != null) {
            delayHandler.removeMessages(MESSAGE_CODE_TIMED_WAITING);
            // The pause flag must be set before the move so that TimedWaitingState.getNextState
            // returns PauseState. Removing the message keeps the timer from moving the machine a
            // second time.
            pause();
            move();
        }
    }

    public synchronized void onProceed() {
        if (getCurrentState() != 3) {
            return;
        }
        move();
    }

    public void startTimedWaiting() {
        // Each call replaces the handler; startIdleWaiting reuses this field and posts nothing
        // until startTimedWaiting has run.
        delayHandler = new DelayHandler(Looper.getMainLooper(), this);
        delayHandler.sendEmptyMessageDelayed(MESSAGE_CODE_TIMED_WAITING, getRemainDelayMillis());
    }

    public void startIdleWaiting() {
        if (delayHandler != null) {
            delayHandler.sendEmptyMessageDelayed(MESSAGE_CODE_IDLE_WAITING, context.getStrategy().idleTimeoutMillis());
        }
    }

    public synchronized void onIdleWaiting() {
        // Cancels only if tryOnIdle has not already claimed the idle race.
        if (tryIdleTimeout()) {
            setCanceled(null, "idle timeout");
            move();
        }
    }

    /**
     * Both try methods check and set under idleLock, so at most one of onIdle and idleTimeout ever
     * becomes true. The unlocked outer read skips the lock once the other side has won.
     */
    public boolean tryOnIdle() {
        if (!idleTimeout) {
            synchronized (idleLock) {
                if (!idleTimeout) {
                    onIdle = true;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean tryIdleTimeout() {
        if (!onIdle) {
            synchronized (idleLock) {
                if (!onIdle) {
                    idleTimeout = true;
                    return true;
                }
            }
        }
        return false;
    }

    public void setCanceled(Boolean isWhiteScreen, String reason) {
        if (!canceled) {
            synchronized (cancelLock) {
                // States 6 and 7 can no longer be canceled, and only the first cancel keeps its
                // reason and white-screen value.
                if (!canceled
                        && getCurrentState() != 6
                        && getCurrentState() != 7) {
                    context.Logger().warn(WhiteScreenChecker.TAG, "canceled: " + reason);
                    canceled = true;
                    this.isWhiteScreen = isWhiteScreen;
                    this.cancelReason = reason;
                }
            }
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setIsWhiteScreen(boolean isWhiteScreen) {
        this.isWhiteScreen = isWhiteScreen;
    }

    public Boolean getIsWhiteScreen() {
        return isWhiteScreen;
    }

    public void pause() {
        this.needPause = true;
    }

    public boolean needPause() {
        return this.needPause;
    }

    public void proceed() {
        this.needPause = false;
    }

    public void setScreenshot(Bitmap screenshot) {
        this.screenshot = screenshot;
    }

    public Bitmap getScreenshot() {
        return this.screenshot;
    }

    public void setRemainDelayMillis(long remainDelay) {
        // 非线程安全
        context.Logger().info(WhiteScreenChecker.TAG, "remainDelay: " + remainDelay);
        this.remainDelayMillis = remainDelay;
    }

    public long getRemainDelayMillis() {
        return this.remainDelayMillis;
    }

    public long updateRemainDelayMillis() {
        long now = System.currentTimeMillis();
        // Subtracts the time since updateStartTimestamp: for example, 3000 ms remaining and 1200
        // ms elapsed leave 1800. The result can fall below zero.
        remainDelayMillis -= now - startTimestamp;
        context.Logger().info(WhiteScreenChecker.TAG, "updateRemainDelay: " + remainDelayMillis);
        return remainDelayMillis;
    }

    public void updateStartTimestamp() {
        // 非线程安全
        startTimestamp = System.currentTimeMillis();
        context.Logger().info(WhiteScreenChecker.TAG, "startTimestamp: " + startTimestamp);
    }

    public int getCurrentState() {
        // With no state yet this reads as code 7, so onCancel, onPause and onProceed ignore calls
        // made before onStart.
        if (state == null) {
            return 7;
        }
        return state.getState();
    }
}
