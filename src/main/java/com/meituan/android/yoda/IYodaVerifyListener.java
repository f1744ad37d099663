package com.meituan.android.yoda;

import com.meituan.android.yoda.model.FaceDetectionInfo;

/**
 * Listener for verification callbacks
 */
public interface IYodaVerifyListener {

    /**
     * verified
     */
    void onSuccess(String requestCode, String tecentCloudToken);

    /**
     * verification failed with an error
     */
    void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error);

    /**
     * user canceled the verification
     */
    void onCancel(String requestCode);

    /**
     * face verification terminated, with the error and the detected face info
     */
    void onFaceVerifyTerminal(String requestCode, com.meituan.android.yoda.retrofit.Error error, FaceDetectionInfo[] faceInfo, String extra);

}
