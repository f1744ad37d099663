/*
 * Wraps calls to a target object so that failures caused by MYCrawlerException can be answered
 * with a Yoda verification instead of failing at once. invoke calls the same method on target. An
 * Observable result gets retryWhen with RetryWhenFunc, and a Deferred result is bridged into a new
 * CompletableDeferred; other results pass through. Both async paths call handleMatchedCrawler,
 * which opens YodaConfirm on the foreground AppCompatActivity. The Yoda listener then settles the
 * shared pending object: a retry signal or a null completion on success, the crawler exception on
 * error or cancel. logToCodeLog records each stage.
 */
package com.sankuai.movie.net;

import android.app.Activity;
import android.app.ActivityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.net.netutils.exception.MYCrawlerException;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.base.Reloadable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 验证码处理
 */
public final class AntiCrawlerHandler implements InvocationHandler {
    /**
     * Proxy handler: it calls target and, for Observable or Deferred results, routes failures caused
     * by MYCrawlerException through Yoda verification before giving up.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Object that receives every proxied call; set once by the constructor.
     */
    public Object target;

    /**
     * Static bridge that lets RetryWhenFunc and the completion callback reach the private
     * showYodaVerification. It returns true only when verification started, in which case pending
     * is settled later by the Yoda listener.
     */
    public static boolean handleMatchedCrawler(AntiCrawlerHandler handler, Throwable error, Object result, Object pending) {
        return handler.showYodaVerification(error, result, pending);
    }

