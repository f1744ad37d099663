/*
 * Forwards container events to a React Native LifecycleEventListener. registerLifecycle builds a
 * key from the root view tag and the "RNContainerListener" suffix, registers a LifecycleForwarder
 * under that key with the shared event sink, and sends one resume right away. The forwarder turns
 * container events into resume, page events into pause, and load events into destroy. On a load
 * event it first unregisters itself under a key rebuilt from that event's root view tag.
 */
package com.meituan.android.mrn.event.container;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.uimanager.af;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.android.mrn.event.ContainerEventCenter;
import com.meituan.android.mrn.utils.event.MRNEventObserver;

/**
 * 将容器生命期事件同步到 {@link LifecycleEventListener} 上
 */
public final class ContainerLifecycleBinder {
    public static void registerLifecycle(ThemedReactContext reactContext, LifecycleEventListener observer) {
        if (reactContext == null || observer == null) {
            return;
        }
        final af uiManager = reactContext.a();
        // If this lookup yields nothing, no root view tag can be read, so nothing is registered
        // and no resume is sent.
        if (uiManager == null) {
            return;
        }
        final String key = ContainerEventCenter.buildKey(uiManager.getRootViewTag(), "RNContainerListener");
        ContainerEventCenter.eventSink.register(key, new LifecycleForwarder(observer));
        // 注册后立即转发一次 Resume 事件
        observer.onHostResume();
    }

    static final class LifecycleForwarder
            implements RnContainerEvents, MRNEventObserver {
        public LifecycleEventListener listener;

        public LifecycleForwarder(LifecycleEventListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onContainerEvent(RnContainerEvents.ContainerEvent2 event) {
            if (listener == null) {
                return;
            }
            listener.onHostResume();
        }

        @Override
        public final void onPageEvent(RnContainerEvents.PageEvent event) {
            if (listener == null) {
                return;
            }
            listener.onHostPause();
        }

        @Override
        public final void onLoadEvent(RnContainerEvents.LoadEvent event) {
            final String key = ContainerEventCenter.buildKey(event.getRootViewTag(), "RNContainerListener");
            // Unregistering comes before the null check, so the forwarder leaves the sink even
            // when its listener is null. It only finds its own entry if the load event carries the
            // same root view tag that was used at registration.
            ContainerEventCenter.eventSink.unregister(key, this);
            if (listener == null) {
                return;
            }
            listener.onHostDestroy();
        }
    }
}
