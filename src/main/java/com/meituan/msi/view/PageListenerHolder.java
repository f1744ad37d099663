/*
 * Keeps one page's listeners in three lists of weak references and forwards events to them: state
 * events and resets go to stateListeners, activity lifecycle events go to lifecycleListeners, and
 * page pause and resume notifications go to eventCallbacks. Because the entries are
 * WeakReferences, the holder does not keep a listener reachable, so a caller must hold its own
 * strong reference for as long as it wants events. Each list is guarded by synchronizing on the
 * list object itself, both when adding or removing and while dispatching. Entries whose referent
 * has been collected are dropped whenever a removal or dispatch walks that list, and live
 * listeners are called in the order they were added.
 */
package com.meituan.msi.view;

import com.meituan.msi.bean.EventPayload;
import com.meituan.msi.lifecycle.ApiInvokeBase;
import com.meituan.msi.lifecycle.PageCallback;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 1 保存listener的引用
 * 2 callback、api这些细颗粒度的事件处理
 */
public final class PageListenerHolder extends ApiInvokeBase implements PageStateListener {
    // pageState观察
    public List<WeakReference<PageStateListener>> stateListeners;
    // api事件
    public List<WeakReference<ApiInvokeBase>> lifecycleListeners;
    // page事件
    public List<WeakReference<PageCallback>> eventCallbacks;

    public PageListenerHolder() {
        // LinkedList is not thread-safe, so every access below holds that list's own monitor. The
        // three lists use separate locks, so a dispatch on one list does not block registration on
        // another.
        stateListeners = new LinkedList<>();
        lifecycleListeners = new LinkedList<>();
        eventCallbacks = new LinkedList<>();
    }

    /**
     * Duplicates are not checked: adding the same listener twice stores two references, and it is
     * then called twice per event.
     */
    public final void addLifecycleListener(PageStateListener listener) {
        synchronized (stateListeners) {
            stateListeners.add(new WeakReference<>(listener));
        }
    }

    public final void addCallback(PageCallback callback) {
        synchronized (eventCallbacks) {
            eventCallbacks.add(new WeakReference<>(callback));
        }
    }

