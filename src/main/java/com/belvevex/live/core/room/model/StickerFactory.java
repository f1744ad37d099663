package com.belvevex.live.core.room.model;

import android.content.Context;

import com.belvevex.live.R;

import java.util.ArrayList;
import java.util.List;

/** The live stickers on offer, each a picture with a default text. */
public final class StickerFactory {

    private static final int[] PICTURES = {R.drawable.qiju_sticker_bubble_1, R.drawable.qiju_sticker_bubble_2};

    private StickerFactory() {
    }

    public static List<StickerData> getStickers(Context context) {
        List<StickerData> stickers = new ArrayList<>();
        for (int i = 0; i < PICTURES.length; i++) {
            stickers.add(create(context, i + 1));
        }
        return stickers;
    }

    /** The sticker of that id, or null for an id not on offer. */
    public static StickerData getSticker(Context context, long id) {
        return id >= 1 && id <= PICTURES.length ? create(context, id) : null;
    }

    /** A new sticker of that id (the first one for an id not on offer), with its default text. */
    public static StickerData create(Context context, long id) {
        int index = id >= 1 && id <= PICTURES.length ? (int) id - 1 : 0;
        return new StickerData(index + 1, PICTURES[index], context.getString(R.string.qiju_li_room_sticker_default_text));
    }
}
