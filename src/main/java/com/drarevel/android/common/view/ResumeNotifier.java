/*
 * Declares a single no-argument callback, notifyResumeMge, with no result.
 */
package com.drarevel.android.common.view;

public interface ResumeNotifier {
    void notifyResumeMge();
}
