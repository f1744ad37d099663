/*
 * Holds the serializable seat-map payload for one show: hall, cinema, movie and show details, seat
 * regions with their rows and seats, section legends, price holders per section, and display
 * assets such as rain and firework images. The nested static classes are plain data holders. The
 * outer class adds read helpers that walk seat.regions, then rows, then seats, and fall back to an
 * empty string, an empty list, -1, 0 or null when a parent object is missing. Only
 * setCurrentSelectSeatRegionName and cancleSeatByBean change state, and both write to seats held
 * in the regions.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.util.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 影院座位图
 */
public class MovieSeatInfo implements Serializable {

    public static final String EMPTY_SEAT = "E";

    // 主流语言警告
    public static final int LANG_WARN = 1;

    // 分享页地址
    public static final String SHARE_URL = "http://share.example/s/show/seats/%s";

    // 座位区域类
    public static class MovieSeatBean implements Serializable {
        public ImageInfo image; // 座位图相关图片
        public Recommendation recommendation; //推荐座位
        public List<MovieRegion> regions; // 座位每个区域的座位信息
        public LastSelectedSeat lastSelectedSeat; // 上次所选的座位信息
        public HashMap<String, SectionInfo> section;
        public List<NewMixSeatLegendVO> newSeatMixLegends;
        /**
         * Set by the payload itself. getFirstCanSellRegion computes its own answer from the
         * canSell flags and does not read this field.
         */
        public int firstCanSelectRegion;//第一个可售卖区域
    }


    public static class NewMixSeatLegendVO implements Serializable {
        public String legendType;
        /**
         * mixLegendName : 非跨情侣座
         */

        public String mixLegendName;
        public String mixLegendIcon;
        public String sectionPrice;
        public int index;

        public String sectionActivity;// 券标签
        public String preBackground;

        /**
         * Both the activity text and its background must be non-empty. A legend with only one of
         * the two shows no activity tag.
         */
        public boolean isShowSectionActivity() {
            return !TextUtils.isEmpty(sectionActivity) && !TextUtils.isEmpty(preBackground);
        }
    }

    public static class SectionInfo implements Serializable {
        public String sectionName;
        public String sectionPrice;
        public String sectionColor;
        public String sectionIcon;
        public String sectionLoverImage;
        public String sectionNormalImage;
        public int index;
        public String preBackground;
        public String sectionActivity;
    }

    public static class ImageInfo implements Serializable {

        public List<MovieSeatTypeBean> seatLegends; // 区块对应的logo
        public List<String> selectedImages; // 未选中logo路径集合
        public List<String> soldImages; // 已售出logo路径集合
        public HashMap<Integer, String> iconRains; // 下雨动画key为时间
        public List<FireworkDetail> iconFireWorks; // 座位烟花
        public int doIconRainType; //下雨的动画掉的内容类型
        public boolean doIconRain; //是否开启下雨的动画
        public boolean displayAd;//是否展示广告
        public List<String> coupleSoldImages;//已售卖情侣座图标
        public List<String> coupleSelectedImages;//选中情侣座图标
        public List<String> forbidImages;//禁售区图标
        public List<String> forbidCoupleImages;//禁售情侣座图标
        public List<MovieSelectImageBean> selectSeatImages;//选中的座位 选中
        public List<MovieSelectImageBean> coupleSelectSeatImages;//选中的情侣座位
        public long iconRainTriggerMillis;//触发下雨动画延时
        public AdReport adReport;

        public boolean isDoIconRain() {
            // Requires both the flag and type 1. isPlayFireworks reads the same doIconRainType
            // field but expects 3, so one payload never enables both effects.
            return doIconRain && doIconRainType == 1;// 目前只支持下雨效果
        }
    }

    public static class FireworkDetail implements Serializable {
        public int duration;
        public String url;
        public int sort;
    }

    public static class Recommendation implements Serializable {
        public BestArea bestArea; // 最佳区域
        public MovieBestRecommendation bestRecommendation;
        public int isShowRecommendation;
    }

    public static class BestArea implements Serializable {
        public SeatPoint leftTop;
        public SeatPoint rightTop;
        public SeatPoint leftBottom;
        public SeatPoint rightBottom;
    }

