/*
 * Turns views and bitmaps into image files and drawables: it captures a view, crops and scales,
 * compresses to a size limit, blurs and tints backgrounds, and writes results to cache, the public
 * pictures folder or a QR-code folder. Thumbnail and grid cell sizes live in static fields that
 * setThumbSize and setGridSize compute from the screen width, so those must run before
 * applyThumbLayout or applyGridLayout, which otherwise apply sizes of 0. setBlurredBackground
 * blurs on an IO thread and applies the result on the main thread. saveQrCode builds its bitmap
 * through overlayBitmap and prunes its folder with clearOldFiles before each write. Methods that
 * return a path report failure as an empty string or null rather than throwing.
 */
package com.sankuai.movie.community.images.pickimages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AppFileUtils;
import com.sankuai.common.utils.BitmapBlurrer;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.meituan.common.qrcode.QrCodeFactory;
import com.sankuai.movie.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class PickImageUtils {

    // 保存大图的时候，保存最大文件的图片，单位byte
    private static final int BUFFER_SIZE = 128 * 1024;
    /**
     * Thumbnail width in pixels. setThumbSize writes it and applyThumbLayout reads it through
     * getThumbWidth; it stays 0 until setThumbSize runs.
     */
    public static int thumbWidth;
    /**
     * Set by setThumbSize to three quarters of thumbWidth.
     */
    public static int thumbHeight;
    /**
     * Grid cell width, computed by setGridSize the same way as thumbWidth and read by
     * applyGridLayout.
     */
    public static int gridWidth;
    /**
     * Patch redirect consulted by the PatchProxy guard that opens most methods here; while it
     * handles a call, the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Grid cell height, set to nine tenths of gridWidth.
     */
    public static int gridHeight;

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the file URI so the media store indexes a
     * newly written image; saveViewAsImage calls it only after a successful save.
     */
    public static void notifyMediaScanner(Context context, Uri fileUri) {
        // When PatchProxy reports that changeQuickRedirect handles this call, matched by the
        // numeric id, the arguments are dispatched there and the local body is skipped.
        if (PatchProxy.isSupport(new Object[]{context, fileUri}, null, changeQuickRedirect, 13574446)) {
            PatchProxy.accessDispatch(new Object[]{context, fileUri}, null, changeQuickRedirect, 13574446);
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
    }


    /**
     * 截取View为Bitmap
     */
    public static Bitmap captureView(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, 1019833)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, 1019833);
        }
        // The view must already be laid out with a non-zero size, since Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height; createBitmap(View, int) handles
        // views that are not yet laid out.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Drawable bgDrawable = v.getBackground();
        // Without a background, the canvas is filled with opaque white first so transparent parts
        // of the view do not stay transparent in the capture.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(0xffffffff);
        }
        v.draw(canvas);
        return bmp;
    }

    /**
     * The picture that an image share sends: the capture itself, or null when there is none.
     */
    public static Bitmap toShareBitmap(Bitmap bitmap) {
        // A recycled bitmap can no longer be drawn or compressed, so it is treated like a missing
        // one.
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }


    // 发布照片选择图片
    public static void setThumbSize(int leftPadding, int rightPadding, int interval, int width) {
        if (PatchProxy.isSupport(new Object[]{leftPadding, rightPadding, interval, 3}, null, changeQuickRedirect, 11298987)) {
            PatchProxy.accessDispatch(new Object[]{leftPadding, rightPadding, interval, 3}, null, changeQuickRedirect, 11298987);
            return;
        }
        // Three cells share the screen width left after both paddings and the two gaps between
        // them; a 1080 px screen with 30 px paddings and a 6 px interval gives (1080 - 60 - 12) /
        // 3 = 336 px.
        thumbWidth = (DeviceInfo2.screenWidth - leftPadding - rightPadding - 2 * interval) / 3;
        // Cells are 4:3, so a width of 336 px gives a height of 252 px.
        thumbHeight = thumbWidth * 3 / 4;

    }

    public static int getThumbWidth() {
        return thumbWidth;
    }

    public static int getThumbHeight() {
        return thumbHeight;
    }


    public static void setGridSize(int leftPadding, int rightPadding, int interval, int width) {
        if (PatchProxy.isSupport(new Object[]{leftPadding, rightPadding, interval, 3}, null, changeQuickRedirect, 1582026)) {
            PatchProxy.accessDispatch(new Object[]{leftPadding, rightPadding, interval, 3}, null, changeQuickRedirect, 1582026);
            return;
        }
        // Same split as setThumbSize, so the same 1080/30/6 example yields 336 px.
        gridWidth = (DeviceInfo2.screenWidth - leftPadding - rightPadding - 2 * interval) / 3;
        // Cells are 10:9, so 336 px wide gives 3024 / 10 = 302 px high after integer division.
        gridHeight = gridWidth * 9 / 10;
    }

    private static int getGridWidth() {
        return gridWidth;
    }

    private static int getGridHeight() {
        return gridHeight;
    }

    public static void applyThumbLayout(ImageView[] imageViews, Context context) {
        if (PatchProxy.isSupport(new Object[]{imageViews, context}, null, changeQuickRedirect, 9442425)) {
            PatchProxy.accessDispatch(new Object[]{imageViews, context}, null, changeQuickRedirect, 9442425);
            return;
        }
        if (context == null) {
            return;
        }
        // Each view's existing LayoutParams object is edited in place, so every view must sit in a
        // LinearLayout or the cast throws ClassCastException; the first view gets no left margin
        // and each later one a 2 dp gap.
        for (int i = 0; i < imageViews.length; i++) {
            LinearLayout.LayoutParams layoutParamsA = (LinearLayout.LayoutParams) imageViews[i].getLayoutParams();
            layoutParamsA.width = getThumbWidth();
            layoutParamsA.height = getThumbHeight();
            layoutParamsA.leftMargin = (i == 0 ? 0 : DimensionUtils.dpToPx(2.0F));
        }
    }


    public static void applyGridLayout(ImageView[] imageViews, Context context) {
        if (PatchProxy.isSupport(new Object[]{imageViews, context}, null, changeQuickRedirect, 7229550)) {
            PatchProxy.accessDispatch(new Object[]{imageViews, context}, null, changeQuickRedirect, 7229550);
            return;
        }
        if (imageViews == null || context == null) {
            return;
        }
        for (int i = 0; i < imageViews.length; i++) {
            // The last view's params are cast to FrameLayout.LayoutParams, so that view must sit
            // in a FrameLayout; all the others must be LinearLayout children.
            if (i == imageViews.length - 1) {
                FrameLayout.LayoutParams layoutParamsB = (FrameLayout.LayoutParams) imageViews[imageViews.length - 1].getLayoutParams();
                // With a single view, the last view is also the first, so it gets no margin.
                layoutParamsB.leftMargin = (i == 0 ? 0 : DimensionUtils.dpToPx(2.0F));
                layoutParamsB.width = getGridWidth();
                layoutParamsB.height = getGridHeight();
                continue;
            }
            LinearLayout.LayoutParams layoutParamsA = (LinearLayout.LayoutParams) imageViews[i].getLayoutParams();
            layoutParamsA.leftMargin = (i == 0 ? 0 : DimensionUtils.dpToPx(2.0F));
            layoutParamsA.width = getGridWidth();
            layoutParamsA.height = getGridHeight();
        }
    }
    // 发布照片选择图片 end

    /**
     * 压缩bitmap,保存到byte[]中
     */
    public static byte[] compressBitmapToBytes(Bitmap bitmap, boolean autoScaleDown, int bufferSize) {
        if (PatchProxy.isSupport(new Object[]{bitmap, (byte) 0, 131072}, null, changeQuickRedirect, 6688139)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{bitmap, (byte) 0, 131072}, null, changeQuickRedirect, 6688139);
        }
        // Quality is lowered before each attempt, so the first JPEG is written at 90 and later
        // ones at 85, 80 and so on.
        int quality = 95;
        byte[] buffer = null;
        while (true) {
            quality -= 5;
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                buffer = baos.toByteArray();
                baos.close();
                // Stops at the first quality whose output fits in BUFFER_SIZE; if 90 gives 200 KB
                // and 85 gives 120 KB, the bytes made at 85 are returned.
                if (buffer.length <= BUFFER_SIZE) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return buffer;
    }

    /**
     * Cuts the centre of the bitmap to the width:height ratio and scales it to width x height. The
     * input bitmap is not recycled.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        // The larger ratio makes the source cover the target on both axes; for a 400x300 source
        // and a 100x100 target, scale is max(0.25, 0.333) = 0.333, so the crop is 300x300 taken
        // from x = 50, y = 0.
        float scale = Math.max((float) width / srcWidth, (float) height / srcHeight);
        // min keeps rounding from pushing the crop size past the source edge.
        int cropWidth = Math.min(srcWidth, Math.round(width / scale));
        int cropHeight = Math.min(srcHeight, Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (srcWidth - cropWidth) / 2, (srcHeight - cropHeight) / 2, cropWidth, cropHeight);
        // The centred crop is scaled with filtering to exactly width x height.
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        if (PatchProxy.isSupport(new Object[]{bitmap, new Double(newWidth), new Double(newHeight)}, null, changeQuickRedirect, 2500926)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, new Double(newWidth), new Double(newHeight)}, null, changeQuickRedirect, 2500926);
        }
        Matrix matrix = new Matrix();
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        // The x and y factors are separate, so the aspect ratio changes unless the new size
        // matches it; a 200x100 bitmap scaled to 100x100 uses factors 0.5 and 1.0.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        // Returns a new filtered bitmap and leaves the source as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    public static Bitmap blurBitmap(Context context, Bitmap bmp, int searchRadius) {
        if (PatchProxy.isSupport(new Object[]{context, bmp, new Integer(searchRadius)}, null, changeQuickRedirect, 3952588)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, bmp, new Integer(searchRadius)}, null, changeQuickRedirect, 3952588);
        }
        Bitmap retBitmap = null;

        // A null source gives null without reaching BitmapBlurrer.
        if (bmp == null) {
            return null;
        }

        BitmapBlurrer blurrer = new BitmapBlurrer(bmp);
        // BitmapBlurrer does the work, and searchRadius goes straight through as its radius.
        retBitmap = blurrer.blur(searchRadius);

        return retBitmap;
    }

    public static void setBlurredBackground(final Context context, final View view, final Bitmap bmp, final int tintColor,
                                             final int searchRadius, final Handler handler, final int what, final String key) {
        if (PatchProxy.isSupport(new Object[]{context, view, bmp, new Integer(tintColor), new Integer(searchRadius), handler, new Integer(what), key}, null, changeQuickRedirect, 2862574)) {
            PatchProxy.accessDispatch(new Object[]{context, view, bmp, new Integer(tintColor), new Integer(searchRadius), handler, new Integer(what), key}, null, changeQuickRedirect, 2862574);
            return;
        }
        // tintColor is a colour resource id, read through getResources().getColor, so 0 ends the
        // call before any work.
        if (context == null || view == null || tintColor == 0) {
            return;
        }
        // LruCache keyed by key, created here with the size that AppFileUtils.getCache returns for
        // this context.
        final androidx.collection.LruCache<String, Bitmap> cache = new androidx.collection.LruCache<>(AppFileUtils.getCache(context));
        Observable.fromCallable(new Callable<Drawable>() {

            @Override
            public Drawable call() throws Exception {
                // A cached bitmap for key skips blurring altogether.
                if (cache != null) {
                    Bitmap cachedBmp = cache.get(key);
                    if (cachedBmp != null) {
                        return new BitmapDrawable(cachedBmp);
                    }
                }
                // With no source bitmap, the view just gets the plain tint colour.
                if (bmp == null) {
                    return new ColorDrawable(context.getResources().getColor(tintColor));
                }
                Bitmap resultBmp = PickImageUtils.blurBitmap(context, bmp, searchRadius);
                if (resultBmp == null) {
                    return null;
                }
                // The blur result is copied as ARGB_8888 with the mutable flag, and the tint is
                // then painted over its full area with a Canvas; a translucent tint lets the blur
                // show through, while an opaque one covers it.
                Bitmap scaledBitmap = Bitmap.createBitmap(resultBmp.copy(Bitmap.Config.ARGB_8888, true));
                Canvas canvas = new Canvas(scaledBitmap);
                Paint tintPaint = new Paint();
                tintPaint.setColor(context.getResources().getColor(tintColor));
                canvas.drawRect(0, 0, resultBmp.getWidth(), resultBmp.getHeight(), tintPaint);
                canvas.save();
                canvas.restore();

                // Stored under key, so a later lookup in this cache returns the tinted result
                // without blurring again.
                cache.put(key, scaledBitmap);
                return new BitmapDrawable(scaledBitmap);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.ofNext(new Action1<Drawable>() {

                    @Override
                    public void call(Drawable drawable) {
                        // An ImageView shows the result as its content; any other view gets it as
                        // its background.
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageDrawable(drawable);
                        } else {
                            view.setBackgroundDrawable(drawable);
                        }
                        // The optional handler receives the same drawable in msg.obj, with what
                        // set to 0.
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.obj = drawable;
                            msg.what = 0;
                            handler.sendMessage(msg);
                        }
                    }


                }));
    }

    public static void applyBlurBackground(Context context, View view, Bitmap bmp, int tintColor, int searchRadius, String key) {
        if (PatchProxy.isSupport(new Object[]{context, view, bmp, new Integer(R.color.hex_4c000000), new Integer(30), key}, null, changeQuickRedirect, 13087539)) {
            PatchProxy.accessDispatch(new Object[]{context, view, bmp, new Integer(R.color.hex_4c000000), new Integer(30), key}, null, changeQuickRedirect, 13087539);
            return;
        }
        // Passes the fixed tint resource R.color.hex_4c000000, radius 30 and no handler on to
        // setBlurredBackground.
        setBlurredBackground(context, view, bmp, R.color.hex_4c000000, 30, null, 0, key);
    }

    public static boolean isImageValid(ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{imageView}, null, changeQuickRedirect, 16617158)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{imageView}, null, changeQuickRedirect, 16617158);
        }
        // Only a BitmapDrawable whose bitmap is not recycled counts as valid; any other drawable
        // type, no drawable at all, or an exception such as one from a null imageView yields
        // false.
        boolean isValid = false;
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                isValid = !((BitmapDrawable) drawable).getBitmap().isRecycled();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    public static String saveBitmapToCache(Context context, Bitmap.CompressFormat format, Bitmap image) {
        if (PatchProxy.isSupport(new Object[]{context, format, image}, null, changeQuickRedirect, 3013162)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, format, image}, null, changeQuickRedirect, 3013162);
        }
        if (image != null) {
            try {
                // The internal cache is used when MovieUtils.isSdcardFull reports the card full,
                // otherwise the external cache; an exception from either path ends in the
                // empty-string result.
                String imagePath = MovieUtils.isSdcardFull(context) ? context.getCacheDir().getAbsolutePath() : context.getExternalCacheDir().getAbsolutePath();
                // Because the name is always temp.jpg, each call replaces the previous file
                // whatever format is used, so a caller must use the path before the next call.
                File imageFile = new File(imagePath, "temp.jpg");
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                try (final FileOutputStream fos = new FileOutputStream(imageFile)) {
                    // Written at quality 100; try-with-resources closes the stream after the
                    // flush.
                    image.compress(format, 100, fos);
                    fos.flush();
                }
                // Any exception in this block falls through to the empty-string return below.
                return imageFile.getAbsolutePath();
            } catch (Exception e) {

            }
        }
        // An empty string, not null, signals a null image or a failed write.
        return "";
    }

    /**
     * Saves what the view shows as a JPEG of the given name in the public pictures folder and has
     * the gallery index it.
     */
    public static void saveViewAsImage(Context context, View view, String fileName) {
        File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
        // mkdirs creates the public pictures folder if it is missing; a failed write then shows up
        // as an empty path from saveBitmapToFile.
        imageFile.getParentFile().mkdirs();
        String path = saveBitmapToFile(captureView(view), Bitmap.CompressFormat.JPEG, imageFile);
        // The scanner is told only when saveBitmapToFile returned a path.
        if (!TextUtils.isEmpty(path)) {
            notifyMediaScanner(context, Uri.fromFile(imageFile));
        }
    }

    /**
     * Draws a view that is not on screen: it is measured at its own size, laid out, and drawn over
     * the given background colour.
     */
    public static Bitmap createBitmap(View view, int backgroundColor) {
        // UNSPECIFIED on both axes lets the view report its own preferred size, which layout then
        // applies from the origin; without the layout call, width and height would stay 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // A view that measures to nothing returns null instead of letting Bitmap.createBitmap
        // throw on a zero size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // The background colour is painted first, so transparent areas of the view take that
        // colour.
        canvas.drawColor(backgroundColor);
        view.draw(canvas);
        return bmp;
    }

    public static String saveBitmapToFile(Bitmap image, Bitmap.CompressFormat format, File imageFile) {
        if (PatchProxy.isSupport(new Object[]{image, format, imageFile}, null, changeQuickRedirect, 14837506)) {
            return (String) PatchProxy.accessDispatch(new Object[]{image, format, imageFile}, null, changeQuickRedirect, 14837506);
        }
        // A null image or a path naming a directory skips the write and returns an empty string.
        if (image != null && !imageFile.isDirectory()) {
            try {
                // An existing file is deleted first, then rewritten at quality 100.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                try (final FileOutputStream fos = new FileOutputStream(imageFile)) {
                    image.compress(format, 100, fos);
                    fos.flush();
                }
                return imageFile.getAbsolutePath();
            } catch (Exception e) {

            }
        }
        return "";
    }

    public static String compressImageFile(String filePath, int maxSizeBytes) {
        if (PatchProxy.isSupport(new Object[]{filePath, new Integer(maxSizeBytes)}, null, changeQuickRedirect, 3386736)) {
            return (String) PatchProxy.accessDispatch(new Object[]{filePath, new Integer(maxSizeBytes)}, null, changeQuickRedirect, 3386736);
        }
        // 0 means no limit: with Integer.MAX_VALUE the first size check passes for any real image,
        // and the file is returned unchanged.
        if (maxSizeBytes == 0) {
            maxSizeBytes = Integer.MAX_VALUE;
        }
        try (final ByteArrayOutputStream myCaptureFile = new ByteArrayOutputStream()) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // Decodes at full resolution; a file that cannot be decoded gives a null bitmap, and
            // the resulting exception returns an empty string.
            bitmapOptions.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
            // WEBP at quality 100 is used here only to measure the size; if that is under the
            // limit, the original file is returned untouched.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, myCaptureFile);
            int size = myCaptureFile.toByteArray().length;
            if (size < maxSizeBytes) {
                return filePath;
            }
            while (size >= maxSizeBytes) {
                // Each pass doubles inSampleSize (2, 4, 8 and so on), so each decode has about a
                // quarter of the previous pixels; a 4000x3000 photo decodes at 2000x1500, then
                // 1000x750, until its WEBP output is under the limit.
                bitmapOptions.inSampleSize *= 2;
                bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
                myCaptureFile.reset();
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, myCaptureFile);
                size = myCaptureFile.toByteArray().length;
                bitmap.recycle();
                new StringBuilder("compress:size >>>>").append(size / 1024).append("k");
            }
            // The last WEBP output overwrites the original file at the same path, so the returned
            // path keeps its old extension but holds WEBP data.
            try (final FileOutputStream fos = new FileOutputStream(filePath)) {
                fos.write(myCaptureFile.toByteArray());
                fos.flush();
            }
            return filePath;
        } catch (Exception e) {
            return "";
        }
    }

    public static String saveQrCode(Context context, String uri, int size, int margin, Bitmap logo) {
        if (PatchProxy.isSupport(new Object[]{context, uri, new Integer(size), new Integer(margin), logo}, null, changeQuickRedirect, 12817741)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, uri, new Integer(size), new Integer(margin), logo}, null, changeQuickRedirect, 12817741);
        }
        try {
            // A missing context or empty text returns null before any code is built.
            if (context == null || TextUtils.isEmpty(uri)) {
                return null;
            }

            // QrCodeFactory.get builds the code bitmap from uri, size, margin and Color.WHITE; a
            // logo, when given, is then drawn into its centre.
            Bitmap bitmap = QrCodeFactory.get(uri, size, margin, Color.WHITE);
            if (logo != null) {
                bitmap = overlayBitmap(bitmap, logo);
            }

            File cacheDir = null;
            // The external cache is preferred when storage is mounted and MovieUtils.isSdcardFull
            // says it has room; otherwise, or if getExternalCacheDir returns null, the internal
            // cache is used.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                    !MovieUtils.isSdcardFull(context)) {
                cacheDir = context.getExternalCacheDir();
            }
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
            if (cacheDir == null) {
                return null;
            }

            File dir = new File(cacheDir, "qrcode");
            if (dir.exists()) {
                // Files older than 5 * 60 * 60 * 1000 = 18,000,000 ms, which is five hours, are
                // removed before a new one is added; clearOldFiles may also delete the folder
                // itself when it is empty.
                clearOldFiles(dir, 5 * 60 * 60 * 1000);
            }

            // Runs after the cleanup because the cleanup may have removed the folder.
            if (!dir.exists() || !dir.isDirectory()) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
            }
            // Each file is named by the current time in milliseconds, so files written in
            // different milliseconds do not collide.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            if (bitmap == null) {
                return null;
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // The path is returned only when compress reports success; a false result or a
                // write error ends with null.
                boolean isSucc = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if (isSucc) {
                    return file.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Walks dir recursively and deletes every plain file whose last change is more than expiration
     * ms ago; a directory is removed only when it lists as empty.
     */
    private static void clearOldFiles(File dir, long expiration) {
        if (PatchProxy.isSupport(new Object[]{dir, new Long(expiration)}, null, changeQuickRedirect, 3174525)) {
            PatchProxy.accessDispatch(new Object[]{dir, new Long(expiration)}, null, changeQuickRedirect, 3174525);
            return;
        }
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // listFiles returns null on an I/O error, so a null and an empty listing both remove
            // dir itself; this also prunes empty subfolders reached through recursion.
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        clearOldFiles(f, expiration);
                        continue;
                    }
                    if (System.currentTimeMillis() - f.lastModified() > expiration) {
                        f.delete();
                    }
                }
            } else {
                dir.delete();
            }
        }
    }

    private static Bitmap overlayBitmap(Bitmap codeBitmap, Bitmap overlayBitmap) {
        if (PatchProxy.isSupport(new Object[]{codeBitmap, overlayBitmap}, null, changeQuickRedirect, 9581941)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{codeBitmap, overlayBitmap}, null, changeQuickRedirect, 9581941);
        }
        // A null or zero-sized code gives null, while a null or zero-sized logo returns the code
        // bitmap unchanged.
        if (codeBitmap == null) {
            return null;
        }
        if (overlayBitmap == null) {
            return codeBitmap;
        }
        int width = codeBitmap.getWidth();
        int height = codeBitmap.getHeight();
        if (width == 0 || height == 0) {
            return null;
        }
        int overlayWidth = overlayBitmap.getWidth();
        int overlayHeight = overlayBitmap.getHeight();
        if (overlayWidth == 0 || overlayHeight == 0) {
            return codeBitmap;
        }
        // The logo is scaled uniformly so its width becomes one fifth of the code's width; a 500
        // px code and a 200 px logo give 100 / 200 = 0.5.
        float scaleX = (1.0f * width / 5) / overlayWidth;
        float scaleY = scaleX;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas;
        try {
            canvas = new Canvas(bitmap);
            canvas.drawBitmap(codeBitmap, 0, 0, null);
            // Scaling about the centre keeps a centred drawing centred: the 200 px logo drawn at
            // (150, 150) in a 500 px code lands at (200, 200) to (300, 300), a 100 px square in
            // the middle.
            canvas.scale(scaleX, scaleY, width / 2, height / 2);
            canvas.drawBitmap(overlayBitmap, (width - overlayWidth) / 2, (height - overlayHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure yields null instead of the code, so saveQrCode then returns
            // null.
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }
}
