package com.meituan.android.common.fileuploader;

import java.net.URL;

/**
 * Hears how a pickup file's upload ended: the address where the file now lies, or the failure.
 */
public interface PickupUploadCallback {
    void onSuccess(URL url);

    void onFailed(Throwable error);
}
