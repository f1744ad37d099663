/*
 * Builds share-card assets: saveQrCodeImage encodes text into a QR code with ZXing, optionally
 * centers a logo on it through overlayLogo, and writes it as a JPEG into a "qrcode" folder under
 * the external or internal cache, pruning files older than five hours first. The count formatters
 * turn integers into short strings with 万, 亿 or w suffixes. toRoundedCorners masks a bitmap so
 * that only its top two corners are rounded. Every method first asks PatchProxy whether the call
 * is supported and, if so, returns the result of PatchProxy.accessDispatch instead of running its
 * own body.
 */
package com.drarevel.android.presentation.sharecard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 生图相关工具类
 */
public final class ShareCardUtils {

    /**
     * Handed to every PatchProxy check in this class; each method runs its own body only when
     * PatchProxy.isSupport reports false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives each thread its own "#.0" DecimalFormat on first get(), because DecimalFormat is not
     * synchronized.
     */
    public static final ThreadLocal<DecimalFormat> decimalFormatHolder = new ThreadLocal<DecimalFormat>() {

        @Override
        protected DecimalFormat initialValue() {
            return createFormat();
        }

        private DecimalFormat createFormat() {
            return new DecimalFormat("#.0");
        }
    };

    /**
     * 创建二维码
     *
     * @param context 上下文对象
     * @param text 二维码的跳转地址
     * @return 保存到本地的二维码路径
     */
    public static String saveQrCodeImage(Context context,
                                         String text,
                                         int qrWidth,
                                         int qrHeight,
                                         Bitmap logoBitmap) {
        if (PatchProxy.isSupport(new Object[]{context, text, qrWidth, qrHeight, logoBitmap}, null, changeQuickRedirect, 8313851)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, text, qrWidth, qrHeight, logoBitmap}, null, changeQuickRedirect, 8313851);
        }
        try {
            // A null context or an empty text gives null before any encoding work is done.
            if (context == null || TextUtils.isEmpty(text)) {
                return null;
            }
            // UTF-8 lets non-ASCII text be encoded, level H lets the code still scan with part of
            // it hidden under a logo, and a margin of 1 keeps the quiet zone thin.
            Map<EncodeHintType, Object> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);

            // Row-major buffer: module (x, y) lands at index y * qrWidth + x, opaque black when
            // set and opaque white otherwise.
            int[] pixels = new int[qrWidth * qrHeight];
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * qrWidth + x] = 0xff000000;
                    } else {
                        pixels[y * qrWidth + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            // The logo is optional; without one, the plain code is saved.
            if (logoBitmap != null) {
                bitmap = overlayLogo(bitmap, logoBitmap);
            }

            File dir = null;
            // The external cache is used only when storage is mounted, the directory exists and at
            // least 3 MB is free; otherwise the internal cache is the fallback, and null is
            // returned if neither exists.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && context.getExternalCacheDir() != null && !isExternalCacheLowSpace(context)) {
                dir = context.getExternalCacheDir();
            }
            if (dir == null) {
                dir = context.getCacheDir();
            }
            if (dir == null) {
                return null;
            }
            File qrCodeDir = new File(dir, "qrcode");
            // Pruning runs before mkdirs because deleteExpiredFiles removes a directory it finds
            // empty; the next check then recreates it.
            if (qrCodeDir.exists()) {
                //清除 5 小时之前的图片
                deleteExpiredFiles(qrCodeDir, 300 * 60 * 1000L);
            }
            if (!qrCodeDir.exists() || !qrCodeDir.isDirectory()) {
                qrCodeDir.mkdirs();
            }

            // The file name is the current time in milliseconds, so each call writes a new file
            // and older ones are left to the five-hour pruning.
            File qrCodeFile = new File(qrCodeDir, System.currentTimeMillis() + ".jpg");
            if (bitmap != null) {
                try (FileOutputStream fos = new FileOutputStream(qrCodeFile)) {
                    // The path is returned only when JPEG compression at quality 100 succeeds;
                    // otherwise control falls through to the final null, and try-with-resources
                    // closes the stream either way.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        return qrCodeFile.getAbsolutePath();
                    }
                }
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 合并二维码和 logo
     * @param qrBitmap 二维码
     * @param logoBitmap logo
     * @return bitmap
     */
    private static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (PatchProxy.isSupport(new Object[]{qrBitmap, logoBitmap}, null, changeQuickRedirect, 14885136)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{qrBitmap, logoBitmap}, null, changeQuickRedirect, 14885136);
        }
        if (qrBitmap == null) {
            return null;
        }

        if (logoBitmap == null) {
            return qrBitmap;
        }
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        // A zero-sized code gives null, while a zero-sized logo leaves the code unchanged.
        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }

        // Scales the logo to one fifth of the code width, e.g. a 500-pixel code with a 200-pixel
        // logo gives 500 / 5 / 200 = 0.5.
        float scale = qrWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // The logo is drawn centered in unscaled coordinates and the canvas scales about the
            // center, so with the example above the logo spans 150–350, shrinks to 200–300 and
            // stays centered at 100 pixels wide.
            canvas.scale(scale, scale, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }


    public static String formatCount(int realCount) {
        if (PatchProxy.isSupport(new Object[]{realCount}, null, changeQuickRedirect, 11379209)) {
            return (String) PatchProxy.accessDispatch(new Object[]{realCount}, null, changeQuickRedirect, 11379209);
        }
        String str;
        // From 100,000,000 upward the count is shown in 亿 with one decimal, e.g. 150,000,000 → 1.5
        // → "1.5亿"; DecimalFormat rounds half-even.
        if (realCount > 99999999) {
            double result = realCount / 100000000.0;
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            str = decimalFormat.format(BigDecimal.valueOf(result)) + "亿";
        } else if (realCount > 9999) {
            double result = realCount / 10000.0;
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            str = decimalFormat.format(BigDecimal.valueOf(result)) + "万";
        } else {
            str = String.valueOf(realCount);
        }

        return str;
    }

    public static String formatWanCount(int realCount) {
        if (PatchProxy.isSupport(new Object[]{realCount},
                null, changeQuickRedirect,
                14957668)) {
            return (String) PatchProxy.accessDispatch(new Object[]{realCount},
                    null,
                    changeQuickRedirect,
                    14957668);
        }
        String str;
        // The input is read as a count of 万: values above 9,999 are divided by 10,000 and labeled
        // 亿, e.g. 12,345 → "1.23亿", while 500 gives "500.00万".
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (realCount > 9999) {
            str = decimalFormat.format(BigDecimal.valueOf(realCount / 10000.0)) + "亿";
        } else {
            str = decimalFormat.format(realCount) + "万";
        }
        return str;
    }

    public static String formatLargeCount(long realCount) {
        if (PatchProxy.isSupport(new Object[]{realCount},
                null, changeQuickRedirect,
                58073)) {
            return (String) PatchProxy.accessDispatch(new Object[]{realCount},
                    null,
                    changeQuickRedirect,
                    58073);
        }
        // Unlike formatCount, this truncates with RoundingMode.DOWN, e.g. 123,456,789 → "1.2亿" and
        // 19,999 → "1.9万".
        BigDecimal realNum = new BigDecimal(realCount);
        // Everything from 100,000,000,000 upward is capped at a fixed "999亿+" label.
        if (realCount >= 100000000000L) {
            return "999亿+";
        } else if (realCount >= 100000000L) {
            return String.format("%s亿", realNum.divide(BigDecimal.valueOf(100000000), 1, RoundingMode.DOWN).toString());
        } else if (realCount >= 10000) {
            return String.format("%s万", realNum.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).toString());
        } else {
            // Zero and negative counts both print as "0".
            if (realCount <= 0) {
                return "0";
            }
            return String.valueOf(realCount);
        }
    }

    /**
     * 格式化数字，大于等于1w的时候，使用w显示
     */
    public static String formatCountWithW(int realCount) {
        if (PatchProxy.isSupport(new Object[] {realCount}, null, changeQuickRedirect, 1883452)) {
            return (String) PatchProxy.accessDispatch(new Object[] {realCount}, null, changeQuickRedirect, 1883452);
        }
        // Zero and negative counts keep the empty string.
        String ret = "";
        // Counts of 9,990,000 or more are capped at "999w+".
        if(realCount >= 10000 * 999) {
            ret = "999w+";
        } else if (realCount >= 10000) {
            // Integer division drops the remainder, so 25,000 gives "2w+".
            ret = String.format("%sw+", (realCount/10000));
        } else if (realCount > 0){
            ret = String.valueOf(realCount);
        }
        return ret;
    }

    /**
     * 判断外部缓存空间是否不足
     * @param context 上下文对象
     * @return boolean
     */
    private static boolean isExternalCacheLowSpace(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, null, changeQuickRedirect, 14935741)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {context}, null, changeQuickRedirect, 14935741);
        }
        // True when storage is not mounted or the external cache directory has less than 3 MB
        // free.
        return !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                isLowSpace(context.getExternalCacheDir().getAbsolutePath());
    }

    /**
     * 判断当前目录下剩余空间是否不足
     * @param dir 目录绝对路径
     * @return boolean
     */
    private static boolean isLowSpace(String dir) {
        if (PatchProxy.isSupport(new Object[]{dir}, null, changeQuickRedirect, 2542986)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{dir}, null, changeQuickRedirect, 2542986);
        }
        //剩余空间 3MB
        final long lowSpace = 3 << 20;
        try {
            StatFs freeSpace = new StatFs(dir);
            // Free bytes are block size times available blocks, both cast to long first so the
            // product cannot overflow int.
            return (long) freeSpace.getBlockSize() * (long) freeSpace.getAvailableBlocks() < lowSpace;
        } catch (Throwable e) {
            // If the space cannot be read, the directory is not treated as low on space.
            return false;
        }
    }

    /**
     * 删除过期的二维码文件
     * @param dir 目录
     * @param expiredTime 过期时间 毫秒
     */
    private static void deleteExpiredFiles(File dir, long expiredTime) {
        if (PatchProxy.isSupport(new Object[]{dir, expiredTime}, null, changeQuickRedirect, 8383499)) {
            PatchProxy.accessDispatch(new Object[]{dir, expiredTime}, null, changeQuickRedirect, 8383499);
            return;
        }
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // An empty directory, or one that cannot be listed, is deleted itself.
        if (files == null || files.length == 0) {
            dir.delete();
            return;
        }
        // Subdirectories are pruned recursively, and a file is removed once its last-modified time
        // is more than expiredTime milliseconds old, e.g. 300 * 60 * 1000 = 18,000,000 ms for five
        // hours.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteExpiredFiles(file, expiredTime);
            } else {
                if (System.currentTimeMillis() - file.lastModified() > expiredTime) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 将图片的上方两个角设置为圆角
     *  @param bitmap 需要设置的图片
     * @param pixels 圆角半径
     * @return 圆角图片
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, int pixels) {
        if (PatchProxy.isSupport(new Object[]{bitmap, pixels}, null, changeQuickRedirect, 16692933)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, pixels}, null, changeQuickRedirect, 16692933);
        }
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            // Clearing to transparent ensures everything outside the mask stays see-through.
            Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // 去掉非圆角区域
            canvas.drawARGB(0, 0, 0, 0);
            // 抗锯齿
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xff000000);

            // 绘制一个含圆角的矩形
            RectF mRect = new RectF(0, 0, w, h);
            // The opaque black shape is the mask: a rectangle rounded on all four corners by the
            // given radius.
            canvas.drawRoundRect(mRect, pixels, pixels, paint);
            // 填充底部两个角为矩形
            drawBottomLeftCorner(canvas, paint, pixels, w, h);
            drawBottomRightCorner(canvas, paint, pixels, w, h);
            // 取两层绘制的交集。显示上层图片
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect src = new Rect(0, 0, w, h);
            Rect dst = new Rect(0, 0, w, h);
            canvas.drawBitmap(bitmap, src, dst, paint);
            return output;
        } catch (Exception e) {
            // Any failure, such as a null bitmap, returns the input as it is.
            return bitmap;
        }
    }

    // 填充底部左角
    private static void drawBottomLeftCorner(Canvas canvas, Paint paint, int cornerSize, int w, int h) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint, cornerSize, w, h}, null, changeQuickRedirect, 12237296)) {
            PatchProxy.accessDispatch(new Object[]{canvas, paint, cornerSize, w, h}, null, changeQuickRedirect, 12237296);
            return;
        }
        // Covers the bottom-left corner square from (0, h - cornerSize) to (cornerSize, h).
        Rect left = new Rect(0, h - cornerSize, cornerSize, h);
        canvas.drawRect(left, paint);
    }

    //填充底部右角
    private static void drawBottomRightCorner(Canvas canvas, Paint paint, int cornerSize, int w, int h) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint, cornerSize, w, h}, null, changeQuickRedirect, 13510278)) {
            PatchProxy.accessDispatch(new Object[]{canvas, paint, cornerSize, w, h}, null, changeQuickRedirect, 13510278);
            return;
        }
        // Covers the bottom-right corner square from (w - cornerSize, h - cornerSize) to (w, h).
        Rect right = new Rect(w - cornerSize, h - cornerSize, w, h);
        canvas.drawRect(right, paint);
    }
}
