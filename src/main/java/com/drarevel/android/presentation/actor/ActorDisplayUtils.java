/*
 * Static helpers for actor screens. Four formatters turn a millisecond timestamp into date text
 * through per-thread SimpleDateFormat instances. createBlurredGradientBitmap paints a screen-wide
 * background that fades from transparent to a given color by layering two blurred gradient bands:
 * a taller, strongly blurred one, and a shorter, lightly blurred one drawn on top at about 70%
 * opacity.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 格式化展示of影人
 */

public final class ActorDisplayUtils {
    /**
     * Passed to the PatchProxy check in each method; when a redirect is reported, accessDispatch
     * supplies the result instead of the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SimpleDateFormat is not thread-safe, so each field keeps one instance per thread, created by
     * initialValue on that thread's first get(). All four use the device's default locale and time
     * zone.
     */
    public static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    public static final ThreadLocal<DateFormat> yearMonthFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy年M月");
        }
    };
    public static final ThreadLocal<DateFormat> yearFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy年");
        }
    };
    public static final ThreadLocal<DateFormat> monthDayFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("M月");
        }
    };

    /**
     * 转换日期 to yyyy-MM-dd
     *
     * @param timestampe timestampe of this date
     * @return yyyy-MM-dd
     */
    public static String formatDate(long timestampe) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestampe)}, null, changeQuickRedirect, 12445814)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(timestampe)}, null, changeQuickRedirect, 12445814);
        }
        // Date reads the timestamp as milliseconds since the epoch in the default zone; for
        // example, 0 gives 1970-01-01 in UTC but 1969-12-31 in any zone west of UTC.
        return dateFormat.get().format(new Date(timestampe));
    }

    /**
     * 转换日期 to yyyy年M月
     *
     * @param timestampe timestampe of this date
     * @return yyyy年M月
     */
    public static String formatYearMonth(long timestampe) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestampe)}, null, changeQuickRedirect, 8834277)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(timestampe)}, null, changeQuickRedirect, 8834277);
        }
        return yearMonthFormat.get().format(new Date(timestampe));
    }

    /**
     * 转换日期 to yyyy年
     * E.g:
     * 700358400000 -> "1992年"
     *
     * @param timestampe timestampe of this date
     * @return yyyy年
     */
    public static String formatYear(long timestampe) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestampe)}, null, changeQuickRedirect, 2701545)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(timestampe)}, null, changeQuickRedirect, 2701545);
        }
        return yearFormat.get().format(new Date(timestampe));
    }

    /**
     * 转换日期 to M月
     * E.g:
     * 700358400000 -> 3月
     *
     * @param timestampe timestampe of this date
     * @return M月
     */
    public static String formatMonthDay(long timestampe) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestampe)}, null, changeQuickRedirect, 7882827)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(timestampe)}, null, changeQuickRedirect, 7882827);
        }
        return monthDayFormat.get().format(new Date(timestampe));
    }

    /**
     * 创建一个带动态高斯模糊效果的背景 bitmap
     *
     * @param endColorStr 主色
     * @return Bitmap
     */
    public static Bitmap createBlurredGradientBitmap(String endColorStr, Context context) {
        if (PatchProxy.isSupport(new Object[]{endColorStr, context}, null, changeQuickRedirect, 1939608)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{endColorStr, context}, null, changeQuickRedirect, 1939608);
        }
        // The result is one screen wide and 100dp tall, and the full-size intermediate bitmaps
        // share these pixel sizes.
        int screenWidth = DimensionUtils.getScreenWidth();

        int bitmapHeight = DimensionUtils.dpToPx(100);

        int transparentWhite = Color.parseColor("#00ffffff");

        Paint alphaPaint = new Paint();
        alphaPaint.setColor(transparentWhite);

        // Color.parseColor throws IllegalArgumentException for text it can't parse, such as a
        // value without the leading #, so endColorStr must be a form like #RRGGBB or #AARRGGBB.
        int[] fadeColor = {transparentWhite, Color.parseColor(endColorStr)};

        Bitmap originBitmap = Bitmap.createBitmap(screenWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas originCanvas = new Canvas(originBitmap);

        originCanvas.drawRect(0, 0, 0, 0, alphaPaint);

        int offsetHeight = DimensionUtils.dpToPx(85);
        Paint paint = new Paint();
        // The vertical gradient runs from transparent white at bitmapHeight minus 85dp to the end
        // color at the bottom edge, and the rows above stay transparent in the new ARGB_8888
        // bitmap. If 100dp were 300px and 85dp were 255px, the band would cover rows 45 to 300.
        paint.setShader(new LinearGradient(0, bitmapHeight - offsetHeight, 0, bitmapHeight, fadeColor, null, Shader.TileMode.CLAMP));
        originCanvas.drawRect(0, bitmapHeight - offsetHeight, screenWidth, bitmapHeight, paint);

        int factor = 1;
        // The working size for blurring is the screen size divided by factor; the blurred copy is
        // scaled back to full size afterwards.
        int width = screenWidth / factor;
        int height = bitmapHeight / factor;

        Bitmap sourceBitmap = Bitmap.createScaledBitmap(originBitmap, width, height, true);

        float blurRadius = 24; // 大的模糊半径
        // BlurUtils.blurBitmap gets the rounded radius, 24 here and 12 for the second layer, and
        // its result replaces sourceBitmap.
        sourceBitmap = BlurUtils.blurBitmap(context, sourceBitmap, Math.round(blurRadius));

        originBitmap.recycle();

        Bitmap originBitmap2 = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, bitmapHeight, true);
        // This canvas draws into originBitmap2, the bitmap finally returned, so the second layer
        // painted through it lands in the result.
        Canvas canvas = new Canvas(originBitmap2);

        sourceBitmap.recycle();

        Bitmap originBitmap3 = Bitmap.createBitmap(screenWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas originCanvas3 = new Canvas(originBitmap3);

        originCanvas3.drawRect(0, 0, 0, 0, alphaPaint);
        // The second band starts 70dp above the bottom, lower than the first band's 85dp, so it
        // adds the end color only nearer the bottom edge.
        int offsetHeight2 = DimensionUtils.dpToPx(70);
        Paint paint2 = new Paint();
        paint2.setShader(new LinearGradient(0, bitmapHeight - offsetHeight2, 0, bitmapHeight, fadeColor, null, Shader.TileMode.CLAMP));
        originCanvas3.drawRect(0, bitmapHeight - offsetHeight2, screenWidth, bitmapHeight, paint2);

        Bitmap sourceBitmap2 = Bitmap.createScaledBitmap(originBitmap3, width, height, true);

        blurRadius = 12; // 小的模糊半径
        sourceBitmap2 = BlurUtils.blurBitmap(context, sourceBitmap2, Math.round(blurRadius));

        originBitmap3.recycle();
        Bitmap scaledBitmap2 = Bitmap.createScaledBitmap(sourceBitmap2, screenWidth, bitmapHeight, true);
        sourceBitmap2.recycle();
        Paint paintAlpha80 = new Paint();
        // 179 of 255 is about 0.70, so the lightly blurred layer is composited at roughly that
        // opacity over the strongly blurred one.
        paintAlpha80.setAlpha(179); // alpha 70%
        canvas.drawBitmap(scaledBitmap2, 0, 0, paintAlpha80);

        scaledBitmap2.recycle();

        return originBitmap2;
    }
}
