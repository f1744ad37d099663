package com.sankuai.movie.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Round image view whose four corners can have different radii.
 */
public class CornerImageView extends RoundImageView {
	/**
	 * Hot-patch hook; each method below checks it first, and a patched method returns before its
	 * own body runs.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Radii in canvas units, read on every draw; zero gives a square corner.
	 */
	public float radiusTopLeft;
	public float radiusTopRight;
	public float radiusBottomRight;
	public float radiusBottomLeft;

	public CornerImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		Object[] params = {context, attrs};
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (PatchProxy.isSupport(params, this, redirect, false, "8019ef0c8822856421d13d2ce7262abb", 4611686018427387904L)) {
			PatchProxy.accessDispatch(params, this, redirect, false, "8019ef0c8822856421d13d2ce7262abb");
		}
	}

	@Override
	public final void drawBackgroundLayer(final Canvas canvas) {
		Object[] params = {canvas};
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (PatchProxy.isSupport(params, this, redirect, false, "da45d2c32aa26d3c3f9b9d30648cff1e", 4611686018427387904L)) {
			PatchProxy.accessDispatch(params, this, redirect, false, "da45d2c32aa26d3c3f9b9d30648cff1e");
			return;
		}
		// A new path per draw, so radius changes take effect on the next draw; viewBounds and
		// fillPaint are inherited from BezelImageView.
		Path path = new Path();
		// radii pairs clockwise from the top-left corner
		path.addRoundRect(viewBounds, new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft}, Path.Direction.CW);
		canvas.drawPath(path, fillPaint);
	}
}
