package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RatingBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChangeableRatingBar extends RatingBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bitmap starBitmap;

    public ChangeableRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "");
        }
    }

    public ChangeableRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
        }
    }

    public ChangeableRatingBar(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public void setProgressDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "");
            return;
        }

        Drawable tiled = tileDrawable(drawable, false);

        Drawable original = getProgressDrawable();
        if (original != null) {
            tiled.setBounds(original.getBounds());
            tiled.setState(getDrawableState());
            setLayerProgress(tiled, android.R.id.progress, getProgress());
            setLayerProgress(tiled, android.R.id.secondaryProgress,
                    getSecondaryProgress());
        }

        super.setProgressDrawable(tiled);
    }

    private synchronized void setLayerProgress(Drawable drawables,
                                               int layerId, int progress) {
        if (PatchProxy.isSupport(new Object[]{drawables, layerId, progress}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawables, layerId, progress}, this, changeQuickRedirect, false, "");
            return;
        }

        final float valueMax = (float) getMax();
        final float scale = valueMax > 0 ? (float) progress / valueMax : 0;

        if (null != drawables) {
            Drawable dr = (drawables instanceof LayerDrawable) ? ((LayerDrawable) drawables).findDrawableByLayerId(layerId) : null;
            ((null != dr) ? dr : drawables).setLevel((int) (scale * 10000));
        } else {
            invalidate();
        }
    }

    private Drawable tileDrawable(Drawable drawable, boolean isClip) {
        if (PatchProxy.isSupport(new Object[]{drawable, new Byte(isClip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{drawable, new Byte(isClip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
        }

        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            final int N = layerDrawable.getNumberOfLayers();
            Drawable[] rnt = new Drawable[N];

            for (int i = 0; i < N; i++) {
                int id = layerDrawable.getId(i);
                rnt[i] = tileDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android
                        .R.id.secondaryProgress);
            }
            LayerDrawable layerDrawable1 = new LayerDrawable(rnt);
            for (int i = 0; i < N; i++) {
                layerDrawable1.setId(i, layerDrawable.getId(i));
            }
            return layerDrawable1;
        } else if (drawable instanceof BitmapDrawable) {

            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (starBitmap == null) starBitmap = bitmap;

            ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);

            return (isClip) ? new ClipDrawable(shapeDrawable, Gravity.LEFT,
                    ClipDrawable.HORIZONTAL) : shapeDrawable;
        }

        return drawable;
    }

    public Shape getDrawableShape() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Shape) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }

        final float[] roundedCorners = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(roundedCorners, null, null);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "");
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (starBitmap != null) {
            // Width of the star strip, resolved against the measure spec
            int width = starBitmap.getWidth() * getNumStars();

            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            switch (widthMode) {
                case MeasureSpec.AT_MOST:
                    if (widthSize < width) {
                        width = widthSize | MEASURED_STATE_TOO_SMALL;
                    }
                    break;
                case MeasureSpec.EXACTLY:
                    width = widthSize;
                    break;
                case MeasureSpec.UNSPECIFIED:
                default:
                    break;
            }

            setMeasuredDimension(width | 0,
                    getMeasuredHeight());
        }
    }
}
