/*
 * Adapts Glide's CenterCrop to Picasso's BitmapTransformation. The source is wrapped in a resource
 * backed by Picasso's shared bitmap pool, cropped to the base class's outWidth and outHeight, and
 * then unwrapped.
 */
package com.squareup.picasso.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.squareup.picasso.BitmapTransformation;
import com.squareup.picasso.Picasso;

public class CenterCrop extends BitmapTransformation {
	private com.bumptech.glide.load.resource.bitmap.CenterCrop centerCrop;

	public CenterCrop(Context context) {
		super(context);
		centerCrop = new com.bumptech.glide.load.resource.bitmap.CenterCrop(context);
	}

	@Override public Bitmap transform(Bitmap source) {
		Resource<Bitmap> resource = centerCrop.transform(BitmapResource.obtain(source,Picasso.getBitmapPool()), outWidth, outHeight);
		// A null resource from Glide yields null rather than the source bitmap.
		if (resource != null) {
			return resource.get();
		}
		return null;
	}

	@Override public String key() {
		// The cache key reuses Glide's transformation id.
		return centerCrop.getId();
	}

}