    public static class SeatPoint implements Serializable {
        public String rowId;
        public String columnId;
        public int totalColuNum;
    }

    public static class LastSelectedSeat implements Serializable {

        public String selectedSeats;
        public String selectedRegionId;
        public String selectedSeatType;
    }

    public static class MovieSeatShow implements Serializable {

        public long showId;
        public String showDate;
        public String showTime;
        public String endTime;
        public String seqNo;
        public String lang;
        public String dim;
        public int langWarn;
        public int buyNumLimit;
        public String dateDesc;
        public String dateColor;
        public String watermark;//水印
        public AdReport adReport;//c端上报自定义广告信息

        public MovieSeatShow() {
            // Text fields start as empty strings rather than null; dim and watermark are left
            // unset and keep the default null.
            showDate = "";
            showTime = "";
            endTime = "";
            seqNo = "";
            lang = "";
            dateDesc = "";
            dateColor = "";
        }
    }

    public static class AdReport implements Serializable {
        public String cid;
        public String viewBid;
        public String clickBid;
        public String category;
        public Map<String, String> valLab;
    }

    public static class MovieSeatHall implements Serializable {

        public long hallId;
        public String hallName;
    }

    public static class MovieSeatCinema implements Serializable {

        public long cinemaId;
        public String cinemaName;

        public MovieSeatCinema() {
            // cinemaName starts empty so getCinemaName returns "" on a constructed instance unless
            // it is assigned later.
            cinemaName = "";
        }
    }

    public static class MovieSeatMovie implements Serializable {

        public long movieId;
        public String movieName;
    }

    public static class MovieSectionSeat implements Serializable {

        public int index;
        public String sectoinNormalImage;
        public String sectoinLoverImage;
        public String sectionColor;
        public String sectionName;
        public String sectionPrice;
        public String sectionIcon;
        public String sectionActivity;
    }

    public static class ContentText implements Serializable {

        public List<String> tipTitle;
        public String defaultTitle;
    }

    public static class ReminderBean implements Serializable {
        public String popUpReminder;
        public String defaultReminder;
        public List<NoticeBean> notice;

        public static class NoticeBean implements Serializable {
            public String imgUrl;
            public String detail;
        }
    }

    public MovieSeatHall hall;
    public MovieSeatCinema cinema;
    public MovieSeatMovie movie;
    public MovieSeatShow show;
    public MovieSeatBean seat;
    public int preLimit;
    /**
     * Keyed by section id, the same value held in MovieSeat.sectionId; the getReduce*,
     * getPriceDetail, getSelectedPrice and getCouponInfo helpers all look up entries here.
     */
    public HashMap<String, MovieSeatPriceHolder> price; // 优惠价格说明
    public ArrayList<RelatedShow> relatedShow;
    public Layer layer; // 选座页进入座位图提示文案
    public ContentText content; // 选座页进入座位图提示文案
    public ReminderBean reminder;
    public List<XuanFaLabelVO> labelResource;// 押题标签资源

    public UserInfo user;//用户信息
    public SeatsStatusNotice seatsStatusNotice;//锁定气泡
    public List<SeatsViewingStatusVO> viewingStatus;//购票实况

    /**
     * 座位气泡提示
     */
    public static class SeatsStatusNotice implements Serializable {
        public boolean show;
        public String iconUrl;
        public List<SeatsStatusNoticeDetail> details;
    }


    public static class SeatsStatusNoticeDetail implements Serializable {
        public String title;
        public String detail;
    }

    public static class UserInfo implements Serializable {
        public String userPhone;
        public String mobileSourceType;
    }

    /**
     * 座位实况
     */
    public static class SeatsViewingStatusVO implements Serializable {
        public long userId;
        public String viewingStatusImage;
        public String viewingStatusText;
        public String seatNo;
        public String userAvatar;
    }

    /**
     * 获得电影名字
     */
    public String getMovieName() {
        if (movie != null && !TextUtils.isEmpty(movie.movieName)) {
            return movie.movieName;
        }
        return "";
    }

