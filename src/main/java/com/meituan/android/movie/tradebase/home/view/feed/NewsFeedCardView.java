/*
 * Feed card that shows a news item: cover image, category badge, title, related product, author
 * row and a like control. The constructor loads the login session, inflates the layout and looks
 * up each child view. Callers set the news type and channel with setTypeAndChannel before
 * bindData, because bindData reads both. bindData passes control down through bindProductAndTrack
 * and bindUserInfo, which build the tracking map and install a LikeClickListener. That listener
 * reaches back into the card through the static accessors and refreshApproveState to drive the
 * like animation and redraw the count.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.android.movie.tradebase.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public final class NewsFeedCardView extends LinearLayout {

    public FeedLogoImageView logoImageView;
    public TextView categoryText;
    public AppCompatImageView playIcon;
    public int newsType;
    public TextView relateMovieText;
    public FeedItemTitleBlock titleBlock;
    public ConstraintLayout infoLayout;
    public AvatarView avatarView;
    public TextView userNameText;
    public AppCompatImageView expertIcon;
    public ImageView approveIcon;
    public TextView approveCountText;
    public LottieAnimationView approveLottie;
    public ConstraintLayout approveLayout;
    public ILoginSession loginSession;
    public String channel;
    public FeedItemContentLayout contentLayout;

    public static FeedItemContentLayout getContentLayout(NewsFeedCardView view) {
        return view.contentLayout;
    }

    /**
     * Lets LikeClickListener redraw the like icon and count after a successful toggle, since
     * updateApproveState is private.
     */
    public static void refreshApproveState(NewsFeedCardView view, FallFeed feed) {
        view.updateApproveState(feed);
    }

    public static FeedLogoImageView getLogoImageView(NewsFeedCardView view) {
        return view.logoImageView;
    }

    public static ILoginSession getLoginSession(NewsFeedCardView view) {
        return view.loginSession;
    }

    public static LottieAnimationView getApproveLottie(NewsFeedCardView view) {
        return view.approveLottie;
    }

    public static ImageView getApproveIcon(NewsFeedCardView view) {
        return view.approveIcon;
    }

    public NewsFeedCardView(Context context) {
        this(context, null);
    }

    private NewsFeedCardView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }


    private NewsFeedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        // Loaded from the application context before the views are inflated; LikeClickListener
        // checks it on each tap.
        loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.movie_falls_feed_news_type_card, this);
        setOrientation(VERTICAL);
        logoImageView = findViewById(R.id.iv_image);
        categoryText = findViewById(R.id.category_tv);
        playIcon = findViewById(R.id.iv_play);
        relateMovieText = findViewById(R.id.tv_relate_movie);
        titleBlock = findViewById(R.id.title_layout);
        infoLayout = (ConstraintLayout) findViewById(R.id.ll_info_layout);
        avatarView = findViewById(R.id.avatar_user);
        userNameText = findViewById(R.id.user_name);
        expertIcon = findViewById(R.id.iv_expert);
        approveIcon = findViewById(R.id.iv_approve);
        approveCountText = findViewById(R.id.tv_approve);
        approveLottie = findViewById(R.id.lottie_approve);
        approveLayout = findViewById(R.id.rl_approve);
        contentLayout = findViewById(R.id.content_layout);
        // Posted to the content layout so its children are counted after this setup. With no
        // children, the image's bottom corners get a 6dp radius because the image ends the card;
        // otherwise they are squared to meet the content below.
        contentLayout.post(new Runnable() {
            @Override public void run() {
                if (contentLayout != null) {
                    if (contentLayout.getChildCount() == 0) {
                        logoImageView.setLeftBottomCorner(DimensionUtils.dpToPx(6.0F));
                        logoImageView.setRightBottomCorner(DimensionUtils.dpToPx(6.0F));
                    } else {
                        logoImageView.setLeftBottomCorner(DimensionUtils.dpToPx(0.0F));
                        logoImageView.setRightBottomCorner(DimensionUtils.dpToPx(0.0F));
                    }
                }
            }
        });
    }

    /**
     * Call this before bindData: newsType decides the play icon and badge, and channel goes into
     * the tracking map under both channel and tab.
     */
    public void setTypeAndChannel(int newsType, String channel) {
        this.newsType = newsType;
        this.channel = channel;
    }

    public void bindData(final FallFeed feed, final int index) {
        // A null feed leaves every view as it was, and an empty image list likewise keeps the
        // previous logo.
        if (feed != null) {
            Context context = getContext();
            if (!CollectionUtils2.isEmpty(feed.images)) {
                logoImageView.setLogo(feed.images);
            }
            // newsType 11 hides the play icon and, unless an ad label takes precedence, shows the
            // fixed 资讯 badge.
            playIcon.setVisibility(newsType == 11 ? GONE : VISIBLE);
            // Badge priority is ad label, then newsType 11, then the video's typeDesc, else the
            // badge is hidden; for example an ad with labelShow on a type 11 item gets the 推广
            // text. The background is recolored only when it is a GradientDrawable.
            Drawable drawable = categoryText.getBackground();
            if (feed.ad != null && feed.ad.labelShow) {
                categoryText.setVisibility(VISIBLE);
                categoryText.setText("推广");
                categoryText.setTextColor(ContextCompat.getColor(context, R.color.movie_color_E6ffffff));
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable)
                            .setColor(ContextCompat.getColor(context, R.color.movie_color_4d000000));
                }
            } else if (newsType == 11) {
                categoryText.setVisibility(VISIBLE);
                categoryText.setText("资讯");
                categoryText.setTextColor(ContextCompat.getColor(context, R.color.movie_color_ffffff));
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable)
                            .setColor(ContextCompat.getColor(context, R.color.movie_color_B3000000));
                }
            } else if (feed.video != null && !TextUtils.isEmpty(feed.video.typeDesc)) {
                categoryText.setVisibility(VISIBLE);
                categoryText.setText(feed.video.typeDesc);
                categoryText.setTextColor(ContextCompat.getColor(context, R.color.movie_color_ffffff));
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable)
                            .setColor(ContextCompat.getColor(context, R.color.movie_color_B3000000));
                }
            } else {
                categoryText.setVisibility(GONE);
            }
            bindProductAndTrack(feed, index);
        }
    }

    private void bindProductAndTrack(final FallFeed feed, final int index) {
        // Without a product name the text is cleared and hidden.
        if (feed.product != null && !TextUtils.isEmpty(feed.product.name)) {
            relateMovieText.setText(feed.product.name);
            relateMovieText.setVisibility(VISIBLE);
        } else {
            relateMovieText.setText("");
            relateMovieText.setVisibility(GONE);
        }
        titleBlock.setTitle(feed.title);

        //埋点
        Map<String, Object> val_cid_map = new HashMap<>();
        // Tracking map sent with the like click; the product id appears under two keys and is 0
        // when there is no product.
        val_cid_map.put("index", index);
        val_cid_map.put("productid", feed.product != null ? feed.product.productId : 0l);
        val_cid_map.put("product_id", feed.product != null ? feed.product.productId : 0l);
        val_cid_map.put("id", feed.id);
        val_cid_map.put("channel", channel);
        val_cid_map.put("reqTraceId", feed.reqTraceId);
        val_cid_map.put("style", feed.style);
        val_cid_map.put("tab", channel);
        bindUserInfo(feed, val_cid_map);
    }

    private void bindUserInfo(final FallFeed feed, final Map<String, Object> val_cid_map) {
        FallFeed.User user = feed.user;
        // The whole info row is hidden only when the user has no avatar, nickname or
        // identification and the like count is zero or less. For example, a null user with upCount
        // 3 still shows the row with just the like control.
        if ((user == null || (TextUtils.isEmpty(user.avatarurl)
                && TextUtils.isEmpty(user.nickName)
                && user.identification == 0))
                && feed.upCount <= 0) {
            infoLayout.setVisibility(GONE);
            return;
        }
        infoLayout.setVisibility(VISIBLE);
        // Identification alone does not show the avatar and name: with both avatar and nickname
        // empty, the avatar, name and expert icon are all hidden. The expert icon shows only for
        // identification 1.
        if (user != null && (!TextUtils.isEmpty(user.avatarurl) || !TextUtils.isEmpty(user.nickName))) {
            avatarView.setVisibility(VISIBLE);
            userNameText.setVisibility(VISIBLE);
            userNameText.setText(user.nickName);
            avatarView.setAvatarUrl(user.avatarurl);
            expertIcon.setVisibility(user.identification == 1 ? VISIBLE : GONE);
        } else {
            avatarView.setVisibility(GONE);
            userNameText.setVisibility(GONE);
            expertIcon.setVisibility(GONE);
        }
        // Sets the icon image and count from the feed before the click listener is attached.
        updateApproveState(feed);
        approveIcon.setVisibility(VISIBLE);

        // A new listener is made on each bind, so it holds this feed and this bind's tracking map.
        approveLayout.setOnClickListener(new LikeClickListener(this, feed, val_cid_map));
        // Clearing first keeps repeated binds from stacking end listeners on the same animation
        // view.
        approveLottie.removeAllAnimatorListeners();
        approveLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
            }

            // When the like animation finishes, the Lottie view is hidden and the static icon
            // returns with the approved image.
            @Override public void onAnimationEnd(Animator animation) {
                approveLottie.setVisibility(GONE);
                approveIcon.setVisibility(VISIBLE);
                approveIcon.setImageDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.movie_icon_feed_approved));
            }

            @Override public void onAnimationCancel(Animator animation) {
            }

            @Override public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * The icon follows alreadyUp; the count text is NumberUtils.formatWanCount of upCount.
     */
    private void updateApproveState(FallFeed feed) {
        if (feed.alreadyUp) {
            approveIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_icon_feed_approved));
        } else {
            approveIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_icon_feed_approve));
        }
        approveCountText.setText(NumberUtils.formatWanCount(feed.upCount));
    }
}
