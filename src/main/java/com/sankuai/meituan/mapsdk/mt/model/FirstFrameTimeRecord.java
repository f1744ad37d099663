/*
 * Collects the timings that lead up to the map's first rendered frame, then formats and reports
 * them. Callers first stamp start times with setOnResumeStartTime and setToChildThreadStartTime.
 * The record and add methods then turn start stamps into millisecond durations measured against
 * System.currentTimeMillis, and append per-frame costs and swap error codes to lists.
 * attachToMessage parcels the whole record into a Message bundle, and the CREATOR and the Parcel
 * constructor rebuild it from that parcel. recordTotalConsumeTime needs a positive resume stamp
 * first, and report sends nothing until totalConsumeTime is positive.
 */
package com.sankuai.meituan.mapsdk.mt.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.report.EmptyHonorOnErrorFunc;
import com.sankuai.meituan.mapsdk.maps.model.Platform;

import java.util.ArrayList;
import java.util.List;

public final class FirstFrameTimeRecord implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parcelable contract: createFromParcel delegates to the Parcel constructor, and newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<FirstFrameTimeRecord> CREATOR = new Creator<FirstFrameTimeRecord>() {
        private FirstFrameTimeRecord fromParcel(Parcel source) {
            return new FirstFrameTimeRecord(source);
        }

        private FirstFrameTimeRecord[] newRecordArray(int size) {
            return new FirstFrameTimeRecord[size];
        }

