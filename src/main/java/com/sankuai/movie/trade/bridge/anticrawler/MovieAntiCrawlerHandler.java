/*
 * Wraps service calls that return RxJava Observables so that, when findCause finds a
 * MovieAntiCrawlerException in a failure, a Yoda confirmation is shown in the current foreground
 * AppCompatActivity and the call is resubscribed once it passes. provideAntiCrawlerHandler builds
 * a handler per target for use as a dynamic proxy's InvocationHandler. invoke adds retryWhen logic
 * that parks each challenge on a PublishSubject, stored in resultCodeMap under its request code.
 * The Yoda callbacks remove that subject and either emit on it to retry or error it with the last
 * matched exception. Each step is logged through logYoda with the request code hashed.
 */
package com.sankuai.movie.trade.bridge.anticrawler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.android.cinema.bridge.CinemaAntiCrawlerHandler;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.anticrawler.MovieTradeAntiCrawlerHandler;
import com.meituan.android.movie.tradebase.exception.MovieAntiCrawlerException;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.MovieApplication;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class MovieAntiCrawlerHandler implements MovieTradeAntiCrawlerHandler, CinemaAntiCrawlerHandler, YodaResponseListener, InvocationHandler {
    private static final String SOURCE_TRADE = "trade";

    /**
     * Pending challenges keyed by request code, each value being the subject its retry waits on;
     * takePendingSubject removes it when Yoda answers, and a second challenge with the same code
     * replaces the earlier subject.
     */
    public Map<String, Observable> resultCodeMap;
    /**
     * Overwritten on every matched failure and reused as the error for cancel, error and unmatched
     * responses, so several challenges in flight all fail with the most recent one.
     */
    public MovieAntiCrawlerException movieAntiCrawlerException;
    /**
     * Fallback subject that takes the signal when a response's request code has no pending entry.
     */
    public PublishSubject<Object> publishSubject;
    /**
     * Receives the forwarded calls; left null by the no-argument constructor.
     */
    public Object target;
    public Observable result;

    public MovieAntiCrawlerHandler() {
        resultCodeMap = new HashMap<>();
        publishSubject = PublishSubject.create();
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public InvocationHandler provideAntiCrawlerHandler(Object target, Context context) {
        // A fresh handler per target gives each proxy its own pending map and exception; the
        // context is not used.
        return new MovieAntiCrawlerHandler(target);
    }

    public MovieAntiCrawlerHandler(Object target) {
        resultCodeMap = new HashMap<>();
        publishSubject = PublishSubject.create();
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, final Method method, Object[] args) throws Throwable {
        // Every proxied method must return an Observable or this cast fails; the call runs once
        // here, and retryWhen resubscribes to that same Observable on each retry.
        result = (Observable) method.invoke(target, args);
        return result.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        movieAntiCrawlerException = MovieExceptionUtils.findCause(throwable, MovieAntiCrawlerException.class);
                        if (movieAntiCrawlerException == null) {
                            // Returning the error unchanged ends retrying and passes the failure
                            // to the subscriber.
                            return Observable.error(throwable);
                        } else {
                            logYoda("matched", movieAntiCrawlerException, "api=" + method.getDeclaringClass().getName() + "." + method.getName());
                        }

                        // The Yoda UI needs a live AppCompatActivity; any other activity, or none,
                        // fails the call with the original error.
                        Activity activity = ActivityLifecycleTracker.getInstance(MovieApplication.getInstance()).getCurrentActivity();
                        if (activity instanceof AppCompatActivity) {
                            String requestCode = movieAntiCrawlerException.getRequestCode();
                            PublishSubject<Object> subject = PublishSubject.create();
                            // Registered under the server's request code so onYodaResponse,
                            // onCancel and onError can find this call's subject.
                            resultCodeMap.put(requestCode, subject);

                            // Defaults to true, so if the running-task query throws, the challenge
                            // is still shown.
                            boolean isTopApp = true;
                            try {
                                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                                // Compares the class name of the top activity in the most recent
                                // task with the current activity; a mismatch means the app is not
                                // in front.
                                isTopApp = am.getRunningTasks(1).get(0).topActivity.getClassName().equals(activity.getClass().getName());
                            } catch (Exception e) {
                                DrarevelCodeLog.e(activity, CodeLogScene.Movie.DEFAULT, "MovieAntiCrawlerHandler runningTaskIfs",e);
                            }
                            if (!isTopApp) {
                                logYoda("skipped", requestCode, "reason=not_foreground");
                                return Observable.error(throwable);
                            }

                            try {
                                logYoda("start", requestCode, "activity=" + activity.getClass().getName());
                                // This handler is the listener, so the outcome comes back through
                                // onYodaResponse, onCancel or onError with the same request code.
                                YodaConfirm.getInstance((AppCompatActivity) activity, MovieAntiCrawlerHandler.this).startConfirm(requestCode);
                                // The retry now waits on this request's subject. onNext retries the call, and
                                // onError fails it with the saved exception.
                                return subject.take(1);
                            } catch (Exception e) {
                                logYoda("start_exception", requestCode, "exception=" + e.getClass().getName());
                                DrarevelCodeLog.e(activity, CodeLogScene.Movie.DEFAULT, "MovieAntiCrawlerHandler",throwable);
                                // The call fails with the original anti-crawler error; the start
                                // exception is only logged.
                                return Observable.error(throwable);
                            }
                        } else {
                            logYoda("skipped", movieAntiCrawlerException, "reason=invalid_activity");
                            return Observable.error(throwable);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onYodaResponse(String requestCode, String result) {
        // An unknown request code matches no pending call, so nothing is retried.
        Observable resultObservable = resultCodeMap.get(requestCode);
        logYoda("success", requestCode, "requestFound=" + (resultObservable != null));
        if (resultObservable != null) {
            logYoda("retry_requested", requestCode, "");
            // Emitting one item resubscribes the original call, and removing the entry means a
            // repeated response for this code finds nothing.
            takePendingSubject(requestCode).onNext(null);
        } else {
            // The fallback subject is errored with the last matched exception.
            publishSubject.onError(movieAntiCrawlerException);
        }
    }

    @Override
    public void onCancel(String requestCode) {
        logYoda("cancel", requestCode, "");
        // The pending call fails with the last matched exception; an unknown code errors the
        // fallback subject instead.
        takePendingSubject(requestCode).onError(movieAntiCrawlerException);
    }

    @Override
    public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
        logYoda("error", requestCode, "");
        // The Yoda error object is not used; the call fails with the last matched exception.
        takePendingSubject(requestCode).onError(movieAntiCrawlerException);
    }

    @SuppressWarnings("unchecked")
    private PublishSubject<Object> takePendingSubject(String requestCode) {
        // Removal lets each request code be answered once; an unknown or already answered code
        // gets publishSubject, so callers always have a subject to signal.
        Observable pending = resultCodeMap.remove(requestCode);
        return pending != null ? (PublishSubject<Object>) pending : publishSubject;
    }

    private static void logYoda(String event, MovieAntiCrawlerException exception, String detail) {
        try {
            logYoda(event, exception == null ? null : exception.getRequestCode(), detail);
        } catch (Throwable ignored) {
        }
    }

    private static void logYoda(String event, String requestCode, String detail) {
        try {
            // Only a hex of String.hashCode is logged: "abc" hashes to 96354 and logs as 17862,
            // and a negative hash prints as eight hex digits.
            String requestCodeHash = requestCode == null ? "none" : Integer.toHexString(requestCode.hashCode());
            // Any failure while logging is swallowed, so logging cannot break the retry flow.
            DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.DEFAULT, "LegacyYoda", "source=" + SOURCE_TRADE + " event=" + event + " requestCodeHash=" + requestCodeHash + " " + detail);
        } catch (Throwable ignored) {
        }
    }
}
