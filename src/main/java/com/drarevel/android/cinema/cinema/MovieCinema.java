/*
 * Holds one cinema record as Gson reads it from JSON, with nested Serializable beans for tags,
 * promotions and the vip, sale, coupon, buyout, mall and fans-meeting sections. Many methods start
 * with a PatchProxy guard: when PatchProxy.isSupport answers true, the value from
 * PatchProxy.accessDispatch is returned and the rest of the body is skipped. The remaining bodies
 * turn raw fields into display values: choosing a price, testing Tag flags, delegating promotion
 * checks to MoviePromotionInfo and mapping mark to resource ids. No derived value is stored, so
 * each getter recomputes from the current fields and sees any later change to them.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so the whole record, nested beans included, can be passed in a Bundle or Intent,
 * and every nested type must stay Serializable for that to work.
 */
public class MovieCinema implements Serializable {
    /**
     * Static field handed to every PatchProxy.isSupport and accessDispatch call in this class;
     * each nested class has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values for mark; getShowIconFlag, getMgeAct and isDisplayMovieShowTablesType each branch on
     * them.
     */
    public static final int MARK_COMMON = 0;
    public static final int MARK_FAVOR = 1;
    public static final int MARK_RESORT = 2;
    public static final int MARK_CARD = 3;
    public double lat;
    public double lng;
    /**
     * Gson writes this field under the value name and also accepts the alternate name when
     * reading, so a payload with only "cinemaLoc" still fills addr; the other annotated fields
     * follow the same rule.
     */
    @SerializedName(value = "addr", alternate = {"cinemaLoc"})
    public String addr;
    @SerializedName(value = "cinemaId", alternate = {"id"})
    public long cinemaId;
    public long shopId;
    public String outerStid;
    @SerializedName(value = "nm", alternate = {"cinemaName"})
    public String name;
    public String roadLeading;
    public String distance;
    public String distanceText;
    public List<MovieLabel> labels;
    public String notice;
    public String sellPrice;
    public String referencePrice;
    public String headImg;
    public int follow;
    public Tag tag;
    /**
     * Not counted by getCellSize, so a cinema with shows but no info sections still reports zero
     * cells.
     */
    public List<CellShow> cellShows;
    public VipInfoBean vipInfo;
    public SaleInfoBean saleInfo;
    public CouponInfoBean couponInfo;
    public BuyOutInfo buyoutInfo;
    @SerializedName(value = "tel", alternate = {"cinemaPhone"})
    public String tel;
    public String showTimes;
    @SerializedName("s")
    public double score;

    /**
     * Starts as MARK_COMMON from the constructor; Gson calls the no-arg constructor and then
     * overwrites it if the JSON has a value.
     */
    public int mark;
    public long poiId;
    public EndorseInfoBean endorseInfo;
    public CallboardInfoBean callboardInfo;
    public RefundInfoBean refundInfo;
    public MallInfoBean mallInfo;
    public FansMeetingInfo fansMeetingInfo;
    public List<FeatureTagsBean> featureTags;
    /**
     * Read only through the has*Activity and has*Promotion methods and the tag getters below, each
     * of which treats a null promotion as having nothing.
     */
    public MoviePromotionInfo promotion;

