/*
 * Parcelable creator for Emojicon: createFromParcel hands the parcel to Emojicon's Parcel
 * constructor, and newArray returns an empty array of the requested size.
 */
package com.belvevex.live.app.sdk.ui.im.emojilib.emoji;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link Emojicon}s from a Parcel.
 */
class EmojiCreator implements Parcelable.Creator<Emojicon> {

    @Override
    public Emojicon createFromParcel(Parcel source) {
        return new Emojicon(source);
    }

    @Override
    public Emojicon[] newArray(int size) {
        return new Emojicon[size];
    }
}
