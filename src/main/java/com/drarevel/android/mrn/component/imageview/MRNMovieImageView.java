/*
 * Image view behind the MRNMovieImageView React component. Prop setters record the url,
 * placeholder and clip shape. updateView loads the image through the app's ImageLoader only when
 * the url or placeholder changed. onDraw clips every frame to a circle or to per-corner radii.
 */
package com.drarevel.android.mrn.component.imageview;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper;

/**
 * The image view behind the MRNMovieImageView component: loads its url through the app's image
 * loader with a placeholder named by drawable resource, clipped to a circle or rounded corners.
 */
public class MRNMovieImageView extends AppCompatImageView {
    private final ImageLoader imageLoader;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float[] radii = new float[8];
    private String url;
    private int placeHolderId;
    private boolean roundAsCircle;
    /**
     * Set when the url or placeholder changes and cleared by updateView, so prop updates that
     * change nothing do not reload the image.
     */
    private boolean dirty;

    public MRNMovieImageView(ThemedReactContext context) {
        super(context);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setSource(ReadableMap map) {
        String newUrl = map.getString("url");
        // Setting the same url again leaves dirty unchanged, so it triggers no reload.
        if (!TextUtils.equals(newUrl, url)) {
            url = newUrl;
            dirty = true;
        }
    }

    public void setPlaceHolder(String name) {
        // Any placeholder call marks the view dirty, even one that repeats the same name.
        placeHolderId = ResourceDrawableIdHelper.getInstance().getResourceDrawableId(getContext(), name);
        dirty = true;
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        // A shape change only needs a redraw, because the clip is applied in onDraw and not to the
        // loaded image.
        invalidate();
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Path.addRoundRect takes x and y radius pairs in clockwise order starting at top left, so
        // each corner writes its value twice and gets a circular corner.
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    /**
     * Loads the image again only when the source or placeholder changed since the last update.
     */
    public void updateView() {
        if (!dirty) {
            return;
        }
        dirty = false;
        // With no url, the placeholder is set directly if it resolved, and the loader is not
        // called. If there is no placeholder, the previous image stays.
        if (TextUtils.isEmpty(url)) {
            if (placeHolderId != 0) {
                setImageResource(placeHolderId);
            }
            return;
        }
        imageLoader.loadWithPlaceHolder(this, url, placeHolderId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (roundAsCircle) {
            // roundAsCircle overrides the corner radii. For example, a 120x80 view clips to a
            // circle of radius 40 centred at (60, 40).
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        // save and restore confine the clip to this view's own drawing, so later drawing on the
        // same canvas is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
