/*
 * Keeps one process-wide TouchRecord for the most recent gesture. onTouchEvent, called from
 * TouchWindowCallback.dispatchTouchEvent, starts a fresh record on each ACTION_DOWN and feeds
 * ACTION_MOVE into it. Other actions leave the record as is, so getTouchRecord returns the last
 * gesture until the next down, or null before any down.
 */
package com.meituan.metrics.touch;

import android.view.MotionEvent;

import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TouchRecordManager {
    public static TouchRecordManager instance;

    public TouchRecord touchRecord;

    public static TouchRecordManager getInstance() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TouchRecordManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect, 1803477)) {
            return (TouchRecordManager)PatchProxy.accessDispatch(objArray, null, changeQuickRedirect, 1803477);
        }
        // Creation and the read both happen under the class lock, so concurrent first calls share
        // one instance.
        synchronized(TouchRecordManager.class) {
            if (instance == null) {
                instance = new TouchRecordManager();
            }
            return instance;
        }
    }



    public final void onTouchEvent(MotionEvent event) {
        Object[] objArray = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = TouchRecordManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 7685041)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 7685041);
            return;
        }
        XLog.d("RCF", "TouchRecordManager.touchEvent", event);
        // getAction() is compared whole, so a second finger's pointer-down, which carries extra
        // index bits, does not start a new record.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchRecord = new TouchRecord();
            this.touchRecord.recordDown(event);
            return;
        }
        // Moves that arrive before any down are dropped rather than creating a record.
        if (this.touchRecord == null) {
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.touchRecord.recordMove(event);
        }
    }

    public final TouchRecord getTouchRecord() {
        return this.touchRecord;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
