package com.squareup.picasso.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.k;
import com.bumptech.glide.load.resource.bitmap.c;
import com.bumptech.glide.load.resource.bitmap.e;
import com.squareup.picasso.BitmapTransformation;
import com.squareup.picasso.Picasso;

public class CenterCrop extends BitmapTransformation {
	private e centerCrop;

	public CenterCrop(Context context) {
		super(context);
		centerCrop = new e(context);
	}

	@Override public Bitmap transform(Bitmap source) {
		// The source is wrapped with the shared Picasso bitmap pool. outWidth and outHeight come
		// from the parent class.
		k<Bitmap> resource = centerCrop.transform(c.a(source,Picasso.getBitmapPool()), outWidth, outHeight);
		if (resource != null) {
			return resource.b();
		}
		// No resource means the caller gets null.
		return null;
	}

	/**
	 * The cache key comes from the wrapped centerCrop instance.
	 */
	@Override public String key() {
		return centerCrop.getId();
	}

}
