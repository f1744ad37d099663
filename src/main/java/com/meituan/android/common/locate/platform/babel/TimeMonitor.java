/*
 * Collects the timings and values for one table in a concurrent map and reports the map once.
 * begin stamps a stage's start and end stamps its end along with the cost taken from that start.
 * record adds free-form values, and for all three the first value written for a key is kept.
 * updateRelation copies one stage's three values into another monitor's map, which relationTo
 * links. push posts a one-time report to the handler's thread and moves mState from 0 to 1 to 2,
 * then notifies the listener.
 */
package com.meituan.android.common.locate.platform.babel;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

public class TimeMonitor implements TimeMonitorContainer.BabelPushHandler {
    /**
     * The report runs on this handler's thread; when it is null, push does nothing and the state
     * stays 0.
     */
    public Handler mHandler;
    /**
     * 0 means not pushed, 1 means a report is posted, and 2 means the report ran. The field is
     * volatile so that the handler thread's write of 2 is visible to other threads.
     */
    public volatile int mState;
    /**
     * A null table name turns begin, end, record and updateRelation into no-ops.
     */
    public String mTableName;
    /**
     * Values are either Long or String, depending on how they were written, and convertLong reads
     * both.
     */
    public ConcurrentHashMap<String, Object> mTagSet;
    public TimeMonitorContainer.PushListener mListener;
    /**
     * This is the other monitor's own map rather than a copy, so writes made through it land in
     * that monitor's report.
     */
    public ConcurrentHashMap<String, Object> mRelationSet;

    /**
     * Returns 0 for null, for types other than String or Long (an Integer, for example), and for
     * unparseable strings, which are logged. For example, "1250" becomes 1250.
     */
    private long convertLong(Object object) {
        long result = 0;
        try {
            if (object instanceof String) {
                result = Long.parseLong((String) object);
            } else if (object instanceof Long) {
                result = (Long) object;
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        return result;
    }

    public TimeMonitor(Handler handler, String tableName) {
        mHandler = handler;
        mTagSet = new ConcurrentHashMap<>(40);
        mState = 0;
        mTableName = tableName;
    }

    public void relationTo(TimeMonitor relation) {
        // A null argument leaves any earlier link in place.
        if (relation != null) {
            mRelationSet = relation.mTagSet;
        }
    }

    public void mergeTags(ConcurrentHashMap<String, Object> tags) {
        if (tags == null) {
            return;
        }

        if (mTagSet != null) {
            // Unlike begin, end and record, putAll overwrites keys that already exist.
            mTagSet.putAll(tags);
        }
    }

    @Override
    public void push(TimeMonitorContainer.PushListener listener) {
        if (mHandler == null) {
            return;
        }
        try {
            // Only the first call posts a report, and the listener passed in later calls is never
            // stored.
            if (mState == 0) {
                mState = 1;
                mListener = listener;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        BabelService service = BabelService.getService();
                        if (service != null) {
                            try {
                                LogUtils.d("fslocator:" + gson.toJson(mTagSet));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            service.report(mTableName, mTagSet);
                        }
                        // The state reaches 2 even when no service was available and nothing was
                        // reported.
                        mState = 2;
                        if (mListener != null) {
                            try {
                                mListener.onStateChanged(mState);
                            } catch (Throwable e) {
                                LogUtils.log(e);
                            }
                        }
                    }
                });
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    public void begin(CategoryConstant.FieldType fieldType) {
        if (mTableName == null) {
            return;
        }
        try {
            long current = System.currentTimeMillis();
            if (fieldType != null) {
                // The first start wins, so calling begin again for a running stage does not reset
                // its clock.
                if (mTagSet.containsKey(fieldType.startTag())) {
                    return;
                } else {
                    mTagSet.put(fieldType.startTag(), current);
                }
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    public void end(CategoryConstant.FieldType fieldType, boolean persist) {
        if (mTableName == null) {
            return;
        }
        try {
            long current = System.currentTimeMillis();
            if (fieldType != null) {
                // A stage is closed once, and either key being present blocks any later end.
                if (mTagSet.containsKey(fieldType.endTag()) || mTagSet.containsKey(fieldType.costTag())) {
                    return;
                } else {
                    // A missing start reads as 0, so the cost becomes the raw current time. With
                    // start 1000 and current time 1250, the cost is 250.
                    long start = convertLong(mTagSet.get(fieldType.startTag()));
                    // When persist is true, the values are stored as decimal strings; otherwise
                    // they are stored as Long.
                    if (persist) {
                        mTagSet.put(fieldType.endTag(), String.valueOf(current));
                        mTagSet.put(fieldType.costTag(), String.valueOf(current - start));
                    } else {
                        mTagSet.put(fieldType.endTag(), current);
                        mTagSet.put(fieldType.costTag(), current - start);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    public void record(String key, String value) {
        if (mTableName == null) {
            return;
        }
        try {
            // Empty or null keys and values are ignored, and an existing key keeps its first
            // value.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (mTagSet.containsKey(key)) {
                    return;
                } else {
                    mTagSet.put(key, value);
                }
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    public void updateRelation(CategoryConstant.FieldType fieldType) {
        if (mTableName == null) {
            return;
        }
        try {
            if (mRelationSet != null && fieldType != null) {
                // If the related map already holds any one of the three keys, nothing is copied,
                // so the first copy wins.
                if (mRelationSet.containsKey(fieldType.startTag()) || mRelationSet.containsKey(fieldType.endTag())
                        || mRelationSet.containsKey(fieldType.costTag())) {
                    return;
                } else {
                    // Values missing from this monitor's map are written as 0. They are always
                    // written as Long, even when they were persisted as strings.
                    long start = convertLong(mTagSet.get(fieldType.startTag()));
                    long cost = convertLong(mTagSet.get(fieldType.costTag()));
                    long end = convertLong(mTagSet.get(fieldType.endTag()));
                    mRelationSet.put(fieldType.startTag(), start);
                    mRelationSet.put(fieldType.endTag(), end);
                    mRelationSet.put(fieldType.costTag(), cost);
                }
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }
}
