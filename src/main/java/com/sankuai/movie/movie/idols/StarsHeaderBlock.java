package com.sankuai.movie.movie.idols;

import android.animation.ValueAnimator;
import android.app.Activity;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.CircleBorderImageView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.rest.model.actor.AssistAssembleInfo;
import com.drarevel.rest.model.actor.AssistInfo;
import com.drarevel.rest.model.actor.AssistTerm;
import com.drarevel.rest.model.actor.AssistTermWrap;
import com.drarevel.rest.model.idols.GiftPackageResult;
import com.drarevel.rest.model.idols.StarFollowResult;
import com.drarevel.rest.model.idols.StarsAssistVo;
import com.drarevel.rest.model.idols.StarsHeader;
import com.drarevel.rest.model.idols.StarsHeaderZip;
import com.drarevel.rest.model.idols.StarsSignIn;
import com.drarevel.rest.model.idols.UserRank;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.StarFollowView;
import com.sankuai.common.views.StarsSignInView;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.repository.AssistRepository;
import com.sankuai.movie.request.CertificationRequest;
import com.sankuai.movie.movie.BlockedDetailView;
import com.sankuai.movie.movie.actor.ActorRequest;
import com.sankuai.movie.movie.actor.AssistActorListActivity;
import com.sankuai.movie.movie.actor.AssistInfoAdapter;
import com.sankuai.movie.movie.actor.AssistAssembleView;
import com.sankuai.movie.movie.actor.AssistInfoCell;
import com.sankuai.movie.movie.actor.StarAssistActivity;
import com.sankuai.movie.movie.format.CountFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rx.functions.Func5;
import rx.Observable;

