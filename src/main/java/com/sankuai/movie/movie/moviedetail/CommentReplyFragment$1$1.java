package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.drarevel.android.video.action.VideoAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for the play_repeat button in the replay layer.
 */
public final class CommentReplyFragment$1$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CommentReplyFragment$1 this$1;

    public CommentReplyFragment$1$1(CommentReplyFragment$1 commentReplyFragment$1) {
        this.this$1 = commentReplyFragment$1;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "dd9620e2717426acbb187bde83974db7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "dd9620e2717426acbb187bde83974db7", new Class[]{View.class}, Void.TYPE);
        } else {
            // Pushes REPLAY into the layer's action subject, the same stream getActions exposes to
            // the player.
            CommentReplyFragment$1.getActionSubject(this.this$1).onNext(VideoAction.VideoActions.replay);
        }
    }
}
