package com.android.scancenter.scan.setting;

/**
 * What a scan looks for; a {@link ScanSetting} is built for one target.
 */
public class ScanTarget {
}
