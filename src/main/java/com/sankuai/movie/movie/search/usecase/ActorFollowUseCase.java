/*
 * Process-wide follow toggle for actors. A lazily created singleton holds one request helper built
 * from the application context, and follow sends the matching follow or unfollow call off the main
 * thread and handles the answer on it.
 */
package com.sankuai.movie.movie.search.usecase;

import android.content.Context;

import com.drarevel.rest.model.idols.StarFollowResult;
import com.meituan.movie.model.dao.ActorInfo;
import com.sankuai.movie.eventbus.events.ActorFollowStatusEvent;
import com.sankuai.movie.request.CertificationRequest;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Follows an actor that is not followed yet, or unfollows a followed one. On success the actor's
 * follow state is flipped and an ActorFollowStatusEvent is posted.
 */
public class ActorFollowUseCase {
    /**
     * volatile together with the double check in getInstance, so only one instance is created even
     * when several threads call it first at the same time.
     */
    private static volatile ActorFollowUseCase instance;
    private final CertificationRequest request;

    private ActorFollowUseCase(Context context) {
        this.request = new CertificationRequest(context.getApplicationContext());
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static ActorFollowUseCase getInstance(Context context) {
        if (instance == null) {
            synchronized (ActorFollowUseCase.class) {
                if (instance == null) {
                    instance = new ActorFollowUseCase(context);
                }
            }
        }
        return instance;
    }

    /**
     * The caller can unsubscribe through the returned Subscription; a result that arrives after
     * that no longer changes the actor or posts the event.
     */
    public Subscription follow(final ActorInfo actor) {
        final boolean follow = actor.getFollowState() == 0;
        Observable<StarFollowResult> observable = follow ? request.followStar(actor.getId()) : request.unfollowStar(actor.getId());
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<StarFollowResult>() {
            @Override
            public void call(StarFollowResult result) {
                if (result == null || !result.success) {
                    return;
                }
                actor.setFollowState(follow ? 1 : 0);
                EventBus.getDefault().post(new ActorFollowStatusEvent());
            }
        }, new Action1<Throwable>() {
            // Errors are absorbed, so a failed request leaves the actor's state unchanged and
            // posts nothing.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
