/*
 * Enforces a per-key cooldown between sends and shows it as a countdown. startCountdown works out
 * the seconds left from a shared record, then a weak-callback handler posts message 8 over and
 * over, calling the listener's onTick down to zero and then onFinished. Records live in the static
 * stateMap, so all instances share each key's timestamp and sent flag. canSend, isSent, markSent
 * and reset read or change those records without touching the tick loop.
 */
package com.meituan.passport.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class CountdownLimiter implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Handler handler;
    /**
     * Created lazily in getState; this class never removes a record, so a key's cooldown outlasts
     * the instance that started it.
     */
    public static Map<String, CountdownState> stateMap;
    public String key;
    public WeakReference<CountdownListener> listener;
    public CountdownState currentState;

    //冷却时间 单位 秒
    public int cooldownSeconds;
    //tick周期 单位毫秒
    public int tickIntervalMs;
    public int tickCount;

    static final class CountdownState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean sent;
        public long timestamp;
        public String owner;

        private CountdownState() {}
    }

    public interface CountdownListener {
        void onTick(int secondsLeft);

        void onFinished();
    }

    public CountdownLimiter(String key, CountdownListener listener) {
        Object[] args = {key, listener};
        // When PatchProxy reports a replacement for this method id, the dispatched call runs and
        // the body is skipped; most methods here open with this guard.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1720984)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1720984);
            return;
        }
        cooldownSeconds = 60;
        tickIntervalMs = 1000;
        tickCount = 0;
        // Held weakly, so once the listener is collected the tick loop stops rescheduling.
        this.listener = new WeakReference<>(listener);
        this.key = key;
        handler = WeakCallbackHandler.create(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object[] args = {msg};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 93707)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 93707);
        }
        CountdownListener listener = this.listener.get();
        // Ticks run from tickCount down to 0 inclusive, then one more message calls onFinished:
        // starting from 60 that is 61 onTick calls about a second apart. If the listener has been
        // collected, the loop ends with no onFinished.
        if (tickCount >= 0 && listener != null) {
            listener.onTick(tickCount);
            tickCount--;
            handler.sendEmptyMessageDelayed(8, tickIntervalMs);
        } else {
            if (listener != null) {
                listener.onFinished();
            }
        }
        return true;
    }

    private static CountdownState getState(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2291225)) {
            return (CountdownState) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2291225);
        }
        if (stateMap == null) {
            stateMap = new HashMap<>();
        }

        // A new record reads as already sent with no cooldown, so canSend stays true until a
        // countdown stamps it.
        CountdownState state = stateMap.get(key);
        if (state == null) {
            state = new CountdownState();
            state.owner = "";
            //已经发送
            state.sent = true;
            //过去时间
            state.timestamp = -1;
        }
        stateMap.put(key, state);
        return state;
    }

    public boolean isSent(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3849174)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3849174);
        }
        currentState = getState(key);
        return currentState.sent;
    }

    public boolean canSend(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16130331)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16130331);
        }
        CountdownState state = getState(key);
        //未发送过
        if (state.timestamp < 0) {
            return true;
        }
        //已经发送过, 但是时间还未到
        long current = System.currentTimeMillis();
        // Elapsed time is cut down to whole seconds: a stamp 59.9 s old gives 59 and diff 1, so
        // sending is still blocked; at 60.0 s diff is 0 and sending is allowed.
        int seconds = (int) ((current - state.timestamp) / 1000);
        int diff = cooldownSeconds - seconds;
        return diff <= 0;
    }

    public void reset(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7432379)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7432379);
            return;
        }
        CountdownState state = getState(key);
        // Only the timestamp is cleared, so canSend becomes true and the next startCountdown runs
        // a full cooldown; the sent flag and any running ticks are left as they are.
        state.timestamp = -1;
    }

    public void markSent(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10194540)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10194540);
            return;
        }
        currentState = getState(key);
        currentState.sent = true;
    }

    public void cancelTick() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 623836)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 623836);
            return;
        }
        handler.removeMessages(8);
    }

    public void startCountdown(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13815607)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13815607);
            return;
        }
        currentState = getState(key);
        tickCount = getRemainingSeconds(currentState);
        // A full-length result marks a fresh start (no stamp, another owner, or an expired
        // cooldown), so the record is stamped now, set unsent and claimed by this instance;
        // otherwise ticking resumes from the seconds left.
        if (tickCount == cooldownSeconds) {
            currentState.timestamp = System.currentTimeMillis();
            currentState.sent = false;
            currentState.owner = this.key;
        }
        // Clearing pending ticks first stops a repeated call from running two loops at once.
        cancelTick();
        handler.sendEmptyMessage(8);
    }

    private int getRemainingSeconds(CountdownState state) {
        Object[] args = {state};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12505450)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12505450);
        }
        // A record owned by another instance key is taken over and its stamp dropped, so this
        // instance starts the full period.
        if (!TextUtils.equals(key, state.owner)) {
            state.timestamp = -1;
            state.owner = key;
        }
        if (state.timestamp < 0) {
            return cooldownSeconds;
        } else {
            long current = System.currentTimeMillis();
            int seconds = (int) ((current - state.timestamp) / 1000);
            int remaining = cooldownSeconds - seconds;
            // With 60 s and a stamp 25 s old this returns 35; a stamp 70 s old gives -10, so the
            // full 60 is returned.
            return remaining > 0 ? remaining : cooldownSeconds;
        }
    }

    public void extendCooldown(int seconds) {

        cooldownSeconds = 61;
    }
}
