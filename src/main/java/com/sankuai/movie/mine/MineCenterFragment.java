package com.sankuai.movie.mine;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.utils.MovieIntents;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.bean.TextLinkAd;
import com.drarevel.android.base.copywriter.MovieCopyWriterManager;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.activity.MovieEnjoyCardUserActivity;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.movie.model.dao.EmemberCardUser;
import com.meituan.movie.model.dao.UnreadMsgCount;
import com.meituan.movie.model.datarequest.mine.bean.CartoonShopMessage;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.WalletManager;
import com.sankuai.common.views.WalletPayView;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.community.UserBigPictureActivity;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.community.account.AccountLevelUpdateDialog;
import com.sankuai.movie.community.messagecenter.NoticeMessageListActivity;
import com.sankuai.movie.eventbus.events.AvatarSettingEvent;
import com.sankuai.movie.eventbus.events.CityChangeEvent;
import com.sankuai.movie.eventbus.events.CurrentUserMovieSocialEvent;
import com.sankuai.movie.eventbus.events.EmemberCardEvent;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardMoneyLeft;
import com.meituan.android.movie.tradebase.enjoycard.service.MovieEnjoyCardService;
import com.sankuai.movie.mine.mine.UserActionTypeListActivity;
import com.sankuai.movie.mine.options.OptionsActivity;
import com.sankuai.movie.mine.seatcoupon.SeatCouponMineActivity;
import com.sankuai.movie.order.OrderListActivity;

import java.util.HashMap;
import java.util.Map;

public class MineCenterFragment extends DrareVelBaseFragment implements com.drarevel.android.presentation.base.PageInfoProvider {

    public static int LOGIN_REQUEST_CODE_UNKNOWN = -1;

    /**
     * 滚动100dp后userName显示到最终状态
     */
    private static final float TOP_MESSAGE_SHOW_DP = 100.0f;

    private ScrollView scrollView;
    private View.OnClickListener clickListener;
    private TextView topUserNameView;
    private TextView userNameView;
    private com.sankuai.common.analyse.PageSession analyticsHelper;
    private String inviteDescKey;
    private TextView moneyLeftView;
    private ImageView cartoonImageView;
    private FrameLayout cartoonLayout;
    private TextView messageNumView;
    private TextView unpaidNumView;
    private TextView unusedNumView;
    private TextView uncommentNumView;
    private WalletPayView walletView;
    private AvatarView avatarView;
    private TextView couponNumView;
    private TextView couponNewNumView;
    private TextView settingNotifyView;
    private View eMemberLayout;
    private TextView eMemberDescView;
    private Intent pendingIntent;
    private TextView userLevelView;
    private TextView achieveView;
    private WalletManager walletManager;
    private TextView movieEntryView;
    private TextView teleplayEntryView;
    private TextView varietyEntryView;
    private TextView bookEntryView;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private View bannerContainer;
    private TextView bannerTextView;
    private ImageView bannerImageView;
    private ImageView advertImageView;
    private View dividerView;
    private com.sankuai.movie.locate.MYLocationHelper locator;
    private AccountService userManager;
    private com.sankuai.movie.citylist.CityController cityManager;

