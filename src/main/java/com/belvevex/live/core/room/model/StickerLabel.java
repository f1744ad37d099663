package com.belvevex.live.core.room.model;

import java.io.Serializable;

/**
 * A user's live sticker as it is placed: which sticker (0 for none), its text, where (as fractions
 * of the screen's width and height), its scale and its rotation in degrees.
 */
public class StickerLabel implements Serializable {
    public long stickerId;
    public String text;
    public float posX;
    public float posY;
    public float scale = 1f;
    public float rotation;
}
