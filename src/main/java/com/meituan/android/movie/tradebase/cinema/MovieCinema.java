/*
 * Holds one cinema entry read by Gson, with nested beans for each sale channel, promotion, label
 * and license block, and turns them into display decisions. Many methods first ask PatchProxy
 * whether a redirect is registered for their numeric id; if so, they return whatever
 * accessDispatch yields and skip their own body. The remaining logic reads nested beans without
 * assuming they exist. Getters fall back to an empty string or a new list when a bean is absent,
 * and boolean checks combine presence with non-empty text. getShowPrice and
 * isNeedShowReferencePrice both rest on isPriceExist, while getLabels and getMgeActivityName both
 * rest on hasLabels.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.model.CinemaActivityModel;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealActivityModel;
import com.meituan.android.movie.tradebase.seat.model.XuanFaLabelVO;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is public and filled directly by deserialization, so any reference-typed field may
 * be null and each helper below checks before reading.
 */
public class MovieCinema implements Serializable {
    /**
     * Values for the mark field. isDisplayMovieShowTablesType treats 1, 2 and 3 as true, and 0 or
     * any other value as false.
     */
    public static final int MARK_COMMON = 0;
    public static final int MARK_FAVOR = 1;
    public static final int MARK_RESORT = 2;
    public static final int MARK_CARD = 3;
    /**
     * Static, so one redirect holder is shared by all instances of this class; each nested class
     * declares its own separate holder.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int follow;
    /**
     * Gson reads this from either "cinemaId" or "id" and writes it back as "cinemaId".
     */
    @SerializedName(alternate = "id", value = "cinemaId")
    public long cinemaId;
    public double lat;
    public double lng;
    /**
     * Read from "addr" or "cinemaLoc"; the tel field below likewise accepts "tel" or
     * "cinemaPhone".
     */
    @SerializedName(alternate = "cinemaLoc", value = "addr")
    public String addr;
    @SerializedName(alternate = "cinemaPhone", value = "tel")
    public String tel;
    /**
     * The JSON key for the score is the single letter "s", so renaming this annotation would stop
     * the score from being read.
     */
    @SerializedName("s")
    public double score;
    public long poiId;
    public long shopId;
    /**
     * Each CellShow supplies its own label images through getPicImg and getBackImg, independent of
     * the cinema-level labelResource.
     */
    public List<CellShow> cellShows;
    public long movieId;
    public long dpCityId;
    public boolean sell;
    public String showTimes;
    public String roadLeading;
    public String shopUuid;
    public MoviePromotionInfo promotion;
    public String distance;
    public List<FeatureTagsBean> featureTags;
    public CinemaActivityModel activityCellInfo;
    public MovieDealActivityModel goodsActivityInfo;
    public String distanceText;
    /**
     * One of the MARK_ constants. The constructor starts it at 0, the same value as MARK_COMMON,
     * unless a redirect handles construction.
     */
    public int mark;
    public String outerStid;
    public String headImg;
    public String sellPrice;
    public String referencePrice;
    public MoviePromotionTag fullReduceTag;
    public VipInfoBean vipInfo;
    public CouponInfoBean couponInfo;
    public BuyOutInfo buyoutInfo;
    public SaleInfoBean saleInfo;
    public RefundInfoBean refundInfo;
    public EndorseInfoBean endorseInfo;
    public MallInfoBean mallInfo;
    public CallboardInfoBean callboardInfo;
    public FansMeetingInfo fansMeetingInfo;
    public CinemaCouponPackInfo cinemaCouponPackInfo;
    public CinemaLicenseInfo cinemaLicenseInfo;
    public List<MovieLabel> labels;
    public List<MoviePromotionTag> promotionTag;
    public List<XuanFaLabelVO> labelResource;
    public String notice;
    /**
     * Read from "nm", "cinemaName" or "name", and written back as "nm".
     */
    @SerializedName(alternate = {"cinemaName", "name"}, value = "nm")
    public String name;

