/*
 * Displays a React Native image that Picasso loads from a URI, a resource id or a source string.
 * The image can be blurred with RenderScript and clipped to a rounded rectangle or a circle with a
 * border. Setters store props and set mIsDirty, and maybeUpdateView then builds one Picasso
 * request and hands it to a BlurImageTarget. The target blurs the result when blurRadius is
 * positive, puts it on the view and dispatches load-start, load, error and load-end events to JS.
 * Every drawable set on the view is also turned into mBitmap, which onDraw paints through a
 * BitmapShader for the circle and round types.
 */
package com.drarevel.android.mrn.component.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.FloatUtil;
import com.facebook.react.uimanager.PixelUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoBitmapDrawable;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoDrawableImageViewTarget;
import com.squareup.picasso.PicassoSquaringDrawable;
import com.squareup.picasso.RequestCreator;

import java.util.Arrays;

/**
 * Most methods first ask PatchProxy.isSupport. When it agrees, they pass the call to
 * PatchProxy.accessDispatch and return its result without running their own body.
 */
public class RCTBlurImageView extends AppCompatImageView {

    /**
     * Passed to each PatchProxy call in the outer class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Drawing modes for mType: TYPE_NORMAL leaves drawing to ImageView, while TYPE_CIRCLE and
     * TYPE_ROUND paint mBitmap through a shader inside a circle or rounded rectangle.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND = 2;

    /**
     * Starts as TYPE_NORMAL (0); setRoundAsCircle and setRoundedCornerRadius only ever move it
     * away from that, never back, and whichever of them changes it last decides.
     */
    public int mType;
    /**
     * Eight values in the layout Path.addRoundRect takes, each radius stored twice; allocated by
     * the first non-zero call to setRoundedCornerRadius, so that method never sets TYPE_ROUND
     * while it is null.
     */
    public float[] mRoundedCornerRadius;
    public static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    public static final int DEFAULT_BORDER_WIDTH = 0;
    /**
     * ColorDrawable has no intrinsic size, so drawableToBitmap renders it into a bitmap this many
     * pixels on each side.
     */
    public static final int COLORDRAWABLE_DIMENSION = 2;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Passed into every Picasso request by maybeUpdateView together with mSkipMemoryCache; the
     * constructor sets the SOURCE disk strategy and skips the memory cache.
     */
    public DiskCacheStrategy mDiskCacheStrategy;
    public boolean mSkipMemoryCache;
    /**
     * Holds the current source, placeholder, error and requested size; created in the constructor
     * and also given to each BlurImageTarget, so events read their URI from it.
     */
    public BlurImageSource mImageSource;
    public int mBorderColor;
    /**
     * Whole pixels, converted from DIP by setBorderWidth; onDraw and getShaderMatrix inset the
     * image area by this much on every side.
     */
    public int mBorderWidth;
    public Paint mBitmapPaint;
    public Paint mBorderPaint;
    public Path mPath;
    /**
     * Bitmap form of the drawable currently on the view, refreshed by setImageDrawable and
     * setImageResource; onDraw paints it for the circle and round types.
     */
    public Bitmap mBitmap;
    /**
     * Set by the source, placeholder and error setters; maybeUpdateView starts a load only while
     * it is true and clears it afterwards.
     */
    public boolean mIsDirty;
    /**
     * Only compared with zero: any non-zero value turns on crossFade, and the duration itself is
     * not passed to Picasso.
     */
    public int mFadeDuration;

    /**
     * Read by BlurImageTarget.onResourceReady when a load finishes; positive values blur, and
     * applyBlur caps values above 25.
     */
    public int blurRadius;

