/*
 * Models an upcoming movie order as three nested groups (movie, cinema, deal) plus order-level
 * fields, and offers flat getters that reach into those groups and return "", 0 or an empty list
 * when a group or field is null. getMetaLine and getSeatLine build display lines by joining
 * non-empty parts with single spaces, with appendTypes and appendPart writing into one shared
 * StringBuilder. Several methods first ask PatchProxy whether a redirect is set on
 * changeQuickRedirect and, if so, return its result instead of running their own body.
 */
package com.meituan.movie.model.datarequest.order.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

public class OpeningMovieOrder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long orderId;
    /*
    电影信息
     */
    public Movie movie;
    /*
    影院和座位信息
     */
    public Cinema cinema;
    /*
    取票信息
     */
    public Deal deal;
    /*
     订单详情页跳转协议
     */
    public String detailUrl;

    public String getDetailUrl() {
        return detailUrl == null ? "" : detailUrl;
    }

    /*
    开映提示
    */
    public String startMovieTip;

    public String getStartMovieTip() {
        return startMovieTip == null ? "" : startMovieTip;
    }

    /*
    放映开始时间
    */
    public long showTime;
    public String showSeqNo;

    /**
     * The || short-circuits on a null movie before it reads movieName, so a missing Movie group
     * gives "" rather than a NullPointerException.
     */
    public String getMovieName() {
        return movie == null || movie.movieName == null ? "" : movie.movieName;
    }

    public String getPosterUrl() {
        return movie == null || movie.posterUrl == null ? "" : movie.posterUrl;
    }

    public String getEggDesc() {
        return movie == null || movie.eggDesc == null ? "" : movie.eggDesc;
    }

    public String getCinemaName() {
        return cinema == null || cinema.cinemaName == null ? "" : cinema.cinemaName;
    }

    public String getMetaLine() {
        Object[] args = new Object[0];
        // If PatchProxy.isSupport reports a redirect for this call, the dispatched result is
        // returned and none of the body below runs.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3804696)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3804696);
        }
        // 片种、时长、语种和版本
        if (movie == null) {
            return "";
        }
        // Example: filmTypes ["Action", null, "Drama"], durationInMins 120, language "English",
        // dim "3D" gives "Action Drama 120分钟 English3D". If every part is empty, the result is "".
        StringBuilder sb = new StringBuilder();
        appendTypes(sb, movie.filmTypes);
        // A zero or negative duration is left out rather than shown as 0分钟.
        if (movie.durationInMins > 0) {
            appendPart(sb, movie.durationInMins + "分钟");
        }
        // Language and dim are joined with no space between them. If both are null or empty,
        // appendPart adds nothing.
        appendPart(sb, (movie.language == null ? "" : movie.language) + (movie.dim == null ? "" : movie.dim));
        return sb.toString();
    }

    /**
     * Appends each non-empty film type in list order. Null and empty entries are skipped, and a
     * null or empty list adds nothing.
     */
    private static void appendTypes(StringBuilder sb, List<String> filmTypes) {
        Object[] args = {sb, filmTypes};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5574634)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5574634);
            return;
        }
        if (filmTypes == null || filmTypes.isEmpty()) {
            return;
        }
        for (String text : filmTypes) {
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            appendPart(sb, text);
        }
    }

    /**
     * Puts a single space before text only when the builder already holds something, so the line
     * never starts with a space and skipped empty parts never leave a double space.
     */
    private static void appendPart(StringBuilder sb, String text) {
        Object[] args = {sb, text};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12545305)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12545305);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(' ');
        }
        sb.append(text);
    }

    public List<Code> getCodeList() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9575850)) {
            return (List<Code>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9575850);
        }
        // Returns deal.codeList itself, so a caller's changes to it show up in this order. The
        // fallback from Collections.emptyList cannot be modified.
        return deal == null || deal.codeList == null ? Collections.emptyList() : deal.codeList;
    }

    public String getSeatLine() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2121848)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2121848);
        }
        // 放映厅、座位
        if (cinema == null) {
            return "";
        }
        // Example: screenName "Hall 3" with seats "5排6座" gives "Hall 3 5排6座". If either is null or
        // empty, only the other is returned, and if both are, the result is "".
        String screenName = cinema.screenName == null ? "" : cinema.screenName;
        String seats = cinema.seats == null ? "" : cinema.seats;
        if (TextUtils.isEmpty(screenName)) {
            return seats;
        } else if (TextUtils.isEmpty(seats)) {
            return screenName;
        } else {
            return screenName + " " + seats;
        }
    }

    public String getQrFloatCode() {
        return deal == null || deal.qrCode == null ? "" : deal.qrCode;
    }

    public String getTakeTips() {
        // 取票的说明文案
        return deal == null || deal.takeTips == null ? "" : deal.takeTips;
    }

    /**
     * A missing deal gives 0, the same value an unset fetchType int holds, so callers cannot tell
     * the two cases apart.
     */
    public int getFetchType() {
        // 取票方式
        return deal == null ? 0 : deal.fetchType;
    }

    public String getTipsV2() {
        return deal == null || deal.tipsV2 == null ? "" : deal.tipsV2;
    }

    public String getMergeVerifyTips() {
        return deal == null || deal.mergeVerifyTips == null ? "" : deal.mergeVerifyTips;
    }

    public String getDealJumpUrl() {
        return deal == null || deal.jumpUrl == null ? "" : deal.jumpUrl;
    }

    /**
     * The nested groups are plain field holders with no null handling of their own. The outer
     * getters supply the fallbacks.
     */
    public static class Movie {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String movieName;
        public String posterUrl;
        public String eggDesc;
        public List<String> filmTypes;
        public int durationInMins;
        public String language;
        public String dim;
    }

    public static class Cinema {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String cinemaName;
        public String screenName;
        public String seats;
    }

    public static class Deal {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 兑换码列表
        public List<Code> codeList;
        // 二维码信息
        public String qrCode;
        // 取票说明信息
        public String takeTips;
        // 取票方式
        public int fetchType;
        // 取票文案V2
        public String tipsV2;
        public String mergeVerifyTips;
        // 跳转链接
        public String jumpUrl;
    }

    /**
     * One entry of deal.codeList: a name paired with its value.
     */
    public static class Code {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String codeName;
        public String codeValue;
    }
}