public class StarsHeaderBlock extends RxBlock<StarsHeaderZip> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long celebrityId;
    public TextView hourText;
    public CertificationRequest idolsApi;
    public AvatarView smallAvatar;
    public String starName;
    public TextView starNameText;
    public TextView timeTitleText;
    public AssistInfoCell assistInfoCell;
    public LinearLayout hasTimeLayout;
    public TextView askText;
    public RelativeLayout hotLayout;
    public TextView minuteText;
    public ImageView bigImage;
    public TextView secondText;
    public StarsSignInView signInView;
    public HotCountdown hotCountdown;
    public AnimatorSet animatorSet;
    public SignInCountdown signInCountdown;
    public String hotHour;
    public StarFollowView followView;
    public SimpleDateFormat dateFormat;
    public TextView hotTimeText;
    public ImageLoader imageLoader;
    public TextView noProtectorText;
    public TextView popularityText;
    public RelativeLayout protectorContainer;
    public StarsDataProvider followCallback;
    public TextView popularityLabel;
    public ActorRequest giftPackageController;
    public long giftPackageId;
    public StarsHeader starsHeader;
    public StarsHomePageFragment parentFragment;
    public BlockedDetailView headerListener;
    public StarsActionListener signInListener;
    public AssistInfoAdapter.AssistInfoClickListener assistListener;
    public AssistAssembleView assistAssembleView;
    public View askView;

    public StarsHeaderBlock(final Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public StarsHeaderBlock(final Context context, final AttributeSet set) {
        this(context, set, 0);
        if (PatchProxy.isSupport(new Object[]{context, set}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, this, changeQuickRedirect, false, "");
        }
    }

    public StarsHeaderBlock(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, set, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, set, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.assistListener = new AssistInfoAdapter.AssistInfoClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActionClick(final AssistInfo assistInfo) {
                if (PatchProxy.isSupport(new Object[]{assistInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{assistInfo}, this, changeQuickRedirect, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
            }

            @Override
            public void onItemClick(final AssistInfo assistInfo) {
            }
        };
    }

    public StarsHeaderBlock(final Context context, final long celebrityId, final BlockedDetailView headerListener, final StarsActionListener signInListener, final StarsDataProvider followCallback) {
        this(context);
        if (PatchProxy.isSupport(new Object[]{context, new Long(celebrityId), headerListener, signInListener, followCallback}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(celebrityId), headerListener, signInListener, followCallback}, this, changeQuickRedirect, false, "");
            return;
        }
        this.celebrityId = celebrityId;
        this.headerListener = headerListener;
        this.signInListener = signInListener;
        this.followCallback = followCallback;
    }

    @Override
    public View getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return this.inflater.inflate(R.layout.stars_header, this, false);
    }

    @Override
    public final void onViewReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.bigImage = (ImageView)this.findViewById(R.id.iv_stars_big);
        this.smallAvatar = (AvatarView)this.findViewById(R.id.iv_stars_small);
        this.starNameText = (TextView)this.findViewById(R.id.tv_stars_name);
        this.noProtectorText = (TextView)this.findViewById(R.id.tv_no_protector);
        this.protectorContainer = (RelativeLayout)this.findViewById(R.id.ll_protector_container);
        this.popularityLabel = (TextView)this.findViewById(R.id.tv_stars_popularity);
        this.signInView = (StarsSignInView)this.findViewById(R.id.starsSignInView);
        this.followView = (StarFollowView)this.findViewById(R.id.starsFollowView);
        this.popularityText = (TextView)this.findViewById(R.id.tv_popularity);
        this.assistInfoCell = (AssistInfoCell)this.findViewById(R.id.assistInfo);
        this.hasTimeLayout = (LinearLayout)this.findViewById(R.id.ll_has_time);
        this.hotLayout = (RelativeLayout)this.findViewById(R.id.rl_hot);
        this.timeTitleText = (TextView)this.findViewById(R.id.tv_time_title);
        this.hourText = (TextView)this.findViewById(R.id.tv_hour);
        this.minuteText = (TextView)this.findViewById(R.id.tv_min);
        this.secondText = (TextView)this.findViewById(R.id.tv_sec);
        this.hotTimeText = (TextView)this.findViewById(R.id.tv_hot_time);
        this.askText = (TextView)this.findViewById(R.id.tv_ask);
        this.askView = this.findViewById(R.id.view_ask);
        this.assistAssembleView = (AssistAssembleView)this.findViewById(R.id.assist_assemble_view);
        this.starNameText.setOnClickListener((View.OnClickListener)this);
        this.popularityText.setOnClickListener((View.OnClickListener)this);
        this.askText.setOnClickListener((View.OnClickListener)this);
        this.askView.setOnClickListener((View.OnClickListener)this);
        this.imageLoader = ServiceLoaderFacade.load(this.getContext(), ImageLoader.class);
        this.giftPackageController = new ActorRequest(this.activity);
    }

    @Override
    public void bindData(final StarsHeaderZip starsHeaderZip) {
        if (PatchProxy.isSupport(new Object[]{starsHeaderZip}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{starsHeaderZip}, this, changeQuickRedirect, false, "");
            return;
        }
        if (starsHeaderZip != null) {
            this.starsHeader = starsHeaderZip.starsHeader;
            final AssistTermWrap assistTermWrap = starsHeaderZip.assistTermWrap;
            if (this.starsHeader == null) {
                this.loadResult = 2;
                return;
            }
            this.bindHeader(this.starsHeader, assistTermWrap.getTermList().get(0).term);
            this.bindGift(starsHeaderZip.giftPackageResult);
            this.bindAssist(starsHeaderZip.starsAssistVo);
            this.bindAssembleView(starsHeaderZip.assistAssembleInfo);
        }
    }

    private void bindAssembleView(final AssistAssembleInfo assistAssembleInfo) {
        if (PatchProxy.isSupport(new Object[]{assistAssembleInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assistAssembleInfo}, this, changeQuickRedirect, false, "");
            return;
        }
        if (assistAssembleInfo == null || this.assistAssembleView == null) {
            return;
        }
        this.assistAssembleView.setVisibility(View.VISIBLE);
        if (!this.accountService.isLoggedIn()) {
            this.assistAssembleView.setData(this.activity.getString(R.string.assist_assemble_default_content), this.activity.getString(R.string.assist_assemble_start_action_text), view -> this.jumpToLogin(view));
            return;
        }
        if (!TextUtils.isEmpty(assistAssembleInfo.runningAssembleUrl)) {
            this.assistAssembleView.setData(this.activity.getString(R.string.assist_assemble_default_content), this.activity.getString(R.string.assist_assemble_running_action_text), view -> this.openRunningAssemble(assistAssembleInfo, view));
            return;
        }
        if (assistAssembleInfo.chanceNum <= 0) {
            this.assistAssembleView.setData(this.activity.getString(R.string.assist_assemble_today_limit), this.activity.getString(R.string.assist_assemble_mine_assemble), view -> this.openMyAssemble(assistAssembleInfo, view));
            return;
        }
        this.assistAssembleView.setData(String.format(this.activity.getString(R.string.assist_assemble_remaining_opportunity), String.valueOf(assistAssembleInfo.chanceNum)), this.activity.getString(R.string.assist_assemble_start_action_text), view -> this.openCreateAssemble(assistAssembleInfo, view));
    }

    private void jumpToLogin(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity.startActivityForResult(new Intent((Context)this.activity, (Class)DrarevelLoginActivity.class), 100);
    }

    private void openRunningAssemble(final AssistAssembleInfo assistAssembleInfo, final View view) {
        if (PatchProxy.isSupport(new Object[]{assistAssembleInfo, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assistAssembleInfo, view}, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        MovieIntents.openUri(this.getContext(), assistAssembleInfo.runningAssembleUrl);
    }

    private void openMyAssemble(final AssistAssembleInfo assistAssembleInfo, final View view) {
        if (PatchProxy.isSupport(new Object[]{assistAssembleInfo, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assistAssembleInfo, view}, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        MovieIntents.openUri(this.getContext(), assistAssembleInfo.myAssembleUrl);
    }

    private void openCreateAssemble(final AssistAssembleInfo assistAssembleInfo, final View view) {
        if (PatchProxy.isSupport(new Object[]{assistAssembleInfo, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assistAssembleInfo, view}, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        MovieIntents.openUri(this.getContext(), assistAssembleInfo.createAssembleUrl);
    }

    private void bindGift(final GiftPackageResult giftPackageResult) {
        if (PatchProxy.isSupport(new Object[]{giftPackageResult}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{giftPackageResult}, this, changeQuickRedirect, false, "");
            return;
        }
        if (giftPackageResult != null && giftPackageResult.giftPackageId > 0L) {
            this.giftPackageId = giftPackageResult.giftPackageId;
            this.giftPackageController.showGiftEntry();
        }
        else {
            this.giftPackageController.getGiftView().setVisibility(View.GONE);
        }
        this.giftPackageController.setGiftClickListener(new ActorRequest.GiftPackageClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(final View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                StarsHeaderBlock.this.showGiftDialog();
            }
        });
    }

    private void bindHeader(final StarsHeader header, final int currentTerm) {
        if (PatchProxy.isSupport(new Object[] { header, new Integer(currentTerm) }, this, StarsHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { header, new Integer(currentTerm) }, this, StarsHeaderBlock.changeQuickRedirect, false, "");
            return;
        }
        if (this.headerListener != null) {
            header.currentTerm = currentTerm;
            this.headerListener.loadInfoSuccess(header);
            if (this.parentFragment != null) {
              this.parentFragment.getSupportBlock().setMyContribute(header.myContribute);
            }
        }
        this.starName = header.cname;
        this.starNameText.setMaxWidth(DeviceInfo2.screenWidth - DimensionUtils.dpToPx(170.0f));
        this.starNameText.setText(header.cname);
        if (header.rank <= 0) {
            this.popularityLabel.setText(this.activity.getString(R.string.stars_popularity_empty));
            this.popularityText.setText(this.activity.getString(R.string.stars_popularity_num, new Object[] { "" }));
        }
        else {
            this.popularityLabel.setText(this.activity.getString(R.string.stars_popularity));
            this.popularityText.setText(this.activity.getString(R.string.stars_popularity_num, new Object[] { String.valueOf(header.rank) }));
        }
        final List<UserRank> userRank = header.userRank;
        this.protectorContainer.removeAllViews();
        if (CollectionUtils2.isEmpty(userRank)) {
            this.protectorContainer.setVisibility(View.GONE);
            this.noProtectorText.setVisibility(View.VISIBLE);
        }
        else {
            this.protectorContainer.setVisibility(View.VISIBLE);
            this.noProtectorText.setVisibility(View.GONE);
            // At most three protector avatars, overlapping from the left
            for (int min = Math.min(userRank.size(), 3), i = 0; i < min; ++i) {
                final UserRank rank = userRank.get(i);
                final CircleBorderImageView circleBorderImageView = (CircleBorderImageView)this.inflater.inflate(R.layout.stars_protector_item, null);
                this.imageLoader.advanceLoad(circleBorderImageView, ImageUrlUtils.getResizedUrl(rank.avatar, ImageConfig.AVATAR_SIZE), new com.drarevel.android.image.service.option.RequestOptions.Builder().placeholderResId(R.drawable.user_header_image_default).build());
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(30.0f), DimensionUtils.dpToPx(30.0f));
                if (i == 0) {
                    layoutParams.leftMargin = 0;
                }
                else {
                    layoutParams.leftMargin = DimensionUtils.dpToPx(26 * i);
                }
                circleBorderImageView.postDelayed((Runnable)new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                            return;
                        }
                        final PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat("alpha", new float[] { 0.0f, 1.0f });
                        final PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat("scaleX", new float[] { 0.9f, 1.0f });
                        final PropertyValuesHolder ofFloat3 = PropertyValuesHolder.ofFloat("scaleY", new float[] { 0.9f, 1.0f });
                        final ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder((Object)circleBorderImageView, new PropertyValuesHolder[] { ofFloat, ofFloat2, ofFloat3 });
                        ofPropertyValuesHolder.setDuration(300L);
                        ofPropertyValuesHolder.start();
                    }
                }, (long)(500 + i * 150));
                circleBorderImageView.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(final View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        StarsHeaderBlock.this.getContext().startActivity(UserProfileActivity.newIntent(StarsHeaderBlock.this.getContext(), rank.userId, rank.avatar, true));
                        Analyse.sendEvent("", new Object[0]);
                    }
                });
                this.protectorContainer.addView(circleBorderImageView, layoutParams);
            }
        }
        if (!TextUtils.isEmpty(header.background)) {
            this.smallAvatar.setVisibility(View.GONE);
            final BitmapCallback callback = new BitmapCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(final Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    if (bitmap != null) {
                        StarsHeaderBlock.this.bigImage.setVisibility(View.VISIBLE);
                        StarsHeaderBlock.this.bigImage.setImageBitmap(bitmap);
                    }
                    else {
                        StarsHeaderBlock.this.bigImage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(final Exception ex) {
                    if (PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{ex}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    StarsHeaderBlock.this.bigImage.setVisibility(View.GONE);
                }
            };
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(header.background, new int[] { 150, 225 }), callback);
        }
        else {
            this.bigImage.setVisibility(View.GONE);
            if (TextUtils.isEmpty(header.avatar)) {
                this.smallAvatar.setVisibility(View.GONE);
            }
            else {
                this.smallAvatar.setVisibility(View.VISIBLE);
                this.smallAvatar.setAvatarUrl(header.avatar);
            }
        }
        if (header.subscribeStatus == 0) {
            this.followView.setVisibility(View.VISIBLE);
            this.signInView.setVisibility(View.GONE);
        }
        else {
            this.followView.setVisibility(View.GONE);
            this.signInView.setVisibility(View.VISIBLE);
        }
        this.followView.setOnFollowListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(final View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                StarsHeaderBlock.this.follow();
            }
        });
        this.startHotCountdown(header);
        this.signInView.applySignInState(header.remainderTagTime, header.continuousTagDays, header.remainderTime, header.todayCanTag, false, 0);
        this.signInView.setOnSignInClickListener(new StarsSignInView.OnSignInClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSignInClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                StarsHeaderBlock.this.signIn();
            }
        });
    }

    public final void showCancelFollowDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
        builder.setCancelable(true);
        builder.setTitle((CharSequence) null);
        final View view = this.inflater.inflate(R.layout.star_cancel_follow_view, null);
        builder.setView(view);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        view.findViewById(R.id.tv_cancel_follow).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(final View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, "");
                    return;
                }
                StarsHeaderBlock.this.unfollow();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(final View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, "");
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void unfollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.addSubscription(this.idolsApi.unfollowStar(this.celebrityId).compose(RxUtils.mainThread()).subscribe(new rx.functions.Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(final Object value) {
                this.handleUnfollowResult((StarFollowResult) value);
            }

            private void handleUnfollowResult(final StarFollowResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (result != null && result.success) {
                    StarsHeaderBlock.this.updateFollowState(false);
                    StarsHeaderBlock.this.giftPackageController.hideGiftEntry();
                    if (StarsHeaderBlock.this.parentFragment != null && StarsHeaderBlock.this.parentFragment.isAdded() && StarsHeaderBlock.this.parentFragment.getSupportBlock() != null) {
                        StarsHeaderBlock.this.parentFragment.getSupportBlock().onDataReset();
                    }
                    StarsHeaderBlock.this.sendFollowBroadcast(false);
                }
            }
        }, new rx.functions.Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(final Object value) {
                this.handleUnfollowError((Throwable) value);
            }

            private void handleUnfollowError(final Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "");
                    return;
                }
                StarsHeaderBlock.this.sendFollowBroadcast(true);
                ToastUtils.show(StarsHeaderBlock.this.activity, "");
            }
        }));
    }

    private void follow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (!this.accountService.isLoggedIn()) {
            this.activity.startActivityForResult(new Intent((Context)this.activity, (Class)DrarevelLoginActivity.class), 100);
            return;
        }
        this.addSubscription(this.idolsApi.followStar(this.celebrityId).compose(RxUtils.mainThread()).subscribe(new rx.functions.Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(final Object value) {
                this.handleFollowResult((StarFollowResult) value);
            }

            private void handleFollowResult(final StarFollowResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (result != null && result.success) {
                    if (result.remainderTagTime == 2) {
                        StarsHeaderBlock.this.updateFollowState(true);
                        final AfterFollowedDialogFragment afterSignDialog = AfterFollowedDialogFragment.newInstance(StarsHeaderBlock.this.starsHeader.cname, StarsHeaderBlock.this.starsHeader.avatar);
                        afterSignDialog.setListener(new AfterFollowedDialogFragment.OnFollowedListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFollowed() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                                    return;
                                }
                                StarsHeaderBlock.this.signIn();
                            }
                        });
                        afterSignDialog.show(StarsHeaderBlock.this.activity.getSupportFragmentManager(), "aftersign");
                    }
                    else {
                        StarsHeaderBlock.this.refresh();
                        ToastUtils.show(StarsHeaderBlock.this.activity, "");
                    }
                    if (StarsHeaderBlock.this.parentFragment != null && StarsHeaderBlock.this.parentFragment.isAdded() && StarsHeaderBlock.this.parentFragment.getSupportBlock() != null) {
                        StarsHeaderBlock.this.parentFragment.getSupportBlock().bindContribute(StarsHeaderBlock.this.starsHeader.myContribute);
                    }
                    StarsHeaderBlock.this.sendFollowBroadcast(true);
                }
            }
        }, new rx.functions.Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(final Object value) {
                this.handleFollowError((Throwable) value);
            }

            private void handleFollowError(final Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "");
                    return;
                }
                StarsHeaderBlock.this.sendFollowBroadcast(false);
                ToastUtils.show(StarsHeaderBlock.this.activity, "");
            }
        }));
    }

    // Tells the idols follow list to refresh
    private void sendFollowBroadcast(final boolean isFollow) {
        if (PatchProxy.isSupport(new Object[]{isFollow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isFollow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        final Intent intent = new Intent("IdolsFollowListShouldRefresh");
        intent.putExtra("celebrityId", this.celebrityId);
        intent.putExtra("isFollow", isFollow);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
    }

    private void updateFollowState(final boolean followed) {
        if (PatchProxy.isSupport(new Object[]{followed ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{followed ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        this.followView.setVisibility(followed ? View.GONE : View.VISIBLE);
        this.signInView.setVisibility(followed ? View.VISIBLE : View.GONE);
        if (this.followCallback != null) {
            this.followCallback.setMoreButtonVisible(followed);
        }
    }

    private void startScaleAnimation(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        this.animatorSet = new AnimatorSet();
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "scaleX", new float[] { 0.9f, 1.0f });
        final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, "scaleY", new float[] { 0.9f, 1.0f });
        ofFloat.setRepeatCount(ValueAnimator.INFINITE);
        ofFloat2.setRepeatCount(ValueAnimator.INFINITE);
        this.animatorSet.play(ofFloat).with(ofFloat2);
        this.animatorSet.setDuration(500L);
        this.animatorSet.start();
    }

    private void startHotCountdown(final StarsHeader starsHeader) {
        if (PatchProxy.isSupport(new Object[]{starsHeader}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{starsHeader}, this, changeQuickRedirect, false, "");
            return;
        }
        long hotEnd = 0L;
        long hotStart = 0L;
        long dayStart = 0L;
        try {
            hotStart = this.parseTime(CountFormatter.DATE_FORMATS.get().format(new Date(starsHeader.currentTime)) + "");
            hotEnd = this.parseTime(CountFormatter.DATE_FORMATS.get().format(new Date(starsHeader.currentTime)) + "");
            dayStart = this.parseTime(CountFormatter.DATE_FORMATS.get().format(new Date(starsHeader.currentTime)) + "");
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
        if (this.hotCountdown != null) {
            this.hotCountdown.cancel();
        }
        if (this.signInCountdown != null) {
            this.signInCountdown.cancel();
        }
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
        if (starsHeader.currentTime < hotEnd && starsHeader.currentTime > hotStart) {
            this.startCountdown(starsHeader, starsHeader.currentTime - hotStart, 60000L - (starsHeader.currentTime - hotStart), hotEnd - starsHeader.currentTime, "18");
            return;
        }
        if (starsHeader.currentTime < hotStart) {
            this.timeTitleText.setText((CharSequence)String.format(this.getResources().getString(R.string.stars_sign_in_hot_time), new Object[] { "8" }));
            this.hotCountdown = new HotCountdown(hotStart - starsHeader.currentTime, 1000L, "8");
            this.hotCountdown.start();
            return;
        }
        if (starsHeader.currentTime > hotEnd) {
            this.startCountdown(starsHeader, starsHeader.currentTime - hotEnd, 60000L - (starsHeader.currentTime - hotEnd), dayStart - starsHeader.currentTime + 28800000L, "8");
            return;
        }
        this.hasTimeLayout.setVisibility(View.INVISIBLE);
        this.hotLayout.setVisibility(View.VISIBLE);
        if (Integer.parseInt(new SimpleDateFormat("HH").format(new Date(starsHeader.currentTime))) < 18) {
            this.signInCountdown = new SignInCountdown(60000L, 1000L, "18");
        }
        else {
            this.signInCountdown = new SignInCountdown(60000L, 1000L, "8");
        }
        if (starsHeader.remainderTagTime > 0 && starsHeader.remainderTime == 0L) {
            this.startScaleAnimation(this.signInView);
        }
        this.signInCountdown.start();
    }

    private void startCountdown(final StarsHeader starsHeader, final long elapsed, final long signInDuration, final long hotDuration, final String hour) {
        if (PatchProxy.isSupport(new Object[]{starsHeader, new Long(elapsed), new Long(signInDuration), new Long(hotDuration), hour}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{starsHeader, new Long(elapsed), new Long(signInDuration), new Long(hotDuration), hour}, this, changeQuickRedirect, false, "");
            return;
        }
        if (elapsed < 60000L) {
            if (starsHeader.remainderTagTime > 0 && starsHeader.remainderTime == 0L) {
                this.startScaleAnimation(this.signInView);
            }
            this.signInCountdown = new SignInCountdown(signInDuration, 1000L, hour);
            this.signInCountdown.start();
            return;
        }
        this.timeTitleText.setText((CharSequence)String.format(this.getResources().getString(R.string.stars_sign_in_hot_time), new Object[] { hour }));
        this.hotCountdown = new HotCountdown(hotDuration, 1000L, hour);
        this.hotCountdown.start();
    }

    public final void setHeaderListener(final StarsHomePageFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    private void bindAssist(final StarsAssistVo starsAssistVo) {
        if (PatchProxy.isSupport(new Object[] { starsAssistVo }, this, StarsHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { starsAssistVo }, this, StarsHeaderBlock.changeQuickRedirect, false, "");
            return;
        }
        if (starsAssistVo == null) {
            return;
        }
        this.assistInfoCell.setTitle("");
        this.assistInfoCell.setAssistAdapter(new AssistInfoAdapter(this.activity, this.assistListener));
        this.assistInfoCell.updateList(starsAssistVo.assistList, starsAssistVo.assistCount > 0);
        if (starsAssistVo.assistCount <= 0) {
            this.assistInfoCell.setSubtitleVisible(8);
            return;
        }
        this.assistInfoCell.setSubtitleVisible(0);
        this.assistInfoCell.setSubtitle(this.activity.getString(R.string.stars_assist_total, new Object[] { String.valueOf(starsAssistVo.assistCount) }));
        this.assistInfoCell.setSubtitleListener((View.OnClickListener)new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(final View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                final Intent intent = new Intent((Context)StarsHeaderBlock.this.activity, (Class)StarAssistActivity.class);
                intent.putExtra("celebrity_id", StarsHeaderBlock.this.celebrityId);
                StarsHeaderBlock.this.activity.startActivity(intent);
            }
        });
    }

    @Override
    public final Observable<? extends StarsHeaderZip> createObservable(final String requestKey) {
        if (PatchProxy.isSupport(new Object[] { requestKey }, this, StarsHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable)PatchProxy.accessDispatch(new Object[] { requestKey }, this, StarsHeaderBlock.changeQuickRedirect, false, "");
        }
        this.idolsApi = new CertificationRequest(this.getContext());
        return Observable.zip(this.idolsApi.getStarsHeader(this.celebrityId), this.idolsApi.getGiftPackage(this.celebrityId).onErrorResumeNext(Observable.just(new GiftPackageResult())), new AssistRepository(this.getContext()).getStarAssistList(this.celebrityId, 9, 0, 20).onErrorResumeNext(Observable.just(new StarsAssistVo())), new AssistRepository(this.getContext()).getAssistTermList(1), this.idolsApi.getAssembleInfo(this.celebrityId).onErrorResumeNext(Observable.just(new AssistAssembleInfo())), new Func5() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object call(final Object header, final Object giftResult, final Object assistVo, final Object termWrap, final Object assembleInfo) {
                return this.combine((StarsHeader) header, (GiftPackageResult) giftResult, (StarsAssistVo) assistVo, (AssistTermWrap) termWrap, (AssistAssembleInfo) assembleInfo);
            }

            private StarsHeaderZip combine(final StarsHeader starsHeader, final GiftPackageResult giftPackageResult, final StarsAssistVo starsAssistVo, final AssistTermWrap assistTermWrap, final AssistAssembleInfo assistAssembleInfo) {
                if (PatchProxy.isSupport(new Object[] { starsHeader, giftPackageResult, starsAssistVo, assistTermWrap, assistAssembleInfo }, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (StarsHeaderZip)PatchProxy.accessDispatch(new Object[] { starsHeader, giftPackageResult, starsAssistVo, assistTermWrap, assistAssembleInfo }, this, changeQuickRedirect, false, "");
                }
                return new StarsHeaderZip(starsHeader, giftPackageResult, starsAssistVo, assistTermWrap, assistAssembleInfo);
            }
        });
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[] { view }, this, StarsHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { view }, this, StarsHeaderBlock.changeQuickRedirect, false, "");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_stars_name: {
                Analyse.sendEvent("", new Object[0]);
                MovieIntents.startIntentWithCallback(this.activity, MovieIntents.openCelebrityMrn(this.celebrityId, this.starName), null);
                return;
            }
            case R.id.tv_popularity: {
                final Intent newIntent = AssistActorListActivity.createIntent((Context)this.activity);
                MovieIntents.startIntent((Context)this.activity, newIntent);
                Analyse.sendEvent("", new Object[0]);
                break;
            }
            case R.id.tv_ask:
            case R.id.view_ask: {
                Analyse.sendEvent("");
                MovieIntents.openUri((Context)this.activity, "");
                break;
            }
            default: {
                break;
            }
        }
    }

    private void signIn() {
        if (PatchProxy.isSupport(new Object[0], this, StarsHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, StarsHeaderBlock.changeQuickRedirect, false, "");
            return;
        }
        if (!this.accountService.isLoggedIn()) {
            this.activity.startActivityForResult(new Intent((Context)this.activity, (Class)DrarevelLoginActivity.class), 100);
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        this.addSubscription(this.idolsApi.signIn(this.celebrityId).compose(RxUtils.mainThread()).subscribe(new rx.functions.Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void handleSignInResult(final StarsSignIn starsSignIn) {
                if (PatchProxy.isSupport(new Object[]{starsSignIn}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{starsSignIn}, this, changeQuickRedirect, false, "");
                    return;
                }
                if ((StarsHeaderBlock.this.animatorSet != null && StarsHeaderBlock.this.animatorSet.isRunning()) || starsSignIn.remainderTagTime == 1) {
                    final StarsSignInSuccessFragment starsSignInDialog = StarsSignInSuccessFragment.newInstance(starsSignIn, StarsHeaderBlock.this.celebrityId, StarsHeaderBlock.this.starName);
                    starsSignInDialog.setListener(StarsHeaderBlock.this.signInListener);
                    starsSignInDialog.show(StarsHeaderBlock.this.activity.getSupportFragmentManager(), "starsSignIn");
                }
                else {
                    StarsHeaderBlock.this.idolsApi.getGiftPackage(StarsHeaderBlock.this.celebrityId).compose(RxUtils.mainThread()).subscribe(new rx.functions.Action1() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        private void handleGiftResult(final GiftPackageResult giftPackageResult) {
                            if (PatchProxy.isSupport(new Object[]{giftPackageResult}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{giftPackageResult}, this, changeQuickRedirect, false, "");
                                return;
                            }
                            if (giftPackageResult != null && giftPackageResult.giftPackageId > 0L) {
                                StarsHeaderBlock.this.giftPackageId = giftPackageResult.giftPackageId;
                                StarsHeaderBlock.this.showGiftDialog();
                            }
                        }

                        @Override
                        public final void call(final Object value) {
                            this.handleGiftResult((GiftPackageResult) value);
                        }
                    }, new rx.functions.Action1() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void call(final Object value) {
                        }
                    });
                }
                StarsHeaderBlock.this.signInView.applySignInState(starsSignIn.remainderTagTime, starsSignIn.continuousTagDays, starsSignIn.remainderTime, (starsSignIn.remainderTime < 60L) ? 0 : 1, starsSignIn.remainderTagTime == 0 && (StarsHeaderBlock.this.animatorSet == null || !StarsHeaderBlock.this.animatorSet.isRunning()), starsSignIn.popValue);
                if (StarsHeaderBlock.this.animatorSet != null && StarsHeaderBlock.this.animatorSet.isRunning()) {
                    StarsHeaderBlock.this.animatorSet.cancel();
                    StarsHeaderBlock.this.animatorSet = null;
                }
                if (StarsHeaderBlock.this.parentFragment != null && StarsHeaderBlock.this.parentFragment.isAdded() && StarsHeaderBlock.this.parentFragment.getSupportBlock() != null) {
                    final UserRank rank = new UserRank();
                    rank.avatar = StarsHeaderBlock.this.accountService.getAvatarUrl();
                    rank.contributeValue = starsSignIn.popValue;
                    rank.nickName = StarsHeaderBlock.this.accountService.getNickName();
                    rank.userId = StarsHeaderBlock.this.accountService.getUserId();
                    rank.userLevel = StarsHeaderBlock.this.accountService.getUserLevel();
                    StarsHeaderBlock.this.parentFragment.getSupportBlock().setPendingUserRank(rank);
                    StarsHeaderBlock.this.parentFragment.getSupportBlock().refresh();
                }
            }

            @Override
            public final void call(final Object value) {
                this.handleSignInResult((StarsSignIn)value);
            }
        }, new rx.functions.Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void handleSignInError(final Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "");
                    return;
                }
                ToastUtils.show(StarsHeaderBlock.this.activity, "签到失败,请稍后再试");
            }

            @Override
            public final void call(final Object value) {
                this.handleSignInError((Throwable)value);
            }
        }));
    }

    private void showGiftDialog() {
        if (PatchProxy.isSupport(new Object[0], this, StarsHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, StarsHeaderBlock.changeQuickRedirect, false, "");
            return;
        }
        final StarSignGiftDialogFragment newInstance = StarSignGiftDialogFragment.newInstance(this.celebrityId, this.giftPackageId);
        newInstance.setDismissCallback(new StarSignGiftDialogFragment.DismissCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismissed() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                StarsHeaderBlock.this.giftPackageController.showGiftEntry();
            }
        });
        newInstance.show(this.activity.getSupportFragmentManager(), "stargGift");
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (PatchProxy.isSupport(new Object[] { new Integer(requestCode), new Integer(resultCode), intent }, this, StarsHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { new Integer(requestCode), new Integer(resultCode), intent }, this, StarsHeaderBlock.changeQuickRedirect, false, "");
            return;
        }
        if (resultCode == Activity.RESULT_OK || requestCode == 200) {
            this.refresh();
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, StarsHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, StarsHeaderBlock.changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        if (this.signInView != null) {
            this.signInView.cancelTimers();
        }
        if (this.hotCountdown != null) {
            this.hotCountdown.cancel();
            this.hotCountdown = null;
        }
        if (this.signInCountdown != null) {
            this.signInCountdown.cancel();
            this.signInCountdown = null;
        }
        if (this.animatorSet != null && this.animatorSet.isRunning()) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
    }

    private SimpleDateFormat loadData(final String pattern) {
        if (PatchProxy.isSupport(new Object[] { pattern }, this, StarsHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (SimpleDateFormat)PatchProxy.accessDispatch(new Object[] { pattern }, this, StarsHeaderBlock.changeQuickRedirect, false, "");
        }
        (this.dateFormat = new SimpleDateFormat()).setTimeZone(TimeZone.getTimeZone("GMT +8:00"));
        this.dateFormat.applyPattern(pattern);
        return this.dateFormat;
    }

    private long parseTime(final String time) throws ParseException {
        if (PatchProxy.isSupport(new Object[] { time }, this, StarsHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Long)PatchProxy.accessDispatch(new Object[] { time }, this, StarsHeaderBlock.changeQuickRedirect, false, "");
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    }

    public final void refreshAssembleInfo() {
        if (PatchProxy.isSupport(new Object[0], this, StarsHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, StarsHeaderBlock.changeQuickRedirect, false, "");
            return;
        }
        if (this.getCurrentState() != 2) {
            return;
        }
        this.addSubscription(this.idolsApi.getAssembleInfo(this.celebrityId).compose(RxUtils.mainThread()).subscribe(SubscriberUtils.fromAction(info -> this.bindAssembleView(info))));
    }

    public final class HotCountdown extends CountDownTimer
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HotCountdown(final long millisInFuture, final long interval, final String hour) {
            super(millisInFuture, 1000L);
            if (PatchProxy.isSupport(new Object[]{StarsHeaderBlock.this, new Long(millisInFuture), 1000L, hour}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{StarsHeaderBlock.this, new Long(millisInFuture), 1000L, hour}, this, changeQuickRedirect, false, "");
                return;
            }
            StarsHeaderBlock.this.hotHour = hour;
            StarsHeaderBlock.this.hotLayout.setVisibility(View.GONE);
            StarsHeaderBlock.this.hasTimeLayout.setVisibility(View.VISIBLE);
            StarsHeaderBlock.this.dateFormat = new SimpleDateFormat();
            StarsHeaderBlock.this.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT +8:00"));
        }

        @Override
        public final void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                return;
            }
            StarsHeaderBlock.this.hasTimeLayout.setVisibility(View.INVISIBLE);
            StarsHeaderBlock.this.hotLayout.setVisibility(View.VISIBLE);
            if (StarsHeaderBlock.this.signInCountdown != null) {
                StarsHeaderBlock.this.signInCountdown.cancel();
            }
            StarsHeaderBlock.this.signInCountdown = new SignInCountdown(60000L, 1000L, StarsHeaderBlock.this.hotHour);
            if (StarsHeaderBlock.this.starsHeader.remainderTagTime > 0 && StarsHeaderBlock.this.starsHeader.remainderTime == 0L) {
                StarsHeaderBlock.this.startScaleAnimation(StarsHeaderBlock.this.signInView);
            }
            StarsHeaderBlock.this.signInCountdown.start();
        }

        @Override
        public final void onTick(final long millisUntilFinished) {
            if (PatchProxy.isSupport(new Object[] { new Long(millisUntilFinished) }, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] { new Long(millisUntilFinished) }, this, changeQuickRedirect, false, "");
                return;
            }
            if (millisUntilFinished < 60000L) {
                StarsHeaderBlock.this.hourText.setText((CharSequence)"00");
                StarsHeaderBlock.this.minuteText.setText((CharSequence)"00");
                StarsHeaderBlock.this.secondText.setText((CharSequence)StarsHeaderBlock.this.loadData("ss").format(millisUntilFinished));
            }
            else if (millisUntilFinished < 3600000L) {
                StarsHeaderBlock.this.hourText.setText((CharSequence)"00");
                StarsHeaderBlock.this.minuteText.setText((CharSequence)StarsHeaderBlock.this.loadData("mm").format(millisUntilFinished));
                StarsHeaderBlock.this.secondText.setText((CharSequence)StarsHeaderBlock.this.loadData("ss").format(millisUntilFinished));
            }
            else {
                StarsHeaderBlock.this.hourText.setText((CharSequence)StarsHeaderBlock.this.loadData("HH").format(millisUntilFinished));
                StarsHeaderBlock.this.minuteText.setText((CharSequence)StarsHeaderBlock.this.loadData("mm").format(millisUntilFinished));
                StarsHeaderBlock.this.secondText.setText((CharSequence)StarsHeaderBlock.this.loadData("ss").format(millisUntilFinished));
            }
        }
    }

    public final class SignInCountdown extends CountDownTimer
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SignInCountdown(final long millisInFuture, final long interval, final String hour) {
            super(millisInFuture, 1000L);
            if (PatchProxy.isSupport(new Object[]{StarsHeaderBlock.this, new Long(millisInFuture), 1000L, hour}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{StarsHeaderBlock.this, new Long(millisInFuture), 1000L, hour}, this, changeQuickRedirect, false, "");
                return;
            }
            StarsHeaderBlock.this.hotHour = hour;
            StarsHeaderBlock.this.hotLayout.setVisibility(View.VISIBLE);
            StarsHeaderBlock.this.hasTimeLayout.setVisibility(View.INVISIBLE);
            StarsHeaderBlock.this.dateFormat = new SimpleDateFormat();
            StarsHeaderBlock.this.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT +8:00"));
        }

        @Override
        public final void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                return;
            }
            StarsHeaderBlock.this.hasTimeLayout.setVisibility(View.VISIBLE);
            if (StarsHeaderBlock.this.animatorSet != null && StarsHeaderBlock.this.animatorSet.isRunning()) {
                StarsHeaderBlock.this.animatorSet.cancel();
            }
            StarsHeaderBlock.this.timeTitleText.setText((CharSequence)String.format(StarsHeaderBlock.this.getResources().getString(R.string.stars_sign_in_hot_time), new Object[] { StarsHeaderBlock.this.hotHour }));
            StarsHeaderBlock.this.hotLayout.setVisibility(View.GONE);
            if (StarsHeaderBlock.this.hotCountdown != null) {
                StarsHeaderBlock.this.hotCountdown.cancel();
            }
            if (Integer.parseInt(new SimpleDateFormat("HH").format(new Date(StarsHeaderBlock.this.starsHeader.currentTime))) < 18) {
                StarsHeaderBlock.this.hotCountdown = new HotCountdown(35940000L, 1000L, "18");
                StarsHeaderBlock.this.hotCountdown.start();
            }
            else {
                StarsHeaderBlock.this.hotCountdown = new HotCountdown(50340000L, 1000L, "8");
                StarsHeaderBlock.this.hotCountdown.start();
            }
        }

        @Override
        public final void onTick(final long millisUntilFinished) {
            if (PatchProxy.isSupport(new Object[] { new Long(millisUntilFinished) }, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] { new Long(millisUntilFinished) }, this, changeQuickRedirect, false, "");
                return;
            }
            StarsHeaderBlock.this.hotTimeText.setText((CharSequence)StarsHeaderBlock.this.loadData("ss").format(millisUntilFinished));
            if (StarsHeaderBlock.this.starsHeader.remainderTagTime > 0 && StarsHeaderBlock.this.animatorSet == null && StarsHeaderBlock.this.signInView.isUnSignedIn()) {
                StarsHeaderBlock.this.startScaleAnimation(StarsHeaderBlock.this.signInView);
            }
        }
    }
}
