/*
 * Drives the reply bar of a post's detail page. The constructor builds a ReplyImageView for the
 * topic, wraps it in a ViewDialogFragment that is shown at once, and subscribes to both the
 * EventBus and the activity's lifecycle. A TopicFocusEvent aims the bar at the tapped comment.
 * Activity results and the comment count reach the bar only through onActivityResult and
 * updateCommentCount. Lifecycle callbacks register the EventBus subscription again on start and
 * drop it on stop and destroy.
 */
package com.sankuai.movie.community.topic;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.utils.KeyboardUtils;
import com.sankuai.common.views.ReplyImageView;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;

import de.greenrobot.event.EventBus;

/**
 * The post page's reply bar: a ReplyImageView for the post in a dialog at the bottom, as the
 * news page keeps its own. A tapped comment (TopicFocusEvent) becomes the reply's target.
 */
public final class TopicDetailPresenter implements LifecycleEventObserver {
    public final TopicDetailActivity activity;
    public final ReplyImageView commentBar;
    public ViewDialogFragment replyDialog;

    public TopicDetailPresenter(TopicDetailActivity activity, long topicId) {
        this.activity = activity;
        this.commentBar = new ReplyImageView(activity);
        this.commentBar.setPostId(topicId);
        this.commentBar.setLoginTip(activity.getString(R.string.login_tip_reftopic));
        // Input starts enabled only when an account is signed in; onActivityResult re-reads this
        // state after sign-in.
        this.commentBar.setInputEnable(AccountService.getInstance().isLoggedIn());
        this.replyDialog = ViewDialogFragment.wrap(this.commentBar);
        this.replyDialog.show(activity.getSupportFragmentManager(), "TopicReply");
        // Registers at once, so focus events are handled before the first ON_START. The ON_START
        // branch below registers only when not already registered, since EventBus throws on a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this);
        activity.getLifecycle().addObserver(this);
    }

    // Opens the reply input at once.
    public void load() {
        KeyboardUtils.showKeyboard(this.commentBar.getReplyEdit());
    }

    public void onEventMainThread(TopicFocusEvent event) {
        // A focus event without a comment leaves the current reply target and hint unchanged.
        if (event.comment == null) {
            return;
        }
        this.commentBar.setRefId(event.comment.getId());
        // With an author, the hint names that author through news_comment_rely; without one, the
        // hint is cleared to an empty string.
        this.commentBar.setHint(event.comment.getAuthor() != null ? this.activity.getString(R.string.news_comment_rely, event.comment.getAuthor().getNickName()) : "");
        KeyboardUtils.showKeyboard(this.commentBar.getReplyEdit());
    }

    // Chosen images come back to the bar; after sign-in the bar takes input.
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 100 together with RESULT_OK re-reads the sign-in state. Every other
        // result, including a cancelled 100, is passed on to the bar.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            this.commentBar.setInputEnable(AccountService.getInstance().isLoggedIn());
        } else {
            this.commentBar.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void updateCommentCount(int count) {
        this.commentBar.setCommentCount(count);
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            // Stopping drops the subscription so focus events are not handled while the page is
            // hidden; ON_START registers it again.
            EventBus.getDefault().unregister(this);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            EventBus.getDefault().unregister(this);
        }
    }
}
