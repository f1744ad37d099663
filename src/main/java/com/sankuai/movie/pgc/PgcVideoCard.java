package com.sankuai.movie.pgc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.MovieShowStateBtnModel;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.shadow.ShadowColorUtils;
import com.drarevel.android.common.view.shadow.ShadowLayout;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.trailer.TrailerApi;
import com.drarevel.android.trailer.TrailerApiProvider;
import com.drarevel.android.trailer.usecase.ReportTrailerUseCase;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ApproveModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.pgc.CelebrityModel;
import com.drarevel.rest.model.pgc.MovieModel;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.model.pgc.PgcVideoRelatedData;
import com.drarevel.rest.model.pgc.Show;
import com.drarevel.rest.model.pgc.UserModel;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.drarevel.android.presentation.littlevideo.utils.CountFormatter;
import com.sankuai.movie.pgc.api.PgcApi;
import com.sankuai.movie.share.builder.ShareSender;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.WxShareWithVideo;
import com.sankuai.movie.share.type.WxfShareWithVideo;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class PgcVideoCard implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DecimalFormat countFormat;
    public Activity activity;
    public TextView approveNumsView;
    public ImageView approveIcon;
    public TextView titleView;
    public AvatarView avatarView;
    public TextView nameView;
    public PgcVideoData videoData;
    public MovieModel movie;
    public long movieId;
    public long videoId;
    public ImageLoader imageLoader;
    public TextView playNumsView;
    public List<PgcVideoRelatedData> relatedVideos;
    public ConstraintLayout actionLayout;
    public Show show;
    public TextView actionButton;
    public TextView followView;
    public View spaceView;


    public ImageView darenIcon;
    public LinearLayout shareCircleLayout;
    public LinearLayout shareFriendsLayout;
    public ShareBase wxShareVideo;
    public ShareBase wxFriendShareVideo;

    public LinearLayout relatedListLayout;
    public ImageView weixinShareIcon;
    public ImageView weixinFriendShareIcon;
    public TextView openAllView;
    public TextView commentCountView;
    public View rootView;
    public Fragment fragment;
    public CelebrityModel celebrity;

    public ShadowLayout shadowLayout;

    public FollowCallback followCallback;
    public ApproveCallback approveCallback;

    public boolean loginPending = false;

    public interface FollowCallback {

        void follow(long userId);

        void unfollow(long userId);

        void followCelebrity(long celebrityId);
    }

    public interface ApproveCallback {
        void onApproveChanged(int count, boolean isApproved);
    }

    public void setFollowCallback(FollowCallback callback) {
        this.followCallback = callback;
    }

    public void updateFollowButton(boolean follow) {
        if (PatchProxy.isSupport(new Object[]{follow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15756352)) {
            PatchProxy.accessDispatch(new Object[]{follow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15756352);
            return;
        }

        if (follow) {
            videoData.userFollow = true;
            followView.setText(R.string.community_attention_already);
            followView.setTextColor(activity.getResources().getColor(R.color.hex_999999));
            followView.setBackgroundResource(R.drawable.bg_pgc_unfollow);
        } else {
            videoData.userFollow = false;
            followView.setText(R.string.community_attention);
            followView.setTextColor(activity.getResources().getColor(R.color.hex_f03D37));
            followView.setBackgroundResource(R.drawable.bg_follow);
        }
    }

    public void commitFollowChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4208824)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4208824);
            return;
        }

        if (loginPending) {
            if (videoData.userModel == null)
                return;
            if (videoData.userFollow) {
                followCallback.unfollow(videoData.userModel.id);
            } else {
                followCallback.follow(videoData.userModel.id);
            }
        }
        loginPending = false;
    }


    public PgcVideoCard(Activity activity, Fragment fragment, View view, long videoId, ApproveCallback approveCallback) {
        if (PatchProxy.isSupport(new Object[]{activity, fragment, view, new Long(videoId), approveCallback}, this, changeQuickRedirect, 15179754)) {
            PatchProxy.accessDispatch(new Object[]{activity, fragment, view, new Long(videoId), approveCallback}, this, changeQuickRedirect, 15179754);
            return;
        }


        countFormat = new DecimalFormat(".0");
        this.activity = activity;
        this.fragment = fragment;
        this.videoId = videoId;
        this.approveCallback = approveCallback;
        this.rootView = view;
        imageLoader = ServiceLoaderFacade.load(activity, ImageLoader.class);
        titleView = (TextView) view.findViewById(R.id.video_title);
        avatarView = (AvatarView) view.findViewById(R.id.pic);
        nameView = (TextView) view.findViewById(R.id.user_name);
        followView = (TextView) view.findViewById(R.id.tv_follow);

        darenIcon = (ImageView) view.findViewById(R.id.daren);
        playNumsView = (TextView) view.findViewById(R.id.play_nums);
        approveIcon = (ImageView) view.findViewById(R.id.like_icon);
        approveNumsView = (TextView) view.findViewById(R.id.like_nums);
        shareCircleLayout = (LinearLayout) view.findViewById(R.id.share_to_wx_circle);
        shareFriendsLayout = (LinearLayout) view.findViewById(R.id.share_to_wx_friends);
        relatedListLayout = (LinearLayout) view.findViewById(R.id.related_video_list);
        weixinShareIcon = (ImageView) view.findViewById(R.id.weixin_share);
        weixinFriendShareIcon = (ImageView) view.findViewById(R.id.weixin_share_friend);
        openAllView = (TextView) view.findViewById(R.id.open_all_list);
        commentCountView = (TextView) view.findViewById(R.id.comment_count);
        spaceView = view.findViewById(R.id.space_releated);
        actionButton = (TextView) view.findViewById(R.id.actionBtn);
        actionLayout = (ConstraintLayout) view.findViewById(R.id.cl_action);
        shadowLayout = view.findViewById(R.id.mShadowLayout);
        openAllView.setOnClickListener(this);
        shareFriendsLayout.setOnClickListener(this);
        shareCircleLayout.setOnClickListener(this);
        view.findViewById(R.id.click_like).setOnClickListener(this);
    }

    private void initShareTypes(ShareData video) {
        if (PatchProxy.isSupport(new Object[]{video}, this, changeQuickRedirect, 2881822)) {
            PatchProxy.accessDispatch(new Object[]{video}, this, changeQuickRedirect, 2881822);
            return;
        }
        wxShareVideo = buildShare(new WxShareWithVideo(), video);
        wxFriendShareVideo = buildShare(new WxfShareWithVideo(), video);
    }


    private ShareBase buildShare(ShareBase share, ShareData video) {
        if (PatchProxy.isSupport(new Object[]{share, video}, this, changeQuickRedirect, 2609983)) {
            return (ShareBase) PatchProxy.accessDispatch(new Object[]{share, video}, this, changeQuickRedirect, 2609983);
        }

        if (video == null) {
            return null;
        }
        share.setShareTitle(video.title);
        share.setShareDesc(video.imageUrl);
        share.setShareUrl(appendUserId(video.url));
        share.setLocalImagePath(video.content);
        share.setPageCid(video.qqText);
        share.setExtras(video.extras);
        return share;
    }


    private String appendUserId(String shareUrl) {
        if (PatchProxy.isSupport(new Object[]{shareUrl}, this, changeQuickRedirect, 15512421)) {
            return (String) PatchProxy.accessDispatch(new Object[]{shareUrl}, this, changeQuickRedirect, 15512421);
        }
        String s = shareUrl;
        AccountService accountService = AccountService.getInstance();
        if (accountService.isLoggedIn() && shareUrl != null) {
            Uri.Builder builder = Uri.parse(shareUrl).buildUpon();
            builder.appendQueryParameter("userId", String.valueOf(accountService.getUserId()));
            s = builder.build().toString();
        }
        return s;
    }

    public void bindData(PgcVideoData movieVideo, long movieId) {
        if (PatchProxy.isSupport(new Object[]{movieVideo, new Long(movieId)}, this, changeQuickRedirect, 7229473)) {
            PatchProxy.accessDispatch(new Object[]{movieVideo, new Long(movieId)}, this, changeQuickRedirect, 7229473);
            return;
        }

        movie = movieVideo.movie;
        this.movieId = movieId;
        this.videoId = movieVideo.id;
        this.videoData = movieVideo;
        this.celebrity = movieVideo.celebrity;
        this.show = movieVideo.show;
        try {
            ShareData shareData = new ShareData();
            shareData.url = movieVideo.shareUrl;
            shareData.title = movieVideo.shareTitle;
            shareData.content = movieVideo.shareIcon;
            shareData.imageUrl = movieVideo.secondTitle;
            Uri.Builder builder = Uri.parse(shareData.url).buildUpon();
            builder.appendQueryParameter("utm_source", "drarevel_appShare");
            if (activity instanceof MovieCompatActivity) {
                builder.appendQueryParameter("utm_content", ((MovieCompatActivity) activity).getPageName());
            } else if (activity instanceof DrareVelBaseActivity) {
                builder.appendQueryParameter("utm_content", ((DrareVelBaseActivity) activity).getPageName());
            }
            shareData.url = builder.toString();
            initShareTypes(shareData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rootView == null)
            return;
        if (movie != null) {

            Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));

            // 电影
            Map<String, Object> dict = new HashMap<>();
            dict.put("movie_id", movieId);
            dict.put("feed_id", movieVideo.id);
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view")
                    .setExtras(dict).setFlag(true));
            rootView.findViewById(R.id.movie_content).setVisibility(View.VISIBLE);
            RoundImageView imageView = (RoundImageView) rootView.findViewById(R.id.movie_post);
            imageView.setRadiusDp(2f);
            imageLoader.loadWithPlaceHoderAndError(imageView,
                    ImageUrlUtils.getResizedUrl(movie.image, 54, 74), R.drawable.push_movie_poster_default,
                    R.drawable.bg_default_load_fail);
            bindMovieInfo();
            bindShowStateButton();
            rootView.findViewById(R.id.movie_content).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click"));
                    Analyse.sendEventWithParams("", true, new Object[]{});
                    activity.startActivity(MovieRouter.movieDetailIntent2(MovieApplication.getInstance(), movieVideo.movieId, movie.name));
                    FeedAnalytics.reportPageViewWhenReady(activity, null);
                }

            });
        } else if (celebrity != null) {

            Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));

            // 演员
            rootView.findViewById(R.id.movie_content).setVisibility(View.VISIBLE);
            RoundImageView imageView = (RoundImageView) rootView.findViewById(R.id.movie_post);
            imageView.setRadiusDp(2f);
            if (!TextUtils.isEmpty(celebrity.avatar)) {
                imageLoader.loadWithPlaceHoderAndError(imageView,
                        ImageUrlUtils.getResizedUrl(celebrity.avatar, 54, 74), R.drawable.bg_default_cat_gray,
                        R.drawable.bg_default_load_fail);
            }
            bindCelebrityInfo();
            bindCelebrityButton();

            rootView.findViewById(R.id.movie_content).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click"));

                    Intent intent = MovieIntents.openCelebrityMrn(
                            celebrity.id,
                            TextUtils.isEmpty(celebrity.enName) ? celebrity.cnName
                                    : celebrity.cnName + "" + celebrity.enName
                    );
                    MovieIntents.startIntentWithCallback(activity, intent, null);
                    FeedAnalytics.reportPageViewWhenReady(activity, null);
                }
            });
        } else if (show != null) {
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));
            rootView.findViewById(R.id.movie_content).setVisibility(View.VISIBLE);
            RoundImageView imageView = (RoundImageView) rootView.findViewById(R.id.movie_post);
            imageView.setRadiusDp(2f);
            if (!TextUtils.isEmpty(show.postUrl)) {
                imageLoader.loadWithPlaceHoderAndError(imageView,
                        ImageUrlUtils.getResizedUrl(show.postUrl, 54, 74), R.drawable.push_movie_poster_default,
                        R.drawable.bg_default_load_fail);
            }
            bindShowInfo();
            rootView.findViewById(R.id.movie_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click"));
                    if (!TextUtils.isEmpty(show.jumpUrl)) {
                        MovieIntents.openUri(activity, show.jumpUrl);
                    }
                }
            });
        } else {
            rootView.findViewById(R.id.movie_content).setVisibility(View.GONE);
        }

        titleView.setText(TextUtils.isEmpty(movieVideo.tl) ? "" : movieVideo.tl);
        if (movieVideo.userModel != null) {
            if (TextUtils.isEmpty(movieVideo.userModel.avatarUrl)) {
                avatarView.setImageResource(R.drawable.user_header_image_default);
            } else {
                avatarView.setAvatarUrl(movieVideo.userModel.avatarUrl);
            }

            if (!TextUtils.isEmpty(movieVideo.userModel.nickName)) {
                nameView.setText(movieVideo.userModel.nickName);
            } else {
                nameView.setText(TextUtils.isEmpty(movieVideo.userModel.username) ? "" : movieVideo.userModel.username);
            }
            avatarView.setOnClickListener(userClickListener);
            nameView.setOnClickListener(userClickListener);
        } else {
            avatarView.setImageResource(R.drawable.user_header_image_default);
        }

        if (movieVideo.created != 0) {
            String base;
            if (TimeFormatUtils.yearDifference(movieVideo.created) == 0) {
                base = TimeUtils.formatShortDateTime(movieVideo.created);
            } else {
                base = TimeUtils.formatDateTime(movieVideo.created);
            }
            if (movieVideo.count > 0) {
                base = base + "  " + movieVideo.count + "";
            }
            playNumsView.setText(base);
        } else {
            String count = movieVideo.count > 0 ? movieVideo.count + "" : "";
            playNumsView.setText(count);
        }

        if (movieVideo.userModel != null && movieVideo.userModel.vipType == 4) {
            darenIcon.setImageResource(R.drawable.daren_icon);
        } else {
            darenIcon.setVisibility(View.GONE);
        }

        if (movieVideo.isApprove) {
            approveIcon.setImageResource(R.drawable.liked);
        } else {
            approveIcon.setImageResource(R.drawable.like);
        }

        if (movieVideo.approve == 0) {
            approveNumsView.setText("");
        } else {
            approveNumsView.setText(CountFormatter.formatCount(movieVideo.approve));
        }


        if (movieVideo.contentStatus == 2
                || movieVideo.contentStatus == 4) {
        } else {
            shareFriendsLayout.setClickable(false);
            shareCircleLayout.setClickable(false);
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter greyFilter = new ColorMatrixColorFilter(cm);
            weixinShareIcon.setColorFilter(greyFilter);
            weixinFriendShareIcon.setColorFilter(greyFilter);
        }


        if (AccountService.getInstance().isLoggedIn()) {
            updateFollowButton(movieVideo.userFollow);
        }
        if (movieVideo.userModel != null && movieVideo.userModel.id > 0) {
            followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountService.getInstance().isLoggedIn()) {
                        if (movieVideo.userModel == null)
                            return;
                        if (movieVideo.userFollow) {
                            followCallback.unfollow(movieVideo.userModel.id);
                        } else {
                            followCallback.follow(movieVideo.userModel.id);
                        }
                        Analyse.sendEvent("", new Object[]{});
                    } else {
                        loginPending = true;
                        Intent intent = new Intent(activity, DrarevelLoginActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
        }else {
            followView.setVisibility(View.GONE);
        }

    }

    public void updateCelebrityFollow(boolean success) {
        if (PatchProxy.isSupport(new Object[]{success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12426967)) {
            PatchProxy.accessDispatch(new Object[]{success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12426967);
            return;
        }

        if (rootView == null || celebrity == null)
            return;

        celebrity.followSt = success ? 1 : 0;
        celebrity.followCount = success ? celebrity.followCount + 1 : celebrity.followCount - 1;
        TextView topInfoView = (TextView) rootView.findViewById(R.id.movie_info_middle);
        TextView topInfoRightView = (TextView) rootView.findViewById(R.id.movie_info_right);
        if (celebrity.followCount > 0) {
            topInfoView.setText(String.valueOf(celebrity.followCount));
            topInfoView.setVisibility(View.VISIBLE);
            topInfoRightView.setVisibility(View.VISIBLE);
            topInfoRightView.setText("");
        } else {
            topInfoView.setVisibility(View.GONE);
            topInfoRightView.setVisibility(View.GONE);
        }
        TextView actionBtn = (TextView) rootView.findViewById(R.id.action);
        actionBtn.setVisibility(View.VISIBLE);
        shadowLayout.setVisibility(View.GONE);
        actionBtn.setText(success ? "" : "");
        actionBtn.setBackgroundResource(success ? R.drawable.drarevel_trailer_btn_wished : R.drawable.drarevel_trailer_btn_bug);
        actionBtn.setTextColor(success ? 0xff666666 : 0xffffffff);
    }

    public void updateApproveState(int totalApprove, boolean isApproved) {
        if (PatchProxy.isSupport(new Object[]{new Integer(totalApprove), isApproved ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14506744)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(totalApprove), isApproved ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14506744);
            return;
        }
        videoData.isApprove = isApproved;
        videoData.approve = totalApprove;
        if (videoData.approve == 0) {
            approveNumsView.setText("");
        } else {
            approveNumsView.setText(CountFormatter.formatCount(videoData.approve));
        }
        approveIcon.setImageResource(isApproved ? R.drawable.liked
                : R.drawable.like);
    }

    public void updateCommentCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, 3808794)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, 3808794);
            return;
        }

        if (count == 0) {
            commentCountView.setVisibility(View.GONE);
            return;
        }
        commentCountView.setVisibility(View.VISIBLE);

        commentCountView.setText(activity.getResources().getString(R.string.fashion_comment_num_title, count));

    }

    public void bindRelatedVideos(List<PgcVideoRelatedData> videos) {
        if (PatchProxy.isSupport(new Object[]{videos}, this, changeQuickRedirect, 9349377)) {
            PatchProxy.accessDispatch(new Object[]{videos}, this, changeQuickRedirect, 9349377);
            return;
        }

        this.relatedVideos = videos;
        if (CollectionUtils2.isEmpty(videos)) {
            relatedListLayout.setVisibility(View.GONE);
            openAllView.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
            return;
        } else {
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));

            Map<String, Object> dict = new HashMap<>(1);
            dict.put("feed_id", videoData != null ? videoData.id : 0);
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setExtras(dict)
                    .setAction("view"));

            relatedListLayout.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
        }
        relatedListLayout.removeAllViews();
        openAllView.setVisibility(videos.size() > 5 ? View.VISIBLE : View.GONE);
        if (videos.size() > 5) {

            Map<String, Object> data1 = new HashMap<>(1);
            data1.put("video_id", videoId);
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setExtras(data1)
                    .setAction("view"));
        }
        int showSize = Math.min(videos.size(), 5);
        for (int i = 0; i < showSize; i++) {
            RelatedVideoView relatedVideoView = new RelatedVideoView(activity, i);
            relatedVideoView.setData(videos.get(i));
            relatedListLayout.addView(relatedVideoView);

            Map dict = new HashMap();
            dict.put("", String.valueOf(videos.get(i).id));
            dict.put("type", "content");
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view").setExtras(dict));

        }
    }

    private void showAllRelatedVideos() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3889712)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3889712);
            return;
        }

        if (CollectionUtils2.isEmpty(relatedVideos) || relatedVideos.size() == 0) {
            return;
        }
        openAllView.setVisibility(View.GONE);
        relatedListLayout.removeAllViews();

        for (int i = 0; i < relatedVideos.size(); i++) {
            RelatedVideoView view = new RelatedVideoView(activity, i);
            view.setData(relatedVideos.get(i));
            relatedListLayout.addView(view);

            if (i >= 5)
                Analyse.sendEvent("", new Object[]{});
        }
    }

    @Override
    public void onClick(View view) {

        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 7558506)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 7558506);
            return;
        }

        int id = view.getId();
        if (id == R.id.share_to_wx_circle) {
            if (wxFriendShareVideo != null) {
                trackApproveClick("");
                wxFriendShareVideo.doShare(activity);
                trackShare(videoData, wxFriendShareVideo);
            }
        } else if (id == R.id.share_to_wx_friends) {
            if (wxFriendShareVideo != null) {
                trackApproveClick("");
                wxShareVideo.doShare(activity);
                trackShare(videoData, wxShareVideo);
            }
        } else if (id == R.id.open_all_list) {
            Analyse.sendEvent("", new Object[]{});
            showAllRelatedVideos();
        } else if (id == R.id.click_like) {
            if (AccountService.getInstance().isLoggedIn()) {
                if (videoData == null)
                    return;
                if (videoData.isApprove) {
                    Analyse.sendEvent("", new Object[]{});
                    requestCancelApprove(videoId);
                } else {
                    Analyse.sendEvent("", new Object[]{});
                    requestApprove(videoId);
                }
                trackApproveClick("");
            } else {
                Intent intent = new Intent(activity, DrarevelLoginActivity.class);
                activity.startActivity(intent);
            }
        }
    }


    private void trackApproveClick(String eisType) {
        if (PatchProxy.isSupport(new Object[]{eisType}, this, changeQuickRedirect, 8414324)) {
            PatchProxy.accessDispatch(new Object[]{eisType}, this, changeQuickRedirect, 8414324);
            return;
        }

        Map data = new HashMap(3);
        data.put("feed_id", videoData != null ? videoData.id : 0L);
        data.put("click_type", (videoData != null && videoData.isApprove) ? "cancelapprove" : "approve");
        data.put("ownerId", (videoData != null && videoData.userModel != null) ? videoData.userModel.id : 0L);

        Analyse.sendMge(Analyse.obtainMge().setEventId(eisType).setAction("click").setExtras(data));
        Analyse.sendEvent("", new Object[]{});
    }

    private void trackShare(PgcVideoData videoData, ShareBase shareWithVideo) {
        if (PatchProxy.isSupport(new Object[]{videoData, shareWithVideo}, this, changeQuickRedirect, 14478597)) {
            PatchProxy.accessDispatch(new Object[]{videoData, shareWithVideo}, this, changeQuickRedirect, 14478597);
            return;
        }

        ShareSender sender = new ShareSender(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", videoData.id);
        params.put("ownerUserId", videoData.userModel != null ? videoData.userModel.id : 0L);
        sender.sendGrowth(shareWithVideo.getShareUrl(), 1, params);
    }

    private void requestApprove(final long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 12096735)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 12096735);
            return;
        }

        PgcApi.INSTANCE.approve(activity, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        onApproveResult(successBean);
                    }

                    private void onApproveResult(SuccessBean successBean) {
                        if (successBean.success) {
                            videoData.isApprove = true;
                            videoData.approve = videoData.approve + 1;
                            updateApproveState(videoData.approve, videoData.isApprove);
                            approveCallback.onApproveChanged(videoData.approve, true);
                            postApproveEvent(id, true, videoData.approve);
                        }
                    }
                });
    }

    private void requestCancelApprove(final long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 1276714)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 1276714);
            return;
        }

        PgcApi.INSTANCE.cancelApprove(activity, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(SuccessBean cancelBean) {
                        onCancelApproveResult(cancelBean);
                    }

                    private void onCancelApproveResult(SuccessBean cancelBean) {
                        if (cancelBean.success) {
                            videoData.isApprove = false;
                            videoData.approve = videoData.approve - 1;
                            updateApproveState(videoData.approve, videoData.isApprove);
                            approveCallback.onApproveChanged(videoData.approve, false);
                            postApproveEvent(id, false, videoData.approve);
                        }
                    }
                });

    }

    public void postApproveEvent(long id, boolean isApproved, int totalApprove) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), isApproved ? (byte) 1 : (byte) 0, new Integer(totalApprove)}, this, changeQuickRedirect, 7752950)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), isApproved ? (byte) 1 : (byte) 0, new Integer(totalApprove)}, this, changeQuickRedirect, 7752950);
            return;
        }

        ApproveModel approveModel = new ApproveModel(id, isApproved, totalApprove);
        BusApiFactory.createProxy(EventStreams.class).observeApprove().post(approveModel);
    }

    private void bindMovieInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14352305)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14352305);
            return;
        }

        TextView topTitle = (TextView) rootView.findViewById(R.id.movie_info_left);
        TextView topInfo = (TextView) rootView.findViewById(R.id.movie_info_middle);
        TextView topInfoRight = (TextView) rootView.findViewById(R.id.movie_info_right);
        TextView middleInfo = (TextView) rootView.findViewById(R.id.movie_title);
        TextView bottomInfo = (TextView) rootView.findViewById(R.id.movie_time);
        if (movie.globalReleased) {
            topTitle.setVisibility(View.VISIBLE);
            topInfoRight.setVisibility(View.GONE);
            if (movie.score > 0) {
                topTitle.setText("");
                topInfo.setText(String.valueOf(movie.score));
                topInfo.setVisibility(View.VISIBLE);
            } else {
                topTitle.setText("");
                topInfo.setVisibility(View.INVISIBLE);
            }
        } else {
            if (movie.score > 0) {
                topTitle.setVisibility(View.VISIBLE);
                topInfo.setVisibility(View.VISIBLE);
                topInfoRight.setVisibility(View.GONE);
                topTitle.setText("");
                topInfo.setText(String.valueOf(movie.score));
            } else {
                topTitle.setVisibility(View.GONE);
                topInfo.setVisibility(View.VISIBLE);
                topInfoRight.setVisibility(View.VISIBLE);
                if (MovieUtils.isShowWishNumOver50(movie.wish)) {
                    topInfo.setText(formatCount(WishUiUtils.getWishCount(movieId, movie.wish, activity)));
                } else {
                    topInfo.setText("");
					topInfoRight.setText("");
                }
            }
        }
        middleInfo.setText(movie.name);
        bottomInfo.setText(movie.pubdesc);
    }

    private void bindCelebrityInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8622773)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8622773);
            return;
        }

        TextView topTitle = (TextView) rootView.findViewById(R.id.movie_info_left);
        topTitle.setVisibility(View.GONE);
        TextView topInfo = (TextView) rootView.findViewById(R.id.movie_info_middle);
        TextView topInfoRight = (TextView) rootView.findViewById(R.id.movie_info_right);
        TextView middleInfo = (TextView) rootView.findViewById(R.id.movie_title);
        TextView bottomInfo = (TextView) rootView.findViewById(R.id.movie_time);
        if (celebrity.followCount > 0) {
            topInfo.setText(String.valueOf(celebrity.followCount));
            topInfo.setVisibility(View.VISIBLE);
            topInfoRight.setVisibility(View.VISIBLE);
            topInfoRight.setText("");
        } else {
            topInfo.setVisibility(View.GONE);
            topInfoRight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(celebrity.cnName)) {
            middleInfo.setText(celebrity.cnName);
        } else if (!TextUtils.isEmpty(celebrity.enName)) {
            middleInfo.setText(celebrity.enName);
        } else {
            middleInfo.setText("");
        }
        bottomInfo.setText(
                activity.getResources().getString(R.string.celebrity_representive, celebrity.representative));
    }

    private void bindShowInfo() {
        if (PatchProxy.isSupport(new Object[0], this, PgcVideoCard.changeQuickRedirect, 7650978)) {
            PatchProxy.accessDispatch(new Object[0], this, PgcVideoCard.changeQuickRedirect, 7650978);
            return;
        }
        rootView.findViewById(R.id.movie_info_middle).setVisibility(View.GONE);
        rootView.findViewById(R.id.movie_info_right).setVisibility(View.GONE);
        TextView middleInfo = (TextView) rootView.findViewById(R.id.movie_title);
        rootView.findViewById(R.id.action).setVisibility(View.GONE);
        shadowLayout.setVisibility(View.VISIBLE);
        shadowLayout.setShadowColor(ShadowColorUtils.toColor(""));
        shadowLayout.setStrokeColor(ShadowColorUtils.toColor(""));
        actionLayout.setBackgroundColor(Color.parseColor(""));
        actionButton.setText("");
        actionButton.setTextColor(0xFFFFFFFF);
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click"));
                if (!TextUtils.isEmpty(show.jumpUrl)) {
                    MovieIntents.openUri(activity, show.jumpUrl);
                }
            }
        });
        if (!TextUtils.isEmpty(show.showName)) {
            middleInfo.setText(show.showName);
        } else {
            middleInfo.setText("");
        }
        TextView leftInfo = (TextView) rootView.findViewById(R.id.movie_info_left);
        leftInfo.setVisibility(View.VISIBLE);
        leftInfo.setText(!TextUtils.isEmpty(show.showTime) ? show.showTime : "");
        TextView bottomInfo = (TextView) rootView.findViewById(R.id.movie_time);
        bottomInfo.setText(show.showAddress);
    }


    private String formatCount(long count) {
        if (PatchProxy.isSupport(new Object[]{new Long(count)}, this, changeQuickRedirect, 5492273)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(count)}, this, changeQuickRedirect, 5492273);
        }

        if (count >= 100000) {
            return countFormat.format(count / 10000.0) + "";
        }
        return String.valueOf(count);
    }

    private void bindShowStateButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10656557)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10656557);
            return;
        }
        rootView.findViewById(R.id.action).setVisibility(View.GONE);

        final MovieShowStateBtnModel showStateBtn = movie.showStateButton;
        if (showStateBtn != null) {
            if (ShadowColorUtils.isValidColor(showStateBtn.getColor())) {
                shadowLayout.setVisibility(View.VISIBLE);
                shadowLayout.setShadowColor(ShadowColorUtils.toColor(showStateBtn.getColor()));
                shadowLayout.setStrokeColor(ShadowColorUtils.toColor(showStateBtn.getColor()));
                actionLayout.setBackgroundColor(Color.parseColor(showStateBtn.getColor()));
                actionButton.setText(showStateBtn.getContent());
                actionButton.setTextColor(0xFFFFFFFF);
                final String type = showStateBtn.isOnlyPreShow() ? "" : movie.showSt == 3 ? "" : "";
                Map<String, Object> dict = new HashMap<>();
                dict.put("movie_id", movieId);
                dict.put("type", type);
                Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view").setExtras(dict));
                actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analyse.sendMge(Analyse.obtainMge().setEventId("")
                                .setAction("click"));
                        Analyse.sendEvent("", new Object[]{});
                        if (movie != null) {
                            openShowList();
                        }
                    }
                });
            } else {
                shadowLayout.setVisibility(View.GONE);
            }
        } else {
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));
            updateWishButton();
            actionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AccountService.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(activity, DrarevelLoginActivity.class);
                        activity.startActivity(intent);
                        return;
                    }

                    String pageName = "";
                    if (activity instanceof PageInfoProvider) {
                        pageName = ((PageInfoProvider) activity).getPageName();
                    }

                    new ReportTrailerUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(activity))
                            .execute2(new PageParams<>(new TrailerApi.CommentRequest(movieId,
                                    movie.wishst != 1, pageName, "")))
                            .subscribe(RxObservers.ofNext(new Action1<Void>() {
                                @Override
                                public void call(Void v) {

                                    if (fragment.isAdded()) {
                                        boolean wished;
                                        if (movie.wishst == 0) {
                                            movie.wishst = 1;
                                            wished = true;
                                        } else {
                                            movie.wishst = 0;
                                            wished = false;
                                        }
                                        LocalWishProvider localWishProvider = ServiceLoaderFacade.load(activity, LocalWishProvider.class);
                                        localWishProvider.insertOrReplaceWishStatus(movieId, wished);
                                        updateWishButton();
                                        Analyse.sendEvent("", new Object[]{});
                                        MovieWishModel wishModel = new MovieWishModel();
                                        wishModel.isWish = wished;
                                        wishModel.movieId = movieId;
                                        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().post(wishModel);
                                    }
                                }
                            }));
                    Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click"));
                }
            });
        }
    }

    private void openShowList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2923859)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2923859);
            return;
        }
        Intent intent = MovieIntents.openMovieSchedule(
                videoData.movieId,
                movie.name,
                movie.showSt == 4 ? "reserve" : "all");
        activity.startActivity(intent);
        FeedAnalytics.reportPageViewWhenReady(activity, null);
    }

    private void bindCelebrityButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3337051)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3337051);
            return;
        }
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));

        shadowLayout.setVisibility(View.GONE );

        TextView actionBtn = (TextView) rootView.findViewById(R.id.action);
        actionBtn.setVisibility(View.VISIBLE);
        actionBtn.setText(celebrity.followSt == 0 ? "" : "");
        actionBtn.setBackgroundResource(celebrity.followSt == 1 ? R.drawable.drarevel_trailer_btn_wished : R.drawable.drarevel_trailer_btn_bug);
        actionBtn.setTextColor(celebrity.followSt == 1 ? 0xff666666 : 0xffffffff);
        actionBtn.setOnClickListener(v -> onFollowCelebrityClick(v));
    }

    void onFollowCelebrityClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 14709734)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 14709734);
            return;
        }

        if (!AccountService.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, DrarevelLoginActivity.class);
            activity.startActivity(intent);
            return;
        }

        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click"));
        followCallback.followCelebrity(celebrity.id);
    }

    public void refreshWishState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10721572)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10721572);
            return;
        }

        if (activity != null && movie != null && rootView != null) {
            if (movie.showStateButton != null) {
                return;
            }
            LocalWishProvider localWishProvider = ServiceLoaderFacade.load(
                    activity.getApplicationContext(), LocalWishProvider.class);
            movie.wishst = localWishProvider.isWished(movieId) ? 1 : 0;
            updateWishButton();
            bindMovieInfo();
        }
    }

    /**
     * 更新想看按钮
     */
    private void updateWishButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3820172)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3820172);
            return;
        }
        if (shadowLayout == null || actionLayout == null || actionButton == null) {
            return;
        }
        rootView.findViewById(R.id.action).setVisibility(View.GONE);
        shadowLayout.setVisibility(View.VISIBLE);
        shadowLayout.setShadowColor(movie.wishst == 1 ? ShadowColorUtils.toColorWithAlpha("12", "") : ShadowColorUtils.toColor(""));
        shadowLayout.setStrokeColor(movie.wishst == 1 ? ShadowColorUtils.toColorWithAlpha("12", "") : ShadowColorUtils.toColor(""));
        actionLayout.setBackgroundColor(
                movie.wishst == 1 ? Color.parseColor("") : Color.parseColor(""));
        actionButton.setText(movie.wishst == 1 ? "" : "");
        actionButton.setTextColor(movie.wishst == 1 ? 0xff666666 : 0xffffffff);
        bindMovieInfo();

    }

    public View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoData.userModel == null
                    || videoData.userModel.id <= 0) {
                return;
            }
            UserModel user = videoData.userModel;
            Analyse.sendEventWithParams("", true, new Object[]{});
            try {
                MediumRouter router = ServiceLoaderFacade.load(activity, MediumRouter.class);
                Intent intent = router.createInnerIntent("forum/personalprofile", "userid", String.valueOf(user.id), "position", "1");
                ActivityLauncher.startActivitySafely(activity, intent);
                return;
            } catch (Throwable ignore) {
            }
            if (activity != null) {
                SnackbarUtils.show(activity, "进入个人主页失败，请稍后再试");
            }
        }
    };

}
