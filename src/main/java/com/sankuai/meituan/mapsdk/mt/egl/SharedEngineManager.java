/*
 * Lets several map controllers share one GLThread. The singleton keeps weak references to each
 * controller that asked for a thread. The first request starts a new GLThread, and later requests
 * reuse the render thread of the first live controller and acquire a reference on it. Lifecycle
 * events are routed to that shared thread; pause and stop act only when the caller is the thread's
 * current controller. onResume unloads the other live controllers' native engines before loading
 * the caller's. onDestroy releases a reference, ends the thread once the count is 0, and drops the
 * caller's entries.
 */
package com.sankuai.meituan.mapsdk.mt.egl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mt.MTMapController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SharedEngineManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Weak references keep the shared thread from holding discarded controllers alive. Entries
     * whose controller is gone are pruned during lookups. A controller that calls createGlThread
     * twice appears twice.
     */
    public List<WeakReference<MTMapController>> mapControllers;

    private SharedEngineManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unless PatchProxy takes over the call, the instance starts with an empty controller
        // list.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8507762)) {
            this.mapControllers = new ArrayList();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8507762);
        }
    }


    public static SharedEngineManager getInstance() {
        // The holder class is initialized on first access, so the instance is created lazily and
        // the JVM's class initialization makes that creation happen once.
        return SharedEngineManagerHolder.instance;
    }

    /**
     * keepSurface or isForSnapshot turn on infinity render, and isForSnapshot also creates a
     * background surface. Both flags apply only to a newly created thread and are ignored when an
     * existing thread is reused.
     */
    public GLThread createGlThread(MTMapController mapController, boolean keepSurface, boolean isForSnapshot) {
        Object[] objArr = {mapController, new Byte(keepSurface ? (byte) 1 : 0), new Byte(isForSnapshot ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14055256)) {
            return (GLThread) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14055256);
        }
        LogUtil.info("[SharedEngineManager] createGlThread: mapControllerHashCode=" + mapController.hashCode());
        GLThread glThread = findGlThread();
        if (glThread == null) {
            LogUtil.info("[SharedEngineManager] createGlThread: create new GLThread, mapControllerHashCode=" + mapController.hashCode());
            glThread = new GLThread(mapController, mapController.getSurfaceHolder());
            glThread.setRenderMode(0);
            glThread.start();
            // Infinity render and the background surface are configured after start, on an already
            // running thread.
            if (keepSurface || isForSnapshot) {
                glThread.setInfinityRender(true);
            }

            if (isForSnapshot) {
                glThread.createBackgroundSurface();
            }
        } else {
            LogUtil.info("[SharedEngineManager] createGlThread: glThread.incRefCount, mapControllerHashCode=" + mapController.hashCode());
            // Reusing a thread takes one more reference on it; onDestroy gives it back with
            // release.
            glThread.acquire();
        }
        // The caller is registered after the lookup, so findGlThread above sees only previously
        // registered controllers.
        this.mapControllers.add(new WeakReference(mapController));
        return glThread;
    }

    /**
     * Walks the list in insertion order, removes entries whose controller has been collected, and
     * returns the render thread of the first live one. Returns null when the list is empty or
     * every entry is cleared. A live controller whose getRenderThread gives null also yields null,
     * without trying later entries.
     */
    private GLThread findGlThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7136435)) {
            return (GLThread) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7136435);
        }
        LogUtil.info("[SharedEngineManager] getGLThread: mapControllerPoolSize=" + this.mapControllers.size());
        if (this.mapControllers.isEmpty()) {
            return null;
        }
        Iterator<WeakReference<MTMapController>> iterator = this.mapControllers.iterator();
        while (true) {
            if (iterator.hasNext()) {
                WeakReference<MTMapController> controller = iterator.next();
                // Guards against a null list entry as well as a cleared reference.
                MTMapController live = controller != null ? controller.get() : null;
                if (live != null) {
                    return live.getRenderThread();
                }
                iterator.remove();
            } else {
                return null;
            }
        }
    }

    /**
     * Same walk as findGlThread, but returns the first live controller's native engine pointer, or
     * 0 when no live controller remains.
     */
    public long getNativePtr2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13005609)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13005609)).longValue();
        }
        Iterator<WeakReference<MTMapController>> iterator = this.mapControllers.iterator();
        while (true) {
            if (iterator.hasNext()) {
                WeakReference<MTMapController> controller = iterator.next();
                MTMapController live = controller != null ? controller.get() : null;
                if (live != null) {
                    return live.getNativeEngine().getNativePtr();
                }
                iterator.remove();
            } else {
                return 0;
            }
        }
    }

    public void updateMap(MTMapController mapController) {
        Object[] objArr = {mapController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15108232)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15108232);
            return;
        }
        // Only retargets an existing shared thread; with no live controller registered, the call
        // does nothing.
        GLThread glThread = findGlThread();
        LogUtil.info("[SharedEngineManager] updateMapInGLThread: glThreadHashCode= " + (glThread != null ? glThread.hashCode() : 0) + ", mapControllerHashCode= " + mapController.hashCode());
        if (glThread != null) {
            glThread.setMapController(mapController);
        }
    }


    public void onStart(MTMapController mapController) {
        Object[] objArr = {mapController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16193776)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16193776);
            return;
        }
        GLThread glThread = findGlThread();
        LogUtil.info("[SharedEngineManager] onStart: glThreadHashCode= " + (glThread != null ? glThread.hashCode() : 0) + ", mapControllerHashCode= " + mapController.hashCode());
        // Unlike onPause and onStop, start is forwarded whichever controller calls it.
        if (glThread != null) {
            glThread.onStart();
        }
    }

    public void onResume(MTMapController mapController) {
        Object[] objArr = {mapController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7618452)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7618452);
            return;
        }
        // Holds the hash codes of unloaded controllers for the log. For example, controllers with
        // hash codes 11 and 22 give "11,22" once the trailing comma is removed.
        StringBuilder unloadHashCodes = new StringBuilder();
        if (!this.mapControllers.isEmpty()) {
            for (WeakReference<MTMapController> controller : this.mapControllers) {
                MTMapController other = controller != null ? controller.get() : null;
                // Every other live controller's engine is unloaded, leaving the resuming
                // controller's engine as the only one loaded.
                if (!(other == null || other == mapController)) {
                    unloadHashCodes.append(other.hashCode());
                    unloadHashCodes.append(",");
                    other.getNativeEngine().unload();
                }
            }
            if (unloadHashCodes.length() != 0) {
                unloadHashCodes.deleteCharAt(unloadHashCodes.length() - 1);
            }
        }
        // Load, start render and update run in this order on the caller's engine before the GL
        // thread resumes.
        mapController.getNativeEngine().load();
        mapController.getNativeEngine().startRender();
        mapController.getNativeEngine().update();
        GLThread glThread = findGlThread();
        if (glThread != null) {
            // The resume call passes the map view's render type and the black-screen flag.
            glThread.onResume(mapController.getMapView().getRenderType(), mapController.isBlackScreenFixOn());
        }
        LogUtil.info("[SharedEngineManager] onResume: loadHashCode= " + mapController.hashCode() + ", unloadHashCodes= " + unloadHashCodes + ", mapControllerHashCode= " + mapController.hashCode() + ", glThreadHashCode= " + (glThread != null ? glThread.hashCode() : 0) + ", mapControllerHashCode= " + mapController.hashCode());
    }

    public void onPause(MTMapController mapController) {
        Object[] objArr = {mapController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9612236)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9612236);
        } else if (mapController.getNativeEngine() != null) {
            GLThread glThread = findGlThread();
            String msg = "onPause: glThreadHashCode= " + (glThread != null ? glThread.hashCode() : 0) + ", mapControllerHashCode= " + mapController.hashCode();
            if (glThread != null) {
                // A controller that is not the thread's current one is only logged, so pausing a
                // background map leaves the shared thread running.
                if (mapController != glThread.getMapController()) {
                    msg = msg + ",";
                } else {
                    msg = msg + "onPause: glThread.onPause(), mapControllerHashCode= " + mapController.hashCode();
                    // Native rendering is stopped before the GL thread pauses.
                    mapController.getNativeEngine().stopRender();
                    glThread.onPause();
                }
            }
            LogUtil.info("[SharedEngineManager] " + msg);
        }
    }

    public void onStop(MTMapController mapController) {
        Object[] objArr = {mapController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3439179)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3439179);
            return;
        }
        GLThread glThread = findGlThread();
        LogUtil.info("[SharedEngineManager] onStop: glThreadHashCode= " + (glThread != null ? glThread.hashCode() : 0) + ", mapControllerHashCode= " + mapController.hashCode());
        // As with pause, only the thread's current controller can stop it.
        if (glThread != null && mapController == glThread.getMapController()) {
            glThread.onStop();
        }
    }

    public void onDestroy(MTMapController mapController) {
        Object[] objArr = {mapController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8667904)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8667904);
            return;
        }
        GLThread glThread = findGlThread();
        LogUtil.info("[SharedEngineManager] onDestroy: glThreadHashCode= " + (glThread != null ? glThread.hashCode() : 0) + ", mapControllerHashCode= " + mapController.hashCode());
        if (glThread != null) {
            // After release, requestExitAndWait is called only when getRefCount reports 0;
            // otherwise the thread keeps serving the remaining maps.
            glThread.release();
            if (glThread.getRefCount() == 0) {
                LogUtil.info("[SharedEngineManager] onDestroy: glThread.requestExitAndWait(), mapControllerHashCode= " + mapController.hashCode());
                glThread.requestExitAndWait();
            }
            // The list is pruned only when a thread was found. Every entry for the caller,
            // including duplicates, and every cleared reference is removed.
            Iterator<WeakReference<MTMapController>> iterator = this.mapControllers.iterator();
            while (iterator.hasNext()) {
                MTMapController tmpMapController = iterator.next().get();
                if (tmpMapController == null || tmpMapController == mapController) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Lazy holder for the singleton; instance is built when this class is first initialized.
     */
    public static final class SharedEngineManagerHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static SharedEngineManager instance = new SharedEngineManager();
    }
}
