/*
 * Parcelable creator for the sticker property model. createFromParcel delegates to the model's
 * Parcel constructor, and newArray returns an array of nulls of the requested size.
 */
package com.belvevex.live.app.sdk.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link TextStickerPropertyModel}s from a Parcel.
 */
class PropertyModelCreator implements Parcelable.Creator<TextStickerPropertyModel> {

    @Override
    public TextStickerPropertyModel createFromParcel(Parcel source) {
        return new TextStickerPropertyModel(source);
    }

    @Override
    public TextStickerPropertyModel[] newArray(int size) {
        return new TextStickerPropertyModel[size];
    }
}
