package com.belvevex.live.media.beauty.model;

/** A beauty preset of the anchor's camera: its name, filter and the strengths (0 to 1) of its adjustments. */
public class BeautyItem {
    public int nameRes;
    public String filter;
    public float whiten;
    public float smooth;
    public float warmth;
    public float faceSlim;
    public float eyeFrame;
    public float eyeball;

    public BeautyItem(int nameRes) {
        this.nameRes = nameRes;
    }

    /** Sets every adjustment back to none and the filter to the plain one. */
    public void reset() {
        filter = null;
        whiten = 0f;
        smooth = 0f;
        warmth = 0f;
        faceSlim = 0f;
        eyeFrame = 0f;
        eyeball = 0f;
    }
}
