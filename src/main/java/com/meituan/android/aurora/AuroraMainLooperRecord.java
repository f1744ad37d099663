package com.meituan.android.aurora;

/**
 * One entry of the main looper's statistics ({@link AuroraMainLooperStatisticalData}), kept under
 * its task's name; serialized as it stands, nothing of it is read back in the app.
 */
public class AuroraMainLooperRecord {
}
