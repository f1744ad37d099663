package com.meituan.android.common.weaver.impl;

import android.view.View;

/**
 * The shell's MRN root finder, where it can read an MRN view's nativeID.
 */
public interface IMRNFinder {

    /**
     * @return the nativeID that the MRN page gave the view, "" or null where it has none
     */
    String getNativeID(View view);
}
