/*
 * Gathers the assets a share poster needs, then tells the caller it can go on. asyncShare moves
 * the work onto a cached pool thread, where shareSync starts three tasks that share one
 * CountDownLatch of 3. The short-URL request runs on the pool, while the poster-image and logo
 * loads are posted to the main thread and use Picasso. Each task writes its result into the bean's
 * PosterConfig and counts the latch down once on every path, including when it skips or fails. The
 * waiting thread blocks for at most 4 seconds, then posts PosterCallback.onComplete to the main
 * thread, where whatever the tasks have stored in PosterConfig by then can be read.
 */
package com.sankuai.android.share.common.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.helper.LogoTransformation;
import com.sankuai.android.share.helper.ShareLogger;
import com.sankuai.android.share.keymodule.ShareHelper;
import com.sankuai.android.share.keymodule.shortURL.request.ShareShortUrlBean;
import com.sankuai.meituan.retrofit2.Response;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class PosterShare2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached pool named "share-poster". It runs ShareRunnable and the blocking short-URL request,
     * so neither occupies the main thread.
     */
    public static final ExecutorService executor = Jarvis.newCachedThreadPool("share-poster");
    /**
     * Shared route to the main thread for the two Picasso loads and the completion callback.
     */
    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();

    /**
     * 海报生成入口
     */
    public static void asyncShare(Context context, ShareBaseBean bean, PosterCallback callback) {
        Object[] objArr = {context, bean, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6316744)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6316744);
            return;
        }
        // Returns at once; the wait of up to 4 seconds and the callback happen on a pool thread.
        executor.execute(new ShareRunnable(context, bean, callback));
    }

    /**
     * Blocks the calling thread for up to 4 seconds. Called on the main thread, it would hold back
     * the two image tasks it posts there until the wait timed out, because they queue behind the
     * blocked looper.
     */
    public static void shareSync(Context context, ShareBaseBean bean, PosterCallback posterCallback) {
        runPosterTasks(context, bean, posterCallback);
    }

    private static void runPosterTasks(Context context, ShareBaseBean bean, PosterCallback callback) {
        Object[] objArr = {context, bean, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14341234)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14341234);
            return;
        }
        // The count of 3 must equal the number of tasks started below. With an extra task and no
        // higher count, the wait ends before that task is done; with one task fewer, every call
        // waits the full 4 seconds.
        CountDownLatch countDownLatch = new CountDownLatch(3);
        try {
            long startTime = System.currentTimeMillis();
            // Only the short-URL task goes to the pool, because it makes its network call
            // synchronously. The two loads are posted to the main thread, where Picasso's
            // into(Target) has to be called.
            executor.execute(new ShortUrlTask(context, bean, countDownLatch));
            mainExecutor.execute(new PosterImageLoadTask(context, bean, countDownLatch));
            mainExecutor.execute(new LogoLoadTask(context, bean, countDownLatch));
            // await returns false if the count hasn't reached zero after 4 seconds, and that
            // result isn't checked. For example, with the short URL and poster done but the logo
            // still loading, onComplete is posted at about 4 s, and a late logo result still lands
            // in PosterConfig afterwards.
            countDownLatch.await(4, TimeUnit.SECONDS);
            ShareLogger.log("总执行耗时：" + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            // the callback is still posted below
        } catch (Throwable th) {
            // Errors that aren't Exceptions still post the callback before they are rethrown, so
            // the caller hears back even when this thread dies.
            MainThreadExecutor mainThreadExecutor = mainExecutor;
            // Throws NullPointerException for a null callback here, before anything is posted,
            // rather than later on the main thread.
            Objects.requireNonNull(callback);
            mainThreadExecutor.execute(new CallbackRunnable(callback));
            throw th;
        }
        MainThreadExecutor mainThreadExecutor2 = mainExecutor;
        // Same null check as above, on the normal path, which is reached after success, a timeout
        // or a swallowed Exception.
        Objects.requireNonNull(callback);
        mainThreadExecutor2.execute(new CallbackRunnable(callback));
    }

    /**
     * Swaps the poster's QR jump URL for a short URL fetched with a synchronous request, so it
     * must stay off the main thread.
     */
    static final class ShortUrlTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public ShareBaseBean bean;
        public CountDownLatch latch;

        public ShortUrlTask(Context context2, ShareBaseBean bean2, CountDownLatch latch2) {
            Object[] objArr = {context2, bean2, latch2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 570577)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 570577);
                return;
            }
            this.context = context2;
            this.bean = bean2;
            this.latch = latch2;
        }

        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9141034)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9141034);
                return;
            }
            long startTime = System.currentTimeMillis();
            ShareBaseBean shareBaseBean = this.bean;
            // Without a config, without a requested QR code or without a jump URL, nothing is
            // requested and the latch is counted down at once.
            if (shareBaseBean == null || shareBaseBean.getPosterConfig() == null || !this.bean.getAddQRCode() || TextUtils.isEmpty(this.bean.getPosterConfig().getQrCodeJumpUrl())) {
                this.latch.countDown();
                return;
            }
            try {
                PosterConfig posterConfig = this.bean.getPosterConfig();
                // The jump URL is read only after this call, so whatever appendLchToPosterUrl
                // writes into posterConfig is part of the URL that gets shortened.
                ShareHelper.appendLchToPosterUrl(this.context, this.bean, posterConfig);
                Response<ShareShortUrlBean> response = com.sankuai.android.share.keymodule.shortURL.request.ShortUrlRequest.getInstance(this.context.getApplicationContext()).getShortUrl(posterConfig.getQrCodeJumpUrl()).execute();
                // A missing response, a null body or an empty shortUrl leaves the original jump
                // URL in place.
                if (!(response == null || response.body() == null)) {
                    String shortURL = response.body().shortUrl;
                    if (!TextUtils.isEmpty(shortURL)) {
                        posterConfig.setQrCodeJumpUrl(shortURL);
                    }
                }
            } catch (Throwable th) {
            } finally {
                // The finally block gives exactly one countDown whether the request succeeds,
                // returns nothing or throws. Any Throwable is swallowed, and the long URL is kept.
                this.latch.countDown();
                ShareLogger.log("RequestShort 执行耗时：" + (System.currentTimeMillis() - startTime));
            }
        }
    }

    /**
     * Loads the poster background bitmap into PosterConfig. Unlike the other two tasks, it runs
     * whether or not addQRCode is set.
     */
    static final class PosterImageLoadTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public ShareBaseBean bean;
        public CountDownLatch latch;

        /**
         * Static accessor through which the anonymous Target reaches this task's latch.
         */
        public static CountDownLatch getLatch(PosterImageLoadTask posterImageLoadTask) {
            return posterImageLoadTask.latch;
        }

        public PosterImageLoadTask(Context context2, ShareBaseBean bean2, CountDownLatch latch2) {
            Object[] objArr = {context2, bean2, latch2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7399623)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7399623);
                return;
            }
            this.context = context2;
            this.bean = bean2;
            this.latch = latch2;
        }

        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14191289)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14191289);
                return;
            }
            long startTime = System.currentTimeMillis();
            ShareBaseBean shareBaseBean = this.bean;
            // With no config or no poster image URL, the latch is counted down at once and no
            // bitmap is touched.
            if (shareBaseBean == null || shareBaseBean.getPosterConfig() == null || TextUtils.isEmpty(this.bean.getPosterConfig().getPosterImageUrl())) {
                this.latch.countDown();
                return;
            }
            PosterConfig posterConfig = this.bean.getPosterConfig();
            // Picasso finishes asynchronously, so run() returns before the latch moves; the count
            // happens in the Target callbacks below.
            Picasso.with(this.context).load(posterConfig.getPosterImageUrl()).into(new Target() {

                @Override
                public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    posterConfig.setPosterBitmap(bitmap);
                    PosterImageLoadTask.getLatch(PosterImageLoadTask.this).countDown();
                    ShareLogger.log("RequestPoster success 执行耗时：" + (System.currentTimeMillis() - startTime));
                }

                @Override
                public final void onBitmapFailed(Drawable drawable) {
                    // Null is stored on failure, so a bitmap left on this config by an earlier run
                    // is cleared and not drawn into this poster.
                    posterConfig.setPosterBitmap(null);
                    PosterImageLoadTask.getLatch(PosterImageLoadTask.this).countDown();
                    ShareLogger.log("RequestPoster fail 执行耗时：" + (System.currentTimeMillis() - startTime));
                }

                // No placeholder is needed; only the final outcome affects the latch.
                @Override
                public final void onPrepareLoad(Drawable drawable) {
                }
            });
        }
    }

    static final class LogoLoadTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public ShareBaseBean bean;
        public CountDownLatch latch;

        /**
         * Static accessor through which the anonymous Target reaches this task's latch.
         */
        public static CountDownLatch getLatch(LogoLoadTask logoLoadTask) {
            return logoLoadTask.latch;
        }

        public LogoLoadTask(Context context2, ShareBaseBean bean2, CountDownLatch latch2) {
            Object[] objArr = {context2, bean2, latch2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10227928)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10227928);
                return;
            }
            this.context = context2;
            this.bean = bean2;
            this.latch = latch2;
        }

        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4213789)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4213789);
                return;
            }
            long startTime = System.currentTimeMillis();
            ShareBaseBean shareBaseBean = this.bean;
            // As with the short URL, the logo is loaded only when a QR code is requested;
            // otherwise the latch is counted down at once.
            if (shareBaseBean == null || shareBaseBean.getPosterConfig() == null || !this.bean.getAddQRCode() || TextUtils.isEmpty(this.bean.getPosterConfig().getLogoImageUrl())) {
                this.latch.countDown();
                return;
            }
            PosterConfig posterConfig = this.bean.getPosterConfig();
            // The logo goes through LogoTransformation, built with 10 dp converted to pixels and
            // 0, before it is stored.
            Picasso.with(this.context).load(posterConfig.getLogoImageUrl()).transform(new LogoTransformation(this.context, ShareImageUtils.dpToPx(this.context, 10.0f), 0)).into(new Target() {

                @Override
                public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    posterConfig.setLogoBitmap(bitmap);
                    LogoLoadTask.getLatch(LogoLoadTask.this).countDown();
                    ShareLogger.log("RequestLogo success 执行耗时：" + (System.currentTimeMillis() - startTime));
                }

                @Override
                public final void onBitmapFailed(Drawable drawable) {
                    // Null on failure for the same reason as the poster bitmap: no stale logo from
                    // an earlier run survives.
                    posterConfig.setLogoBitmap(null);
                    LogoLoadTask.getLatch(LogoLoadTask.this).countDown();
                    ShareLogger.log("RequestLogo fail 执行耗时：" + (System.currentTimeMillis() - startTime));
                }

                @Override
                public final void onPrepareLoad(Drawable drawable) {
                }
            });
        }
    }

    /**
     * Single completion signal, posted to the main thread once the wait ends, whether the tasks
     * finished, failed or ran out of time.
     */
    public interface PosterCallback {
        void onComplete();
    }

    /**
     * Executor backed by a Handler on the main looper. execute only queues the runnable, so it
     * runs later on the main thread in posting order, never inline on the caller's stack.
     */
    public static final class MainThreadExecutor implements Executor {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Handler handler;

        public MainThreadExecutor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12054059)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12054059);
                return;
            }
            this.handler = new Handler(Looper.getMainLooper());
        }

        public final void execute(Runnable runnable) {
            Object[] objArr = {runnable};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3787485)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3787485);
            } else {
                this.handler.post(runnable);
            }
        }
    }
}
