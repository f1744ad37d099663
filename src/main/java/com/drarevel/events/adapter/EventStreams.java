/*
 * Declares the app's event channels. Each method returns a BusLiveData stream typed by one payload
 * class from the model package, so publishers and observers reach the same channel by calling the
 * same method. Payloads without fields act as bare signals, while others carry ids, flags or
 * counts. Some payload classes are generic but are named here without a type argument, so
 * observers receive those fields as Object.
 */
package com.drarevel.events.adapter;

import com.drarevel.events.bus.core.BusLiveData;

import com.drarevel.events.adapter.model.AccountLoginCancelModel;
import com.drarevel.events.adapter.model.AccountLoginModel;
import com.drarevel.events.adapter.model.AdapterFoldScreenHomeModel;
import com.drarevel.events.adapter.model.AddNewsCommentModel;
import com.drarevel.events.adapter.model.ApproveModel;
import com.drarevel.events.adapter.model.BindPhoneNumberModel;
import com.drarevel.events.adapter.model.CelebrityFocusModel;
import com.drarevel.events.adapter.model.CompanyTabInfoModel;
import com.drarevel.events.adapter.model.CompanyWorksTotalsModel;
import com.drarevel.events.adapter.model.ConcertTabABTestFailModel;
import com.drarevel.events.adapter.model.ConcertTabABTestModel;
import com.drarevel.events.adapter.model.ConcertTabModel;
import com.drarevel.events.adapter.model.DialogTopBannerModel;
import com.drarevel.events.adapter.model.DirectAssignCouponAdModel;
import com.drarevel.events.adapter.model.EpisodeCheckModel;
import com.drarevel.events.adapter.model.FavorChangeModel;
import com.drarevel.events.adapter.model.FeedVideoRedPackageModel;
import com.drarevel.events.adapter.model.FragmentArgsChangeModel;
import com.drarevel.events.adapter.model.GoToMovieTabModel;
import com.drarevel.events.adapter.model.ImagePreviewModel;
import com.drarevel.events.adapter.model.LittleVideoModel;
import com.drarevel.events.adapter.model.LittleVideoUrlModel;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.adapter.model.MineCenterAccountLogoutModel;
import com.drarevel.events.adapter.model.MovieDetailActivityOnTouchModel;
import com.drarevel.events.adapter.model.MovieDetailTipsHeightModel;
import com.drarevel.events.adapter.model.MovieDetailTipsModel;
import com.drarevel.events.adapter.model.MovieMajorCommentModel;
import com.drarevel.events.adapter.model.MovieSeenModel;
import com.drarevel.events.adapter.model.MovieShortCommentApproveModel;
import com.drarevel.events.adapter.model.MovieWishCountRealModel;
import com.drarevel.events.adapter.model.MovieWishForUserCenterModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.adapter.model.NetWorkChangedModel;
import com.drarevel.events.adapter.model.NewsCommentDeleteModel;
import com.drarevel.events.adapter.model.NewsCommentsApproveModel;
import com.drarevel.events.adapter.model.NewsProductionWishModel;
import com.drarevel.events.adapter.model.OnSelectCityChangedModel;
import com.drarevel.events.adapter.model.QuickActionStatusModel;
import com.drarevel.events.adapter.model.ReDianTongPVPointModel;
import com.drarevel.events.adapter.model.SecondFloorAdModel;
import com.drarevel.events.adapter.model.ShareQQTransmissionModel;
import com.drarevel.events.adapter.model.ShareSinaTransmissionModel;
import com.drarevel.events.adapter.model.ShareWXTransmissionModel;
import com.drarevel.events.adapter.model.SnsCardModel;
import com.drarevel.events.adapter.model.StringWrapperModel;
import com.drarevel.events.adapter.model.SubmitCommentModel;
import com.drarevel.events.adapter.model.TabClickModel;
import com.drarevel.events.adapter.model.TopicDeletePostModel;
import com.drarevel.events.adapter.model.TopicDeleteCommentModel;
import com.drarevel.events.adapter.model.TrailerCommentDeleteModel;
import com.drarevel.events.adapter.model.UserAvatarUpdate;
import com.drarevel.events.adapter.model.UserCenterDeleteShortCommentModel;
import com.drarevel.events.adapter.model.UserCenterMenuStatusModel;
import com.drarevel.events.adapter.model.UserCenterProfileActorModel;
import com.drarevel.events.adapter.model.UserCenterProfileDisplayModel;
import com.drarevel.events.adapter.model.UserCenterProfileRefreshModel;
import com.drarevel.events.adapter.model.UserCenterUserActionModel;
import com.drarevel.events.adapter.model.UserFeedDeleteModel;
import com.drarevel.events.adapter.model.UserInfoUpdate;
import com.drarevel.events.adapter.model.VipLevelUpModel;

