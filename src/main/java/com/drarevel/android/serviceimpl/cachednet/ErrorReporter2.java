/*
 * Reports network errors centrally: as the cache layer's error mapper, each error passes through
 * call, is pushed into a subject and returned unchanged, so the caller still sees it. The
 * constructor splits the subject into two streams, token-invalid errors and all others, each
 * rate-limited with throttleFirst and handled on the Android main thread by an ErrorSubscriber,
 * which passes the error to NetErrorHandler.handleError. A single instance is kept in a static
 * field, built from the first caller's application context.
 */
package com.drarevel.android.serviceimpl.cachednet;

import android.content.Context;

import com.drarevel.android.net.utils.NetErrorHandler;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ErrorReporter2 implements Func1<Throwable, Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile ErrorReporter2 instance;
    public PublishSubject<Throwable> errorSubject;
    /**
     * Both throttle values are read once in the constructor and used in seconds, so changing them
     * later leaves the streams as they were.
     */
    public long tokenFailThrottleMillis = 5L;//s
    public long networkFailThrottleMillis = 1;

    //静态内部类

    static final class ErrorSubscriber extends Subscriber<Throwable> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public INetTokenFailHandler tokenFailHandler;
        public Context context;

        public ErrorSubscriber(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5720054)){
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5720054);
                return;
            }
            this.context = context;
            // Each subscriber loads its own token fail handler when created and passes it to every
            // handleError call.
            tokenFailHandler = ServiceLoaderFacade.load(context, INetTokenFailHandler.class);
        }

        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onError(Throwable e) {
        }

        @Override
        public final void onNext(Throwable e) {
            reportError(e);
        }
        private void reportError(Throwable error) {
            if (PatchProxy.isSupport(new Object[]{error}, ErrorSubscriber.this, changeQuickRedirect, 2772239)){
                PatchProxy.accessDispatch(new Object[]{error}, ErrorSubscriber.this, changeQuickRedirect, 2772239);
                return;
            }
            NetErrorHandler.handleError(context, error, tokenFailHandler, null);//网络请求错误统一处理
        }
    }

    private ErrorReporter2(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9891595)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9891595);
            return;
        }
        errorSubject = PublishSubject.create();
        // Errors for which isTokenInvalid is false pass here at most once per
        // tokenFailThrottleMillis, 5 seconds: with errors at 0, 2 and 6 seconds, the ones at 0 and
        // 6 are handled and the one at 2 is dropped.
        errorSubject.share().filter(new Func1<Throwable, Boolean>() {
            @Override
            public final Boolean call(Throwable throwable) {

                return !NetErrorHandler.isTokenInvalid(throwable);
            }
        }).throttleFirst(tokenFailThrottleMillis, TimeUnit.SECONDS, Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber(context));

        // Token-invalid errors get their own stream and window, networkFailThrottleMillis, 1
        // second, so they are not held back by other errors.
        errorSubject.share().filter(new Func1<Throwable, Boolean>() {
            @Override
            public final Boolean call(Throwable throwable) {
                return NetErrorHandler.isTokenInvalid(throwable);
            }
        }).throttleFirst(networkFailThrottleMillis, TimeUnit.SECONDS, Schedulers.io()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorSubscriber(context));
    }

    public static ErrorReporter2 getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 378)){
            return (ErrorReporter2) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 378);
        }
        //DCL
        if (instance == null) {
            synchronized (ErrorReporter2.class) {
                if (instance == null) {
                    // The application context is stored, and contexts passed on later calls are
                    // ignored.
                    instance = new ErrorReporter2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
    @Override
    public final Throwable call(Throwable throwable) {
        return emitError(throwable);
    }

    private Throwable emitError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, ErrorReporter2.this, changeQuickRedirect, 11215294)){
            return (Throwable) PatchProxy.accessDispatch(new Object[]{throwable}, ErrorReporter2.this, changeQuickRedirect, 11215294);
        }
        // Emission happens on the caller's thread; observeOn schedules the handling on the main
        // thread.
        errorSubject.onNext(throwable);
        return throwable;
    }
}
