package com.meituan.msi.activity;

import android.content.Intent;

/**
 * The answer to an activity an API started for a result: its result, or why it could not start.
 */
public interface ActivityResultCallback {
    void onActivityResult(int resultCode, Intent data);

    void onFail(int errorCode, String errorMsg);
}
