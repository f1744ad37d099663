package com.meituan.android.common.aidata.lightblue;

/**
 * Told once the data engine has finished its init.
 */
public interface IAIDataInitCompleteListener {
    void onComplete();
}
