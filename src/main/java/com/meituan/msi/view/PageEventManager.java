/*
 * Routes container-wide and per-page lifecycle events to registered listeners. Container events
 * (onCreate, onShow, onHide, onDestroy) fan out to every observer in lifecycleObservers. Per-page
 * events look up a PageListenerHolder in pageHolders by page name and hand the event to it, and
 * the holder passes it on to that page's weakly held listeners. A holder is created lazily on the
 * first add for a page name and dropped on that page's onActivityDestroy, while onDestroy notifies
 * the observers and then empties all three collections. Only onActivityCreate also reaches
 * viewListeners, after the page's holder.
 */
package com.meituan.msi.view;

import com.meituan.msi.bean.EventPayload;
import com.meituan.msi.lifecycle.ApiInvokeBase;
import com.meituan.msi.lifecycle.ContainerLifecycle;
import com.meituan.msi.lifecycle.PageCallback;
import com.meituan.msi.log.MsiLogger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 统一管理callback; 管理生命周期监听; 管理Api事件监听
 */
public final class PageEventManager extends ApiInvokeBase implements ContainerLifecycle {
    // page监听
    public Map<String, PageListenerHolder> pageHolders;
    // container观察
    public List<ContainerLifecycle> lifecycleObservers;
    // view事件
    public List<ApiInvokeBase> viewListeners;

    public PageEventManager() {
        // A concurrent map and copy-on-write lists let registration and dispatch run on different
        // threads without explicit locking. The lists' iterators walk a snapshot, so a listener
        // added or removed while an event is being dispatched does not change that dispatch and
        // causes no ConcurrentModificationException.
        pageHolders = new ConcurrentHashMap<>();
        lifecycleObservers = new CopyOnWriteArrayList<>();
        viewListeners = new CopyOnWriteArrayList<>();
    }

    public final void addPageLifecycleListener(String pageName, PageStateListener listener) {
        getPageHolder(pageName).addLifecycleListener(listener);
    }

    public final void addPageApiListener(String pageName, ApiInvokeBase apiListener) {
        getPageHolder(pageName).addApiListener(apiListener);
    }

    public final void addPageCallback(String pageName, PageCallback callback) {
        getPageHolder(pageName).addCallback(callback);
    }

    /**
     * Returns the holder for pageName, creating it on first use. When two threads miss at the same
     * time, putIfAbsent stores only the first holder and the other thread switches to it, so
     * listeners added by both land in the same holder instead of one that gets overwritten.
     * ConcurrentHashMap rejects a null pageName with a NullPointerException.
     */
    private PageListenerHolder getPageHolder(String pageName) {
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder == null) {
            pageHolder = new PageListenerHolder();
            PageListenerHolder existing = pageHolders.putIfAbsent(pageName, pageHolder);
            if (existing != null) {
                pageHolder = existing;
            }
        }
        return pageHolder;
    }

    public final void removePageLifecycleListener(String pageName, PageStateListener listener) {
        // Removing for a page that has no holder only logs and returns; unlike the add methods, it
        // never creates a holder.
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder == null) {
            MsiLogger.log(pageName + " removeNativeLifecycleInterceptor fail");
            return;
        }

        pageHolder.removeLifecycleListener(listener);
    }

    public final void removePageApiListener(String pageName, ApiInvokeBase apiListener) {
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder == null) {
            MsiLogger.log(pageName + " removePageLifecycleCallback fail");
            return;
        }

        pageHolder.removeApiListener(apiListener);
    }


    public final void addLifecycleObserver(ContainerLifecycle observer) {
        lifecycleObservers.add(observer);
    }

    public final void addViewListener(ApiInvokeBase apiInvokeBase) {
        viewListeners.add(apiInvokeBase);
    }


    /*********** 全局消息监听 ************/
    @Override
    public final void onCreate() {
        for (ContainerLifecycle lifecycleInterceptor : lifecycleObservers) {
            lifecycleInterceptor.onCreate();
        }
    }

    @Override
    public final void onShow() {
        for (ContainerLifecycle lifecycleInterceptor : lifecycleObservers) {
            lifecycleInterceptor.onShow();
        }
    }

    @Override
    public final void onHide() {
        for (ContainerLifecycle lifecycleInterceptor : lifecycleObservers) {
            lifecycleInterceptor.onHide();
        }
    }

    @Override
    public final void onDestroy() {
        for (ContainerLifecycle lifecycleInterceptor : lifecycleObservers) {
            lifecycleInterceptor.onDestroy();
        }

        // Clearing runs only after every observer has seen onDestroy; from then on the manager
        // holds no pages, observers or view listeners until new ones are added.
        clearAll();
    }

    @Override
    public final void onActivityCreate(int pageId, EventPayload payload) {
        // Holders are keyed by the decimal string of the id, so a page registered as "12" receives
        // the events for pageId 12, while a name such as "page12" never matches any activity
        // event.
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.onActivityCreate(pageId, payload);
        }

        // View listeners receive create for every page, after that page's own listeners; no other
        // activity event reaches them.
        for (ApiInvokeBase viewListener : viewListeners) {
            viewListener.onActivityCreate(pageId, payload);
        }
    }

    @Override
    public final void onActivityStart(int pageId, EventPayload payload) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.onActivityStart(pageId, payload);
        }
    }

    @Override
    public final void onActivityResume(int pageId, EventPayload payload) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.onActivityResume(pageId, payload);
        }
    }

    @Override
    public final void onActivityPause(int pageId, EventPayload payload) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.onActivityPause(pageId, payload);
        }
    }

    @Override
    public final void onActivityStop(int pageId, EventPayload payload) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.onActivityStop(pageId, payload);
        }
    }

    @Override
    public final void onActivityDestroy(int pageId, EventPayload payload) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.onActivityDestroy(pageId, payload);
        }

        // The holder is dropped only after its listeners have seen destroy, so a later add for the
        // same page name starts a new, empty holder.
        removePage(pageName);
    }


    private void removePage(String pageName) {
        pageHolders.remove(pageName);
    }


    private void clearAll() {
        pageHolders.clear();
        lifecycleObservers.clear();
        viewListeners.clear();
    }

    /**
     * As with the other per-page methods, a page with no holder, for example one already
     * destroyed, is skipped without logging.
     */
    public final void onStateEvent(int pageId) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            // Calls onPagePause(pageId) on each live PageCallback of this page.
            pageHolder.notifyCallbackStart(pageId);
        }
    }

    /**
     * Reaches onPageResume(pageId) on each live PageCallback of the page; a page with no holder is
     * skipped silently.
     */
    public final void notifyCallbackEnd(int pageId) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.notifyCallbackEnd(pageId);
        }
    }

    public final void notifyCallbackStart(int pageId) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            // This reaches the holder's PageStateListeners through onStateEvent(pageId). The PageCallbacks'
            // start notification is reached by onStateEvent.
            pageHolder.onStateEvent(pageId);
        }
    }

    public final void resetState(int pageId) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            // Calls resetState() on each live PageStateListener of this page.
            pageHolder.resetState();
        }
    }
}
