/*
 * Loads GIFs through Glide for the DrawableLoader interface, in two ways. loadDrawable decodes a
 * GIF into a GifDrawable loaded without animation and hands it out wrapped in GifResult, whose
 * start and stop let the caller control playback. loadFile only downloads the source into Glide's
 * cache and emits the File: the URL passes through GifLoadMapper into loadGifFromOwner, which
 * blocks on an IO thread. Both paths use the application context captured in the constructor.
 */
package com.sankuai.movie.gifpreload;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarevel.android.adx.DrawableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.concurrent.Future;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class GifPreloader implements DrawableLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context appContext;

    /**
     * Holder given to loadDrawable subscribers; it forwards start and stop to the wrapped
     * GifDrawable, which was loaded with dontAnimate and so stays still until start is called.
     */
    static final class GifResult implements DrawableLoader.DrawableHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public GifDrawable gifDrawable;

        public GifResult(GifDrawable drawable) {
            Object[] args = new Object[]{drawable};
            ChangeQuickRedirect changeQuickRedirect = GifResult.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3363541)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3363541);
                return;
            }
            this.gifDrawable = drawable;
        }

        @Override
        public final Drawable getDrawable() {
            return this.gifDrawable;
        }

        @Override
        public final void start() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = GifResult.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10038268)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10038268);
                return;
            }
            this.gifDrawable.start();
        }

        @Override
        public final void stop() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = GifResult.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14989714)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14989714);
                return;
            }
            this.gifDrawable.stop();
        }
    }

    public GifPreloader(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = GifPreloader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13750334)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13750334);
            return;
        }
        // Only the application context is kept, so the preloader does not hold a shorter-lived
        // context such as an Activity.
        this.appContext = context.getApplicationContext();
    }

    // Blocks on the download future; called off the main thread by GifLoadMapper.
    public static Observable loadGifFromOwner(GifPreloader gifPreloader, int width, int height, String url) {
        Object[] args = new Object[]{Integer.valueOf(width), Integer.valueOf(height), url};
        ChangeQuickRedirect changeQuickRedirect = GifPreloader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, gifPreloader, changeQuickRedirect, 7091072)) {
            return (Observable) PatchProxy.accessDispatch(args, gifPreloader, changeQuickRedirect, 7091072);
        }
        // downloadOnly returns a Future that completes with the cached source File at the
        // requested size; get() blocks this thread until the download finishes or fails.
        Future future = Glide.with(gifPreloader.appContext).load(url).downloadOnly(width, height);
        try {
            // Failures from get(), such as an ExecutionException from the download or an
            // InterruptedException, are passed on as onError rather than thrown.
            return Observable.just(future.get());
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    @Override
    public final Observable<DrawableLoader.DrawableHolder> loadDrawable(final String url, final int width, final int height) {
        Object[] args = new Object[]{url, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect = GifPreloader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7878748)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7878748);
        }
        // Each subscription starts its own Glide request, with a listener bound to that
        // subscriber, and nothing is requested before then; subscription is moved to the main
        // thread because Glide starts target-based requests such as preload there.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public final void call(Object obj) {
                final Subscriber subscriber = (Subscriber) obj;
                Glide.with(GifPreloader.this.appContext).load(url).asGif().dontAnimate().listener(new RequestListener() {
                    @Override
                    public final boolean onResourceReady(Object resource, Object model, Target target, boolean fromCache, boolean first) {
                        return onResourceReady((GifDrawable) resource, (String) model, target, fromCache, first);
                    }

                    private boolean onResourceReady(GifDrawable drawable, String model, Target<GifDrawable> target, boolean fromCache, boolean first) {
                        // The subscriber may have gone away while the load was in flight, so
                        // nothing is emitted then; otherwise one GifResult is sent, followed by
                        // completion.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(new GifResult(drawable));
                            subscriber.onCompleted();
                        }
                        // Returning true tells Glide the listener has handled the resource, so the
                        // preload target itself is not notified.
                        return true;
                    }

                    @Override
                    public final boolean onException(Exception exception, Object model, Target target, boolean first) {
                        return onLoadFailed(exception, (String) model, target, first);
                    }

                    private boolean onLoadFailed(Exception exception, String model, Target<GifDrawable> target, boolean first) {
                        if (!subscriber.isUnsubscribed()) {
                            // The cause is wrapped in a RuntimeException with a fixed message, so
                            // subscribers see one exception type whatever Glide reported.
                            subscriber.onError(new RuntimeException("gif预加载失败", exception));
                        }
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false;
                    }
                }).preload(width, height);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final Observable<File> loadFile(String url, int width, int height) {
        Object[] args = new Object[]{url, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect = GifPreloader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12929631)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12929631);
        }
        // In RxJava 1 the subscribeOn nearest the source decides where just emits, so the URL is
        // emitted and GifLoadMapper's blocking download runs on an IO thread; the outer mainThread
        // subscribeOn only changes where subscription begins. Example: loadFile(url, 200, 200)
        // subscribed from any thread ties up an IO worker until the 200 by 200 download completes.
        return Observable.just(url).subscribeOn(Schedulers.io()).flatMap(new GifLoadMapper(this, width, height)).subscribeOn(AndroidSchedulers.mainThread());
    }
}
