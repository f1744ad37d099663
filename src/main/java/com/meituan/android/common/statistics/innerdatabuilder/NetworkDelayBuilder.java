/*
 * Measures how long a report takes and how many times in a row it was retried, then adds both
 * numbers to the page info of later events. A caller records the start with recordReportStartTime,
 * saying whether this is a retry, and records the end with recordReportEndTime. Those two calls
 * fill one shared ReportTimeEntry. Each onProcessData call then copies the entry's duration and
 * retry count into pageInfo, but only once a valid duration exists. The builder is one shared
 * instance, reached through getInstance.
 */
package com.meituan.android.common.statistics.innerdatabuilder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkDelayBuilder extends BaseBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key under which the last measured duration is written into pageInfo.
     */
    private final static String LAST_REPORT_DURATION_STATICS_NAME = "net_time";
    /**
     * Key under which the current retry count is written into pageInfo.
     */
    private final static String REPORT_RETRY_TIMES_STATICS_NAME = "net_retry";

    /**
     * Stays null until the first recordReportStartTime call, so both onProcessData and
     * recordReportEndTime have to test it before use.
     */
    private ReportTimeEntry mCurReportTimeEntry;

    public NetworkDelayBuilder() {
        // If PatchProxy reports a replacement for this method, the call goes to it and the normal
        // body is skipped; every method here starts with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d8efae9a77d42968e6d94baf4e53e56", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d8efae9a77d42968e6d94baf4e53e56", new Class[0], Void.TYPE);
            return;
        }
        mCurReportTimeEntry = null;
    }

    /**
     * The nested holder creates the instance the first time getInstance reads Holder.instance.
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static NetworkDelayBuilder instance = new NetworkDelayBuilder();

        public Holder() {}
    }
    
    public static NetworkDelayBuilder getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ae11387f997690af657116c2cdd27574", 4611686018427387904L, new Class[0], NetworkDelayBuilder.class)) {
            return (NetworkDelayBuilder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ae11387f997690af657116c2cdd27574", new Class[0], NetworkDelayBuilder.class);
        }
        return Holder.instance;
    }

    @Override
    public JSONObject onProcessData(JSONObject customEvent, JSONObject pageInfo, JSONObject eventInfo, long eventAccumulateTime) {
        if (PatchProxy.isSupport(new Object[]{customEvent, pageInfo, eventInfo, new Long(eventAccumulateTime)}, this, changeQuickRedirect, false, "c3fde389d4fc39812ff3e8957e9bf9fa", 4611686018427387904L, new Class[]{JSONObject.class, JSONObject.class, JSONObject.class, Long.TYPE}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{customEvent, pageInfo, eventInfo, new Long(eventAccumulateTime)}, this, changeQuickRedirect, false, "c3fde389d4fc39812ff3e8957e9bf9fa", new Class[]{JSONObject.class, JSONObject.class, JSONObject.class, Long.TYPE}, JSONObject.class);
        }
        // Without a page object there is nowhere to put the fields, so null is returned instead of
        // an empty object.
        if (pageInfo == null) {
            return null;
        }
        try {
            // Right after a start is recorded the duration is -1, which fails isValidTime, so
            // nothing is added until a matching end time arrives. The values stay in place and are
            // added to every later event until the next start resets them.
            if (mCurReportTimeEntry != null && isValidTime(mCurReportTimeEntry.mLastReportDuration)) {
                pageInfo.put(LAST_REPORT_DURATION_STATICS_NAME, mCurReportTimeEntry.mLastReportDuration);
                pageInfo.put(REPORT_RETRY_TIMES_STATICS_NAME, mCurReportTimeEntry.mCurReportRetryTimes);
            }
        } catch (JSONException e) {
            // A failed put is only printed; pageInfo is still returned with whatever was written
            // before the failure.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pageInfo;
    }

    @Override
    public boolean checkIfNeedReport() {
        return mNeedReport;
    }

    public void recordReportStartTime(long startTime, boolean isReportRetry) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTime), new Byte(isReportRetry ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "15e1f74fd68e2b97d7bb5ee8a1b89ab3", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime), new Byte(isReportRetry ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "15e1f74fd68e2b97d7bb5ee8a1b89ab3", new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The entry is created once and then reused, which lets the retry count carry over from
        // one start to the next.
        if (mCurReportTimeEntry == null) {
            mCurReportTimeEntry = new ReportTimeEntry();
        }
        mCurReportTimeEntry.update(startTime, isReportRetry);
    }

    public void recordReportEndTime(long endTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(endTime)}, this, changeQuickRedirect, false, "f76da2f1d3b5aff7c00856f6d9bce4d8", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(endTime)}, this, changeQuickRedirect, false, "f76da2f1d3b5aff7c00856f6d9bce4d8", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        if (!checkIfNeedReport()) {
            return;
        }

        if (!isValidTime(endTime)) {
           return;
        }

        // An end time with no earlier start has nothing to measure against and is dropped.
        if (mCurReportTimeEntry == null) {
            return;
        }

        // An end time at or before the start would give a zero or negative duration, so the
        // previous value is kept instead.
        if (endTime <= mCurReportTimeEntry.mCurReportStartTime) {
            return;
        }

        // For example, a start of 1000 and an end of 1250 store a duration of 250, which
        // onProcessData will then report.
        mCurReportTimeEntry.mLastReportDuration = endTime - mCurReportTimeEntry.mCurReportStartTime;
    }

    private boolean isValidTime(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, false, "a1f4e2b5baf4573d9a8def641020d062", 4611686018427387904L, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, false, "a1f4e2b5baf4573d9a8def641020d062", new Class[]{Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Both zero and negative values are rejected, which covers the -1 reset marker.
        return (time > 0 && time < Long.MAX_VALUE);
    }

    private class ReportTimeEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set on every start; durations are measured from this value.
         */
        public long mCurReportStartTime;
        /**
         * Counts consecutive retry starts; a start that is not a retry sets it back to zero.
         */
        public int mCurReportRetryTimes;
        public long mLastReportDuration;

        public ReportTimeEntry() {
            if (PatchProxy.isSupport(new Object[]{NetworkDelayBuilder.this}, this, changeQuickRedirect, false, "471570e80b377ad5e73df6de6aeb6415", 4611686018427387904L, new Class[]{NetworkDelayBuilder.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{NetworkDelayBuilder.this}, this, changeQuickRedirect, false, "471570e80b377ad5e73df6de6aeb6415", new Class[]{NetworkDelayBuilder.class}, Void.TYPE);
                return;
            }
            mCurReportStartTime = 0;
            mCurReportRetryTimes = 0;
            mLastReportDuration = 0;
        }

        public void update(long startTime, boolean isReportRetry) {
            if (PatchProxy.isSupport(new Object[]{new Long(startTime), new Byte(isReportRetry ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e677a41d1fb761d44e42f88ea36fdd5e", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(startTime), new Byte(isReportRetry ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e677a41d1fb761d44e42f88ea36fdd5e", new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
                return;
            }
            mCurReportStartTime = startTime;
            mLastReportDuration = -1;   // reset
            // For example, one normal start followed by two retries leaves the count at 0, then 1,
            // then 2, and the next normal start sets it back to 0.
            if (isReportRetry) {
                ++mCurReportRetryTimes;
            } else {
                mCurReportRetryTimes = 0;   //reset
            }
        }
    }
}
