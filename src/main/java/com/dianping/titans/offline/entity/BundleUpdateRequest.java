package com.dianping.titans.offline.entity;

/**
 * One offline bundle that a page asks to update: its scope and group, and who hears how the
 * update ended.
 */
public class BundleUpdateRequest {
    private String scope;
    private String group;
    private BundleUpdateListener listener;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public BundleUpdateListener getListener() {
        return listener;
    }

    public void setListener(BundleUpdateListener listener) {
        this.listener = listener;
    }

    /** Told once per request: error is null when the bundle was updated. */
    public interface BundleUpdateListener {
        void onUpdateResult(BundleUpdateRequest request, Throwable error);
    }
}
