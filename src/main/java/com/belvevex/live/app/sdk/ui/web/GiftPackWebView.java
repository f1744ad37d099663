/*
 * A WebView drawn with rounded corners, which also sets the same device and user cookies as
 * CustomWebView before each loadUrl(String). Each draw renders the page into an off-screen bitmap
 * of viewWidth by viewHeight and punches a quarter-circle notch out of each corner with a DST_OUT
 * paint. It then paints that bitmap onto the real canvas at the current scroll offset. The size
 * comes from onMeasure, or from setSizeAndRadius until the next nonzero measurement. scrollX and
 * scrollY are captured at the start of draw and read by the four corner methods.
 */
package com.belvevex.live.app.sdk.ui.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.common.util.AppContext;

public class GiftPackWebView extends WebView {
    private String tag = "CustomWebView";

    /**
     * Erases wherever it paints: DST_OUT keeps the destination only outside the drawn shape, which
     * turns each corner notch transparent.
     */
    private Paint cutPaint;
    /**
     * Puts the bitmap onto the real canvas; SRC_IN keeps the bitmap's pixels only where that
     * canvas already has coverage, scaled by its alpha.
     */
    private Paint layerPaint;
    private Paint defaultPaint;
    private Paint fillPaint;

    /**
     * Corner radius and bitmap size in pixels; the 100 by 100 default holds until a measure or
     * setSizeAndRadius changes it.
     */
    private float cornerRadius = 10.0f;
    private int viewWidth = 100;
    private int viewHeight = 100;

    /**
     * Scroll offset of the current draw, shared with the corner methods.
     */
    private int scrollX;
    private int scrollY;

    public GiftPackWebView(Context context) {
        super(context);

        initPaints(context);
    }

