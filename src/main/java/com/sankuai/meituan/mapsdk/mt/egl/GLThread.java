/*
 * Runs one dedicated rendering thread that owns an EGL display and context plus a set of EGL
 * window surfaces, keyed by surface objects that callers pass in. Caller threads never touch EGL
 * directly for view surfaces. Lifecycle calls, surface callbacks, render requests and queued
 * events set flags or fill surface sets under the threadManager monitor and call notifyAll.
 * Several of them then wait on that monitor until the render thread reports that it has paused,
 * finished a frame, released a surface or exited. guardedRun reads those flags while holding the
 * lock and decides what to tear down, create or draw. It then leaves the lock to run one event, or
 * to create surfaces, draw through the Renderer and swap, and the swap result drives first-frame
 * reports and messages to the map controller's handler.
 */
package com.sankuai.meituan.mapsdk.mt.egl;

import android.graphics.SurfaceTexture;
import android.opengl.GLDebugHelper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.math.EglConfigChooser;
import com.sankuai.meituan.mapsdk.core.math.EglErrorMessages;
import com.sankuai.meituan.mapsdk.core.util.MapUtils2;
import com.sankuai.meituan.mapsdk.mapcore.config.MapConfig;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mt.MTMapController;
import com.sankuai.meituan.mapsdk.mt.MTMapInitializer;
import com.sankuai.meituan.mapsdk.mt.model.FirstFrameTimeRecord;

import java.io.Writer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * A generic OpenGL ES thread. <p> Takes care of managing an EGL context and a rendering surface. <p>
 * The application-specific rendering code is delegated to a Renderer instance.
 */
public final class GLThread extends Thread {
    /**
     * Most methods below start with a PatchProxy.isSupport check on this field and their own
     * numeric id. When it reports support, the call goes to PatchProxy.accessDispatch, its result
     * is returned if there is one, and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 当前存活的 GLThread 数量
    public static final AtomicInteger glThreadCount = new AtomicInteger(0);

    /**
     * Supplies the suffix of each thread name, so successive instances are named mtmap_gl#0,
     * mtmap_gl#1 and so on.
     */
    public static int threadCounter = 0;

