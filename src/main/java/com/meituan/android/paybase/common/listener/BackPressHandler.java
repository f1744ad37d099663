package com.meituan.android.paybase.common.listener;

/**
 * A page part that may consume the back key before its host does.
 */
public interface BackPressHandler {

    /**
     * @return true when the back key was handled here and the host must not act on it
     */
    boolean handleBackPressed();
}
