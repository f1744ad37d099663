/*
 * Holds one cinema's details: address, phone, note and score, its gift info, an EndorseInfo and a
 * RefundInfo, feature tags, a call-board entry and two CinemaInfoVip records. Only follow, id and
 * poiid have setters, and the other fields are read through getters or directly.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.movie.model.dao.CinemaGiftInfo;
import com.meituan.movie.model.datarequest.order.bean.EndorseInfo;
import com.meituan.movie.model.datarequest.order.bean.RefundInfo;

import java.util.List;

public class CinemaInfo {
    public String addr;
    /**
     * There are two separate CinemaGiftInfo fields, cinemaGiftInfo and giftInfo, each with its own
     * getter, and neither falls back to the other.
     */
    public CinemaGiftInfo cinemaGiftInfo;
    public EndorseInfo endorseInfo;
    public List<FeatureTag> featureTags;
    public int follow;
    public CinemaGiftInfo giftInfo;
    public long id;
    public String nm;
    public String note;
    public int poiid;
    public RefundInfo refundInfo;
    public int s;
    public int s1;
    public int s2;
    public int s3;
    public boolean sell;
    public int sellmin;
    public int snum;
    public String tel;
    public CinemaInfoCallBoardInfo callboardInfo;
    /**
     * lat and lng are strings, so they need parsing before any numeric use.
     */
    public String lat;
    public String lng;
    /**
     * name has no getter, and neither do callboardInfo, lat, lng, saleInfo, score or vipInfo, so
     * these are read through their public fields.
     */
    public String name;
    public CinemaInfoVip saleInfo;
    public int score;
    public CinemaInfoVip vipInfo;

    public String getAddr() {
        return addr;
    }

    public CinemaGiftInfo getCinemaGiftInfo() {
        return cinemaGiftInfo;
    }

    public EndorseInfo getEndorseInfo() {
        return endorseInfo;
    }

    public List<FeatureTag> getFeatureTags() {
        return featureTags;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public CinemaGiftInfo getGiftInfo() {
        return giftInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNm() {
        return nm;
    }

    public String getNote() {
        return note;
    }

    public int getPoiid() {
        return poiid;
    }

    public void setPoiid(int poiid) {
        this.poiid = poiid;
    }

    public RefundInfo getRefundInfo() {
        return refundInfo;
    }

    public int getS() {
        return s;
    }

    public int getS1() {
        return s1;
    }

    public int getS2() {
        return s2;
    }

    public int getS3() {
        return s3;
    }

    /**
     * Named getSell rather than isSell; returns false until set.
     */
    public boolean getSell() {
        return sell;
    }

    public int getSellmin() {
        return sellmin;
    }

    public int getSnum() {
        return snum;
    }

    public String getTel() {
        return tel;
    }
}
