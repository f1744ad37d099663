/*
 * Caps how many crash reports reach the network per calendar day. The constructor loads the daily
 * limit, the sent count and the last-report time from SharedPreferences; insertStrategy supplies
 * the network call. Each doStrategy resets the count on a new day, sends the request data once if
 * under the limit, and persists the new count and time after a successful response.
 */
package com.meituan.android.common.locate.mtbf.impl;

import android.content.SharedPreferences;

import com.meituan.android.common.locate.mtbf.spec.NetworkStrategy;
import com.meituan.android.common.locate.mtbf.spec.StrategyContext;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.Calendar;

public class UploadContext<Data> implements StrategyContext<NetworkStrategy<Data, NetworkStrategy.NetworkResponse>> {

    public static final String TAG = "UploadContext>";

    public static final String PREF_KEY_HAS_REPORT_TIME = "has_report_time";

    public static final String PREF_KEY_LAST_REPORT_TIMESTAMPLE = "last_report_stample";

    public int mDailyReportLimit;

    public int mHasReportNumber = 0;

    public long mLastReportTimeStample = 0;

    public NetworkStrategy<Data, NetworkStrategy.NetworkResponse> mNetworkInterFace;

    public Data mReqData;

    public SharedPreferences mPrefs;

    /**
     * 判断时间是否为当天
     * @return
     */
    private boolean isTheTimeToday(long timestample) {
        // A zero timestamp means nothing was recorded yet, so it counts as not today and triggers
        // the daily reset.
        if (0 == timestample) {
            return false;
        }
        int currentDay = -1;
        int currentYear = -1;
        int userSetDay = -1;
        int userSetYear = -1;
        try {
            Calendar currentCal = Calendar.getInstance();
            currentDay = currentCal.get(Calendar.DAY_OF_YEAR);
            currentYear = currentCal.get(Calendar.YEAR);
            Calendar userCal = Calendar.getInstance();
            userCal.setTimeInMillis(timestample);
            userSetDay = userCal.get(Calendar.DAY_OF_YEAR);
            userSetYear = userCal.get(Calendar.YEAR);
        } catch (Throwable tx) {
            LogUtils.log(UploadContext.class, tx);
            return false;
        }
        // Same day means same year and day of year in the default time zone, so local midnight
        // starts a new count.
        if (currentYear == userSetYear && currentDay == userSetDay) {
            return true;
        }
        return false;
    }

    public UploadContext(Data data, SharedPreferences prefs) {
        mReqData = data;
        mPrefs = prefs;
        int count = mPrefs.getInt("crash_upload_limit", 5);
        // Only the upper bound is enforced: a stored 80 becomes 50, while zero or a negative value
        // blocks every upload.
        count = count > 50 ? 50 : count;
        mDailyReportLimit = count;
        mHasReportNumber = mPrefs.getInt(PREF_KEY_HAS_REPORT_TIME, 0);
        mLastReportTimeStample = mPrefs.getLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, 0);
    }

    @Override
    public boolean doStrategy() {
        // On a new day the count is zeroed and the time set to now, so with a limit of 5 and 5
        // sent yesterday, 5 more are allowed today; this reset is persisted even if no request
        // follows.
        if (!isTheTimeToday(mLastReportTimeStample)) {
            LogUtils.d(TAG + "The time of the last report is not today");
            mHasReportNumber = 0;
            mPrefs.edit().putInt(PREF_KEY_HAS_REPORT_TIME, mHasReportNumber).apply();
            mLastReportTimeStample = System.currentTimeMillis();
            mPrefs.edit().putLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, mLastReportTimeStample).apply();
        }
        if (mHasReportNumber < mDailyReportLimit) {
            if (null != mNetworkInterFace) {
                boolean result = mNetworkInterFace.request(mReqData).success();
                // A failed request is not counted and returns false, so it does not use up the
                // day's quota.
                if (result) {
                    mHasReportNumber += 1;
                    mPrefs.edit().putInt(PREF_KEY_HAS_REPORT_TIME, mHasReportNumber).apply();
                    mPrefs.edit().putLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, System.currentTimeMillis()).apply();
                    return true;
                }
            } else {
                LogUtils.d(TAG + "Network interface not found");
                return false;
            }
        } else {
            LogUtils.d(TAG + "transmitted crash number has reached limit");
        }
        return false;
    }

    @Override
    public void insertStrategy(NetworkStrategy<Data, NetworkStrategy.NetworkResponse> output) {
        mNetworkInterFace = output;
    }

}
