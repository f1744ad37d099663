package com.belvevex.live.core.room.model;

/** One sticker of the catalogue: its id, its picture and the text written on it. */
public class StickerData {
    public final long id;
    public final int resId;
    public String text;

    public StickerData(long id, int resId, String text) {
        this.id = id;
        this.resId = resId;
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The text that the sticker carries. */
    public String getSticker() {
        return text;
    }
}