    /**
     * 算出特殊座位比例
     */
    public double getSpecialRatio() {
        // leftSeat counts seats whose seatStatus is 1; numerator counts every seat whose
        // seatStatus is not 0. Seats with status 0 take no part in the ratio.
        double leftSeat = 0;
        double numerator = 0;
        if (seat != null && seat.regions != null && seat.regions.size() > 0) {
            for (int i = 0; i < seat.regions.size(); i++) {
                List<MovieRow> rows = seat.regions.get(i).rows;
                // A region with no rows, or a row with no columns, is skipped rather than ending
                // the count, so later regions still contribute.
                if (rows == null || rows.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < rows.size(); j++) {
                    List<MovieSeat> cols = rows.get(j).getColumns();
                    if (cols == null || cols.isEmpty()) {
                        continue;
                    }
                    int length = cols.size();
                    for (int k = 0; k < length; k++) {
                        // Null entries in a column list are skipped by both checks, so they count
                        // toward neither total.
                        if (cols.get(k) != null
                                && cols.get(k).seatStatus == 1) {
                            leftSeat++;
                        }
                        if (cols.get(k) != null
                                && cols.get(k).seatStatus != 0) {
                            numerator++;
                        }
                    }
                }
            }
        }
        // Returns a whole-number percentage rounded down. For example, 3 seats with status 1 among
        // 8 non-zero seats gives 3 / 8 * 100 = 37.5, floored to 37. With no non-zero seats the
        // result is 0, which avoids dividing by zero.
        return numerator == 0 ? 0 : Math.floor(leftSeat / numerator * 100);
    }

    /**
     * Finds the region that holds this exact seat object and copies that region's name into
     * movieSeat.orderRegionName. If the seat is not found, nothing changes.
     */
    public void setCurrentSelectSeatRegionName(MovieSeat movieSeat) {
        if (seat != null && seat.regions != null && seat.regions.size() > 0) {
            for (int i = 0; i < seat.regions.size(); i++) {
                List<MovieRow> rows = seat.regions.get(i).rows;
                if (rows == null || rows.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < rows.size(); j++) {
                    List<MovieSeat> cols = rows.get(j).getColumns();
                    if (cols == null || cols.isEmpty()) {
                        continue;
                    }
                    for (int k = 0; k < cols.size(); k++) {
                        // Compares by reference, not by field values, so a copy with equal ids
                        // never matches. The loops keep going after a match, so the last region
                        // holding the object wins.
                        if (cols.get(k) == movieSeat) {
                            movieSeat.orderRegionName = this.seat.regions.get(
                                    i).regionName;
                        }
                    }
                }
            }
        }
    }

    public BestArea getBestArea() {
        if (seat != null && seat.recommendation != null
                && seat.recommendation.bestArea != null) {
            return seat.recommendation.bestArea;
        }
        return null;
    }

    public String getReminder() {
        if (reminder != null && !TextUtils.isEmpty(reminder.defaultReminder)) {
            return reminder.defaultReminder;

        }
        return "";
    }

