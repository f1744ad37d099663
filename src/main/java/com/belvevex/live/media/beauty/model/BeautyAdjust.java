package com.belvevex.live.media.beauty.model;

/** One adjustment of the custom beauty preset: its name and its strength (0 to 100). */
public class BeautyAdjust {
    public int nameRes;
    public int progress;

    public BeautyAdjust(int nameRes, int progress) {
        this.nameRes = nameRes;
        this.progress = progress;
    }
}
