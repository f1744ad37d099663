/*
 * Builds the right-side action column of a little-video item: avatar, follow button, and like,
 * comment and share buttons with counts. setData binds buttons first, which hides the follow
 * button, then follow state, which may show it again, then the avatar. User actions go to an
 * OnRightMenuClickListener set by the host; like and follow start a login when the user is logged
 * out and continue only on success. A follow click plays a GIF over the button and hides it once
 * the summed frame delays have passed. Content source 14 turns off avatar navigation and the
 * follow button and shows share and comment.
 */
package com.drarevel.android.presentation.littlevideo.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.drarevel.android.common.view.author.AuthorInfo2;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.utils.CountFormatter;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.UserModel;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoGifDrawable;

import java.util.HashMap;
import java.util.Map;

public class LittleVideoRightView extends LinearLayout {
    private ImageView followView;
    private AvatarView avatarView;
    private LinearLayout likeLayout;
    private ImageView likeImage;
    private TextView likedNum;
    private LinearLayout commentLayout;
    private TextView commentNum;
    private LinearLayout shareLayout;

    private IAnalyseClient analyseClient;
    private OnRightMenuClickListener listener;
    private ILoginSession loginSession;
    private TextView shareText;
    private ImageView followAnimView;
    /**
     * Kept for loading services, starting login and launching activities from click handlers.
     */
    private Context context;
    /**
     * Written only by the GIF ready callback as the total of all frame delays, in milliseconds.
     */
    private long animDuration;


