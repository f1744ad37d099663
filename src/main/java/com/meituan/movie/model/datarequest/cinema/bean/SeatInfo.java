/*
 * Model for one showing's seat map and its ordering context: cinema and movie ids and names, date
 * and time, hall, language, prices, the list of Section objects, and per-type price entries.
 * Besides plain accessors it derives three values: getBuyNumLimit substitutes a default, and
 * getPrice(int) and getPriceExpression(int) look up seatsPrice by the price type written as a
 * decimal string. The image arrays, selectSeatImages and seatsPrice have getters but no setters
 * here, so they stay null unless filled from outside, for example by JSON binding. Setters route
 * through PatchProxy when a patch redirect applies and assign the field otherwise.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

import java.util.List;
import java.util.Map;

@JsonBean
public class SeatInfo {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * cinemaId and movieId are long ids and stay 0 until set.
     */
    private long cinemaId;
    private long movieId;
    /**
     * price and originPrice are floats defaulting to 0. getPrice() returns this float, unlike
     * getPrice(int), which returns the string from seatsPrice.
     */
    private float price;
    private float originPrice;
    /**
     * Text fields start as "" so their getters return empty text, not null, on an object nobody
     * has filled. A setter given null still stores null.
     */
    private String cinemaName = "";
    private String movieName = "";
    private String showDate = "";
    private String showTime = "";
    private String seqNo = "";
    private String hallId = "";
    private String hallName = "";
    private String lang = "";
    private String tp = "";
    private String desc = "";

    /**
     * section is null until set. getSection returns the stored list itself, so changes a caller
     * makes to it show up in this object.
     */
    private List<Section> section;
    /**
     * Keyed by the price type written as a decimal string, e.g. "1" for type 1, which is how
     * getPrice(int) and getPriceExpression(int) build the key.
     */
    private Map<String, SeatPriceBean> seatsPrice;
    /**
     * The three selected* values default to "" and are held as single strings; this class does not
     * split or parse them.
     */
    private String selectedSeats = "";
    private String selectedSectionId = "";
    private String selectedSeatTypes = "";
    private String preTag = "";
    /**
     * These arrays have no setters, and their getters return them by reference.
     */
    private String[] selectedImages;
    private String[] soldImages;
    private List<SelectImageBean> selectSeatImages;
    /**
     * remind has no initial value, so getRemind returns null until setRemind runs, unlike the ""
     * defaults above.
     */
    private String remind;
    /**
     * Stored raw. 0, the int default, means unset, and getBuyNumLimit maps it to 4.
     */
    private int buyNumLimit;
    /**
     * isShowRecommendation and langWarn are ints, not booleans, and their getters return whatever
     * number was stored, 0 by default.
     */
    private int isShowRecommendation;
    private int langWarn;
    // 推荐座位
    private BestRecommendation bestRecommendation;

    /**
     * Returns the array field itself, or null if it was never filled.
     */
    public String[] getSelectedImages() {
        return selectedImages;
    }

    public String getRemind() {
        return remind;
    }
    
    public String[] getSoldImages() {
        return soldImages;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{seqNo}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{seqNo}, this, changeQuickRedirect, false);
        } else {
            this.seqNo = seqNo;
        }
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cinemaName}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cinemaName}, this, changeQuickRedirect, false);
        } else {
            this.cinemaName = cinemaName;
        }
    }

    public long getCinemaId() {
        return cinemaId;
    }

    /**
     * The long is boxed into the Object[] handed to PatchProxy. The field changes only when no
     * redirect accepts the call.
     */
    public void setCinemaId(long cinemaId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cinemaId}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cinemaId}, this, changeQuickRedirect, false);
        } else {
            this.cinemaId = cinemaId;
        }
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movieName}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{movieName}, this, changeQuickRedirect, false);
        } else {
            this.movieName = movieName;
        }
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{movieId}, this, changeQuickRedirect, false);
        } else {
            this.movieId = movieId;
        }
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{showDate}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{showDate}, this, changeQuickRedirect, false);
        } else {
            this.showDate = showDate;
        }
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{showTime}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{showTime}, this, changeQuickRedirect, false);
        } else {
            this.showTime = showTime;
        }
    }

    public float getPrice() {
        return price;
    }

    /**
     * Sets only the float price and does not touch seatsPrice, so getPrice() and getPrice(int) can
     * disagree.
     */
    public void setPrice(float price) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{price}, this, changeQuickRedirect, false);
        } else {
            this.price = price;
        }
    }

    public String getHallId() {
        return hallId;
    }

    public void setHallId(String hallId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{hallId}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{hallId}, this, changeQuickRedirect, false);
        } else {
            this.hallId = hallId;
        }
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{hallName}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{hallName}, this, changeQuickRedirect, false);
        } else {
            this.hallName = hallName;
        }
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{lang}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{lang}, this, changeQuickRedirect, false);
        } else {
            this.lang = lang;
        }
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tp}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{tp}, this, changeQuickRedirect, false);
        } else {
            this.tp = tp;
        }
    }

    public List<Section> getSection() {
        return section;
    }

    public void setSection(List<Section> section) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{section}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{section}, this, changeQuickRedirect, false);
        } else {
            this.section = section;
        }
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{desc}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{desc}, this, changeQuickRedirect, false);
        } else {
            this.desc = desc;
        }
    }

    /**
     * 设置提示信息
     */
    public void setRemind(String remind) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{remind}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{remind}, this, changeQuickRedirect, false);
        } else {
            this.remind = remind;
        }
    }

    // 未设置时默认为 4
    public int getBuyNumLimit() {
        // Only exactly 0 is replaced: a stored 0 gives 4, a stored 6 gives 6, and a stored -1 is
        // returned as -1.
        return buyNumLimit == 0 ? 4 : buyNumLimit;
    }

    public void setBuyNumLimit(int buyNumLimit) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{buyNumLimit}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{buyNumLimit}, this, changeQuickRedirect, false);
        } else {
            // Setting 0 does not take effect as a limit of zero, because the getter will report 4
            // again.
            this.buyNumLimit = buyNumLimit;
        }
    }


    public String getSelectedSeats() {
        return selectedSeats;
    }

    public void setSelectedSeats(String selectedSeats) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selectedSeats}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectedSeats}, this, changeQuickRedirect, false);
        } else {
            this.selectedSeats = selectedSeats;
        }
    }

    public String getSelectedSectionId() {
        return selectedSectionId;
    }

    public void setSelectedSectionId(String selectedSectionId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selectedSectionId}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectedSectionId}, this, changeQuickRedirect, false);
        } else {
            this.selectedSectionId = selectedSectionId;
        }
    }

    public String getSelectedSeatTypes() {
        return selectedSeatTypes;
    }

    public void setSelectedSeatTypes(String selectedSeatTypes) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selectedSeatTypes}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectedSeatTypes}, this, changeQuickRedirect, false);
        } else {
            this.selectedSeatTypes = selectedSeatTypes;
        }
    }


    public String getPreTag() {
        return preTag;
    }

    public void setPreTag(String preTag) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{preTag}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{preTag}, this, changeQuickRedirect, false);
        } else {
            this.preTag = preTag;
        }
    }


    public float getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(float originPrice) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{originPrice}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{originPrice}, this, changeQuickRedirect, false);
        } else {
            this.originPrice = originPrice;
        }
    }

    public int getLangWarn() {
        return langWarn;
    }

    public void setLangWarn(int langWarn) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{langWarn}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{langWarn}, this, changeQuickRedirect, false);
        } else {
            this.langWarn = langWarn;
        }
    }

    /**
     * Returns the stored int. 0 is the default whether or not a value was ever set, so this class
     * cannot tell "unset" from an explicit 0.
     */
    public int getIsShowRecommendation() {
        return isShowRecommendation;
    }

    public void setIsShowRecommendation(int isShowRecommendation) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{isShowRecommendation}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{isShowRecommendation}, this, changeQuickRedirect, false);
        } else {
            this.isShowRecommendation = isShowRecommendation;
        }
    }

    /**
     * bestRecommendation is null until it is set or bound, and the getter returns it unchanged, so
     * callers must null-check before reading its contents.
     */
    public BestRecommendation getBestRecommendation() {
        return bestRecommendation;
    }

    public void setBestRecommendation(BestRecommendation bestRecommendation) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bestRecommendation}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bestRecommendation}, this, changeQuickRedirect, false);
        } else {
            this.bestRecommendation = bestRecommendation;
        }
    }

    /**
     * Returns the map itself, or null when none was filled in. getPrice(int) and
     * getPriceExpression(int) guard the null case.
     */
    public Map<String, SeatPriceBean> getSeatsPrice() {
        return seatsPrice;
    }

    /**
     * Price lookup by type: for example, priceType 3 reads the entry under "3". A null map or a
     * missing key gives "". If an entry exists, its price field is returned as stored, which may
     * be null.
     */
    public String getPrice(int priceType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{priceType}, this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[]{priceType}, this, changeQuickRedirect, false);
        } else if (seatsPrice == null) {
            return "";
        }
        SeatPriceBean bean = seatsPrice.get(String.valueOf(priceType));
        return bean != null ? bean.price : "";
    }

    /**
     * Same lookup as getPrice(int), but returns the entry's expression field. The same ""
     * fallbacks apply for a null map or an absent key.
     */
    public String getPriceExpression(int priceType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{priceType}, this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[]{priceType}, this, changeQuickRedirect, false);
        } else if (seatsPrice == null) {
            return "";
        }
        SeatPriceBean bean = seatsPrice.get(String.valueOf(priceType));
        return bean != null ? bean.expression : "";
    }

    /**
     * This list has no setter and is null unless filled from outside.
     */
    public List<SelectImageBean> getSelectSeatImages() {
        return selectSeatImages;
    }
}
