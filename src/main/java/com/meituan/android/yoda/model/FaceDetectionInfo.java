package com.meituan.android.yoda.model;

import android.graphics.Point;
import android.graphics.Rect;

/** One face that the detector found in a frame: its bounds and key points, in frame pixels. */
public class FaceDetectionInfo {
    public Rect mFaceRect;
    public Point[] mKeyPoints;
}