public interface EventStreams {

    /**
     * AccountLoginModel has no fields, so an emission says only that a login occurred; it is a
     * separate stream from observeLoginEvent.
     */
    BusLiveData<AccountLoginModel> observeAccountLogin();

    /**
     * A field-less signal on its own stream, so a cancelled login can be observed apart from a
     * completed one.
     */
    BusLiveData<AccountLoginCancelModel> observeAccountLoginCancel();

    BusLiveData<MineCenterAccountLogoutModel> observeMineCenterAccountLogout();

    BusLiveData<VipLevelUpModel> observeVipLevelUp();

    BusLiveData<FragmentArgsChangeModel> observeFragmentArgsChange();

    /**
     * The payload's type field holds whatever int the sender passed; GoToMovieTabModel names 0, 2
     * and 3 as ONSHOW_LIST, UPCOMMING_LIST and HOT_SHOW_LIST.
     */
    BusLiveData<GoToMovieTabModel> observeGoToMovieTab();

    BusLiveData<OnSelectCityChangedModel> observeOnSelectCityChanged();

    BusLiveData<TabClickModel> observeTabClick();

    /**
     * Each share platform has its own stream, so an observer receives only the events of the
     * platform whose method it calls.
     */
    BusLiveData<ShareQQTransmissionModel> observeShareQQTransmission();

    BusLiveData<ShareWXTransmissionModel> observeShareWXTransmission();

    BusLiveData<ShareSinaTransmissionModel> observeShareSinaTransmission();

    BusLiveData<QuickActionStatusModel> observeQuickActionStatus();

    BusLiveData<TopicDeletePostModel> observeTopicDeletePost();

    BusLiveData<TopicDeleteCommentModel> observeTopicDeleteComment();

    BusLiveData<SubmitCommentModel> observeSubmitComment();

    BusLiveData<NewsCommentDeleteModel> observeNewsCommentDelete();

    BusLiveData<NewsCommentsApproveModel> observeNewsCommentsApprove();

    BusLiveData<TrailerCommentDeleteModel> observeTrailerCommentDelete();

    BusLiveData<UserFeedDeleteModel> observeUserFeedDelete();

    /**
     * CompanyTabInfoModel is used raw here, so observers read companyWorkTabs as Object and must
     * cast it themselves.
     */
    BusLiveData<CompanyTabInfoModel> observeCompanyTabInfo();

    /**
     * Also a raw generic payload: companyWorksTotal arrives as Object.
     */
    BusLiveData<CompanyWorksTotalsModel> observeCompanyWorksTotals();

    BusLiveData<NetWorkChangedModel> observeNetWorkChanged();

    BusLiveData<UserCenterMenuStatusModel> observeUserCenterMenuStatus();

    BusLiveData<MovieDetailActivityOnTouchModel> observeMovieDetailActivityOnTouch();

    BusLiveData<UserCenterDeleteShortCommentModel> observeUserCenterDeleteShortComment();

    /**
     * Carries cinemaId and an int status; this code defines no constants for status values.
     */
    BusLiveData<FavorChangeModel> observeFavorChange();

    BusLiveData<UserInfoUpdate> observeUserInfoUpdate();

