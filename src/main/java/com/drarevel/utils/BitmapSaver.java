/*
 * Renders views into bitmaps and stores bitmaps as JPEG entries in the shared images collection.
 * saveBitmap checks that external storage is mounted, wraps the compression in a StreamWriter and
 * passes it through writeImage to writeMedia. writeMedia picks the write path by API level and
 * returns the relative path or null. The StreamWriter is the only part that knows the image
 * format, so writeMedia can write any media type to any collection URI. Every static method and
 * writeStream first asks PatchProxy whether it supports the call under the method's numeric id; if
 * it does, the dispatched result is returned instead of running the body.
 */
package com.drarevel.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves images into the shared Pictures collection under a "drarevel" subfolder. From API 29 it goes
 * through MediaStore with a relative path; below that it writes a plain file and registers its
 * absolute path.
 */
public final class BitmapSaver {
    /**
     * Shared handle passed to PatchProxy by every guard in this class's static methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view must already be laid out, because its current width and height size the new
     * ARGB_8888 bitmap; Bitmap.createBitmap throws IllegalArgumentException when either is zero.
     * The caller owns the returned bitmap.
     */
    public static Bitmap captureView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13903147)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13903147);
        }
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            // no background: fill with white
            canvas.drawColor(Color.WHITE);
        }
        // The view draws after the background or the white fill, so its content lies on top; the
        // background drawable draws at the bounds it already has.
        view.draw(canvas);
        return createBitmap;
    }

    /**
     * Writes JPEG at quality 100 under the display name str. Returns writeMedia's relative path,
     * or null when storage is not mounted or the write fails.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String str) {
        Object[] objArr = {context, bitmap, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11268934)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11268934);
        }
        return saveBitmapWithFormat(context, bitmap, str, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * The mount check runs before any file or MediaStore work, so an unmounted state returns null
     * with nothing created.
     */
    private static String saveBitmapWithFormat(Context context, final Bitmap bitmap, String str, final Bitmap.CompressFormat compressFormat, int i) {
        Object[] objArr = {context, bitmap, str, compressFormat, 100};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5050897)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5050897);
        } else if (!isExternalStorageMounted()) {
            return null;
        } else {
            return writeImage(context, str, Environment.DIRECTORY_PICTURES, "image/*", new StreamWriter() {
                @Override
                public final void writeTo(OutputStream outputStream) {
                    // Runs once per save, on the file stream below API 29 or on the resolver
                    // stream at 29 and up.
                    bitmap.compress(compressFormat, 100, outputStream);
                }
            });
        }
    }

    /**
     * Callback that writes content into a stream opened and closed by its caller, which is either
     * writeStream or the file branch of writeMedia.
     */
    public abstract static class StreamWriter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void writeTo(OutputStream outputStream);

        /**
         * Exceptions while opening or writing are printed and rethrown unchecked. A stream that
         * was opened is closed in every case.
         */
        public final void writeStream(ContentResolver contentResolver, Uri uri) {
            Object[] objArr = {contentResolver, uri};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16564485)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16564485);
                return;
            }
            OutputStream outputStream = null;
            try {
                outputStream = contentResolver.openOutputStream(uri);
                writeTo(outputStream);
                // Flushing inside the try means a flush error is rethrown as a failure rather than
                // lost in the close step.
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // Rethrowing unchecked lets writeMedia's catch return null, which leaves the entry
                // with is_pending still set.
                throw new RuntimeException(e);
            } finally {
                if (outputStream != null) {
                    try {
                        // A close failure is only printed, so a write that already flushed still
                        // counts as success.
                        outputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fixes the target to MediaStore.Images.Media.EXTERNAL_CONTENT_URI, whereas writeMedia accepts
     * any collection URI.
     */
    private static String writeImage(Context context, String str, String str2, String str3, StreamWriter streamWriter) {
        Object[] objArr = {context, str, str2, str3, streamWriter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15938128)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15938128);
        }
        return writeMedia(context, str, str2, str3, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, streamWriter);
    }

    /**
     * Returns the path relative to shared storage as str2 + "/drarevel/" + str, e.g. "Pictures" and
     * "a.jpg" give "Pictures/drarevel/a.jpg". It returns null if writing throws, and on API 29 and
     * up also if publishing throws.
     */
    public static String writeMedia(Context context, String str, String str2, String str3, Uri uri, StreamWriter streamWriter) {
        Object[] objArr = {context, str, str2, str3, uri, streamWriter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11393488)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11393488);
        }
        ContentValues contentValues = new ContentValues();
        // The display name is set on both branches; below API 29 the same name is also the file
        // name on disk.
        contentValues.put("_display_name", str);
        if (Build.VERSION.SDK_INT >= 29) {
            // scoped storage: the entry stays pending until its content is written
            contentValues.put("relative_path", str2 + "/drarevel");
            contentValues.put("is_pending", Boolean.TRUE);
        } else {
            // If mkdirs fails, createNewFile below throws IOException and the method returns null.
            File file = new File(Environment.getExternalStoragePublicDirectory(str2), "drarevel");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, str);
            // Deleting an existing file first means that saving twice under one name replaces the
            // old image.
            if (file2.exists()) {
                file2.delete();
            }
            try {
                file2.createNewFile();
                // try-with-resources closes the stream even if writeTo throws. Only IOException is
                // caught, so runtime exceptions from writeTo reach the caller.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                    streamWriter.writeTo(fileOutputStream);
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            }
            contentValues.put("_data", file2.getAbsolutePath());
        }
        contentValues.put("mime_type", str3);
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        // Below API 29 the row is inserted only after the file is complete. At 29 and up the
        // insert comes first and creates the pending row that the bytes then fill.
        Uri insert = contentResolver.insert(uri, contentValues);
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                streamWriter.writeStream(contentResolver, insert);
                // Clearing and reusing the values leaves only is_pending, so size is 1 and the
                // update changes just that column.
                contentValues.clear();
                contentValues.put("is_pending", Boolean.FALSE);
                contentResolver.update(insert, contentValues.size() == 0 ? null : contentValues, null, null);
                return str2 + "/drarevel/" + str;
            } catch (Exception e3) {
                e3.printStackTrace();
                return null;
            }
        } else {
            // The scan broadcast carries the content URI returned by insert, not a file URI.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(insert);
            context.getApplicationContext().sendBroadcast(intent);
            return str2 + "/drarevel/" + str;
        }
    }

    /**
     * Compares with "mounted", the value of Environment.MEDIA_MOUNTED, so read-only and removed
     * states count as not mounted.
     */
    private static boolean isExternalStorageMounted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4703744)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4703744);
        }
        return "mounted".equals(Environment.getExternalStorageState());
    }
}
