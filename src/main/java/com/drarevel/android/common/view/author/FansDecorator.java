/*
 * Paints a frame image over an avatar, with a round image inside a small circle near its top-left
 * and a light grey disc in its place until that image arrives. layout positions the circle and the
 * frame and returns the inner square where the avatar itself goes; draw then paints the circle
 * under the frame. When loadCallback succeeds it wraps the bitmap in a shader on borderPaint and
 * asks the attached AvatarView to refresh, while updateShaderMatrix, run from layout, fits that
 * shader into the circle.
 */
package com.drarevel.android.common.view.author;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.core.view.ViewCompat;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FansDecorator implements AvatarDecorator {

    public static ChangeQuickRedirect changeQuickRedirect;



    public Context context;

    public Paint borderPaint;

    public Paint imagePaint;


    public Paint placeholderPaint;


    public RectF dstRect = new RectF();

    public RectF circleRect = new RectF();


    /**
     * Frame image stretched into dstRect; while it is null, draw paints nothing and layout skips
     * the circle and shader setup.
     */
    public Bitmap avatarBitmap;

    /**
     * Image shown inside the circle through borderPaint's shader; null means the placeholder disc
     * is drawn instead.
     */
    public Bitmap loadedBitmap;


    public int level;

    public FansDecorator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1062955)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1062955);
            return;
        }

        this.context = context;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        placeholderPaint = new Paint();
        placeholderPaint.setColor(0xffeeeeee);
        placeholderPaint.setStyle(Paint.Style.FILL);
        placeholderPaint.setAntiAlias(true);
    }

    public AvatarView avatarView;

    public ImageLoader imageLoader;

    public int bitmapWidth;
    public int bitmapHeight;

    public Matrix shaderMatrix = new Matrix();
    public BitmapShader shader;

    /**
     * The shader's matrix is not set here; it is fitted only when layout next runs
     * updateShaderMatrix. Refresh is requested only while the view is attached.
     */
    public BitmapCallback loadCallback = new BitmapCallback() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            loadedBitmap = bitmap;
            shader = new BitmapShader(loadedBitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            borderPaint.setAntiAlias(true);
            borderPaint.setShader(shader);

            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            if (avatarView != null && ViewCompat.isAttachedToWindow(avatarView)) {
                avatarView.refresh();
            }
        }

        @Override
        public void onError(Exception e) {
            // Clearing the bitmap makes draw fall back to the placeholder disc.
            loadedBitmap = null;
        }
    };

    @Override
    public void setAvatarView(AvatarView avatarView) {
        this.avatarView = avatarView;
    }

    @Override
    public void setAuthorInfo(AuthorInfo2 info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 2046740)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 2046740);
            return;
        }

        // Only a null author changes state, resetting both bitmaps and the level; a non-null
        // author leaves them as they are.
        if (info == null) {
            avatarBitmap = null;
            loadedBitmap = null;
            level = 0;
        }

    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 957742)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 957742);
            return;
        }

        if (avatarBitmap != null) {

            // The circle is painted first so the frame bitmap covers its edges.
            if (loadedBitmap != null) {
                canvas.drawCircle(circleRect.centerX(), circleRect.centerY(), circleRect.width() / 2, borderPaint);
            } else {
                canvas.drawCircle(circleRect.centerX(), circleRect.centerY(), circleRect.width() / 2, placeholderPaint);
            }
            // A null source rectangle draws the whole bitmap scaled into dstRect.
            canvas.drawBitmap(avatarBitmap, null, dstRect, imagePaint);
        }
    }

    @Override
    public RectF layout(RectF authorBounds, RectF decorBounds) {
        if (PatchProxy.isSupport(new Object[]{authorBounds, decorBounds}, this, changeQuickRedirect, 6240365)) {
            return (RectF) PatchProxy.accessDispatch(new Object[]{authorBounds, decorBounds}, this, changeQuickRedirect, 6240365);
        }

        // The frame always takes the full decorator bounds.
        dstRect.set(decorBounds);

        // positions are proportions of a 234-unit square
        if (avatarBitmap != null) {

            // With bounds 0,0 to 234,234 the circle becomes 12,7 to 106,101. Its size comes from
            // the width alone, so in non-square bounds the circle stays round.
            float l = decorBounds.left + decorBounds.width() * 12f / 234;
            float t = decorBounds.top + decorBounds.height() * 7f / 234;

            float width = decorBounds.width() * 94f / 234;
            circleRect.set(l, t, l + width, width + t);

            updateShaderMatrix();
        }

        // The returned square is where the author image goes: for bounds 0,0 to 234,234 it is
        // 26,29 to 202,205, again sized from the width only.
        float l2 = decorBounds.left + decorBounds.width() * 26f / 234;
        float t2 = decorBounds.top + decorBounds.height() * 29f / 234;
        float width2 = decorBounds.width() * 176f / 234;
        return new RectF(l2, t2, l2 + width2, width2 + t2);
    }


    private void updateShaderMatrix() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12651511)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12651511);
            return;
        }

        float scale;
        float dx = 0;
        float dy = 0;

        // Reset to identity first; with no shader yet there is nothing to apply and the method
        // stops.
        shaderMatrix.set(null);

        if (shader == null) {
            return;
        }

        // Center-crop: scale so the bitmap covers the circle, then center the overflow. Example: a
        // 200 by 100 bitmap in a 94 by 94 circle; 200*94 exceeds 94*100, so scale is 0.94, and the
        // scaled width 188 gives dx of -47, cropping 47 on each side.
        if (bitmapWidth * circleRect.height() > circleRect.width() * bitmapHeight) {
            scale = circleRect.height() / (float) bitmapHeight;
            dx = (circleRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = circleRect.width() / (float) bitmapWidth;
            dy = (circleRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets become whole pixels by adding 0.5 and truncating toward zero, so -47 becomes
        // -46.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + circleRect.left,
                (int) (dy + 0.5f) + circleRect.top);

        shader.setLocalMatrix(shaderMatrix);
    }
}
