/*
 * Rewrites an image in place at a uri so its pixels follow its EXIF orientation. compressAndSave
 * reads the orientation and size tags, decodes a downsampled copy, rotates it with rotateBitmap,
 * and writes it back as PNG to the same uri. On API 24 and above the content is read through a
 * privacy ContentResolverProxy into memory, so the same bytes serve the EXIF read and the decode.
 * Older versions use the uri's file path. Images with no 90, 180 or 270 rotation are decoded but
 * never written back.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import com.meituan.android.context.AppContextHolder;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.passport.utils.DebugHelper;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像工具类
 */

public final class PortraitImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将输入流转成字节流
     *
     * @param is 输入流
     * @return java.io.ByteArrayOutputStream
     */
    private static ByteArrayOutputStream readStream(InputStream is) {
        Object[] args = new Object[]{is};
        // These methods are static, so null is passed in place of an instance.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13260414)) {
            return (ByteArrayOutputStream) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13260414);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(is);
            byte[] buffer = new byte[1024 * 8];
            int len;
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // 读取失败时返回已读取的部分
        } finally {
            // Closing the buffered wrapper also closes the stream passed in.
            Utils.closeQuietly(in);
        }
        return baos;
    }

    /**
     * 压缩图片
     *
     * @param context 上下文对象（未使用）
     * @param uri     图片资源路径
     * @param width   宽（未使用）
     * @param height  高（未使用）
     */
    public static void compressAndSave(Context context, Uri uri, int width, int height) {
        // Whatever width and height are passed, the patch dispatch receives 120 for both, and the
        // body below never reads them.
        Object[] args = new Object[]{context, uri, 120, 120};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3281751)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3281751);
            return;
        }

        // A null or missing uri returns without touching anything.
        if (uri == null || !UploadPortraitJSHandler.isFileExist(uri)) {
            return;
        }
        Bitmap bitmapTmp = null;
        ContentResolverProxy resolver = null;
        InputStream stream = null;
        try {
            InputStream is = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                resolver = Privacy.createContentResolver(AppContextHolder.getContext(), "com.meituan.passport:library");
                stream = resolver.openInputStream(uri);
                is = new ByteArrayInputStream(readStream(stream).toByteArray());
            }
            ExifInterface exif;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                exif = new ExifInterface(is);
            } else {
                exif = new ExifInterface(uri.getPath());
            }
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // A missing tag gives 0, which makes the sample size 0 before the clamp to 1 below.
            int w = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            int h = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);

            BitmapFactory.Options opt = new BitmapFactory.Options();
            final int sizeSample = 600;
            // The sample size is the smaller of the two sides divided by 600. For example,
            // 4000x3000 gives min(6,5) = 5, and 1200x500 gives min(2,0) = 0, which the clamp
            // raises to 1 for a full-size decode.
            if (ori == ExifInterface.ORIENTATION_ROTATE_90 ||
                    ori == ExifInterface.ORIENTATION_ROTATE_270) {
                opt.inSampleSize = Math.min(h / sizeSample, w / sizeSample);
            } else {
                opt.inSampleSize = Math.min(w / sizeSample, h / sizeSample);
            }
            opt.inSampleSize = Math.max(opt.inSampleSize, 1);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // Rewinds the buffered copy to offset 0 so decoding starts from the first byte,
                // not where the EXIF read stopped.
                is.reset();
                bitmapTmp = BitmapFactory.decodeStream(is, null, opt);
            } else {
                bitmapTmp = BitmapFactory.decodeFile(uri.getPath(), opt);
            }
            Bitmap b = null;
            // Only these three orientations produce a rotated copy; normal, mirrored and
            // transposed images leave b null, so nothing is saved.
            if (ori == ExifInterface.ORIENTATION_ROTATE_180) {
                b = rotateBitmap(bitmapTmp, 180f);
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_90) {
                b = rotateBitmap(bitmapTmp, 90f);
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_270) {
                b = rotateBitmap(bitmapTmp, 270f);
            }
            // The decoded source is freed once the rotated copy exists, and bitmapTmp then holds
            // the rotated bitmap or null.
            if (bitmapTmp != null) {
                bitmapTmp.recycle();
                bitmapTmp = null;
            }
            bitmapTmp = b;
        } catch (Throwable e) {
            bitmapTmp = null;
            DebugHelper.throwIfDebug(e);
        } finally {
            Utils.closeQuietly(stream);
        }
        if (bitmapTmp != null) {
            OutputStream out = null;
            try {
                // On API 24 and above this reuses the resolver opened for reading and overwrites
                // the original content at the same uri.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    out = resolver.openOutputStream(uri);
                } else {
                    out = new FileOutputStream(uri.getPath());
                }
                // PNG is lossless, so the quality value 90 is ignored by Bitmap.compress.
                bitmapTmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                bitmapTmp.recycle();
                bitmapTmp = null;
            } catch (Exception e) {
                DebugHelper.throwIfDebug(e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        DebugHelper.throwIfDebug(e);
                    }
                }
            }
        }
    }

    /**
     * 旋转图片
     *
     * @param bm      图片bitmap
     * @param orient  旋转角度
     * @return          旋转后的图片
     */
    private static Bitmap rotateBitmap(Bitmap bm, float orient) {
        Object[] args = new Object[]{bm, orient};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16450986)) {
            return (Bitmap) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16450986);
        }
        // Rotation is applied through a matrix, and createBitmap builds a new filtered bitmap from
        // the whole source.
        Matrix m = new Matrix();
        m.postRotate(orient);
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(
                    bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
            // out of memory, don't care
        }
        // On out-of-memory this returns null, which compressAndSave treats as nothing to save.
        return bmp;
    }
}
