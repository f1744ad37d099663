/*
 * Decides whether an ImageView on screen counts as loaded image content, rejecting placeholders,
 * tagged or invisible views and single-color bitmaps. match is the entry point: it sizes the
 * big-image limits from the GridsChecker on first use, then runs either the detailed isMatch path
 * or the older isMatchOld path, chosen by switches on the PagePathHelper. Both paths can end in
 * isBigImage. isMatch can also sample pixels through isPureBitmap, whose verdicts are cached per
 * Bitmap in two weak-key maps that the V1 and V2 samplers share until clear empties them.
 * shouldIgnoreImage is a separate test that turns a view into a grid bit mask and size ratios for
 * a remote rule.
 */
package com.meituan.android.common.weaver.impl.natives.matchers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.request.Request;
import com.dianping.imagemanager.DPImageView;
import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.natives.GridsChecker;
import com.meituan.android.common.weaver.impl.natives.PagePathHelper;
import com.meituan.android.common.weaver.impl.utils.DisplayUtil;
import com.meituan.android.common.weaver.impl.utils.FFPDebugger;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.Constants;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.PicassoBitmapDrawable;
import com.squareup.picasso.PicassoDrawable;

import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class ImageViewMatcher
        extends AbstractViewMatcher {
    /**
     * Upper bound on pixels sampled by isPureBitmapV2: bitmaps with at most this many pixels are
     * compared in full, and larger ones get exactly this many distinct sample points. The static
     * block sets it to 20.
     */
    public static final byte MAX_PIXEL_SAMPLE_COUNT;
    /**
     * Bitmaps already found to be one color, used as a set with null values; weak keys let an
     * entry vanish once the bitmap is otherwise unreachable.
     */
    public Map<Bitmap, Void> pureBitmaps;
    /**
     * Bitmaps already found to have two different sampled colors, with the same weak-key set use
     * as pureBitmaps; a bitmap is only added after it missed both maps.
     */
    public Map<Bitmap, Void> nonPureBitmaps;
    /**
     * Fifty dp converted to pixels at construction; isBigImage uses it as the minimum length of
     * the shorter side.
     */
    public int dp50;
    /**
     * Stays empty unless the context is an Activity, in which case it holds FFPUtil.idOfObj of
     * that Activity.
     */
    public String activityId;
    /**
     * Resource id looked up by name in the app package; getIdentifier yields 0 when no such id
     * exists, and isMatch then skips the Request tag check.
     */
    public int viewTagId;
    public Context context;
    /**
     * One third of the checker's current width and height, filled on the first match call;
     * maxImageHeight also serves as the not-yet-computed flag.
     */
    public int maxImageWidth;
    public int maxImageHeight;
    public GridsChecker checker;
    /**
     * Shared by every method except compareTo-like helpers: when PatchProxy.isSupport accepts the
     * arguments, this instance and the per-method number, the call goes to
     * PatchProxy.accessDispatch and its result is returned, skipping the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageViewMatcher(Context context, GridsChecker checker) {
        Object[] params = new Object[]{context, checker};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 7365287)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 7365287);
            return;
        }
        // Created per instance, so pixel verdicts are never shared between matchers.
        this.pureBitmaps = new WeakHashMap<Bitmap, Void>();
        this.nonPureBitmaps = new WeakHashMap<Bitmap, Void>();
        this.activityId = "";
        this.checker = checker;
        this.context = context;
        if (context instanceof Activity) {
            this.activityId = FFPUtil.idOfObj(context);
        }
        this.dp50 = DisplayUtil.dp2Px(context, 50.0f);
        this.viewTagId = context.getResources().getIdentifier("mtpicasso_view_target", "id", context.getPackageName());
        Logger.getLogger().d("viewTagId:", this.viewTagId);
    }

    @Override
    public boolean match(View view, PagePathHelper pagePathHelper) {
        Object[] params = new Object[]{view, pagePathHelper};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 539831)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 539831);
        }
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView imageView = (ImageView)view;
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        // A 1080x1920 checker gives limits 360 and 640. Because only the height is tested, a
        // checker shorter than 3 px leaves the limit at 0, and this block runs again on the next
        // call.
        if (this.maxImageHeight == 0) {
            this.maxImageWidth = this.checker.getCurrentWidth() / 3;
            this.maxImageHeight = this.checker.getCurrentHeight() / 3;
        }
        // The detailed path needs a non-null helper with both correctFfp and detectImage equal to
        // 1. A null helper or any other value falls back to isMatchOld, which never reads the
        // helper.
        boolean matched = pagePathHelper != null && 1 == pagePathHelper.correctFfp() && 1 == pagePathHelper.detectImage() ? this.isMatch(drawable, imageView, pagePathHelper) : this.isMatchOld(drawable, imageView);
        Logger.getLogger().d("ImageView:", view, ", Drawable:", drawable, ", Drawable Bounds:", drawable.getBounds(), ", Drawable IntrinsicWidth:", drawable.getIntrinsicWidth(), ", Drawable IntrinsicHeight:", drawable.getIntrinsicHeight(), ", match:", Boolean.valueOf(matched));
        return matched;
    }

    /**
     * Returns true only when the view and checker both have positive sizes and RemoteConfig's rule
     * accepts the grid mask and ratios; only rect's left and top are read, as the offset added to
     * the view's hit rect.
     */
    public boolean shouldIgnoreImage(GridsChecker checker, PagePathHelper pagePathHelper, View view, Rect rect) {
        Object[] params = new Object[]{checker, pagePathHelper, view, rect};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 2001013)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 2001013);
        }
        Rect hitRect = GridsChecker.newRect();
        view.getHitRect(hitRect);
        // getHitRect gives parent-relative bounds, so shifting by rect's origin moves them into
        // rect's frame before the grid tests; e.g. hit rect (10,20,110,120) with rect origin
        // (0,300) becomes (10,320,110,420).
        hitRect.set(rect.left + hitRect.left, rect.top + hitRect.top, rect.left + hitRect.right, rect.top + hitRect.bottom);
        // bit mask of the grids the view lies in
        int grids = 0;
        int index = 0;
        // Bit i is set when grid i reports the shifted rect as inside it, so a view in grids 0 and
        // 2 yields 0b101 = 5.
        while (index < checker.mGrids.length) {
            if (checker.mGrids[index].isViewInGrid(hitRect)) {
                grids |= 1 << index;
            }
            ++index;
        }
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        int currentWidth = checker.getCurrentWidth();
        int currentHeight = checker.getCurrentHeight();
        // A zero size would divide by zero or give a meaningless ratio, so an unmeasured view or
        // checker is never ignored.
        if (measuredWidth > 0 && measuredHeight > 0 && currentWidth > 0 && currentHeight > 0) {
            // Ratios are fractions of the checker size; a 540x480 view on a 1080x1920 checker
            // gives 0.5 and 0.25.
            float widthRatio = measuredWidth * 1.0f / (float)currentWidth;
            float heightRatio = measuredHeight * 1.0f / (float)currentHeight;
            if (RemoteConfig.sConfig.ignoreImage(pagePathHelper, grids, widthRatio, heightRatio)) {
                Logger.getLogger().d("ignoreImage ", view, " Grids:", grids, " widthRatio: ", widthRatio, " heightRatio:", heightRatio);
                return true;
            }
        }
        return false;
    }

    /**
     * The checks run in a fixed order, and the first decisive one wins. Invisible or tagged views
     * fail, Lottie animations pass, and a DPImageView passes only with a bitmap. A Request in the
     * viewTagId slot passes only once complete. Pure Picasso or plain bitmaps fail, and
     * PicassoDrawable passes. Anything left passes unless it is a non-bitmap drawable in a big
     * view.
     */
    private boolean isMatch(Drawable drawable, ImageView imageView, PagePathHelper pagePathHelper) {
        Object[] params = new Object[]{drawable, imageView, pagePathHelper};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 15971375)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 15971375);
        }
        Logger.getLogger().d("isMatch");
        if (!FFPUtil.eyeable(imageView)) {
            return false;
        }
        if ("ffp_placeholder_view".equals(imageView.getTag(Constants.PLACEHOLDER_VIEW_KEY))) {
            return false;
        }
        // Only the key-less tag is compared here, so "_invalidView" stored under some other key
        // does not reject the view.
        if ("_invalidView".equals(imageView.getTag())) {
            return false;
        }
        if (imageView instanceof LottieAnimationView && drawable instanceof LottieDrawable) {
            return true;
        }
        // The library type checks are wrapped so that any Throwable they raise is logged and
        // evaluation falls through to the next check instead of ending the match.
        try {
            if ((Object)imageView instanceof DPImageView) {
                return ((DPImageView)(Object)imageView).getBitmap() != null;
            }
        }
        catch (Throwable throwable) {
            this.logThrowable(throwable);
        }
        try {
            // When a Request sits in that tag slot, its completion alone decides the result and
            // every drawable check below is skipped.
            if (this.viewTagId != 0) {
                Object tag = imageView.getTag(this.viewTagId);
                Logger.getLogger().d("tag:", tag);
                if (tag instanceof Request) {
                    boolean complete = ((Request)tag).isComplete();
                    Logger.getLogger().d("complete:", Boolean.valueOf(complete));
                    return complete;
                }
            }
            // This must run before the PicassoDrawable acceptance so that a single-color Picasso
            // bitmap is rejected rather than accepted.
            if (drawable instanceof PicassoBitmapDrawable && this.isPureBitmap(((PicassoBitmapDrawable)drawable).getBitmap(), pagePathHelper)) {
                return false;
            }
            if (drawable instanceof PicassoDrawable) {
                return true;
            }
        }
        catch (Throwable throwable) {
            this.logThrowable(throwable);
        }
        // A plain bitmap whose sampled pixels all share one color is rejected as not yet real
        // content.
        if (drawable instanceof BitmapDrawable && this.isPureBitmap(((BitmapDrawable)drawable).getBitmap(), pagePathHelper)) {
            return false;
        }
        // At this point only a non-BitmapDrawable in a big view fails; small views and bitmap
        // drawables pass.
        return !this.isOtherPlaceholder(imageView, drawable);
    }

    /**
     * Picks the sampler by the helper's detectPureBitmap switch (1 selects V2, anything else V1)
     * and, only in debug mode, logs the elapsed uptime. The helper must be non-null, which match
     * already ensured before isMatch could call this.
     */
    private boolean isPureBitmap(Bitmap bitmap, PagePathHelper pagePathHelper) {
        Object[] params = new Object[]{bitmap, pagePathHelper};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 15330803)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 15330803);
        }
        Logger.getLogger().d("isPureBitmap:", bitmap);
        long startTime = 0L;
        if (FFPDebugger.isDebug()) {
            startTime = SystemClock.uptimeMillis();
        }
        boolean pure = 1 == pagePathHelper.detectPureBitmap() ? this.isPureBitmapV2(bitmap) : this.isPureBitmapV1(bitmap);
        if (FFPDebugger.isDebug()) {
            Logger.getLogger().d("pure bitmap cost:", Long.valueOf(SystemClock.uptimeMillis() - startTime));
        }
        return pure;
    }

    /**
     * Compares up to nine pixels against the top-left one. Null, empty or unreadable bitmaps yield
     * false and are not cached; a decided bitmap is cached in one of the two maps.
     */
    private boolean isPureBitmapV1(Bitmap bitmap) {
        int rows;
        Object[] params = new Object[]{bitmap};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 15095669)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 15095669);
        }
        try {
            Logger.getLogger().d("isPureBitmapV1:", bitmap);
            if (bitmap == null) {
                return false;
            }
            if (this.pureBitmaps.containsKey((Object)bitmap)) {
                Logger.getLogger().d("in pure bitmap cache, pureBitmaps:", this.pureBitmaps);
                return true;
            }
            if (this.nonPureBitmaps.containsKey((Object)bitmap)) {
                Logger.getLogger().d("in non pure bitmap cache, nonPureBitmaps:", this.nonPureBitmaps);
                return false;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width <= 0 || height <= 0) {
                return false;
            }
            int firstPixel = bitmap.getPixel(0, 0);
            // sample up to 3x3 points: edges and middle
            rows = height >= 3 ? 3 : (height == 2 ? 2 : 1);
            int columns = width >= 3 ? 3 : (width == 2 ? 2 : 1);
            int column = 0;
            while (column < columns) {
                int row = 0;
                while (row < rows) {
                    int x = 0;
                    if (columns == 3) {
                        int middleX = column == 1 ? (width - 1) / 2 : 0;
                        x = column == 2 ? width - 1 : middleX;
                    }
                    int sampleX = columns == 2 && column == 1 ? width - 1 : x;
                    // With three rows the two terms are never both non-zero: row 0 gives 0, row 1
                    // gives (height-1)/2 and row 2 gives height-1. With two rows, the next step
                    // moves row 1 to height-1.
                    int y = rows == 3 ? (row == 1 ? (height - 1) / 2 : 0) + (row == 2 ? height - 1 : 0) : 0;
                    int sampleY = rows == 2 && row == 1 ? height - 1 : y;
                    if (firstPixel != bitmap.getPixel(sampleX, sampleY)) {
                        Logger.getLogger().d("not pure bitmap x:", sampleX, ", y:", sampleY);
                        this.nonPureBitmaps.put(bitmap, null);
                        Logger.getLogger().d("add non pure bitmap, nonPureBitmaps:", this.nonPureBitmaps);
                        return false;
                    }
                    ++row;
                }
                ++column;
            }
            this.pureBitmaps.put(bitmap, null);
            Logger.getLogger().d("add pure bitmap, pureBitmaps:", this.pureBitmaps);
            return true;
        }
        catch (Throwable throwable) {
            // Any failure while reading pixels returns false without caching, so the bitmap is
            // sampled again next time.
            Logger.getLogger().d("isPureBitmapV1:", throwable.getClass().getSimpleName(), " ", throwable.getMessage());
            return false;
        }
    }

    /**
     * Unlike V1, a null bitmap or one narrower or shorter than 3 px counts as pure and is not
     * cached. Otherwise it compares every pixel or a fixed-plus-random sample against the top-left
     * pixel and caches the verdict.
     */
    private boolean isPureBitmapV2(Bitmap bitmap) {
        Object[] params = new Object[]{bitmap};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 606487)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 606487);
        }
        try {
            Logger.getLogger().d("isPureBitmapV2:", bitmap);
            if (bitmap == null) {
                return true;
            }
            if (this.pureBitmaps.containsKey((Object)bitmap)) {
                Logger.getLogger().d("in pure bitmap cache, pureBitmaps:", this.pureBitmaps);
                return true;
            }
            if (this.nonPureBitmaps.containsKey((Object)bitmap)) {
                Logger.getLogger().d("in non pure bitmap cache, nonPureBitmaps:", this.nonPureBitmaps);
                return false;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixelCount = width * height;
            Logger.getLogger().d("width:", width, ", height:", height, ", bitCount:", pixelCount);
            if (width < 3 || height < 3) {
                return true;
            }
            // With both sides at least 3, only sizes from 3x3 (9 pixels) up to 20 pixels, such as
            // 4x5, take the full comparison; 5x5 = 25 goes to sampling.
            if (pixelCount <= MAX_PIXEL_SAMPLE_COUNT) {
                // small bitmap: compare every pixel
                int[] pixels = new int[pixelCount];
                // Stride equals width, so pixel (x, y) lands at index y*width + x and the array is
                // filled exactly.
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                int firstPixel = pixels[0];
                int index = 1;
                while (index < pixelCount) {
                    if (firstPixel != pixels[index]) {
                        Logger.getLogger().d("index point not pure ", index);
                        this.nonPureBitmaps.put(bitmap, null);
                        Logger.getLogger().d("add non pure bitmap, nonPureBitmaps:", this.nonPureBitmaps);
                        return false;
                    }
                    ++index;
                }
            } else {
                // larger bitmap: check 3x3 fixed points, then random points up to the sample count
                HashSet<Point> hashSet = new HashSet<Point>();
                int firstPixel = bitmap.getPixel(0, 0);
                hashSet.add(new Point(0, 0));
                int row = 0;
                // Same 0, (n-1)/2, n-1 grid as V1. Since both sides are at least 3, these nine
                // points are distinct, leaving the set at size 9, including the already-added
                // (0,0).
                while (row < 3) {
                    int column = 0;
                    while (column < 3) {
                        int middleX = 0;
                        if (column == 1) {
                            middleX = (width - 1) / 2;
                        }
                        int x = column == 2 ? width - 1 : middleX;
                        int middleY = row == 1 ? (height - 1) / 2 : 0;
                        int y = row == 2 ? height - 1 : middleY;
                        if (firstPixel != bitmap.getPixel(x, y)) {
                            Logger.getLogger().d("fix point not pure x:", x, ", y:", y);
                            this.nonPureBitmaps.put(bitmap, null);
                            Logger.getLogger().d("add non pure bitmap, nonPureBitmaps:", this.nonPureBitmaps);
                            return false;
                        }
                        hashSet.add(new Point(x, y));
                        ++column;
                    }
                    ++row;
                }
                Logger.getLogger().d("fix points: ", hashSet);
                Random random = new Random();
                // Adds distinct random points until 20 are held, i.e. 11 after the fixed nine. The
                // bitmap has more than 20 pixels here, so enough unused points exist and the loop
                // ends. Positions differ between calls, but the cached verdict holds until clear.
                while (hashSet.size() < MAX_PIXEL_SAMPLE_COUNT) {
                    Point point = new Point(random.nextInt(width), random.nextInt(height));
                    // A duplicate draw is discarded and does not count toward the total.
                    if (hashSet.contains(point)) continue;
                    if (firstPixel != bitmap.getPixel(point.x, point.y)) {
                        Logger.getLogger().d("random point not pure ", point);
                        this.nonPureBitmaps.put(bitmap, null);
                        Logger.getLogger().d("add non pure bitmap, nonPureBitmaps:", this.nonPureBitmaps);
                        return false;
                    }
                    hashSet.add(point);
                }
                Logger.getLogger().d("all points: ", hashSet);
            }
            this.pureBitmaps.put(bitmap, null);
            Logger.getLogger().d("add pure bitmap, pureBitmaps:", this.pureBitmaps);
            return true;
        }
        catch (Throwable throwable) {
            // Failures return false uncached, unlike the null case above, which returns true.
            Logger.getLogger().d("isPureBitmapV2:", throwable.getClass().getSimpleName(), " ", throwable.getMessage());
            return false;
        }
    }

    /**
     * A non-BitmapDrawable counts as a placeholder only when the view is big; a BitmapDrawable
     * never does here.
     */
    private boolean isOtherPlaceholder(ImageView imageView, Drawable drawable) {
        Object[] params = new Object[]{imageView, drawable};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 15094781)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 15094781);
        }
        return !(drawable instanceof BitmapDrawable) && this.isBigImage(imageView);
    }

    /**
     * Older rule with no pixel sampling: a big view whose drawable is neither a BitmapDrawable nor
     * a PicassoDrawable is rejected. Otherwise the view matches exactly when FFPUtil.eyeable
     * accepts it.
     */
    private boolean isMatchOld(Drawable drawable, ImageView imageView) {
        Object[] params = new Object[]{drawable, imageView};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 15889421)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 15889421);
        }
        Logger.getLogger().d("isMatchOld");
        if (this.isPlaceholderOld(drawable, imageView)) {
            return false;
        }
        if (FFPUtil.eyeable(imageView)) {
            return true;
        }
        return false;
    }

    private void logThrowable(Throwable throwable) {
        Object[] params = new Object[]{throwable};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 4787684)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 4787684);
            return;
        }
        // Only the exception's class simple name and message are logged, not its stack.
        Logger.getLogger().d(throwable.getClass().getSimpleName(), " ", throwable.getMessage());
    }

    private boolean isPlaceholderOld(Drawable drawable, ImageView imageView) {
        Object[] params = new Object[]{drawable, imageView};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 3834846)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 3834846);
        }
        // Both conditions must hold, so under the old rule a small view is never a placeholder,
        // whatever its drawable.
        return this.isPlaceholderDrawableOld(drawable) && this.isBigImage(imageView);
    }

    private boolean isPlaceholderDrawableOld(Drawable drawable) {
        Object[] params = new Object[]{drawable};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 8258750)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 8258750);
        }
        return !(drawable instanceof BitmapDrawable) && !(drawable instanceof PicassoDrawable);
    }

    private boolean isDPPlaceHolder(View view) {
        Object[] params = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 5149977)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 5149977);
        }
        try {
            if ((Object)view instanceof DPImageView && ((DPImageView)(Object)view).getBitmap() == null) {
                return true;
            }
        }
        catch (Throwable throwable) {
            Logger.getLogger().d(throwable.getClass().getSimpleName(), " ", throwable.getMessage());
        }
        return false;
    }

    /**
     * Big means long on one axis and not thin on the other, using measured sizes, so an unmeasured
     * 0x0 view is never big. With limits 360x640 and dp50 of 150, a 400x160 view is big, while
     * 400x100 and 300x600 are not.
     */
    private boolean isBigImage(ImageView imageView) {
        Object[] params = new Object[]{imageView};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 16529900)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 16529900);
        }
        return imageView.getMeasuredWidth() > this.maxImageWidth && imageView.getMeasuredHeight() > this.dp50 || imageView.getMeasuredHeight() > this.maxImageHeight && imageView.getMeasuredWidth() > this.dp50;
    }

    @Override
    public void clear() {
        Object[] params = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 12327075)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 12327075);
            return;
        }
        // Drops both verdict caches so every bitmap is sampled afresh; the size limits and tag id
        // are kept.
        this.pureBitmaps.clear();
        this.nonPureBitmaps.clear();
    }

    @Override
    public String match(View view) {
        Object[] params = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 6735011)) {
            return (String)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 6735011);
        }
        if (view instanceof ImageView) {
            return "I";
        }
        return super.match(view);
    }

    @Override
    public String getViewType() {
        Object[] params = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ImageViewMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 11449782)) {
            return (String)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 11449782);
        }
        return "I";
    }

    static {
        MAX_PIXEL_SAMPLE_COUNT = 20;
    }
}
