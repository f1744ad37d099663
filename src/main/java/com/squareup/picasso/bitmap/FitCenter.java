/*
 * Picasso transformation that delegates to Glide's fitCenter. It scales the source to fit within
 * outWidth by outHeight and passes Picasso's shared bitmap pool for the output bitmap.
 */
package com.squareup.picasso.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.BitmapTransformation;
import com.squareup.picasso.Picasso;

public class FitCenter extends BitmapTransformation {

	public FitCenter(Context context) {
		super(context);
	}

	@Override public Bitmap transform(Bitmap source) {
		return com.bumptech.glide.load.resource.bitmap.TransformationUtils.fitCenter(source, Picasso.getBitmapPool(), outWidth, outHeight);
	}

	@Override public String key() {
		return "FitCenter.com.bumptech.glide.load.resource.bitmap";
	}

}
