package com.meituan.android.yoda.widget.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.meituan.android.facedetection.algo.FaceLivenessDet;
import com.meituan.android.yoda.bean.FeLiveType;
import com.meituan.android.yoda.model.FaceDetectionInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The face page's camera, a plain stand-in: the camera is a device that this build does not
 * drive. It keeps what the page sets (the detection listener, the liveness detector and type, the
 * actions asked for, whether a video is recorded), the preview's state and start time and the
 * round's parameters (paraList); no preview is shown and no frame is captured or judged, so the
 * listener hears no result.
 */
public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    /** Where the camera's detection reports: a recorded video, a passed round, the captured faces, the help pages. */
    public interface IDetection {
        void onFileReady(File savedFile);

        void onSuccess();

        void onBitmapReady(Bitmap[] bitmaps, FaceDetectionInfo[] faceInfos);

        void jump2ConfigFaqPage(String url);

        void jump2YodaFaqPage();
    }

    public boolean videoRecord;
    public Map<String, Object> paraList = new HashMap<>();

    private IDetection detection;
    private FaceLivenessDet faceLivenessDet;
    private FeLiveType feLiveType;
    private int[] actionSeq;
    private int which;
    private boolean previewing;
    private boolean processing;
    private long previewStartTime;
    private int errorCode;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public void setIDetection(IDetection detection) {
        this.detection = detection;
    }

    public void setFaceLivenessDet(FaceLivenessDet faceLivenessDet) {
        this.faceLivenessDet = faceLivenessDet;
    }

    public void setFeLiveType(FeLiveType feLiveType) {
        this.feLiveType = feLiveType;
    }

    public void setActionSeq(int[] actionSeq) {
        this.actionSeq = actionSeq;
    }

    public void setWhich(int which) {
        this.which = which;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public void openCamera(Context context, ViewGroup root, int width, int height) {
        startPreview();
    }

    public void closeCamera(ViewGroup root) {
        stopPreview();
    }

    public void startPreview() {
        previewing = true;
        previewStartTime = System.currentTimeMillis();
    }

    public void stopPreview() {
        previewing = false;
    }

    /** A detection round starts: its parameters begin anew. */
    public void startDet() {
        paraList.clear();
        errorCode = 0;
    }

    /** The round starts again after its pictures could not be uploaded. */
    public void reloadDet() {
        startDet();
        startPreview();
    }

    public void reportMode(String feLiveType) {
        paraList.put("feLiveType", feLiveType);
    }

    public void reportFaceDetectResult(boolean success) {
        paraList.put("result", success ? 1 : 0);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getPreviewStartTime() {
        return previewStartTime;
    }
}
