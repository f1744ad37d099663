package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.video.events.PlayStateEvent;

import rx.functions.Func1;

public final class CommentReplyFragment$1$2 implements Func1 {
    public final CommentReplyFragment$1 this$1;

    public CommentReplyFragment$1$2(CommentReplyFragment$1 commentReplyFragment$1) {
        this.this$1 = commentReplyFragment$1;
    }

    @Override
    public final Object call(Object event) {
        // Plain cast. CommentReplyFragment$1$3 returns true only for PlayStateEvent, and both
        // are chained on the player events in attach.
        return (PlayStateEvent) event;
    }
}
