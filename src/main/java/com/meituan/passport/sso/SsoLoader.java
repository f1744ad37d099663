package com.meituan.passport.sso;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;
import rx.Subscription;

/**
 * Loads, off the main thread, the accounts that can sign in at once (the one SSOInfoLoader reads);
 * cancel drops a load still running.
 */
public class SsoLoader {
    private final Context context;
    private Subscription subscription;

    public SsoLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public Observable<List<SSOInfo>> load() {
        ReplaySubject<List<SSOInfo>> result = ReplaySubject.create();
        subscription = Observable.fromCallable(this::read).subscribeOn(Schedulers.io()).subscribe(result);
        return result;
    }

    public void cancel() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private List<SSOInfo> read() {
        List<SSOInfo> infos = new ArrayList<>();
        SSOInfo info = SSOInfoLoader.loadSSOInfo(context);
        if (info != null) {
            infos.add(info);
        }
        return infos;
    }
}
