/*
 * Draws an ImageView's content clipped to a shape painted by a subclass, with an optional border
 * on top, and loads its picture by URL through an ImageLoader. The constructor reads border,
 * placeholder, error and radius attributes into public fields and builds three paints; setFrame
 * keeps viewBounds matched to the view's size; onDraw composites the drawBackgroundLayer shape
 * with the image through an SRC_IN layer and then calls drawBorder. Callers set the URL and
 * holders with the chained setters and then call loadImage, because the setters alone neither load
 * nor redraw. Both draw hooks are empty here, so the shape and border come from a subclass.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class BezelImageView extends ImageView {
    /**
     * Static hook checked at the top of the methods below: when PatchProxy.isSupport returns true,
     * the call goes to PatchProxy.accessDispatch and the method's own body is skipped or, in
     * constructors, cut short.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int borderColor;
    public int borderWidth;
    public float cornerRadius;
    public Paint maskPaint;
    public Paint borderPaint;
    public Paint fillPaint;
    /**
     * Rectangle in the view's own coordinates, rebuilt by setFrame; it stays null until the first
     * frame is set, which is why the RoundImageView hooks test it.
     */
    public RectF viewBounds;
    /**
     * Flags passed to both saveLayer calls in onDraw; assigned once in the constructor.
     */
    public int saveFlags;
    public ImageLoader imageLoader;
    public String imageUrl;
    /**
     * -1 means unset, the value getResourceId returns when the attribute is missing; loadImage
     * picks its loader call from which holders are -1.
     */
    public int placeholderRes;
    public int errorRes;

    public BezelImageView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The three-argument constructor, including all attribute reading, has already run by this
        // point, so a dispatched call here comes on top of that setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7100862)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7100862);
        }
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16516134)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16516134);
        }
    }

    public BezelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the hook takes this call, the early return skips all setup, leaving paints, loader
        // and holders at null or 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 320221)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 320221);
            return;
        }
        saveFlags = 31;
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.drarevel_common_BezelImageView, defStyle, 0);
        borderColor = typedArray.getColor(R.styleable.drarevel_common_BezelImageView_drarevel_common_view_borderColor, Color.BLACK);
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.drarevel_common_BezelImageView_drarevel_common_view_border_thickness, 0);
        placeholderRes = typedArray.getResourceId(R.styleable.drarevel_common_BezelImageView_drarevel_common_view_placeholder, -1);
        errorRes = typedArray.getResourceId(R.styleable.drarevel_common_BezelImageView_drarevel_common_view_errorholder, -1);
        // The default is the display density times 3, truncated to whole pixels: at density 2.75
        // that is 8.25, giving 8 px.
        cornerRadius = typedArray.getDimension(R.styleable.drarevel_common_BezelImageView_drarevel_common_view_radius, (int) (context.getResources().getDisplayMetrics().density * 3.0f));
        typedArray.recycle();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps the source only where the destination already has alpha, so the image layer
        // in onDraw survives only inside the painted background shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        // Tests > 0 while loadImage compares with -1; both treat the missing-attribute value -1 as
        // no placeholder.
        if (placeholderRes > 0) {
            setImageResource(placeholderRes);
        }
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        Object[] objArr = {Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8723480)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8723480)).booleanValue();
        }
        boolean changed = super.setFrame(l, t, r, b);
        // Stored relative to the view, not the parent: a frame l=10, t=20, r=110, b=70 gives a
        // rectangle from (0,0) to (100,50).
        viewBounds = new RectF(new Rect(0, 0, r - l, b - t));
        return changed;
    }

    @Override // android.widget.ImageView, android.view.View
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9204033)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9204033);
            return;
        }
        // The first layer receives the shape from drawBackgroundLayer; the second layer,
        // composited with maskPaint when restored, receives the image, so the image is kept only
        // where the shape was painted.
        int count = canvas.saveLayer(viewBounds, null, saveFlags);
        drawBackgroundLayer(canvas);
        canvas.saveLayer(viewBounds, maskPaint, saveFlags);
        super.onDraw(canvas);
        // Restoring to the count taken before the first saveLayer pops both layers in one call,
        // merging the image into the shape and then onto the canvas.
        canvas.restoreToCount(count);
        // The border is drawn after the layers are merged, so it sits on top of the image and is
        // not masked by the shape.
        if (borderWidth > 0) {
            drawBorder(canvas);
        }
    }

    public final void loadImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15348896)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15348896);
        } else if (TextUtils.isEmpty(imageUrl) || imageUrl.matches(".*__40465654__9539763.*") || imageUrl.matches(".*__48493148__7562305.*")) {
            if (placeholderRes == -1) {
                setImageDrawable(null);
            } else {
                setImageResource(placeholderRes);
            }
        } else if (placeholderRes != -1 && errorRes != -1) {
            imageLoader.loadWithPlaceHoderAndError(this, imageUrl, placeholderRes, errorRes);
        } else if (placeholderRes != -1) {
            imageLoader.loadWithPlaceHolder(this, imageUrl, placeholderRes);
        } else {
            imageLoader.load(this, imageUrl);
        }
    }

    public final BezelImageView setImageUrl(String url) {
        imageUrl = url;
        return this;
    }

    public final BezelImageView setPlaceholder(int placeholder) {
        placeholderRes = placeholder;
        return this;
    }

    public final BezelImageView setErrorPlaceholder(int placeholder) {
        errorRes = placeholder;
        return this;
    }

    public BezelImageView newBorderedImage(int color) {
        borderColor = color;
        return this;
    }

    /**
     * Runs inside the outer layer before the image; whatever it paints with alpha defines the area
     * where the image shows.
     */
    public void drawBackgroundLayer(Canvas canvas) {
    }

    /**
     * Called only when borderWidth > 0, after the layers have been restored.
     */
    public void drawBorder(Canvas canvas) {
    }
}
