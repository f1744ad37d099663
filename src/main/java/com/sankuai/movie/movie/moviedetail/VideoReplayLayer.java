package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.layer.Layer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Player layer that shows a replay button over the video and sends REPLAY commands back to the
 * player through getActions.
 */
public final class VideoReplayLayer implements Layer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CommentReplyFragment fragment;
    /**
     * One subject per layer instance, so each bound player gets its own command stream.
     */
    private rx.subjects.PublishSubject<VideoAction> actionSubject = rx.subjects.PublishSubject.create();

    public VideoReplayLayer(CommentReplyFragment commentReplyFragment) {
        this.fragment = commentReplyFragment;
    }

    /**
     * Static accessor that lets ReplayClickListener reach the private subject.
     */
    public static rx.subjects.PublishSubject<VideoAction> getActionSubject(VideoReplayLayer layer) {
        return layer.actionSubject;
    }

    @Override
    public final int getLayoutId() {
        // This layout must contain play_repeat, because attach looks it up in
        // containerView.
        return R.layout.major_comment_video_repeat;
    }

    @Override
    public final void attach(PlayerView playerView, View containerView) {
        if (!PatchProxy.isSupport(new Object[]{playerView, containerView}, this, changeQuickRedirect, false, "4733c2f8c742d6c82e5bfe3284b0fc91", 4611686018427387904L, new Class[]{PlayerView.class, View.class}, Void.TYPE)) {
            containerView.findViewById(R.id.play_repeat).setOnClickListener(new ReplayClickListener(this));
            // The PlayStateEvent check comes before the cast in this chain.
            // AndroidSchedulers.mainThread() is included because the subscriber changes view
            // visibility, which must happen on the main thread.
            playerView.getPlayerEvents().filter(new PlayStateEventFilter(this)).map(new PlayStateEventCast(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new ReplayVisibilityAction(this, containerView)));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{playerView, containerView}, this, changeQuickRedirect, false, "4733c2f8c742d6c82e5bfe3284b0fc91", new Class[]{PlayerView.class, View.class}, Void.TYPE);
    }

    @Override
    public final Observable<VideoAction> getActions() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "00d3c51fed47195d17a9a2e16dbeb517", 4611686018427387904L, new Class[0], Observable.class)) {
            // Built from the same subject the replay button feeds.
            return this.actionSubject.asObservable();
        }
        return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "00d3c51fed47195d17a9a2e16dbeb517", new Class[0], Observable.class);
    }
}
