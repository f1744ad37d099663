/*
 * Callback that receives a MotionEvent with extra arguments.
 */
package com.meituan.android.mrn.component.list.touch;

import android.view.MotionEvent;

public interface DialogShowListener {
    void show(MotionEvent motionEvent, Object... args);
}
