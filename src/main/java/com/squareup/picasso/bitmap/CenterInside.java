package com.squareup.picasso.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.BitmapTransformation;

public class CenterInside extends BitmapTransformation {

	public CenterInside(Context context) {
		super(context);
	}

	@Override public Bitmap transform(Bitmap source) {
		Bitmap result = TransformationUtils.centerInside(source, outWidth, outHeight);
		return result;
	}

	@Override public String key() {
		// Constant key, independent of outWidth and outHeight.
		return "CenterInside.com.bumptech.glide.load.resource.bitmap";
	}

}
