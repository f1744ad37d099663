/*
 * Saves bitmaps either to the shared Pictures collection, after a storage-write permission check,
 * or to a private temporary cache file. requestSaveImage hands requestWritePermission a
 * SaveBitmapCallback. The result arrives either at once or, after a system prompt, through
 * ForwardingPermissionCallback, dispatchPermissionResult and notifyPermissionResult, and both
 * routes end in saveImageToStorage. That method shows a snackbar and, for a positive result code,
 * writes through saveBitmapToPictures into saveMediaToExternalStorage, which picks the MediaStore
 * route by API level. Most methods first offer the call to PatchProxy with the shared
 * changeQuickRedirect field and run their own body only when it is not taken.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.PermissionResultListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public final class ImageSaveUtils {
    /**
     * Passed to PatchProxy.isSupport in each guarded method; when isSupport returns true, the call
     * goes to accessDispatch with that method's id and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns right after starting the permission check. The save itself runs from
     * SaveBitmapCallback, which may fire later, once the user answers a permission prompt.
     */
    public static void requestSaveImage(Activity activity, final Bitmap b) {
        if (PatchProxy.isSupport(new Object[]{activity, b}, null, changeQuickRedirect, 12723150)) {
            PatchProxy.accessDispatch(new Object[]{activity, b}, null, changeQuickRedirect, 12723150);
        } else {
            requestWritePermission(activity, new SaveBitmapCallback(activity, b));
        }
    }

    /**
     * Entry used by SaveBitmapCallback to reach the private save logic with the permission result
     * code.
     */
    public static void performSaveImage(Activity activity, Bitmap b, String permission, int retCode) {
        saveImageToStorage(activity, b, permission, retCode);
    }

    /**
     * Entry used by ForwardingPermissionCallback to pass a prompt result on to the original
     * listener.
     */
    public static void dispatchPermissionResult(PermissionResultListener listener, String permission, int result) {
        notifyPermissionResult(listener, permission, result);
    }

    /**
     * Treats any positive retCode as granted, matching requestWritePermission, which passes a
     * positive checkPermission value straight through. Zero and the negative codes it sends, such
     * as -9 or -11, fall to the final branch.
     */
    private static void saveImageToStorage(Activity activity, Bitmap b, String permission, int retCode) {
        if (PatchProxy.isSupport(new Object[]{activity, b, permission, retCode}, null, changeQuickRedirect, 10450891)) {
            PatchProxy.accessDispatch(new Object[]{activity, b, permission, retCode}, null, changeQuickRedirect, 10450891);
        } else if (retCode > 0) {
            File baseFile = CIPStorageCenter.requestExternalFilePath(activity, "drarevel_movie_trade_cip_storage_channel", "");
            String storagePath = baseFile.getPath() + File.separator + "movie";
            // When storage is not mounted, the method stops here with a message, before any
            // directory or file is made.
            if (!isExternalStorageMounted()) {
                MovieSnackbarUtils.showSnackbarWithDuration(activity, "无法保存, 请检查是否已插入sd卡", -1);
                return;
            }
            // Names files movie_<hex millis>.jpg. For example, a clock reading of 255 ms gives
            // movie_ff.jpg, so two saves in the same millisecond get the same name.
            String fileName = String.format("%s_%s%s", "movie", Long.toHexString(new Date().getTime()), ".jpg");
            final File dir = new File(storagePath);
            if (!dir.exists()) {
                final File file = new File(baseFile, "movie");
                file.mkdirs();
            }
            File savePath = new File(dir, fileName);
            // When a file of that name already exists in the movie directory, the method returns
            // without any snackbar.
            if (!savePath.exists()) {
                try {
                    // A null path, returned when storage is not writable, the file exists or the
                    // save fails, leads to the failure message, as does an exception.
                    if (saveBitmapToPictures(activity, b, fileName, Bitmap.CompressFormat.JPEG, 90) != null) {
                        MovieSnackbarUtils.showSnackbarWithDuration(activity, "图片保存成功", -1);
                    } else {
                        MovieSnackbarUtils.showSnackbarWithDuration(activity, "图片保存失败", -1);
                    }
                } catch (Exception e) {
                    MovieSnackbarUtils.showSnackbarWithDuration(activity, "图片保存失败", -1);
                    e.getMessage();
                }
            }
        } else {
            // Reached for zero or negative permission results, so no file is touched.
            MovieSnackbarUtils.showSnackbarWithDuration(activity, "无法保存, 请开启存储权限", -1);
        }
    }

    /**
     * "mounted" is the value of Environment.MEDIA_MOUNTED; read-only or removed storage gives
     * false.
     */
    private static boolean isExternalStorageMounted() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12319938)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12319938)).booleanValue();
        }
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Returns the relative path from saveMediaToExternalStorage, or null when storage is not
     * mounted. The anonymous writer compresses the bitmap straight into whichever stream that
     * method opens.
     */
    private static String saveBitmapToPictures(final Context context, final Bitmap bitmap, String displayName, final Bitmap.CompressFormat format, final int quality) {
        if (PatchProxy.isSupport(new Object[]{context, bitmap, displayName, format, quality}, null, changeQuickRedirect, 12699310)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, bitmap, displayName, format, quality}, null, changeQuickRedirect, 12699310);
        } else if (!isExternalStorageWritable()) {
            return null;
        } else {
            return saveMediaToExternalStorage(context, displayName, Environment.DIRECTORY_PICTURES, "image/*", new MediaStreamWriter() {
                @Override
                public final void write(OutputStream out) {
                    bitmap.compress(format, 90, out);
                }
            });
        }
    }

    /**
     * Returns rootPath/filmapp/displayName, for example Pictures/filmapp/movie_ff.jpg, or null on
     * any failure it catches. On API 29 and above it inserts a MediaStore row first and writes
     * through its URI; below 29 it writes the file directly and then registers its path.
     */
    private static String saveMediaToExternalStorage(final Context context, String displayName, String rootPath, String mimeType, final MediaStreamWriter writer) {
        String relativePath;
        if (PatchProxy.isSupport(new Object[]{context, displayName, rootPath, mimeType, writer}, null, changeQuickRedirect, 5612599)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, displayName, rootPath, mimeType, writer}, null, changeQuickRedirect, 5612599);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        // From API 29 the row carries a relative path instead of a file path, and is_pending keeps
        // it hidden from other apps until the bytes are written and the flag is cleared.
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put("relative_path", rootPath + "/filmapp");
            contentValues.put("is_pending", Boolean.TRUE);
        } else {
            // Below API 29 the file goes into the public directory for rootPath, under a filmapp
            // subfolder.
            File rootDir = new File(Environment.getExternalStoragePublicDirectory(rootPath), "filmapp");
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
            File file = new File(rootDir, displayName);
            // An existing file is never overwritten; the caller gets null and shows its failure
            // message.
            if (file.exists()) {
                return null;
            }
            // Write errors are logged and the method returns null without inserting a
            // MediaStore row.
            FileOutputStream fileOut = null;
            try {
                file.createNewFile();
                fileOut = new FileOutputStream(file);
                writer.write(fileOut);
                fileOut.flush();
            } catch (Exception e) {
                DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, "saveMediaToExternalStorage", e);
                return null;
            } finally {
                if (fileOut != null) {
                    try {
                        fileOut.close();
                    } catch (IOException e) {
                        e.getMessage();
                    }
                }
            }
            // _data tells MediaStore where the already written file lives, so the insert below
            // only registers it.
            contentValues.put("_data", file.getAbsolutePath());
        }
        contentValues.put("mime_type", mimeType);
        // Inserts, updates and stream opens all go through this Privacy resolver proxy rather than
        // the context's own ContentResolver.
        com.meituan.android.privacy.interfaces.ContentResolverProxy resolver = Privacy.createContentResolver(context.getApplicationContext(), "my-7afbf0906c379086");
        Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // A write failure in writeToUri is rethrown, so is_pending is cleared only after a
        // successful write.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                writer.writeToUri(resolver, insertUri);
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("is_pending", Boolean.FALSE);
                if (contentValues2.size() == 0) {
                    contentValues2 = null;
                }
                // Clearing is_pending makes the finished image visible to other apps.
                resolver.update(insertUri, contentValues2, null, null);
                relativePath = rootPath + "/" + "filmapp/" + displayName;
            } catch (Exception e2) {
                DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, "saveMediaToExternalStorage", e2);
                return null;
            }
        } else {
            // Below API 29 a media scanner broadcast is sent with the inserted URI as its data.
            Intent scannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scannerIntent.setData(insertUri);
            context.getApplicationContext().sendBroadcast(scannerIntent);
            relativePath = rootPath + "/" + "filmapp/" + displayName;
        }
        return relativePath;
    }

    /**
     * Same test as isExternalStorageMounted, written literal-first so a null state string yields
     * false rather than an exception.
     */
    private static boolean isExternalStorageWritable() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4865458)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4865458)).booleanValue();
        }
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named <millis>.jpg into the tmp_filmapp directory,
     * which getOrCreateDir empties first, so a path returned by an earlier call no longer points
     * to a file. The chosen path is returned even when the write failed; an empty string comes
     * back only when the directory could not be made.
     */
    public static String saveBitmapToCacheFile(Context context, Bitmap bitmap) {
        File newBitmapFile = null;
        if (PatchProxy.isSupport(new Object[]{context, bitmap}, null, changeQuickRedirect, 8389811)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, bitmap}, null, changeQuickRedirect, 8389811);
        }
        FileOutputStream out = null;
        try {
            File dir = getOrCreateDir(context, "tmp_filmapp");
            newBitmapFile = new File(dir, System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(newBitmapFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            // the file path is still returned once the file was chosen
        } catch (IOException e2) {
            // the file path is still returned once the file was chosen
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
        return newBitmapFile != null ? newBitmapFile.getPath() : "";
    }

    /**
     * Deletes the directory and everything in it before recreating it, so each call yields an
     * empty directory. If something survives the delete, or the path is an existing plain file,
     * mkdirs returns false and the IOException is thrown.
     */
    private static File getOrCreateDir(Context context, String dirName) throws IOException {
        if (PatchProxy.isSupport(new Object[]{context, dirName}, null, changeQuickRedirect, 12077436)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, dirName}, null, changeQuickRedirect, 12077436);
        }
        File parent = CIPStorageCenter.requestFilePath(context, "drarevel_movie_trade_cip_storage_channel", dirName);
        if (parent.exists() && parent.isDirectory()) {
            deleteRecursively(parent);
        }
        if (parent.mkdirs()) {
            return parent;
        }
        throw new IOException("Can not make a directory from either external or internal storage.");
    }

    /**
     * Removes children before the directory itself, since File.delete fails on a non-empty
     * directory. listFiles gives null for a plain file, so files go straight to delete. Only the
     * top-level delete result is returned.
     */
    private static boolean deleteRecursively(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 16292266)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, 16292266)).booleanValue();
        } else if (file == null) {
            return false;
        } else {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
            return file.delete();
        }
    }

    /**
     * Subclasses supply write, which sends the encoded bytes to a stream. writeToUri opens that
     * stream from a MediaStore URI, calls write, flushes and closes it.
     */
    public abstract static class MediaStreamWriter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void write(OutputStream outputStream);

        public final void writeToUri(com.meituan.android.privacy.interfaces.ContentResolverProxy resolver, Uri uri) {
            if (PatchProxy.isSupport(new Object[]{resolver, uri}, this, changeQuickRedirect, 2312342)) {
                PatchProxy.accessDispatch(new Object[]{resolver, uri}, this, changeQuickRedirect, 2312342);
                return;
            }
            OutputStream outputStream = null;
            // Any failure, including a null stream, is rethrown as a RuntimeException so the
            // caller can tell that the bytes were not written.
            try {
                outputStream = resolver.openOutputStream(uri);
                write(outputStream);
                outputStream.flush();
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                // Close errors are ignored, so they never hide the result of a successful write.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Reports a code to callback in one of four ways: -11 when no permission guard exists; the
     * positive checkPermission value when permission is already granted; -9 when it is not granted
     * and context is not an Activity; or later, after a system request, through
     * ForwardingPermissionCallback.
     */
    private static void requestWritePermission(Context context, final PermissionResultListener callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, null, changeQuickRedirect, 16748858)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, null, changeQuickRedirect, 16748858);
            return;
        }
        IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
        if (permissionGuard == null) {
            callback.onResult("Storage.write", -11);
            return;
        }
        // A result above zero is treated as granted; zero or below starts the request path.
        int permission = permissionGuard.checkPermission(context, "Storage.write", "my-7afbf0906c379086");
        if (permission <= 0) {
            if (!(context instanceof Activity)) {
                callback.onResult("Storage.write", -9);
            } else {
                // The request answers asynchronously, and ForwardingPermissionCallback routes the
                // answer back through dispatchPermissionResult.
                permissionGuard.requestPermission((Activity) context, "Storage.write", "my-7afbf0906c379086", new ForwardingPermissionCallback(callback));
            }
        } else {
            callback.onResult("Storage.write", permission);
        }
    }

    /**
     * Calls the listener with the name Storage.write whatever permission string arrives, passing
     * the result code unchanged.
     */
    private static void notifyPermissionResult(PermissionResultListener callback, String permission, int result) {
        if (PatchProxy.isSupport(new Object[]{callback, permission, result}, null, changeQuickRedirect, 1763267)) {
            PatchProxy.accessDispatch(new Object[]{callback, permission, result}, null, changeQuickRedirect, 1763267);
        } else {
            callback.onResult("Storage.write", result);
        }
    }
}
