package com.meituan.android.common.statistics.innerdatabuilder;

import android.content.Context;

import com.meituan.android.common.statistics.Statistics;

import org.json.JSONObject;

/**
 * A builder of the statistics SDK's own data: checkIfNeedReport() says whether it has something to
 * add, and onProcessData adds it to an event before the event is written. mNeedReport is the
 * builder's own "has something to report" flag.
 */
public abstract class BaseBuilder {
    protected volatile boolean mNeedReport = true;

    public Context getContext() {
        return Statistics.getContext();
    }

    public abstract boolean checkIfNeedReport();

    /** Adds the builder's data to an event; the default adds nothing. */
    public void onProcessData(Context context, JSONObject event, JSONObject dataInvisibleToUser, JSONObject valLab, long time) {
    }

    /** Adds the builder's data to a custom event and answers the data added; the default adds none. */
    public JSONObject onProcessData(JSONObject customEvent, JSONObject pageInfo, JSONObject eventInfo, long eventAccumulateTime) {
        return null;
    }
}
