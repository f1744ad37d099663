/*
 * Builds a layered video surface: an aspect-ratio frame holding a texture view, a subtitle view
 * and a black shutter view, added in that order, so the shutter is drawn on top. It hands these
 * views and an AtwTransceiver to a VideoPlayerController. The window attach and detach callbacks
 * then keep the transceiver's flag current. Each draw pass, and each refreshSurface call, puts the
 * controller's SurfaceTexture onto the texture view when the two differ. In edit mode every child
 * field stays null, so removeTextureView, addTextureView and setResizeMode are only usable outside
 * it.
 */
package com.drarevel.android.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class PlayerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AspectRatioFrameLayout aspectRatioFrame;
    public TextureView textureView;
    /**
     * This is the last child of the frame and covers the video and subtitles. It is black by
     * default; setShutterBackgroundColor changes its color.
     */
    public View shutterView;
    public SubtitleView subtitleView;
    public AtwTransceiver atwTransceiver;
    /**
     * This field is typed as the controller but is exposed through getPlayerProxy as PlayerProxy.
     */
    public VideoPlayerController playerProxy;
    public int resizeMode;
    /**
     * Keyed by the runtime class name, so it holds at most one value per class.
     */
    public Map<String, Object> extData;

    public PlayerView(Context context) {
        // In this constructor and the two-argument one, the patch check runs after delegation, so
        // the full constructor has already built the views.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3830026)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3830026);
        }
    }

    public PlayerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3465273)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3465273);
        }
    }

    public PlayerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15041137)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15041137);
            return;
        }
        // This must be set before the frame is built, because the frame takes it as its initial
        // resize mode.
        this.resizeMode = 0;
        this.extData = new HashMap<>(1);
        // The layout editor gets an empty view: no children, and no controller or transceiver.
        if (isInEditMode()) {
            this.aspectRatioFrame = null;
            this.subtitleView = null;
            this.textureView = null;
            this.shutterView = null;
            this.atwTransceiver = null;
            this.playerProxy = null;
            return;
        }
        this.aspectRatioFrame = new AspectRatioFrameLayout(context, this.resizeMode);
        // Center gravity keeps the frame centered when the aspect ratio makes it smaller than this
        // view.
        addView(this.aspectRatioFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.textureView = new TextureView(context);
        this.textureView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Added first, so it is the bottom layer. addTextureView later appends it after the
        // subtitle and shutter views instead.
        this.aspectRatioFrame.addView(this.textureView);
        this.subtitleView = new SubtitleView(context);
        this.aspectRatioFrame.addView(this.subtitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.shutterView = new View(context);
        this.shutterView.setBackgroundColor(Color.BLACK);
        this.aspectRatioFrame.addView(this.shutterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Seeded with the current attachment state; later changes come from onAttachedToWindow and
        // onDetachedFromWindow.
        this.atwTransceiver = new AtwTransceiver(ViewCompat.isAttachedToWindow(this));
        this.playerProxy = new VideoPlayerController(context, this, this.textureView, this.subtitleView, this.shutterView, this.atwTransceiver);
    }

    public final void setShutterBackgroundColor(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13878980)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13878980);
        } else if (this.shutterView != null) {
            this.shutterView.setBackgroundColor(i);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16382669)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16382669);
            return;
        }
        // The texture is swapped before the children draw, so this pass already uses the
        // controller's current texture.
        updateSurfaceTexture();
        super.dispatchDraw(canvas);
    }

    // Reattaches the player's surface texture to the texture view when it has changed.
    private void updateSurfaceTexture() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 330634)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 330634);
        } else if (this.textureView != null && this.playerProxy != null && this.textureView.getParent() != null) {
            SurfaceTexture surfaceTexture = this.playerProxy.getSurfaceTexture();
            // The identity comparison keeps the same texture from being set again on every frame.
            // A null texture from the controller leaves the current one in place.
            if (surfaceTexture != null && this.textureView.getSurfaceTexture() != surfaceTexture) {
                this.textureView.setSurfaceTexture(surfaceTexture);
            }
        }
    }

    public final void removeTextureView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12032867)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12032867);
        } else {
            this.aspectRatioFrame.removeView(this.textureView);
        }
    }

    public final void addTextureView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 563925)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 563925);
        } else if (this.textureView.getParent() == null) {
            this.aspectRatioFrame.addView(this.textureView);
        }
    }

    public final void refreshSurface() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15449482)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15449482);
        } else if (ViewCompat.isAttachedToWindow(this.textureView)) {
            updateSurfaceTexture();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12215357)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12215357);
            return;
        }
        // The transceiver is notified after super on attach. On detach the order is reversed, so
        // listeners run while the view still counts as attached.
        super.onAttachedToWindow();
        if (this.atwTransceiver != null) {
            this.atwTransceiver.setAttached(true);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15606128)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15606128);
            return;
        }
        if (this.atwTransceiver != null) {
            this.atwTransceiver.setAttached(false);
        }
        super.onDetachedFromWindow();
    }

    public final void setResizeMode(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7894576)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7894576);
            return;
        }
        this.resizeMode = i;
        // The value is stored here as well as applied to the frame.
        this.aspectRatioFrame.setResizeMode(i);
    }

    public final void setAspectRatio(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11734258)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11734258);
        } else if (this.aspectRatioFrame != null) {
            this.aspectRatioFrame.setAspectRatio(f);
        }
    }

    /**
     * Returns null in edit mode.
     */
    public final PlayerProxy getPlayerProxy() {
        return this.playerProxy;
    }

    public final AtwTransceiver getAtwTransceiver() {
        return this.atwTransceiver;
    }

    // Rotates the view's content around its center and scales it back to the view's bounds.
    public static void setTextureRotation(TextureView view, int i) {
        Object[] objArr = {view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The method is static, so null is passed as the patch target.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3332412)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3332412);
            return;
        }
        Matrix matrix = new Matrix();
        float width = (float) view.getWidth();
        float height = (float) view.getHeight();
        // A zero size or zero degrees leaves the identity matrix, which clears any earlier
        // rotation.
        if (!(width == 0.0f || height == 0.0f || i == 0)) {
            float centerX = width / 2.0f;
            float centerY = height / 2.0f;
            matrix.postRotate((float) i, centerX, centerY);
            RectF rectF = new RectF(0.0f, 0.0f, width, height);
            RectF rectF2 = new RectF();
            matrix.mapRect(rectF2, rectF);
            // The rotated bounds are scaled back to the view size. For example, a 200x100 view
            // rotated 90 degrees has bounds of 100x200, giving scales of 2 and 0.5, so the content
            // fills 200x100 again. At 180 degrees both scales are 1.
            matrix.postScale(width / rectF2.width(), height / rectF2.height(), centerX, centerY);
        }
        // setTransform replaces the previous matrix, so rotations never accumulate across calls.
        view.setTransform(matrix);
    }

    public final <T> void setExtData(T t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4454323)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4454323);
        } else if (t != null) {
            // Null is ignored. A later value of the same class replaces the earlier one.
            this.extData.put(t.getClass().getName(), t);
        }
    }
}
