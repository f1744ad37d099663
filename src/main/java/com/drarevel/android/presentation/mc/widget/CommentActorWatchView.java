/*
 * A text button that shows and toggles whether the current user follows a comment's author. Either
 * bind method stores the comment and the list it sits in, then shows the comment's follow flag. A
 * click sends a follow or unfollow request for the author's user id. Only when a reply arrives
 * does the button flip, write the flag back into the comment and post a FollowActorModel on
 * ActorFollowBus.
 */
package com.drarevel.android.presentation.mc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.business.viewinject.LifeCycleProvider;
import com.drarevel.android.data.mc.ShortCommentDataRepository;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.presentation.mc.utils.ActorFollowBus;
import com.drarevel.android.presentation.mc.utils.FollowActorModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The follow button beside a comment's author: a click follows or unfollows the author, and the
 * change is told to the other lists through ActorFollowBus.
 */
public class CommentActorWatchView extends AppCompatTextView implements View.OnClickListener {

    /** The list a follow was made from. */
    public enum FollowFromType {
        FOLLOWFROM_COMMENTT1ORT2,
        FOLLOWFROM_MOVIEDETAIL,
        FOLLOWFROM_HOTTOPIC,
        FOLLOWFROM_COMMENTDETAIL,
        FOLLOWFROM_HOTTOPICCOMMENTDETAIL
    }

    /**
     * The bound comment; its follow flag is kept equal to following, so a row bound again later
     * shows the last state.
     */
    public Comment comment;
    public FollowFromType followFrom;
    public boolean following;

    public CommentActorWatchView(Context context) {
        this(context, null);
    }

    public CommentActorWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // Starts unfollowed; comment is still null here, so nothing is written back.
        setFollowState(false);
    }

    public void bind(ApproveTransformerProvider provider, CommentItemBuilder.CommentInfo info) {
        bindComment(info == null ? null : info.comment, info == null ? null : info.followFrom);
    }

    public void bindData(LifeCycleProvider provider, ShortCommentHolder.ShortCommentModel model) {
        bindComment(model == null ? null : model.comment, model == null ? null : model.followFrom);
    }

    private void bindComment(Comment comment, FollowFromType followFrom) {
        this.comment = comment;
        this.followFrom = followFrom;
        setFollowState(comment != null && comment.follow);
    }

    public void setFollowState(boolean follow) {
        this.following = follow;
        if (comment != null) {
            comment.follow = follow;
        }
        setText(follow ? "已关注" : "关注");
        setSelected(follow);
    }

    @Override
    public void onClick(View v) {
        if (comment == null || comment.userId <= 0) {
            return;
        }
        // The target state is fixed at click time and the view changes only when the reply
        // arrives, so two quick clicks both send the same request.
        final boolean follow = !following;
        // The user id is copied so the request and the posted event name the same author even if
        // the view is bound again before the reply; followFrom, by contrast, is read from the
        // field when the reply arrives.
        final long userId = comment.userId;
        ShortCommentDataRepository repository = ShortCommentDataRepository.getInstance(getContext());
        PageParams<Long> params = new PageParams<>(userId);
        (follow ? repository.praiseComment(params) : repository.cancelPraise(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // Runs with the reply on the main thread; the state change and the bus
                        // post happen only here, so other lists hear of a follow only after the
                        // request returns.
                        setFollowState(follow);
                        FollowActorModel model = new FollowActorModel();
                        model.userId = userId;
                        model.follow = follow;
                        model.followFrom = followFrom;
                        ActorFollowBus.getInstance().post(model);
                    }
                }));
    }
}
