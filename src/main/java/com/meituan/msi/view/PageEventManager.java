package com.meituan.msi.view;

import com.meituan.msi.bean.EventPayload;
import com.meituan.msi.e.ApiInvokeBase;
import com.meituan.msi.e.ContainerLifecycle;
import com.meituan.msi.e.PageCallback;
import com.meituan.msi.f.MsiLogger;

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
        pageHolders = new ConcurrentHashMap<>();
        // Copy-on-write lists make each dispatch loop iterate a snapshot. Observers added, or
        // lists cleared, during a round do not change that round.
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
     * Lazily creates the holder on first registration for a page. Dispatch looks holders up by
     * String.valueOf(pageId), so pageName must be the decimal page id: page 42 must be registered
     * as "42". A null name throws NullPointerException from the ConcurrentHashMap.
     */
    private PageListenerHolder getPageHolder(String pageName) {
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder == null) {
            pageHolder = new PageListenerHolder();
            pageHolders.put(pageName, pageHolder);
        }
        return pageHolder;
    }

    public final void removePageLifecycleListener(String pageName, PageStateListener listener) {
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        // No holder means nothing was registered under this name or the page was already removed.
        // The call only logs and does not create a holder.
        if (pageHolder == null) {
            MsiLogger.a(pageName + " removeNativeLifecycleInterceptor fail");
            return;
        }

        pageHolder.removeLifecycleListener(listener);
    }

    public final void removePageApiListener(String pageName, ApiInvokeBase apiListener) {
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder == null) {
            MsiLogger.a(pageName + " removePageLifecycleCallback fail");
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
    public final void a() {
        // Forwards to every observer in registration order.
        for (ContainerLifecycle lifecycleInterceptor : lifecycleObservers) {
            lifecycleInterceptor.a();
        }
    }

    @Override
    public final void b() {
        for (ContainerLifecycle lifecycleInterceptor : lifecycleObservers) {
            lifecycleInterceptor.b();
        }
    }

    @Override
    public final void c() {
        for (ContainerLifecycle lifecycleInterceptor : lifecycleObservers) {
            lifecycleInterceptor.c();
        }
    }

    @Override
    public final void d() {
        for (ContainerLifecycle lifecycleInterceptor : lifecycleObservers) {
            lifecycleInterceptor.d();
        }

        // Observers are notified first. Then every page holder, observer and view listener is
        // dropped, so anything needed afterwards must be registered again.
        clearAll();
    }

    @Override
    public final void a(int pageId, EventPayload payload) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.a(pageId, payload);
        }

        // Only this event also goes to the view listeners, and it does so for every page id,
        // including pages with no holder.
        for (ApiInvokeBase viewListener : viewListeners) {
            viewListener.a(pageId, payload);
        }
    }

    @Override
    public final void b(int pageId, EventPayload payload) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.b(pageId, payload);
        }
    }

    @Override
    public final void c(int pageId, EventPayload payload) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.c(pageId, payload);
        }
    }

    @Override
    public final void d(int pageId, EventPayload payload) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.d(pageId, payload);
        }
    }

    @Override
    public final void e(int pageId, EventPayload payload) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.e(pageId, payload);
        }
    }

    @Override
    public final void f(int pageId, EventPayload payload) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            pageHolder.f(pageId, payload);
        }

        // The holder is dropped after its listeners get this event. Later events for the page
        // reach no one until something registers under the name again, which creates a fresh,
        // empty holder.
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

    public final void onStateEvent(int pageId) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            // Calls a(pageId) on each live PageCallback of this page.
            pageHolder.notifyCallbackStart(pageId);
        }
    }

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
            // This reaches the holder's PageStateListeners through a(pageId). The PageCallbacks'
            // start notification is reached by onStateEvent.
            pageHolder.a(pageId);
        }
    }

    public final void resetState(int pageId) {
        String pageName = String.valueOf(pageId);
        PageListenerHolder pageHolder = pageHolders.get(pageName);
        if (pageHolder != null) {
            // Calls a() on each live PageStateListener of this page.
            pageHolder.a();
        }
    }
}
