/*
 * Keeps one Choreographer frame callback running while the app is in the foreground, and passes
 * each frame's timestamp to registered listeners. Setup runs asynchronously on the main thread: it
 * gets the Choreographer there, registers with AppBus for foreground and background changes, and
 * posts the first callback if the app is already in the foreground. Each doFrame records the time,
 * notifies listeners, and then reposts itself only while foreground and ready are both true.
 * Moving to the background therefore ends the loop, and onForeground restarts it. The latest frame
 * time is also kept in a static field that callers can poll.
 */
package com.meituan.metrics;

import android.view.Choreographer;

import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.helpers.ThreadManager;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrameCallbackManager implements Choreographer.FrameCallback, AppBus.OnBackgroundUIListener, AppBus.OnForegroundUIListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads never
     * see a partly built instance.
     */
    public static volatile FrameCallbackManager instance;
    /**
     * Frame time in nanoseconds from the most recent doFrame; it stays zero until the first frame
     * arrives.
     */
    public static volatile long lastFrameTime;
    public Choreographer choreographer;
    public List<FrameListener> frameListeners;
    public boolean foreground;
    /**
     * Becomes true only once a Choreographer has been obtained; together with foreground it
     * decides whether doFrame and onForeground post a callback.
     */
    public boolean ready;

    public interface FrameListener {
        void onFrame(long frameTimeNanos);
    }

    public FrameCallbackManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2904369)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2904369);
            return;
        }
        this.frameListeners = new CopyOnWriteArrayList<>();
        this.ready = false;
        // Choreographer.getInstance works only on a thread with a Looper, so setup is posted to
        // the main thread. Until it runs, ready is false and no frames are delivered.
        ThreadManager.getInstance().runInMainThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    FrameCallbackManager.this.choreographer = Choreographer.getInstance();
                } catch (Throwable e) {
                    XLog.d("Metricx", "MetricsFrameCallbackManager <init> failed, return!", e);
                }
                // If getting the Choreographer failed, ready stays false and the manager never
                // registers for app state, so listeners never receive frames.
                if (FrameCallbackManager.this.choreographer == null) {
                    return;
                }
                FrameCallbackManager.this.ready = true;
                FrameCallbackManager.this.foreground = AppBus.getInstance().isForeground();
                // The casts pick the register overloads for background and foreground listeners,
                // because this class implements both.
                AppBus.getInstance().register((AppBus.OnBackgroundListener) FrameCallbackManager.this);
                AppBus.getInstance().register((AppBus.OnForegroundListener) FrameCallbackManager.this);
                // The first callback is posted only when the app is already in the foreground;
                // otherwise onForeground starts the loop later.
                if (FrameCallbackManager.this.foreground) {
                    FrameCallbackManager.this.choreographer.postFrameCallback(FrameCallbackManager.this);
                }
            }
        });
    }

    public static FrameCallbackManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 179657)) {
            return (FrameCallbackManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 179657);
        }
        if (instance == null) {
            synchronized (FrameCallbackManager.class) {
                if (instance == null) {
                    instance = new FrameCallbackManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (PatchProxy.isSupport(new Object[]{new Long(frameTimeNanos)}, this, changeQuickRedirect, 921585)) {
            PatchProxy.accessDispatch(new Object[]{new Long(frameTimeNanos)}, this, changeQuickRedirect, 921585);
            return;
        }
        // Stored before listeners are notified, so a listener that calls getLastFrameTime sees the
        // current frame.
        lastFrameTime = frameTimeNanos;
        for (FrameListener listener : this.frameListeners) {
            listener.onFrame(frameTimeNanos);
        }
        // Reposting from inside the callback keeps one callback per frame; once foreground turns
        // false, the chain stops after this frame.
        if (this.foreground && this.ready) {
            this.choreographer.postFrameCallback(this);
        }
    }

    public final void addFrameListener(FrameListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 7694038)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 7694038);
        } else if (listener != null) {
            // Null listeners are ignored, so doFrame never calls onFrame on null. Duplicates are
            // kept and are called once per entry.
            this.frameListeners.add(listener);
        }
    }

    public final void removeFrameListener(FrameListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 6887952)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 6887952);
        } else {
            this.frameListeners.remove(listener);
        }
    }

    @Override // com.meituan.android.common.metricx.helpers.AppBus.OnBackgroundUIListener
    public void onBackground() {
        this.foreground = false;
    }

    @Override // com.meituan.android.common.metricx.helpers.AppBus.OnForegroundUIListener
    public void onForeground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5594452)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5594452);
            return;
        }
        this.foreground = true;
        // Before setup finishes, the post is skipped here; the setup runnable posts the first
        // callback itself.
        if (this.ready) {
            this.choreographer.postFrameCallback(this);
        }
    }

    public final boolean isForeground() {
        return this.foreground;
    }

    public static long getLastFrameTime() {
        return lastFrameTime;
    }
}
