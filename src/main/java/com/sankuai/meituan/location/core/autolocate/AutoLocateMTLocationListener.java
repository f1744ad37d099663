package com.sankuai.meituan.location.core.autolocate;

import com.sankuai.meituan.location.api.MTLocationListener;

/**
 * The listener of a location that the auto-locate decision starts (not a caller's request): it
 * carries the decision's id and whether the decision asks for a fast fix; the managers locate for it
 * once, with the auto-locate cache time and timeout.
 */
public abstract class AutoLocateMTLocationListener implements MTLocationListener {
    private final String decisionId;
    private final boolean needFastLocate;

    protected AutoLocateMTLocationListener(String decisionId, boolean needFastLocate) {
        this.decisionId = decisionId;
        this.needFastLocate = needFastLocate;
    }

    public String getDecisionId() {
        return decisionId;
    }

    public boolean needFastLocate() {
        return needFastLocate;
    }
}
