/*
 * Picasso transformation that shrinks a bitmap to fit within outWidth by outHeight through
 * TransformationUtils.centerInside, and leaves sources that already fit unchanged.
 */
package com.squareup.picasso.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.BitmapTransformation;

public class CenterInside extends BitmapTransformation {

	public CenterInside(Context context) {
		super(context);
	}

	@Override public Bitmap transform(Bitmap source) {
		return TransformationUtils.centerInside(source, outWidth, outHeight);
	}

	@Override public String key() {
		// A constant key that is the same for every instance.
		return "CenterInside.com.bumptech.glide.load.resource.bitmap";
	}

}
