/*
 * A debug aid that replaces web page images with a small labelled JPEG when the url ends in a
 * plain image extension, contains 2500x2500, or the HEAD-reported size is over 500 KB. It acts
 * only on unpublished builds that have the check_large_image preference on. buildPlaceholder draws
 * one 100x100 bitmap per label and caches it in bitmapCache. The container lifecycle recycles and
 * clears that cache when the container is destroyed. Both run under the plugin's monitor, so
 * building a placeholder and clearing the cache never interleave.
 */
package com.sankuai.movie.knb2.audiencerating;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.meituan.metrics.traffic.hurl.TrafficUrlConnections;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.titans.protocol.context.ITitansContainerContext;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.ContainerLifeCycleAdapter;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class ImageSizeCheckPlugin implements ITitansPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps label text to its bitmap. It is touched only while holding the plugin's lock.
     */
    public Map<String, Bitmap> bitmapCache;
    public WebPageLifeCycleAdapter lifeCycle;

    public ImageSizeCheckPlugin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14244606)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14244606);
            return;
        }
        this.bitmapCache = new HashMap();
        this.lifeCycle = new WebPageLifeCycleAdapter() {
            // Read lazily on the first request, with null meaning not read yet. After that read
            // the value is fixed for this lifecycle.
            public Boolean largeImageCheck;
            public final boolean unPublished = MovieUtils.isUnPublishedVersion();

            @Override // com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter
            public final WebResourceResponse onWebShouldInterceptRequest(ITitansWebPageContext iTitansWebPageContext, WebResourceRequest webResourceRequest) {
                try {
                    // Null lets the web view load the request itself.
                    if (!this.unPublished) {
                        return null;
                    }
                    if (this.largeImageCheck == null) {
                        this.largeImageCheck = Boolean.valueOf(MovieApplication.getInstance().getSharedPreferences("test_cache", Context.MODE_PRIVATE).getBoolean("check_large_image", false));
                    }
                    if (!this.largeImageCheck.booleanValue()) {
                        return null;
                    }
                    String uri = webResourceRequest.getUrl().toString();
                    // A url that ends in an image extension has no suffix after it, so it is
                    // treated as unscaled. Example: .../a.jpg is replaced, while .../a.jpg@100w
                    // goes on to the size check.
                    if (uri.endsWith(".png") || uri.endsWith(".jpg") || uri.endsWith(".jpeg") || uri.endsWith(".webp") || uri.contains("2500x2500")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("图片加载: ");
                        sb.append(uri);
                        sb.append(" 没检测到缩放参数");
                        return ImageSizeCheckPlugin.this.buildPlaceholder("未缩放");
                    } else if (!uri.contains(".png") && !uri.contains(".jpg") && !uri.contains(".jpeg") && !uri.contains(".webp")) {
                        return null;
                    } else {
                        // The remaining image urls get a HEAD request through the traffic wrapper,
                        // so only headers are fetched.
                        HttpURLConnection wrap = (HttpURLConnection) TrafficUrlConnections.wrap(new URL(uri).openConnection());
                        wrap.setRequestMethod("HEAD");
                        wrap.setConnectTimeout(5000);
                        wrap.setReadTimeout(5000);
                        // Forwards the page's own User-Agent so the server answers as it would for
                        // the page.
                        wrap.setRequestProperty("User-Agent", webResourceRequest.getRequestHeaders().get("User-Agent"));
                        wrap.connect();
                        // When no length is sent this is -1, which divides to 0 and passes the
                        // check.
                        long contentLengthLong = wrap.getContentLengthLong();
                        String contentType = wrap.getContentType();
                        // Example: 600000 bytes / 1024 = 585 KB, which is above 500, so the
                        // placeholder is served. 512000 bytes gives exactly 500 and passes.
                        long j = contentLengthLong / 1024;
                        if (j > 500) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("图片加载: ");
                            sb2.append(uri);
                            sb2.append(" 大小: ");
                            sb2.append(j);
                            sb2.append(" KB, 类型: ");
                            sb2.append(contentType);
                            WebResourceResponse buildPlaceholder = ImageSizeCheckPlugin.this.buildPlaceholder("图太大");
                            wrap.disconnect();
                            return buildPlaceholder;
                        }
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    @Override // com.sankuai.titans.protocol.lifecycle.ITitansPlugin
    public final void onTitansReady(ITitansContext iTitansContext) {
    }

    @Override // com.sankuai.titans.protocol.lifecycle.ITitansPlugin
    public final IWebPageLifeCycle getWebPageLifeCycle() {
        return this.lifeCycle;
    }

    @Override // com.sankuai.titans.protocol.lifecycle.ITitansPlugin
    public final View getDebugItem(Activity activity) {
        return null;
    }

    @Override // com.sankuai.titans.protocol.lifecycle.ITitansPlugin
    public final IContainerLifeCycle getContainerLifeCycle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15035821)) {
            return (IContainerLifeCycle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15035821);
        }
        // Each call returns a new adapter, and every one of them clears the same shared cache.
        return new ContainerLifeCycleAdapter() {
            @Override
            public final void onContainerDestroy(ITitansContainerContext iTitansContainerContext) {
                // Takes the same lock as the synchronized buildPlaceholder, so no placeholder can
                // be added while the cache is being recycled.
                synchronized (ImageSizeCheckPlugin.this) {
                    // Every cached bitmap is recycled before its reference is dropped, which frees
                    // its pixel memory.
                    ImageSizeCheckPlugin.this.bitmapCache.values().forEach(BitmapRecycler.INSTANCE);
                    ImageSizeCheckPlugin.this.bitmapCache.clear();
                }
                super.onContainerDestroy(iTitansContainerContext);
            }
        };
    }

    /**
     * Each call returns a new JPEG response but reuses the cached bitmap for its label, so there
     * is at most one bitmap per distinct label.
     */
    private synchronized WebResourceResponse buildPlaceholder(String str) throws IOException {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11984593)) {
            return (WebResourceResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11984593);
        }
        Bitmap bitmap = this.bitmapCache.get(str);
        if (bitmap == null) {
            // RGB_565 has no alpha channel; 100x100 pixels at 2 bytes each is 20000 bytes.
            Bitmap createBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            paint.setTextSize(24.0f);
            paint.setColor(Color.RED);
            // Centres the label horizontally at 50 minus half its width, and the fixed second line
            // reuses the same x.
            float measureText = ((float) (canvas.getWidth() / 2)) - (paint.measureText(str) / 2.0f);
            float height = (float) (canvas.getHeight() / 2);
            // The label's baseline sits below the centre, at 50 minus (descent+ascent), which is
            // negative, plus 2.5. The fixed line sits just above the centre, so the two lines
            // stack around the middle.
            canvas.drawText(str, measureText, (height - (paint.descent() + paint.ascent())) + 2.5f, paint);
            canvas.drawText("请排查", measureText, height - 2.5f, paint);
            this.bitmapCache.put(str, createBitmap);
            bitmap = createBitmap;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Re-encoded at quality 90 on each call. The stream is in memory, so closing it has no
        // effect.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        WebResourceResponse webResourceResponse = new WebResourceResponse("image/jpeg", "utf-8", new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
        byteArrayOutputStream.close();
        return webResourceResponse;
    }
}
