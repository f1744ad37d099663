package com.sankuai.movie.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.user.HandleResult;
import com.drarevel.rest.model.user.UserInfo;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.mine.mine.UserActionTypeListActivity;
import com.sankuai.movie.mine.mine.UserFanAndFollowListActivity;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.sankuai.movie.share.builder.ProfileShareBuilder;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.builder.ShareSender;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.mine.wishmovie.MovieShowCollectionActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class UserProfileHeader extends RelativeLayout implements View.OnClickListener {
    private AvatarView avatarView;
    private ImageView levelIcon;
    private TextView nameView;
    private ImageView expertIcon;
    private ImageView genderIcon;
    private TextView descView;
    private TextView localView;
    private TextView followButton;
    private AccountService accountService;
    private Context context;
    private long userId;
    private TextView followNumView;
    private TextView fansNumView;
    private TextView approveNumView;
    private int fansCount;
    private int followingCount;
    private boolean isMine;
    private TextView showView;
    private TextView movieView;
    private TextView tvView;
    private TextView varietyView;
    private LinearLayout travelLayout;
    private CompositeSubscription subscriptions;
    private MovieSnsRepository relationService;
    private UserInfo userInfo;
    private String displayName;
    private String avatarUrl;
    private RelativeLayout userHeaderImmer;

    public UserProfileHeader(Context context, long userId) {

        this(context, null, 0, userId);
    }

    private UserProfileHeader(Context context, AttributeSet attrs, int defStyleAttr, long userId) {
        super(context, null, 0);
        this.subscriptions = new CompositeSubscription();
        this.userId = userId;
        this.context = context;
        this.accountService = AccountService.getInstance();
        this.isMine = userId == accountService.getUserId();
        relationService = new MovieSnsRepository(this.context);
        bindViews(context);
    }

    private void bindViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.user_profile_header, this, true);
        avatarView = (AvatarView) findViewById(R.id.user_profile_avatar);
        levelIcon = (ImageView) findViewById(R.id.iv_user_level);

        nameView = (TextView) findViewById(R.id.name);
        expertIcon = (ImageView) findViewById(R.id.iv_expert);
        genderIcon = (ImageView) findViewById(R.id.user_profile_gender);
        descView = (TextView) findViewById(R.id.tv_desc);
        localView = (TextView) findViewById(R.id.tv_local);
        followButton = (TextView) findViewById(R.id.tv_follow);
        fansNumView = (TextView) findViewById(R.id.user_profile_fans_num);
        followNumView = (TextView) findViewById(R.id.user_profile_follow_num);
        approveNumView = (TextView) findViewById(R.id.user_profile_approve_num);
        showView = (TextView) findViewById(R.id.tv_show);
        movieView = (TextView) findViewById(R.id.tv_movie);
        tvView = (TextView) findViewById(R.id.tv_tv);
        varietyView = (TextView) findViewById(R.id.tv_variety);
        travelLayout = (LinearLayout) findViewById(R.id.travel_ll);
        userHeaderImmer = (RelativeLayout) findViewById(R.id.user_header_immer);

        avatarView.setOnClickListener(this);
        movieView.setOnClickListener(this);
        tvView.setOnClickListener(this);
        varietyView.setOnClickListener(this);

        RelativeLayout followLayout = (RelativeLayout) findViewById(R.id.user_profile_follow);
        RelativeLayout fansLayout = (RelativeLayout) findViewById(R.id.user_profile_fans);
        followLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        showView.setOnClickListener(this);
    }

    public final void setData(Object data) {
        setData((UserInfo) data);
    }

    //设置用户信息
    public void setData(final UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
        displayName = !TextUtils.isEmpty(this.userInfo.nickName) ? this.userInfo.nickName : this.userInfo.username;
        //加载头像图片
        avatarView.setAvatarUrl(ImageUrlUtils.getResizedUrl(this.userInfo.avatarurl, 50, 50));


        avatarUrl = this.userInfo.avatarurl;

        //显示用户等级
        AuthorLevelBinder.bind(levelIcon, this.userInfo.userLevel);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nameView.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.weight = 1;
        nameView.setLayoutParams(layoutParams);

        nameView.setText(displayName);
        if (this.userInfo.vipType > 0) { //加V
            expertIcon.setVisibility(View.VISIBLE);
        } else {
            expertIcon.setVisibility(View.GONE);
        }
        genderIcon.setVisibility(View.VISIBLE);

        if (this.userInfo.gender == 1) { //男
            genderIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_user_profile_gender_man));
        } else if (this.userInfo.gender == 2) { //女
            genderIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_user_profile_gender_woman));
        } else {
            genderIcon.setVisibility(View.GONE);
        }
        descView.setText(TextUtils.isEmpty(this.userInfo.signature) ? "这位同学有点懒，还没有写简介哦~" : this.userInfo.signature);
        localView.setText(TextUtils.isEmpty(this.userInfo.ipLocName) ? "" : "" + this.userInfo.ipLocName);
        if (this.userInfo.followStatus == 0) {
            followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.user_profile_header_follow_bg));
            followButton.setTextColor(getResources().getColor(R.color.hex_f03D37));
            followButton.setText("");
        } else {
            followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.user_profile_header_followed_bg));
            followButton.setTextColor(getResources().getColor(R.color.hex_ffffffff));
            if (this.userInfo.followStatus == 1) {
                followButton.setText("");
            } else if (this.userInfo.followStatus == 2) {
                followButton.setText("");
            }

        }
        if (isMine) {//是我自己的主页
            travelLayout.setVisibility(View.VISIBLE);
        } else {
            travelLayout.setVisibility(View.GONE);
        }
        followButton.setVisibility(isMine ? View.GONE : View.VISIBLE);

        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountService.isLoggedIn()) {//用户登录
                    String actionType;
                    if (UserProfileHeader.this.userInfo.followStatus == 0) {
                        follow();
                        actionType = "";
                    } else{
                        unfollow();
                        actionType = "";
                    }
                    Analyse.sendViewEvent(v, "", new Object[]{});
                } else {//跳转登录
                    accountService.login(context);
                }
            }
        });

        fansNumView.setText(CountFormatter.formatCount(userInfo.fansNum));
        followNumView.setText(CountFormatter.formatCount(userInfo.followNum));
        approveNumView.setText(CountFormatter.formatCount(userInfo.assistNum));
        fansCount = userInfo.fansNum;
        followingCount = userInfo.followNum;

        movieView.setText(userInfo.movieNum > 0?getResources().getString(R.string.travle_movie, CountFormatter.formatWanInt(userInfo.movieNum)):getResources().getString(R.string.travle_movie_txt));

        tvView.setText(userInfo.tvNum > 0?getResources().getString(R.string.travle_TV_profile, CountFormatter.formatWanInt(userInfo.tvNum)):getResources().getString(R.string.travle_tv_txt));

        varietyView.setText(userInfo.varietyNum > 0? getResources().getString(R.string.travle_variety, CountFormatter.formatWanInt(userInfo.varietyNum)):getResources().getString(R.string.travle_variety_txt));
        showView.setText(userInfo.showNum > 0?getResources().getString(R.string.travle_show, CountFormatter.formatWanInt(userInfo.showNum)):getResources().getString(R.string.travle_show_txt));


    }

    private void follow() {
        subscriptions.clear();
        subscriptions.add(relationService.followUser(userId)
                                         .subscribeOn(Schedulers.io())
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .onErrorResumeNext(Observable.just(null))
                                         .subscribe(new Action1<HandleResult>() {
                                             @Override
                                             public void call(HandleResult result) {
                                                 if (result != null && result.result) {
                                                     followButton.setBackground(ContextCompat
                                                             .getDrawable(context, R.drawable
                                                                     .user_profile_header_followed_bg));
                                                     followButton.setTextColor(getResources().getColor(R.color.hex_ffffffff));
                                                     followButton.setText("");
                                                     UserProfileHeader.this.userInfo.followStatus = 1;
                                                     UserProfileHeader.this.userInfo.fansNum++;
                                                     fansNumView.setText(CountFormatter
                                                             .formatCount(UserProfileHeader.this.userInfo.fansNum));
                                                     postFollowEvent(true);
                                                 }
                                             }
                                         }));
    }

    //通知关注状态变化
    private void postFollowEvent(boolean follow) {
        MasterFounderModel model = new MasterFounderModel(userId, follow);
        BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(model);
    }

    private void unfollow() {
        subscriptions.clear();
        subscriptions.add(relationService.unfollowUser(userId)
                                         .subscribeOn(Schedulers.io())
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .onErrorResumeNext(Observable.just(null))
                                         .subscribe(new Action1<HandleResult>() {
                                             @Override
                                             public void call(HandleResult result) {
                                                 if (result != null && result.result) {
                                                     followButton.setBackground(ContextCompat
                                                             .getDrawable(context, R.drawable.user_profile_header_follow_bg));
                                                     followButton.setTextColor(getResources().getColor(R.color.hex_f03D37));
                                                     followButton.setText("");
                                                     UserProfileHeader.this.userInfo.followStatus = 0;
                                                     if (UserProfileHeader.this.userInfo.fansNum > 0) {
                                                         UserProfileHeader.this.userInfo.fansNum--;
                                                         fansNumView.setText(CountFormatter
                                                                 .formatCount(UserProfileHeader.this.userInfo.fansNum));
                                                     }
                                                     postFollowEvent(false);
                                                 }
                                             }
                                         }));

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.user_profile_avatar) {//点击头像
            if (isMine) {
                Bundle bundle = new Bundle();
                bundle.putString("headerUrl", avatarUrl);
                bundle.putBoolean("isMine", isMine);
                bundle.putLong("userId", userId);
                Intent intent = new Intent(context, UserBigPictureActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

                Analyse.sendEvent("", new Object[]{});
            }
        } else if (i == R.id.tv_movie) {
            Intent intent = UserActionTypeListActivity.newIntent(context, 0, userId);
            context.startActivity(intent);
            Analyse.sendViewEvent(v, "", new Object[]{});
        } else if (i == R.id.tv_tv) {
            Intent intent = UserActionTypeListActivity.newIntent(context, 1, userId);
            context.startActivity(intent);
            Analyse.sendViewEvent(v, "", new Object[]{});
        } else if (i == R.id.tv_variety) {
            Intent intent = UserActionTypeListActivity.newIntent(context, 2, userId);
            context.startActivity(intent);
            Analyse.sendViewEvent(v, "", new Object[]{});
        } else if (i == R.id.user_profile_fans) {
            Analyse.sendViewEvent(v, "", new Object[]{});
            Intent intent = UserFanAndFollowListActivity.newIntent(context,0,fansCount,followingCount,userId,displayName);
            context.startActivity(intent);
        } else if (i == R.id.user_profile_follow) {
            Analyse.sendViewEvent(v, "", new Object[]{});
            Intent intent = UserFanAndFollowListActivity.newIntent(context,1,fansCount,followingCount,userId,displayName);
            context.startActivity(intent);
        } else if (i == R.id.tv_show) {
            Analyse.sendViewEvent(v, "", new Object[]{});
            Intent intent = new Intent(context, MovieShowCollectionActivity.class);
            context.startActivity(intent);
        }
    }

    public final View getUserHeaderImmer() {
        return this.userHeaderImmer;
    }

    public void clearSubscriptions() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    public void share(final Activity activity) {
        if (userInfo != null && userId == accountService.getUserId()) {
            ProfileShareBuilder builder = new ProfileShareBuilder(activity, userInfo);
            builder.setShareListener(new ShareDialog.ShareItemListener() {
                @Override
                public void onItemClick(ShareBase base) {
                    new ShareSender(activity).sendGrowth(base.getShareUrl(), 11, null);
                }
            });
            builder.show();
        }
    }
}
