/*
 * retryWhen handler that AntiCrawlerHandler installs on Observable results. Each upstream error
 * goes through RetryErrorFunc to createErrorObservable, which makes a fresh PublishSubject for
 * that error and lets handleMatchedCrawler settle it. An onNext on the subject resubscribes the
 * source; an onError ends the stream.
 */
package com.sankuai.movie.net;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public final class RetryWhenFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {
    public final AntiCrawlerHandler handler;
    public final Object result;

    public RetryWhenFunc(AntiCrawlerHandler handler, Object result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public final Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new RetryErrorFunc(this, result));
    }


    /**
     * When the error is not handled, Observable.error ends retryWhen, so the subscriber receives
     * the original cause unchanged.
     */
    private Observable createErrorObservable(Object result, Throwable cause) {
        PublishSubject pending = PublishSubject.create();
        // 命中反爬时等待验证结果再决定是否重试
        if (AntiCrawlerHandler.handleMatchedCrawler(handler, cause, result, pending)) {
            return pending;
        }
        return Observable.error(cause);
    }


    public static Observable delegateErrorObservable(RetryWhenFunc delegate, Object result, Throwable cause) {
        return delegate.createErrorObservable(result, cause);
    }
}
