/*
 * Callback given non-null page info and a non-null listener for attaching timed data.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import androidx.annotation.NonNull;

public interface TimedAttachDataCallback {
    void timedAttachData(@NonNull FFPPageInfo pageInfo, @NonNull TimedAttachDataListener listener);
}
