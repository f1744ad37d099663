/*
 * Buffers clicks, key input, touches and accelerometer readings in one bounded Storage queue per
 * kind. On request it packs them, together with the activity stack, screen info, timestamps and
 * device-environment checks, into an encrypted "_token" entry added to a request parameter map.
 * The record methods write only while mCanWrite is true. includedEncryptedData switches writing
 * off while it reads the queues out, and recycle switches it off and drops the shared instance.
 * Input, touch and accelerometer entries carry milliseconds elapsed since recordPageStartedTime.
 */
package com.meituan.android.yoda.model.behavior.collection;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.yoda.model.behavior.Printer;
import com.meituan.android.yoda.model.behavior.entry.AcceleratorEntry;
import com.meituan.android.yoda.model.behavior.entry.ClickEntry;
import com.meituan.android.yoda.model.behavior.entry.InputEntry;
import com.meituan.android.yoda.model.behavior.entry.TouchEntry;
import com.meituan.android.yoda.model.behavior.tool.ActivityLifecycleHookTool;
import com.meituan.android.yoda.model.behavior.tool.EncryptTool;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 管理数据的缓存
 */
public class DataKeeper {

    /**
     * Created lazily by getSingleInstance; volatile so the double-checked lock hands out a fully
     * built object. recycle sets it back to null, so the next call builds a fresh keeper with new
     * queues.
     */
    public static volatile DataKeeper sInstance;

    // 点击事件队列
    public Storage<ClickEntry> mClickEvents;

    // 键盘事件队列
    public Storage<InputEntry> mInputEvents;

    // 触摸事件队列
    public Storage<TouchEntry> mTouchEvents;

    // 加速器事件队列
    public Storage<AcceleratorEntry> mAccelerateEvents;

    /**
     * Every record method checks this flag before adding an entry; while it is false, events are
     * silently dropped.
     */
    public volatile boolean mCanWrite;

    /**
     * Zero means the start time is not set; in that state a relative timestamp equals the absolute
     * wall-clock time.
     */
    public long mPageStartedTime;


    public static DataKeeper getSingleInstance() {
        if (sInstance == null) {
            synchronized (DataKeeper.class) {
                if (sInstance == null) {
                    sInstance = new DataKeeper();
                }
            }
        }
        return sInstance;
    }

    public DataKeeper() {
        this.mCanWrite = true;
        this.mPageStartedTime = 0;
        this.mClickEvents = new Storage<>(15);
        this.mInputEvents = new Storage<>(15,true);
        this.mTouchEvents = new Storage<>(60);
        this.mAccelerateEvents = new Storage<>(60);
    }

    /*****
     * 点击信息
     *****/

    public void recordClickEvent(View clicked, MotionEvent event) {
        if (mCanWrite) {
            // A null view is recorded under the class name "Empty Zone", with the raw screen
            // coordinates of the event.
            mClickEvents.addLast(
                    ClickEntry.obtain(event.getRawX(), event.getRawY(),
                            clicked == null ? "Empty Zone" : clicked.getClass().getName(),
                            ViewUtil.getViewIdentity(clicked))
            );
        }

    }

    public String getClickEvents(boolean isClear) {
        return Arrays.toString(mClickEvents.toStringArray(isClear));
    }

    /*****
     * 键盘信息
     *****/

    public void recordInputEvent(CharSequence key, int type) {
        if (mCanWrite) {
            mInputEvents.addLast(InputEntry.obtain(key, type, getRelativeTimeStamp()));
        }
    }

    public String getInputEvents(boolean isClear) {
        return Arrays.toString(mInputEvents.toStringArray(isClear));
    }

    /*****
     * 触摸信息
     *****/

    public void recordTouchEvent(List<MotionEvent> motionEvents) {
        if (mCanWrite) {
            // Each MotionEvent in the list becomes one entry, stamped with the time it is added
            // here rather than the event's own time.
            for (MotionEvent event : motionEvents) {
                mTouchEvents.addLast(
                        TouchEntry.obtain(event.getRawX(), event.getRawY(), event.getPointerCount(), getRelativeTimeStamp()));
            }
        }
    }

    public String getTouchEvents(boolean isClear) {
        return Arrays.toString(mTouchEvents.toStringArray(isClear));
    }

    /*****
     * 加速器信息
     *****/

    public void recordAcceleratorEvent(float x, float y, float z) {
        if (mCanWrite) {
            mAccelerateEvents.addLast(AcceleratorEntry.obtain(x, y, z, getRelativeTimeStamp()));
        }
    }

