/*
 * Turns MRN responses that ask for anti-crawler confirmation into errors, runs the Yoda
 * confirmation flow for each one, and resubscribes to the source so the request is repeated once
 * confirmation succeeds. call builds the chain in three steps: flatMap tags matching responses
 * through parseAntiCrawlerResponse, retryWhen hands each tagged error to a new YodaRetrySubscribe,
 * and onErrorResumeNext returns the untouched response body when confirmation ends without
 * success. YodaRetrySubscribe connects Yoda's listener callbacks to the retry subscriber.
 * reportEvent logs each stage and swallows its own failures.
 */
package com.drarevel.android.mrn.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.mrn.exception.MRNMovieAntiCrawlerException;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Coordinates anti-crawler confirmation and retry for MRN responses.
 */
public final class AntiCrawlerRetryTransformer implements Observable.Transformer<String, String> {
    /**
     * The top-level code must equal this value, and customData.requestCode must be non-empty,
     * before a response is treated as an anti-crawler response.
     */
    private static final int ANTI_CRAWLER_CODE = 406;

    /**
     * Holds the activity weakly, so a pending request does not keep it alive. The reference is
     * empty when the constructor received null or an activity that is not a FragmentActivity, and
     * that turns the transformer into a pass-through.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Used only by reportEvent. It is null when the constructor received a null activity, and then
     * nothing is logged.
     */
    private Context appContext;

    public AntiCrawlerRetryTransformer(Activity activity) {
        appContext = activity == null ? null : activity.getApplicationContext();
        if (activity instanceof FragmentActivity) {
            activityRef = new WeakReference<>((FragmentActivity) activity);
        } else {
            activityRef = new WeakReference<>(null);
        }
    }

