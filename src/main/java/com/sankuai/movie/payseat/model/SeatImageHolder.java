package com.sankuai.movie.payseat.model;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * The images of one selected-seat slot of the seat plan: the seat image, its gif and the gif's sound.
 */
public class SeatImageHolder {
    public Bitmap selectedImage;
    public GifDrawable gifImage;
    public String audioUrl;
}
