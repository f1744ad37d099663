package com.meituan.met.mercury.load.repository;

import com.meituan.met.mercury.load.bean.ResourceNameVersion;
import com.meituan.met.mercury.load.core.CIPSMetrics;
import com.meituan.met.mercury.load.core.DDLoadParams;
import com.meituan.met.mercury.load.core.DDLoadStrategy;
import com.meituan.met.mercury.load.core.LoadListener;

import java.util.List;

/**
 * One load of a business's resources: where they may come from, the caller's params, and the
 * listener that hears the load's events. Each kind of request names the resources it asks for.
 */
public abstract class BaseLoadRequest {
    /** The urgency of a request whose params give none. */
    public static final DDLoadParams.SrcUrgency DEFAULT_SRC_URGENCY = new DDLoadParams.SrcUrgency(0);

    public final String business;
    public final DDLoadStrategy strategy;
    public final DDLoadParams params;
    public final CIPSMetrics cipsMetrics;
    public final LoadListener eventListener;

    /** A request given only its business reads what is on the device, with no params or listener. */
    public BaseLoadRequest(String business) {
        this(business, DDLoadStrategy.LOCAL_ONLY, null, null, null);
    }

    public BaseLoadRequest(String business, DDLoadStrategy strategy, DDLoadParams params, CIPSMetrics cipsMetrics, LoadListener eventListener) {
        this.business = business;
        this.strategy = strategy;
        this.params = params;
        this.cipsMetrics = cipsMetrics;
        this.eventListener = eventListener;
    }

    public abstract List<ResourceNameVersion> getRequestedResourceNameVersion();

    public String getBusiness() {
        return business;
    }

    public DDLoadStrategy getStrategy() {
        return strategy;
    }

    public DDLoadParams getParams() {
        return params;
    }

    public LoadListener getEventListener() {
        return eventListener;
    }

    public DDLoadParams.SrcUrgency getSrcUrgency() {
        return params != null && params.srcUrgency != null ? params.srcUrgency : DEFAULT_SRC_URGENCY;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{business='" + business + "', strategy=" + strategy
                + ", resources=" + getRequestedResourceNameVersion() + '}';
    }
}
