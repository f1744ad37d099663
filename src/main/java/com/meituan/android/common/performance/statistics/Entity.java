package com.meituan.android.common.performance.statistics;

import org.json.JSONObject;

/**
 * One sample in a cache; toJson() gives the form it is stored and reported in.
 */
public abstract class Entity {
    private boolean mStored;

    public abstract JSONObject toJson();

    /** Whether the sample was already written to local storage. */
    public boolean isStored() {
        return mStored;
    }

    public void setStored(boolean stored) {
        mStored = stored;
    }
}