    public GiftPackWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    public GiftPackWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints(context);
    }

    private void initPaints(Context context) {
        cutPaint = new Paint();
        cutPaint.setAntiAlias(true);
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        defaultPaint = new Paint();
        defaultPaint.setXfermode(null);// 恢复默认绘制模式

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * A later onMeasure with a nonzero size replaces the width and height. Both must stay
     * positive, since draw creates a bitmap of this size.
     */
    public void setSizeAndRadius(int width, int height, float radius) {
        cornerRadius = radius;
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void loadUrl(String url) {
        syncCookies(getContext(), url);
        super.loadUrl(url);
    }

    @Override
    public void draw(Canvas canvas) {
        scrollX = getScrollX();
        scrollY = getScrollY();
        int width = viewWidth;
        int height = viewHeight;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas otherCanvas = new Canvas(bitmap);
        // The page draws in content coordinates, so shifting by the scroll offset places the
        // visible part at the bitmap's origin. With a scroll of (0, 40), content row 40 lands on
        // bitmap row 0.
        otherCanvas.translate(-scrollX, -scrollY);
        super.draw(otherCanvas);

        // Corner paths are built in content coordinates too, so after the shift they land on the
        // bitmap's corners.
        cutTopLeft(otherCanvas);
        cutTopRight(otherCanvas);
        cutBottomLeft(otherCanvas);
        cutBottomRight(otherCanvas);

        // Drawing at the scroll offset puts the bitmap back over the visible area of the content
        // canvas. The bitmap is recycled right after, and a new one is made on every draw.
        canvas.drawBitmap(bitmap, scrollX, scrollY, layerPaint);
        bitmap.recycle();
    }

    private void cutTopLeft(Canvas canvas) {
        Path path = new Path();
        // Traced with radius 10 and scroll (0, 40): the path runs from (0, 50) up to the corner
        // (0, 40) and across to (10, 40). It then follows the arc of the oval (0, 40)-(20, 60)
        // from its top point back to its left point, so only the sliver outside the curve is
        // erased.
        path.moveTo(scrollX, scrollY + cornerRadius);
        path.lineTo(scrollX, scrollY);
        path.lineTo(scrollX + cornerRadius, scrollY);
        float left = scrollX;
        float top = scrollY;
        float right = left + cornerRadius * 2;
        float bottom = top + cornerRadius * 2;
        float startAngle = -90;
        float sweepAngle = -90;
        RectF oval = new RectF(left, top, right, bottom);
        path.arcTo(oval, startAngle, sweepAngle);
        path.close();
        canvas.drawPath(path, cutPaint);
    }

    private void cutTopRight(Canvas canvas) {
        Path path = new Path();
        int pathStartX = scrollX + viewWidth;
        float pathStartY = scrollY + cornerRadius;
        // Mirror of the top-left cut: the arc starts at the oval's top point and sweeps 90 degrees
        // clockwise to its right point, ending where the path began.
        path.moveTo(pathStartX, pathStartY);
        path.lineTo(scrollX + viewWidth, scrollY);
        path.lineTo(scrollX + viewWidth - cornerRadius, scrollY);
        float left = scrollX + viewWidth - cornerRadius * 2;
        float top = scrollY;
        float right = scrollX + viewWidth;
        float bottom = top + cornerRadius * 2;
        float startAngle = -90;
        float sweepAngle = 90;
        RectF oval = new RectF(left, top, right, bottom);
        path.arcTo(oval, startAngle, sweepAngle);
        path.close();
        canvas.drawPath(path, cutPaint);
    }

    private void cutBottomLeft(Canvas canvas) {
        Path path = new Path();
        // The arc starts at the oval's bottom point (angle 90) and sweeps to its left point at
        // angle 180.
        path.moveTo(scrollX, scrollY + viewHeight - cornerRadius);
        path.lineTo(scrollX, scrollY + viewHeight);
        path.lineTo(scrollX + cornerRadius, scrollY + viewHeight);
        float left = scrollX;
        float top = scrollY + viewHeight - cornerRadius * 2;
        float right = scrollX + cornerRadius * 2;
        float bottom = scrollY + viewHeight;
        float startAngle = 90;
        float sweepAngle = 90;
        RectF oval = new RectF(left, top, right, bottom);
        path.arcTo(oval, startAngle, sweepAngle);
        path.close();
        canvas.drawPath(path, cutPaint);
    }

    private void cutBottomRight(Canvas canvas) {
        Path path = new Path();
        // The arc starts at the oval's right point (angle 0) and sweeps to its bottom point,
        // closing back at the path's start.
        path.moveTo(scrollX + viewWidth - cornerRadius, scrollY + viewHeight);
        path.lineTo(scrollX + viewWidth, scrollY + viewHeight);
        path.lineTo(scrollX + viewWidth, scrollY + viewHeight - cornerRadius);
        float left = scrollX + viewWidth - cornerRadius * 2;
        float top = scrollY + viewHeight - cornerRadius * 2;
        float right = scrollX + viewWidth;
        float bottom = scrollY + viewHeight;
        float startAngle = 0;
        float sweepAngle = 90;
        RectF oval = new RectF(left, top, right, bottom);
        path.arcTo(oval, startAngle, sweepAngle);
        path.close();
        canvas.drawPath(path, cutPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero measurement keeps the previous size, so onMeasure never gives the bitmap in draw
        // a zero side.
        if (getMeasuredWidth() != 0) {
            viewWidth = getMeasuredWidth();
        }
        if (getMeasuredHeight() != 0) {
            viewHeight = getMeasuredHeight();
        }
    }

    /**
     * 将cookie同步到webView
     * @param context 上下文
     * @param url 设置cookie的网址
     */
    private void syncCookies(Context context, String url) {
        // Same cookie sync as CustomWebView: createInstance must come before getInstance, and each
        // key is set as its own key=value; cookie for the URL.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        StringBuilder stringBuilder = new StringBuilder();

        appendCookie(stringBuilder, cookieManager, url, "did", AppContext.deviceId);
        appendCookie(stringBuilder, cookieManager, url, "oemid",  String.valueOf(AppContext.oemId));
        appendCookie(stringBuilder, cookieManager, url, "version", "1.0.26");
        appendCookie(stringBuilder, cookieManager, url, "channel", AppContext.channel);
        appendCookie(stringBuilder, cookieManager, url, "language", AppContext.language);
        appendCookie(stringBuilder, cookieManager, url, "country", AppContext.country);

        appendCookie(stringBuilder, cookieManager, url, "userid", String.valueOf(UserManager.getInstance().getUserId()));
        appendCookie(stringBuilder, cookieManager, url, "openid", UserManager.getInstance().getOpenId());
        appendCookie(stringBuilder, cookieManager, url, "meck", UserManager.getInstance().getMeck());
        appendCookie(stringBuilder, cookieManager, url, "accesstoken", UserManager.getInstance().getAccessToken());
        appendCookie(stringBuilder, cookieManager, url, "webToken", UserManager.getInstance().getWebToken());
        appendCookie(stringBuilder, cookieManager, url, "logintype", UserManager.getInstance().loginType);

        CookieSyncManager.getInstance().sync();

    }

    private void appendCookie(StringBuilder stringBuilder, CookieManager cookieManager, String url, String key, String value) {
        // The builder is emptied first, so each cookie string holds only its own pair.
        stringBuilder.delete(0, stringBuilder.length());
        stringBuilder.append(key);
        stringBuilder.append("=");
        stringBuilder.append(value);
        stringBuilder.append(";");

        cookieManager.setCookie(url, stringBuilder.toString());
    }
}
