/*
 * Merges nested loading periods into spans and sums them, using only static state; the methods
 * that read or change the timings hold the class lock. flagPeriodsTimeStart and flagPeriodsTimeEnd
 * work as a nesting counter: the first start opens a span, and the end that brings the count back
 * to zero closes it and stores it in the set. countLoadTime sums the stored spans once none is
 * open and then calls release(), after which every flag method does nothing because the set is
 * null. Separately, flagResumeTimeStart and flagResumeTimeEnd capture one resume window, and
 * countAppTime adds to it the span total stored before that resume began.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public class PeriodsTimes {
    /**
     * Robust热修
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 默认的启动key。
     */
    private static final String PERFORMANCE_HOMEPAGE = "homepage";
    /**
     * 源头记下的Key
     */
    private static String mStartupKey;

    /**
     * 栈的次数
     */
    private static long mPeriodsCount = 0l;
    /**
     * 栈的开始时间，结束时间
     */
    private static long mStartTime = 0l;
    /**
     * Latest end seen for the open span.
     */
    private static long mEndTime = 0l;
    /**
     * 统计起始时间集合。
     */
    private static Set<PeriodsTime> mPeriodsTimeSet = new HashSet<>();
    /**
     * resume的开始时间，结束时间，以及resume之前已记录的时间段总和
     */
    private static long mResumeStartTime = 0l;
    private static long mResumeEndTime = 0l;
    /**
     * Filled once, when the first resume start is flagged, from the spans stored up to that
     * moment.
     */
    private static long mBefroeResumeTime = 0l;

    public PeriodsTimes() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "8db71ec9e7e54e70d873deeebe426358", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8db71ec9e7e54e70d873deeebe426358", new Class[0], Void.TYPE);
        }
    }

    /**
     * 释放资源
     */
    public static synchronized void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4c36be23b81f38f2b68ac3a824b984cc", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4c36be23b81f38f2b68ac3a824b984cc", new Class[0], Void.TYPE);
            return;
        }
        if (mPeriodsTimeSet != null) {
            mPeriodsTimeSet.clear();
        }
        // Setting the set to null, not just clearing it, makes every flag method and countLoadTime
        // return without effect from then on, since nothing here assigns a new set.
        mPeriodsTimeSet = null;
        mStartupKey = null;
    }

    /**
     * 计算本次loadTime
     * @return
     */
    public static synchronized long countLoadTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1fc0bac29e5bdd9abd7abbc4ebbda426", new Class[0], Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1fc0bac29e5bdd9abd7abbc4ebbda426", new Class[0], Long.TYPE);
        }
        // Returns 0 while a span is still open or after release; for example, stored spans 100–300
        // and 400–450 give 200 + 50 = 250.
        if (mPeriodsTimeSet != null && mStartTime <= 0l) {
            /**当前所有的任务结束后，结束并且计算loadTime*/
            long loadTime = 0l;
            long result = 0l;
            for (PeriodsTime periodsTime : mPeriodsTimeSet) {
                // Spans with a zero time, or with an end not after their start, add nothing.
                if (periodsTime.endTime > 0l && periodsTime.startTime > 0l) {
                    result = periodsTime.endTime - periodsTime.startTime;
                    if (result > 0l) {
                        loadTime += result;
                    }
                }
            }
            // Releasing here means the total is reported once; a second call finds the set null
            // and returns 0.
            release();
            return loadTime;
        }
        return 0;
    }

    /**
     * 计算本次time
     * @return
     */
    public static synchronized long countAppTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "37ebfeee3f427ba2b8776308f89693a4", new Class[0], Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "37ebfeee3f427ba2b8776308f89693a4", new Class[0], Long.TYPE);
        }
        /**resume时长加上resume之前已记录的时间段总和*/
        long result = 0l;
        // Example: resume from 1000 to 1500 with 250 of earlier spans gives 500 + 250 = 750; if
        // the end is not after the start the result is 0 and the earlier spans are not added
        // either.
        if (mResumeStartTime > 0 && mResumeEndTime > 0) {
            result = mResumeEndTime - mResumeStartTime;
            if (result <= 0l) {
                result = 0l;
            } else if (mBefroeResumeTime > 0l) {
                result = result + mBefroeResumeTime;
            }
        }

        return result;
    }

    /**
     * 标记start_resume时间。
     * @param resumeStartTime
     */
    public static synchronized void flagResumeTimeStart(long resumeStartTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(resumeStartTime)}, null, changeQuickRedirect, true, "f701ad5fe0c60f7108da011891a61130", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(resumeStartTime)}, null, changeQuickRedirect, true, "f701ad5fe0c60f7108da011891a61130", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        if (mPeriodsTimeSet != null && resumeStartTime > 0) {
            // Only the first positive resume start is kept; spans stored at that moment are added
            // to mBefroeResumeTime, so spans closed later do not count toward it.
            if (mResumeStartTime <= 0) {
                mResumeStartTime = resumeStartTime;
                if (mPeriodsTimeSet != null) {
                    long resultTemp = 0l;
                    for (PeriodsTime periodsTime : mPeriodsTimeSet) {
                        if (periodsTime.endTime > 0 && periodsTime.startTime > 0) {
                            resultTemp = periodsTime.endTime - periodsTime.startTime;
                            if (resultTemp > 0) {
                                mBefroeResumeTime = mBefroeResumeTime + resultTemp;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 标记end_resume时间。
     * @param resumeEndTime
     */
    public static synchronized void flagResumeTimeEnd(long resumeEndTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(resumeEndTime)}, null, changeQuickRedirect, true, "9727974e67c465890c820407c800021a", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(resumeEndTime)}, null, changeQuickRedirect, true, "9727974e67c465890c820407c800021a", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        if (mPeriodsTimeSet != null && resumeEndTime > 0) {
            // Only the first positive resume end is kept; later calls leave it unchanged.
            if (mResumeEndTime <= 0) {
                mResumeEndTime = resumeEndTime;
            }
        }
    }

    /**
     * 添加时间段的开始时间
     * @param startTime
     */
    public static synchronized void flagPeriodsTimeStart(long startTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTime)}, null, changeQuickRedirect, true, "201c9bad9137c2e780f9ede12b9b54b5", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime)}, null, changeQuickRedirect, true, "201c9bad9137c2e780f9ede12b9b54b5", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        if (mPeriodsTimeSet != null && startTime > 0) {
            // Every positive start raises the nesting count, but only the first start of a nest
            // sets mStartTime.
            mPeriodsCount = mPeriodsCount + 1;
            if (mStartTime <= 0) {
                mStartTime = startTime;
            }
        }
    }

    /**
     * 添加时间段的结束时间
     * @param endTime
     */
    public static synchronized void flagPeriodsTimeEnd(long endTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(endTime)}, null, changeQuickRedirect, true, "b868367fc629956d8a298334fcac90c8", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(endTime)}, null, changeQuickRedirect, true, "b868367fc629956d8a298334fcac90c8", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        if (mPeriodsTimeSet != null && endTime > 0) {
            mPeriodsCount = mPeriodsCount - 1;
            // Each end overwrites the end time, so a stored span finishes at the last end of its
            // nest.
            mEndTime = endTime;
            // An end arriving with no open span resets the counter to 0 instead of letting it go
            // negative, and nothing is stored.
            if (mStartTime <= 0) {
                mStartTime = 0l;
                mEndTime = 0l;
                mPeriodsCount = 0;
                return;
            }
            // Example: start 100, start 150, end 200 (count 1), end 300 (count 0) stores one span
            // 100–300 of length 200.
            if (mPeriodsCount == 0) {
                PeriodsTime periodsTimeAdd = new PeriodsTime();
                periodsTimeAdd.startTime = mStartTime;
                periodsTimeAdd.endTime = mEndTime;
                mPeriodsTimeSet.add(periodsTimeAdd);
                mStartTime = 0l;
                mEndTime = 0l;
                mPeriodsCount = 0l;
            }
        }
    }

    /**
     * 获取当前监控页面的启动key。
     * @return
     */
    public static String getStartupKey() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1258c795dcc4add70fc2ede3f6707b7d", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1258c795dcc4add70fc2ede3f6707b7d", new Class[0], String.class);
        }
        // Falls back to the default key when none has been set or after release() cleared it.
        return TextUtils.isEmpty(mStartupKey) ? PERFORMANCE_HOMEPAGE : mStartupKey;
    }

    /**
     * 设置当前监控页面的启动key。
     * @param startupKey
     */
    public static void setStartupKey(String startupKey) {
        if (PatchProxy.isSupport(new Object[]{startupKey}, null, changeQuickRedirect, true, "5e03022dd4b2cfdd90ac7e8dee7df276", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{startupKey}, null, changeQuickRedirect, true, "5e03022dd4b2cfdd90ac7e8dee7df276", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Ignoring empty input means a key, once set, can only be cleared through release().
        if (!TextUtils.isEmpty(startupKey)) {
            mStartupKey = startupKey;
        }
    }

    /**
     * 时间段
     */
    private static class PeriodsTime {
        /**
         * Volatile, so values written under the class lock are visible to readers without it.
         */
        public volatile long startTime;
        public volatile long endTime;
    }
}
