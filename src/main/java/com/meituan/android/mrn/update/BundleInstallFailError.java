package com.meituan.android.mrn.update;

/**
 * Why a downloaded bundle could not be installed; an install result that failed carries it
 * (UpdateCallback.InstallResult.error).
 */
public class BundleInstallFailError extends Exception {
}