    public MovieCinema() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12717869)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12717869);
        } else {
            // Explicitly sets the default mark, so an instance that receives no mark value reports
            // false from isDisplayMovieShowTablesType.
            this.mark = 0;
        }
    }

    /**
     * 判断当前影院，是否有多个售卖。
     */
    public boolean isMultiCells() {
        // When a redirect is registered, its result replaces the count check below.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3193585)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3193585);
        }
        // True when at least two channels are present; for example, saleInfo and vipInfo set with
        // the other four null gives 2, so the result is true.
        return this.getCellSize() > 1;
    }

    /**
     * Counts present sale channels among six fields: sale, VIP, coupon, buyout, fans meeting and
     * coupon pack, giving a value from 0 to 6. The refund, endorse, mall and callboard beans do
     * not take part. This method has no redirect check.
     */
    public int getCellSize() {
        int size = 0;
        if (this.saleInfo != null) {
            size++;
        }
        if (this.vipInfo != null) {
            size++;
        }
        if (this.couponInfo != null) {
            size++;
        }
        if (this.buyoutInfo != null) {
            size++;
        }
        if (this.fansMeetingInfo != null) {
            size++;
        }

        if (this.cinemaCouponPackInfo != null) {
            size++;
        }

        return size;
    }

    public boolean isShowLicenseInfo() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2904079)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2904079);
        }
        // Needs both the license bean and a non-empty licenseList, so a bean whose list is null or
        // empty still hides the license section.
        return this.cinemaLicenseInfo != null && !CollectionUtils2.isEmpty(this.cinemaLicenseInfo.licenseList);
    }

    public String getLicenseTitle() {
        // Returns "" only when the whole license bean is missing; a present bean with a null title
        // passes that null through. getLicenseDesc below behaves the same way for desc.
        if (this.cinemaLicenseInfo != null) {
            return this.cinemaLicenseInfo.title;
        }
        return "";
    }

    public String getLicenseDesc() {
        if (this.cinemaLicenseInfo != null) {
            return this.cinemaLicenseInfo.desc;
        }
        return "";
    }

    public List<LicenseItemInfo> getLicenseList() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 767527)) {
            return (List) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 767527);
        }
        // Returns the stored list itself, not a copy, so callers that change it change this
        // object; it can be null when the bean arrived without a list.
        if (this.cinemaLicenseInfo != null) {
            return this.cinemaLicenseInfo.licenseList;
        }
        // A fresh empty list is built on each call when the bean is absent, so edits to it are not
        // kept.
        return new ArrayList<>();
    }

    public String getFullReduceTag() {
        // These three getters return "" only when fullReduceTag is null. Otherwise they return the
        // raw field, which may itself be null or empty.
        if (fullReduceTag != null) {
            return fullReduceTag.tag;
        }
        return "";
    }

    public String getFullReduceContent() {
        if (fullReduceTag != null) {
            return fullReduceTag.content;
        }
        return "";
    }

    public String getFullReduceBgColor() {
        if (fullReduceTag != null) {
            return fullReduceTag.tagColor;
        }
        return "";
    }

    public boolean isShowReduceInfo() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8235395)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8235395);
        }
        // All three of content, tag and tagColor must be non-empty. A tag with content and color
        // but no tag text, for example, is not shown.
        return fullReduceTag != null && !TextUtils.isEmpty(fullReduceTag.content) && !TextUtils.isEmpty(fullReduceTag.tag) && !TextUtils.isEmpty(
                fullReduceTag.tagColor);
    }

    public boolean hasLabels() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12233036)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12233036);
        }
        // An empty list counts the same as null here, so getLabels and getMgeActivityName treat
        // both as "no labels".
        return this.labels != null && this.labels.size() > 0;
    }

    public List<MovieLabel> getLabels() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2779476)) {
            return (List<MovieLabel>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2779476);
        }
        // When labels exist this returns the stored list itself; otherwise it returns a new empty
        // list, never null.
        if (this.hasLabels()) {
            return this.labels;
        }
        return new ArrayList<>();
    }

    //活动名称组合值，用于自定义上报字段
    public String getMgeActivityName(String cardActivity, String packageActivity) {
        if (PatchProxy.isSupport(new Object[]{cardActivity, packageActivity}, this, changeQuickRedirect, 15945783)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cardActivity, packageActivity}, this, changeQuickRedirect, 15945783);
        }
        // Builds a reporting value from label names: "card&package", "card", "package" or "" when
        // neither argument matches or there are no labels.
        if (!this.hasLabels()) {
            return "";
        }

        boolean hasCardActivity = false;
        boolean hasPackageActivity = false;

        for (MovieLabel label : this.labels) {
            // Labels with a null or empty name are skipped, so they can never match an argument.
            if (TextUtils.isEmpty(label.name)) {
                continue;
            }

            // The else-if means one label sets only one flag. If both arguments are the same
            // string, only the card flag can become true. With labels named "A" and "B",
            // cardActivity "A" and packageActivity "B", both flags are set and the result is
            // "card&package". A null argument never matches, because equals(null) is false.
            if (label.name.equals(cardActivity)) {
                hasCardActivity = true;
            } else if (label.name.equals(packageActivity)) {
                hasPackageActivity = true;
            }
        }

        String gaName = "";
        // The combined case is checked first; otherwise a cinema with both activities would fall
        // into the "card" branch.
        if (hasCardActivity && hasPackageActivity) {
            gaName = "card&package";
        } else if (hasCardActivity) {
            gaName = "card";
        } else if (hasPackageActivity) {
            gaName = "package";
        }

        return gaName;
    }

    public XuanFaLabelVO.ImageVO getPicImg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5572205)) {
            return (XuanFaLabelVO.ImageVO) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5572205);
        }
        // Only the first entry of labelResource is used; later entries are ignored. A null list,
        // an empty list or a null first element all give null.
        if (labelResource == null || labelResource.size() == 0) {
            return null;
        }
        XuanFaLabelVO first = labelResource.get(0);
        if (first == null) {
            return null;
        }
        return first.picImg;
    }

    public String getShowPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16563599)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16563599);
        }
        // Prefers the sell price and falls back to the reference price. For example, sellPrice "0"
        // and referencePrice "39.9" gives "39.9". If neither parses to a positive number, the
        // result is "".
        if (isPriceExist(sellPrice)) {
            return sellPrice;
        }

        if (isPriceExist(referencePrice)) {
            return referencePrice;
        }

        return "";
    }

    /**
     * Treats a price as present only when it is non-empty and parses as a float greater than zero.
     */
    private boolean isPriceExist(String price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, 13653192)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, 13653192);
        }
        try {
            // "0", negative values and unparsable text all count as absent. The
            // NumberFormatException from text such as "abc" is caught and falls through to false.
            if (!TextUtils.isEmpty(price) && Float.parseFloat(price) > 0) {
                return true;
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }

    public boolean isNeedShowReferencePrice() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5751414)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5751414);
        }
        // True exactly when getShowPrice falls back to referencePrice. For example, sellPrice ""
        // and referencePrice "25" gives true, while sellPrice "20" gives false whatever the
        // reference is.
        return !isPriceExist(sellPrice) && isPriceExist(referencePrice);
    }

    public boolean hasPlatformActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6520136)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6520136);
        }
        // Each of these five checks needs the promotion bean, and then asks that bean whether the
        // matching tag text is non-empty.
        return promotion != null && promotion.hasPlatformActivity();
    }

    public boolean hasMerchantActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4537946)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4537946);
        }
        return promotion != null && promotion.hasMerchantActivity();
    }

    public boolean hasCardPromotion() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14039796)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14039796);
        }
        return promotion != null && promotion.hasCardPromotion();
    }

    public boolean hasCouponPromotion() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12935486)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12935486);
        }
        return promotion != null && promotion.hasCouponPromotion();
    }

    public boolean hasStarActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3326725)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3326725);
        }
        return promotion != null && promotion.hasStarActivity();
    }

    public String getShowTimesStr(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16465335)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16465335);
        }
        // A null or empty showTimes selects the localized "no shows today" resource. Otherwise
        // showTimes is passed as the format argument of the upcoming-shows resource.
        if (TextUtils.isEmpty(showTimes)) {
            return CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_no_shows_today);
        }
        return CopyWriterHelper.getInstance(context).getFormattedString(R.string.movie_cinema_comming_shows, showTimes);
    }

    public String getPlatFormActivityTag() {
        // These five tag getters return "" only when promotion is null; a present bean hands back
        // its raw tag, which may be null. Pair them with the matching has* check when text is
        // required.
        if (promotion != null) {
            return promotion.platformActivityTag;
        }
        return "";
    }

    public String getMerchantActivityTag() {
        if (promotion != null) {
            return promotion.merchantActivityTag;
        }
        return "";
    }

    public String getCardPromotionTag() {
        if (promotion != null) {
            return promotion.cardPromotionTag;
        }
        return "";
    }

    public String getCouponPromotionTag() {
        if (promotion != null) {
            return promotion.couponPromotionTag;
        }
        return "";
    }

    public String getStarActivityTag() {
        if (promotion != null) {
            return promotion.starActivityTag;
        }
        return "";
    }

    public String getDistance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5504749)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5504749);
        }
        // A server-supplied distance string wins. Only when it is null or empty is a text built by
        // WindowInsetsUtils from lat and lng.
        if (!TextUtils.isEmpty(distance)) {
            return distance;
        }

        return WindowInsetsUtils.getDistanceText(context, lat, lng);
    }

    public boolean isDisplayMovieShowTablesType() {
        // Favor, resort and card marks show the show-table layout; MARK_COMMON and any unlisted
        // value do not.
        return this.mark == MARK_RESORT || this.mark == MARK_FAVOR || this.mark == MARK_CARD;
    }

    /**
     * One of the six channels counted by getCellSize. hasProm equal to HAS_PROMOTION marks it as
     * promoted.
     */
    public static class SaleInfoBean implements Serializable {
        public static final int HAS_PROMOTION = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        public String superScript;
        public int hasProm;
        public double lstPrice;
        public String icon;
        public String url;
        public String title;
        public String desc;
        public String content;

        public SaleInfoBean() {
        }

        public boolean isHasPromotion() {
            // Compares against the literal 1, which is the value of HAS_PROMOTION; any other
            // hasProm value, including 0, means no promotion.
            return this.hasProm == 1;
        }

        public String getPromotionTag() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14711428)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14711428);
            }
            // Yields the one-character promotion marker when promoted, and otherwise an empty
            // string, never null.
            return this.isHasPromotion() ? "促" : "";
        }
    }

    public static class CouponInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String superScript;
        public String icon;
        public String url;
        public String title;
        public String desc;

        public CouponInfoBean() {
        }

        /**
         * Coupon entries report that login is required, independent of any field;
         * BuyOutInfo.needLogin below does the same.
         */
        public boolean needLogin() {
            return true;
        }
    }

    public static class RefundInfoBean implements Serializable {
        public static final int SUPPORT_REFUND = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public String desc;
        public int support;

        public RefundInfoBean() {
        }

        public boolean isSupportRefund() {
            // Only a support value equal to SUPPORT_REFUND (1) means refund is supported; 0 or any
            // other value means it is not.
            return support == SUPPORT_REFUND;
        }
    }

    public static class EndorseInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public String desc;
        /**
         * Unlike RefundInfoBean, support here has no helper, so callers read the raw int.
         */
        public int support;

        public EndorseInfoBean() {
        }
    }

    public static class MallInfoFeatureBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String icon;
        public String url;
        public String title;

        public MallInfoFeatureBean() {
        }
    }

    public static class MallInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String img;
        public String name;
        public String promotion;
        public String mallUrl;
        public List<MallInfoFeatureBean> features;

        public MallInfoBean() {
        }
    }

    public static class CallboardInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public String desc;

        public CallboardInfoBean() {
        }
    }

    public static class VipInfoBean implements Serializable {
        public static final int TYPE_DISCOUNT = 2;
        public static final int TYPE_MORE_THAN_ONE_TYPES = 3;
        public static ChangeQuickRedirect changeQuickRedirect;
        public String superScript;
        /**
         * Gson reads support from the JSON key "isSupport", and reads desc from "desc" or
         * "vipDesc".
         */
        @SerializedName("isSupport")
        public int support;
        @SerializedName(alternate = "vipDesc", value = "desc")
        public String desc;
        public String icon;
        public String url;
        public String title;
        public int type;

        /**
         * Keywords searched in title and desc by getCardStatus to tell an open-card offer from a
         * renewal.
         */
        public static final String VIP_CARD_OPEN_CARD = "开卡";
        public static final String VIP_CARD_RENEW_CARD = "续费";

        public VipInfoBean() {
        }

        public boolean needLogin() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 764911)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 764911);
            }
            // Login is required only for TYPE_DISCOUNT (2) or TYPE_MORE_THAN_ONE_TYPES (3); every
            // other type returns false.
            return type == TYPE_DISCOUNT || type == TYPE_MORE_THAN_ONE_TYPES;
        }

        // 根据 title|desc 中的关键字判断是 开卡 还是 续费
        public int getCardStatus() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3209292)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3209292);
            }
            // Here && binds tighter than ||, so each side is a separate "non-empty and contains"
            // test on desc or on title. The open-card keyword is checked first. If desc holds the
            // open-card keyword and title holds the renew keyword, the result is 0. A match only
            // on the renew keyword gives 1, and no match gives -1.
            if (!TextUtils.isEmpty(desc) && desc.contains(VIP_CARD_OPEN_CARD) || !TextUtils.isEmpty(title) && title.contains(
                    VIP_CARD_OPEN_CARD)) {
                return 0;
            } else if (!TextUtils.isEmpty(desc) && desc.contains(VIP_CARD_RENEW_CARD) || !TextUtils.isEmpty(title)
                    && title.contains(VIP_CARD_RENEW_CARD)) {
                return 1;
            }

            return -1;
        }
    }

    public static class FansMeetingInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public String title;
        public String icon;
        public String url;

        public FansMeetingInfo() {
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class BuyOutInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public String icon;
        public String url;
        public String title;

        public BuyOutInfo() {
        }

        public boolean needLogin() {
            return true;
        }
    }

    /**
     * One show row inside a cinema entry. Its label images come only from the first element of its
     * own labelResource.
     */
    public static class CellShow implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String langAndType;
        public List<XuanFaLabelVO> labelResource;
        public boolean enterSeat;
        public String price;
        public String showTime;
        public String cellTag;
        public String seqNo;
        public String forbiddenTip;

        public CellShow() {
        }

        /**
         * A null list, an empty list or a null first element gives null. getBackImg below follows
         * the same rule but returns backImg.
         */
        public XuanFaLabelVO.ImageVO getPicImg() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4906326)) {
                return (XuanFaLabelVO.ImageVO) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4906326);
            }
            if (labelResource == null || labelResource.size() == 0) {
                return null;
            }
            XuanFaLabelVO first = labelResource.get(0);
            if (first == null) {
                return null;
            }
            return first.picImg;
        }

        public XuanFaLabelVO.ImageVO getBackImg() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 932903)) {
                return (XuanFaLabelVO.ImageVO) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 932903);
            }
            if (labelResource == null || labelResource.size() == 0) {
                return null;
            }
            XuanFaLabelVO first = labelResource.get(0);
            if (first == null) {
                return null;
            }
            return first.backImg;
        }
    }

    public static class FeatureTagsBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String icon;
        public String url;
        public String tag;
        public String desc;
        public String color;

        public FeatureTagsBean() {
        }
    }

    public static class MovieLabel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String color;
        public String url;
        public String name;

        public MovieLabel() {
        }
    }

    /**
     * Each has* method below is true exactly when its tag string is non-empty; the outer class
     * delegates five of them.
     */
    public static class MoviePromotionInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String platformActivityTag;
        public String merchantActivityTag;
        public String cardPromotionTag;
        public String couponPromotionTag;
        public String starActivityTag;
        public String packShowActivityTag;

        public MoviePromotionInfo() {
        }

        public boolean hasPlatformActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6013127)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6013127);
            }
            return !TextUtils.isEmpty(platformActivityTag);
        }

        public boolean hasMerchantActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12249279)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12249279);
            }
            return !TextUtils.isEmpty(merchantActivityTag);
        }

        public boolean hasCardPromotion() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9302378)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9302378);
            }
            return !TextUtils.isEmpty(cardPromotionTag);
        }

        public boolean hasCouponPromotion() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14056503)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14056503);
            }
            return !TextUtils.isEmpty(couponPromotionTag);
        }

        public boolean hasStarActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7761681)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7761681);
            }
            return !TextUtils.isEmpty(starActivityTag);
        }

        public boolean hasPackShowActivityTag() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15237294)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15237294);
            }
            return !TextUtils.isEmpty(packShowActivityTag);
        }
    }

    public static class MoviePromotionTag implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String icon;
        public String tag;
        public String tagColor;
        public String content;
        public int type;

        public MoviePromotionTag() {
        }

        public boolean isShowPromotionTag() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5958594)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5958594);
            }
            // The badge part passes if type is 1, or if both tag and tagColor are non-empty. The
            // dialog part requires non-empty content, and both parts must hold. For example, type
            // 1 with an empty tag but content "x" gives true, while a full tag and color with
            // empty content gives false.
            boolean showPromotionTag =
                    (this.type == 1 || (!TextUtils.isEmpty(this.tag) && !TextUtils.isEmpty(this.tagColor)));
            boolean showDialogTag = !TextUtils.isEmpty(this.content);
            return showPromotionTag && showDialogTag;
        }
    }

    /**
     * Has no methods of its own. The outer class reads title, desc and licenseList directly and
     * guards each read against the bean being null.
     */
    public static class CinemaLicenseInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String desc;
        public List<LicenseItemInfo> licenseList;
    }

    public static class LicenseItemInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String img;
    }

    /**
     * Counted as a channel by getCellSize. Promotion is signalled the same way as in SaleInfoBean:
     * hasProm equal to 1.
     */
    public static class CinemaCouponPackInfo implements Serializable {
        public static final int HAS_PROMOTION = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        public String superScript;
        public int hasProm; // 是否有促销标记
        public String url;
        public String title;
        public String desc;

        public boolean isHasPromotion() {
            // Uses the named constant rather than a literal, but the rule matches SaleInfoBean:
            // only 1 means promoted.
            return this.hasProm == HAS_PROMOTION;
        }

        public String getPromotionTag() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12230497)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12230497);
            }
            // Returns the same one-character marker as SaleInfoBean when promoted, otherwise "".
            return this.isHasPromotion() ? "促" : "";
        }
    }
}
