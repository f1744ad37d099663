/*
 * Single-method callback that MrnEventBus.dispatchLifecycle calls with a lifecycle value and the
 * affected container's info.
 */
package com.meituan.android.mrn.event.container;

import com.meituan.android.mrn.event.ContainerInfo2;
import com.meituan.android.mrn.event.MRNContainerLifecycle;

public interface LifecycleCallback {
    void onLifecycle(MRNContainerLifecycle mRNContainerLifecycle, ContainerInfo2 containerInfo2);
}