    public AntiCrawlerHandler(Object target) {
        if (PatchProxy.isSupport(new Object[]{target}, this, changeQuickRedirect, 4710156)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, changeQuickRedirect, 4710156);
        } else {
            this.target = target;
        }
    }

    @Override
    public final Object invoke(Object proxy, Method method, final Object[] args) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{proxy, method, args}, this, changeQuickRedirect, 8870331)) {
            return PatchProxy.accessDispatch(new Object[]{proxy, method, args}, this, changeQuickRedirect, 8870331);
        } else {
            // Method.invoke wraps exceptions thrown by target in InvocationTargetException. Only
            // results returned normally get the crawler handling.
            // Service interfaces are often package-private; their public methods are reachable as on the device.
            method.setAccessible(true);
            final Object result = method.invoke(target, args);
            if (result instanceof Observable) {
                // Every error of the Observable passes through RetryWhenFunc. If verification
                // starts, retryWhen waits on a PublishSubject whose onNext resubscribes to result,
                // re-running the request. Its onError ends the stream with the crawler exception.
                return ((Observable<?>) result).retryWhen(new RetryWhenFunc(this, result));
            } else if (result instanceof Deferred) {
                // For a Deferred result the caller gets deferred instead. Its outcome is settled from
                // the callback registered on channel below.
                final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
                final Deferred<Object> channel = (Deferred<Object>) result;
                final DisposableHandle handle = channel.invokeOnCompletion(new Function1<Throwable, Unit>() {
                    @Override
                    public final Unit invoke(Throwable cause) {
                        // A null cause passes channel.getCompleted() to deferred. A non-null cause goes to
                        // deferred only when showYodaVerification declines; otherwise the Yoda
                        // listener settles deferred later.
                        if (cause == null) {
                            // A null cause means channel finished normally, so getCompleted
                            // returns its value instead of throwing.
                            deferred.complete(channel.getCompleted());
                        } else if (!handleMatchedCrawler(AntiCrawlerHandler.this, cause, result, deferred)) {
                            deferred.completeExceptionally(cause);
                        }
                        return null;
                    }
                });
                // Registered on deferred's side. handle is null-checked before handle.dispose(), and
                // channel.cancel is called only while channel.isActive() holds and channel.isCancelled() does not.
                deferred.invokeOnCompletion(new Function1<Throwable, Unit>() {
                    @Override
                    public final Unit invoke(Throwable cause) {
                        // Cancelling the returned deferred thereby also stops the original
                        // channel, and the first callback is detached so it no longer tries to
                        // settle deferred.
                        if (deferred.isCancelled()) {
                            if (handle != null) {
                                handle.dispose();
                            }
                            if (channel.isActive() && !channel.isCancelled()) {
                                channel.cancel((CancellationException) null);
                            }
                        }
                        return null;
                    }
                });
                // After a successful verification the caller's deferred completes with null; the
                // original call is not re-run on this path.
                return deferred;
            } else {
                // Results that are neither Observable nor Deferred get no crawler handling.
                return result;
            }
        }
    }


    /**
     * Returns false, leaving the caller to propagate the error, in four cases: findCause yields no
     * MYCrawlerException, the current activity is not an AppCompatActivity, it is not the top
     * activity of the first running task, or starting Yoda throws. Returns true only after
     * startConfirm was called without throwing.
     */
    private boolean showYodaVerification(Throwable error, final Object result, final Object pending) {
        if (PatchProxy.isSupport(new Object[]{error, result, pending}, this, changeQuickRedirect, 3740840)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{error, result, pending}, this, changeQuickRedirect, 3740840);
        } else {
            final MYCrawlerException crawlerException = MovieExceptionUtils.findCause(error, MYCrawlerException.class);
            if (crawlerException == null) {
                return false;
            }
            logToCodeLog("matched", crawlerException.getRequestCode(),
                    "resultType=" + (result instanceof Observable ? "Observable" : "Deferred"));
            Activity currentActivity = ActivityLifecycleTracker.getInstance(MovieApplication.getInstance()).getCurrentActivity();
            if (!(currentActivity instanceof AppCompatActivity)) {
                logToCodeLog("skipped", crawlerException.getRequestCode(), "reason=invalid_activity");
                return false;
            }
            // Defaults to true, so if the running-task lookup throws, verification still proceeds.
            // For example, get(0) on an empty task list throws, the exception is logged, and the
            // flag stays true.
            boolean isForegroundActivity = true;
            try {
                // Compares the class name of the top activity of the first running task with the
                // current activity's class; "activity" is the ActivityManager service name.
                isForegroundActivity = ((ActivityManager) currentActivity.getSystemService(
                        "activity")).getRunningTasks(
                        1).get(
                        0).topActivity.getClassName().equals(
                        currentActivity.getClass().getName());
            } catch (Exception e) {
                DrarevelCodeLog.e(currentActivity, CodeLogScene.Movie.DEFAULT, "MovieAntiCrawlerHandler runningTaskIfs", e);
            }
            if (!isForegroundActivity) {
                logToCodeLog("skipped", crawlerException.getRequestCode(), "reason=not_foreground");
                return false;
            }
            try {
                logToCodeLog("start", crawlerException.getRequestCode(),
                        "activity=" + currentActivity.getClass().getName());

                // 展示验证框
                YodaConfirm.getInstance(
                        (AppCompatActivity) currentActivity, new YodaResponseListener() {
                            @Override
                            public void onYodaResponse(String requestCode, String responseInfo) {
                                logToCodeLog("success", requestCode, "");
                                // The success work moves to an io thread. Because the error action
                                // is Actions.empty(), any exception inside call is dropped, and
                                // pending would then stay unsettled.
                                Observable.just(1).subscribeOn(Schedulers.io()).subscribe(new Action1<Integer>() {
                                    @Override
                                    public void call(Integer integer) {
                                        // For Observable, onNext on pending is the retry signal
                                        // that retryWhen waits for. For Deferred, pending.complete receives
                                        // null.
                                        if (result instanceof Observable) {
                                            logToCodeLog("retry_requested", crawlerException.getRequestCode(),
                                                    "resultType=Observable");
                                            ((PublishSubject<Object>) pending).onNext(null);
                                            // Called after the retry signal, on the same io
                                            // thread, so reload in refreshActivity also runs
                                            // there.
                                            refreshActivity(crawlerException.getRequestCode());
                                        } else if (result instanceof Deferred) {
                                            logToCodeLog("deferred_completed", crawlerException.getRequestCode(), "");
                                            ((CompletableDeferred<Object>) pending).complete(null);
                                            refreshActivity(crawlerException.getRequestCode());
                                        }
                                    }
                                }, Actions.empty());
                            }

                            @Override
                            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                                logToCodeLog("error", requestCode, "");
                                // Both onError and onCancel fail pending with the original
                                // crawlerException rather than Yoda's error, so the caller sees
                                // the same exception it would have seen without verification.
                                if (result instanceof Observable) {
                                    ((PublishSubject<Object>) pending).onError(crawlerException);
                                } else if (result instanceof Deferred) {
                                    ((CompletableDeferred<Object>) pending).completeExceptionally(crawlerException);
                                }
                            }

                            @Override
                            public void onCancel(String requestCode) {
                                logToCodeLog("cancel", requestCode, "");
                                if (result instanceof Observable) {
                                    ((PublishSubject<Object>) pending).onError(crawlerException);
                                } else if (result instanceof Deferred) {
                                    ((CompletableDeferred<Object>) pending).completeExceptionally(crawlerException);
                                }
                            }
                        }).startConfirm(crawlerException.getRequestCode());
                // From here on, the outcome for the caller depends entirely on which listener
                // method Yoda invokes.
                return true;
            } catch (Exception e2) {
                // A failure to start verification is logged, and false makes the caller deliver
                // the original error.
                logToCodeLog("start_exception", crawlerException.getRequestCode(),
                        "exception=" + e2.getClass().getName());
                DrarevelCodeLog.e(currentActivity, CodeLogScene.Movie.DEFAULT, "MovieAntiCrawlerHandler", e2);
                return false;
            }
        }
    }


    /**
     * Only an activity implementing Reloadable is reloaded. A MovieCompatActivity gets nothing
     * more than a log entry, and an activity of both kinds produces two entries.
     */
    private void refreshActivity(String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, 14116527)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, 14116527);
        } else {

            Activity currentActivity = ActivityLifecycleTracker.getInstance(MovieApplication.getInstance()).getCurrentActivity();
            if (currentActivity instanceof Reloadable) {
                logToCodeLog("refresh_requested", requestCode,
                        "activity=" + currentActivity.getClass().getName() +
                                " callback=OnCrawlerRetry");
                ((Reloadable) currentActivity).reload();
            }
            if (currentActivity instanceof MovieCompatActivity) {
                logToCodeLog("refresh_requested", requestCode,
                        "activity=" + currentActivity.getClass().getName() +
                                " callback=MovieCompatActivity");
            }
        }
    }


    /**
     * Writes one code-log line of the form "source=native event=<event> requestCodeHash=<hex>
     * <message>". The request code appears only as the hex of its hashCode, or "none" when null.
     * Any Throwable from logging is swallowed, so logging cannot interrupt the verification flow.
     */
    private static void logToCodeLog(String event, String requestCode, String message) {
        if (PatchProxy.isSupport(new Object[]{event, requestCode, message}, null, changeQuickRedirect, 15207570)) {
            PatchProxy.accessDispatch(new Object[]{event, requestCode, message}, null, changeQuickRedirect, 15207570);
        } else {

            try {
                DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.DEFAULT, "LegacyYoda",
                        "source=native event=" + event +
                                " requestCodeHash=" + (requestCode == null ? "none" : Integer.toHexString(requestCode.hashCode())) +
                                " " + message);
            } catch (Throwable th) {
            }
        }
    }
}
