package com.meituan.android.common.performance.report;

import org.json.JSONArray;

/**
 * The data of one cache as it is stored and reported: its keys, how many samples were kept
 * locally, whether it is a log cache, and the samples.
 */
public class PerfData {
    public String mJsonKey;
    public String mLocalKey;
    public int mLocalCount;
    public boolean mIsLog;
    public JSONArray mData = new JSONArray();
}
