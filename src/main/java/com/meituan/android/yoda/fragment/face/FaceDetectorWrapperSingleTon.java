/*
 * Keeps one FaceLivenessDet that every caller shares through a static instance. Callers read the
 * detector with getFaceLivenessDet and can swap it with setFaceLivenessDet.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.android.facedetection.algo.FaceLivenessDet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FaceDetectorWrapperSingleTon {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getOurInstance and getInstance both return this one object, which is built when the class
     * loads.
     */
    public static final FaceDetectorWrapperSingleTon ourInstance = new FaceDetectorWrapperSingleTon();
    public FaceLivenessDet mFaceLivenessDet;

    public FaceLivenessDet getFaceLivenessDet() {
        return this.mFaceLivenessDet;
    }

    /**
     * Replaces the detector for every caller that uses the shared instance.
     */
    public void setFaceLivenessDet(FaceLivenessDet faceLivenessDet) {
        this.mFaceLivenessDet = faceLivenessDet;
    }

    public static FaceDetectorWrapperSingleTon getOurInstance() {
        return ourInstance;
    }

    public static FaceDetectorWrapperSingleTon getInstance() {
        return ourInstance;
    }

    public FaceDetectorWrapperSingleTon() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the patch proxy handles this constructor, the dispatched call runs instead, and
        // mFaceLivenessDet stays null until setFaceLivenessDet is called.
        if (PatchProxy.isSupport(objArr, this, redirect, 6373486)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6373486);
        } else {
            this.mFaceLivenessDet = new FaceLivenessDet();
        }
    }
}