    /**
     * Reads fansMeetingInfo directly, so it and the three getters after it need fansMeetingInfo to
     * be non-null, which hasFansMeetingInfo() reports.
     */
    public String getFansMeetingIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a85c8c6e3002a7b40fb032dd2461836", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a85c8c6e3002a7b40fb032dd2461836");
        }
        return this.fansMeetingInfo.icon;
    }

    public String getFansMeetingTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df6210f5a125810dd1ae7650ec7277f4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df6210f5a125810dd1ae7650ec7277f4");
        }
        return this.fansMeetingInfo.title;
    }

    public String getFansMeetingDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07da34725ffd4748ed8cafb39636bdd0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07da34725ffd4748ed8cafb39636bdd0");
        }
        return this.fansMeetingInfo.desc;
    }

    public String getFansMeetingUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab029c54fcb989d29a541c63014b3e35", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab029c54fcb989d29a541c63014b3e35");
        }
        return this.fansMeetingInfo.url;
    }

    public int getSellmin() {
        return 0;
    }

    /**
     * Five promotion tag strings, one per kind; each has* method treats a tag as present only when
     * it is neither null nor empty.
     */
    public static class MoviePromotionInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String platformActivityTag;
        public String merchantActivityTag;
        public String cardPromotionTag;
        public String starActivityTag;
        public String couponPromotionTag;

        /**
         * TextUtils.isEmpty is true for both null and "", so a tag must have at least one
         * character to count.
         */
        public boolean hasPlatformActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "199cc77e17d9804336d2b2ebdd4900e8", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "199cc77e17d9804336d2b2ebdd4900e8")).booleanValue();
            }
            return !TextUtils.isEmpty(platformActivityTag);
        }

        public boolean hasMerchantActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96cc6240cb6249e49a69cdc0aa84bad3", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96cc6240cb6249e49a69cdc0aa84bad3")).booleanValue();
            }
            return !TextUtils.isEmpty(merchantActivityTag);
        }

        public boolean hasCardPromotion() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c4b38ca8001dc28023e1f1b14b40ed8", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c4b38ca8001dc28023e1f1b14b40ed8")).booleanValue();
            }
            return !TextUtils.isEmpty(cardPromotionTag);
        }

        public boolean hasCouponPromotion() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "320321c855c419225a2a4ff32c065d75", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "320321c855c419225a2a4ff32c065d75")).booleanValue();
            }
            return !TextUtils.isEmpty(couponPromotionTag);
        }

        public boolean hasStarActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10fe82d51db49a2e30b1c126f10d6a04", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10fe82d51db49a2e30b1c126f10d6a04")).booleanValue();
            }
            return !TextUtils.isEmpty(starActivityTag);
        }
    }

    public static final String CINEMA_IMAGE_DEFAULT = "http://img.example/movie/4dc8caaf81244d3b7e6fdf1f008e2b4119989.png";

    /**
     * Setting mark here keeps the default explicit, although it equals the int default of 0.
     */
    public MovieCinema() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db31539b33a9ba22978de32a1d5ce361", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db31539b33a9ba22978de32a1d5ce361");
            return;
        }
        mark = MARK_COMMON;
    }

    /**
     * True when two or more info sections are present; for example, saleInfo and vipInfo set with
     * the rest null gives a cell size of 2, so this returns true.
     */
    public boolean isMultiCells() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fef11e99ad33abc4d663b127f44e5562", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fef11e99ad33abc4d663b127f44e5562")).booleanValue();
        }
        return getCellSize() > 1;
    }

    /**
     * Counts which of the five sections saleInfo, vipInfo, couponInfo, buyoutInfo and
     * fansMeetingInfo are non-null, so the result ranges from 0 to 5; an empty but non-null bean
     * still counts.
     */
    public int getCellSize() {
        int count = 0;
        if (saleInfo != null) {
            count++;
        }

        if (vipInfo != null) {
            count++;
        }

        if (couponInfo != null) {
            count++;
        }

        if (buyoutInfo != null) {
            count++;
        }

        if (fansMeetingInfo != null) {
            count++;
        }

        return count;
    }

    /**
     * Returns "" when tag is null, but may return null when tag exists and its vipTag was absent
     * from the JSON.
     */
    public String getVipTag() {
        if (tag != null) {
            return tag.vipTag;
        }
        return "";
    }

    /**
     * Both a null list and an empty list count as no labels.
     */
    public boolean hasLabels() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "28651411485145fec825500d8c4572ab", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "28651411485145fec825500d8c4572ab")).booleanValue();
        }
        return labels != null && labels.size() > 0;
    }

    /**
     * Hands back the stored list itself when it has entries, so changes to it change this record;
     * otherwise a fresh empty ArrayList, so callers never get null.
     */
    public List<MovieLabel> getLabels() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec1a62c18a344c226d5b1ce2f908750c", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec1a62c18a344c226d5b1ce2f908750c");
        }
        if (hasLabels()) {
            return labels;
        }
        return new ArrayList<>();
    }

    /**
     * Prefers sellPrice and falls back to referencePrice. For example, sellPrice "0" and
     * referencePrice "42" give "42", and if neither parses to a positive number the result is "".
     */
    public String getShowPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f34f378360b451e32313456a1e188e8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f34f378360b451e32313456a1e188e8");
        }
        if (isPriceExist(sellPrice)) {
            return sellPrice;
        } else if (isPriceExist(referencePrice)) {
            return referencePrice;
        } else {
            return "";
        }
    }

    /**
     * A price counts only if it parses as a float strictly above zero: "35.5" passes, while "0",
     * "-3", null, "" and "abc" all fail.
     */
    private boolean isPriceExist(String price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false, "c4b407d5f0154147f8e0cd614fbbc5a9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, false, "c4b407d5f0154147f8e0cd614fbbc5a9")).booleanValue();
        }
        try {
            // The isEmpty test runs first, so null never reaches Float.parseFloat; text that is
            // not a number throws NumberFormatException and is caught below as false.
            return !TextUtils.isEmpty(price) && Float.parseFloat(price) > 0.0f;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Uses the same two tests as getShowPrice, so it is true exactly when getShowPrice returns
     * referencePrice.
     */
    public boolean isNeedShowReferencePrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "885c42f558f58979f4a7193c35be7c3c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "885c42f558f58979f4a7193c35be7c3c")).booleanValue();
        }
        return !isPriceExist(sellPrice) && isPriceExist(referencePrice);
    }

    public boolean hasSnack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dcec25fdfa944510098aa224c6de26f9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dcec25fdfa944510098aa224c6de26f9")).booleanValue();
        }
        // The Tag flags are ints, and any non-zero value counts as set (1, 2 or -1 alike); a
        // missing tag counts as unset. hasSell, canEndorse, canRefund, canBuyout and hasDeal
        // follow the same rule.
        return tag != null && tag.snack != 0;
    }

    public boolean hasSell() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b85fab490da7704f17d7a54001218c9a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b85fab490da7704f17d7a54001218c9a")).booleanValue();
        }
        return tag != null && tag.sell != 0;
    }

    public boolean canEndorse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7847207d4430cd809c2490f3d27d1ed", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7847207d4430cd809c2490f3d27d1ed")).booleanValue();
        }
        return tag != null && tag.endorse != 0;
    }

    public boolean canRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2a4dc4407f024b6585bffcd95c1374e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2a4dc4407f024b6585bffcd95c1374e")).booleanValue();
        }
        return tag != null && tag.allowRefund != 0;
    }

    public boolean canBuyout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fbbf90d03e99a813c66de6a3238ac242", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fbbf90d03e99a813c66de6a3238ac242")).booleanValue();
        }
        return tag != null && tag.buyout != 0;
    }


    /**
     * Passes through Tag.getShowHallType, so it yields "" when tag is null or has no hall types.
     */
    public String getShowHallType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2290923bccbe031a9da639f84252f76b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2290923bccbe031a9da639f84252f76b");
        }
        if (tag != null) {
            return tag.getShowHallType();
        }
        return "";
    }


    public boolean hasDeal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed74af88c62d32b511c71365f80a86e7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed74af88c62d32b511c71365f80a86e7")).booleanValue();
        }
        return tag != null && tag.deal != 0;
    }

    public boolean hasPlatformActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc348760070a17489d4895bad8ba4841", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc348760070a17489d4895bad8ba4841")).booleanValue();
        }
        // Short-circuits on a null promotion, so MoviePromotionInfo's method runs only when the
        // bean exists; the four methods after this one work the same way.
        return promotion != null && promotion.hasPlatformActivity();
    }

    public boolean hasMerchantActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2cf6426e644936ac9d3f16fa0f8aaa7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2cf6426e644936ac9d3f16fa0f8aaa7")).booleanValue();
        }
        return promotion != null && promotion.hasMerchantActivity();
    }

    public boolean hasCardPromotion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1773c6d93699caffd0822c8601091530", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1773c6d93699caffd0822c8601091530")).booleanValue();
        }
        return promotion != null && promotion.hasCardPromotion();
    }

    public boolean hasCouponPromotion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "033193e87fa1fd57cb6167775788509c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "033193e87fa1fd57cb6167775788509c")).booleanValue();
        }
        return promotion != null && promotion.hasCouponPromotion();
    }

    public boolean hasStarActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e69532439d3b9f8f22957400ed91ff4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e69532439d3b9f8f22957400ed91ff4")).booleanValue();
        }
        return promotion != null && promotion.hasStarActivity();
    }

    /**
     * An empty or null showTimes picks the no-shows text; otherwise showTimes is placed into the
     * upcoming-shows format string through CopywriterProvider.
     */
    public String getShowTimesStr(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f1a5f140aabb2de3bc08809ede8814b8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f1a5f140aabb2de3bc08809ede8814b8");
        }
        if (TextUtils.isEmpty(showTimes)) {
            return CopywriterProvider.getInstance(context).getString(R.string.movie_no_shows_today);
        }
        return CopywriterProvider.getInstance(context).format(
                R.string.movie_cinema_comming_shows, new Object[]{showTimes});
    }

    /**
     * Returns "" only when promotion is null; if promotion exists but this tag is absent, the
     * result is null, unlike hasPlatformActivity, which would then report false. The other four
     * tag getters behave the same way.
     */
    public String getPlatFormActivityTag() {
        return promotion != null ? promotion.platformActivityTag : "";
    }

    public String getMerchantActivityTag() {
        return promotion != null ? promotion.merchantActivityTag : "";
    }

    public String getCardPromotionTag() {
        return promotion != null ? promotion.cardPromotionTag : "";
    }

    public String getCouponPromotionTag() {
        return promotion != null ? promotion.couponPromotionTag : "";
    }

    public String getStarActivityTag() {
        return promotion != null ? promotion.starActivityTag : "";
    }

    /**
     * Maps mark to a drawable id; MARK_COMMON and any unlisted value give 0, which is never a
     * valid resource id, so callers can read 0 as no icon.
     */
    public int getShowIconFlag() {
        switch (mark) {
            case MARK_FAVOR:
                return R.drawable.movie_cinema_ic_movie_list_label_favorite;
            case MARK_RESORT:
                return R.drawable.movie_cinema_ic_movie_list_label_resort;
            case MARK_CARD:
                return R.drawable.movie_cinema_ic_movie_list_label_hold_card;
            case MARK_COMMON:
            default:
                return 0;
        }
    }

    /**
     * Chooses the string resource for the action that goes with this cinema's mark; unknown marks
     * fall back to the plain cinema-list cell action, as MARK_COMMON does.
     */
    public int getMgeAct() {
        switch (mark) {
            case MARK_FAVOR:
                return R.string.movie_ga_action_favorite_cinema;
            case MARK_RESORT:
                return R.string.movie_ga_action_resort_cinema;
            case MARK_CARD:
                return R.string.movie_ga_action_card_cinema;
            case MARK_COMMON:
            default:
                return R.string.movie_act_movie_cinemalist_cell;
        }
    }

    /**
     * A non-empty server distance wins. Only when it is null or empty are the cinema's own lat and
     * lng handed to WindowInsetsUtils.
     */
    public String getDistance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "52ae6d15c67e70f1cff3ec37da0b6847", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "52ae6d15c67e70f1cff3ec37da0b6847");
        }
        if (!TextUtils.isEmpty(distance)) {
            return distance;
        } else {
            return WindowInsetsUtils.getDistanceText(context, lat, lng);
        }
    }

    /**
     * The literals 2, 1 and 3 equal MARK_RESORT, MARK_FAVOR and MARK_CARD, so this is true for the
     * three special marks and false for MARK_COMMON or any other value such as 7.
     */
    public boolean isDisplayMovieShowTablesType() {
        return mark == 2 || mark == 1 || mark == 3;
    }

    /**
     * The guard for getFansMeetingIcon, getFansMeetingTitle, getFansMeetingDesc and
     * getFansMeetingUrl, which read fansMeetingInfo without checking it.
     */
    public boolean hasFansMeetingInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93560a8d01868dd25aef64950caef0cf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93560a8d01868dd25aef64950caef0cf")).booleanValue();
        }
        return fansMeetingInfo != null;
    }

    /**
     * Flag bag for a cinema's services: the int fields act as booleans where NONE (0) means off
     * and any other value means on.
     */
    public static class Tag implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int NONE = 0;

        public int sell;
        public int snack;
        public int deal;
        public String vipTag;
        public String giftTag;
        public int endorse;
        public int allowRefund;
        public int buyout;

        /**
         * Only the first entry is shown by getShowHallType; the rest are kept but not read in this
         * class.
         */
        public String[] hallType;

        /**
         * Returns "" for a null or empty array, and returns whatever is in slot 0, which can be
         * null if the JSON array held a null.
         */
        public String getShowHallType() {
            if (hallType != null && hallType.length > 0) {
                return hallType[0];
            }

            return "";
        }
    }

    public static class MovieLabel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public String color;
        public String name;
    }

    public static class CellShow implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String price;
        public String showTime;
        public String langAndType;
        public String cellTag;
        public boolean enterSeat;
        public String forbiddenTip;
        public String seqNo;
    }

    /**
     * Vip section; its presence adds one to getCellSize.
     */
    public static class VipInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int TYPE_DISCOUNT = 2;
        public static final int TYPE_MORE_THAN_ONE_TYPES = 3;
        public String icon;
        public String title;
        @SerializedName(value = "desc", alternate = {"vipDesc"})
        public String desc;
        public String url;
        public String superScript;
        /**
         * The JSON key "isSupport" fills this int field.
         */
        @SerializedName("isSupport")
        public int support;
        public int type;

        /**
         * Login is needed only for types 2 and 3; every other type value, including 0 from a
         * missing field, returns false.
         */
        public boolean needLogin() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aca5831452506b8b3d15803f495ebb57", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aca5831452506b8b3d15803f495ebb57")).booleanValue();
            }
            return type == TYPE_DISCOUNT || type == TYPE_MORE_THAN_ONE_TYPES;
        }
    }

    /**
     * Sale section; hasProm is an int flag where only 1 (HAS_PROMOTION) counts, so 0, 2 or any
     * other value means no promotion.
     */
    public static class SaleInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int HAS_PROMOTION = 1;
        public String icon;
        public String title;
        public double lstPrice;
        public String superScript;
        public String content;
        public String url;
        public int hasProm;
        public String desc;

        public boolean isHasPromotion() {
            return hasProm == HAS_PROMOTION;
        }

        /**
         * Gives a fixed one-character marker when isHasPromotion() is true and "" otherwise.
         */
        public String getPromotionTag() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "357bf1376437be6f0fced07e947a5eb1", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "357bf1376437be6f0fced07e947a5eb1");
            }
            if (isHasPromotion()) {
                return "促";
            }
            return "";
        }
    }

    public static class CouponInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String icon;
        public String title;
        public String url;
        public String desc;

        /**
         * Coupon and buyout sections report that login is needed without looking at any field.
         */
        public boolean needLogin() {
            return true;
        }
    }

    public static class BuyOutInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String icon;
        public String title;
        public String url;
        public String desc;

        public boolean needLogin() {
            return true;
        }
    }

    public static class EndorseInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int support;
        public String url;
        public String desc;
    }

    public static class CallboardInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public String url;
    }

    /**
     * Refund details; isSupportRefund compares support with 1 only, so other non-zero values do
     * not count, unlike the non-zero test in MovieCinema.canRefund on Tag.allowRefund.
     */
    public static class RefundInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int SUPPORT_REFUND = 1;
        public int support;
        public String url;
        public String desc;

        public boolean isSupportRefund() {
            return support == SUPPORT_REFUND;
        }
    }

    /**
     * Mall details with a list of feature entries; nothing in this class reads these fields beyond
     * holding them.
     */
    public static class MallInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String img;
        public String promotion;
        public List<MallInfoFeatureBean> features;
        public String mallUrl;
    }

    public static class MallInfoFeatureBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String icon;
        public String title;
        public String url;
    }

    public static class FeatureTagsBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String icon;
        public String desc;
        public String tag;
        public String url;
        public String color;
    }

    /**
     * Fans-meeting section; any non-null instance makes hasFansMeetingInfo() true and adds one to
     * getCellSize, even if all four strings are null.
     */
    public static class FansMeetingInfo implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String icon;
        public String title;
        public String desc;
        public String url;

        /**
         * Plain getters with no PatchProxy guard; the outer getFansMeeting* methods read the
         * fields directly rather than through these.
         */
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
}
