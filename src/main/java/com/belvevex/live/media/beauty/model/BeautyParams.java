package com.belvevex.live.media.beauty.model;

/** The face effect of the anchor's camera: the resource of the effect (0 for none). */
public class BeautyParams {
    public int effect;

    public BeautyParams(int effect) {
        this.effect = effect;
    }
}