    public RCTBlurImageView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "f2fdb94ff41d475fae0a00f15773c744", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "f2fdb94ff41d475fae0a00f15773c744");
            return;
        }
        // mBorderColor is assigned again below, so a new view has a transparent border of width 0
        // and draws none until setBorderWidth gives a positive width.
        mBorderColor = DEFAULT_BORDER_COLOR;
        mBorderWidth = DEFAULT_BORDER_WIDTH;
        mBitmapPaint = new Paint();
        mBorderPaint = new Paint();
        mPath = new Path();

        // CENTER_CROP matches the cover scaling that getShaderMatrix computes for the circle and
        // round types.
        setScaleType(ScaleType.CENTER_CROP);
        mImageSource = new BlurImageSource(context);
        mDiskCacheStrategy = DiskCacheStrategy.SOURCE;
        mSkipMemoryCache = true;
        mBorderColor = Color.TRANSPARENT;
        // setup the paint for drawing the bitmap
        mBitmapPaint.setAntiAlias(true);
        // setup the paint for drawing border
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setSource(ReadableMap source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false,
                "612b9e84599455cef6fcd15c805e8712", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false,
                    "612b9e84599455cef6fcd15c805e8712");
            return;
        }
        String uri = null;
        if (source.hasKey("uri")) {
            uri = source.getString("uri");
        }
        // A missing or empty uri leaves the previous source and mIsDirty untouched. Otherwise
        // reset runs before the new uri is stored, and width and height are set only when their
        // keys are present.
        if (!TextUtils.isEmpty(uri)) {
            mImageSource.reset();
            mImageSource.setSource(uri);
            if (source.hasKey("width")){
                mImageSource.setWidth(source.getDouble("width"));
            }
            if (source.hasKey("height")){
                mImageSource.setHeight(source.getDouble("height"));
            }
            mIsDirty = true;
        }
    }

    public void setNinePatchSource(ReadableArray source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false,
                "35f4a7d9d6557542be6a1e1c5f2f84d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false,
                    "35f4a7d9d6557542be6a1e1c5f2f84d3");
            return;
        }
        // Only the first entry is used; its uri is taken as a drawable resource name and applied
        // as the view's background, not its image.
        if (source != null && source.size() > 0) {
            ReadableMap firstMap = source.getMap(0);
            String uri = null;
            if (firstMap.hasKey("uri")) {
                uri = firstMap.getString("uri");
            }
            if (!TextUtils.isEmpty(uri)) {
                // getIdentifier yields 0 when no drawable has that name, and
                // setBackgroundResource(0) removes the background.
                Integer resourceDrawable = getResourceDrawableId(uri);
                setBackgroundResource(resourceDrawable);
            }
        }
    }

    private Integer getResourceDrawableId(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false,
                "38d0295c95cc9e23b0219d2232934431", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false,
                    "38d0295c95cc9e23b0219d2232934431");
        }
        // A null or empty name maps straight to 0 without a resource lookup.
        if (name == null || "".equalsIgnoreCase(name)) {
            return 0;
        }
        // Resource names are lowercase with underscores, so "Icon-Back" becomes "icon_back" before
        // it is looked up among this app's drawables.
        String finalName = name.toLowerCase().replace("-", "_");
        return getResources().getIdentifier(finalName, "drawable", getContext().getPackageName());
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        if (PatchProxy.isSupport(new Object[]{roundAsCircle ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                "c8d6d1a784bd8db95ef3e06d2838d4e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{roundAsCircle ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                    "c8d6d1a784bd8db95ef3e06d2838d4e6");
            return;
        }
        // false leaves mType as it was; it does not return the view to TYPE_NORMAL.
        if (roundAsCircle) {
            mType = TYPE_CIRCLE;
        }
    }

    public void setRoundedCornerRadius(float topLeftRadius, float topRightRadius,
                                       float bottomLeftRadius, float bottomRightRadius) {
        if (PatchProxy.isSupport(
                new Object[]{topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius}, this,
                changeQuickRedirect, false,
                "3a530e21153588e910d5af5ba265effd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius}, this,
                    changeQuickRedirect, false, "3a530e21153588e910d5af5ba265effd");
            return;
        }
        // If all four radii match 0 under FloatUtil.floatsEqual, mType and the stored radii stay as they were.
        if (FloatUtil.floatsEqual(topLeftRadius, 0) && FloatUtil.floatsEqual(topRightRadius, 0) && FloatUtil.floatsEqual(bottomLeftRadius, 0) && FloatUtil
                .floatsEqual(bottomRightRadius, 0)) {
            return;
        }
        mType = TYPE_ROUND;
        // The array is reused on later calls, and every call overwrites all eight entries.
        if (mRoundedCornerRadius == null) {
            mRoundedCornerRadius = new float[8];
            Arrays.fill(mRoundedCornerRadius, 0f);
        }
        // Each radius fills two adjacent slots, the x and y radius of that corner's ellipse.
        mRoundedCornerRadius[0] = topLeftRadius;
        mRoundedCornerRadius[1] = topLeftRadius;

        mRoundedCornerRadius[2] = topRightRadius;
        mRoundedCornerRadius[3] = topRightRadius;

        mRoundedCornerRadius[4] = bottomLeftRadius;
        mRoundedCornerRadius[5] = bottomLeftRadius;

        mRoundedCornerRadius[6] = bottomRightRadius;
        mRoundedCornerRadius[7] = bottomRightRadius;
    }

    public void setLoadingIndicatorSource(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false,
                "90f5d72d06df4d3a2f759ae025e17e3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false,
                    "90f5d72d06df4d3a2f759ae025e17e3b");
            return;
        }
        // setLoadingIndicatorSource and setPlaceHolder write the same placeholder, so whichever
        // runs last wins.
        mImageSource.setPlaceholder(source);
        mIsDirty = true;
    }

    public void setPlaceHolder(String placeHolder) {
        if (PatchProxy.isSupport(new Object[]{placeHolder}, this, changeQuickRedirect, false,
                "ac02bbbee9744b515c6177f08e47e9f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{placeHolder}, this, changeQuickRedirect, false,
                    "ac02bbbee9744b515c6177f08e47e9f4");
            return;
        }
        mImageSource.setPlaceholder(placeHolder);
        mIsDirty = true;
    }

    public void setError(String error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false,
                "eaaac451b713631f6d8765db12918fb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false,
                    "eaaac451b713631f6d8765db12918fb8");
            return;
        }
        // Marking the view dirty makes maybeUpdateView issue a new request even when the source
        // itself did not change.
        mImageSource.setError(error);
        mIsDirty = true;
    }

    /**
     * 设置跳过内存缓存
     */
    public void skipMemoryCache(boolean skip) {
        // Like the other cache, border and fade setters, this leaves mIsDirty alone, so it takes
        // effect with the next request or draw.
        mSkipMemoryCache = skip;
    }

    /**
     * 设置图片的磁盘缓存
     */
    public void setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        mDiskCacheStrategy = diskCacheStrategy;
    }

    /**
     * 设置线框颜色
     */
    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
    }

    /**
     * 设置线框宽度
     */
    public void setBorderWidth(float borderWidth) {
        if (PatchProxy.isSupport(new Object[]{borderWidth}, this, changeQuickRedirect,
                false, "ff5ce04ce220be80f2106af8aab9db2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{borderWidth}, this, changeQuickRedirect,
                    false, "ff5ce04ce220be80f2106af8aab9db2a");
            return;
        }
        // Rounds the pixel value half up; 1.5 dp on a density-2 screen gives 3.0 + 0.5, truncated
        // to 3 pixels.
        mBorderWidth = (int) (PixelUtil.toPixelFromDIP(borderWidth) + 0.5);
    }

    /**
     * 设置淡出的时长
     */
    public void setFadeDuration(int duration) {
        mFadeDuration = duration;
    }

    /**
     * Builds and starts one Picasso request from the current props; nothing loads until this runs.
     */
    public void maybeUpdateView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "16f1db8feb84547c5532166c24031db9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "16f1db8feb84547c5532166c24031db9");
            return;
        }
        // Several setters may run before this; the dirty flag folds them into one request.
        if (!mIsDirty) {
            return;
        }
        RequestCreator creator = null;
        if (mImageSource != null) {
            // Source precedence: the URI first, then the resource id when the source names a
            // positive drawable resource, then the source string. If none applies, no request is made.
            Uri uri = mImageSource.getUri();
            if (uri != null) {
                creator = Picasso.with(getContext().getApplicationContext()).load(uri);
            } else if (mImageSource.isResource() && mImageSource.getResourceId() > 0) {
                creator = Picasso.with(getContext().getApplicationContext()).load(mImageSource.getResourceId());
            } else if (mImageSource.getSource() != null) {
                creator = Picasso.with(getContext().getApplicationContext()).load(mImageSource.getSource());
            }
        }
        // mIsDirty is cleared below even when no request was built, so a retry needs another
        // setter call or setIsDirty(true).
        if (creator != null) {
            if (mImageSource != null) {
                // A zero id means no placeholder or error drawable is added to the request.
                if (mImageSource.getPlaceholderId() != 0) {
                    creator.placeholder(mImageSource.getPlaceholderId());
                }
                if (mImageSource.getErrorId() != 0) {
                    creator.error(mImageSource.getErrorId());
                }
                // Resize only when both sizes are non-zero; each is rounded, so 120.6 becomes 121.
                if (mImageSource.getWidth() != 0 && mImageSource.getHeight() != 0) {
                    creator.resize((int) (mImageSource.getWidth() + 0.5), (int) (mImageSource.getHeight() + 0.5));
                }
            }
            if (mFadeDuration != 0) {
                creator.crossFade();
            }
            creator.skipMemoryCache(mSkipMemoryCache);
            creator.diskCacheStrategy(mDiskCacheStrategy);
            // The target holds the same mImageSource object, so its events read the URI that
            // object holds when they fire.
            creator.into(new BlurImageTarget(this,mImageSource));
        }
        mIsDirty = false;
    }

    /**
     * Lets the caller force the next maybeUpdateView to reload without changing any prop.
     */
    public void setIsDirty(boolean isDirty) {
        mIsDirty = isDirty;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect,
                false, "8ab4d375a6bd6924a88d3be93e40aa79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false,
                    "8ab4d375a6bd6924a88d3be93e40aa79");
            return;
        }
        // Setting the same drawable again is ignored, which also skips the bitmap conversion.
        if (getDrawable() == drawable) {
            return;
        }
        super.setImageDrawable(drawable);
        // Keeps mBitmap in step with the drawable for onDraw; the conversion yields null for a
        // drawable without intrinsic size.
        mBitmap = drawableToBitmap(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false,
                "7b43124099fa58ff7b89f0022e97983f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false,
                    "7b43124099fa58ff7b89f0022e97983f");
            return;
        }
        super.setImageResource(resId);
        // ImageView loads the resource first; the result is read back through getDrawable to
        // convert it.
        mBitmap = drawableToBitmap(getDrawable());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false,
                "d87fa24a31010e54b5783cea58cdf38c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false,
                    "d87fa24a31010e54b5783cea58cdf38c");
            return;
        }
        try {
            Bitmap bitmap = mBitmap;
            // draw the image with different type
            if (mType == TYPE_NORMAL) {
                super.onDraw(canvas);
            } else {
                // draw rounded or circular image
                setScaleType(ScaleType.CENTER_CROP);
                if (bitmap != null) {
                    mBitmapPaint.setAlpha(255);
                    mBitmapPaint.setStyle(Paint.Style.FILL);
                    mBitmapPaint.setShader(new BitmapShader(bitmap,
                            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    // The local matrix maps the bitmap onto the inset rect; without it the shader
                    // would tile the bitmap at its own size from the view's top-left.
                    mBitmapPaint.getShader().setLocalMatrix(getShaderMatrix(bitmap));
                } else {
                    // With no bitmap the shape is drawn at alpha 0, so only the border can show.
                    mBitmapPaint.setAlpha(0);
                    mBitmapPaint.setStrokeWidth(0);
                    mBitmapPaint.setStyle(Paint.Style.STROKE);
                    mBitmapPaint.setShader(null);
                }
                RectF drawableRect = new RectF(0, 0, getWidth(), getHeight());
                // inset the rect with the border width.
                drawableRect.inset(mBorderWidth, mBorderWidth);
                if (mType == TYPE_ROUND) {
                    mPath.reset();
                    mPath.addRoundRect(drawableRect, mRoundedCornerRadius, Path.Direction.CW);
                    canvas.drawPath(mPath, mBitmapPaint);
                } else if (mType == TYPE_CIRCLE) {
                    // The radius comes from the inset rect but the center from the full view; a
                    // 100x100 view with a 4-pixel border gives radius 46 around (50, 50).
                    float radius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mBitmapPaint);
                }
            }
            // draw border
            if (mBorderWidth > 0) {
                // The border uses the full view rect; a stroke is centred on its path, so for
                // rectangles only its inner half falls inside the view.
                RectF rect = new RectF(0, 0, getWidth(), getHeight());
                mBorderPaint.setColor(mBorderColor);
                mBorderPaint.setStrokeWidth(mBorderWidth);
                if (mType == TYPE_NORMAL) {
                    canvas.drawRect(rect, mBorderPaint);
                } else if (mType == TYPE_ROUND) {
                    mPath.reset();
                    mPath.addRoundRect(rect, mRoundedCornerRadius, Path.Direction.CW);
                    canvas.drawPath(mPath, mBorderPaint);
                } else if (mType == TYPE_CIRCLE) {
                    // Subtracting the width keeps the circle's stroke inside the view: for 100x100
                    // and width 4 the radius is 48 and the stroke spans 46 to 50, meeting the
                    // image circle of radius 46.
                    float radius = Math
                            .min((rect.height() - mBorderWidth) / 2, (rect.width() - mBorderWidth) / 2);
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mBorderPaint);
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException or OutOfMemoryError while drawing frees the view's bitmaps and
            // Picasso's memory cache instead of propagating.
            recycleBitmapForOOM();
        } catch (OutOfMemoryError error) {
            recycleBitmapForOOM();
        }
    }

    /**
     * Convert a drawable to a bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, null, changeQuickRedirect, true,
                "aa5fe9ba39835328ff75f0480d9330d1", 4611686018427387904L)) {
            return (Bitmap) PatchProxy
                    .accessDispatch(new Object[]{drawable}, null, changeQuickRedirect, true,
                            "aa5fe9ba39835328ff75f0480d9330d1");
        }
        // Returns null for a null drawable or when rendering fails.
        if (drawable == null) {
            return null;
        }
        // handle bitmap drawable
        if (drawable instanceof BitmapDrawable) {
            // For these two types the drawable's own bitmap is returned rather than a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof PicassoBitmapDrawable) {
            return ((PicassoBitmapDrawable) drawable).getBitmap();
        }

        // draw any other drawable into a new bitmap
        Bitmap bitmap;
        try {
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION,
                        BITMAP_CONFIG);
            } else {
                // A drawable with no intrinsic size reports -1, which makes createBitmap throw;
                // the catch below then returns null.
                bitmap = Bitmap
                        .createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                                BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            // Bounds match the bitmap, so the whole drawable is drawn into it; a ColorDrawable
            // fills all 2x2 pixels.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Matrix getShaderMatrix(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false,
                "5bb3a1cb9ee64bef46b8bae2b79ac540", 4611686018427387904L)) {
            return (Matrix) PatchProxy
                    .accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false,
                            "5bb3a1cb9ee64bef46b8bae2b79ac540");
        }
        float scale;
        float dx = 0;
        float dy = 0;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        RectF imageRectF = new RectF(0, 0, getWidth(), getHeight());
        imageRectF.inset(mBorderWidth, mBorderWidth);
        Matrix matrix = new Matrix();
        // Scale the bitmap so that it covers the inset rect, and center the overflowing side.
        if (bitmapWidth * imageRectF.height() > imageRectF.width() * bitmapHeight) {
            // Bitmap relatively wider than the rect: fit the height and centre horizontally, with
            // dx zero or negative.
            scale = imageRectF.height() / (float) bitmapHeight;
            dx = (imageRectF.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRectF.width() / (float) bitmapWidth;
            dy = (imageRectF.height() - bitmapHeight * scale) * 0.5f;
        }
        matrix.setScale(scale, scale);
        // round the offsets and shift by imageRectF.left and imageRectF.top
        matrix.postTranslate((int) (dx + 0.5f) + imageRectF.left,
                (int) (dy + 0.5f) + imageRectF.top);
        return matrix;
    }

    private void recycleBitmapForOOM() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "220c681f257a7a02ea1e7ad6956f5102", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "220c681f257a7a02ea1e7ad6956f5102");
            return;
        }
        // Clearing the shader drops the paint's reference to the bitmap before it is recycled.
        mBitmapPaint.setShader(null);
        // recycle the ImageView's drawable
        recycleDrawable(getDrawable());
        // Calls ImageView's own setter, not this class's override, so no conversion runs on null.
        super.setImageDrawable(null);
        // recycle the ImageView's background
        recycleDrawable(getBackground());
        super.setBackground(null);


        // Empties Picasso's whole memory cache, not just this view's entries.
        Picasso.with(getContext()).clearMemory();
    }

    private void recycleDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false,
                "acfc6d466b0f539223f45d6f1f8b9b79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false,
                    "acfc6d466b0f539223f45d6f1f8b9b79");
            return;
        }
        // Only bitmaps of BitmapDrawable are recycled; other drawables and already recycled
        // bitmaps are left alone.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            // recycled the Bitmap
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public void setBlurRadius(int radius) {
        // Does not set mIsDirty; the value is used when the next load completes.
        blurRadius = radius;
    }

    /**
     * Picasso target created for each request by maybeUpdateView; as an inner class it reads the
     * outer blurRadius when the image arrives, then reports each load stage to JS through the
     * UIManager event dispatcher.
     */
    public final class BlurImageTarget extends PicassoDrawableImageViewTarget {
        public ImageView imageView;
        public BlurImageSource imageSource;
        /**
         * Event type codes passed to ImageLoadEvent for start, error, load and end.
         */
        private static final int LOAD_START = 4;
        private static final int LOAD_ERROR = 1;
        private static final int LOAD = 2;
        private static final int LOAD_END = 3;
        public static ChangeQuickRedirect changeQuickRedirect;

        public BlurImageTarget(ImageView imageView,BlurImageSource imageSource) {
            // super must come first in a Java constructor, so the parent target is set up even
            // when PatchProxy takes over and the field assignments below are skipped.
            super(imageView);

            if (PatchProxy.isSupport(new Object[] { RCTBlurImageView.this,imageView,imageSource}, this,
                    changeQuickRedirect,
                    false, "f84e853dd39d5a0d049ff4cd337930d9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(
                        new Object[] {  RCTBlurImageView.this,imageView,imageSource}, this,
                        changeQuickRedirect, false,
                        "f84e853dd39d5a0d049ff4cd337930d9");
                return;
            }
            this.imageSource=imageSource;
            this.imageView = imageView;
        }

        @Override
        public final void onLoadStarted(Drawable drawable) {
            if (PatchProxy.isSupport(new Object[] { drawable }, this,
                    changeQuickRedirect,
                    false, "a817cf5276470804ffd43982ff21546a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] { drawable }, this,
                        changeQuickRedirect, false,
                        "a817cf5276470804ffd43982ff21546a");
                return;
            }
            super.onLoadStarted(drawable);
            // Sent after the parent has handled the start drawable, with size 0x0 and an empty
            // message.
            sendLoadStartEvent();
        }

        @Override
        public final void onLoadFailed(Exception cause, Drawable drawable) {
            if (PatchProxy.isSupport(new Object[] { cause, drawable }, this,
                    changeQuickRedirect,
                    false, "7448f4de6514a60b9465ec50d4570d9a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] { cause, drawable }, this,
                        changeQuickRedirect, false,
                        "7448f4de6514a60b9465ec50d4570d9a");
                return;
            }
            super.onLoadFailed(cause, drawable);
            // The error event goes first; load-end then carries no drawable, so it reports 0x0.
            sendErrorEvent(cause);
            sendLoadEndEvent(null);
        }

        @Override
        public final void onResourceReady(PicassoDrawable drawable, Picasso.LoadedFrom from) {
            if (PatchProxy.isSupport(new Object[] { drawable, from }, this,
                    changeQuickRedirect,
                    false, "13d94bc5a1ae036b003d841b2fce90e9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] { drawable, from }, this,
                        changeQuickRedirect, false,
                        "13d94bc5a1ae036b003d841b2fce90e9");
                return;
            }
            // Only PicassoBitmapDrawable results are placed on the view; for any other drawable
            // the view is left unchanged, but the load and load-end events are still sent.
            if (drawable instanceof PicassoBitmapDrawable) {
                if (!drawable.isAnimated()) {
                    float vratio = imageView.getWidth() / (float) imageView.getHeight();
                    float dratio = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
                    // Both the view and the image must be within 0.05 of square; a 100x98 view
                    // (1.020) and a 300x290 image (1.034) qualify, and the image is wrapped to a
                    // square of the view's width.
                    if (Math.abs(vratio - 1) <= 0.05f && Math.abs(dratio - 1) <= 0.05f) {
                        drawable = new PicassoSquaringDrawable(drawable, imageView.getWidth());
                    }
                }
                if (blurRadius > 0) {
                    // The blurred result is a new bitmap set directly on the view, not the Picasso
                    // drawable.
                    imageView.setImageBitmap(applyBlur(drawable));
                } else {
                    imageView.setImageDrawable(drawable);
                }
            }
            // Both events report the intrinsic size of this drawable, which is the squaring
            // wrapper when one was made.
            sendLoadEvent(drawable);
            sendLoadEndEvent(drawable);
        }

        /**
         * 毛玻璃效果
         */
        private Bitmap applyBlur(PicassoDrawable picassoDrawable) {
            if (PatchProxy.isSupport(new Object[] { picassoDrawable }, this, changeQuickRedirect,
                    false, "7ef12c6c502ebbbc6002bfcf69d2929b", 4611686018427387904L)) {
                return (Bitmap) PatchProxy.accessDispatch(new Object[] { picassoDrawable }, this, changeQuickRedirect,
                        false, "7ef12c6c502ebbbc6002bfcf69d2929b");
            }
            Bitmap bitmap = drawableToBitmap(picassoDrawable);
            // Below API 17 the bitmap comes back unblurred; from API 17 on, a null or recycled
            // bitmap gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (bitmap == null || bitmap.isRecycled()) {
                    return null;
                }
                RenderScript rs = RenderScript.create(imageView.getContext());
                // The blur is written into a mutable ARGB_8888 copy, so the source bitmap, which
                // may belong to the drawable, is not changed.
                Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                final Allocation input = Allocation.createFromBitmap(rs, bmp,
                        Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
                final Allocation output = Allocation.createTyped(rs, input.getType());
                final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                script.setInput(input);
                // Negative values are clamped to 0 here, and the next line caps larger ones, so 40
                // blurs with 25.
                if (blurRadius < 0) {
                    blurRadius = 0;
                }
                // ScriptIntrinsicBlur accepts at most 25
                script.setRadius(blurRadius > 25 ? 25 : blurRadius);
                script.forEach(output);
                output.copyTo(bmp);
                // Every blurred image creates its own RenderScript context, so all RenderScript
                // objects are destroyed right after the result is copied back.
                input.destroy();
                output.destroy();
                script.destroy();
                rs.destroy();
                // The intermediate bitmap is recycled unless the drawable is a
                // PicassoBitmapDrawable, whose own bitmap drawableToBitmap returned directly and
                // which is kept.
                if (!(picassoDrawable instanceof PicassoBitmapDrawable)) {
                    bitmap.recycle();
                }
                return bmp;
            }
            return bitmap;
        }

        private void sendLoadStartEvent() {
            if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false,
                    "ad38e1cebd2dd1710be40f3514baa991", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false,
                        "ad38e1cebd2dd1710be40f3514baa991");
                return;
            }
            ((ReactContext) imageView.getContext()).getNativeModule(UIManagerModule.class)
                    .getEventDispatcher()
                    .dispatchEvent(new com.facebook.react.views.image.ImageLoadEvent(imageView.getId(),
                            LOAD_START,
                            getUri(),
                            0,
                            0,
                            ""));
        }

        private void sendErrorEvent(Exception e) {
            if (PatchProxy.isSupport(new Object[] { e }, this, changeQuickRedirect, false,
                    "7d5c73b607f8647f7b76b31d3f1ed772", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] { e }, this, changeQuickRedirect, false,
                        "7d5c73b607f8647f7b76b31d3f1ed772");
                return;
            }
            ((ReactContext) imageView.getContext()).getNativeModule(UIManagerModule.class)
                    .getEventDispatcher()
                    .dispatchEvent(new com.facebook.react.views.image.ImageLoadEvent(imageView.getId(),
                            LOAD_ERROR,
                            getUri(),
                            0,
                            0,
                            Log.getStackTraceString(e)));
        }

        private void sendLoadEndEvent(PicassoDrawable bitmap) {
            if (PatchProxy.isSupport(new Object[] { bitmap }, this, changeQuickRedirect, false,
                    "7d66355b951e9fc503166385d76b9a2a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] { bitmap }, this, changeQuickRedirect, false,
                        "7d66355b951e9fc503166385d76b9a2a");
                return;
            }
            // A null drawable, as sent after a failure, reports 0x0.
            int sourceWidth = bitmap != null
                    ? bitmap.getIntrinsicWidth()
                    : 0;
            int sourceHeight = bitmap != null
                    ? bitmap.getIntrinsicHeight()
                    : 0;
            ((ReactContext) imageView.getContext()).getNativeModule(UIManagerModule.class)
                    .getEventDispatcher().dispatchEvent(new com.facebook.react.views.image.ImageLoadEvent(imageView.getId(),
                    LOAD_END,
                    getUri(),
                    sourceWidth,
                    sourceHeight,
                    ""));
        }

        private void sendLoadEvent(PicassoDrawable bitmap) {
            if (PatchProxy.isSupport(new Object[] { bitmap }, this, changeQuickRedirect, false,
                    "96a13edf7968cf2eee8cb722c21e44b0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] { bitmap }, this, changeQuickRedirect, false,
                        "96a13edf7968cf2eee8cb722c21e44b0");
                return;
            }
            int sourceWidth = bitmap != null
                    ? bitmap.getIntrinsicWidth()
                    : 0;
            int sourceHeight = bitmap != null
                    ? bitmap.getIntrinsicHeight()
                    : 0;
            ((ReactContext) imageView.getContext()).getNativeModule(UIManagerModule.class)
                    .getEventDispatcher().dispatchEvent(new com.facebook.react.views.image.ImageLoadEvent(imageView.getId(),
                    LOAD,
                    getUri(),
                    sourceWidth,
                    sourceHeight,
                    ""));
        }

        /**
         * Null when there is no source or it has no URI, so loads started from a resource id or a
         * source string report a null uri.
         */
        private String getUri() {
            if (PatchProxy.isSupport(new Object[] { }, this, changeQuickRedirect, false,
                    "b3550144288556def82d46179f53013c", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[] {  }, this, changeQuickRedirect, false,
                        "b3550144288556def82d46179f53013c");
            }
            String uri = null;
            if (imageSource != null) {
                if (imageSource.getUri() != null) {
                    uri = imageSource.getUri().toString();
                }
            }
            return uri;
        }

    }
}