    /**
     * 获取第一个可售区域
     */
    public int getFirstCanSellRegion() {
        // Returns the index of the first region whose canSell is true. When no region can sell, or
        // there are no regions, it still returns 0, the same value as when the first region can
        // sell.
        if (seat != null && seat.regions != null && seat.regions.size() > 0) {
            for (int i = 0; i < seat.regions.size(); i++) {
                if (seat.regions.get(i).canSell) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * True only when every region is forbidden. It also returns true when seat or the region list
     * is missing or empty, because the loop that could return false never runs.
     */
    public boolean isForbidRegions() {
        if (seat != null && seat.regions != null && seat.regions.size() > 0) {
            for (int i = 0; i < seat.regions.size(); i++) {
                if (!seat.regions.get(i).forbid) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the forbid flag of the region at this index. An index at or past the end of the list
     * gives false, as does a missing region list.
     */
    public boolean getForbidByIndex(int index) {
        if (seat != null && seat.regions != null && seat.regions.size() > 0) {
            if (index < seat.regions.size()) {
                return seat.regions.get(index).forbid;
            } else {
                return false;
            }
        }
        return false;
    }

    //按区域获取区域名
    public String getNameByRegionIndex(int index) {
        // An index at or past the end of the list, or a missing region list, gives an empty name
        // instead of throwing.
        if (seat != null && seat.regions != null && seat.regions.size() > 0) {
            if (index < seat.regions.size()) {
                return seat.regions.get(index).regionName;
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * 通过Id 获取区域
     */
    public MovieRegion getRegionById(String regionId) {
        // Returns the first region whose regionId equals the argument, compared as strings.
        // Returns null when none match.
        if (seat != null && seat.regions != null && seat.regions.size() > 0) {
            for (int i = 0; i < seat.regions.size(); i++) {
                if (seat.regions.get(i).regionId.equals(regionId)) {

                    return seat.regions.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 获取座位区域数目
     */
    public int getRegionNum() {
        int regionNum = 0;
        if (seat != null && seat.regions != null) {
            regionNum = seat.regions.size();
        }
        return regionNum;
    }

    /**
     * 取消选择
     */
    public boolean cancleSeatByBean(MovieSeat seatBean) {
        boolean isHaveSelected = false;
        String regionId = seatBean.regionId;
        String rowId = seatBean.rowId;
        String columnId = seatBean.columnId;
        if (seat != null && seat.regions != null && seat.regions.size() > 0) {
            for (int i = 0; i < seat.regions.size(); i++) {
                if (seat.regions.get(i).regionId.equals(regionId)) {
                    for (int j = 0; j < seat.regions.get(i).rows.size(); j++) {
                        if (seat.regions.get(i).rows.get(j).rowId.equals(rowId)) {
                            for (int k = 0; k < seat.regions.get(i).rows.get(j).seats.size(); k++) {

                                if (seat.regions.get(i).rows.get(j).seats.get(k).columnId.equals(columnId)) {

                                    MovieSeat selectedSeat = seat.regions.get(i).rows.get(
                                            j).seats.get(k);
                                    if (selectedSeat != null) {
                                        isHaveSelected = true;
                                        selectedSeat.selected = false;
                                    }
                                    // Returns at the first column match, even if that list entry
                                    // is null; the result is then false. Remaining regions and
                                    // rows are not searched.
                                    return isHaveSelected;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when no region, row or column matched, so nothing was deselected.
        return isHaveSelected;
    }

    /**
     * 获取最长区域名的长度
     */
    public int getRegionNameMaxLength() {
        // Length is String.length() of each regionName. With no regions the result stays 0.
        int maxLength = 0;
        if (seat != null && seat.regions != null && seat.regions.size() > 0) {
            for (int i = 0; i < seat.regions.size(); i++) {
                String regionName = seat.regions.get(i).regionName;
                if (regionName.length() > maxLength) {
                    maxLength = regionName.length();
                }
            }
        }
        return maxLength;
    }

    /**
     * @param seat 选中的座位信息
     * @return 一行座位信息
     */
    public List<MovieSeat> getSeatFromKey(MovieSeat seat) {
        List<MovieSeat> line = null;
        String regionId = seat.regionId;
        if (this.seat != null && this.seat.regions != null && this.seat.regions.size() > 0) {
            for (int i = 0; i < this.seat.regions.size(); i++) {
                if (this.seat.regions.get(i).regionId.equals(regionId)) {
                    // Looks the row up by position rowNum - 1 rather than searching, so rows are
                    // expected to sit in rowNum order starting at 1. A seat with rowNum 3 reads
                    // rows.get(2).
                    MovieRow row = this.seat.regions.get(i).rows.get(seat.rowNum - 1);
                    // The positional guess is accepted only when the row's rowId and rowNum both
                    // equal the seat's and the row's first seat is present. Otherwise line stays
                    // null.
                    if (row.rowId.equals(seat.rowId) && row.rowNum == seat.rowNum &&
                            row.seats != null && row.seats.get(0) != null) {
                        // The loop does not break, so if several regions share this regionId, the
                        // last matching one decides the result.
                        line = row.getSeatFromKey(seat.columnId);
                    }
                }
            }
        }
        return line;
    }

    //获取押题图片
    public String getLabelPicImgUrl() {
        // Only the first label resource is read; later entries are ignored.
        if (labelResource != null && labelResource.size() > 0 && labelResource.get(0) != null
                && labelResource.get(0).picImg != null) {
            return labelResource.get(0).picImg.url;
        }
        return "";
    }

    public boolean isLangWarn() {
        return (show != null && show.langWarn == LANG_WARN);
    }

    public boolean isRelatedShow() {
        // Needs at least two related shows. A list holding a single show returns false.
        return relatedShow != null && relatedShow.size() > 1;
    }

    public static class RelatedShow implements Serializable {
        public long showId;
        public String showDate;
        public String pref;
        public String price;
        public String dim;
        public String full; //0 表示有座 1 表示满座
        public String showTime;
        public String lang;
        public String seqNo;
        public String dateDesc;
        public String endTime;
        public String preBackground;

        public boolean isShowPromotionTag() {
            // A promotion tag needs both a background and pref text.
            return !TextUtils.isEmpty(preBackground) && !TextUtils.isEmpty(pref);
        }
    }

    public static class Layer implements Serializable {
        public boolean showLayer;
    }

    public String getDefaultTitile() {
        if (content != null) {
            // Can return null when content exists but defaultTitle is unset; the empty string is
            // used only when content is missing.
            return content.defaultTitle;
        }
        return "";
    }

    public List<String> getTipTitleList() {
        if (content != null) {
            // Returns the live tipTitle list, which can be null when content exists. Callers that
            // only need to know whether titles exist should use isShowTipTitleList.
            return content.tipTitle;
        }
        return new ArrayList<>();
    }

    public boolean isShowTipTitleList() {
        return !ListUtils.isListEmpty(content != null ? content.tipTitle : null);
    }

    /**
     * Looks at the section of each seat and keeps the reduction text from the section whose holder
     * reports the highest priority for this ticket count. For example, sections with priorities 1,
     * 4, 4 give the text of the first section with 4, because only a strictly higher priority
     * replaces the current one.
     */
    public String getReduceContentBySection(List<MovieSeat> seats, int count) {
        String info = "";
        // Starts at -1, so a section whose priority for this count is -1 or lower never supplies
        // text. If no section beats -1, the result stays "".
        int priority = -1;
        for (int i = 0; i < seats.size(); i++) {
            String sectionId = seats.get(i).sectionId;
            // Sections missing from price are skipped rather than ending the search, so other
            // seats can still supply text.
            if (price == null) {
                continue;
            }
            if (price.get(sectionId) == null) {
                continue;
            }
            int newPriority = price.get(sectionId).getPriorityByNum(count);
            if (newPriority > priority) {
                priority = newPriority;
                info = price.get(sectionId).getContentByNum(count);
            }
        }
        return info;
    }

    /**
     * The seatsPrice map is keyed by the ticket count as a decimal string. For example,
     * ticketCount 2 reads key "2". A missing section or missing key gives "".
     */
    public String getReduceContentByNumInSection(String sectionId, int ticketCount) {
        if (price != null && price.get(sectionId) != null && price.get(sectionId).seatsPrice != null) {
            if (price.get(sectionId).seatsPrice.get("" + ticketCount) != null) {
                return price.get(sectionId).seatsPrice.get("" + ticketCount).content;
            }
        }
        return "";
    }

    /**
     * Uses the same "" + ticketCount key as getReduceContentByNumInSection but returns
     * fullReducePriority. A missing section or key gives 0.
     */
    public int getReducePriorityByNumInSection(String sectionId, int ticketCount) {
        if (price != null && price.get(sectionId) != null && price.get(sectionId).seatsPrice != null) {
            if (price.get(sectionId).seatsPrice.get("" + ticketCount) != null) {
                return price.get(sectionId).seatsPrice.get("" + ticketCount).fullReducePriority;
            }
        }
        return 0;
    }

    public boolean isPlayFireworks() {
        // True only when the firework list is non-empty and doIconRainType is exactly 3.
        return seat != null &&
                seat.image != null &&
                !ListUtils.isListEmpty(seat.image.iconFireWorks) &&
                seat.image.doIconRainType == 3;
    }

    /**
     * Returns the url of the firework at this position. An index at or past the end of the list
     * gives "".
     */
    public String getPlayFireworks(int index) {
        if (seat != null &&
                seat.image != null &&
                !ListUtils.isListEmpty(seat.image.iconFireWorks) &&
                index < seat.image.iconFireWorks.size()) {
            return seat.image.iconFireWorks.get(index).url;
        }
        return "";
    }

    public List<FireworkDetail> getPlayFireworks() {
        if (seat != null && seat.image != null) {
            // Returns the live list, which can be null when image exists but has no fireworks. The
            // empty list is returned only when seat or image is missing.
            return seat.image.iconFireWorks;
        }
        return new ArrayList<>();
    }

    public List<NewMixSeatLegendVO> getNewSeatMixLegends() {
        if (seat != null) {
            return seat.newSeatMixLegends;
        }
        return new ArrayList<>();
    }

    public boolean isEmptyData() {
        // Counts the data as empty when the regions or the mixed legends are missing or empty. A
        // seat map with regions but no legends is still treated as empty.
        return seat == null || ListUtils.isListEmpty(seat.regions)
                || ListUtils.isListEmpty(seat.newSeatMixLegends);
    }

    public long getHallId() {
        if (hall == null) {
            // -1 marks a missing hall. The getters for cinema, movie and show ids, langWarn and
            // buyNumLimit use the same -1 sentinel.
            return -1;
        }
        return hall.hallId;
    }

    public String getHallName() {
        if (hall == null) {
            return "";
        }
        return hall.hallName;
    }

    public String getCinemaName() {
        if (cinema == null) {
            return "";
        }
        return cinema.cinemaName;
    }

    public long getCinemaId() {
        if (cinema == null) {
            return -1;
        }
        return cinema.cinemaId;
    }

    public String getShowDate() {
        if (show == null) {
            return "";
        }
        return show.showDate;
    }

    public String getShowTime() {
        if (show == null) {
            return "";
        }
        return show.showTime;
    }

    public String getSeqNo() {
        if (show == null) {
            return "";
        }
        return show.seqNo;
    }

    public String getLang() {
        if (show == null) {
            return "";
        }
        return show.lang;
    }

    public int getLangWarn() {
        if (show == null) {
            return -1;
        }
        return show.langWarn;
    }

    public String getDim() {
        if (show == null) {
            return "";
        }
        return show.dim;
    }

    public int getBuyNumLimit() {
        if (show == null) {
            return -1;
        }
        return show.buyNumLimit;
    }

    public long getShowId() {
        if (show == null) {
            return -1;
        }
        return show.showId;
    }

    public long getMovieId() {
        if (movie == null) {
            return -1;
        }
        return movie.movieId;
    }

    public List<MovieRegion> getRegion() {
        if (seat == null) {
            // Collections.emptyList() is immutable, so callers must not add to the result when
            // seat is missing. When seat exists, the live regions list is returned, and it may be
            // null.
            return Collections.emptyList();
        }
        return seat.regions;
    }

    public String getSelectedSeats() {
        if (seat == null) {
            return "";
        }
        // Guards only seat; lastSelectedSeat is dereferenced directly.
        return seat.lastSelectedSeat.selectedSeats;
    }

    public String getSelectedSectionId() {
        if (seat == null) {
            return "";
        }
        return seat.lastSelectedSeat.selectedRegionId;
    }

    public String getSelectedSectionName(String id) {
        // Looks the section name up in seat.section by id. A missing map or key gives "".
        if (seat != null && seat.section != null && seat.section.get(id) != null) {
            return seat.section.get(id).sectionName;
        }
        return "";
    }

    public List<MovieSeatTypeBean> getSeatTypeList() {
        if (seat != null && seat.image != null) {
            return seat.image.seatLegends;
        }
        // Returns an immutable empty list when seat or image is missing, and otherwise the live
        // seatLegends list.
        return Collections.emptyList();
    }

    public int getIsShowRecommendation() {
        if (seat != null && seat.recommendation != null) {
            return seat.recommendation.isShowRecommendation;
        }
        return 0;
    }

    public List<MovieSelectImageBean> getSelectSeatImages() {
        if (seat != null && seat.image != null) {
            return seat.image.selectSeatImages;
        }
        return Collections.emptyList();
    }

    public List<MovieSelectImageBean> getCoupleSelectSeatImages() {
        if (seat != null && seat.image != null) {
            return seat.image.coupleSelectSeatImages;
        }
        return Collections.emptyList();
    }

    public Map<Integer, String> getRainImages() {
        if (seat != null && seat.image != null) {
            return seat.image.iconRains;
        }
        return Collections.emptyMap();
    }

    public MovieBestRecommendation getBestRecommendation() {
        if (seat != null && seat.recommendation != null) {
            return seat.recommendation.bestRecommendation;
        }
        return null;
    }

    public List<String> getSoldImages() {
        if (seat != null && seat.image != null) {
            return seat.image.soldImages;
        }
        return new ArrayList<>();
    }

    /**
     * Guards only seat, not seat.image, unlike getSoldImages and getForbidImages.
     * getCoupleSoldImages and getSelectedImages follow the same pattern.
     */
    public List<String> getCoupleSelectedImages() {
        if (seat == null) {
            return new ArrayList<>();
        }
        return seat.image.coupleSelectedImages;
    }

    public List<String> getCoupleSoldImages() {
        if (seat == null) {
            return new ArrayList<>();
        }
        return seat.image.coupleSoldImages;
    }

    public List<String> getForbidImages() {
        if (seat != null && seat.image != null) {
            return seat.image.forbidImages;
        }
        return new ArrayList<>();
    }

    public List<String> getForbidLoverImages() {
        if (seat != null && seat.image != null) {
            return seat.image.forbidCoupleImages;
        }
        return new ArrayList<>();
    }

    public HashMap<String, SectionInfo> getSections() {
        if (seat == null) {
            return new HashMap<>();
        }
        return seat.section;
    }

    public List<String> getSelectedImages() {
        if (seat == null) {
            return new ArrayList<>();
        }
        return seat.image.selectedImages;
    }

    public String getSelectedSeatTypes() {
        if (seat == null) {
            return "";
        }
        return seat.lastSelectedSeat.selectedSeatType;
    }

    public String getShareUrl() {
        // A missing show fills the slot with an empty string; a show whose seqNo is null is
        // formatted by String.format as "null".
        return String.format(SHARE_URL, (show != null ? show.seqNo : ""));
    }

    public boolean hasRecommendation() {
        // Both conditions are needed: the show flag must equal 1 and a recommendation object must
        // exist. getBestSeatList relies on this check before dereferencing
        // getBestRecommendation().
        return getIsShowRecommendation() == 1 && getBestRecommendation() != null;
    }

    public List<MovieBest> getBestSeatList() {
        if (hasRecommendation()) {
            return getBestRecommendation().getBestSeatList();
        }
        // Null, not an empty list, signals that there is no recommendation.
        return null;
    }

    /**
     * Delegates to the price holder for this section. Only a missing price map is handled here;
     * the holder's getPriceDetail resolves the ticket count.
     */
    public MovieSeatPriceDetail getPriceDetail(int ticketCount, String sectionId) {
        if (price == null) {
            return null;
        }
        return price.get(sectionId).getPriceDetail(ticketCount);
    }

    /**
     * Same lookup as getPriceDetail, but returns the holder's selected price for this ticket
     * count.
     */
    public MovieSeatPrice getSelectedPrice(int ticketCount, String sectionId) {
        if (price == null) {
            return null;
        }
        return price.get(sectionId).getSelectedPrice(ticketCount);
    }

    public String getCouponInfo(String sectionId) {
        if (price == null) {
            return "";
        }
        // Unlike getPriceDetail and getSelectedPrice, this also handles a section with no holder
        // and returns "".
        MovieSeatPriceHolder priceHolder = price.get(sectionId);
        if (priceHolder != null) {
            return priceHolder.couponInfo;
        }
        return "";
    }
}