        @Override
        public final FirstFrameTimeRecord createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public final FirstFrameTimeRecord[] newArray(int size) {
            return newRecordArray(size);
        }
    };
    /**
     * Holds one entry per addEglSwapCost call that had a positive start stamp, in call order.
     */
    public List<Integer> eglSwapCosts;
    /**
     * Keeps error codes in the order they were added, duplicates included.
     */
    public List<Integer> eglSwapErrorCodes;
    /**
     * Stays -1 until recordCreateEglContextTime gets a positive start stamp.
     */
    public int createEglContextTime;
    public int eglCreateSurfaceTime;
    /**
     * Set only by a constructor. When true, report's reuse flag is false.
     */
    public boolean everPaused;
    /**
     * Starts at 0 and is only ever incremented.
     */
    public int invalidFrameCount;
    /**
     * -1 means unset. Serves as the base for totalConsumeTime and for the toChildThread gap in the
     * message.
     */
    public long onResumeStartTime;
    /**
     * Stores costs exactly as passed to addMapRenderCost. Nothing here computes them.
     */
    public List<Integer> mapRenderCosts;
    /**
     * Appears in the report message only in reuse-engine mode.
     */
    public int toMainThreadTime;
    /**
     * Stored as given, even 0 or negative. buildReportMessage filters such values out instead.
     */
    public long toChildThreadStartTime;
    /**
     * Stays -1 until recordTotalConsumeTime runs. Any value of 0 or less suppresses the report.
     */
    public int totalConsumeTime;

    /**
     * Uses -1 to mark each timing as not yet recorded. Starting the lists empty lets the add
     * methods append without a null check.
     */
    public FirstFrameTimeRecord(boolean everPaused) {
        Object[] objArr = new Object[]{Byte.valueOf(everPaused ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        // If a patch claims this constructor, none of the defaults below are set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 336722)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 336722);
            return;
        }
        this.onResumeStartTime = -1;
        this.eglCreateSurfaceTime = -1;
        this.toChildThreadStartTime = -1;
        this.createEglContextTime = -1;
        this.mapRenderCosts = new ArrayList();
        this.totalConsumeTime = -1;
        this.eglSwapCosts = new ArrayList();
        this.toMainThreadTime = -1;
        this.invalidFrameCount = 0;
        this.everPaused = everPaused;
        this.eglSwapErrorCodes = new ArrayList();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing the order on one side
     * only would misalign every later value.
     */
    public FirstFrameTimeRecord(Parcel parcel) {
        Object[] objArr = new Object[]{parcel};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16621639)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16621639);
            return;
        }
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        boolean paused = parcel.readByte() != (byte) 0;
        this.everPaused = paused;
        this.eglCreateSurfaceTime = parcel.readInt();
        this.createEglContextTime = parcel.readInt();
        this.mapRenderCosts = new ArrayList();
        // Each list is created empty first and then filled by readList, using Integer's class
        // loader for the elements.
        parcel.readList(this.mapRenderCosts, Integer.class.getClassLoader());
        this.totalConsumeTime = parcel.readInt();
        this.toMainThreadTime = parcel.readInt();
        this.toChildThreadStartTime = parcel.readLong();
        this.eglSwapCosts = new ArrayList();
        parcel.readList(this.eglSwapCosts, Integer.class.getClassLoader());
        this.invalidFrameCount = parcel.readInt();
        this.eglSwapErrorCodes = new ArrayList();
        parcel.readList(this.eglSwapErrorCodes, Integer.class.getClassLoader());
        this.onResumeStartTime = parcel.readLong();
    }

    @Override
    public final int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Object[] objArr = new Object[]{parcel, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8208859)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8208859);
            return;
        }
        parcel.writeByte((byte) (this.everPaused ? 1 : 0));
        parcel.writeInt(this.eglCreateSurfaceTime);
        parcel.writeInt(this.createEglContextTime);
        parcel.writeList(this.mapRenderCosts);
        parcel.writeInt(this.totalConsumeTime);
        parcel.writeInt(this.toMainThreadTime);
        parcel.writeLong(this.toChildThreadStartTime);
        parcel.writeList(this.eglSwapCosts);
        parcel.writeInt(this.invalidFrameCount);
        parcel.writeList(this.eglSwapErrorCodes);
        parcel.writeLong(this.onResumeStartTime);
    }

    /**
     * Ignores values of 0 or less, so the -1 marker or an earlier positive stamp stays in place.
     */
    public final void setOnResumeStartTime(long startTime) {
        Object[] objArr = new Object[]{new Long(startTime)};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16619451)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16619451);
        } else if (startTime > 0) {
            this.onResumeStartTime = startTime;
        }
    }

    /**
     * Stores elapsed time narrowed to int. Example: start 1000 with now at 1040 stores 40. A start
     * stamp of 0 or less leaves -1.
     */
    public final void recordEglCreateSurfaceTime(long startTime) {
        Object[] objArr = new Object[]{new Long(startTime)};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4364667)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4364667);
        } else if (startTime > 0) {
            this.eglCreateSurfaceTime = (int) (System.currentTimeMillis() - startTime);
        }
    }

    /**
     * Same elapsed-time rule as recordEglCreateSurfaceTime. Calling it again overwrites the
     * earlier value.
     */
    public final void recordCreateEglContextTime(long startTime) {
        Object[] objArr = new Object[]{new Long(startTime)};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6409136)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6409136);
        } else if (startTime > 0) {
            this.createEglContextTime = (int) (System.currentTimeMillis() - startTime);
        }
    }

    /**
     * Appends unconditionally, including 0 or negative costs, each narrowed from long to int.
     */
    public final void addMapRenderCost(long cost) {
        Object[] objArr = new Object[]{new Long(cost)};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5981940)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5981940);
        } else {
            this.mapRenderCosts.add(Integer.valueOf((int) cost));
        }
    }

    /**
     * Example: start 2000 with now at 2016 appends 16. A start stamp of 0 or less appends nothing.
     */
    public final void addEglSwapCost(long startTime) {
        Object[] objArr = new Object[]{new Long(startTime)};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10057679)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10057679);
        } else if (startTime > 0) {
            this.eglSwapCosts.add(Integer.valueOf((int) (System.currentTimeMillis() - startTime)));
        }
    }

    /**
     * Has no positivity check, unlike setOnResumeStartTime.
     */
    public final void setToChildThreadStartTime(long startTime) {
        Object[] objArr = new Object[]{new Long(startTime)};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12991287)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12991287);
        } else {
            this.toChildThreadStartTime = startTime;
        }
    }

    /**
     * Unlike its neighbours, this setter has no patch-dispatch check.
     */
    public final void setToMainThreadTime(int toMainThreadTime) {
        this.toMainThreadTime = toMainThreadTime;
    }

    public final void increaseInvalidFrameCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4661071)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4661071);
        } else {
            this.invalidFrameCount++;
        }
    }

    public final void addEglSwapErrorCode(int errorCode) {
        Object[] objArr = new Object[]{Integer.valueOf(errorCode)};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14623955)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14623955);
        } else {
            this.eglSwapErrorCodes.add(Integer.valueOf(errorCode));
        }
    }

    /**
     * Does nothing unless setOnResumeStartTime stored a positive stamp. Example: resume at 5000
     * with now at 5130 gives 130.
     */
    public final void recordTotalConsumeTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9114382)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9114382);
        } else if (this.onResumeStartTime > 0) {
            this.totalConsumeTime = (int) (System.currentTimeMillis() - this.onResumeStartTime);
        }
    }

    /**
     * Booleans go into the patch argument array as bytes, 1 or 0. The message comes from
     * buildReportMessage, and the elapsed total is sent alongside it.
     */
    public final void report(Context context, int renderType, boolean isReuseEngineMode, boolean ignoreReuse, Platform platform, String reportKey, int refCount) {
        Object[] objArr = new Object[7];
        objArr[0] = context;
        objArr[1] = Integer.valueOf(renderType);
        objArr[2] = isReuseEngineMode ? (byte) 1 : (byte) 0;
        objArr[3] = ignoreReuse ? (byte) 1 : (byte) 0;
        objArr[4] = platform;
        objArr[5] = reportKey;
        objArr[6] = refCount;
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10052323)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10052323);
            return;
        }
        String message = buildReportMessage(renderType, platform, isReuseEngineMode, refCount);
        // A null message means totalConsumeTime was never positive, so nothing is sent. For the
        // slow flag, 125 counts as not slow and 126 as slow.
        if (message != null) {
            // Slow when the first frame took more than 125 ms; reuse flag only counts for a never-paused reused engine
            EmptyHonorOnErrorFunc.reportFirstFrame(context, platform, reportKey, message, this.totalConsumeTime > 125.0f, isReuseEngineMode && !ignoreReuse && !this.everPaused, this.totalConsumeTime);
        }
    }

    /**
     * Builds a comma-separated key=value string. Returns null before any positive total exists, so
     * report can skip sending.
     */
    private String buildReportMessage(int renderType, Platform platform, boolean isReuseEngineMode, int refCount) {
        Object[] objArr = new Object[]{Integer.valueOf(renderType), platform, Byte.valueOf(isReuseEngineMode ? (byte) 1 : (byte) 0), Integer.valueOf(refCount)};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16278570)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16278570);
        }
        // Covers both the -1 default and a measured 0.
        if (this.totalConsumeTime <= 0) {
            return null;
        }
        String str = "platform=" + platform + ", renderType=" + renderType + ", totalConsumeTime=" + this.totalConsumeTime + ", onResumeStartTime=" + this.onResumeStartTime;
        long childThreadStart = this.toChildThreadStartTime;
        // Adds the gap only when both stamps are positive. Example: resume 5000 with child thread
        // 5030 adds toChildThread=30.
        if (childThreadStart > 0) {
            long resumeStart = this.onResumeStartTime;
            if (resumeStart > 0) {
                str = str + ", toChildThread=" + (childThreadStart - resumeStart);
            }
        }
        // Lists print through their toString, for example mapRenderCost=[12, 8]. Timings that were
        // never recorded print as -1.
        str = ((((str + ", createEglContext=" + this.createEglContextTime) + ", eglCreateSurface=" + this.eglCreateSurfaceTime) + ", mapRenderCost=" + this.mapRenderCosts) + ", eglSwapCost=" + this.eglSwapCosts) + ", invalidFrameCount=" + this.invalidFrameCount;
        str = str + ", eglSwapErrorCodes=" + this.eglSwapErrorCodes;
        str = str + ", isReuseEngineMode=" + isReuseEngineMode;
        str = str + ", refCount=" + refCount;
        str = str + ", everPaused=" + this.everPaused;
        // toMainThread is appended last and only in reuse mode.
        if (isReuseEngineMode) {
            return str + ", toMainThread=" + this.toMainThreadTime;
        }
        return str;
    }

    /**
     * Does nothing for a null message. Otherwise it replaces the message's data bundle with a new
     * one that holds the current time and this record.
     */
    public final void attachToMessage(Message msg) {
        Object[] objArr = new Object[]{msg};
        ChangeQuickRedirect changeQuickRedirect = FirstFrameTimeRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11713072)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11713072);
        } else if (msg != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("switch_threads_start_time", System.currentTimeMillis());
            bundle.putParcelable("first_frame_time_record", this);
            msg.setData(bundle);
        }
    }
}
