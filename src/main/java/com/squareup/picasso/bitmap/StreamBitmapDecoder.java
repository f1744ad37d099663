package com.squareup.picasso.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.k;
import com.bumptech.glide.load.resource.bitmap.o;

import java.io.InputStream;

public class StreamBitmapDecoder {
	private o mStreamBitmapDecoder;

	public StreamBitmapDecoder(Context context) {
		mStreamBitmapDecoder = new o(context);
	}

	/**
	 * Width and height are passed straight to the decoder. Returns null when it yields no
	 * resource.
	 */
	public Bitmap decode(InputStream inputStream, int width, int height) {
		k<android.graphics.Bitmap> bitmapResource = mStreamBitmapDecoder.a(inputStream, width, height);
		if (bitmapResource != null) {
			return bitmapResource.b();
		} else {
			return null;
		}
	}
}
