package com.meituan.android.common.statistics.quickreport;

/**
 * Report switches. lxOldVerSwitch keeps the older analytics path (mtanalyse's Analyzer) sending;
 * nothing in the app turns it off.
 */
public class QuickReportConfigManager {
    public static boolean lxOldVerSwitch = true;
}
