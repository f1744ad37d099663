package com.meituan.movie.model.datarequest.cinema.bean;

import java.util.List;

public class CinemaInfo {
    public String addr;
    public String cinemaGiftInfo;
    public String endorseInfo;
    public List<FeatureTag> featureTags;
    public int follow;
    public String giftInfo;
    public long id;
    public String nm;
    public String note;
    public int poiid;
    public String refundInfo;
    public int s;
    public int s1;
    public boolean sell;
    public int sellmin;
    public int snum;
    public String tel;
    public String callboardInfo;
    public String lat;
    public String lng;
    public String name;
    public String saleInfo;
    public int score;
    public String vipInfo;

    public String getAddr() {
        return addr;
    }

    public String getCinemaGiftInfo() {
        return cinemaGiftInfo;
    }

    public String getEndorseInfo() {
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

    public String getGiftInfo() {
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

    public String getRefundInfo() {
        return refundInfo;
    }

    public int getS() {
        return s;
    }

    public int getS1() {
        return s1;
    }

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
