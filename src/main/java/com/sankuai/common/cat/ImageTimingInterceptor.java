/*
 * Times each image request that passes through an OkHttp interceptor chain and reports its sizes,
 * status and duration as a ResponseEvent. In unpublished builds it may also swap an oversized
 * image for a generated JPEG. intercept stamps the start time and lets the chain run. It then
 * hands the response to recordEvent, whose returned body length decides whether
 * placeholderResponse builds a substitute. The checkLargeImage flag is read from preferences once
 * and then cached for the whole process.
 */
package com.sankuai.common.cat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ImageTimingInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This stays null until an image first qualifies by size. After it is loaded, later changes to
     * the preference are not seen until the process restarts.
     */
    public static Boolean checkLargeImage;

    /**
     * Returns the declared response body length so the caller can judge the image size. Any
     * exception while filling or reporting the event yields 0, which keeps the real image.
     */
    private long recordEvent(Request request, Response response, ResponseEvent responseEvent, long startTime) {
        if (PatchProxy.isSupport(new Object[]{request, response, responseEvent, new Long(startTime)}, this, changeQuickRedirect, 12182509)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{request, response, responseEvent, new Long(startTime)}, this, changeQuickRedirect, 12182509)).longValue();
        }
        try {
            responseEvent.setResponseTime((int) (System.currentTimeMillis() - startTime));
            responseEvent.setTunnel(HttpUtils.schemePort(request.url().getProtocol()));
            responseEvent.setCommand("_pic_" + request.url().toString());
            responseEvent.setNetwork(0);
            responseEvent.setUnionId(request.method());
            // Request size is the body length plus the header bytes, so a request without a body
            // counts only its headers.
            responseEvent.setRequestBytes((int) ((request.body() == null ? 0L : request.body().contentLength()) + HttpUtils.headerBytes(request.headers())));
            long responseBytes;
            if (response.body() == null) {
                responseBytes = 0L;
            } else {
                responseBytes = response.body().contentLength();
            }
            responseEvent.setResponseBytes((int) responseBytes);
            responseEvent.setCode(response.code());
            // After this call the reporter owns the event and returns it to the pool once it has
            // been sent, so this code must not read or change it afterwards.
            ResponseEventReporter.getInstance().report(responseEvent);
            return responseBytes;
        } catch (Throwable th) {
            return 0L;
        }
    }

    // In unpublished builds, optionally replaces large non-GIF images with a warning picture.
    private Response placeholderResponse(Request request, Response response, long responseBytes) {
        if (PatchProxy.isSupport(new Object[]{request, response, new Long(responseBytes)}, this, changeQuickRedirect, 2701436)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{request, response, new Long(responseBytes)}, this, changeQuickRedirect, 2701436);
        }
        // The real response is kept (null is returned) unless three things hold: the build is
        // unpublished, the body is at least 512000 bytes, and the path does not end in .gif. An
        // unknown length, which OkHttp reports as -1, never qualifies.
        if (!MovieUtils.isUnPublishedVersion() || responseBytes < 512000 || request.httpUrl().encodedPath().endsWith(".gif")) {
            return null;
        }
        if (checkLargeImage == null) {
            checkLargeImage = Boolean.valueOf(MovieApplication.getInstance().getSharedPreferences("test_cache", Context.MODE_PRIVATE).getBoolean("check_large_image", false));
        }
        if (!checkLargeImage.booleanValue()) {
            return null;
        }
        Bitmap createBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(24.0f);
        paint.setColor(Color.RED);
        String str = "图太大";
        // Centers the text horizontally on the 100x100 canvas. One baseline sits 2.5 px above the
        // vertical middle. The other is pushed down by the text height (descent + ascent is
        // negative) plus 2.5 px, so the two lines stack around the center.
        float width = (canvas.getWidth() / 2) - (paint.measureText(str) / 2.0f);
        float height = canvas.getHeight() / 2;
        canvas.drawText(str, width, height - (paint.descent() + paint.ascent()) + 2.5f, paint);
        canvas.drawText("请排查", width, height - 2.5f, paint);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        // The substitute is built from the original response and keeps its content type, but its
        // body is the JPEG bytes.
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), byteArrayOutputStream.toByteArray())).build();
    }

    @Override // com.squareup.okhttp.Interceptor
    public final Response intercept(final Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 5989620)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 5989620);
        }
        final Request request = chain.request();
        final ResponseEvent obtain = ResponseEvent.obtain();
        long currentTimeMillis = System.currentTimeMillis();
        obtain.setTime(currentTimeMillis);
        Response proceed = chain.proceed(request);
        // recordEvent must run first, because the byte count it returns is what decides whether
        // the image is replaced.
        Response placeholderResponse = placeholderResponse(request, proceed, recordEvent(request, proceed, obtain, currentTimeMillis));
        return placeholderResponse == null ? proceed : placeholderResponse;
    }
}
