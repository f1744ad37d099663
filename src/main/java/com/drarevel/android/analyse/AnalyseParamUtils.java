package com.drarevel.android.analyse;

/**
 * 埋点参数表，同 AnalyseParams
 */
public final class AnalyseParamUtils extends AnalyseParams {
}
