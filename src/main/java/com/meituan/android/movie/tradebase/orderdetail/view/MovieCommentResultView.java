/*
 * Displays a submitted order comment as a card. bind fills in the avatar, a default nickname, the
 * rating, the score text, the content and the first bound topic, and hides the view when there is
 * no order id or comment. A tap on the card opens the comment detail page. When the comment has no
 * text, a tap instead scrolls the outer scroll view to this card, fades the card out and hands the
 * same animator to the edit block so it can expand. The share icon opens a share screen, and each
 * interaction is reported to MovieOrderStatistics. setOuterScrollView and setEditCommentBlock must
 * be called before a card with empty content is tapped, since both are used there without null
 * checks; setContainer is optional.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.MovieOrderStatistics;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.InterceptScrollView;
import com.meituan.android.movie.tradebase.seatorder.model.MovieTopic;
import com.meituan.android.movie.tradebase.seatorder.model.NodeComment;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.view.MovieCircleImageView;
import com.meituan.android.movie.tradebase.view.MovieRatingBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

// Shows a submitted comment (avatar, score, content and bound topic). Tapping a comment without content
// fades this view out and hands over to the edit comment block.
public final class MovieCommentResultView extends LinearLayout implements android.view.View.OnClickListener {
	/**
	 * Each method first passes its arguments and a numeric id to PatchProxy. When isSupport
	 * accepts this redirect, the dispatched call replaces the method's own body, and its result
	 * replaces the return value where there is one.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public IEnvironment environment;
	public RequestOptions avatarOptions;

	public RelativeLayout topLayout;
	public LinearLayout bottomLayout;

	public MovieCircleImageView avatarView;

	public TextView nickNameView;

	public MovieRatingBar ratingBar;

	public TextView scoreView;

	public ImageView shareView;

	public TextView contentView;

	public LinearLayout topicLayout;
	public TextView topicTitleView;

	/**
	 * orderId, comment, sourceId and avatarUrl are written only by bind, after its null and zero
	 * checks, and are read later by the click handlers.
	 */
	public long orderId;
	public NodeComment comment;
	public long sourceId;
	public String avatarUrl;

	public InterceptScrollView outerScrollView;
	public CommentPublishView editCommentBlock;

	/**
	 * Both are recomputed by adjustScrollPadding on each empty-comment tap; viewOffset is the
	 * scroll position the outer scroll view is asked to reach.
	 */
	public int scrollRange;
	public int viewOffset;

	public ViewGroup scrollContent;
	/**
	 * Assigned only when viewOffset is beyond scrollRange; otherwise they keep whatever values an
	 * earlier call left.
	 */
	public int overflow;
	public int originalPaddingBottom;

	/**
	 * Built once in initBackgrounds; bind chooses between the split top/bottom pair and the single
	 * fully rounded one, depending on whether the comment has content.
	 */
	public GradientDrawable topBackground;
	public GradientDrawable bottomBackground;
	public GradientDrawable emptyBackground;

	public ImageLoader imageLoader;
	public CommentContainerView container;

	public MovieCommentResultView(Context context) {
		this(context, null);
		Object[] args = {context};
		ChangeQuickRedirect redirect = MovieCommentResultView.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 13393591)) {
			PatchProxy.accessDispatch(args, this, redirect, 13393591);
		}
	}

	private MovieCommentResultView(Context context, AttributeSet attrs) {
		this(context, null, 0);
		Object[] args = {context, null};
		ChangeQuickRedirect redirect = MovieCommentResultView.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 829109)) {
			PatchProxy.accessDispatch(args, this, redirect, 829109);
		}
	}

	/**
	 * Both other constructors chain here, so initView runs once per instance.
	 */
	private MovieCommentResultView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, 0);
		Object[] args = {context, attrs, 0};
		ChangeQuickRedirect redirect = MovieCommentResultView.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 1420870)) {
			PatchProxy.accessDispatch(args, this, redirect, 1420870);
			return;
		}
		initView(context);
	}

	private void initView(Context context) {
		Object[] args = {context};
		ChangeQuickRedirect redirect = MovieCommentResultView.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 4875468)) {
			PatchProxy.accessDispatch(args, this, redirect, 4875468);
			return;
		}
		initBackgrounds(context);

		// Inflates with this view as the parent, so the findViewById lookups below search the
		// inflated children.
		inflate(context, R.layout.movie_comment_result_layout, this);

		environment = ServiceLoaderFacade.load(context, IEnvironment.class);
		imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);

		// The same default avatar serves as placeholder while loading and as the image on a load
		// error.
		avatarOptions = new RequestOptions.Builder()
				.errorResId(R.drawable.drarevel_common_view_user_default_avator)
				.placeholderResId(R.drawable.drarevel_common_view_user_default_avator).build();

		topLayout = (RelativeLayout) findViewById(R.id.commentResultTopRL);
		bottomLayout = (LinearLayout) findViewById(R.id.commentResultBottomLL);

		avatarView = (MovieCircleImageView) findViewById(R.id.commentAvatarIv);
		nickNameView = (TextView) findViewById(R.id.commentNickNameTv);
		ratingBar = (MovieRatingBar) findViewById(R.id.commentResultRatingBar);
		scoreView = (TextView) findViewById(R.id.commentScoreTv);
		shareView = (ImageView) findViewById(R.id.commentShareIv);
		contentView = (TextView) findViewById(R.id.commentContentTv);
		topicLayout = (LinearLayout) findViewById(R.id.commentTopicLL);
		topicTitleView = (TextView) findViewById(R.id.commentTopicTitle);

		shareView.setOnClickListener(this);
		// The share icon and the whole card both go to onClick, which tells them apart by view id.
		findViewById(R.id.commentResultLL).setOnClickListener(this);


	}


	private void initBackgrounds(Context context) {
		Object[] args = {context};
		ChangeQuickRedirect redirect = MovieCommentResultView.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 7442510)) {
			PatchProxy.accessDispatch(args, this, redirect, 7442510);
			return;
		}
		// A 10 dp radius converted to pixels, shared by all three backgrounds.
		final int radiusPx = TradeViewUtils.dpToPx(context, 10f);

		topBackground = new GradientDrawable();
		topBackground.setShape(GradientDrawable.RECTANGLE);
		// Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
		// the top two corners are rounded.
		topBackground.setCornerRadii(new float[]{radiusPx, radiusPx, radiusPx, radiusPx, 0, 0, 0, 0});
		topBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		topBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
		topBackground.setColors(new int[]{Color.parseColor("#FCF3EA"), Color.parseColor("#FFFFFF")});

		bottomBackground = new GradientDrawable();
		bottomBackground.setShape(GradientDrawable.RECTANGLE);
		// Only the bottom two corners are rounded, so topLayout and bottomLayout together read as
		// one rounded card.
		bottomBackground.setCornerRadii(new float[]{0, 0, 0, 0, radiusPx, radiusPx, radiusPx, radiusPx});
		bottomBackground.setColor(Color.parseColor("#FFFFFF"));

		emptyBackground = new GradientDrawable();
		emptyBackground.setShape(GradientDrawable.RECTANGLE);
		// All four corners are rounded, because with empty content topLayout is the whole card.
		emptyBackground.setCornerRadius(radiusPx);
		emptyBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		emptyBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
		emptyBackground.setColors(new int[]{Color.parseColor("#FCF3EA"), Color.parseColor("#FFFFFF")});
	}

	// Pads the scroll content when needed so that the outer scroll view can scroll this view to its top.
	private void adjustScrollPadding() {
		Object[] args = new Object[0];
		ChangeQuickRedirect redirect = MovieCommentResultView.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 6706114)) {
			PatchProxy.accessDispatch(args, this, redirect, 6706114);
			return;
		}
		int[] scrollLocation = new int[2];
		outerScrollView.getLocationInWindow(scrollLocation);
		int[] appearLocation = new int[2];
		getLocationInWindow(appearLocation);

		int paddingTopValue = container != null ? container.getPaddingTop() : 0;

		scrollRange = outerScrollView.getScrollRange();
		// This is the view's y inside the scroll content plus the container's top padding.
		// Example: scroll view at window y 100, this view at 700, scrollY 200, padding 20 gives 20
		// + 700 - 100 + 200 = 820.
		viewOffset = paddingTopValue + appearLocation[1] - scrollLocation[1] + outerScrollView.getScrollY();
		scrollContent = (ViewGroup) outerScrollView.getChildAt(0);
		// If the content can only scroll to 600, overflow is 220, and the bottom padding grows by
		// 220 so that a scroll to 820 becomes reachable.
		if (viewOffset > scrollRange) {
			overflow = viewOffset - scrollRange;
			originalPaddingBottom = scrollContent.getPaddingBottom();
			scrollContent.setPadding(scrollContent.getPaddingLeft(), scrollContent.getPaddingTop(), scrollContent.getPaddingRight(), originalPaddingBottom + overflow);
		}
		// Posted so that the scroll runs after the padding change has been laid out; otherwise it
		// would be clamped to the old range.
		scrollContent.post(new Runnable() {
			@Override
			public void run() {
				outerScrollView.smoothScrollTo(0, viewOffset);
			}
		});
	}

	public void setOuterScrollView(InterceptScrollView outerScrollView) {
		this.outerScrollView = outerScrollView;
	}

	public void setEditCommentBlock(CommentPublishView editCommentBlock) {
		this.editCommentBlock = editCommentBlock;
	}

	public void setContainer(CommentContainerView container) {
		this.container = container;
	}


	private void hideWithAnimation() {
		Object[] args = new Object[0];
		ChangeQuickRedirect redirect = MovieCommentResultView.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 12954605)) {
			PatchProxy.accessDispatch(args, this, redirect, 12954605);
			return;
		}
		// The scroll starts first; the fade and the edit block's expansion follow 200 ms later.
		adjustScrollPadding();

		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Progress runs from 0 to 1 over 250 ms, and the view's alpha is its complement,
				// fading from opaque to transparent.
				ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				alphaAnimator.setDuration(250);
				alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator valueAnimator) {
						float value = (Float) valueAnimator.getAnimatedValue();
						setAlpha(1.0f - value);
						// Once progress passes 0.9 the view is removed from layout, so the space
						// it leaves can go to the expanding edit block.
						if (value > 0.9f) {
							setVisibility(View.GONE);
						}
					}
				});

				// The measured height is taken before the animator starts, while this view is
				// still laid out. Handing over the animator before start lets the edit block
				// listen to the same progress.
				editCommentBlock.expandWithAnimator(orderId, comment, getMeasuredHeight(), alphaAnimator);
				alphaAnimator.start();
			}
		}, 200);
	}

	private void openCommentDetail() {
		Object[] args = new Object[0];
		ChangeQuickRedirect redirect = MovieCommentResultView.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 7149931)) {
			PatchProxy.accessDispatch(args, this, redirect, 7149931);
			return;
		}
		// A click before any successful bind does nothing.
		if (comment == null) {
			return;
		}

		// On channel 1 the router opens the page with both the order id and the comment id; on
		// other channels an intent is built from the comment id alone.
		if (environment.getChannelId() == 1) {
			MovieRouter.showOrderCommentDetail(getContext(), orderId, comment.id, false);
		} else {
			Intent intent = MovieRouter.orderCommentDetailIntent(getContext(), comment.id, false);
			getContext().startActivity(intent);
		}
	}

	public void bind(long orderId, NodeComment comment, long mmovieId, String avatarUrl) {
		Object[] args = {orderId, comment, mmovieId, avatarUrl};
		ChangeQuickRedirect redirect = MovieCommentResultView.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 13021571)) {
			PatchProxy.accessDispatch(args, this, redirect, 13021571);
			return;
		}
		// A zero order id or a null comment hides the view; the previously bound fields are left
		// unchanged.
		if (orderId == 0 || comment == null) {
			setVisibility(View.GONE);
			return;
		}

		// Restores visibility and full alpha, since an earlier fade may have left this view GONE
		// and nearly transparent.
		setVisibility(VISIBLE);
		setAlpha(1.0f);
		this.orderId = orderId;
		this.comment = comment;
		this.sourceId = mmovieId;
		this.avatarUrl = avatarUrl;
		// Empty or null content shows the single fully rounded top card and hides the bottom
		// section; the topic is not looked up in this case.
		if (TextUtils.isEmpty(comment.content)) {
			topLayout.setBackground(emptyBackground);
			bottomLayout.setVisibility(View.GONE);
		} else {
			topLayout.setBackground(topBackground);
			bottomLayout.setVisibility(View.VISIBLE);
			bottomLayout.setBackground(bottomBackground);
			contentView.setText(this.comment.content);

			// Uses the first topic whose bind flag is set; the topic row is hidden when there is
			// none.
			MovieTopic boundTopic = findBoundTopic(this.comment.topicList);
			topicLayout.setVisibility(boundTopic == null ? View.GONE : View.VISIBLE);
			if (boundTopic != null) {
				// The topic name goes through WindowInsetsUtils.ellipsize with a limit of 10.
				topicTitleView.setText(WindowInsetsUtils.ellipsize(boundTopic.name, 10));
			}
		}

		// The nickname is always the default string resource, whatever the comment holds.
		nickNameView.setText(getResources().getString(R.string.movie_order_detail_comment_default_nickname));
		imageLoader.advanceLoad(avatarView, this.avatarUrl, avatarOptions);

		ratingBar.setScore(this.comment.scoreInt);
		// The rating bar receives the score even when it is 0, but the score text is shown only
		// for positive scores.
		if (this.comment.scoreInt > 0) {
			scoreView.setVisibility(VISIBLE);
			scoreView.setText(getResources().getString(R.string.movie_order_detail_score, this.comment.scoreInt));
		} else {
			scoreView.setVisibility(View.GONE);
		}

		// Reported on every successful bind, so a repeated bind reports again.
		MovieOrderStatistics.reportCommentStatus(getContext(), comment);
	}

	/**
	 * The emptiness check reads comment.topicList while the loop walks the argument; bind passes
	 * that same list, so the two agree. Returns the first non-null topic with bind set, or null
	 * when the list is empty or no topic is bound.
	 */
	private MovieTopic findBoundTopic(List<MovieTopic> topicList) {
		Object[] args = {topicList};
		ChangeQuickRedirect redirect = MovieCommentResultView.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 4053141)) {
			return (MovieTopic) PatchProxy.accessDispatch(args, this, redirect, 4053141);
		}
		if (ListUtils.isListEmpty(comment.topicList)) {
			return null;
		}
		for (MovieTopic topic : topicList) {
			if (topic != null && topic.bind) {
				return topic;
			}
		}
		return null;
	}

	@Override
	public void onClick(View view) {
		Object[] args = {view};
		ChangeQuickRedirect redirect = MovieCommentResultView.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 11044884)) {
			PatchProxy.accessDispatch(args, this, redirect, 11044884);
			return;
		}
		// Card tap: a comment without content goes to the edit flow, and any other comment opens
		// the detail page. The click is reported in both cases.
		if (view.getId() == R.id.commentResultLL) {
			if (comment == null) {
				return;
			}

			if (TextUtils.isEmpty(comment.content)) {
				hideWithAnimation();
			} else {
				openCommentDetail();
			}
			MovieOrderStatistics.reportCommentClick(getContext(), comment);
		} else if (view.getId() == R.id.commentShareIv) {
			if (comment == null) {
				return;
			}

			Intent intent;
			// Both intent builders get the comment id, the order id, 0 and sourceId, which holds
			// the movie id passed to bind; only the builder changes with the channel.
			if (environment.getChannelId() == 1) {
				intent = MovieRouter.orderCommentShareIntent(getContext(), comment.id, orderId, 0, sourceId);
			} else {
				intent = MovieRouter.orderCommentShareByIdIntent(getContext(), comment.id, orderId, 0, sourceId);
			}


			getContext().startActivity(intent);

			// Reported with the order id after the share screen is started.
			MovieOrderStatistics.reportMovieClick(getContext(), orderId);
		}
	}
}
