/*
 * Static helpers for poster images: turning a view into a bitmap, writing bitmaps to files, and
 * publishing images to the device gallery. saveBitmap writes a compressed copy to an app cache
 * directory and returns its path; saveToGallery takes such a path and moves or re-encodes the file
 * into the gallery, while saveImageToAlbum writes a bitmap straight to the gallery and shows a
 * result snackbar. Below API 30 both gallery routes write under Pictures/meituan and broadcast a
 * media scan; from API 30 they go through saveViaMediaStore, which reports failure by throwing.
 */
package com.sankuai.android.share.common.poster;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Objects;

public final class ShareImageUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the same location that getSaveDirectory returns below API 30, computed once when the
     * class loads.
     */
    public static final String PICTURE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "meituan";

    public static String stripResizeSuffix(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7101314)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7101314);
        } else if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            // Every /w.h/ segment is replaced by a single slash, so a/w.h/b.jpg becomes a/b.jpg;
            // null and empty input both give an empty string.
            return str.replace("/w.h/", "/");
        }
    }

    /**
     * Returns the saved file's absolute path, or null on any failure handled in saveBitmap.
     */
    public static String saveJpeg(Context context, Bitmap bitmap) {
        Object[] objArr = {context, bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3361520)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3361520);
        }
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.JPEG);
    }

    public static String savePng(Context context, Bitmap bitmap) {
        Object[] objArr = {context, bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7999713)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7999713);
        }
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.PNG);
    }

    private static String saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        Object[] objArr = {context, bitmap, compressFormat};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 818236)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 818236);
        }
        // Every failure returns null rather than throwing: a null context or bitmap, unmounted
        // external storage, directory or file creation throwing, an unsupported format, or a write
        // error.
        if (context == null || bitmap == null || !"mounted".equals(Environment.getExternalStorageState())) {
            return null;
        }
        // Files go to a cache-type directory named homepage_share obtained from CIPStorageCenter.
        File file = CIPStorageCenter.requestExternalFilePath(context, "homepage_share", "", StorageConfig.CACHE);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception unused) {
                return null;
            }
        }
        // Only JPEG and PNG get an extension; any other format returns null before a file is
        // created.
        String str = compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : compressFormat == Bitmap.CompressFormat.PNG ? ".png" : null;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The name is meituan_ plus the current time in hex milliseconds, so time 1000 gives
        // meituan_3e8.jpg; two saves in the same millisecond reuse and overwrite the same file.
        String format = String.format("%s_%s%s", "meituan", Long.toHexString(new Date().getTime()), str);
        File file2 = new File(file, format);
        if (!file2.exists()) {
            try {
                file2.createNewFile();
            } catch (Exception unused2) {
                return null;
            }
        }
        FileOutputStream fileOutputStream = null;
        String absolutePath;
        try {
            fileOutputStream = new FileOutputStream(file2);
            // Quality 70 affects JPEG only, since PNG output is lossless and ignores it. The path
            // is read only after flush succeeds, and the finally block closes the stream on both
            // paths.
            bitmap.compress(compressFormat, 70, fileOutputStream);
            fileOutputStream.flush();
            absolutePath = file2.getAbsolutePath();
        } catch (Exception unused3) {
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused4) {
                }
            }
        }
        return absolutePath;
    }

    public static boolean saveToGallery(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8220458)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8220458)).booleanValue();
        }
        // The result stays false if the source is missing, the rename fails or any step in the try
        // block throws.
        boolean z = false;
        // The gallery name uses the same meituan_ plus hex-time scheme but always ends in .png,
        // whatever the source file's format.
        String format = String.format("%s_%s%s", "meituan", Long.toHexString(System.currentTimeMillis()), ".png");
        File file = new File(Objects.requireNonNull(getSaveDirectory(context)));
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, format);
        // A leftover file with the same name is removed first; if three delete attempts fail, the
        // save is abandoned.
        if (file2.exists() && !deleteWithRetry(file2)) {
            return false;
        }
        File file3 = new File(str);
        if (!file3.exists()) {
            return false;
        }
        try {
            // Below API 30 the source file is moved rather than copied, so the given path no
            // longer exists after success. From API 30 the file is decoded and written through
            // MediaStore; file2 only supplies the display name, and the source stays in place.
            if (Build.VERSION.SDK_INT < 30) {
                z = file3.renameTo(file2);
                // The scan broadcast is sent even when the rename returned false.
                notifyMediaScanner(file2.getAbsolutePath(), context);
            } else {
                saveViaMediaStore(BitmapFactory.decodeFile(str), file2, context);
                z = true;
            }
        } catch (Exception unused) {
        }
        return z;
    }

    private static boolean deleteWithRetry(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13766963)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13766963)).booleanValue();
        }
        short s = 0;
        // Up to three delete attempts are made, and each failure bumps the counter. Success on the
        // second try leaves s at 1 and returns true, while three failures leave s at 3 and return
        // false.
        while (!file.delete()) {
            s = (short) (s + 1);
            if (s >= 3) {
                break;
            }
        }
        if (s >= 3) {
            return false;
        }
        return true;
    }

    private static String getSaveDirectory(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4295996)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4295996);
        } else if (Build.VERSION.SDK_INT >= 30) {
            return CIPStorageCenter.requestExternalFilePath(context, "share", "meituan", StorageConfig.PERSISTENT).getPath();
        } else {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "meituan";
        }
    }

    private static void notifyMediaScanner(String str, Context context) {
        Object[] objArr = {str, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 554506)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 554506);
        } else if (context != null) {
            Uri parse = Uri.parse("file://" + str);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", parse));
        }
    }

    private static void saveViaMediaStore(Bitmap bitmap, File file, Context context) {
        Object[] objArr = {bitmap, file, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2358429)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2358429);
            return;
        }
        // The resolver comes from the privacy layer with a fixed token. A null resolver, a null
        // insert URI or a failed write all end in a RuntimeException, which saveToGallery and
        // saveImageToAlbum catch and treat as failure.
        ContentResolverProxy createContentResolver = Privacy.createContentResolver(context, "pt-3feed91ee1f33732");
        if (createContentResolver != null) {
            ContentValues contentValues = new ContentValues();
            // The entry goes under Pictures/meituan as a PNG and is marked pending, which keeps it
            // hidden from other apps until the flag is cleared after writing.
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "meituan");
            contentValues.put("_display_name", file.getName());
            contentValues.put("mime_type", "image/png");
            contentValues.put("is_pending", (Integer) 1);
            Uri insert = createContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (insert != null) {
                OutputStream outputStream = null;
                try {
                    outputStream = createContentResolver.openOutputStream(insert);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, outputStream);
                    contentValues.clear();
                    // Clearing is_pending only after compress returns publishes the finished
                    // image.
                    contentValues.put("is_pending", (Integer) 0);
                    createContentResolver.update(insert, contentValues, null, null);
                } catch (Exception unused) {
                    // drop the half-written entry
                    createContentResolver.delete(insert, null, null);
                    throw new RuntimeException(unused);
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception unused2) {
                        }
                    }
                }
            } else {
                throw new RuntimeException("uri is null");
            }
        } else {
            throw new RuntimeException("resolver is null");
        }
    }

    public static boolean saveImageToAlbum(Activity activity, Bitmap bitmap) {
        Object[] objArr = {activity, bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9417496)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9417496)).booleanValue();
        } else if (activity == null || bitmap == null) {
            return false;
        } else {
            FileOutputStream fileOutputStream = null;
            try {
                String format = String.format("%s_%s%s", "meituan", Long.toHexString(System.currentTimeMillis()), ".png");
                File file = new File(Objects.requireNonNull(getSaveDirectory(activity)));
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(file, format);
                // An existing file with the generated name is deleted once, and the result of the
                // delete is not checked.
                if (file2.exists()) {
                    file2.delete();
                }
                // Below API 30 the bitmap is written directly to the file and the media scanner is
                // notified. From API 30 saveViaMediaStore writes it, and its exceptions land in
                // the catch below.
                if (Build.VERSION.SDK_INT < 30) {
                    fileOutputStream = new FileOutputStream(file2);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream);
                    fileOutputStream.flush();
                    notifyMediaScanner(file2.getAbsolutePath(), activity);
                } else {
                    saveViaMediaStore(bitmap, file2, activity);
                }
                // The success snackbar appears only after the write finished; any Throwable above
                // shows the failure snackbar instead and returns false.
                new SnackbarBuilder(activity, "保存成功", -1).show();
            } catch (Throwable th) {
                try {
                    new SnackbarBuilder(activity, "保存失败", -1).show();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception unused) {
                        }
                    }
                }
                return false;
            }
            // On success the stream is closed here; on failure the finally block above has already
            // closed it.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception unused2) {
            }
            return true;
        }
    }

    public static int dpToPx(Context context, float f) {
        Object[] objArr = {context, Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6799640)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6799640)).intValue();
        } else if (context == null || context.getResources() == null) {
            return 0;
        } else {
            // Scales by screen density and adds 0.5 before truncation to round to nearest: density
            // 2.75 with 10 dp gives 27.5 + 0.5 = 28 px. A null context or null resources returns
            // 0.
            return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
        }
    }

    public static Bitmap viewToBitmap(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6283109)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6283109);
        }
        view.setDrawingCacheEnabled(true);
        // Width is forced to the screen width while height is left unspecified, so the view takes
        // its content height. Layout must follow measure so that getWidth and getHeight hold that
        // size when the bitmap is created.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // ARGB_4444 stores 16 bits per pixel, half of ARGB_8888, with reduced colour precision.
        // The view is drawn onto a fresh canvas backed by this bitmap, not copied from the drawing
        // cache.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(createBitmap);
        view.draw(canvas);
        return createBitmap;
    }
}
