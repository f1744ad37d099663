package com.meituan.android.common.unionid.oneid.statstics;

/**
 * Carries the statistics context of an OAID lookup.
 */
public class StatUtil {
}
