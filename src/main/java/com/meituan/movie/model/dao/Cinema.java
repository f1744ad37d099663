/*
 * Persistent cinema record for greenDAO. Scalar columns come in through the full constructor or
 * the setters. The pre-tag, hall-type, subway, gift and member-card views are parsed with Gson
 * from their JSON string fields on first access and then cached. __setDaoSession attaches the
 * entity to a DaoSession, and only after that can getShows load the related CinemaShow list by id,
 * dt and movieId, or can delete, update and refresh forward to CinemaDao; while detached, each of
 * these throws DaoException. resetShows drops the cached show list so that the next getShows
 * queries again.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.DaoException;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.datarequest.cinema.bean.Subway;
import com.meituan.movie.model.datarequest.emember.bean.CinemaMemberCardInfo;

import java.util.List;

public class Cinema implements java.io.Serializable {
    /**
     * Parsed caches: none of these five is a constructor parameter, and each is filled lazily from
     * its matching string field (cinemaPreTagStr, hallStr, subwayStr, cinemaGiftStr,
     * cinemaVipInfoStr) or, except the member-card info, through its setter.
     */
    private List<String> cinemaPreTag;
    private List<String> hallType;
    private List<Subway> subways;
    private CinemaGiftInfo giftInfo ;
    private CinemaMemberCardInfo cinemaMemberCardInfo;
    /**
     * Boxed, so it can be null; the one-argument constructor sets only this field and leaves every
     * other field at its default.
     */
    private Long insertId;
    private long id;
    private int deal;
    private int imax;
    private int follow;
    private int snum;
    private int showCount;
    private int sellmin;
    private int preferential;
    private int poiid;
    private float sellPrice;
    private float dealPrice;
    private float referencePrice;
    private float s;
    private double lat;
    private double lng;
    private boolean sell;
    private String nm;
    private String key;
    private String dis;
    private String brd;
    private String area;
    private String addr;
    private String ct;
    private String cinemaPreTagStr;
    private String cinemaGiftStr;
    private String cinemaVipInfoStr;
    private int allowRefund;
    private float allowRefundTime;
    private String refundDescUrl;
    private int exclusive;
    private String loc;
    private int snack;
    private String subwayStr;
    private String hallStr;
    private int closeStatus;
    /**
     * recentTimes and dt start non-null here, but the full constructor overwrites both with
     * whatever it is given, null included.
     */
    private String recentTimes = "";
    private int endorse;
    private int isPlatformActivity;
    private int isMerchantActivity;
    private String platformActivityTag;
    private String merchantActivityTag;
    private long movieId;
    /**
     * dt is one of the three values, with id and movieId, that getShows passes to the show query,
     * so changing it after shows are cached has no effect until resetShows.
     */
    private String dt = "";

    /** Used for active entity operations. */
    private transient CinemaDao myDao;
    /**
     * Both are transient, so Java serialization skips them, and a deserialized Cinema stays
     * detached until __setDaoSession runs again.
     */
    private transient DaoSession daoSession;

    /**
     * Leaves every field at its default except recentTimes and dt, which have initializers.
     */
    public Cinema() {
    }

    public Cinema(Long insertId) {
        this.insertId = insertId;
    }

    /**
     * Takes every stored column, with key as the last parameter even though the field is declared
     * after nm, so argument order does not follow field order. The parsed caches and shows are not
     * set here and stay null.
     */
    public Cinema(Long insertId, long id, int deal, int imax, int follow, int snum, int showCount, int sellmin, int preferential, int poiid, float sellPrice, float dealPrice, float referencePrice, float s, double lat, double lng, boolean sell, String nm, String dis, String brd, String area, String addr, String ct, String cinemaPreTagStr, String cinemaGiftStr, String cinemaVipInfoStr, int allowRefund, float allowRefundTime, String refundDescUrl, int exclusive, String loc, int snack, String subwayStr, String hallStr, int closeStatus, String recentTimes, int endorse, int isPlatformActivity, int isMerchantActivity, String platformActivityTag, String merchantActivityTag, long movieId, String dt, String key) {
        this.insertId = insertId;
        this.id = id;
        this.deal = deal;
        this.imax = imax;
        this.follow = follow;
        this.snum = snum;
        this.showCount = showCount;
        this.sellmin = sellmin;
        this.preferential = preferential;
        this.poiid = poiid;
        this.sellPrice = sellPrice;
        this.dealPrice = dealPrice;
        this.referencePrice = referencePrice;
        this.s = s;
        this.lat = lat;
        this.lng = lng;
        this.sell = sell;
        this.nm = nm;
        this.dis = dis;
        this.brd = brd;
        this.area = area;
        this.addr = addr;
        this.ct = ct;
        this.cinemaPreTagStr = cinemaPreTagStr;
        this.cinemaGiftStr = cinemaGiftStr;
        this.cinemaVipInfoStr = cinemaVipInfoStr;
        this.allowRefund = allowRefund;
        this.allowRefundTime = allowRefundTime;
        this.refundDescUrl = refundDescUrl;
        this.exclusive = exclusive;
        this.loc = loc;
        this.snack = snack;
        this.subwayStr = subwayStr;
        this.hallStr = hallStr;
        this.closeStatus = closeStatus;
        this.recentTimes = recentTimes;
        this.endorse = endorse;
        this.isPlatformActivity = isPlatformActivity;
        this.isMerchantActivity = isMerchantActivity;
        this.platformActivityTag = platformActivityTag;
        this.merchantActivityTag = merchantActivityTag;
        this.movieId = movieId;
        this.dt = dt;
        this.key = key;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, so delete, update and refresh
        // throw, and getShows throws whenever no show list is cached.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCinemaDao() : null;
    }

    public Long getInsertId() {
        return insertId;
    }

    public void setInsertId(Long insertId) {
        this.insertId = insertId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDeal() {
        return deal;
    }

    public void setDeal(int deal) {
        this.deal = deal;
    }

    public int getImax() {
        return imax;
    }

    public void setImax(int imax) {
        this.imax = imax;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getSnum() {
        return snum;
    }

    public void setSnum(int snum) {
        this.snum = snum;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getSellmin() {
        return sellmin;
    }

    public void setSellmin(int sellmin) {
        this.sellmin = sellmin;
    }

    public int getPreferential() {
        return preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public int getPoiid() {
        return poiid;
    }

    public void setPoiid(int poiid) {
        this.poiid = poiid;
    }

    public float getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(float sellPrice) {
        this.sellPrice = sellPrice;
    }

    public float getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(float dealPrice) {
        this.dealPrice = dealPrice;
    }

    public float getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(float referencePrice) {
        this.referencePrice = referencePrice;
    }

    public float getS() {
        return s;
    }

    public void setS(float s) {
        this.s = s;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean getSell() {
        return sell;
    }

    public void setSell(boolean sell) {
        this.sell = sell;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getBrd() {
        return brd;
    }

    public void setBrd(String brd) {
        this.brd = brd;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCinemaPreTagStr() {
        return cinemaPreTagStr;
    }

    public void setCinemaPreTagStr(String cinemaPreTagStr) {
        this.cinemaPreTagStr = cinemaPreTagStr;
    }

    public String getCinemaGiftStr() {
        return cinemaGiftStr;
    }

    public void setCinemaGiftStr(String cinemaGiftStr) {
        this.cinemaGiftStr = cinemaGiftStr;
    }

    public String getCinemaVipInfoStr() {
        return cinemaVipInfoStr;
    }

    public void setCinemaVipInfoStr(String cinemaVipInfoStr) {
        this.cinemaVipInfoStr = cinemaVipInfoStr;
    }

    public int getAllowRefund() {
        return allowRefund;
    }

    public void setAllowRefund(int allowRefund) {
        this.allowRefund = allowRefund;
    }

    public float getAllowRefundTime() {
        return allowRefundTime;
    }

    public void setAllowRefundTime(float allowRefundTime) {
        this.allowRefundTime = allowRefundTime;
    }

    public String getRefundDescUrl() {
        return refundDescUrl;
    }

    public void setRefundDescUrl(String refundDescUrl) {
        this.refundDescUrl = refundDescUrl;
    }

    public int getExclusive() {
        return exclusive;
    }

    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public int getSnack() {
        return snack;
    }

    public void setSnack(int snack) {
        this.snack = snack;
    }

    public String getSubwayStr() {
        return subwayStr;
    }

    public void setSubwayStr(String subwayStr) {
        this.subwayStr = subwayStr;
    }

    public String getHallStr() {
        return hallStr;
    }

    public void setHallStr(String hallStr) {
        this.hallStr = hallStr;
    }

    public int getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(int closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getRecentTimes() {
        return recentTimes;
    }

    public void setRecentTimes(String recentTimes) {
        this.recentTimes = recentTimes;
    }

    public int getEndorse() {
        return endorse;
    }

    public void setEndorse(int endorse) {
        this.endorse = endorse;
    }

    public int getIsPlatformActivity() {
        return isPlatformActivity;
    }

    public void setIsPlatformActivity(int isPlatformActivity) {
        this.isPlatformActivity = isPlatformActivity;
    }

    public int getIsMerchantActivity() {
        return isMerchantActivity;
    }

    public void setIsMerchantActivity(int isMerchantActivity) {
        this.isMerchantActivity = isMerchantActivity;
    }

    public String getPlatformActivityTag() {
        return platformActivityTag;
    }

    public void setPlatformActivityTag(String platformActivityTag) {
        this.platformActivityTag = platformActivityTag;
    }

    public String getMerchantActivityTag() {
        return merchantActivityTag;
    }

    public void setMerchantActivityTag(String merchantActivityTag) {
        this.merchantActivityTag = merchantActivityTag;
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<CinemaShow> getShows() {
        // Queries only when nothing is cached, so a list set by setShows or by an earlier load is
        // returned without touching the session.
        if (shows == null) {
            // A detached entity with no cached list fails here instead of returning null.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both run it; only the first to
            // enter the synchronized block stores its list.
            List<CinemaShow> shows_Show = daoSession.getCinemaShowDao()._queryCinema_Shows(id, dt, movieId);
            synchronized (this) {
                // Re-checked under the lock so that a list stored by another thread in the
                // meantime is kept, and the return below reads the field, so every caller gets
                // that stored list.
                if(shows == null) {
                    shows = shows_Show;
                }
            }
        }
        return shows;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetShows() {
        // After this, the next getShows needs an attached session, because no cached list remains
        // to fall back on.
        shows = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The explicit check raises DaoException with a clear message instead of a
        // NullPointerException from myDao, which is non-null only after __setDaoSession received a
        // non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same guard as delete; the parsed caches are not written back into their string fields
        // before the call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same guard; shows is not cleared here, so call resetShows if the show list should follow
        // reloaded id, dt or movieId.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Returns the cached show list without querying, so it works on a detached entity and is null
     * until getShows or setShows has filled it.
     */
    public List<CinemaShow> peakShows() {
        return shows;
    }

    /**
     * Cache for the to-many relation; null means not loaded, which getShows takes as the signal to
     * query.
     */
    private List<CinemaShow> shows;

    public List<String> getCinemaPreTag() {
        // Parses only while the cache is null. For example, cinemaPreTagStr ["IMAX","3D"] gives a
        // two-element list. Gson returns null for a null string, so the parse then repeats on
        // every call and null comes back, and malformed JSON makes Gson throw.
        if(cinemaPreTag == null) {

            cinemaPreTag = new Gson().fromJson(getCinemaPreTagStr(),new TypeToken<List<String>>(){}.getType());

        }
        return cinemaPreTag;
    }

    /**
     * Replaces the cache only and leaves cinemaPreTagStr as it is, so the two can disagree.
     */
    public void setCinemaPreTag(List<String> cinemaPreTag) {
        this.cinemaPreTag = cinemaPreTag;
    }

    public List<String> getHallType() {
        if(hallType == null) {

            // Same lazy parse as the pre-tags, but from hallStr, and with no emptiness check, so a
            // null hallStr yields null.
            hallType =  new Gson().fromJson(getHallStr(),new TypeToken<List<String>>(){}.getType());


        }

        return hallType;
    }

    public CinemaGiftInfo getCinemaGiftInfo(){
        // Unlike the list getters, this checks for a null or empty cinemaGiftStr first, so no
        // parse is attempted in that case and null is returned.
        if(giftInfo == null && !TextUtils.isEmpty(getCinemaGiftStr())){
            giftInfo =  new Gson().fromJson(getCinemaGiftStr(), CinemaGiftInfo.class);
        }
        return giftInfo;
    }

    public CinemaMemberCardInfo getCinemMeberCardInfo(){
        // Parses cinemaVipInfoStr under the same emptiness guard; this cache has no setter, so
        // once parsed it stays fixed even if cinemaVipInfoStr changes later.
        if (cinemaMemberCardInfo == null && !TextUtils.isEmpty(getCinemaVipInfoStr())){
            cinemaMemberCardInfo = new Gson().fromJson(getCinemaVipInfoStr(), CinemaMemberCardInfo.class);
        }
        return cinemaMemberCardInfo;
    }



    /**
     * Like setCinemaPreTag, this leaves hallStr untouched.
     */
    public void setHallType(List<String> hallType) {
        this.hallType = hallType;
    }

    public List<Subway> getSubways() {
        if(subways == null) {

            // The TypeToken makes Gson build Subway elements rather than generic maps; a null
            // subwayStr gives null and is parsed again on the next call.
            subways =  new Gson().fromJson(getSubwayStr(),new TypeToken<List<Subway>>(){}.getType());




        }
        return subways;
    }

    /**
     * Sets the cache only; subwayStr is not rewritten.
     */
    public void setSubways(List<Subway> subways) {
        this.subways = subways;
    }

    /**
     * Filling the cache here makes getShows return this list without a query, even on a detached
     * entity.
     */
    public void setShows(List<CinemaShow> shows) {
        this.shows = shows;
    }

    /**
     * Returns the cache as is without parsing cinemaGiftStr; getCinemaGiftInfo is the accessor
     * that triggers the parse.
     */
    public CinemaGiftInfo getGiftInfo() {
        return giftInfo;
    }

    /**
     * A non-null value set here makes getCinemaGiftInfo return it instead of parsing
     * cinemaGiftStr.
     */
    public void setGiftInfo(CinemaGiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }
}