    public final void addApiListener(ApiInvokeBase apiListener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.add(new WeakReference<>(apiListener));
        }
    }

    /**
     * Removes every entry that points to listener by identity, so all duplicate registrations go
     * at once, and also drops any cleared entries met on the way. An unknown listener leaves only
     * that pruning, and passing null removes just the cleared entries.
     */
    public final void removeLifecycleListener(PageStateListener listener) {
        synchronized (stateListeners) {
            for (Iterator iter = stateListeners.iterator(); iter.hasNext(); ) {
                WeakReference<PageStateListener> ref = (WeakReference<PageStateListener>) iter.next();
                if (ref.get() == null || ref.get() == listener) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Uses the same identity-based removal and pruning as removeLifecycleListener, over
     * lifecycleListeners.
     */
    public final void removeApiListener(ApiInvokeBase apiListener) {
        synchronized (lifecycleListeners) {
            for (Iterator iter = lifecycleListeners.iterator(); iter.hasNext(); ) {
                WeakReference<ApiInvokeBase> ref = (WeakReference<ApiInvokeBase>) iter.next();
                if (ref.get() == null || ref.get() == apiListener) {
                    iter.remove();
                }
            }
        }
    }


    /*********** page引擎事件监听 ************/
    @Override
    public final void onStateEvent(int pageId) {
        // Listeners run while the lock is held, so other threads that add, remove or dispatch on
        // stateListeners wait until every callback returns. A callback on this thread that adds to
        // or removes from stateListeners changes the LinkedList under the open iterator, and the
        // fail-fast iterator then throws ConcurrentModificationException at the next iter.next().
        synchronized (stateListeners) {
            for (Iterator iter = stateListeners.iterator(); iter.hasNext(); ) {
                WeakReference<PageStateListener> ref = (WeakReference<PageStateListener>) iter.next();
                // Reading the referent once into a local keeps it strongly reachable for the call;
                // calling ref.get() twice could see it cleared in between.
                PageStateListener pageStateListener = ref.get();
                if (pageStateListener == null) {
                    iter.remove();
                    continue;
                }

                pageStateListener.onStateEvent(pageId);
            }
        }
    }

    @Override
    public final void resetState() {
        synchronized (stateListeners) {
            for (Iterator iter = stateListeners.iterator(); iter.hasNext(); ) {
                WeakReference<PageStateListener> ref = (WeakReference<PageStateListener>) iter.next();
                PageStateListener pageStateListener = ref.get();
                if (pageStateListener == null) {
                    iter.remove();
                    continue;
                }

                pageStateListener.resetState();
            }
        }
    }

    /*********** 页面级别消息监听 ************/
    @Override
    public final void onActivityCreate(int pageId, EventPayload payload) {
        // Every activity event below uses the same locked walk over lifecycleListeners, pruning
        // cleared entries and passing pageId and payload unchanged to each live listener.
        synchronized (lifecycleListeners) {
            for (Iterator iter = lifecycleListeners.iterator(); iter.hasNext(); ) {
                WeakReference<ApiInvokeBase> ref = (WeakReference<ApiInvokeBase>) iter.next();
                ApiInvokeBase lifecycleInterceptor = ref.get();
                if (lifecycleInterceptor == null) {
                    iter.remove();
                    continue;
                }

                lifecycleInterceptor.onActivityCreate(pageId, payload);
            }
        }
    }

    @Override
    public final void onActivityStart(int pageId, EventPayload payload) {
        synchronized (lifecycleListeners) {
            for (Iterator iter = lifecycleListeners.iterator(); iter.hasNext(); ) {
                WeakReference<ApiInvokeBase> ref = (WeakReference<ApiInvokeBase>) iter.next();
                ApiInvokeBase apiInvokeBase = ref.get();
                if (apiInvokeBase == null) {
                    iter.remove();
                    continue;
                }

                apiInvokeBase.onActivityStart(pageId, payload);
            }
        }
    }

    @Override
    public final void onActivityResume(int pageId, EventPayload payload) {
        synchronized (lifecycleListeners) {
            for (Iterator iter = lifecycleListeners.iterator(); iter.hasNext(); ) {
                WeakReference<ApiInvokeBase> ref = (WeakReference<ApiInvokeBase>) iter.next();
                ApiInvokeBase apiInvokeBase = ref.get();
                if (apiInvokeBase == null) {
                    iter.remove();
                    continue;
                }

                apiInvokeBase.onActivityResume(pageId, payload);
            }
        }
    }

    @Override
    public final void onActivityPause(int pageId, EventPayload payload) {
        synchronized (lifecycleListeners) {
            for (Iterator iter = lifecycleListeners.iterator(); iter.hasNext(); ) {
                WeakReference<ApiInvokeBase> ref = (WeakReference<ApiInvokeBase>) iter.next();
                ApiInvokeBase apiInvokeBase = ref.get();
                if (apiInvokeBase == null) {
                    iter.remove();
                    continue;
                }

                apiInvokeBase.onActivityPause(pageId, payload);
            }
        }
    }

    @Override
    public final void onActivityStop(int pageId, EventPayload payload) {
        synchronized (lifecycleListeners) {
            for (Iterator iter = lifecycleListeners.iterator(); iter.hasNext(); ) {
                WeakReference<ApiInvokeBase> ref = (WeakReference<ApiInvokeBase>) iter.next();
                ApiInvokeBase apiInvokeBase = ref.get();
                if (apiInvokeBase == null) {
                    iter.remove();
                    continue;
                }

                apiInvokeBase.onActivityStop(pageId, payload);
            }
        }
    }

    @Override
    public final void onActivityDestroy(int pageId, EventPayload payload) {
        synchronized (lifecycleListeners) {
            for (Iterator iter = lifecycleListeners.iterator(); iter.hasNext(); ) {
                WeakReference<ApiInvokeBase> ref = (WeakReference<ApiInvokeBase>) iter.next();
                ApiInvokeBase apiInvokeBase = ref.get();
                if (apiInvokeBase == null) {
                    iter.remove();
                    continue;
                }

                // Destroy does not empty the list itself; entries stay until they are removed or
                // pruned, or until the manager drops this holder.
                apiInvokeBase.onActivityDestroy(pageId, payload);
            }
        }
    }

    /**
     * Calls onPagePause(pageId) on each live PageCallback; notifyCallbackEnd does the same with onPageResume(pageId).
     * Cleared entries are pruned along the way.
     */
    public final void notifyCallbackStart(int pageId) {
        synchronized (eventCallbacks) {
            for (Iterator iter = eventCallbacks.iterator(); iter.hasNext(); ) {
                WeakReference<PageCallback> ref = (WeakReference<PageCallback>) iter.next();
                PageCallback pageCallback = ref.get();
                if (pageCallback == null) {
                    iter.remove();
                    continue;
                }
                pageCallback.onPagePause(pageId);

            }

        }
    }

    /**
     * Runs under the eventCallbacks lock, so the same rules as onStateEvent apply: other threads
     * wait, and a callback must not add a PageCallback on this thread during the walk.
     */
    public final void notifyCallbackEnd(int pageId) {
        synchronized (eventCallbacks) {
            for (Iterator iter = eventCallbacks.iterator(); iter.hasNext(); ) {
                WeakReference<PageCallback> ref = (WeakReference<PageCallback>) iter.next();
                PageCallback pageCallback = ref.get();
                if (pageCallback == null) {
                    iter.remove();
                    continue;
                }
                pageCallback.onPageResume(pageId);
            }
        }
    }
}
