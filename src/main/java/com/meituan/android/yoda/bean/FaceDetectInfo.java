package com.meituan.android.yoda.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The face page's info answer as Gson reads it from the answer's data: the storage that the
 * captured pictures go to ("s3") and the liveness type ("feLiveType"); either may be absent.
 */
public class FaceDetectInfo {
    @SerializedName("s3")
    public S3Parameter mS3Parameter;
    @SerializedName("feLiveType")
    public FeLiveType mFeLiveType;
}
