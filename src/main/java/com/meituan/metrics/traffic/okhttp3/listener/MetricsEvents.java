package com.meituan.metrics.traffic.okhttp3.listener;

import okhttp3.EventListener;

/**
 * The metrics SDK's own OkHttp event listening.
 */
public final class MetricsEvents {
    private MetricsEvents() {
    }

    /**
     * A factory of the metrics SDK's own call listeners: CompositeEventListenerFactory keeps one as
     * its primary factory, whose listener sees each event first.
     */
    public abstract static class MetricsEventListenerFactory implements EventListener.Factory {
    }
}
