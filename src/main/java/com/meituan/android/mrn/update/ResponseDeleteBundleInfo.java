package com.meituan.android.mrn.update;

/**
 * A bundle that the update server's answer tells the device to delete.
 */
public class ResponseDeleteBundleInfo {
}
