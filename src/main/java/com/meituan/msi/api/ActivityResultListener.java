package com.meituan.msi.api;

import android.content.Intent;

import com.meituan.msi.bean.ApiCallback;

/**
 * An API that started an activity for a result gets the result here, with the callback of the
 * call that started it.
 */
public interface ActivityResultListener {
    void onActivityResult(int resultCode, Intent data, ApiCallback callback);
}
