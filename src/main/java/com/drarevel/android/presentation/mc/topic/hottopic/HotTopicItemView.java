/*
 * Renders one hot-topic row of a movie detail block and reports its click and its first on-screen
 * display as analytics events. Construction inflates the row layout and obtains a view helper and
 * an image loader; bind then fills the title, optional intro, view count, avatar group, vote
 * summary and tag badge from a TopicHotList.Item, or hides the whole row when given null. Each
 * bind builds one parameter map of movie and topic ids that its click handler and its visibility
 * listener share. Each constructor and each method declared directly in the class first asks
 * PatchProxy, and when a patch is dispatched it replaces the rest of the body.
 */
package com.drarevel.android.presentation.mc.topic.hottopic;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.comment.AvatarGroupView;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.topic.TopicCollectionActivity;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class HotTopicItemView extends ConstraintLayout {
    /**
     * Patch hook passed to every PatchProxy check in this class; the normal body runs only when
     * isSupport reports no patch for that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Topic id from the latest non-null bind; a null bind leaves the earlier value in place.
     */
    public long topicId;
    /**
     * Created in init and used by bind and hideDivider to find and update children of the inflated
     * layout by id.
     */
    public ViewHelperImpl viewHelper;
    public ImageLoader imageLoader;
    /**
     * Listener registered by the latest bind; listeners compare themselves against this field to
     * tell whether they are current or stale.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Chains through the two- and three-argument constructors, so init has already run, unless
     * patched, before this body's own patch check.
     */
    public HotTopicItemView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16296337)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16296337);
        }
    }

    private HotTopicItemView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6881654)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6881654);
        }
    }

    private HotTopicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        Object[] objArr = {context, attrs, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11071950)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11071950);
            return;
        }
        // init runs after the patch check, so a patch for this constructor also takes over
        // inflation and helper setup.
        init(context);
    }

    private void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4852374)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4852374);
            return;
        }
        // attachToRoot is true, so the layout's children become direct children of this
        // ConstraintLayout and the helper can find them by id.
        LayoutInflater.from(context).inflate(R.layout.drarevel_mc_movie_detail_hot_topic_block_item, this, true);
        viewHelper = new ViewHelperImpl(this);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    public final void bind(final TopicHotList.Item item, final long movieId) {
        Object[] objArr = {item, new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13932156)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13932156);
            return;
        }
        // A null item only hides the row; topicId and the listeners from an earlier bind stay as
        // they were.
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        topicId = item.topicId;
        setVisibility(View.VISIBLE);
        // Built fresh per bind and captured by both listeners, so each event carries the ids of
        // the bind that created it.
        final Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movieId);
        params.put("topic_id", item.topicId);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieEventLogger.logEvent(getContext(), "c_g42lbw3k", "b_movie_cv60g8ov_mc", "click", params);
                ActivityLauncher.startActivitySafely(getContext(), TopicCollectionActivity.newIntent(getContext(), movieId, item.topicId));
            }
        });

        viewHelper.setTextOf(R.id.tv_topic_item_title, item.topicName);

        // TextUtils.isEmpty is true for null as well as "", so a missing intro hides the view
        // instead of showing blank text.
        if (!TextUtils.isEmpty(item.topicContent)) {
            viewHelper.setViewVisibility(R.id.tv_topic_intro, View.VISIBLE);
            viewHelper.setTextOf(R.id.tv_topic_intro, item.topicContent);
        } else {
            viewHelper.setViewVisibility(R.id.tv_topic_intro, View.GONE);
        }

        // The view count is shown as a raw decimal, while the comment and vote counts below go
        // through CountFormatter.
        viewHelper.setTextOf(R.id.tv_scan_count, String.valueOf(item.viewCount));

        // Avatars need at least three commenters: a count of 2 hides the group, a count of 3 shows
        // it with the formatted count in the label.
        if (item.commentCount < 3) {
            viewHelper.setViewVisibility(R.id.group_avatar, View.GONE);
        } else {
            viewHelper.setViewVisibility(R.id.group_avatar, View.VISIBLE);
            viewHelper.setTextOf(R.id.referenced_tv_avatar_desc, "等" + CountFormatter.formatWanShort(item.commentCount) + "人热议中");
            ((AvatarGroupView) viewHelper.findView(R.id.referenced_avatar_group)).setData(item.headUrls);

        }

        if (item.vote == null) {
            viewHelper.setViewVisibility(R.id.ll_vote_info, View.GONE);
        } else {
            viewHelper.setViewVisibility(R.id.ll_vote_info, View.VISIBLE);
            // A null or empty vote title leaves only the prefix.
            viewHelper.setTextOf(R.id.tv_vote_title, "投票：" + (TextUtils.isEmpty(item.vote.title) ? "" : item.vote.title));
            String voteInfo = "";
            // With number 0 the participant part is skipped and only the remaining time shows;
            // with any other number, the formatted count and a separator come first.
            if (item.vote.number != 0) {
                voteInfo = CountFormatter.formatCount(item.vote.number) + "人参与 | ";
            }
            voteInfo += CommentUtils.formatVoteRemainingTime(item.vote.residueTime);
            viewHelper.setTextOf(R.id.tv_vote_desc, voteInfo);
        }

        // Tags 1, 2 and 3 each load their own badge drawable into the same ImageView; any other
        // value hides the badge.
        switch (item.tag) {
            case 1:
                viewHelper.setViewVisibility(R.id.iv_tag, View.VISIBLE);
                imageLoader.load((ImageView) viewHelper.findView(R.id.iv_tag), R.drawable.drarevel_mc_ic_topic_item_recommend);
                break;
            case 2:
                viewHelper.setViewVisibility(R.id.iv_tag, View.VISIBLE);
                imageLoader.load((ImageView) viewHelper.findView(R.id.iv_tag), R.drawable.drarevel_mc_ic_topic_item_vote);
                break;
            case 3:
                viewHelper.setViewVisibility(R.id.iv_tag, View.VISIBLE);
                imageLoader.load((ImageView) viewHelper.findView(R.id.iv_tag), R.drawable.drarevel_mc_ic_topic_item_new);
                break;
            default:
                viewHelper.setViewVisibility(R.id.iv_tag, View.GONE);
                break;
        }

        // This drops the listener from an earlier bind, and one that stays registered removes
        // itself on its next pass without logging, so a reused row never logs stale ids.
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layoutListener != this) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                //判断是否可见
                boolean mIsShow = HotTopicItemView.this.getGlobalVisibleRect(new Rect());
                // Until some part of the row is on screen, the listener stays and rechecks on each
                // later layout pass; the first visible pass logs the view event and unregisters,
                // so one bind logs at most one view.
                if (mIsShow) {
                    MovieEventLogger.logEvent(getContext(), "c_g42lbw3k", "b_movie_cv60g8ov_mv", "view", params);
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * bind never touches the divider, so once hidden it stays hidden across later binds of this
     * view.
     */
    public final void hideDivider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14532191)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14532191);
            return;
        }
        viewHelper.setViewVisibility(R.id.v_item_divider, View.GONE);
    }

}
