package com.drarevel.android.presentation.mc.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * Tells every open list when a user is followed or unfollowed from one of them.
 */
public final class ActorFollowBus {

    private static final ActorFollowBus INSTANCE = new ActorFollowBus();

    private final SerializedSubject<FollowActorModel, FollowActorModel> subject =
            PublishSubject.<FollowActorModel>create().toSerialized();

    public static ActorFollowBus getInstance() {
        return INSTANCE;
    }

    public void post(FollowActorModel model) {
        subject.onNext(model);
    }

    public Observable<FollowActorModel> observe() {
        return subject.asObservable();
    }
}
