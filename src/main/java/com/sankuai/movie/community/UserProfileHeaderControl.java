package com.sankuai.movie.community;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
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

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.rest.model.user.HandleResult;
import com.drarevel.rest.model.user.UserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.data.MovieSnsRepository;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.sankuai.movie.mine.mine.UserActionTypeListActivity;
import com.sankuai.movie.mine.mine.UserFanAndFollowListActivity;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.sankuai.movie.share.builder.ProfileShareBuilder;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.builder.ShareSender;
import com.sankuai.movie.share.type.ShareBase;

import rx.subscriptions.CompositeSubscription;

public class UserProfileHeaderControl extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View divider;
    public TextView fansNumView;
    public String nickname;
    public String avatarUrl;
    public long userId;
    public AvatarView avatarView;
    public ImageView levelIcon;
    public TextView nameView;
    public ImageView expertIcon;
    public ImageView genderIcon;
    public TextView signatureView;
    public TextView followButton;
    public TextView followNumView;
    public TextView approveNumView;
    public RelativeLayout followLayout;
    public RelativeLayout fansLayout;
    public LinearLayout identificationLayout;
    public ImageView identificationIcon;
    public TextView identificationText;
    public TextView movieView;
    public TextView tvView;
    public TextView varietyView;
    public TextView bookView;
    public RelativeLayout userHeaderImmer;
    public ImageLoader imageLoader;
    public CompositeSubscription subscriptions;
    public AccountService accountService;
    public Context context;
    public UserInfo userInfo;
    public boolean isMine;
    public int fansCount;
    public int followCount;
    public MovieSnsRepository relationService;


    public UserProfileHeaderControl(Context context, long userId) {
        this(context, null, 0, userId);
        if (PatchProxy.isSupport(new Object[]{context, new Long(userId)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(userId)}, this, changeQuickRedirect, false, "");
        }
    }

    private UserProfileHeaderControl(Context context, AttributeSet attrs, int defStyleAttr, long userId) {
        super(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null, new Integer(0), new Long(userId)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, null, new Integer(0), new Long(userId)}, this, changeQuickRedirect, false, "");
            return;
        }
        subscriptions = new CompositeSubscription();
        this.userId = userId;
        this.context = context;

        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        accountService = AccountService.getInstance();
        isMine = userId == accountService.getUserId();
        relationService = new MovieSnsRepository(this.context);
        initViews(this.context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.user_profile_header, this, true);
        avatarView = (AvatarView) findViewById(R.id.user_profile_avatar);
        levelIcon = (ImageView) findViewById(R.id.iv_user_level);
        nameView = (TextView) findViewById(R.id.name);
        expertIcon = (ImageView) findViewById(R.id.iv_expert);
        genderIcon = (ImageView) findViewById(R.id.user_profile_gender);
        signatureView = (TextView) findViewById(R.id.tv_desc);
        followButton = (TextView) findViewById(R.id.tv_follow);
        fansNumView = (TextView) findViewById(R.id.user_profile_fans_num);
        followNumView = (TextView) findViewById(R.id.user_profile_follow_num);
        approveNumView = (TextView) findViewById(R.id.user_profile_approve_num);
        followLayout = (RelativeLayout) findViewById(R.id.user_profile_follow);
        fansLayout = (RelativeLayout) findViewById(R.id.user_profile_fans);
        identificationIcon = (ImageView) findViewById(R.id.iv_identification);
        identificationText = (TextView) findViewById(R.id.tv_identification);
        movieView = (TextView) findViewById(R.id.tv_movie);
        tvView = (TextView) findViewById(R.id.tv_tv);
        varietyView = (TextView) findViewById(R.id.tv_variety);
        bookView = (TextView) findViewById(R.id.tv_book);
        divider = findViewById(R.id.divider);
        identificationLayout = (LinearLayout) findViewById(R.id.ll_identification);
        userHeaderImmer = (RelativeLayout) findViewById(R.id.user_header_immer);

        avatarView.setOnClickListener(this);
        movieView.setOnClickListener(this);
        tvView.setOnClickListener(this);
        varietyView.setOnClickListener(this);
        bookView.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
    }

    public void setData(Object data) {
        setData((UserInfo) data);
    }

    public void setData(UserInfo userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, false, "");
            return;
        }
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
        this.nickname = !TextUtils.isEmpty(this.userInfo.nickName) ?
                userInfo.nickName : userInfo.username;
        avatarView.setAvatarUrl(ImageUrlUtils.getResizedUrl(userInfo.avatarurl, 50, 50));
        this.avatarUrl = userInfo.avatarurl;
        AuthorLevelBinder.bind(levelIcon, userInfo.userLevel);
        nameView.setText(nickname);
        if (userInfo.vipType > 0) {
            expertIcon.setVisibility(View.VISIBLE);
        } else {
            expertIcon.setVisibility(View.GONE);
        }
        genderIcon.setVisibility(View.VISIBLE);
        if (userInfo.gender == 1) { // male
            genderIcon.setImageDrawable(MovieApplication.getInstance().getResources().getDrawable(R.drawable.ic_user_profile_gender_man));
        } else if (userInfo.gender == 2) { // female
            genderIcon.setImageDrawable(MovieApplication.getInstance().getResources().getDrawable(R.drawable.ic_user_profile_gender_woman));
        } else {
            genderIcon.setVisibility(View.GONE);
        }
        signatureView.setText(TextUtils.isEmpty(this.userInfo.signature)
                ? "这位同学有点懒，还没有写简介哦~" : this.userInfo.signature);

        // followStatus 0 means the user is not followed yet
        if (userInfo.followStatus == 0) {
            followButton.setBackground(getResources().getDrawable(R.drawable.user_profile_header_follow_bg));
            followButton.setTextColor(getResources().getColor(R.color.hex_f03D37));
            followButton.setText("");
        } else {
            followButton.setBackground(getResources().getDrawable(R.drawable.user_profile_header_followed_bg));
            followButton.setTextColor(getResources().getColor(R.color.hex_ffffffff));
            if (userInfo.followStatus == 1) {
                followButton.setText("");
            } else if (userInfo.followStatus == 2) {
                followButton.setText("");
            }
        }
        followButton.setVisibility(isMine ? View.GONE : View.VISIBLE);

        followButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }

                if (accountService.isLoggedIn()) {
                    String text;
                    if (UserProfileHeaderControl.this.userInfo.followStatus == 0) {
                        requestFollow();
                        text = "";
                    } else {
                        requestUnfollow();
                        text = "";
                    }
                    Analyse.sendViewEvent(view, text, new Object[]{});
                } else {
                    accountService.login(context);
                }
            }
        });

        fansNumView.setText(CountFormatter.formatCount(userInfo.fansNum));
        followNumView.setText(CountFormatter.formatCount(userInfo.followNum));
        approveNumView.setText(CountFormatter.formatCount(userInfo.assistNum));
        fansCount = userInfo.fansNum;
        followCount = userInfo.followNum;

        movieView.setText(userInfo.movieNum > 0 ?
                getResources().getString(R.string.travle_movie,
                        CountFormatter.formatWanInt(userInfo.movieNum)) : getResources().getString(R.string.travle_movie_txt));
        tvView.setText(userInfo.tvNum > 0 ?
                getResources().getString(R.string.travle_TV_profile,
                        CountFormatter.formatWanInt(userInfo.tvNum)) : getResources().getString(R.string.travle_tv_txt));
        bookView.setText(userInfo.bookNum > 0 ?
                getResources().getString(R.string.travle_book,
                        CountFormatter.formatWanInt(userInfo.bookNum)) : getResources().getString(R.string.travle_book_txt));

        varietyView.setText(userInfo.varietyNum > 0 ?
                getResources().getString(R.string.travle_variety,
                        CountFormatter.formatWanInt(userInfo.varietyNum)) : getResources().getString(R.string.travle_variety_txt));

        if (TextUtils.isEmpty(userInfo.identificationUrl)) {
            identificationLayout.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else {
            identificationLayout.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
            imageLoader.load(identificationIcon, R.drawable.icon_user_profile_certification);
            identificationLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }

                    MovieIntents.startIntent(context, MovieIntents.openWebUrl(UserProfileHeaderControl.this.userInfo.identificationUrl));
                    Analyse.sendEvent("", new Object[]{});
                }
            });
        }
    }

    private void requestFollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        subscriptions.clear();
        subscriptions.add(relationService.followUser(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorResumeNext(rx.Observable.just((HandleResult) null))
                .subscribe(new rx.functions.Action1<Object>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Object result) {
                        onResult((HandleResult) result);
                    }

                    private void onResult(HandleResult result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        if (result != null && result.result) {
                            followButton.setBackground(getResources().getDrawable(R.drawable.user_profile_header_followed_bg));
                            followButton.setTextColor(getResources().getColor(R.color.hex_ffffffff));
                            followButton.setText("");
                            userInfo.followStatus = 1;
                            BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(new MasterFounderModel(userId, true));
                        }
                    }
                }));
    }

    private void requestUnfollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        subscriptions.clear();
        subscriptions.add(relationService.unfollowUser(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorResumeNext(rx.Observable.just((HandleResult) null))
                .subscribe(new rx.functions.Action1<Object>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Object result) {
                        onResult((HandleResult) result);
                    }

                    private void onResult(HandleResult result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        if (result != null && result.result) {
                            followButton.setBackground(getResources().getDrawable(R.drawable.user_profile_header_follow_bg));
                            followButton.setTextColor(getResources().getColor(R.color.hex_f03D37));
                            followButton.setText("");
                            userInfo.followStatus = 0;
                            BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(new MasterFounderModel(userId, false));
                        }
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }

        Intent intent;
        switch (v.getId()) {
            case R.id.user_profile_avatar:
                if (isMine) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerUrl", this.avatarUrl);
                    bundle.putBoolean("isMine", isMine);
                    bundle.putLong("userId", userId);
                    intent = new Intent(context, UserBigPictureActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    Analyse.sendEvent("", new Object[]{});
                }
                break;
            case R.id.tv_movie:
                intent = UserActionTypeListActivity.newIntent(context, 0, userId);
                context.startActivity(intent);
                Analyse.sendViewEvent(v, "", new Object[]{});
                break;
            case R.id.tv_tv:
                intent = UserActionTypeListActivity.newIntent(context, 1, userId);
                context.startActivity(intent);
                Analyse.sendViewEvent(v, "", new Object[]{});
                break;
            case R.id.tv_variety:
                intent = UserActionTypeListActivity.newIntent(context, 2, userId);
                context.startActivity(intent);
                Analyse.sendViewEvent(v, "", new Object[]{});
                break;
            case R.id.tv_book:
                Analyse.sendViewEvent(v, "", new Object[]{});
                intent = UserActionTypeListActivity.newIntent(context, 3, userId);
                context.startActivity(intent);
                break;
            case R.id.user_profile_fans:
                Analyse.sendViewEvent(v, "", new Object[]{});
                intent = UserFanAndFollowListActivity.newIntent(context, 0, fansCount, followCount, userId, nickname);
                context.startActivity(intent);
                break;

            case R.id.user_profile_follow:
                Analyse.sendViewEvent(v, "", new Object[]{});
                intent = UserFanAndFollowListActivity.newIntent(context, 1, fansCount, followCount, userId, nickname);
                context.startActivity(intent);
                break;

            default:
                break;
        }
    }

    public View getUserHeaderImmer() {
        return userHeaderImmer;
    }

    public final void clearSubscriptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public final void share(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "");
            return;
        }
        if (userInfo != null && userId == accountService.getUserId()) {
            ProfileShareBuilder shareDialog = new ProfileShareBuilder(activity, userInfo);
            shareDialog.setShareListener(new ShareDialog.ShareItemListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onItemClick(ShareBase item) {
                    if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    new ShareSender(activity).sendGrowth(item.getShareUrl(), 11, null);
                }
            });
            shareDialog.show();
        }
    }
}
