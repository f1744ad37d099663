/*
 * Bitmap helpers. tintDrawable fills a mutable ARGB_8888 copy of a bitmap with one colour and
 * wraps it in a BitmapDrawable. screenshotView draws a laid-out View into a new bitmap of its
 * current size. saveBitmap writes a bitmap to a file at quality 100 and reports the outcome as a
 * boolean, and thumbnail hands its work to BorderAnimState. Every method first offers the call to
 * PatchProxy, which can return a result in place of the body.
 */
package com.drarevel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具栏
 */

public final class BitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param borderPixels 未使用，固定传入 120
     */
    public static Bitmap thumbnail(Bitmap originalImage, int borderPixels) {
        Object[] os = {originalImage, 120};
        ChangeQuickRedirect changeQuickRedirect = BitmapUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 4966109)) {
            return (Bitmap) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 4966109);
        }
        // A new BorderAnimState is built around the bitmap on every call, and its thumbnail(120)
        // result is returned as is.
        return new BorderAnimState(originalImage).thumbnail(120);
    }

    public static Drawable tintDrawable(final Bitmap originalBitmap, int colorToTintWith) {
        Object[] os = {originalBitmap, colorToTintWith};
        ChangeQuickRedirect changeQuickRedirect = BitmapUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 12047091)) {
            return (Drawable) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 12047091);
        }
        return tintBitmap(originalBitmap, colorToTintWith, Bitmap.Config.ARGB_8888);
    }

    /**
     * 原生地将图片绘制成纯色
     */
    private static Drawable tintBitmap(final Bitmap bitmap, final int colorToTintWith, final Bitmap.Config configHint) {
        Object[] os = {bitmap, colorToTintWith, configHint};
        ChangeQuickRedirect changeQuickRedirect = BitmapUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 7850245)) {
            return (Drawable) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 7850245);
        }
        // copy with isMutable true gives a separate bitmap that a Canvas may draw on, so the
        // caller's bitmap stays unchanged; the copy uses configHint.
        Bitmap bitmapCopy = bitmap.copy(configHint, true);
        Canvas canvas = new Canvas(bitmapCopy);
        Paint paint = new Paint();
        paint.setColor(colorToTintWith);
        // A default Paint fills the whole copy in source-over mode. An opaque colour therefore
        // replaces every pixel, transparent ones included, while a translucent colour is blended
        // over the image.
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

        return new BitmapDrawable(bitmapCopy);
    }

    /**
     * 画布绘制一个view
     * @param desiredHeight 未使用
     */
    private static Bitmap drawViewToBitmap(final View theView, final Bitmap.Config configHint, int desiredHeight) {
        Object[] os = {theView, configHint, -1};
        ChangeQuickRedirect changeQuickRedirect = BitmapUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 4003414)) {
            return (Bitmap) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 4003414);
        }
        // The bitmap takes the view's current width and height, so the view must already be laid
        // out; Bitmap.createBitmap rejects a width or height of 0 with an
        // IllegalArgumentException.
        final Bitmap bitmap = Bitmap.createBitmap(theView.getWidth(), theView.getHeight(), configHint);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and its children, in their present state, onto the bitmap's
        // canvas.
        theView.draw(canvas);

        return bitmap;
    }

    /**
     * 视图截屏
     */
    public static Bitmap screenshotView(View theView) {
        Object[] os = {theView};
        ChangeQuickRedirect changeQuickRedirect = BitmapUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 14762396)) {
            return (Bitmap) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 14762396);
        }
        return drawViewToBitmap(theView, Bitmap.Config.ARGB_8888, -1) ;
    }

    /**
     * 保存bitmap
     * @param quality 未使用，固定为 100
     * @param file
     * @return 保存成功返回true, 失败false
     */
    public static boolean saveBitmap(Bitmap bmp, Bitmap.CompressFormat format, int quality, File file) {
        Object[] os = {bmp, format, 100, file};
        ChangeQuickRedirect changeQuickRedirect = BitmapUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 14110895)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 14110895);
        }
        boolean ret = false;
        FileOutputStream out = null;
        try {
            // Any exception from deleting, opening or compressing is printed below and leaves ret
            // false. One example is a FileNotFoundException when the parent directory does not
            // exist.
            if (file.exists()) file.delete();
            out = new FileOutputStream(file);
            bmp.compress(format, 100, out);
            // ret turns true once compress has returned without throwing.
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
                // Flush and close run whether or not writing succeeded; an IOException here is
                // ignored and does not change ret.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        // ignored.
                    }
                }
        }
        return ret;
    }
}
