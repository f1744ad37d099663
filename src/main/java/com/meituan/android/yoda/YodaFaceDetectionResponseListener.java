package com.meituan.android.yoda;

import com.meituan.android.yoda.model.FaceDetectionInfo;

/**
 * A host's listener of the face verification: the faces that a passed check captured, or the
 * failure code and liveness type of a check that timed out.
 */
public interface YodaFaceDetectionResponseListener {
    void onFaceDetectionResponse(FaceDetectionInfo[] faceDetectionInfos);

    void onFaceDeFail(int errorCode, String feLiveType);
}