    BusLiveData<UserAvatarUpdate> observeUserAvatarUpdate();

    /**
     * Carries celebrityUserId and isFollow, so following and unfollowing share one stream and
     * differ only in the flag.
     */
    BusLiveData<CelebrityFocusModel> observeCelebrityFocus();

    /**
     * Carries index and type as plain ints, both set through the payload's constructor.
     */
    BusLiveData<ImagePreviewModel> observeImagePreview();

    /**
     * The payload carries only newsId.
     */
    BusLiveData<AddNewsCommentModel> observeAddNewsComment();

    /**
     * The payload has only a default constructor, so the sender must assign phone directly before
     * emitting.
     */
    BusLiveData<BindPhoneNumberModel> observeBindPhoneNumber();

    BusLiveData<SnsCardModel> observeSnsCard();

    BusLiveData<NewsProductionWishModel> observeNewsProductionWish();

    BusLiveData<StringWrapperModel> observeStringWrapper();

    BusLiveData<AdapterFoldScreenHomeModel> observeAdapterFoldScreenHome();

    /**
     * retractMaterialId is the only data in the payload.
     */
    BusLiveData<DialogTopBannerModel> observeDialogTopBanner();

    /**
     * videoId, isApprove and num arrive together from a single constructor call.
     */
    BusLiveData<ApproveModel> observeApprove();

    BusLiveData<MasterFounderModel> observeMasterFounder();

    /**
     * type is a free string; the payload declares three FVD_ constants for it beside the
     * redPackageShouldShow flag.
     */
    BusLiveData<FeedVideoRedPackageModel> observeFeedVideoRedPackage();

    BusLiveData<DirectAssignCouponAdModel> observeDirectAssignCouponAd();

    BusLiveData<SecondFloorAdModel> observeSecondFloorAd();

    BusLiveData<ReDianTongPVPointModel> observeReDianTongPVPoint();

    BusLiveData<MovieMajorCommentModel> observeMovieMajorComment();

    BusLiveData<MovieSeenModel> observeMovieSeen();

    BusLiveData<MovieWishModel> observeMovieWish();

    BusLiveData<MovieWishForUserCenterModel> observeMovieWishForUserCenter();

    BusLiveData<MovieWishCountRealModel> observeMovieWishCountReal();

    BusLiveData<MovieDetailTipsModel> observeMovieDetailTips();

    BusLiveData<MovieDetailTipsHeightModel> observeMovieDetailTipsHeight();

    BusLiveData<UserCenterUserActionModel> observeUserCenterUserAction();

    BusLiveData<UserCenterProfileDisplayModel> observeUserCenterProfileDisplay();

    BusLiveData<UserCenterProfileActorModel> observeUserCenterProfileActor();

    BusLiveData<UserCenterProfileRefreshModel> observeUserCenterProfileRefresh();

    BusLiveData<MovieShortCommentApproveModel> observeMovieShortCommentApprove();

    BusLiveData<LittleVideoUrlModel> observeLittleVideoUrl();

    BusLiveData<LittleVideoModel> observeLittleVideo();

    /**
     * ConcertTabModel is raw here too, so concertTabAd reaches observers as Object, alongside its
     * drawables and strings.
     */
    BusLiveData<ConcertTabModel> observeConcertTab();

    /**
     * Success and failure use two field-less streams, so which stream fires is the whole result.
     */
    BusLiveData<ConcertTabABTestModel> observeConcertTabABTest();

    BusLiveData<ConcertTabABTestFailModel> observeConcertTabABTestFail();

    /**
     * Carries position, episodeId and episode. The constructor takes position first and episodeId
     * second.
     */
    BusLiveData<EpisodeCheckModel> observeEpisodeCheck();

    /**
     * Field-less signals, separate from the observeAccountLogin and observeMineCenterAccountLogout
     * streams above.
     */
    BusLiveData<LoginEventModel> observeLoginEvent();

    BusLiveData<LogoutEventModel> observeLogoutEvent();
}