    public String getAcceleratorEvents(boolean isClear) {
        return Arrays.toString(mAccelerateEvents.toStringArray(isClear));
    }

    public void recordPageStartedTime() {
        // Only the first call after construction or recycle takes effect. For example, with a
        // start at 10000 ms, an event at 12500 ms gets the timestamp 2500.
        if (mPageStartedTime <= 0) {
            this.mPageStartedTime = System.currentTimeMillis();
        }
    }

    private long getRelativeTimeStamp() {
        return System.currentTimeMillis() - this.mPageStartedTime;
    }

    private void clearPageStartedTime() {
        this.mPageStartedTime = 0;
    }

    /*****
     * 加密信息
     *****/

    public void includedEncryptedData(HashMap<String, String> paramMap) {
        // 向请求里面添加安全信息
        if (paramMap != null && !paramMap.containsKey("_token")) {
            // This block runs only for a non-null map without "_token", so a second call on the
            // same map changes nothing. Writing is paused so that no events land in the queues
            // while they are read out below.
            this.mCanWrite = false;

            HashMap<String, Object> externalMap = new HashMap<>(16);
            externalMap.put("sT", getRelativeTimeStamp());
            Activity ativity = ActivityLifecycleHookTool.getCurrentActivity();
            // A finishing activity is treated as absent, which gives an empty "[]" stack list.
            if (ViewUtil.isActivityFinishing(ativity)) {
                ativity = null;
            }
            externalMap.put("bI", ativity == null ? "[]" : Utils.getStackActivityList(ativity).toString());
            externalMap.put("brR", ActivityLifecycleHookTool.getApplication() == null ? "[]" : Printer.handleScreenInfo(ActivityLifecycleHookTool.getApplication()));
            // All four queues are read with isClear set to true.
            externalMap.put("aT", getClickEvents(true));
            externalMap.put("kT", getInputEvents(true));
            externalMap.put("tT", getTouchEvents(true));
            externalMap.put("gT", getAcceleratorEvents(true));
            externalMap.put("cts", System.currentTimeMillis());
            // The sign is computed from paramMap before "_token" is added, so it covers only the
            // parameters the caller supplied.
            externalMap.put("sign", EncryptTool.encrypt(paramMap));

            // Every check runs before any of its results is put, so an exception in one of them
            // leaves all the check fields out of the token; the exception is only printed.
            try {
                String evD = MTGuard.getEnvCheckDyn();
                boolean isEmu = MTGuard.isEmu();
                boolean isRoot = MTGuard.isRoot();
                boolean hasMalware = MTGuard.hasMalware();
                boolean isDarkSystem = MTGuard.isDarkSystem();
                boolean isVirtualLocation = MTGuard.isVirtualLocation();
                boolean isRemoteCall = MTGuard.isRemoteCall();
                boolean isSigCheckOK = MTGuard.isSigCheckOK();
                boolean inSandBox = MTGuard.inSandBox();
                boolean isHook = MTGuard.isHook();
                boolean isDebug = MTGuard.isDebug();
                boolean isProxy = MTGuard.isProxy();
                boolean isCameraHack = MTGuard.isCameraHack();
                externalMap.put("isEmu", isEmu);
                externalMap.put("isRoot", isRoot);
                externalMap.put("hasMalware", hasMalware);
                externalMap.put("isDarkSystem", isDarkSystem);
                externalMap.put("isVirtualLocation", isVirtualLocation);
                externalMap.put("isRemoteCall", isRemoteCall);
                externalMap.put("isSigCheckOK", isSigCheckOK);
                externalMap.put("inSandBox", inSandBox);
                externalMap.put("isHook", isHook);
                externalMap.put("isDebug", isDebug);
                externalMap.put("isProxy", isProxy);
                externalMap.put("isCameraHack", isCameraHack);
                externalMap.put("evD", evD);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Writing resumes even when the checks failed, because the catch does not return. The
            // whole map is then serialized to JSON and encrypted as the token value.
            mCanWrite = true;
            paramMap.put("_token", EncryptTool.encrypt(new JSONObject(externalMap).toString()));
        }
    }

    public void recycle() {
        // Once sInstance is cleared, getSingleInstance builds a new keeper, but callers still
        // holding this object keep one whose writes stay off.
        this.mCanWrite = false;
        mClickEvents.recycle();
        mInputEvents.recycle();
        mTouchEvents.recycle();
        mAccelerateEvents.recycle();
        clearPageStartedTime();
        sInstance = null;
    }
}
