/*
 * Toggles an actor's follow state from a tapped row and holds the request back when the user is
 * not logged in. onClick reads the row's ActorInfo from the view tag and stores it in
 * pendingActor. Without a login it opens the login screen and stops, and performPendingFollow
 * later sends the stored request. follow clears pendingActor, sends a follow or unfollow call on
 * the io scheduler, and on the main thread flips the actor's state and posts the change event.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drarevel.rest.model.idols.StarFollowResult;
import com.meituan.movie.model.dao.ActorInfo;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.eventbus.events.ActorFollowChangeEvent;
import com.sankuai.movie.request.CertificationRequest;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Follow button of an actor row: the view's tag is the row's ActorInfo. It follows or unfollows the
 * actor and posts an ActorFollowChangeEvent with the change type given. Without a login, it opens
 * the login screen and keeps the actor until performPendingFollow.
 */
public class ActorFollowClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int changeType;
    public ActorInfo pendingActor;

    public ActorFollowClickListener(Fragment fragment, int changeType) {
        this.fragment = fragment;
        this.changeType = changeType;
    }

    @Override
    public void onClick(View view) {
        if (!(view.getTag() instanceof ActorInfo)) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // Stored before the login check so that performPendingFollow can still reach the actor
        // once the login screen returns.
        pendingActor = (ActorInfo) view.getTag();
        if (!AccountService.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, DrarevelLoginActivity.class));
            return;
        }
        follow(context, pendingActor);
    }

    /**
     * Runs the follow that waited for the login.
     */
    public void performPendingFollow() {
        Context context = fragment.getContext();
        // Does nothing unless onClick left an actor behind, the fragment still has a context and
        // the login went through.
        if (pendingActor == null || context == null || !AccountService.getInstance().isLoggedIn()) {
            return;
        }
        follow(context, pendingActor);
    }

    private void follow(Context context, final ActorInfo actor) {
        // Cleared first, so a repeated performPendingFollow cannot send the same request twice;
        // the actor travels on as the parameter.
        pendingActor = null;
        // State 0 selects followStar and the new state 1; any other state selects unfollowStar and
        // the new state 0.
        final boolean followed = actor.getFollowState() == 0;
        CertificationRequest request = new CertificationRequest(context.getApplicationContext());
        Observable<StarFollowResult> observable = followed ? request.followStar(actor.getId()) : request.unfollowStar(actor.getId());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<StarFollowResult>() {
            @Override
            public void call(StarFollowResult result) {
                // A null or unsuccessful result leaves the actor unchanged and posts nothing.
                if (result == null || !result.success) {
                    return;
                }
                actor.setFollowState(followed ? 1 : 0);
                ActorFollowChangeEvent event = new ActorFollowChangeEvent();
                event.actorId = actor.getId();
                event.followState = actor.getFollowState();
                event.changeType = changeType;
                EventBus.getDefault().post(event);
            }
        }, new Action1<Throwable>() {
            // The empty error action keeps a failed request away from RxJava's default error
            // handling; the actor keeps its old state and no event is posted.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