    @Override
    public Observable<String> call(Observable<String> observable) {
        // Without a FragmentActivity there is nowhere to start confirmation, so responses are left
        // as they are.
        if (activityRef.get() == null) {
            return observable;
        }

        return observable
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String response) {
                        return parseAntiCrawlerResponse(response);
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> attempts) {
                        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                // Each anti-crawler error gets a fresh YodaRetrySubscribe. When it
                                // emits, retryWhen resubscribes to the source on the io scheduler.
                                // When it fails, retrying stops and its exception goes downstream.
                                // If the repeated request is matched again, another confirmation
                                // starts.
                                if (throwable instanceof MRNMovieAntiCrawlerException) {
                                    return Observable.create(new YodaRetrySubscribe(
                                            appContext,
                                            activityRef,
                                            (MRNMovieAntiCrawlerException) throwable
                                    ));
                                }
                                // Any other failure stops retrying and propagates unchanged.
                                return Observable.error(throwable);
                            }
                        });
                    }
                }, Schedulers.io())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        // Reached when confirmation was cancelled, failed, threw on start, or
                        // found the activity released. The caller then receives the original
                        // response string instead of an error.
                        if (throwable instanceof MRNMovieAntiCrawlerException) {
                            MRNMovieAntiCrawlerException exception = (MRNMovieAntiCrawlerException) throwable;
                            reportEvent(appContext, "original_response_returned", exception.getRequestCode(), "");
                            return Observable.just(exception.getResponse());
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    private Observable<String> parseAntiCrawlerResponse(String response) {
        try {
            // For example, {"code":406,"msg":"m","customData":{"requestCode":"abc"}} becomes an
            // error. A JSON array, a bare string, a different code, or a missing or empty
            // requestCode is emitted as it was received.
            Object value = new JSONTokener(response).nextValue();
            if (value instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) value;
                int code = jsonObject.optInt("code");
                if (jsonObject.has("customData") && code == ANTI_CRAWLER_CODE) {
                    JSONObject customData = jsonObject.optJSONObject("customData");
                    // If customData is present but is not an object, the request code is "" and
                    // the response passes through.
                    String requestCode = customData == null ? "" : customData.optString("requestCode");
                    if (!TextUtils.isEmpty(requestCode)) {
                        String message = jsonObject.optString("msg");
                        MRNMovieAntiCrawlerException exception = new MRNMovieAntiCrawlerException(
                                message,
                                code,
                                requestCode,
                                response
                        );
                        reportEvent(appContext, "matched", requestCode, "");
                        return Observable.error(exception);
                    }
                }
            }
        } catch (JSONException ignored) {
            // Unparseable responses pass through unchanged.
        }

        return Observable.just(response);
    }

    /**
     * Logging is skipped entirely when there is no context.
     */
    private static void reportEvent(Context context, String event, String requestCode, String detail) {
        if (context == null) {
            return;
        }
        try {
            // Only a hex hash of the request code is logged, never the code itself. For example,
            // "abc".hashCode() is 96354, which is logged as "17862".
            String requestCodeHash = requestCode == null ? "none" : Integer.toHexString(requestCode.hashCode());
            DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, "LegacyYoda", "source=mrn event=" + event + " requestCodeHash=" + requestCodeHash + " " + detail);
        } catch (Throwable ignored) {
            // Diagnostics must not affect MRN request handling.
        }
    }

    /**
     * Starts the Yoda confirmation flow for an anti-crawler response and emits once
     * confirmation succeeds, so that the retry resubscribes to the original request.
     */
    static final class YodaRetrySubscribe implements YodaResponseListener, Observable.OnSubscribe<String> {
        public Context appContext;
        public WeakReference<FragmentActivity> activityRef;
        public MRNMovieAntiCrawlerException exception;
        /**
         * Set in call before startConfirm runs, so the listener callbacks can reach the retry
         * subscriber. It stays null until this object is subscribed.
         */
        public Subscriber<? super String> subscriber;

        public YodaRetrySubscribe(Context appContext, WeakReference<FragmentActivity> activityRef, MRNMovieAntiCrawlerException exception) {
            this.appContext = appContext;
            this.activityRef = activityRef;
            this.exception = exception;
        }

        @Override
        public void onYodaResponse(String requestCode, String response) {
            reportEvent(appContext, "success", requestCode, "");
            // Reads the field once, so the null check and the emission both use the same
            // subscriber.
            Subscriber<? super String> currentSubscriber = subscriber;
            if (currentSubscriber != null && !currentSubscriber.isUnsubscribed()) {
                reportEvent(appContext, "retry_requested", requestCode, "");
                // Emitting makes retryWhen resubscribe, repeating the original request.
                currentSubscriber.onNext(response);
                // Completing here ends only this attempt's inner stream. The retry has already
                // been triggered by onNext.
                currentSubscriber.onCompleted();
            }
        }

        @Override
        public void onCancel(String requestCode) {
            reportEvent(appContext, "cancel", requestCode, "");
            Subscriber<? super String> currentSubscriber = subscriber;
            if (currentSubscriber != null && !currentSubscriber.isUnsubscribed()) {
                // Fails with the stored anti-crawler exception rather than anything from Yoda, so
                // onErrorResumeNext recognises it and returns the original response.
                currentSubscriber.onError(exception);
            }
        }

        @Override
        public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
            reportEvent(appContext, "error", requestCode, "");
            Subscriber<? super String> currentSubscriber = subscriber;
            if (currentSubscriber != null && !currentSubscriber.isUnsubscribed()) {
                // Yoda's error object is dropped. Only the event is logged, and the same exception
                // as in onCancel ends the retry.
                currentSubscriber.onError(exception);
            }
        }

        @Override
        public void call(Subscriber<? super String> subscriber) {
            this.subscriber = subscriber;

            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                try {
                    reportEvent(appContext, "start", exception.getRequestCode(), "activity=" + activity.getClass().getName());
                    // Completion is asynchronous. The result arrives later through onYodaResponse,
                    // onCancel or onError on this object.
                    YodaConfirm.getInstance(activity, this).startConfirm(exception.getRequestCode());
                } catch (Exception e) {
                    reportEvent(appContext, "start_exception", exception.getRequestCode(), "exception=" + e.getClass().getName());
                    // A failure to start ends the retry the same way a cancellation does, so the
                    // original response is returned.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(exception);
                    }
                }
            } else {
                // The activity was collected after call checked it, so confirmation cannot be
                // shown and the retry ends.
                reportEvent(appContext, "skipped", exception.getRequestCode(), "reason=activity_released");
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(exception);
                }
            }
        }
    }
}
