/*
 * Renders one hot-topic row: a shared header with tag icon, title, a count line and a link area,
 * above one of three bodies chosen per item, a major comment, a vote or a hot comment. bind stores
 * the movie and topic ids first, because every analytics call and every click handler reads them
 * from fields through trackEvent and openTopicCollection. Each body helper sets the link label,
 * logs a view event, installs click listeners and fills its views. Clicks log a click event and
 * open TopicCollectionActivity with a business code of 0, 1 or 2. Views are looked up by id on
 * each bind, so the inflated layout must contain every id used.
 */
package com.drarevel.android.presentation.mc.topic.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.BorderTransformation;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.android.presentation.mc.topic.TopicCollectionActivity;
import com.drarevel.android.presentation.mc.topic.widgets.VotePartGroupHeatedDebateView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class TopicHotListItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * bind makes exactly one of hotLayout, majorLayout and voteLayout visible; bindHotComment may
     * hide hotLayout again.
     */
    public ConstraintLayout hotLayout;
    public ImageLoader imageLoader;
    public ConstraintLayout majorLayout;
    /**
     * Set by bind and read later by trackEvent and openTopicCollection, including inside click
     * listeners, so a click after the row is rebound uses the newest ids.
     */
    public long movieId;
    public long topicId;
    public ConstraintLayout voteLayout;

    /**
     * The adapter uses this constructor; the chain ends in the three-argument form, which inflates
     * the layout before the PatchProxy checks here run.
     */
    public TopicHotListItemView(Context context2) {
        this(context2, (AttributeSet) null);
        Object[] objArr = new Object[]{context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11843786)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11843786);
        }
    }

    private TopicHotListItemView(Context context2, AttributeSet attrs) {
        this(context2, (AttributeSet) null, 0);
        Object[] objArr = {context2, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13055486)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13055486);
        }
    }

    private TopicHotListItemView(Context context2, AttributeSet attrs, int defStyleAttr) {
        super(context2, attrs, 0);
        Object[] objArr = {context2, attrs, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy dispatches here, nothing is inflated and the layout and loader fields
        // stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15958994)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15958994);
            return;
        }
        this.context = context2;
        // Inflating with this view as root attaches the layout's views directly to it, which is
        // why findViewById on this view finds them.
        LayoutInflater.from(context2).inflate(R.layout.drarevel_mc_hot_topic_list_item, this);
        this.hotLayout = (ConstraintLayout) findViewById(R.id.cl_item_hot);
        this.majorLayout = (ConstraintLayout) findViewById(R.id.cl_item_major);
        this.voteLayout = (ConstraintLayout) findViewById(R.id.cl_item_vote);
        // Obtained once per view and reused for tag icons and avatars.
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        setOrientation(LinearLayout.VERTICAL);
    }

    public final void bind(TopicHotList.Item data, long movieId2) {
        Object[] objArr = {data, new Long(movieId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6815188)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6815188);
            return;
        }
        // The ids must be stored before any body helper runs, because their trackEvent calls read
        // these fields.
        this.movieId = movieId2;
        this.topicId = data.topicId;
        // 15dp top and bottom, converted to pixels for the device density.
        setPadding(0, DimensionUtils.dpToPx(15.0f), 0, DimensionUtils.dpToPx(15.0f));
        // A major comment wins when it has a positive id and non-empty content; otherwise a vote
        // with a positive id is shown, and anything else falls back to the hot-comment body. For
        // example, a majorComment with id 0 and a vote with id 7 shows the vote layout.
        if (data.majorComment != null && data.majorComment.id > 0 && !TextUtils.isEmpty(data.majorComment.content)) {
            this.majorLayout.setVisibility(View.VISIBLE);
            this.voteLayout.setVisibility(View.GONE);
            this.hotLayout.setVisibility(View.GONE);
            bindHeader(data);
            bindMajorComment(data.majorComment);
        } else if (data.vote == null || data.vote.id <= 0) {
            this.majorLayout.setVisibility(View.GONE);
            this.voteLayout.setVisibility(View.GONE);
            this.hotLayout.setVisibility(View.VISIBLE);
            bindHeader(data);
            bindHotComment(data.hotComment, data.commentCount);
        } else {
            this.majorLayout.setVisibility(View.GONE);
            this.voteLayout.setVisibility(View.VISIBLE);
            this.hotLayout.setVisibility(View.GONE);
            bindHeader(data);
            bindVote(data);
        }
        // The row-level view event fires on every bind, so a row that is rebound after scrolling
        // logs it again.
        trackEvent("b_movie_cv60g8ov_mv", (Map<String, Object>) null, "view");
        // Replaces the listener from any previous bind; a tap that no clickable child consumes
        // opens the collection with business 0.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TopicHotListItemView.this.trackEvent("b_movie_cv60g8ov_mc", (Map<String, Object>) null, "click");
                TopicHotListItemView.this.openTopicCollection(0);
            }
        });
    }

    private void bindHeader(TopicHotList.Item data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5378221)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5378221);
            return;
        }
        String type = null;
        ImageView tagImageView = (ImageView) findViewById(R.id.iv_tag);
        // Tags 1, 2 and 3 pick an icon and an analytics type of top, vote or new; any other value
        // hides the icon and leaves type null, which suppresses the tag view event.
        switch (data.tag) {
            case 1:
                tagImageView.setVisibility(View.VISIBLE);
                this.imageLoader.load(tagImageView, R.drawable.drarevel_mc_ic_topic_item_recommend);
                type = "top";
                break;
            case 2:
                tagImageView.setVisibility(View.VISIBLE);
                this.imageLoader.load(tagImageView, R.drawable.drarevel_mc_ic_topic_item_vote);
                type = "vote";
                break;
            case 3:
                tagImageView.setVisibility(View.VISIBLE);
                this.imageLoader.load(tagImageView, R.drawable.drarevel_mc_ic_topic_item_new);
                type = "new";
                break;
            default:
                tagImageView.setVisibility(View.GONE);
                break;
        }
        // The count line below shows the formatted comment count when commentCount is at least 10
        // and the formatted view count otherwise; for example, 9 comments and 1200 views shows the
        // view-count string.
        if (!TextUtils.isEmpty(type)) {
            trackEvent("b_movie_cxi724c7_mv", AnalyseMapUtils.buildMap("type", type), "view");
        }
        ((TextView) findViewById(R.id.tv_topic_item_title)).setText(data.topicName);
        ((TextView) findViewById(R.id.tv_discussion_num)).setText(data.commentCount >= 10 ? this.context.getString(R.string.drarevel_mc_topic_item_header_disc_num, new Object[]{CountFormatter.formatCount(data.commentCount)}) : this.context.getString(R.string.drarevel_mc_topic_item_header_scan_num, new Object[]{CountFormatter.formatCount(data.viewCount)}));
        // The link area is shown for every body, while its label and click target come from
        // whichever body helper runs next.
        findViewById(R.id.ll_to_topic_detail_page).setVisibility(View.VISIBLE);
    }

    private void bindMajorComment(Comment data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11299650)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11299650);
            return;
        }
        ((TextView) findViewById(R.id.tv_to_topic_page)).setText("围观一下");
        // All three body helpers log this same event id and tell themselves apart by the type
        // value: look, vote or found.
        trackEvent("b_movie_ulu35riw_mv", AnalyseMapUtils.buildMap("type", "look"), "view");
        // setOnClickListener replaces the listener left by a previous bind, so the link always
        // matches the current body.
        findViewById(R.id.ll_to_topic_detail_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TopicHotListItemView.this.trackEvent("b_movie_ulu35riw_mc", AnalyseMapUtils.buildMap("type", "look"), "click");
                TopicHotListItemView.this.openTopicCollection(0);
            }
        });
        ((LinearLayout.LayoutParams) this.majorLayout.getLayoutParams()).topMargin = DimensionUtils.dpToPx(13.0f);
        // The avatar URL is resized to 29 by 29 through ImageUrlUtils, cropped to a circle and
        // cached in memory, with the default header drawable used both while loading and on error.
        this.imageLoader.advanceLoad((ImageView) findViewById(R.id.iv_major_avatar), ImageUrlUtils.getResizedUrl(data.avatarUrl, 29, 29), new RequestOptions.Builder().enableMemoryCache().transformation(new BorderTransformation().setCircle(true).build()).placeholderResId(R.drawable.drarevel_mc_user_header_image_default).errorResId(R.drawable.drarevel_mc_user_header_image_default).build());
        ((TextView) findViewById(R.id.tv_major_comment_name)).setText(data.nick);
        // A null or empty vipInfo hides the tag, so a recycled row never shows the previous user's
        // tag.
        if (TextUtils.isEmpty(data.vipInfo)) {
            findViewById(R.id.tv_major_comment_tag).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_major_comment_tag).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_major_comment_tag)).setText(data.vipInfo);
        }
        TextView replyCountV = (TextView) findViewById(R.id.tv_major_comment_reply);
        // Reply and approve counts appear only when positive; zero or negative values hide their
        // views.
        if (data.replyCount > 0) {
            replyCountV.setVisibility(View.VISIBLE);
            replyCountV.setText(this.context.getString(R.string.drarevel_mc_topic_reply_num_placeholder, new Object[]{Integer.valueOf(data.replyCount)}));
        } else {
            replyCountV.setVisibility(View.GONE);
        }
        TextView approveCountV = (TextView) findViewById(R.id.tv_major_comment_approve);
        if (data.getApproveCount() > 0) {
            approveCountV.setVisibility(View.VISIBLE);
            approveCountV.setText(this.context.getString(R.string.drarevel_mc_topic_approve_num_placeholder, new Object[]{Integer.valueOf(data.getApproveCount())}));
        } else {
            approveCountV.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_major_comment_content)).setText(data.content);
        // The comment card logs its own view event with type creator, and a click on it opens
        // business 0, the same as the row.
        trackEvent("b_movie_ytvtyeeb_mv", AnalyseMapUtils.buildMap("type", "creator"), "view");
        findViewById(R.id.cl_major_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TopicHotListItemView.this.trackEvent("b_movie_ytvtyeeb_mc", AnalyseMapUtils.buildMap("type", "creator"), "click");
                TopicHotListItemView.this.openTopicCollection(0);
            }
        });
    }

    private void bindVote(TopicHotList.Item data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2630118)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2630118);
            return;
        }
        ((TextView) findViewById(R.id.tv_to_topic_page)).setText("去投票");
        trackEvent("b_movie_ulu35riw_mv", AnalyseMapUtils.buildMap("type", "vote"), "view");
        // A click logs the vote click and opens business 0; after this the vote widget receives
        // the topic id, the stored movie id and the vote data.
        findViewById(R.id.ll_to_topic_detail_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TopicHotListItemView.this.trackEvent("b_movie_ulu35riw_mc", AnalyseMapUtils.buildMap("type", "vote"), "click");
                TopicHotListItemView.this.openTopicCollection(0);
            }
        });
        ((LinearLayout.LayoutParams) this.voteLayout.getLayoutParams()).topMargin = DimensionUtils.dpToPx(13.0f);
        ((VotePartGroupHeatedDebateView) findViewById(R.id.vote_view)).setData(data.topicId, this.movieId, data.vote);
    }

    private void bindHotComment(Comment hotComment, long commentCount) {
        Object[] objArr = {hotComment, new Long(commentCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13682272)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13682272);
            return;
        }
        // With no comments, the link logs type found and opens business 1; with any comments, it
        // behaves like the major-comment link, with type look and business 0.
        if (commentCount <= 0) {
            ((TextView) findViewById(R.id.tv_to_topic_page)).setText("去开荒");
            trackEvent("b_movie_ulu35riw_mv", AnalyseMapUtils.buildMap("type", "found"), "view");
            findViewById(R.id.ll_to_topic_detail_page).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TopicHotListItemView.this.trackEvent("b_movie_ulu35riw_mc", AnalyseMapUtils.buildMap("type", "found"), "click");
                    TopicHotListItemView.this.openTopicCollection(1);
                }
            });
        } else {
            ((TextView) findViewById(R.id.tv_to_topic_page)).setText("围观一下");
            trackEvent("b_movie_ulu35riw_mv", AnalyseMapUtils.buildMap("type", "look"), "view");
            findViewById(R.id.ll_to_topic_detail_page).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TopicHotListItemView.this.trackEvent("b_movie_ulu35riw_mc", AnalyseMapUtils.buildMap("type", "look"), "click");
                    TopicHotListItemView.this.openTopicCollection(0);
                }
            });
        }
        ((LinearLayout.LayoutParams) this.hotLayout.getLayoutParams()).topMargin = DimensionUtils.dpToPx(13.0f);
        // cl_item_hot is the same view as hotLayout, so this can undo the VISIBLE set in bind: the
        // hot body disappears when the comment is missing, has a non-positive id or empty content,
        // or when commentCount is 5 or less, which includes every found case. For example,
        // commentCount 3 with a valid comment leaves only the header, and commentCount 6 shows the
        // comment.
        if (hotComment == null || hotComment.id <= 0 || TextUtils.isEmpty(hotComment.content) || commentCount <= 5) {
            findViewById(R.id.cl_item_hot).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.cl_item_hot).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_hot_comment_author_name)).setText(hotComment.nick);
        TextView replyCountV = (TextView) findViewById(R.id.tv_hot_comment_reply);
        if (hotComment.replyCount > 0) {
            replyCountV.setVisibility(View.VISIBLE);
            replyCountV.setText(this.context.getString(R.string.drarevel_mc_topic_reply_num_placeholder, new Object[]{Integer.valueOf(hotComment.replyCount)}));
        } else {
            replyCountV.setVisibility(View.GONE);
        }
        TextView appCountV = (TextView) findViewById(R.id.tv_hot_comment_approve);
        if (hotComment.getApproveCount() > 0) {
            appCountV.setVisibility(View.VISIBLE);
            appCountV.setText(this.context.getString(R.string.drarevel_mc_topic_approve_num_placeholder, new Object[]{Integer.valueOf(hotComment.getApproveCount())}));
        } else {
            appCountV.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_hot_comment_content)).setText(hotComment.content);
        // Viewing the hot comment logs type comment, and clicking it opens business 2, the only
        // path that uses that code.
        trackEvent("b_movie_ytvtyeeb_mv", AnalyseMapUtils.buildMap("type", "comment"), "view");
        findViewById(R.id.cl_hot_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TopicHotListItemView.this.trackEvent("b_movie_ytvtyeeb_mc", AnalyseMapUtils.buildMap("type", "comment"), "click");
                TopicHotListItemView.this.openTopicCollection(2);
            }
        });
    }

    private void trackEvent(String cid, Map<String, Object> extraParams, String mode) {
        Object[] objArr = {cid, extraParams, mode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2998275)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2998275);
            return;
        }
        // The ids are sent as strings, and extras are merged after them, so an extra keyed
        // movie_id or topic_id would replace them.
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", String.valueOf(this.movieId));
        params.put("topic_id", String.valueOf(this.topicId));
        // Null and empty maps are both skipped; callers pass null for events that carry no type.
        if (!(extraParams == null || extraParams.isEmpty())) {
            params.putAll(extraParams);
        }
        // Every event goes under the same fixed page id, with the caller's mode of view or click.
        MovieEventLogger.logEvent(this.context, "c_movie_ksw9ji99", cid, mode, params);
    }

    private void openTopicCollection(int business) {
        Object[] objArr = {Integer.valueOf(business)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15329542)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15329542);
            return;
        }
        Intent intent = TopicCollectionActivity.newIntent(this.context, this.movieId, this.topicId);
        // business records where the tap came from: 0 for the row, look, vote and major-comment
        // taps, 1 for the found link and 2 for the hot comment.
        intent.putExtra("business", business);
        // Started from the context stored at construction.
        this.context.startActivity(intent);
    }
}