    public GLThread(MTMapController mapController, Renderer renderer) {
        // The name is built in the super call, before the redirect check, so the counter advances
        // even when the redirect path returns early.
        super("mtmap_gl#" + threadCounter++);
        Object[] objArr = {mapController, renderer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11212966)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11212966);
            return;
        }
        // threadManager is the monitor for every shared flag and surface set in this class. All
        // wait and notifyAll calls go through it, so it has to exist before any other method is
        // used.
        this.threadManager = new GLThreadManager();
        this.eventQueue = new ArrayList<>();
        // Starting with sizeChanged and requestRender set means the first pass that is ready to
        // draw copies the window size and asks for a render notification.
        this.sizeChanged = true;
        this.finishDrawingRunnable = null;
        this.infinityRender = false;
        this.startTime = 0L;
        this.infinityRenderStartTime = 0L;
        // The creating owner counts as the first holder, so a fresh thread reports a ref count of
        // 1.
        this.acquireCount = 1;
        this.eglHelper = new EglHelper();
        this.renderSchedule = new RenderSchedule(this);
        this.mapController = mapController;
        this.renderer = renderer;
        this.windowWidth = 0;
        this.windowHeight = 0;
        this.requestRender = true;
        // In mode 1, readyToDraw2 also returns true whenever a surface is current or pending, so
        // frames keep being drawn. setRenderMode switches to 0, after which only requestRender or
        // infinity render trigger frames.
        this.renderMode = 1;
        this.wantRenderNotification = false;
        // Counts live instances. requestExitAndWait decrements it, and both values are logged.
        int addGet = glThreadCount.addAndGet(1);
        // Read once per engine key. It decides whether surfaceDestroyed also removes the surface
        // from the pending-creation set.
        this.surfaceDestroyAnrFixOn = MapConfig.isSurfaceDestroyAnrFixOn(mapController.getEngineKey());
        logDebug("[lifecycle] GLThread create, glThreadCount=" + addGet + ", surfaceDestroyAnrFixOn=" + this.surfaceDestroyAnrFixOn);
    }

    /**
     * Records the eglSwapBuffer end time after the next successful swap.
     */
    public final void requestFirstSwap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10783407)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10783407);
            return;
        }
        synchronized (threadManager) {
            // The render loop moves this flag into a local under the lock and clears it. The time
            // is written right after the next swapBuffers call that finds a non-null map view,
            // before the swap result is examined.
            this.firstSwapPending = true;
        }
    }

    public final void acquire() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8676790)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8676790);
        } else {
            // Adds a holder. release undoes it and getRefCount reports the running total.
            this.acquireCount++;
        }
    }

    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4019461)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4019461);
            return;
        }
        // The count is clamped at zero. For example, a count of 1 becomes 0 after one release and
        // stays 0 after a second release.
        int count = this.acquireCount;
        if (count > 0) {
            this.acquireCount = count - 1;
        }
    }

    public final int getRefCount() {
        return this.acquireCount;
    }

    public final void setMapController(MTMapController mTMapController) {
        Object[] objArr = {mTMapController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14820272)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14820272);
            return;
        }
        // A null controller is ignored, so the current controller and renderer stay in place.
        if (mTMapController == null) {
            return;
        }
        synchronized (this.threadManager) {
            this.mapController = mTMapController;
            // The renderer is taken from the new controller's surface holder, so frames go to the
            // renderer paired with that controller. notifyAll wakes any thread waiting on the
            // monitor so it rechecks its state.
            this.renderer = mTMapController.getSurfaceHolder();
            this.threadManager.notifyAll();
            logDebug("[lifecycle] update map controller, and notifyAll");
        }
    }

    public final MTMapController getMapController() {
        MTMapController mapController;
        // The controller is read under the monitor so that a swap done by setMapController on
        // another thread is seen as a whole.
        synchronized (this.threadManager) {
            mapController = this.mapController;
        }
        return mapController;
    }

    public final Renderer getRenderer() {
        Renderer renderer;
        synchronized (this.threadManager) {
            renderer = this.renderer;
        }
        return renderer;
    }

    /**
     * Switches the thread to render-when-dirty mode (renderMode 0); the argument is not used.
     */
    public final void setRenderMode(int renderMode) {
        Object[] objArr = {Integer.valueOf(0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3510759)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3510759);
            return;
        }
        synchronized (this.threadManager) {
            // Mode 0 removes the readyToDraw2 clause that keeps drawing while a surface exists.
            // From then on a frame needs requestRender (which resize also sets) or infinity
            // render.
            this.renderMode = 0;
            this.threadManager.notifyAll();
            logDebug("[GLThread] set renderMode=" + this.renderMode + ", and notifyAll");
        }
    }

    /**
     * Request that the renderer render a frame. May be called from any thread.
     */
    public final void requestRender() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8471281)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8471281);
            return;
        }
        synchronized (this.threadManager) {
            // The render loop clears this flag when it commits to a frame. Several calls made
            // before that point merge into a single frame.
            this.requestRender = true;
            this.threadManager.notifyAll();
        }
    }

    public final void requestRenderNotification(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1935224)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1935224);
            return;
        }
        synchronized (this.threadManager) {
            // A call made from the render thread returns without storing anything, including the
            // runnable.
            if (Thread.currentThread() == this) {
                return;
            }
            this.wantRenderNotification = true;
            this.requestRender = true;
            this.renderComplete = false;
            // The loop takes this runnable under the lock. It runs just before the swap of the
            // next frame that drawFrame reports as non-zero, or runs early if the thread is not
            // ready to draw. A second call before pickup overwrites the first, and the first never
            // runs.
            this.finishDrawingRunnable = runnable;
            this.threadManager.notifyAll();
            logDebug("[GLThread]set mWantRenderNotification = true, mRequestRender = true, mRenderComplete = false, mFinishDrawingRunnable=" + this.finishDrawingRunnable + ", and notifyAll");
        }
    }

    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16586679)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16586679);
        } else {
            // Only logs. Thread state is driven by onResume and onPause.
            logDebug("[lifecycle] onStart");
        }
    }

    public final void onResume(int resumeType, boolean needRenderNotification) {
        Object[] objArr = {Integer.valueOf(resumeType), Byte.valueOf(needRenderNotification ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6451899)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6451899);
            return;
        }
        logDebug("[lifecycle] onResume");
        synchronized (this.threadManager) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestPaused = false;
            this.requestRender = true;
            this.renderComplete = false;
            // A render notification is asked for only when resumeType is 0 and the flag is set.
            // Otherwise wantRenderNotification keeps its earlier value.
            if (resumeType == 0 && needRenderNotification) {
                this.wantRenderNotification = true;
            }
            this.threadManager.notifyAll();
            logDebug("[lifecycle] onResume set mRequestPaused=false, mRequestRender=true, mRenderComplete=false, mWantRenderNotification=" + this.wantRenderNotification + ", and notifyAll");
            // Blocks the caller until the thread exits, the loop copies requestPaused=false into
            // paused, or a notified frame sets renderComplete. paused is written only by the
            // render loop, so at the least the loop must have taken the lock and seen the resume.
            while (!this.exited && this.paused && !this.renderComplete) {
                try {
                    logDebug("[lifecycle] onResume waiting mExited:" + this.exited + " mPaused:" + this.paused + " mRenderComplete:" + this.renderComplete);
                    // While the map is alive, the frame is not done and the view did not resume
                    // from a pause, each pass calls setInterruptRendering(true) on the native
                    // engine before waiting.
                    if (this.mapController.isMapAlive() && !this.renderComplete && !this.mapController.getMapView().getIsResumedFromPause()) {
                        logDebug("[lifecycle] mapController.getNativeEngine().setInterruptRendering(true)");
                        this.mapController.getNativeEngine().setInterruptRendering(true);
                    }
                    this.threadManager.wait();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored rather than propagated, and the while
                    // condition is checked again.
                    Thread.currentThread().interrupt();
                    logDebug("[lifecycle] onResume, waiting exception=" + e.getMessage());
                }
            }
            logDebug("[lifecycle] onResume finished, timeCost=" + (System.currentTimeMillis() - currentTimeMillis));
        }
    }

    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2515440)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2515440);
            return;
        }
        logDebug("[lifecycle] onPause");
        synchronized (this.threadManager) {
            long currentTimeMillis = System.currentTimeMillis();
            // The render loop picks up requestPaused: it sets paused and drops the EGL surfaces.
            // renderPauseRequested is passed into the next FirstFrameTimeRecord, so the first
            // frame after a pause is recorded as such.
            this.requestPaused = true;
            this.renderPauseRequested = true;
            this.threadManager.notifyAll();
            logDebug("[lifecycle] onPause, set mRequestPaused=true, and notifyAll");
            // The loop holds the monitor from the moment it sets paused until it has destroyed the
            // surfaces in the same pass. The caller therefore resumes only after that release, or
            // after the thread exits. Queued events are handled before the pause, so a busy queue
            // delays it.
            while (!this.exited && !this.paused) {
                logDebug("[lifecycle] onPause waiting mExited:" + this.exited + " mPaused:" + this.paused);
                try {
                    this.threadManager.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    logDebug("[lifecycle] onPause, waiting exception=" + e.getMessage());
                }
            }
            logDebug("[lifecycle] onPause finished, timeCost=" + (System.currentTimeMillis() - currentTimeMillis));
        }
    }

    public final void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2683082)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2683082);
        } else {
            logDebug("[lifecycle] onStop");
        }
    }

    /**
     * Called after a surface is created.
     *
     * @param surface                the surface itself
     * @param shouldSendReuseMapMsg  whether to send the reuse-map message after a delay
     */
    public final void surfaceCreated(Object surface, boolean shouldSendReuseMapMsg) {
        Object[] objArr = {surface, Byte.valueOf(shouldSendReuseMapMsg ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14419682)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14419682);
            return;
        }
        synchronized (this.threadManager) {
            // This flag makes the loop start a new FirstFrameTimeRecord on its next locked pass.
            this.surfacePendingCreated = true;
            // nextSurfacesToCreate is a LinkedHashSet, so a surface added twice is kept once
            // (isAdd is false) and creation follows insertion order.
            boolean add = this.eglHelper.nextSurfacesToCreate.add(surface);
            logDebug("[lifecycle] surfaceCreated, mNextSurfacesToCreate=" + GLThread.formatSurfaceSet(this.eglHelper.nextSurfacesToCreate) + ", isAdd=" + add);
            // Posts message 1000, holding a weak reference to the surface, after 300 ms. The flag
            // also makes the loop send message 1000 straight after its next successful swap.
            if (shouldSendReuseMapMsg) {
                this.reuseMapFirstRenderNotification = true;
                Message obtain = Message.obtain();
                obtain.what = 1000;
                obtain.obj = new WeakReference<>(surface);
                this.mapController.getMessageHandler().sendMessageDelayed(obtain, 300L);
            }
            this.threadManager.notifyAll();
            logDebug("[lifecycle] surfaceCreated and notifyAll, surface hashCode=" + GLThread.toHexHash(surface));
        }
    }

    /**
     * when window size changed, call this method.
     *
     * @param surface the surface itself
     * @param width   default width of view
     * @param height  default height of view
     */
    public final void onWindowResize(Object surface, int width, int height) {
        Object[] objArr = {surface, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8721227)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8721227);
            return;
        }
        logDebug("[lifecycle] onWindowResize");
        synchronized (this.threadManager) {
            // A width or height of zero or less is ignored completely: nothing is queued, stored
            // or woken.
            if (width > 0 && height > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                this.windowWidth = width;
                this.windowHeight = height;
                // Queues the surface again so it is created at the new size. If surfaceCreated
                // already queued it, the set keeps a single entry.
                boolean add = this.eglHelper.nextSurfacesToCreate.add(surface);
                this.sizeChanged = true;
                this.requestRender = true;
                this.renderComplete = false;
                logDebug("[lifecycle] onWindowResize, surface hashCode=" + GLThread.toHexHash(surface) + ", width=" + width + ", height=" + height + ", mNextSurfacesToCreate=" + GLThread.formatSurfaceSet(this.eglHelper.nextSurfacesToCreate) + ", isAdd=" + add);
                // On the render thread itself it neither notifies nor waits, since that thread
                // waiting for its own frame would never wake.
                if (Thread.currentThread() == this) {
                    return;
                }
                this.threadManager.notifyAll();
                logDebug("[lifecycle] onWindowResize: notifyAll");
                // Waits only while a frame is possible: not exited, not paused, not complete, and
                // ableToDraw (context, at least one EGL surface, ready). With no EGL surface yet
                // it returns at once. renderComplete turns true one locked pass after the frame
                // drawn following the consumption of sizeChanged.
                while (!this.exited && !this.paused && !this.renderComplete && ableToDraw()) {
                    try {
                        logDebug("[lifecycle] onWindowResize waiting mExited" + this.exited + " mPaused:" + this.paused + " mRenderComplete:" + this.renderComplete + " ableToDraw:" + ableToDraw());
                        if (this.mapController.isMapAlive() && !this.renderComplete && ableToDraw()) {
                            logDebug("[lifecycle] mapController.getNativeEngine().setInterruptRendering(true)");
                            this.mapController.getNativeEngine().setInterruptRendering(true);
                        }
                        this.threadManager.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        logDebug("[lifecycle] onWindowResize, waiting exception=" + e.getMessage());
                    }
                    logDebug("[lifecycle] onWindowResize finished, timeCost=" + (System.currentTimeMillis() - currentTimeMillis));
                }
            }
        }
    }

    /**
     * Called after a surface is destroyed; waits until its EGL surface has been released.
     *
     * @param surface the surface itself
     */
    public final void surfaceDestroyed(Object surface) {
        Object[] objArr = {surface};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14090309)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14090309);
            return;
        }
        synchronized (this.threadManager) {
            long currentTimeMillis = System.currentTimeMillis();
            // When the switch is on, a surface still waiting for creation is removed so the loop
            // does not build an EGL surface for it after this call.
            if (this.surfaceDestroyAnrFixOn) {
                boolean remove = this.eglHelper.nextSurfacesToCreate.remove(surface);
                logDebug("[lifecycle] surfaceDestroyed, mNextSurfacesToCreate=" + GLThread.formatSurfaceSet(this.eglHelper.nextSurfacesToCreate) + ", isRemove=" + remove);
            }
            // On its next pass the loop destroys everything in surfacesToDestroy, clears the set
            // and notifies, which wakes this wait.
            boolean add = this.eglHelper.surfacesToDestroy.add(surface);
            logDebug("[lifecycle] surfaceDestroyed, mSurfacesToDestroy=" + GLThread.formatSurfaceSet(this.eglHelper.surfacesToDestroy) + ", isAdd=" + add);
            this.threadManager.notifyAll();
            logDebug("[lifecycle] surfaceDestroyed, and notifyAll, surface hashCode=" + GLThread.toHexHash(surface));
            // Waits only while surfaceMap still holds an EGL surface for this object. A surface
            // that never got one returns at once. Queued events run before the destroy step, so
            // they lengthen this wait.
            while (this.eglHelper.surfaceMap.containsKey(surface) && !this.exited) {
                try {
                    logDebug("[lifecycle] surfaceDestroyed, waiting, mSurfaceMap.keySet=" + GLThread.formatSurfaceSet(this.eglHelper.surfaceMap.keySet()));
                    this.threadManager.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    logDebug("[lifecycle] surfaceDestroyed, waiting exception=" + e.getMessage());
                }
            }
            logDebug("[lifecycle] surfaceDestroyed finished, timeCost=" + (System.currentTimeMillis() - currentTimeMillis));
        }
    }

    public final void requestExitAndWait() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15793564)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15793564);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        logDebug("[lifecycle] requestExitAndWait, glThreadCount=" + glThreadCount.decrementAndGet());
        // Render scheduling and the background surface are torn down before the monitor is taken.
        // releaseBackgroundSurface takes the monitor on its own.
        this.renderSchedule.onRenderThreadStop();
        this.renderSchedule.destroy();
        releaseBackgroundSurface();
        synchronized (this.threadManager) {
            // The loop checks mShouldExit first on every locked pass, ahead of the event queue, so
            // events that have not been taken yet are never run.
            this.mShouldExit = true;
            this.threadManager.notifyAll();
            logDebug("[lifecycle] requestExitAndWait, set mShouldExit=true, and notifyAll");
            // exited is set by threadManager.threadExiting in run's finally block, after
            // guardedRun's finally has released the EGL surfaces and context.
            while (!this.exited) {
                try {
                    logDebug("[lifecycle] requestExitAndWait waiting");
                    this.threadManager.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    logDebug("[lifecycle] requestExitAndWait, waiting exception=" + e.getMessage());
                }
            }
        }
        try {
            // After exited is set, the thread gets up to 200 ms to end. The method returns even if
            // the thread has not ended by then.
            join(200L);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        logDebug("[lifecycle] requestExitAndWait finished, timeCost=" + (System.currentTimeMillis() - currentTimeMillis));
    }

    private void logDebug(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7908820)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7908820);
            return;
        }
        // Adds the thread name as a prefix so lines from several GL threads can be told apart.
        LogUtil.info("[GLThread](" + getName() + "), content=" + str);
    }

    private void logWarn(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11905773)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11905773);
            return;
        }
        LogUtil.warn("[GLThread](" + getName() + "), content=" + str);
    }

    /**
     * Prints a set as hex hash codes with a trailing comma. For example, two surfaces give
     * {1a2b,3c4d,}, an empty set gives {}, and a null set gives "null".
     */
    private static String formatSurfaceSet(Set<Object> set) {
        Object[] objArr = {set};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9866667)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9866667);
        }
        if (set == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        Iterator<Object> it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            sb.append(toHexHash(next));
            sb.append(",");
        }
        sb.append("}");
        return sb.toString();
    }

    private static String toHexHash(Object object) {
        Object[] objArr = {object};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9935031)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9935031);
        }
        if (object == null) {
            return "null";
        }
        // Returns the hash in hex, or "null" for a null object, for log lines.
        return Integer.toHexString(object.hashCode());
    }

    /**
     * Queue a runnable to be run on the GL rendering thread.
     *
     * @param r the runnable to be run on the GL rendering thread.
     */
    public final void queueEvent(Runnable r) {
        Object[] objArr = {r};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16196477)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16196477);
        } else if (r == null) {
            ReportManager.report(5, this.mapController.getMapContext(), 3, this.mapController.getEngineKey(), "GLThread#queueEvent",
                    3102, "GLThread#queueEvent: Runnable must not be null");
        } else {
            synchronized (this.threadManager) {
                // Events run in FIFO order, one per loop pass and outside the lock. Each locked
                // pass takes an event before handling pauses, surface destruction or drawing, so
                // those wait until the queue is empty.
                this.eventQueue.add(r);
                this.threadManager.notifyAll();
            }
        }
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3362512)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3362512);
            return;
        }
        // guardedRun's own finally releases EGL first. threadExiting then sets exited and wakes
        // callers blocked in onPause, onResume, onWindowResize, surfaceDestroyed and
        // requestExitAndWait.
        try {
            guardedRun();
        } catch (InterruptedException unused) {
        } finally {
            this.threadManager.threadExiting(this);
            logDebug("[lifecycle] threadExiting");
        }
    }

    private void stopEglSurfaceLocked() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12808029)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12808029);
            return;
        }
        // Every caller here holds the monitor. The method destroys every EGL surface and clears
        // currentSurface, and does nothing when surfaceMap is already empty.
        if (!this.eglHelper.surfaceMap.isEmpty()) {
            long currentTimeMillis = System.currentTimeMillis();
            this.eglHelper.destroySurfaces();
            logDebug("[GLThread] stopEglSurfaceLocked, destroy mSurfaceMap, timeCost=" + (System.currentTimeMillis() - currentTimeMillis) + ", mEglHelper.mSurfaceMap.keySet()=" + GLThread.formatSurfaceSet(this.eglHelper.surfaceMap.keySet()));
        }
    }

    public final void createBackgroundSurface() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6828564)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6828564);
            return;
        }
        // Builds a 256x256 window surface from a SurfaceTexture created with texture name 0. It
        // then feeds it through the same surfaceCreated and onWindowResize path as a view surface,
        // which gives the loop a drawing target that does not come from a view.
        synchronized (this.threadManager) {
            LogUtil.info("[GLThread] background surfaceCreated");
            this.backgroundSurfaceTexture = new SurfaceTexture(0);
            this.backgroundSurfaceTexture.setDefaultBufferSize(256, 256);
            Surface surface = new Surface(this.backgroundSurfaceTexture);
            this.backgroundSurface = surface;
            // Both calls re-enter the monitor already held here. Any wait inside them releases
            // every hold on the monitor, this outer one included, so the render thread can still
            // make progress while onWindowResize waits for a 256x256 frame.
            surfaceCreated(surface, false);
            onWindowResize(this.backgroundSurface, 256, 256);
        }
    }

    public final void releaseBackgroundSurface() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1392866)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1392866);
            return;
        }
        synchronized (this.threadManager) {
            LogUtil.info("[GLThread] background surfaceReleased");
            if (this.backgroundSurface != null) {
                // The EGL surface is destroyed only while the Android Surface is still valid.
                // After that the Surface and its SurfaceTexture are both released.
                if (this.backgroundSurface.isValid()) {
                    this.eglHelper.destroySurface(this.backgroundSurface);
                }
                this.backgroundSurface.release();
            }
            if (this.backgroundSurfaceTexture != null) {
                this.backgroundSurfaceTexture.release();
            }
        }
    }

    private void stopEglContextLocked() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9473155)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9473155);
            return;
        }
        // Acts only while a context is held. releaseEglContext destroys the context and terminates
        // the display, so the next startEgl begins again from eglGetDisplay.
        if (this.haveEglContext) {
            logDebug("[GLThread] stopEglContextLocked, set mHaveEglContext = false");
            this.eglHelper.releaseEglContext();
            this.haveEglContext = false;
            // releaseEglContextLocked only calls notifyAll on the monitor.
            this.threadManager.releaseEglContextLocked(this);
        }
    }

    /**
     * The outer loop handles one event or frame per pass. The inner locked loop applies pending
     * state changes, then either takes an event, commits to a frame, or waits. After it breaks,
     * EGL objects are created and the frame is drawn and swapped outside the lock. The locals
     * below carry decisions from the locked phase to the unlocked one and keep their values across
     * passes.
     */
    private void guardedRun() throws InterruptedException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15415645)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15415645);
            return;
        }
        this.haveEglContext = false;
        this.wantRenderNotification = false;
        // lostEglContext is set by a failed swap and acted on at the next locked pass.
        // finishDrawing and notifyAfterDraw stay set until a valid frame or a not-ready pass uses
        // them.
        boolean lostEglContext = false;
        boolean doRenderNotification = false;
        boolean askedToReleaseEglContext = false;
        boolean createEglSurface = false;
        boolean createEglContext = false;
        boolean createGlInterface = false;
        boolean surfaceSizeChanged = false;
        boolean recordSwapEndTime = false;
        boolean isReuseMapFirstRenderNotification = false;
        int width = 0;
        int height = 0;
        boolean notifyAfterDraw = false;
        boolean swapErrorReported = false;
        Runnable finishDrawing = null;
        // Created once per new EGL context and reused for every frame drawn with that context.
        GL10 gl10 = null;
        try {
            while (true) {
                // Reset only after an event has run. Frame passes stay in the middle loop, where
                // event is already null.
                Runnable event = null;
                while (true) {
                    synchronized (this.threadManager) {
                        // Called on every entry to the locked phase. It returns early unless the
                        // controller is live, the library is loaded and the first-render block
                        // option is enabled.
                        setupRenderInvoker();
                        while (true) {
                            // Checked before anything else, so an exit request wins over queued
                            // events and frames. The return still runs the finally that releases
                            // EGL.
                            if (this.mShouldExit) {
                                logDebug("[Inner] glThread exit, mShouldExit=true");
                                return;
                            }
                            // A new timing record starts for each surface creation and carries the
                            // pause flag. The pause flag is then reset, so only the first record
                            // after onPause sees it.
                            if (this.surfacePendingCreated) {
                                this.firstFrameTimeRecord = new FirstFrameTimeRecord(this.renderPauseRequested);
                                this.surfacePendingCreated = false;
                                this.renderPauseRequested = false;
                                this.firstFrameTimeRecord.setToChildThreadStartTime(System.currentTimeMillis());
                            }
                            // Copied into a local so the flag is consumed even if the next swap
                            // happens many passes later.
                            if (this.firstSwapPending) {
                                this.firstSwapPending = false;
                                recordSwapEndTime = true;
                            }
                            // Takes at most one event and skips the remaining state handling for
                            // this pass.
                            if (!this.eventQueue.isEmpty()) {
                                event = this.eventQueue.remove(0);
                                break;
                            }
                            boolean pausing;
                            // pausing is true only on the pass where paused flips to true. A flip
                            // back to false leaves it false, so surfaces are dropped only when
                            // entering the pause.
                            if (this.paused != this.requestPaused) {
                                if (this.requestPaused) {
                                    logDebug("[Inner] mPaused =" + this.paused);
                                }
                                pausing = this.requestPaused;
                                this.paused = this.requestPaused;
                                // Wakes onPause and onResume, which wait for paused to change.
                                this.threadManager.notifyAll();
                                logDebug("[Inner] update the pause state, and notifyAll, mRequestPaused=" + this.requestPaused);
                            } else {
                                pausing = false;
                            }
                            // When requested, surfaces and context are both released.
                            // askedToReleaseEglContext makes the next ready pass skip one
                            // startEgl.
                            if (this.releaseEglContextRequested) {
                                long currentTimeMillis = System.currentTimeMillis();
                                stopEglSurfaceLocked();
                                stopEglContextLocked();
                                this.releaseEglContextRequested = false;
                                logDebug("[Inner] release EglContext and EGLSurface, timeCost=" + (System.currentTimeMillis() - currentTimeMillis));
                                askedToReleaseEglContext = true;
                            }
                            // Set after a swap reported a lost context. Full teardown lets the
                            // next ready pass start a fresh context and rebuild surfaces from the
                            // pending set.
                            if (lostEglContext) {
                                long currentTimeMillis2 = System.currentTimeMillis();
                                stopEglSurfaceLocked();
                                stopEglContextLocked();
                                logDebug("[Inner] lost the EglContext, destroy EGLSurface and EGLContext, timeCost=" + (System.currentTimeMillis() - currentTimeMillis2));
                                lostEglContext = false;
                            }
                            // Pausing drops EGL surfaces but keeps the context.
                            if (pausing && !this.eglHelper.surfaceMap.isEmpty()) {
                                long currentTimeMillis3 = System.currentTimeMillis();
                                stopEglSurfaceLocked();
                                logDebug("[Inner] when pausing, release the EGL surface, timeCost=" + (System.currentTimeMillis() - currentTimeMillis3));
                            }
                            // destroySurface only logs for objects that are not in surfaceMap, so
                            // queued surfaces that never got an EGL surface are simply cleared.
                            // notifyAll releases waiters in surfaceDestroyed.
                            if (!this.eglHelper.surfacesToDestroy.isEmpty()) {
                                long currentTimeMillis4 = System.currentTimeMillis();
                                Iterator<Object> it = this.eglHelper.surfacesToDestroy.iterator();
                                while (it.hasNext()) {
                                    this.eglHelper.destroySurface(it.next());
                                }
                                this.eglHelper.surfacesToDestroy.clear();
                                this.threadManager.notifyAll();
                                logDebug("[Inner] destroy EGLSurfaces in the surfacesToDestroy, and notifyAll, timeCost=" + (System.currentTimeMillis() - currentTimeMillis4));
                            }
                            // Raised after the previous frame's swap. Setting renderComplete here
                            // ends the waits in onResume and onWindowResize one locked pass after
                            // that frame.
                            if (doRenderNotification) {
                                this.wantRenderNotification = false;
                                this.renderComplete = true;
                                this.threadManager.notifyAll();
                                logDebug("[Inner] need to do render notification, and notifyAll");
                                doRenderNotification = false;
                            }
                            // Moved into a local so the next successful swap sends the reuse
                            // message right away.
                            if (this.reuseMapFirstRenderNotification) {
                                this.reuseMapFirstRenderNotification = false;
                                logDebug("[Inner] set isReuseMapFirstRenderNotification=true and mReuseMapFirstRenderNotification=false");
                                isReuseMapFirstRenderNotification = true;
                            }
                            // Moved into a local so the runnable can run outside the lock after a
                            // valid frame.
                            if (this.finishDrawingRunnable != null) {
                                finishDrawing = this.finishDrawingRunnable;
                                this.finishDrawingRunnable = null;
                                logDebug("[Inner] give mFinishDrawingRunnable to finishDrawingRunnable");
                            }
                            if (readyToDraw2()) {
                                if (!this.haveEglContext) {
                                    if (askedToReleaseEglContext) {
                                        logDebug("[Inner] set askedToReleaseEglContext=false");
                                        askedToReleaseEglContext = false;
                                    } else {
                                        // If startEgl throws, the monitor is notified and the
                                        // exception is rethrown. The outer catch reports it and
                                        // ends the thread, and the finally releases whatever EGL
                                        // state exists.
                                        try {
                                            long currentTimeMillis5 = System.currentTimeMillis();
                                            this.eglHelper.startEgl();
                                            logDebug("[Inner] EglHelper is started, timeCost=" + (System.currentTimeMillis() - currentTimeMillis5));
                                        } catch (RuntimeException e) {
                                            this.threadManager.releaseEglContextLocked(this);
                                            logWarn("[Inner] RuntimeException occurs, and notifyAll, exception=" + e.getMessage());
                                            throw e;
                                        }
                                        this.haveEglContext = true;
                                        this.threadManager.notifyAll();
                                        logDebug("[Inner] notifyAll, set mHaveEglContext=true, createEglContext=true, createGlInterface=true");
                                        // These carry into the unlocked phase, where the GL
                                        // interface is built and renderSchedule is started for the
                                        // new context.
                                        createEglContext = true;
                                        createGlInterface = true;
                                    }
                                }
                                // With a context and pending surfaces, the surfaces are created in
                                // the unlocked phase and the size step is marked.
                                if (this.haveEglContext && !this.eglHelper.nextSurfacesToCreate.isEmpty()) {
                                    logDebug("[Inner] set createEglSurface=true and sizeChanged=true");
                                    createEglSurface = true;
                                    surfaceSizeChanged = true;
                                }
                                // Copies the latest window size for createSurfaces. It sets
                                // wantRenderNotification so the frame drawn at this size ends a
                                // waiting onWindowResize.
                                if (this.sizeChanged) {
                                    width = this.windowWidth;
                                    height = this.windowHeight;
                                    this.wantRenderNotification = true;
                                    if (!this.eglHelper.nextSurfacesToCreate.isEmpty()) {
                                        createEglSurface = true;
                                    }
                                    this.sizeChanged = false;
                                    logDebug("[Inner] set sizeChanged=false, w=" + width + ", h=" + height + ", mWantRenderNotification=true, mNextSurfacesToCreate=" + GLThread.formatSurfaceSet(this.eglHelper.nextSurfacesToCreate));
                                    surfaceSizeChanged = true;
                                }
                                // Commits to a frame only if some EGL surface exists or is
                                // pending; otherwise it falls through to wait. requestRender is
                                // cleared here, and pending surfaces move to surfacesToCreate so
                                // createSurfaces can use them without the lock.
                                if (!this.eglHelper.surfaceMap.isEmpty() || !this.eglHelper.nextSurfacesToCreate.isEmpty()) {
                                    this.requestRender = false;
                                    this.threadManager.notifyAll();
                                    this.eglHelper.surfacesToCreate.addAll(this.eglHelper.nextSurfacesToCreate);
                                    this.eglHelper.nextSurfacesToCreate.clear();
                                    if (this.wantRenderNotification) {
                                        notifyAfterDraw = true;
                                    }
                                    break;
                                }
                            } else if (finishDrawing != null) {
                                long currentTimeMillis6 = System.currentTimeMillis();
                                LogUtil.d("[[Inner]] Warning, !readyToDraw() but waiting for draw finished! Early reporting draw finished.");
                                finishDrawing.run();
                                logDebug("[Inner] run the finishDrawingRunnable, timeCost=" + (System.currentTimeMillis() - currentTimeMillis6));
                                finishDrawing = null;
                            }
                            // Releases the monitor until some caller or the loop itself calls
                            // notifyAll, then re-evaluates from the exit check.
                            this.threadManager.wait();
                        }
                    }
                    // The event runs outside the lock. The break returns to the outer loop, so no
                    // frame is drawn on this pass.
                    if (event != null) {
                        event.run();
                        break;
                    }
                    // Uses the size last copied from windowWidth and windowHeight. Each surface
                    // that is created becomes currentSurface in turn, so the last one that
                    // succeeds in insertion order is the one drawn to.
                    if (createEglSurface) {
                        long currentTimeMillis7 = System.currentTimeMillis();
                        this.eglHelper.createSurfaces(width, height);
                        if (this.firstFrameTimeRecord != null) {
                            this.firstFrameTimeRecord.recordEglCreateSurfaceTime(currentTimeMillis7);
                        }
                        logDebug("[Outer] create EGLSurface, timeCost=" + (System.currentTimeMillis() - currentTimeMillis7));
                        createEglSurface = false;
                    }
                    // Done after surface creation, once per new context, so gl10 wraps the current
                    // context.
                    if (createGlInterface) {
                        long currentTimeMillis8 = System.currentTimeMillis();
                        gl10 = (GL10) this.eglHelper.createGlInterface();
                        logDebug("[Outer] create GlInterface, timeCost=" + (System.currentTimeMillis() - currentTimeMillis8));
                        createGlInterface = false;
                    }
                    if (createEglContext) {
                        long currentTimeMillis9 = System.currentTimeMillis();
                        this.renderSchedule.onRenderThreadStart();
                        if (this.firstFrameTimeRecord != null) {
                            this.firstFrameTimeRecord.recordCreateEglContextTime(currentTimeMillis9);
                        }
                        logDebug("[Outer] create GlInterface, timeCost=" + (System.currentTimeMillis() - currentTimeMillis9));
                        createEglContext = false;
                    }
                    // Only logged. The size reaches EGL through createSurfaces.
                    if (surfaceSizeChanged) {
                        long currentTimeMillis10 = System.currentTimeMillis();
                        logDebug("[Outer] sizeChanged: w=" + width + ", h=" + height + ", timeCost=" + (System.currentTimeMillis() - currentTimeMillis10));
                        surfaceSizeChanged = false;
                    }
                    // If there is no current surface, no holder, or eglMakeCurrent fails, nothing
                    // is drawn. requestRender is set again so readyToDraw2 stays true for a retry
                    // on the next locked pass.
                    if (!this.eglHelper.makeCurrentSurface()) {
                        this.requestRender = true;
                    } else {
                        long currentTimeMillis11 = System.currentTimeMillis();
                        // infinityRenderStartTime is set on the first frame that becomes current,
                        // and nothing in this class resets it. For example, if the first frame is
                        // at t=1,000,000 ms, every frame from t=1,060,000 ms on turns infinity
                        // render off.
                        if (this.infinityRenderStartTime == 0) {
                            this.infinityRenderStartTime = currentTimeMillis11;
                        }
                        if (currentTimeMillis11 - this.infinityRenderStartTime >= 60000) {
                            setInfinityRender(false);
                        }
                        // A result of 0 counts as an invalid frame and skips the swap. A result of
                        // 2 asks for another frame. Any non-zero result runs the finish runnable
                        // and swaps.
                        int drawFrame = this.renderer.drawFrame(gl10, this.firstFrameTimeRecord);
                        if (drawFrame == 2) {
                            this.requestRender = true;
                        }
                        if (drawFrame == 0) {
                            if (this.firstFrameTimeRecord != null) {
                                this.firstFrameTimeRecord.increaseInvalidFrameCount();
                            }
                        } else {
                            if (finishDrawing != null) {
                                long currentTimeMillis12 = System.currentTimeMillis();
                                finishDrawing.run();
                                logDebug("[Outer] frame valid, and run finishDrawingRunnable, timeCost=" + (System.currentTimeMillis() - currentTimeMillis12));
                                finishDrawing = null;
                            }
                            long currentTimeMillis13 = System.currentTimeMillis();
                            int swapBuffers = this.eglHelper.swapBuffers();
                            // Records the time after the swap call whatever its result, once per
                            // requestFirstSwap.
                            if (recordSwapEndTime && this.mapController.getMapView() != null) {
                                this.mapController.getMapView().recordTime("MTMAP_MapSDK_eglSwapBuffer_endTime", System.currentTimeMillis());
                                recordSwapEndTime = false;
                            }
                            if (this.firstFrameTimeRecord != null) {
                                this.firstFrameTimeRecord.addEglSwapCost(currentTimeMillis13);
                            }
                            // swapBuffers returns 12288 only after eglSwapBuffers succeeds.
                            if (swapBuffers == 12288) {
                                // In reuse mode, message 1000 carries the current surface and the
                                // timing record. Otherwise the record is reported, the view is
                                // told the frame was swapped, and message 1001 is sent. Both
                                // messages hold the surface through a weak reference.
                                if (isReuseMapFirstRenderNotification) {
                                    Message obtain = Message.obtain();
                                    if (this.firstFrameTimeRecord != null) {
                                        this.firstFrameTimeRecord.attachToMessage(obtain);
                                    }
                                    obtain.what = 1000;
                                    obtain.obj = new WeakReference<>(this.eglHelper.currentSurface);
                                    this.mapController.getMessageHandler().sendMessage(obtain);
                                    isReuseMapFirstRenderNotification = false;
                                } else if (this.mapController != null) {
                                    if (this.firstFrameTimeRecord != null) {
                                        this.firstFrameTimeRecord.setOnResumeStartTime(this.mapController.getMapView().getOnResumeTime());
                                        this.firstFrameTimeRecord.recordTotalConsumeTime();
                                        this.firstFrameTimeRecord.report(this.mapController.getMapContext(), this.mapController.getMapView().getRenderType(), this.mapController.isReuseMode(), this.mapController.isSameEngineOwner(), this.mapController.getMapView().getPlatform(), this.mapController.getEngineKey(), this.mapController.getReuseCount());
                                    }
                                    this.mapController.getMapView().onFrameSwapped();
                                    Message obtain2 = Message.obtain();
                                    obtain2.what = 1001;
                                    obtain2.obj = new WeakReference<>(this.eglHelper.currentSurface);
                                    this.mapController.getMessageHandler().sendMessage(obtain2);
                                }
                                if (this.mapController != null) {
                                    this.mapController.reportMapLoaded(this.eglHelper.getGlVersion());
                                }
                                // Clearing the record limits first-frame reporting to one report
                                // per surface creation. Later frames skip every record-guarded
                                // step.
                                this.firstFrameTimeRecord = null;
                            } else if (swapBuffers == 12302) {
                                logWarn("[Outer] swap error, code=EGL_CONTEXT_LOST");
                                lostEglContext = true;
                            } else {
                                // For any other error, the current EGL surface is destroyed under
                                // the lock and currentSurface is cleared. makeCurrentSurface then
                                // fails until a later surfaceCreated or onWindowResize queues a
                                // surface again.
                                this.eglHelper.logEglError("GLThread", "eglSwapBuffers", swapBuffers);
                                logWarn("[Outer] swap error, code=" + EglErrorMessages.getErrorString(swapBuffers));
                                synchronized (this.threadManager) {
                                    long currentTimeMillis14 = System.currentTimeMillis();
                                    this.eglHelper.destroySurface(this.eglHelper.currentSurface);
                                    this.eglHelper.currentSurface = null;
                                    this.threadManager.notifyAll();
                                    logWarn("[Outer] destroy mCurrentSurface, and notifyAll, timeCost=" + (System.currentTimeMillis() - currentTimeMillis14));
                                }
                            }
                            if (swapBuffers != 12288) {
                                // Reported once for each run of guardedRun, in hex. For example,
                                // 12302 is written as swapError=300e. Every failed swap is still
                                // added to the timing record.
                                if (!swapErrorReported) {
                                    ReportManager.report(6, this.mapController.getMapContext(), 3, this.mapController.getEngineKey(), "guardedRun", 3004, String.format(Locale.getDefault(), "swapError=%x", Integer.valueOf(swapBuffers)));
                                    swapErrorReported = true;
                                }
                                if (this.firstFrameTimeRecord != null) {
                                    this.firstFrameTimeRecord.addEglSwapErrorCode(swapBuffers);
                                }
                            }
                            // Turns into doRenderNotification, which the next locked pass handles
                            // by setting renderComplete.
                            if (notifyAfterDraw) {
                                logDebug("[Outer] set doRenderNotification=true and wantRenderNotification=false");
                                doRenderNotification = true;
                                notifyAfterDraw = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
            // Any exception in the loop is logged and reported, and the thread ends. Because
            // InterruptedException from wait is an Exception, it also lands here and run sees a
            // normal return.
            String str = "[GLThread] guardedRun: exception " + e2.getMessage();
            logWarn(str);
            ReportManager.report(6, this.mapController.getMapContext(), 3, this.mapController.getEngineKey(), "guardedRun", 3102, str);
            TextUtils.isEmpty("mt");
            return;
        } finally {
            // Runs on every way out of guardedRun. Surfaces are released before the context, both
            // under the monitor.
            synchronized (this.threadManager) {
                stopEglSurfaceLocked();
                stopEglContextLocked();
                logDebug("[lifecycle] stopEglSurfaceLocked and stopEglContextLocked");
            }
        }
    }

    private boolean ableToDraw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8842275)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8842275)).booleanValue();
        }
        boolean isEmpty = this.eglHelper.surfaceMap.isEmpty();
        // True only with a held context, at least one created EGL surface, and readyToDraw2 true.
        // onWindowResize uses it to decide whether waiting for a frame can succeed.
        boolean z = this.haveEglContext && !isEmpty && readyToDraw2();
        // isEmpty true 表示没有
        logDebug("[lifecycle] ableToDraw result=" + z + ", mHaveEglContext=" + this.haveEglContext + ", mEglHelper.mSurfaceMap.isEmpty=" + isEmpty);
        return z;
    }

    private boolean readyToDraw2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9986848)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9986848)).booleanValue();
        }
        if (this.paused) {
            LogUtil.info("[GLThread] readyToDraw() tobe false");
        }
        // Requires not paused and a positive size, plus one trigger: infinity render,
        // requestRender, or mode 1 with a pending or current surface. For example, a 1080x1920
        // window in mode 0 with requestRender false and infinity render off gives false. The same
        // window in mode 1 with a current surface gives true.
        if (!this.paused && this.windowWidth > 0 && this.windowHeight > 0 && (isInfinityRender() || this.requestRender || (this.renderMode == 1 && (!this.eglHelper.nextSurfacesToCreate.isEmpty() || this.eglHelper.currentSurface != null)))) {
            z = true;
        }
        return z;
    }

    /**
     * 返回是否开启无限渲染
     */
    private boolean isInfinityRender() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Read from readyToDraw2 while the monitor is held.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13049598) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13049598)).booleanValue() : this.infinityRender;
    }

    public final void setInfinityRender(boolean enable) {
        Object[] objArr = {Byte.valueOf(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7253907)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7253907);
            return;
        }
        synchronized (this.threadManager) {
            if (enable) {
                LogUtil.info("[GLThread]: start infinity render");
            } else {
                LogUtil.info("[GLThread]: stop infinity render");
            }
            // While enabled, readyToDraw2 stays true without requestRender, so frames are drawn
            // back to back. The render loop turns it off itself once 60,000 ms have passed since
            // infinityRenderStartTime.
            this.infinityRender = enable;
        }
    }

    /**
     * 初始化渲染方法
     */
    private void setupRenderInvoker() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7372229)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7372229);
            return;
        }
        MTMapController mTMapController = this.mapController;
        if (mTMapController == null) {
            return;
        }
        // Three gates: the controller is not destroyed, the library is loaded, and the
        // first-render block option is on for the controller's render switch.
        if (!(!mTMapController.checkDestroyed("MapRenderer.setupRenderInvoker") && MTMapInitializer.isLoaded())) {
            return;
        }
        if (!MapConfig.getIsFirstRenderBlockOpt(this.mapController.getRenderFunSwitch())) {
            return;
        }
        LogUtil.info("[MapRenderer] (新自研) setupRenderInvoker");
        // Once the gates pass, both calls repeat on every locked pass.
        this.renderSchedule.onRenderThreadStart();
        this.mapController.getNativeEngine().setupRenderInvoker();
    }

    public interface Renderer {
        interface FrameListener {
            void onRenderEvent(int event);
        }

        /**
         * Called on the render thread with the monitor released and the surface made current. The
         * result is interpreted by guardedRun: 0 is an invalid frame, 2 asks for another frame,
         * and any non-zero value leads to a swap.
         */
        int drawFrame(GL10 gl10, FirstFrameTimeRecord firstFrameTimeRecord);

        void setFrameListener(FrameListener frameListener);
    }

    /**
     * An EGL helper class.
     */
    public static final class EglHelper {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the EGL interface, display, config and context for one render thread. It also
         * holds the surface bookkeeping that moves surfaces from pending, to being created, to
         * live in surfaceMap.
         */
        public EGL10 egl;
        public String glVersion;// opengl版本号
        public EGLDisplay eglDisplay;
        public EGLConfig eglConfig;
        public EGLContext eglContext;
        /**
         * Holds only EGL_NONE, so window surfaces are created with no extra attributes.
         */
        public int[] windowAttribs;
        /**
         * Maps each caller surface object to its live EGL surface. surfaceDestroyed and
         * stopEglSurfaceLocked look up entries here.
         */
        public Map<Object, EglSurfaceHolder> surfaceMap;
        /**
         * Filled by caller threads under the monitor. The loop moves it into surfacesToCreate when
         * it commits to a frame.
         */
        public Set<Object> nextSurfacesToCreate;
        /**
         * Filled under the monitor and consumed by createSurfaces outside it, on the render
         * thread.
         */
        public Set<Object> surfacesToCreate;
        public Set<Object> surfacesToDestroy;
        /**
         * The surface most recently created successfully. makeCurrentSurface and swapBuffers use
         * it, and it is cleared on a swap error or full surface teardown.
         */
        public Object currentSurface;
        /**
         * Bit 1 is passed as the GLDebugHelper config and bit 2 attaches a LogWriter. It stays 0,
         * meaning no wrapping, unless set elsewhere.
         */
        public int glDebugFlags;
        /**
         * Set when a surface is created and cleared by the next successful swap.
         */
        public boolean surfaceReady;

        private EglHelper() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4839623)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4839623);
                return;
            }
            this.windowAttribs = new int[]{EGL10.EGL_NONE};
            this.surfaceMap = new HashMap<>();
            this.nextSurfacesToCreate = new LinkedHashSet<>();
            this.surfacesToCreate = new LinkedHashSet<>();
            this.surfacesToDestroy = new LinkedHashSet<>();
            // Empty until startEgl records "3" or "2".
            this.glVersion = "";
        }

        public final String getGlVersion() {
            return this.glVersion;
        }

        /**
         * Initialize EGL: display, config and context.
         */
        public final void startEgl() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4746608)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4746608);
                return;
            }
            logDebug("[EglHelper] start");
            EGL10 egl10 = (EGL10) EGLContext.getEGL();
            this.egl = egl10;
            // The display is fetched again on every start, since releaseEglContext terminates it
            // and sets it to null.
            EGLDisplay eglGetDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            this.eglDisplay = eglGetDisplay;
            // eglGetDisplay 初始化失败
            if (eglGetDisplay == EGL10.EGL_NO_DISPLAY) {
                logWarn("[EglHelper] eglGetDisplay fail, mEglDisplay=EGL10.EGL_NO_DISPLAY");
                throw new RuntimeException("MTMAP GLThread eglGetDisplay failed");
            }
            int[] iArr = new int[2];
            // The out array receives the EGL major and minor versions, which are not read here.
            if (!this.egl.eglInitialize(this.eglDisplay, iArr)) {
                logWarn("[EglHelper] eglInitialize fail");
                throw new RuntimeException("MTMAP GLThread eglInitialize failed");
            }
            // The chosen config is used for both the context and every window surface, so surfaces
            // must be compatible with it.
            this.eglConfig = new EglConfigChooser(true).chooseConfig(this.egl, this.eglDisplay);
            // 12440 = EGL_CONTEXT_CLIENT_VERSION
            int[] iArr2 = {12440, 3, EGL10.EGL_NONE};
            // Tries an ES 3 context first. An exception is logged and treated the same as a null
            // result.
            try {
                long currentTimeMillis = System.currentTimeMillis();
                this.eglContext = this.egl.eglCreateContext(this.eglDisplay, this.eglConfig, EGL10.EGL_NO_CONTEXT, iArr2);
                logDebug("[EglHelper] egl create context, timeCost=" + (System.currentTimeMillis() - currentTimeMillis));
                this.glVersion = String.valueOf(iArr2[1]);
            } catch (Exception e) {
                e.printStackTrace();
                logWarn("[EglHelper] 使用 OpenGL 3.0 创建 openGL Context 失败：" + e.getLocalizedMessage());
                this.eglContext = null;
            }
            EGLContext eGLContext = this.eglContext;
            // Falls back by changing the same attribute array to version 2. glVersion then follows
            // the value actually used.
            if (eGLContext == null || eGLContext == EGL10.EGL_NO_CONTEXT) {
                iArr2[1] = 2;
                this.eglContext = this.egl.eglCreateContext(this.eglDisplay, this.eglConfig, EGL10.EGL_NO_CONTEXT, iArr2);
                logDebug("[EglHelper] " + ("当前使用的 OpenGL 版本是 2.0，当前设备支持的 OpenGL 版本是：" + MapUtils2.getGlEsVersion2()));
                this.glVersion = String.valueOf(iArr2[1]);
            }
            // If both attempts fail, throwEglFailure throws a RuntimeException built from
            // eglGetError, and guardedRun treats it as fatal.
            if (this.eglContext == null || this.eglContext == EGL10.EGL_NO_CONTEXT) {
                this.eglContext = null;
                throwEglFailure("createContext");
                logWarn("[EglHelper] create eglContext fail, set mEglContext=null");
            }
            logDebug("[EglHelper] start finished");
        }

        private void logDebug(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1461202)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1461202);
            } else {
                // Uses a fixed prefix, because EglHelper has no thread name of its own.
                LogUtil.info("[GLThread], content=" + str);
            }
        }

        private void logWarn(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8509739)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8509739);
            } else {
                LogUtil.warn("[GLThread], content=" + str);
            }
        }

        public final boolean createSurfaces(int width, int height) {
            Object[] objArr = {Integer.valueOf(width), Integer.valueOf(height)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8424808)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8424808)).booleanValue();
            }
            logDebug("[EglHelper] createSurface mSurfacesToCreate=" + GLThread.formatSurfaceSet(this.surfacesToCreate));
            // An empty pending set returns false without touching EGL.
            if (this.surfacesToCreate.isEmpty()) {
                return false;
            }
            boolean z = false;
            // Every pending surface is created with the same width and height. The return value
            // reflects only the last attempt.
            for (Object obj : this.surfacesToCreate) {
                z = createSurface(obj, width, height);
                logDebug("[EglHelper] createSurface, surface hashCode=" + GLThread.toHexHash(obj) + ", result=" + z);
            }
            // The set is cleared even when creation fails, so a failed surface is retried only
            // when it is queued again.
            this.surfacesToCreate.clear();
            logDebug("[EglHelper] createSurface finished");
            return z;
        }

        /**
         * 使系统切换至当前上下文
         */
        private boolean makeCurrentSurface() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1285000)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1285000)).booleanValue();
            }
            // Fails in three cases: no current surface, no holder in surfaceMap, or eglMakeCurrent
            // returning false.
            Object obj = this.currentSurface;
            if (obj == null) {
                logDebug("[EglHelper] current surface invalidate with null mCurrentSurface");
                return false;
            }
            EglSurfaceHolder eglSurfaceHolder = this.surfaceMap.get(obj);
            if (eglSurfaceHolder == null) {
                logDebug("[EglHelper] current surface invalidate with null eglSurfaceHolder");
                return false;
            }
            if (!this.egl.eglMakeCurrent(this.eglDisplay, eglSurfaceHolder.surface, eglSurfaceHolder.surface, this.eglContext)) {
                logDebug("[EglHelper] current surface invalidate with eglMakeCurrent failed");
                return false;
            }
            return true;
        }

        private boolean createSurface(Object obj, int width, int height) {
            Object[] objArr = {obj, Integer.valueOf(width), Integer.valueOf(height)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13874107)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13874107)).booleanValue();
            }
            // Preconditions that only startEgl establishes. After releaseEglContext, egl is still
            // set but eglDisplay is null, so a call here throws.
            if (this.egl == null) {
                logWarn("[EglHelper] egl not initialized");
                throw new RuntimeException("MTMAP GLThread egl not initialized");
            }
            if (this.eglDisplay == null) {
                logWarn("[EglHelper] eglDisplay not initialized");
                throw new RuntimeException("MTMAP GLThread eglDisplay not initialized");
            }
            if (this.eglConfig == null) {
                logWarn("[EglHelper] mEglConfig not initialized");
                throw new RuntimeException("MTMAP GLThread mEglConfig not initialized");
            }
            // Re-creating a surface for the same object, for example after a resize, first
            // destroys its old EGL surface.
            EglSurfaceHolder eglSurfaceHolder = this.surfaceMap.get(obj);
            if (eglSurfaceHolder != null) {
                EGLSurface surface = eglSurfaceHolder.surface;
                if (surface != null && surface != EGL10.EGL_NO_SURFACE) {
                    destroySurface(obj);
                }
            }
            EGLSurface eGLSurface = null;
            // A null object skips creation and ends in the invalid-surface branch, returning
            // false.
            if (obj != null) {
                try {
                    eGLSurface = this.egl.eglCreateWindowSurface(this.eglDisplay, this.eglConfig, obj, this.windowAttribs);
                } catch (Exception e) {
                    // On Android, eglCreateWindowSurface throws IllegalArgumentException for an
                    // unsupported native window type. That case returns false without adding an
                    // entry.
                    LogUtil.warn("[EglHelper] eglCreateWindowSurface failed, message=" + e.getMessage() + ", eglError=" + this.egl.eglGetError());
                    logWarn("[EglHelper] eglCreateWindowSurface failed, exception is " + Log.getStackTraceString(e) + ", eglError=" + this.egl.eglGetError());
                    return false;
                }
            }
            if (eGLSurface == null || eGLSurface == EGL10.EGL_NO_SURFACE) {
                int eglGetError = this.egl.eglGetError();
                if (eglGetError == 12299) {
                    LogUtil.e("[EglHelper] createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
                }
                logWarn("[EglHelper] eglSurface is invalid, error=" + eglGetError);
                return false;
            }
            // Making the new surface current verifies it. On failure it is destroyed at once and
            // never enters surfaceMap.
            if (!this.egl.eglMakeCurrent(this.eglDisplay, eGLSurface, eGLSurface, this.eglContext)) {
                logWarn("[EglHelper] eglMakeCurrent failed, error=" + this.egl.eglGetError());
                this.egl.eglDestroySurface(this.eglDisplay, eGLSurface);
                return false;
            }
            logDebug("[EglHelper] createSurface success, surface hashCode=" + GLThread.toHexHash(obj) + ", width=" + width + ", height=" + height + ", eglSurface=" + eGLSurface);
            // Registering the surface here is what ends surfaceDestroyed's wait only after
            // destroySurface removes it later.
            this.surfaceMap.put(obj, new EglSurfaceHolder(eGLSurface, width, height));
            this.surfaceReady = true;
            this.currentSurface = obj;
            return true;
        }

        public final GL createGlInterface() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8821208)) {
                return (GL) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8821208);
            }
            GL gl = this.eglContext.getGL();
            int flags = this.glDebugFlags;
            // flags=3 wraps with config 1 and a LogWriter, flags=2 wraps with config 0 and a
            // LogWriter, flags=1 wraps without a writer, and flags=0 returns the raw GL.
            return (flags & 3) != 0 ? GLDebugHelper.wrap(gl, (flags & 1) != 0 ? 1 : 0, (this.glDebugFlags & 2) != 0 ? new LogWriter() : null) : gl;
        }

        public final int swapBuffers() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12401517)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12401517)).intValue();
            }
            // Without a holder for currentSurface, it clears currentSurface and returns an error
            // code. guardedRun treats that code like any other failure.
            EglSurfaceHolder eglSurfaceHolder = this.surfaceMap.get(this.currentSurface);
            if (eglSurfaceHolder == null) {
                this.currentSurface = null;
                return 12301;
            }
            EGLSurface surface = eglSurfaceHolder.surface;
            if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
                return 12301;
            }
            if (!this.egl.eglSwapBuffers(this.eglDisplay, surface)) {
                // The EGL error code is returned directly, so guardedRun can tell a lost context
                // apart from other errors.
                return this.egl.eglGetError();
            }
            if (this.surfaceReady) {
                this.surfaceReady = false;
            }
            return 12288;
        }

        /**
         * 销毁所有 surface
         */
        public final void destroySurfaces() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7309668)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7309668);
                return;
            }
            logDebug("[EglHelper] destroySurface, set mCurrentSurface = null, , mSurfaceMap.keySet=" + GLThread.formatSurfaceSet(this.surfaceMap.keySet()));
            // Iterates over a copy of the keys, because destroySurface removes entries from
            // surfaceMap while the loop runs.
            Iterator it = new HashSet<>(this.surfaceMap.keySet()).iterator();
            while (it.hasNext()) {
                destroySurface(it.next());
            }
            this.currentSurface = null;
        }

        private void destroySurface(Object obj) {
            Object[] objArr = {obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6898253)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6898253);
                return;
            }
            String hashCodeText = GLThread.toHexHash(obj);
            EglSurfaceHolder eglSurfaceHolder = this.surfaceMap.get(obj);
            // Objects without a holder, or whose holder has no EGL surface, are logged and left as
            // they are.
            if (eglSurfaceHolder == null) {
                logWarn("[EglHelper] destroySurface fail, eglSurfaceHolder == null, surface hashCode=" + hashCodeText);
                return;
            }
            EGLSurface surface = eglSurfaceHolder.surface;
            if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
                logWarn("[EglHelper] destroySurface fail, eglSurface == null or eglSurface == EGL10.EGL_NO_SURFACE, surface hashCode=" + hashCodeText);
                return;
            }
            // Unbinds the context from all surfaces before destroying, so the surface is not
            // current. Afterwards nothing is current, and the next frame rebinds through
            // makeCurrentSurface.
            this.egl.eglMakeCurrent(this.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (!this.egl.eglDestroySurface(this.eglDisplay, surface)) {
                logDebug("[EglHelper] could not destroy egl surface, surface hashCode=" + hashCodeText);
            }
            logDebug("[EglHelper] destroySurface with surface hashCode=" + hashCodeText);
            // The entry is removed even if eglDestroySurface reported failure. That removal is
            // what ends surfaceDestroyed's wait.
            this.surfaceMap.remove(obj);
        }

        public final void releaseEglContext() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14966105)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14966105);
                return;
            }
            EGLContext eGLContext = this.eglContext;
            // The context is destroyed before the display is terminated. Both fields are set to
            // null so the next startEgl rebuilds them.
            if (eGLContext != null) {
                this.egl.eglDestroyContext(this.eglDisplay, eGLContext);
                this.eglContext = null;
                logDebug("[GLThread] eglHelper finish, set mEglContext=null");
            }
            EGLDisplay eGLDisplay = this.eglDisplay;
            if (eGLDisplay != null) {
                this.egl.eglTerminate(eGLDisplay);
                this.eglDisplay = null;
                logDebug("[GLThread] eglHelper finish, set mEglDisplay=null");
            }
        }

        private void throwEglFailure(String function) {
            Object[] objArr = {function};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6265421)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6265421);
            } else {
                // Reads the pending EGL error and throws it as a RuntimeException naming the
                // failed call.
                throwEglError(function, this.egl.eglGetError());
            }
        }

        private void throwEglError(String function, int error) {
            Object[] objArr = {function, Integer.valueOf(error)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15712125)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15712125);
            } else {
                throw new RuntimeException(buildEglErrorMessage(function, error));
            }
        }

        public final void logEglError(String tag, String function, int error) {
            Object[] objArr = {tag, function, Integer.valueOf(error)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11310547)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11310547);
            } else {
                // Used for swap errors that are logged but not thrown.
                LogUtil.d("[" + tag + "] " + buildEglErrorMessage(function, error));
            }
        }

        private String buildEglErrorMessage(String function, int error) {
            Object[] objArr = {function, Integer.valueOf(error)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1417893)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1417893);
            }
            // For example, a failed createContext produces "MTMap GLThread createContext failed: "
            // followed by EglErrorMessages' text for the code.
            return "MTMap GLThread " + function + " failed: " + EglErrorMessages.getErrorString(error);
        }
    }

    public static final class EglSurfaceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Pairs an EGL surface with the size it was created at.
         */
        public EGLSurface surface;
        public int width;
        public int height;

        public EglSurfaceHolder(EGLSurface eGLSurface, int width, int height) {
            Object[] objArr = {eGLSurface, Integer.valueOf(width), Integer.valueOf(height)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7765065)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7765065);
                return;
            }
            this.surface = eGLSurface;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Serves as the shared monitor. Every instance of GLThread creates its own, so threads never
     * block one another.
     */
    public static final class GLThreadManager {
        public static String TAG = "[GLThreadManager]";
        public static ChangeQuickRedirect changeQuickRedirect;

        private GLThreadManager() {
        }

        /**
         * synchronized takes the same monitor that the waiters use. Setting exited and calling
         * notifyAll ends every wait loop that checks exited.
         */
        public final synchronized void threadExiting(GLThread gLThread) {
            Object[] objArr = {gLThread};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7697624)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7697624);
                return;
            }
            gLThread.exited = true;//在这里update了mExited状态
            notifyAll();
            gLThread.logDebug(TAG + " threadExiting set mExited=true, and notifyAll");
        }

        /**
         * Named Locked because callers already hold the monitor, as notifyAll requires. Calling it
         * without the monitor throws IllegalMonitorStateException.
         */
        public final void releaseEglContextLocked(GLThread gLThread) {
            Object[] objArr = {gLThread};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14864991)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14864991);
                return;
            }
            notifyAll();
            gLThread.logDebug(TAG + " releaseEglContextLocked notifyAll");
        }
    }

    /**
     * Collects characters until a newline and logs each complete line at verbose level. It
     * receives output from GLDebugHelper when bit 2 of glDebugFlags is set.
     */
    public static final class LogWriter extends Writer {
        public StringBuilder buffer;
        public static ChangeQuickRedirect changeQuickRedirect;

        public LogWriter() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7195390)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7195390);
                return;
            }
            this.buffer = new StringBuilder();
        }

        @Override
        public final void close() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9498213)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9498213);
            } else {
                // Any partial line still buffered is logged when the writer is closed.
                flushLine();
            }
        }

        @Override
        public final void flush() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5566772)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5566772);
            } else {
                flushLine();
            }
        }

        @Override
        public final void write(char[] buf, int offset, int count) {
            Object[] objArr = {buf, Integer.valueOf(offset), Integer.valueOf(count)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3856682)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3856682);
                return;
            }
            // For example, writing "ab\ncd" logs "ab" and keeps "cd" until the next newline, flush
            // or close.
            for (int index = 0; index < count; index++) {
                char c = buf[offset + index];
                if (c == '\n') {
                    flushLine();
                } else {
                    this.buffer.append(c);
                }
            }
        }

        private void flushLine() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15646591)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15646591);
                return;
            }
            // Empty lines are skipped, so "\n\n" logs nothing.
            if (this.buffer.length() > 0) {
                LogUtil.verbose(this.buffer.toString());
                StringBuilder sb = this.buffer;
                sb.delete(0, sb.length());
            }
        }
    }

    /**
     * Replaced only through setMapController, under the monitor. Most reads in the render loop
     * happen outside the lock.
     */
    public MTMapController mapController;
    public Renderer renderer;

    public boolean mShouldExit;// 请求退出渲染线程
    public boolean exited;// 生命周期管理者标志线程已经退出
    public boolean requestPaused;// onPause 请求暂停标志
    public boolean paused;// 渲染线程当前的暂停状态
    public boolean haveEglContext;// 是否已持有 EGLContext
    public int windowWidth;          // 当前surface真正的可绘制大小
    public int windowHeight;          // 当前surface真正的可绘制大小
    /**
     * Starts at 1 and becomes 0 after setRenderMode. readyToDraw2 is the only place it is read.
     */
    public int renderMode;
    public boolean requestRender;// 触发一次渲染
    public boolean renderComplete;// 渲染结束状态，生命周期回调中等待使用
    public boolean wantRenderNotification;// 设置这个标志触发渲染结束通知
    public Runnable finishDrawingRunnable;// 绘制结束时调用, 可为空
    public boolean sizeChanged;// 处理画面尺寸
    public boolean reuseMapFirstRenderNotification;// 复用地图的首帧通知标志
    public boolean surfacePendingCreated;// surface 创建后开始记录首帧耗时
    public boolean releaseEglContextRequested;// 请求释放 EGLContext 与 EGLSurface
    public FirstFrameTimeRecord firstFrameTimeRecord;// 耗时埋点
    public boolean renderPauseRequested;// onPause 后置位，创建首帧耗时记录时传入

    /**
     * Read once in the constructor from MapConfig for the engine key.
     */
    public boolean surfaceDestroyAnrFixOn;
    /**
     * Used as a FIFO through remove(0), and always accessed under the monitor.
     */
    public List<Runnable> eventQueue;
    public GLThreadManager threadManager;
    public long startTime;
    public boolean infinityRender;
    /**
     * Zero until the first frame is made current, then fixed. It is the start of the 60,000 ms
     * infinity-render window.
     */
    public long infinityRenderStartTime;
    /**
     * Starts at 1. acquire and release change it without the monitor, and release stops at 0.
     */
    public int acquireCount;
    public EglHelper eglHelper;
    /**
     * Started when a new context is created or setupRenderInvoker passes its gates, and stopped
     * and destroyed in requestExitAndWait.
     */
    public RenderSchedule renderSchedule;
    /**
     * Set by createBackgroundSurface and released with its texture by releaseBackgroundSurface.
     */
    public Surface backgroundSurface;
    public SurfaceTexture backgroundSurfaceTexture;

    // 下一次 swap 成功后记录 eglSwapBuffer 结束时间
    public boolean firstSwapPending;

}
