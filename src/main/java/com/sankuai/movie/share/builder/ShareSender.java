/*
 * Reports a share event through MovieSnsRepository.getShareGrowth2 as a fire-and-forget call.
 * sendGrowth subscribes on the io scheduler, ignores any result and only prints errors.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;

import com.drarevel.rest.model.user.HandleResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public final class ShareSender {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieSnsRepository snsRepository;

    public ShareSender(Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10578390)) {
            PatchProxy.accessDispatch(args, this, redirect, 10578390);
            return;
        }
        // The repository is given the application context, not the activity, so whatever it keeps
        // is not tied to the activity's lifetime.
        this.snsRepository = new MovieSnsRepository(activity.getApplicationContext());
    }

    public final void sendGrowth(String target, int type, Map<String, Object> params) {
        Object[] args = {target, type, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2970175)) {
            PatchProxy.accessDispatch(args, this, redirect, 2970175);
            return;
        }
        Observable<HandleResult> observable = this.snsRepository.getShareGrowth2(1, target, type, params);
        // getShareGrowth2 may return null, in which case nothing is sent. The subscription is
        // never stored or cancelled, and no observeOn is applied because the result is discarded.
        if (observable != null) {
            observable.subscribeOn(Schedulers.io()).subscribe(Actions.empty(), new Action1<Throwable>() {
                @Override
                public final void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            }, Actions.empty());
        }
    }
}
