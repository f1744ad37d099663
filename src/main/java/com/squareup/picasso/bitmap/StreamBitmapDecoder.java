/*
 * Wraps Glide's StreamBitmapDecoder so callers can turn an InputStream into a plain Bitmap at a
 * requested width and height without handling Glide's Resource type.
 */
package com.squareup.picasso.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import java.io.InputStream;

public class StreamBitmapDecoder {
	private com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder mStreamBitmapDecoder;

	public StreamBitmapDecoder(Context context) {
		mStreamBitmapDecoder = new com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder(context);
	}

	public Bitmap decode(InputStream inputStream, int width, int height) {
		Resource<android.graphics.Bitmap> bitmapResource = mStreamBitmapDecoder.decode(inputStream, width, height);
		// When Glide returns no resource, the caller gets null instead of an exception.
		if (bitmapResource != null) {
			return bitmapResource.get();
		} else {
			return null;
		}
	}
}
