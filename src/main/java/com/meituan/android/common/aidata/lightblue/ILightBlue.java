package com.meituan.android.common.aidata.lightblue;

import android.content.Context;

/**
 * The on-device data engine that share waits for before it runs.
 */
public interface ILightBlue {
    void init(Context context, IAIDataInitCompleteListener listener);
}
