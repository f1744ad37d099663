package com.sankuai.hotfix.callback;

/**
 * Told how fetching and applying hot-fix patches went.
 */
public interface ApplyCallback {
    void onPatchListFailed();

    void onPatchFileFailed(String patch);

    void onPatchApplied(boolean success, String patch);

    void onLatestFailed();

    void onAllPatchApplied(int count);
}