    public MineCenterFragment() {
        clickListener = new MineCenterClickListener();
        analyticsHelper = new com.sankuai.common.analyse.PageSession();
        inviteDescKey = "key_show_mine_invite_Des";
        walletManager = WalletManager.getInstance();
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();
                if (scrollY <= 0) {
                    topUserNameView.setAlpha(0.0f);
                } else {
                    topUserNameView.setVisibility(View.VISIBLE);
                    topUserNameView.setAlpha(1.0f*scrollY / DimensionUtils.dpToPx(TOP_MESSAGE_SHOW_DP));
                }
            }
        };
    }

    private void bindClickListeners() {
        findViewById(R.id.llUserInfo).setOnClickListener(clickListener);
        findViewById(R.id.iv_user_achieve).setOnClickListener(clickListener);
        findViewById(R.id.llMineCoupon).setOnClickListener(clickListener);
        findViewById(R.id.llCatEnjoyCard).setOnClickListener(clickListener);
        findViewById(R.id.ll_mine_tv).setOnClickListener(clickListener);
        findViewById(R.id.ll_mine_variety).setOnClickListener(clickListener);
        findViewById(R.id.ll_mine_book).setOnClickListener(clickListener);
        findViewById(R.id.ll_mine_concert).setOnClickListener(clickListener);
        findViewById(R.id.ll_setting).setOnClickListener(clickListener);
        findViewById(R.id.ll_message).setOnClickListener(clickListener);
        findViewById(R.id.ll_my_collect).setOnClickListener(clickListener);
        findViewById(R.id.ll_meituan_commonweal).setOnClickListener(clickListener);
        findViewById(R.id.mine_movie).setOnClickListener(clickListener);
        findViewById(R.id.llMineShoppingCenter).setOnClickListener(clickListener);
        reportShopTabShown();
        findViewById(R.id.ll_mine_order).setOnClickListener(clickListener);
        findViewById(R.id.ll_mine_unused).setOnClickListener(clickListener);
        findViewById(R.id.ll_mine_uncomment).setOnClickListener(clickListener);
        findViewById(R.id.ll_mine_unpaied).setOnClickListener(clickListener);
        findViewById(R.id.ll_mine_refund).setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        findViewById(R.id.aivUserProfileImage).setOnClickListener(clickListener);
    }

    private void reportShopTabShown() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("module_name", "shop_tab");
        com.meituan.android.movie.tradebase.statistics.MovieStatistics.logView("", params);
    }

    private void goToLogin() {
        startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_minecenter, container, false);
        bindViews(rootView);
        if (MovieUtils.isUnPublishedVersion()) {
           TextView textView =(TextView) rootView.findViewById(R.id.jumpTest);
           textView.setVisibility(View.VISIBLE);
           textView.setOnClickListener(clickListener);
        }
        refreshCopywriter();
        return rootView;
    }

    private void bindViews(View rootView) {
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        userNameView = (TextView) rootView.findViewById(R.id.tvUserName);
        topUserNameView = (TextView) rootView.findViewById(R.id.user_name_top);
        avatarView = (AvatarView) rootView.findViewById(R.id.aivUserProfileImage);
        couponNumView = (TextView) rootView.findViewById(R.id.tvMineCouponNum);
        couponNewNumView = (TextView) rootView.findViewById(R.id.tvMineCouponNewNum);
        moneyLeftView = (TextView) rootView.findViewById(R.id.tvCatEnjoyCardMoneyLeft);

        userLevelView = (TextView) rootView.findViewById(R.id.iv_user_level_name);
        achieveView = (TextView) rootView.findViewById(R.id.iv_user_achieve);
        messageNumView = (TextView) rootView.findViewById(R.id.tvMessageNum);
        walletView = (WalletPayView) rootView.findViewById(R.id.wallet_layout);
        settingNotifyView = (TextView) rootView.findViewById(R.id.tvSettingNewNotify);
        cartoonImageView = (ImageView) rootView.findViewById(R.id.cartoon_image);
        cartoonLayout = (FrameLayout) rootView.findViewById(R.id.cartoon);
        eMemberLayout = rootView.findViewById(R.id.llEMember);
        eMemberDescView = (TextView)rootView.findViewById(R.id.mine_emember_des);

        movieEntryView = (TextView) rootView.findViewById(R.id.tv_mine_movie);
        teleplayEntryView = (TextView) rootView.findViewById(R.id.tv_mine_teleplay);
        varietyEntryView = (TextView) rootView.findViewById(R.id.tv_mine_variety);
        bookEntryView = (TextView) rootView.findViewById(R.id.tv_mine_book);
        unusedNumView = (TextView) rootView.findViewById(R.id.iv_mine_order_unused_num);
        unpaidNumView = (TextView) rootView.findViewById(R.id.iv_mine_order_unpaied_num);
        uncommentNumView = (TextView) rootView.findViewById(R.id.iv_mine_order_uncomment_num);

        bannerContainer = rootView.findViewById(R.id.minecenter_banner_container);
        bannerTextView = (TextView) rootView.findViewById(R.id.banner_text);
        bannerImageView = (ImageView) rootView.findViewById(R.id.banner_image);
        advertImageView = (ImageView) rootView.findViewById(R.id.mine_bank_advert);
        dividerView = rootView.findViewById(R.id.view_bank_divider);

        adjustBannerSize();
        setupBankActivity(rootView);
    }

    private void adjustBannerSize() {
        advertImageView.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.getScreenWidth(), (int) (DimensionUtils.getScreenWidth() / 1080f * 253)));
    }

    private void setupBankActivity(View rootView) {
        WalletPayView bankActivityLayout = (WalletPayView) rootView.findViewById(R.id.bank_activity_layout);
        bankActivityLayout.setTitle(com.drarevel.android.base.copywriter.CopyWriter.getInstance(getContext()).getString(R.string.movie_drarevel_cashier_bank_activity_title));
        String bankActivityUrl = com.drarevel.android.base.copywriter.CopyWriter.getInstance(getContext()).getString(R.string.movie_keep_drarevel_cashier_bank_activity_url);
        bankActivityLayout.setOnClickListener(clickListener);
        ViewUtils.setVisible(bankActivityLayout, !TextUtils.equals(bankActivityUrl, getString(R.string.movie_keep_drarevel_cashier_bank_activity_url)));
        if (!TextUtils.equals(bankActivityUrl, getString(R.string.movie_keep_drarevel_cashier_bank_activity_url))) {
            com.meituan.android.movie.tradebase.statistics.MovieStatistics.logView("");
        }
    }

    private void refreshCopywriter() {
        MovieCopyWriterManager.getInstance().init(getActivity());
        walletManager.setListener(new WalletManager.Listener() {
            @Override
            public void onChanged() {
                updateWalletView();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindClickListeners();
        this.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAll();
        analyticsHelper.start();
        AnalyseManager.onPageResume(this);
    }

    @Override
    public final void afterLogin() {
        if (pendingIntent != null) {
            startActivity(pendingIntent);
            pendingIntent = null;
        }
        refreshCopywriter();
    }

    @Override
    public final void returnFragmentFail(int result, Intent data) {
        pendingIntent = null;
    }

    private void refreshAll() {
        updateUserSection();
        refreshAdsAndCounts();
    }

    private void updateUserSection() {
        settingNotifyView.setVisibility(new com.sankuai.movie.update.UpdateChecker(getActivity()).hasNewVersion() ? View.VISIBLE : View.GONE);
        if (userManager.isLoggedIn()) {
            updateAvatar();
            updateLoggedInUser();
        } else {
            updateLoggedOutUser();
        }
        updateWalletView();
        loadMoneyLeft();
    }

    private void loadMoneyLeft() {
        if(!com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(),ILoginSession.class).isLogin()) {
            moneyLeftView.setText("");
            return;
        }
        addSubscription(MovieEnjoyCardService.getInstance(getContext()).getEnjoyCardMoneyLeft2("1", false).compose(RxSchedulers.ioToMainTransformer()).subscribe(new com.meituan.android.movie.tradebase.log.ActionSubscriber<>(this::onMoneyLeftLoaded, this::onMoneyLeftError)));
    }

    public final void onMoneyLeftLoaded(MovieEnjoyCardMoneyLeft data) {
        setMoneyLeft(data);
    }

    public final void onMoneyLeftError(Throwable cause) {
        showErrorToast(cause);
    }

    private void setMoneyLeft(MovieEnjoyCardMoneyLeft data) {
        if(data==null||TextUtils.isEmpty(data.amount)) {
            moneyLeftView.setText("");
        } else {
            if (Double.parseDouble(data.amount) <= 0) {
                moneyLeftView.setText("");
            } else {
                moneyLeftView.setText(getString(R.string.text_hao_much, data.amount));
            }
        }
    }

    private void showErrorToast(Throwable cause) {
        ToastUtils.show(getContext(), "");
    }

    private void refreshAdsAndCounts() {
        loadAds();
        userManager.refreshUserInfo("prefer_network");
        userManager.refreshCouponCount("prefer_network");
        userManager.refreshOrderCount("prefer_network");
        userManager.refreshShopMessage();
        userManager.refreshUnreadMessage("prefer_network");
        userManager.refreshEmemberCard("prefer_network");
    }

    private void loadAds() {
        RxUtils.subscribe(com.drarevel.android.adx.net.AdDataRepository.getInstance(getContext()).loadAd(TextLinkAd.class, 1025L),
                new rx.functions.Action1<TextLinkAd>() {
                    @Override
                    public void call(final TextLinkAd textLinkAd) {
                        if(TextUtils.isEmpty(textLinkAd.link)) {
                            bannerContainer.setVisibility(View.GONE);
                        } else {
                            com.drarevel.android.adx.AdEventReporter.reportAdExposure(getContext(), 1025L, textLinkAd);
                            bannerContainer.setVisibility(View.VISIBLE);
                            bannerTextView.setText(textLinkAd.slogan);
                            imageLoader.load(bannerImageView, textLinkAd.image);
                            bannerContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    com.drarevel.android.adx.AdEventReporter.reportAdClickSimple(view.getContext(), 1025L, textLinkAd);
                                    MovieIntents.openUri(MineCenterFragment.this.getContext(), textLinkAd.link);
                                }
                            });
                        }

                    }
                }, this::hideBanner, null, this);
        RxUtils.subscribe(com.drarevel.android.adx.net.AdDataRepository.getInstance(getContext()).loadAd(ImageAd.class, 1138L),
                new rx.functions.Action1<ImageAd>() {
                    @Override
                    public void call(final ImageAd imageAd) {
                        if(imageAd==null||TextUtils.isEmpty(imageAd.image)) {
                            advertImageView.setVisibility(View.GONE);
                            dividerView.setVisibility(View.GONE);
                        } else {
                            com.drarevel.android.adx.AdEventReporter.reportAdExposure(getContext(), 1138L, imageAd);
                            advertImageView.setVisibility(View.VISIBLE);
                            dividerView.setVisibility(View.VISIBLE);
                            imageLoader.load(advertImageView, imageAd.image);
                            advertImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    com.drarevel.android.adx.AdEventReporter.reportAdClickSimple(view.getContext(), 1138L, imageAd);
                                    MovieIntents.openUri(MineCenterFragment.this.getContext(), imageAd.link);
                                }
                            });
                        }
                    }
                }, this::hideAdvert, null, this);
    }

    public final void hideBanner(Throwable cause){
        bannerContainer.setVisibility(View.GONE);
    }

    public final void hideAdvert(Throwable cause){
        advertImageView.setVisibility(View.GONE);
    }

    private void updateWalletView() {
        walletView.setTitle(walletManager.getTitle());

        walletView.setOnClickListener(clickListener);
        if (userManager.isLoggedIn()) {
            walletView.setDesc(walletManager.getDesc());
        } else {
            clearWalletDesc();
        }
    }

    private void clearWalletDesc() {
        walletView.setDesc(null);
    }

    private void updateLoggedInUser() {
        userNameView.setText(userManager.getUsername());
        topUserNameView.setText(userManager.getUsername());
        userLevelView.setVisibility(View.VISIBLE);
        achieveView.setVisibility(View.VISIBLE);

        if (userManager.getUserLevel() > 0) {
            userLevelView.setText(Html.fromHtml(String.format(
                    "", userManager.getUserLevel(), userManager.getLevelName())));
        }

        userLevelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieUtils.goWebUrl(getActivity(), "http://m.movieapp.example/vip?_v_=yes");
                Analyse.sendViewEvent(v, "");
            }
        });

        int noUseCoupon = userManager.getNewCouponCount();
        if (userManager.getNewCouponCount() > 0) {
            couponNumView.setVisibility(View.GONE);
            couponNewNumView.setVisibility(View.VISIBLE);
            couponNewNumView.setText(String.valueOf(noUseCoupon > 99 ? "99+" : noUseCoupon));
        } else {
            couponNewNumView.setVisibility(View.GONE);
            if(userManager.getUsableCouponCount() > 0) {
                couponNumView.setVisibility(View.VISIBLE);
                couponNumView.setText(String.format(getString(R.string.mine_seatcoupon_useful_num), userManager.getUsableCouponCount()));
            } else {
                couponNumView.setVisibility(View.GONE);
            }
        }

        updateUnreadCounts();

        updateEMember(userManager.getEmemberCardUser());
    }

    public void onEventMainThread(UnreadMsgCount unreadMsgCount) {
        if (unreadMsgCount.isSuccess()) {
            int myMsgCount = unreadMsgCount.getMyMessageCount();
            if (myMsgCount <= 0) {
                messageNumView.setVisibility(View.GONE);
            } else {
                messageNumView.setVisibility(View.VISIBLE);
                if (myMsgCount > 99) {
                    messageNumView.setText(getString(R.string.text_more_than_nine_nine));
                } else {
                    messageNumView.setText(String.valueOf(myMsgCount));
                }
            }
        }
    }

    public void onEventMainThread(com.sankuai.movie.community2.PrivilegeBundle vipChangeEvent) {
        AccountLevelUpdateDialog.newInstance(vipChangeEvent.level, vipChangeEvent.name, vipChangeEvent.privileges).show(getChildFragmentManager(), "update_vip_level");
    }

    public void onEventMainThread(CityChangeEvent cityChangeEvent) {
        int cityId = (int) cityManager.getCurrentCity().getId();
        if(cityId!= userManager.getUserCityId()){
            MovieUtils.reportCityId(userManager, cityId);
        }
        updateLoggedInUser();
    }

    private void updateEMember(EmemberCardUser card){
        if(eMemberLayout != null){
            if(card != null && card.getDisplay()){
                eMemberLayout.setVisibility(View.VISIBLE);
                MovieUtils.setTextIfNullUseEmptyStr(eMemberDescView, card.getUserCardDesc());
                eMemberLayout.setTag(card);
                eMemberLayout.setOnClickListener(clickListener);
            }else{
                eMemberLayout.setTag(null);
                eMemberLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updateAvatar() {
        AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
        avatarUser.userId = userManager.getUserId();
        avatarUser.avatarUrl = userManager.getAvatarUrl();
        avatarUser.level = userManager.getVipType();
        avatarUser.nickName = userManager.getNickName();
        avatarView.setBorderWidth((avatarUser.level <= 0 || avatarUser.level > 3) ? DimensionUtils.dpToPx(2f) : 0);
        avatarView.setUser(avatarUser);
    }

    private void updateLoggedOutUser() {
        avatarView.setUser(null);
        userNameView.setText(getString(R.string.mine_login));
        topUserNameView.setText("");
        userLevelView.setVisibility(View.GONE);
        achieveView.setVisibility(View.GONE);
        couponNumView.setText(null);
        couponNewNumView.setVisibility(View.GONE);
        dataStore.edit().remove("mUncommentMovieNumLocal").apply();
        cartoonLayout.setVisibility(View.GONE);
        if(eMemberLayout != null){
            eMemberLayout.setTag(null);
            eMemberLayout.setVisibility(View.GONE);
            eMemberDescView.setText("");
        }
        resetUgcEntries();
    }

    private void updateUnreadCounts() {
        setCountText(userManager.getUnusedOrderCount(), unusedNumView);
        setCountText(userManager.getUnpaidOrderCount(), unpaidNumView);
        setCountText(userManager.getUncommentOrderCount(), uncommentNumView);
    }

    private void setCountText(int count, TextView targetView) {
        if (count > 0) {
            targetView.setVisibility(View.VISIBLE);
            targetView.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            targetView.setVisibility(View.GONE);
        }
    }

    private void resetUgcEntries() {
        movieEntryView.setText(getString(R.string.mine_ugc_movie));
        teleplayEntryView.setText(getString(R.string.mine_ugc_teleplay));
        varietyEntryView.setText(getString(R.string.mine_ugc_variety));
        bookEntryView.setText(getString(R.string.mine_ugc_book));

        setCountText(0, unusedNumView);
        setCountText(0, unpaidNumView);
        setCountText(0, uncommentNumView);
    }

    public void onEventMainThread(CartoonShopMessage cartoonShopMessage) {
        cartoonLayout.setVisibility(View.VISIBLE);
        imageLoader.load(cartoonImageView, cartoonShopMessage.getPic());
    }

    public void onEventMainThread(CurrentUserMovieSocialEvent currentUserMovieSocialEvent) {
        updateAvatar();
    }

    public void onEventMainThread(AvatarSettingEvent avatarSettingEvent) {
        if (avatarSettingEvent == null) return;
        if (avatarSettingEvent.getType() == 4) {
            updateAvatar();
        }
    }

    public void onEventMainThread(EmemberCardEvent ememberCardEvent){
        updateEMember(ememberCardEvent.card);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        walletManager.release();
        if(null != this.scrollView && scrollListener != null) {
            this.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyseManager.onPageEnd(this, "", analyticsHelper.getDuration());
    }

    @Override
    public final String getPageName() {
        return "";
    }

    public final int getPageType() {
        return 1;
    }

    @Override
    public final Map<String, Object> getPageParams() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locator = com.sankuai.movie.locate.MYLocationHelper.getInstance();
        userManager = AccountService.getInstance();
        cityManager = com.sankuai.movie.citylist.CityController.getInstance(MovieApplication.getInstance());
    }

    private final class MineCenterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int promptId = 0;
            Intent intent = null;
            switch (view.getId()) {
                case R.id.llUserInfo:
                    if (userManager.isLoggedIn()) {
                        intent = UserProfileActivity.newIntent(getActivity(), userManager.getUserId(), userManager.getAvatarUrl(), true);
                        Analyse.sendViewEvent(view, "");
                    } else {
                        pendingIntent = null;
                        goToLogin();
                    }
                    break;
                case R.id.llMineCoupon:
                    intent = new Intent(getActivity(), SeatCouponMineActivity.class);
                    promptId = R.string.check_login_from_my_coupon;
                    Analyse.sendViewEvent(view, "");
                    break;
                case R.id.llCatEnjoyCard:
                    intent = new Intent(getActivity(), MovieEnjoyCardUserActivity.class);
                    promptId = R.string.check_login_from_my_catenjoycard;
                    IAnalyseClient.AnalyseEventBuilder enjoycard = new IAnalyseClient.AnalyseEventBuilder();
                    enjoycard.setPageId("");
                    enjoycard.setEventName("click");
                    enjoycard.setPageName("");
                    com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(enjoycard.build());
                    break;
                case R.id.iv_user_achieve:
                    Analyse.sendViewEvent(view, "");
                    intent = MovieUtils.createIntentGoWebUrl(getActivity(), "http://m.movieapp.example/medal?_v_=yes&viewed=true");
                    promptId = R.string.check_login_from_my_achievement;
                    break;
                case R.id.ll_setting:
                    Analyse.sendViewEvent(view, "");
                    //to finish the update notify ui
                    if (settingNotifyView.getVisibility() == View.VISIBLE) {
                        settingNotifyView.setVisibility(View.GONE);
                        new com.sankuai.movie.update.UpdateChecker(getActivity()).clearNewVersionFlag();
                    }
                    startActivity(new Intent(getActivity(), OptionsActivity.class));
                    break;
                case R.id.wallet_layout:
                    promptId = R.string.check_login_from_my_wallet;
                    intent = MovieIntents.resolveIntent(walletManager.getUrl());
                    intent.setPackage(getActivity().getPackageName());
                    Analyse.sendViewEvent(view, "");
                    break;
                case R.id.bank_activity_layout:
                    String bankActivityUrl = com.drarevel.android.base.copywriter.CopyWriter.getInstance(getContext()).getString(R.string.movie_keep_drarevel_cashier_bank_activity_url);
                    if (TextUtils.isEmpty(bankActivityUrl)) break;
                    com.meituan.android.movie.tradebase.statistics.MovieStatistics.logClick("", null);
                    Intent bankActivityIntent = com.meituan.android.movie.tradebase.route.MovieRouter.webPageIntent2(getContext(), bankActivityUrl);
                    getActivity().startActivity(bankActivityIntent);
                    return;
                case R.id.mine_movie:
                    Analyse.sendViewEvent(view, "", new Object[]{});
                    intent = UserActionTypeListActivity.newIntent(getActivity(), 0, userManager.getUserId());
                    promptId = R.string.check_login_from_my_movie;
                    break;
                case R.id.ll_mine_concert:
                    Analyse.sendViewEvent(view, "", new Object[]{});
                    promptId = R.string.check_login_from_my_concert;
                    intent = MovieIntents.openWebPage("https://h5.reviews.example/app/myshow/index.html#/collect-list");
                    break;
                case R.id.ll_mine_tv:
                    Analyse.sendViewEvent(view, "", new Object[]{});
                    promptId = R.string.check_login_from_my_tv;
                    intent = UserActionTypeListActivity.newIntent(getActivity(), 1, userManager.getUserId());
                    break;
                case R.id.ll_mine_variety:
                    Analyse.sendViewEvent(view, "", new Object[]{});
                    promptId = R.string.check_login_from_my_variety;
                    intent = UserActionTypeListActivity.newIntent(getActivity(), 2, userManager.getUserId());
                    break;
                case R.id.ll_mine_book:
                    Analyse.sendViewEvent(view, "", new Object[]{});
                    promptId = R.string.check_login_from_my_book;
                    intent = UserActionTypeListActivity.newIntent(getActivity(), 3, userManager.getUserId());
                    break;
                case R.id.ll_my_collect:
                    Analyse.sendViewEvent(view, "");
                    promptId = R.string.check_login_from_my_collect;
                    Uri uri = Uri.parse("groupbuymovie://www.groupbuy.example/picassobox?picassoid=drarevel-picasso/MineCollection/controller/MY-collectionlist-bundle.js");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    break;
                case R.id.llMineShoppingCenter:
                    cartoonLayout.setVisibility(View.GONE);
                    userManager.setShowShopBadge(false);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("module_name", "shop_tab");
                    com.meituan.android.movie.tradebase.statistics.MovieStatistics.logClick("", params);
                    Intent shoppingCenterIntent = MovieIntents.openWebUrl("http://m.movieapp.example/store?_v_=yes&entry=myself");
                    MovieIntents.startIntentWithCallback(getContext(), shoppingCenterIntent, null);
                    Analyse.sendViewEvent(view, "");
                    break;
                case R.id.ll_meituan_commonweal:
                    Analyse.sendViewEvent(view, "");
                    Intent commonwealIntent = MovieIntents.openWebUrl("https://charity.groupbuy.example/m?fromSource=movieappcenter");
                    MovieIntents.startIntentWithCallback(getContext(), commonwealIntent, null);
                    break;
                case R.id.llEMember:
                    Analyse.sendViewEvent(view, "");
                    String url = "";
                    if(view.getTag() instanceof EmemberCardUser){
                        url = ((EmemberCardUser) view.getTag()).getUserCardLink();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        double lat = 39.90420D;
                        double lng = 116.40740D;
                        if(locator!= null && locator.getLocation() != null) {
                            lat =  locator.getLocation().getLatitude();
                            lng =  locator.getLocation().getLongitude();
                        }
                        String urlWithLocal = MovieUtils.addLocalInfoInMeituanUrl(url, lat, lng);
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlWithLocal));
                    }
                    promptId = R.string.check_login_from_my_emember;
                    break;
                case R.id.aivUserProfileImage:
                    if (!userManager.isLoggedIn()) {
                        startActivity(new Intent(getActivity(), DrarevelLoginActivity.class));
                        return;
                    }
                    Analyse.sendViewEvent(view, "");
                    Bundle bundle = new Bundle();
                    bundle.putString("headerUrl", userManager.getAvatarUrl());
                    bundle.putBoolean("isMine", true);
                    bundle.putLong("userId", userManager.getUserId());
                    intent = new Intent(getActivity(), UserBigPictureActivity.class);
                    intent.putExtras(bundle);
                    break;
                case R.id.ll_mine_order:
                    Analyse.sendViewEvent(view, "");
                    promptId = R.string.check_login_from_my_tickets;
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    com.sankuai.common.config.AppConfig.orderListOpened = true;
                    intent.putExtra("tab", 10);
                    break;
                case R.id.ll_mine_unused:
                    Analyse.sendViewEvent(view, "");
                    promptId = R.string.check_login_from_my_unconsume_ticket;
                    com.sankuai.common.config.AppConfig.orderListOpened = true;
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("tab", 100);
                    break;
                case R.id.ll_mine_unpaied:
                    Analyse.sendViewEvent(view, "");
                    promptId = R.string.check_login_from_my_unpay_ticket;
                    com.sankuai.common.config.AppConfig.orderListOpened = true;
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("tab", 200);
                    break;
                case R.id.ll_mine_uncomment:
                    Analyse.sendViewEvent(view, "");
                    promptId = R.string.check_login_from_my_unrate_ticket;
                    com.sankuai.common.config.AppConfig.orderListOpened = true;
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("tab", 300);
                    break;
                case R.id.ll_mine_refund:
                    Analyse.sendViewEvent(view, "");
                    promptId = R.string.check_login_from_my_refund_ticket;
                    com.sankuai.common.config.AppConfig.orderListOpened = true;
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("tab", 400);
                    break;
                case R.id.ll_message:
                    Analyse.sendViewEvent(view, "");
                    promptId = R.string.check_login_from_my_message;
                    intent = new Intent(getActivity(), NoticeMessageListActivity.class);
                    break;
                case R.id.jumpTest:
                    openDefaultUri();
                    break;
            }
            if (intent != null) {
                pendingIntent = intent;
                if (userManager.isLoggedIn()) {
                    getActivity().startActivity(pendingIntent);
                } else {
                    if (promptId != 0) {
                        ToastUtils.show(getContext(), promptId);
                    }
                    goToLogin();
                }
            }
        }
    }

    private void openDefaultUri(){
        Uri uri = MovieIntents.buildUri("", new String[0]);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(uri);
        startActivity(i);
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