    /**
     * Must be set before the comment, like, share or follow buttons are clicked, since those
     * handlers call it directly.
     */
    public void setOnRightMenuClickListener(OnRightMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * This view always passes tag 0 to onLike, and onFollow gets the session token plus the id of
     * the author being followed.
     */
    public interface OnRightMenuClickListener {
        void onShare(Feed feed);

        void onLike(Feed feed, int tag);

        void onFollow(Feed feed, String token, long followId);

        void onComment(Feed feed);

        void onAvatarClick(Feed feed);

        void onButtonsShown(Feed feed);
    }

    public LittleVideoRightView(Context context) {
        this(context, null);
    }

    public LittleVideoRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Services are loaded before inflation; every child lookup happens after the layout is
     * inflated into this view.
     */
    public LittleVideoRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        analyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);
        loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        inflate(getContext(), R.layout.drarevel_littlevideo_item_rightview, this);
        followView = (ImageView) findViewById(R.id.follow);
        followAnimView = (ImageView) findViewById(R.id.follow_anim);
        avatarView = (AvatarView) findViewById(R.id.pic);
        likeLayout = (LinearLayout) findViewById(R.id.like_ll);
        likeImage = (ImageView) findViewById(R.id.like_img);
        likedNum = (TextView) findViewById(R.id.liked_num);
        commentLayout = (LinearLayout) findViewById(R.id.comment_ll);
        commentNum = (TextView) findViewById(R.id.comment_num);
        shareLayout = (LinearLayout) findViewById(R.id.share_ll);
        shareText = (TextView) findViewById(R.id.share);
    }

    /**
     * The order matters: setBtnData hides the follow button and bindFollowState then sets its
     * final visibility, so swapping them would always leave it hidden.
     */
    public void setData(final Feed feed) {
        setBtnData(feed);
        bindFollowState(feed);
        setUserData(feed);
    }

    public void setUserData(final Feed feed) {

        long userId;
        String userPic;

        // The littleVideoData user wins with no checks on its id or avatar; the feed user counts
        // only with an id above 0 and a non-empty avatar. For example, a feed user with id 5 and
        // an empty avatar gives id 0 and no click handler.
        if (feed.littleVideoData != null && feed.littleVideoData.userModel != null) {
            userId = feed.littleVideoData.userModel.id;
            userPic = feed.littleVideoData.userModel.avatarUrl;
        } else if (feed.getUser() != null && feed.getUser().userId > 0 && !TextUtils.isEmpty(feed.getUser().getAvatarurl())) {
            userId = feed.getUser().userId;
            userPic = feed.getUser().getAvatarurl();
        } else {
            userPic = "";
            userId = 0;
        }

        final AuthorInfo2 authorInfo = new AuthorInfo2();
        authorInfo.avatarUrl = userPic;
        authorInfo.userId = userId;
        avatarView.setUser(authorInfo);

        // An unknown user with id 0 gets no click handler, and one left from an earlier bind is
        // removed.
        if (authorInfo.userId == 0) {
            avatarView.setOnClickListener(null);
            return;
        }
        // Only a feed with littleVideoData and a content source other than 14 gets profile
        // navigation; a feed whose user came from getUser() alone falls to the no-op handler.
        if (feed.littleVideoData != null && feed.littleVideoData.contentSource != 14) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAvatarClick(feed);
                    }
                    try {
                        // The router is loaded on each click, and any throwable is swallowed so a
                        // failed launch cannot crash the click.
                        MediumRouter mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
                        String templateformedias = "forum/personalprofile";
                        // The extras are passed as key and value pairs: the author's user id and a
                        // position of "1".
                        Intent intent = mediumRouter.createInnerIntent(templateformedias, "userid", String.valueOf(authorInfo.userId), "position", "1");
                        ActivityLauncher.startActivitySafely(context, intent);
                    } catch (Throwable error) {
                        // opening the profile page is best effort
                    }
                }
            });

        } else {
            // content source 14: the avatar is not clickable
            avatarView.setOnClickListener(new OnClickListener() {
                // A no-op listener replaces any profile handler from an earlier bind, so a reused
                // view never opens another author's profile.
                @Override
                public void onClick(View view) {
                    //什么都不做
                }
            });
        }
    }

    public void setBtnData(final Feed feed) {

        // A zero count shows a fixed label instead of a number; other counts are formatted by
        // CountFormatter.
        if (feed.getCommentCount() == 0) {
            commentNum.setText("评论");
        } else {
            commentNum.setText(CountFormatter.formatCount(feed.getCommentCount()));
        }
        //点赞
        if (feed.getUpCount() == 0) {
            likedNum.setText("点赞");
        } else {
            likedNum.setText(CountFormatter.formatCount(feed.getUpCount()));
        }
        if (feed.isAlreadyUp()) {
            likeImage.setImageResource(R.drawable.drarevel_littlevideo_liked);
        } else {
            likeImage.setImageResource(R.drawable.drarevel_littlevideo_like);
        }

        // Hidden here on every bind; bindFollowState then decides whether it shows.
        followView.setVisibility(INVISIBLE);

        commentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", feed.getId());
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_kpxsdonc").setPageId("b_6zwjb383").setLegacyEventName("click").setParams(map).build();
                analyseClient.advancedLogMge(event);

                listener.onComment(feed);
            }
        });
        likeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked when clicked, not at bind time; when logged out the like is
                // sent only after a successful login, and a failed login does nothing.
                if (ServiceLoaderFacade.load(context, ILoginSession.class).isLogin()) {
                    listener.onLike(feed, 0);
                } else {
                    ServiceLoaderFacade.load(context, ILoginSession.class).login(context, new ILoginSession.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            listener.onLike(feed, 0);
                        }

                        @Override
                        public void onLoginFailed() {

                        }
                    });
                }

            }
        });
        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShare(feed);
            }
        });

        // For a source other than 14 with status 1 or 3, share and comment turn INVISIBLE and keep
        // their space; otherwise they show and onButtonsShown is called. Without littleVideoData
        // their visibility stays as the last bind left it.
        if (feed.littleVideoData != null) {
            if (14 != feed.littleVideoData.contentSource && (feed.littleVideoData.contentStatus == 1 || feed.littleVideoData.contentStatus == 3)) {
                shareLayout.setVisibility(INVISIBLE);
                commentLayout.setVisibility(INVISIBLE);
            } else {
                shareLayout.setVisibility(VISIBLE);
                commentLayout.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onButtonsShown(feed);
                }
            }
        }
    }

    private void bindFollowState(final Feed feed) {

        // In this case the method returns before setting a click handler, leaving the button
        // hidden.
        if (feed.littleVideoData == null || feed.littleVideoData.userModel == null || feed.littleVideoData.contentSource == 14) {
            followView.setVisibility(INVISIBLE);
            return;
        }

        final UserModel userModel = feed.littleVideoData.userModel;
        final long id = userModel.id;
        // Captured at bind time; the click handler uses this value and does not read it again.
        final boolean isFollowing = feed.littleVideoData.userFollow;
        // When logged in, the button hides for the user's own videos or an author already
        // followed; when logged out it is always shown.
        if (loginSession.isLogin()) {
            if (loginSession.getUserId() == id) {
                followView.setVisibility(INVISIBLE);
            } else if (isFollowing) {
                followView.setVisibility(INVISIBLE);
            } else
                followView.setVisibility(View.VISIBLE);
        } else {
            followView.setVisibility(View.VISIBLE);
        }

        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("page_id", "41972144");
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_kpxsdonc").setPageId("b_movie_08i7ekek_mc").setParams(map).setLegacyEventName("click").build();
                analyseClient.advancedLogMge(event);
                // The animation plays on every click, before the follow state is checked.
                followAnimView.setVisibility(View.VISIBLE);
                playFollowAnim(followAnimView);
                if (!isFollowing) {
                    if (loginSession.isLogin()) {
                        // findViewById on followView returns followView itself, since its own id
                        // is R.id.follow.
                        followView.findViewById(R.id.follow).setVisibility(INVISIBLE);
                        listener.onFollow(feed, loginSession.getToken(), id);
                    } else {
                        loginSession.login(context, new ILoginSession.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                // When the account just logged in is the author, the button is
                                // removed from layout with GONE, yet onFollow is still forwarded.
                                if (loginSession.getUserId() == id) {
                                    followView.findViewById(R.id.follow).setVisibility(GONE);
                                }
                                listener.onFollow(feed, loginSession.getToken(), id);
                            }

                            @Override
                            public void onLoginFailed() {

                            }
                        });
                    }
                }
            }
        });
    }

    private void playFollowAnim(final ImageView followImage) {
        // The handler uses the looper of the thread creating it; its only job is to hide the
        // animation view when the delayed message arrives.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                followImage.setVisibility(GONE);
            }
        };
        Picasso.with(context).load(R.drawable.drarevel_littlevideo_follow).listener(new RequestListener() {
            // Adds up every frame delay to get one full pass, for example 10 frames of 50 ms give
            // 500 ms, then schedules the hide after that time. The cast expects a GIF drawable.
            private boolean handleReady(PicassoDrawable picassoDrawable, Integer model, Target<PicassoDrawable> target, boolean isFirstResouce, boolean isMemoryCache) {
                PicassoGifDrawable drawable = (PicassoGifDrawable) picassoDrawable;
                // sum up the frame delays to hide the animation after one pass
                animDuration = 0;
                for (int i = 0; i < drawable.getFrameCount(); i++) {
                    animDuration += drawable.getFrameDuration(i);
                }
                handler.sendEmptyMessageDelayed(100, animDuration);
                // Returning false lets the target show the resource in the usual way.
                return false;
            }

            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResouce) {
                // On a load error no hide is scheduled.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFirstResouce, boolean isMemoryCache) {
                return handleReady((PicassoDrawable) resource, (Integer) model, target, isFirstResouce, isMemoryCache);
            }
        }).into(new GlideDrawableImageViewTarget(followImage, 1));

    }
}
