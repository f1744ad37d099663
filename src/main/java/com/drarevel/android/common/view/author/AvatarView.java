/*
 * Draws a circular, centre-cropped avatar with an optional ring border and an optional decorator
 * painted on top. Every image setter and every size, padding or border change funnels into
 * updateBitmap or updateShader, which rebuild a BitmapShader, the border and image circles and a
 * centre-crop matrix that onDraw then uses. Until initView finishes, shader updates are only
 * flagged in pendingUpdate and replayed once at its end. Avatars come from a URL through a loaded
 * ImageLoader, and a click opens the user's profile through a loaded UserProfileRouter. Touches
 * outside the border circle are not handled by the view.
 */
package com.drarevel.android.common.view.author;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.drarevel.android.common.view.R;
import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * An {@link ImageView} that shows a circular, centre-cropped user avatar.
 * <p/>
 * A decorator created by {@link IDecoratorFactory} ({@link DefaultDecoratorFactory} if none is provided)
 * may draw on top of the avatar and reshape its bounds.
 * <p/>
 * <p>
 * Scale type and {@code setAdjustViewBounds} settings are ignored.
 * <b>Outline shape</b> is only set since <b>API Level 21</b>
 * </p>
 */
public class AvatarView extends ImageView {

    /**
     * Read by every PatchProxy.isSupport check below; when that check returns true, the call goes
     * to accessDispatch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reported by getScaleType and pushed to the superclass once in initView; this class's own
     * setScaleType ignores every other value.
     */
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    /**
     * Pixel format for bitmaps that drawableToBitmap renders from drawables that are not
     * BitmapDrawables.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * User data with award fields; setData hands it to setUser, which stores it as a plain
     * AuthorInfo2.
     */
    public static final class AvatarUser extends AuthorInfo2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int awardRank;
        public String awardAvatar;
    }

    /**
     * Notified by the click listener only after the profile activity has been started without
     * throwing.
     */
    public interface AvatarClickCallback {

        /**
         * Callback method fired when the user clicks on the avatar.
         * @param userId the user id
         */
        void onAvatarClick(long userId);
    }

    /**
     * May be null, in which case a click only opens the profile.
     */
    public AvatarClickCallback onClickAvatarCallback;

    /**
     * Becomes true near the end of initView; before that, updateShader only sets pendingUpdate, so
     * calls made while a constructor is still running change no drawing state.
     */
    public boolean initialized;
    /**
     * Current decorator.
     */
    public AvatarDecorator decorator;
    /**
     * Current Factory creating decorator.
     */
    public IDecoratorFactory decoratorFactory;
    /**
     * Data
     */
    public AuthorInfo2 user;
    /**
     * Image loader service.
     */
    public ImageLoader imageLoader;

    /*
     * Drawing
     */

    public Bitmap bitmap;
    /**
     * Rebuilt on each full updateShader pass from the current bitmap; updateShaderMatrix reads it,
     * so that matrix step must follow the shader's creation.
     */
    public BitmapShader shader;
    /**
     * Fills the image circle with the shader and carries the colour filter.
     */
    public Paint imagePaint;
    /**
     * Stroke paint for the ring; its stroke is centred on borderRadius, so half the width lies
     * outside that radius.
     */
    public Paint borderPaint;
    /**
     * Square the bitmap is fitted into; it equals borderRect, inset when the border does not
     * overlay the image.
     */
    public RectF imageRect;
    /**
     * Bounds of the ring, taken from the decorator's layout if there is one, else the centred
     * square; touch tests and the outline also use it.
     */
    public RectF borderRect;
    /**
     * Reused for every update; reset to identity before each new scale and translation.
     */
    public Matrix shaderMatrix;

    /**
     * Kept here rather than in the superclass so it can be reapplied to imagePaint each time the
     * shader is rebuilt.
     */
    public ColorFilter colorFilter;

    /*
     * Configuration
     */
    // If should draw border on top the bitmap
    public boolean borderOverlay;
    // Border width
    public int borderWidth;
    // Border color
    public int borderColor;
    // Decorator type passed to the decorator factory
    public int decoratorType;
    // The error placeholder drawable resource id
    public int errorResId;
    // Loading placeholder drawable resource id
    public int placeholderResId;

    /**
     * Half the shorter side of imageRect, in pixels.
     */
    public float imageRadius;
    /**
     * Half the shorter side of borderRect after subtracting the border width, so the stroke's
     * outer edge sits on borderRect.
     */
    public float borderRadius;
    /**
     * Cached from the bitmap in updateShader for updateShaderMatrix.
     */
    public int bitmapHeight;
    public int bitmapWidth;

    // Shader update requested before initialization finished; it is run once initialization is done.
    public boolean pendingUpdate;

    /**
     * Code-only constructor: no attributes, so both placeholder and error ids stay 0 and loads use
     * neither.
     */
    public AvatarView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14317031)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14317031);
            return;
        }
        // These objects must exist before initView, whose image updates eventually reach
        // updateShader.
        imageRect = new RectF();
        borderRect = new RectF();
        shaderMatrix = new Matrix();
        imagePaint = new Paint();
        borderPaint = new Paint();
        borderColor = Color.BLACK;
        borderWidth = 0;
        decoratorType = 0;
        errorResId = 0;
        placeholderResId = 0;
        initView();
    }

    /**
     * Delegates to the three-argument constructor with defStyle 0, so attributes are read there.
     */
    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12137404)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12137404);
        }
    }

    /**
     * Reads the styled attributes before initView so that the decorator is created with the XML
     * decorator type and the placeholder can be shown at once.
     */
    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 4339116)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 4339116);
            return;
        }
        imageRect = new RectF();
        borderRect = new RectF();
        shaderMatrix = new Matrix();
        imagePaint = new Paint();
        borderPaint = new Paint();
        borderColor = Color.BLACK;
        borderWidth = 0;
        decoratorType = 0;
        errorResId = 0;
        placeholderResId = 0;
        // Fields are given defaults first and then overwritten by the attribute values read below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.drarevel_common_AvatarView, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(R.styleable.drarevel_common_AvatarView_drarevel_common_view_avatar_border_width, 0);
        borderColor = a.getColor(R.styleable.drarevel_common_AvatarView_drarevel_common_view_avatar_border_color, Color.BLACK);
        borderOverlay = a.getBoolean(R.styleable.drarevel_common_AvatarView_drarevel_common_view_avatar_border_overlay, false);

        decoratorType = a.getInt(R.styleable.drarevel_common_AvatarView_drarevel_common_view_avatar_decorator_type, 0);
        // An absent placeholder or error attribute gives -1, which every '> 0' check below treats
        // as unset.
        placeholderResId = a.getResourceId(R.styleable.drarevel_common_AvatarView_drarevel_common_view_avatar_placeholder, -1);
        errorResId = a.getResourceId(R.styleable.drarevel_common_AvatarView_drarevel_common_view_avatar_error, -1);

        a.recycle();

        initView();
    }

    /**
     * Shared by the constructors, and must run after configuration fields are set. It forces
     * centre-crop, loads the image and decorator services, creates the decorator, wires the
     * profile click, shows the placeholder, marks the view initialized, installs the round outline
     * and replays any deferred shader update.
     */
    private void initView() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5316250)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5316250);
            return;
        }
        // Calls the superclass directly because this class's setScaleType ignores every value.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        // May be null; loadAvatar then falls back to the placeholder or an empty image.
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);

        // Falls back to DefaultDecoratorFactory when no factory is provided, so decoratorFactory
        // is never null afterwards and recreateDecorator can rely on it.
        decoratorFactory = ServiceLoaderFacade.load(getContext(), IDecoratorFactory.class);
        if (decoratorFactory == null) {
            decoratorFactory = new DefaultDecoratorFactory();
        }

        // The factory may return null for a type, meaning no decoration; every use of decorator
        // checks for null.
        decorator = decoratorFactory.createDecorator(getContext(), decoratorType);
        if (decorator != null) {
            decorator.setAvatarView(this);
        }

        // The click does nothing without user data, which only setUser or setData provide;
        // setAvatarUrl alone leaves the view without a profile to open.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) {
                    return;//没有user信息
                }

                // Looked up on each click; if no router is available the click is ignored.
                UserProfileRouter userProfileRouter = ServiceLoaderFacade.load(getContext(), UserProfileRouter.class);
                if (userProfileRouter == null) {
                    return;
                }
                // Anything thrown while building or starting the intent is swallowed, and the
                // callback then is not notified because it runs after startActivity.
                try {
                    getContext().startActivity(userProfileRouter.goToUserProfile(user.userId, user.avatarUrl));
                    if (onClickAvatarCallback != null)
                        onClickAvatarCallback.onAvatarClick(user.userId);
                } catch (Throwable e) {//do nothing
                }
            }
        });

        // set resource before bitmap initialize
        if (placeholderResId > 0) {
            // Runs while initialized is still false, so updateShader only flags pendingUpdate; the
            // real update is replayed below.
            setImageResource(placeholderResId);
        } else {
            // Without a placeholder, the bitmap is still taken from whatever drawable the
            // superclass constructor set, for example from XML.
            updateBitmap();
        }

        // Set before the outline provider and the pending replay, so that replay can do real work.
        initialized = true;

        // ViewOutlineProvider exists only from API level 21, so older devices get no outline
        // shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new RoundOutlineProvider());
        }

        // Replays exactly one shader update however many were requested before initialization.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    /**
     * Requests an image sized to the view. For an empty URL or missing loader it shows the
     * placeholder if set, else clears the image.
     */
    private void loadAvatar(String avatarUrl) {
        if (PatchProxy.isSupport(new Object[]{avatarUrl}, this, changeQuickRedirect, 9563721)) {
            PatchProxy.accessDispatch(new Object[]{avatarUrl}, this, changeQuickRedirect, 9563721);
            return;
        }
        // Both a non-empty URL and a loader are required to go over the network.
        if (!TextUtils.isEmpty(avatarUrl) && imageLoader != null) {
            // Used when the view has no width yet, for example before the first layout.
            int widthOrHeight = 60;
            RectF rect = getSquareBounds();
            // For instance, a laid-out square 120 pixels wide is converted by
            // DimensionUtils.pxToDp, and that value is used for both resize dimensions because the
            // avatar is square.
            if (rect.width() > 0) {
                widthOrHeight = DimensionUtils.pxToDp(rect.width());
            }
            avatarUrl = ImageUrlUtils.getResizedUrl(avatarUrl, widthOrHeight, widthOrHeight);
            // The loader call is chosen by which resource ids are positive: both, placeholder
            // only, or neither; an error id without a placeholder is not passed on.
            if (placeholderResId > 0 && errorResId > 0) {
                imageLoader.loadWithPlaceHoderAndError(this, avatarUrl, placeholderResId, errorResId);
            } else if (placeholderResId > 0) {
                imageLoader.loadWithPlaceHolder(this, avatarUrl, placeholderResId);
            } else {
                imageLoader.load(this, avatarUrl);
            }
        } else if (placeholderResId > 0) {
            this.setImageResource(placeholderResId);
        } else {
            // Goes through setImageBitmap so updateBitmap clears the cached bitmap and onDraw
            // draws nothing.
            this.setImageBitmap(null);
        }
    }

    /**
     * Sets avatar from an image url.
     * This is the recommended way to set image.
     *
     * @param avatarUrl the bitmap url
     */
    public void setAvatarUrl(String avatarUrl) {
        // Shows an image only; it does not change user, so the decorator and click handling keep
        // the previous user's data.
        if (PatchProxy.isSupport(new Object[]{avatarUrl}, this, changeQuickRedirect, 3982761)) {
            PatchProxy.accessDispatch(new Object[]{avatarUrl}, this, changeQuickRedirect, 3982761);
            return;
        }
        loadAvatar(avatarUrl);
    }

    /**
     * Sets the avatar user data.
     * It's strongly recommended using {@link #setAvatarUrl(java.lang.String)}.
     *
     * @param user the user
     */
    @Deprecated
    public void setUser(AuthorInfo2 user) {
        // Stores the user, hands it to the decorator, then loads its avatar URL. A null user with
        // no placeholder keeps whatever image is already shown.
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, 7539685)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, 7539685);
            return;
        }
        this.user = user;

        updateDecorator();

        if (user != null) {
            loadAvatar(user.avatarUrl);
        } else if (placeholderResId > 0) {
            setImageResource(placeholderResId);
        }
    }


    /**
     * Sets data into avatar view.
     *
     * @param user the user
     */
    public void setData(AvatarUser user) {
        // Only widens the accepted type; all work happens in setUser.
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, 2465463)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, 2465463);
            return;
        }
        setUser(user);
    }

    /**
     * Pushes the current user, possibly null, into the current decorator; recreateDecorator calls
     * it so a new decorator gets the same data.
     */
    private void updateDecorator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8977714)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8977714);
            return;
        }
        if (decorator != null) {
            decorator.setAuthorInfo(user);
        }
    }

    /**
     * Sets {@link AvatarDecorator} by its type, as understood by the {@link IDecoratorFactory}.
     *
     * @param type the AvatarDecorator type
     */
    public void setDecoratorType(int type) {
        // An unchanged type returns early, so the decorator is not rebuilt and keeps its state.
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 5494197)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 5494197);
            return;
        }
        if (type == decoratorType) {
            return;
        }
        decoratorType = type;
        recreateDecorator();
    }

    /**
     * Replaces the decorator, then refreshes its user data and reruns updateShader because the new
     * decorator may lay out the border bounds differently.
     */
    private void recreateDecorator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 633294)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 633294);
            return;
        }
        decorator = decoratorFactory.createDecorator(getContext(), decoratorType);
        if (decorator != null) {
            decorator.setAvatarView(this);
        }
        updateDecorator();
        updateShader();
    }

    /**
     * Always reports centre-crop, whatever was requested.
     */
    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * The view keeps its own bounds, so requests from callers or inflation have no effect.
     */
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Ignored: the avatar always keeps its own bounds
    }

    /**
     * The crop is computed in updateShaderMatrix, not by the superclass.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Ignored: the avatar is always centre-cropped
    }

    /**
     * Replaces ImageView drawing entirely: the superclass onDraw is never called. Order matters:
     * image circle, then ring, then decorator on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 4236369)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 4236369);
            return;
        }

        // With no bitmap nothing is drawn at all, including border and decorator.
        if (bitmap == null) {
            return;
        }

        // The shader holds the scaled bitmap in view coordinates, so drawing a circle clips it to
        // a round shape.
        canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), imageRadius, imagePaint);

        // A zero or negative width draws no ring, although updateShader still computes its
        // geometry.
        if (borderWidth > 0) {
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
        }
        if (decorator != null) {
            decorator.draw(canvas);
        }
    }

    /**
     * A new size changes the content and square bounds, so all geometry is recomputed.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, 14390499)) {
            PatchProxy.accessDispatch(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, 14390499);
            return;
        }
        // The superclass runs first so getWidth and getHeight already hold the new size when
        // updateShader reads them.
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 8064918)) {
            PatchProxy.accessDispatch(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 8064918);
            return;
        }
        super.setPadding(left, top, right, bottom);
        updateShader();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        if (PatchProxy.isSupport(new Object[]{start, top, end, bottom}, this, changeQuickRedirect, 15475549)) {
            PatchProxy.accessDispatch(new Object[]{start, top, end, bottom}, this, changeQuickRedirect, 15475549);
            return;
        }
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * An unchanged colour returns early; a new colour only needs the paint updated and a redraw
     * because no geometry depends on it.
     */
    public void setBorderColor(int borderColor) {
        if (PatchProxy.isSupport(new Object[]{borderColor}, this, changeQuickRedirect, 317807)) {
            PatchProxy.accessDispatch(new Object[]{borderColor}, this, changeQuickRedirect, 317807);
            return;
        }
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Width changes both radii and the image inset, so the full shader update runs.
     */
    public void setBorderWidth(int borderWidth) {
        if (PatchProxy.isSupport(new Object[]{borderWidth}, this, changeQuickRedirect, 5211171)) {
            PatchProxy.accessDispatch(new Object[]{borderWidth}, this, changeQuickRedirect, 5211171);
            return;
        }
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    /**
     * Overlay decides whether imageRect is inset inside the ring, so a change reruns updateShader.
     */
    public void setBorderOverlay(boolean borderOverlay) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(borderOverlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3538988)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(borderOverlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3538988);
            return;
        }
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        updateShader();
    }

    /**
     * Each image setter lets the superclass store the drawable, then re-derives the cached bitmap
     * from getDrawable.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (PatchProxy.isSupport(new Object[]{bm}, this, changeQuickRedirect, 8701072)) {
            PatchProxy.accessDispatch(new Object[]{bm}, this, changeQuickRedirect, 8701072);
            return;
        }
        super.setImageBitmap(bm);
        updateBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, 5612091)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, 5612091);
            return;
        }
        super.setImageDrawable(drawable);
        updateBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, 3973060)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, 3973060);
            return;
        }
        super.setImageResource(resId);
        updateBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 1238513)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 1238513);
            return;
        }
        super.setImageURI(uri);
        updateBitmap();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (PatchProxy.isSupport(new Object[]{cf}, this, changeQuickRedirect, 9055984)) {
            PatchProxy.accessDispatch(new Object[]{cf}, this, changeQuickRedirect, 9055984);
            return;
        }
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        applyColorFilter();
        invalidate();
    }

    /**
     * Returns the filter held by this class, which is what imagePaint uses.
     */
    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    /**
     * imagePaint is assigned in the constructors after the superclass constructor returns, so it
     * can be null only if this is reached during that constructor.
     */
    private void applyColorFilter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5980792)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5980792);
            return;
        }
        if (imagePaint != null) {
            imagePaint.setColorFilter(colorFilter);
        }
    }

    /**
     * Returns a bitmap for the drawable: a BitmapDrawable's own bitmap, otherwise a new one the
     * drawable is rendered into. Null means nothing will be drawn.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, 3943036)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, 3943036);
        }
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, not copied, so it is shared with that
            // drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            // A ColorDrawable has no intrinsic size, and one pixel suffices because the clamped
            // shader spreads that colour over the whole circle.
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                // Drawables reporting no intrinsic size give -1 here; createBitmap then throws,
                // and the catch below returns null.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the bitmap's full size so the drawable fills it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Must run after the superclass has stored the new drawable, because it reads getDrawable.
     */
    private void updateBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3680265)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3680265);
            return;
        }
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * Refresh avatar view.
     */
    public final void refresh() {
        // Public hook to recompute geometry, for example after a decorator's layout inputs change.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8810063)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8810063);
            return;
        }
        updateShader();
    }

    /**
     * Rebuilds the shader, paints, radii and matrix from the current bitmap, size, border settings
     * and decorator, then redraws. It does nothing before initialization except flag
     * pendingUpdate, and nothing when the view has no size yet.
     */
    private void updateShader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14039834)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14039834);
            return;
        }
        if (!initialized) {
            pendingUpdate = true;
            return;
        }

        // Only a view with both sides zero is skipped; a view with one zero side still goes
        // through the rest.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // No bitmap: the paints keep their old state, but onDraw skips drawing since bitmap is
        // null.
        if (bitmap == null) {
            invalidate();
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Reform the border bounds if AvatarDecorator is not null
        RectF rect = decorator != null ?
                decorator.layout(getContentRect(), getSquareBounds()) : getSquareBounds();
        borderRect.set(rect);
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);

        // Continuing the example, the inset is 3 on each side, giving a 54x54 image square and
        // imageRadius 27, so the image reaches 1 pixel under the ring.
        imageRect.set(borderRect);
        if (!borderOverlay && borderWidth > 0) {
            imageRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }
        imageRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        // Reapplied because imagePaint's settings are refreshed on each update.
        applyColorFilter();

        // Needs bitmapWidth, bitmapHeight, imageRect and the new shader, all set above.
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Returns the largest square centred in the <b>INTERNAL</b> padding bounds of the view.
     *
     * @return the square bounds
     */
    private RectF getSquareBounds() {
        // Shrinks the longer side of the content rectangle equally on both ends; the rectangle
        // returned is a new object each call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5100525)) {
            return (RectF) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5100525);
        }
        RectF rect = getContentRect();

        // For content 80x60 the side is 60, giving dx = 10 and dy = 0.
        float side = Math.min(rect.width(), rect.height());

        float dx = (rect.width() - side) / 2.0f;
        float dy = (rect.height() - side) / 2.0f;

        rect.set(rect.left + dx, rect.top + dy, rect.right - dx, rect.bottom - dy);

        return rect;
    }

    /**
     * Returns the <b>INTERNAL</b> padding bounds of the view.
     *
     * @return the padding bounds
     */
    private RectF getContentRect() {
        // Padding is given in view coordinates; a view narrower than its padding yields a negative
        // width.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11790236)) {
            return (RectF) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11790236);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
    }

    /**
     * Centre-crop: scales the bitmap so its shorter relative side fills imageRect and centres the
     * overflow. Example: a 200x100 bitmap in a 54x54 rect takes the first branch, scale 0.54, dx =
     * (54 - 108) / 2 = -27.
     */
    private void updateShaderMatrix() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1319835)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1319835);
            return;
        }
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Cross-multiplying compares aspect ratios without dividing; true when the bitmap is
        // relatively wider than imageRect.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        // Centre the scaled bitmap in the image bounds
        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 and casting rounds a positive offset and truncates toward zero for a negative
        // one, so -27 becomes -26; the rect's left and top then move it into view coordinates.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left, (int) (dy + 0.5f) + imageRect.top);
        shader.setLocalMatrix(shaderMatrix);
    }

    /**
     * A touch outside the border circle returns false without reaching the superclass, so clicks
     * only fire inside the circle.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 1361579)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 1361579);
        }
        return isPointInCircle(event.getX(), event.getY()) && super.onTouchEvent(event);
    }

    /**
     * Compares squared distances to avoid a square root. Example: centre (50,40), radius 28; the
     * point (70,60) gives 400 + 400 = 800 > 784, so it is outside.
     */
    private boolean isPointInCircle(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(x), Float.valueOf(y)}, this, changeQuickRedirect, 15402104)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{Float.valueOf(x), Float.valueOf(y)}, this, changeQuickRedirect, 15402104);
        }
        return Math.pow(x - borderRect.centerX(), 2) + Math.pow(y - borderRect.centerY(), 2) <= Math.pow(borderRadius, 2);
    }

    // Available for api level 21+
    final class RoundOutlineProvider extends ViewOutlineProvider {

        /**
         * Read by the PatchProxy checks in this inner class, like the outer field of the same
         * name.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private RoundOutlineProvider() {
            if (PatchProxy.isSupport(new Object[]{AvatarView.this}, this, changeQuickRedirect, 10236099)) {
                PatchProxy.accessDispatch(new Object[]{AvatarView.this}, this, changeQuickRedirect, 10236099);
            }
        }

        @Override
        public final void getOutline(View view, Outline outline) {
            if (PatchProxy.isSupport(new Object[]{view, outline}, this, changeQuickRedirect, 1532940)) {
                PatchProxy.accessDispatch(new Object[]{view, outline}, this, changeQuickRedirect, 1532940);
                return;
            }
            Rect rect = new Rect();
            borderRect.roundOut(rect);
            outline.setRoundRect(rect, rect.width() / 2f);
        }
    }

    /**
     * Replaces any earlier callback; null stops notifications.
     */
    public void setOnClickAvatarCallback(AvatarClickCallback callback){
        this.onClickAvatarCallback = callback;
    }
}
