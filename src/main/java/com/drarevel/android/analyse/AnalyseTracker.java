package com.drarevel.android.analyse;

/**
 * 埋点入口，同 AnalyseManager
 */
public final class AnalyseTracker extends AnalyseManager {
}
