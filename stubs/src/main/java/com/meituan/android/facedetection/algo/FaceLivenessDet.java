// Plain stand-in for the maker's face-liveness detector (com.meituan.android.facedetection), which no registry serves: the verify SDK's detector holder makes one; no camera frame is judged here.
package com.meituan.android.facedetection.algo;

public class FaceLivenessDet {
    private boolean initialised;

    public FaceLivenessDet() {
    }

    /** Readies the detector for a page. */
    public void init(android.content.Context context) {
        initialised = true;
    }

    /** Lets go of what init readied. */
    public void release() {
        initialised = false;
    }
}
