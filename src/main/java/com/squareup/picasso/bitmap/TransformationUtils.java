/*
 * Static bitmap scaling helpers for Picasso transformations, most of which delegate to Glide's
 * TransformationUtils with Picasso's shared bitmap pool. centerInside builds on fitCenter, while
 * fitXY scales by hand with a matrix onto a pooled or newly allocated bitmap. getConfig supplies
 * the bitmap config for pool lookups.
 */
package com.squareup.picasso.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.squareup.picasso.Picasso;

public class TransformationUtils {
	/**
	 * Paint flags for scaled drawing: dithering and bitmap filtering.
	 */
	public static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;

	private static final int CIRCLE_CROP_PAINT_FLAGS = PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG;

	/**
	 * The Context is ignored and the call goes to the three-argument overload.
	 */
	public static Bitmap fitCenter(Bitmap toCrop, Context context, int targetWidth,
	                               int targetHeight) {
		return fitCenter(toCrop, targetWidth, targetHeight);
	}

	public static Bitmap fitCenter(Bitmap toCrop, int targetWidth, int targetHeight) {
		return com.bumptech.glide.load.resource.bitmap.TransformationUtils.fitCenter(toCrop, Picasso.getBitmapPool(), targetWidth, targetHeight);
	}

	public static Bitmap centerCrop(Bitmap toCrop, int width, int height) {
		// The pool is queried with the source's config, or ARGB_8888 when that is null, and the
		// returned bitmap is handed to Glide as the reuse target.
		Bitmap reuseBitmap = Picasso.getBitmapPool().get(width, height, getConfig(toCrop));
		return com.bumptech.glide.load.resource.bitmap.TransformationUtils.centerCrop(reuseBitmap, toCrop, width, height);
	}

	public static Bitmap centerInside(Bitmap toCrop, int width, int height) {
		// Example: a 100x80 source with a 200x200 target is returned as is, while a 300x100 source
		// is passed to fitCenter.
		if (toCrop.getWidth() <= width && toCrop.getHeight() <= height) {
			return toCrop;
		} else {
			return fitCenter(toCrop, width, height);
		}
	}

	public static Bitmap fitXY(Bitmap toCrop, int width, int height) {
		Bitmap toReuse = Picasso.getBitmapPool().get(width, height, getConfig(toCrop));
		// The pool had no bitmap of this size and config, so a new one is allocated.
		if (toReuse == null) {
			toReuse = Bitmap.createBitmap(width, height, getConfig(toCrop));
		}

		// Copies the source's alpha setting onto the target before drawing.
		com.bumptech.glide.load.resource.bitmap.TransformationUtils.setAlpha(toCrop, toReuse);

		Canvas canvas = new Canvas(toReuse);
		Paint paint = new Paint(PAINT_FLAGS);

		// Each axis scales on its own, so the aspect ratio is not kept. For example, 100x50 into
		// 200x200 gives scaleX 2.0 and scaleY 4.0.
		float scaleX = width / (float) toCrop.getWidth();
		float scaleY = height / (float) toCrop.getHeight();

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.setScale(scaleX, scaleY);

		canvas.drawBitmap(toCrop, scaleMatrix, paint);
		return toReuse;
	}

	public static void setAlpha(Bitmap bitmap, Bitmap result) {
		com.bumptech.glide.load.resource.bitmap.TransformationUtils.setAlpha(bitmap, result);
	}

	private static void clear(Canvas canvas) {
		canvas.setBitmap(null);
	}

	private static Bitmap.Config getConfig(Bitmap bitmap) {
		Bitmap.Config result = bitmap.getConfig();
		// getConfig can return null, in which case ARGB_8888 is used.
		return result != null ? result : Bitmap.Config.ARGB_8888;
	}
}
