/*
 * Holds one title's catalogue, score, box-office, release and user-state data as a serializable
 * bean whose public fields are also reachable through getters and setters, several of which read
 * fields under different names. A few setters, the constructor, getTypeDesc, getWish and opWish
 * first ask PatchProxy whether the call should be handed to PatchProxy.accessDispatch; when it
 * says yes, the normal body is skipped and its field is not written here. The integer movieType is
 * the one field with logic around it: it is bucketed by the three isAbs checks and turned into a
 * label by getTypeDesc unless typeDesc is set. getWish and opWish form a small pair that encode a
 * wish flag and decide whether to flip it.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so whole instances can be written out; every non-static field below is
 * part of that serialized state.
 */
public class Movie implements Serializable {
    /**
     * Static, so it is shared by all instances and excluded from serialization; each guarded
     * method passes it to PatchProxy together with the current instance and a per-method numeric
     * constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These show-type values share numbers with the TYPE_ constants below (3 is both
     * SHOW_TYPE_ON_SHOW and TYPE_BOOK), so a bare number cannot tell which set it came from; 2 has
     * no show-type constant.
     */
    public static final int SHOW_TYPE_CANT_BOOK = 5;
    public static final int SHOW_TYPE_ON_SHOW = 3;
    public static final int SHOW_TYPE_PRE_SALE = 4;
    public static final int SHOW_TYPE_UPCOMMING = 1;

    /**
     * Still labelled by getTypeDesc, but neither this value nor TYPE_PERFORM is in any of the
     * isAbsMovie, isAbsTeleplay or isAbsVariety groups, so all three return false for them.
     */
    @Deprecated
    public static final int TYPE_BOOK = 3;//书籍
    @Deprecated
    public static final int TYPE_PERFORM = 6;//演出
    /**
     * The TYPE_ values cover 0 to 11 with no repeats and are compared against movieType, not
     * against the separate type field.
     */
    public static final int TYPE_CARTOON = 8;//动漫
    public static final int TYPE_DOCUMENTARY = 9;//纪录片
    public static final int TYPE_MOVIE = 0;//电影
    public static final int TYPE_TELEPLAY = 1;//电视剧
    public static final int TYPE_VARIETY = 2;//综艺
    public static final int TYPE_NET_MOVIE = 4;//网络电影
    public static final int TYPE_NET_TELEPLAY = 5;//网络剧
    public static final int TYPE_SHORT_TELEPLAY = 7;//短剧
    public static final int TYPE_NET_VARIETY = 10;//网络综艺
    public static final int TYPE_OTHER = 11;//其他节目

    /**
     * String fields given an initializer start as the empty string, so their getters return ""
     * rather than null on a fresh object.
     */
    public String videoName = "";
    public String videoImg = "";


    public String nm = "";
    public String enm = "";
    public int preSale;
    public String img = "";
    public int vnum;
    public int availableEpisodes;
    public int pn;

    public String showInfo = "";
    public boolean preShow;
    /**
     * Object and list fields without an initializer, like this one, start null and stay null until
     * set.
     */
    public MovieExtraVOModel movieExtraVO;
    public String prizeDesc = "";
    public String reason = "";
    public int episodes;
    /**
     * Exposed through getMovieStyle and setMovieStyle rather than getMovieType; it is the only
     * field read by the isAbs checks and by the switch in getTypeDesc.
     */
    public int movieType;
    public String awardUrl = "";
    public boolean multiPub;
    public boolean onlinePlay;
    public boolean egg;
    public int civilPubSt;
    public String musicName = "";
    public String albumImg = "";
    public int musicNum;
    public String overseaTime = "";
    public String pubDesc = "";
    public String comingTitle = "";
    public float mysc;
    public int attention;
    public double dailyBoxOffice;
    public double sumBoxOffice;
    public double weekBoxOffice;
    public boolean commented;
    public String pos = "";
    public double boxOffice;
    public int showst;
    public int monthWish;
    public String movieAlias = "";
    /**
     * No initializer and not touched by the constructor, so getPhotos returns null until setPhotos
     * is called.
     */
    public List<String> photos;
    public boolean isRevival;
    /**
     * Unlike the "" fields above, musicStar, scoreLabel, personalityLabel, imdbScore,
     * rottenTomatoSscore, act and oneSentence have no initializer and start null.
     */
    public String musicStar;
    public int viewedSt;
    public String scoreLabel;
    public int thisweek;
    public int nextweek;
    public String personalityLabel;
    public long id;
    public int income;
    public int posState;
    public long lastModified;
    public double proScore;
    public int proScoreNum;
    public String imdbScore;
    public String rottenTomatoSscore;
    public String act;
    public boolean guideToWish;
    public String oneSentence;
    public ShareInfo shareInfo;
    public int stype;
    public boolean vodPlay;
    public boolean vodPlayOnly;

    /**
     * Boolean accessors in this class use the get prefix; the exception is isRevival.
     */
    public boolean getOnlinePlay() {
        return onlinePlay;
    }

    public void setOnlinePlay(boolean onlinePlay) {
        this.onlinePlay = onlinePlay;
    }

    public double getProScore() {
        return proScore;
    }

    public void setProScore(double proScore) {
        // The primitive is boxed into a Double so it fits the Object[] argument list; when
        // PatchProxy reports support, the call goes to accessDispatch and proScore is left
        // unchanged by this method.
        if (PatchProxy.isSupport(new Object[]{new Double(proScore)}, this, changeQuickRedirect, 14195630)) {
            PatchProxy.accessDispatch(new Object[]{new Double(proScore)}, this, changeQuickRedirect, 14195630);
        } else {
            this.proScore = proScore;
        }
    }

    public int getProScoreNum() {
        return proScoreNum;
    }

    public void setProScoreNum(int proScoreNum) {
        this.proScoreNum = proScoreNum;
    }

    public String getPrizeDesc() {
        return prizeDesc;
    }

    public void setPrizeDesc(String prizeDesc) {
        this.prizeDesc = prizeDesc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAwardUrl() {
        return awardUrl;
    }

    public void setAwardUrl(String awardUrl) {
        this.awardUrl = awardUrl;
    }

    public int getEpisodeDur() {
        return episodeDur;
    }

    public void setEpisodeDur(int episodeDur) {
        this.episodeDur = episodeDur;
    }

    public int episodeDur;

    public int getAvailableEpisodes() {
        return availableEpisodes;
    }

    public void setAvailableEpisodes(int availableEpisodes) {
        this.availableEpisodes = availableEpisodes;
    }

    public int getLatestEpisode() {
        return latestEpisode;
    }

    public void setLatestEpisode(int latestEpisode) {
        this.latestEpisode = latestEpisode;
    }

    public int latestEpisode;

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public int showNum;

    public int snum;
    public String rt = "";
    public String time = "";
    public String fra = "";
    public String dir = "";
    public String star = "";
    public String src = "";
    public String cat = "";
    public int dur;
    public String scm = "";
    /**
     * Read and written through getMovieType and setMovieType, so those accessors deal with this
     * string and not with the int movieType.
     */
    public String ver = "";
    public int wish;
    public int wishst;
    public String desc = "";
    public boolean onSale;
    public boolean globalReleased;
    public int preferential;
    public String dra = "";
    public String frt = "";
    public String shootingCty = "";
    public String ftime = "";
    public String show = "";
    /**
     * A separate int from movieType; getType and setType touch only this field, and the TYPE_
     * checks never read it.
     */
    public int type;
    public String videourl = "";
    /**
     * Read and written through getScore and setScore.
     */
    public double sc;
    public String representative = "";

    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    /**
     * Despite the name, this returns movieType; a value of 4, for example, makes isAbsMovie true
     * and getTypeDesc fall through to the TYPE_NET_MOVIE label.
     */
    public int getMovieStyle() {
        return movieType;
    }

    public void setMovieStyle(int movieType) {
        this.movieType = movieType;
    }

    public boolean getMultiPub() {
        return multiPub;
    }

    public void setMultiPub(boolean multiPub) {
        this.multiPub = multiPub;
    }

    public boolean getEgg() {
        return egg;
    }

    public void setEgg(boolean egg) {
        this.egg = egg;
    }

    public String getComingTitle() {
        return comingTitle;
    }

    public void setComingTitle(String comingTitle) {
        this.comingTitle = comingTitle;
    }

    public float getMysc() {
        return mysc;
    }

    public void setMysc(float mysc) {
        this.mysc = mysc;
    }

    public boolean getCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public boolean getPreScorePersona() {
        return preScorePersona;
    }

    public void setPreScorePersona(boolean preScorePersona) {
        this.preScorePersona = preScorePersona;
    }

    public boolean getComScorePersona() {
        return comScorePersona;
    }

    public void setComScorePersona(boolean comScorePersona) {
        this.comScorePersona = comScorePersona;
    }

    public boolean preScorePersona;
    public boolean comScorePersona;
    /**
     * The one list the constructor creates; onShowNews and upCommingNews start null.
     */
    public List<MovieHeadLine> headLinesVO;
    public List<MovieHeadLine> onShowNews;
    public List<MovieHeadLine> upCommingNews;
    public UserComment comment;
    /**
     * Accessors are named UserComment while the field is named comment.
     */
    public void setUserComment(UserComment comment) {
        this.comment = comment;
    }
    public UserComment getUserComment() {
        return comment;
    }
    public List<MovieHeadLine> getHeadLinesVO() {
        return headLinesVO;
    }

    public void setHeadLinesVO(List<MovieHeadLine> headLinesVO) {
        this.headLinesVO = headLinesVO;
    }

    public List<MovieHeadLine> getOnShowNews() {
        return onShowNews;
    }

    public void setOnShowNews(List<MovieHeadLine> onShowNews) {
        this.onShowNews = onShowNews;
    }

    public List<MovieHeadLine> getUpCommingNews() {
        return upCommingNews;
    }

    public void setUpCommingNews(List<MovieHeadLine> upCommingNews) {
        this.upCommingNews = upCommingNews;
    }

    public String getMovieAlias() {
        return movieAlias;
    }

    public void setMovieAlias(String movieAlias) {
        this.movieAlias = movieAlias;
    }

    /**
     * When PatchProxy reports support, the constructor returns early and headLinesVO is not
     * created here, so it keeps its default null.
     */
    public Movie() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15169050)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15169050);
            return;
        }
        // Gives headLinesVO an empty list on the normal path, so getHeadLinesVO returns a list
        // rather than null until setHeadLinesVO replaces it.
        headLinesVO = new ArrayList<MovieHeadLine>();
    }

    /**
     * Stores the given reference as is, so later changes by the caller to that list show up
     * through getPhotos.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getPhotos() {
        return photos;
    }


    public long getId() {
        return id;
    }

    /**
     * Guarded like the other numeric setters; if the call is dispatched, id keeps its previous
     * value as far as this method goes.
     */
    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 12143733)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 12143733);
        } else {
            this.id = id;
        }
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getEnm() {
        return enm;
    }

    public void setEnm(String enm) {
        this.enm = enm;
    }

    public int getPreSale() {
        return preSale;
    }

    public void setPreSale(int preSale) {
        this.preSale = preSale;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }


    /**
     * Reads vnum; setVideoNum writes the same field.
     */
    public int getVideoNum() {
        return vnum;
    }

    public void setVideoNum(int vnum) {
        this.vnum = vnum;
    }

    /**
     * Reads pn; setPicNum writes the same field.
     */
    public int getPicNum() {
        return pn;
    }

    public void setPicNum(int pn) {
        this.pn = pn;
    }

    public double getScore() {
        return sc;
    }

    /**
     * When the call is not dispatched, the value is stored in sc with no range check, so any
     * double, including NaN or negatives, is kept.
     */
    public void setScore(double sc) {
        if (PatchProxy.isSupport(new Object[]{new Double(sc)}, this, changeQuickRedirect, 10035033)) {
            PatchProxy.accessDispatch(new Object[]{new Double(sc)}, this, changeQuickRedirect, 10035033);
        } else {
            this.sc = sc;
        }
    }


    /**
     * Returns rt; getFuzzyTime returns the different field time.
     */
    public String getReleaseTime() {
        return rt;
    }

    public void setReleaseTime(String rt) {
        this.rt = rt;
    }

    public String getFuzzyTime() {
        return time;
    }

    public void setFuzzyTime(String time) {
        this.time = time;
    }

    /**
     * Returns fra; setArea writes the same field.
     */
    public String getArea() {
        return fra;
    }

    public void setArea(String fra) {
        this.fra = fra;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }

    public String getScm() {
        return scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    /**
     * Returns ver, not movieType.
     */
    public String getMovieType() {
        return ver;
    }

    public void setMovieType(String ver) {
        this.ver = ver;
    }

    /**
     * Returns the wish count field; getWish(boolean) lower down does not read this field and only
     * encodes its argument.
     */
    public int getWishNum() {
        return wish;
    }

    public void setWishNum(int wish) {
        this.wish = wish;
    }

    public int getWishst() {
        return wishst;
    }

    public void setWishst(int wishst) {
        this.wishst = wishst;
    }


    /**
     * Returns snum; setScoreNum writes the same field.
     */
    public int getScoreNum() {
        return snum;
    }

    public void setScoreNum(int snum) {
        this.snum = snum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean getGlobalReleased() {
        return globalReleased;
    }

    public void setGlobalReleased(boolean globalReleased) {
        this.globalReleased = globalReleased;
    }

    /**
     * Returns dra; setIntroduction writes the same field.
     */
    public String getIntroduction() {
        return dra;
    }

    public void setIntroduction(String dra) {
        this.dra = dra;
    }

    public String allPhoto = "";

    public String getAllPhoto() {
        return allPhoto;
    }

    public void setAllPhoto(String allPhoto) {
        this.allPhoto = allPhoto;
    }


    public long getLastModified() {
        return lastModified;
    }

    /**
     * Boxed into a Long for the PatchProxy check; on the normal path the long is stored unchanged.
     */
    public void setLastModified(long lastModified) {
        if (PatchProxy.isSupport(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, 4208535)) {
            PatchProxy.accessDispatch(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, 4208535);
        } else {
            this.lastModified = lastModified;
        }
    }

    public boolean getOnSale() {
        return onSale;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getThisweek() {
        return thisweek;
    }

    public void setThisweek(int thisweek) {
        this.thisweek = thisweek;
    }

    public int getNextweek() {
        return nextweek;
    }

    public void setNextweek(int nextweek) {
        this.nextweek = nextweek;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getPreferential() {
        return preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public String getFrt() {
        return frt;
    }

    public void setFrt(String frt) {
        this.frt = frt;
    }

    public String getShootingCty() {
        return shootingCty;
    }

    public void setShootingCty(String shootingCty) {
        this.shootingCty = shootingCty;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    /**
     * Returns the type field, which is separate from the movieType read by getMovieStyle.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }


    public String getRepresentative() {
        return representative;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public int getPosState() {
        return posState;
    }

    public void setPosState(int posState) {
        this.posState = posState;
    }

    public double getDailyBoxOffice() {
        return dailyBoxOffice;
    }

    /**
     * Each box-office setter (daily, sum, week and plain) follows the same pattern: box the value,
     * offer it to PatchProxy, and store it only when it is not dispatched.
     */
    public void setDailyBoxOffice(double dailyBoxOffice) {
        if (PatchProxy.isSupport(new Object[]{new Double(dailyBoxOffice)}, this, changeQuickRedirect, 2100184)) {
            PatchProxy.accessDispatch(new Object[]{new Double(dailyBoxOffice)}, this, changeQuickRedirect, 2100184);
        } else {
            this.dailyBoxOffice = dailyBoxOffice;
        }
    }

    public double getSumBoxOffice() {
        return sumBoxOffice;
    }

    public void setSumBoxOffice(double sumBoxOffice) {
        if (PatchProxy.isSupport(new Object[]{new Double(sumBoxOffice)}, this, changeQuickRedirect, 13344809)) {
            PatchProxy.accessDispatch(new Object[]{new Double(sumBoxOffice)}, this, changeQuickRedirect, 13344809);
        } else {
            this.sumBoxOffice = sumBoxOffice;
        }
    }

    public double getWeekBoxOffice() {
        return weekBoxOffice;
    }

    public void setWeekBoxOffice(double weekBoxOffice) {
        if (PatchProxy.isSupport(new Object[]{new Double(weekBoxOffice)}, this, changeQuickRedirect, 15562357)) {
            PatchProxy.accessDispatch(new Object[]{new Double(weekBoxOffice)}, this, changeQuickRedirect, 15562357);
        } else {
            this.weekBoxOffice = weekBoxOffice;
        }
    }

    /**
     * Writes boxOffice, which is a separate field from daily, sum and week box office; setting one
     * does not change the others.
     */
    public void setBoxOffice(double boxOffice) {
        if (PatchProxy.isSupport(new Object[]{new Double(boxOffice)}, this, changeQuickRedirect, 2862574)) {
            PatchProxy.accessDispatch(new Object[]{new Double(boxOffice)}, this, changeQuickRedirect, 2862574);
        } else {
            this.boxOffice = boxOffice;
        }
    }

    public double getBoxOffice() {
        return boxOffice;
    }

    public int getShowst() {
        return showst;
    }

    public void setShowst(int showst) {
        this.showst = showst;
    }

    public String getVideoImg() {
        return this.videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public int getMonthWish() {
        return monthWish;
    }

    public void setMonthWish(int monthWish) {
        this.monthWish = monthWish;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public boolean getPreShow() {
        return preShow;
    }

    public void setPreShow(boolean preShow) {
        this.preShow = preShow;
    }

    public int getCivilPubSt() {
        return civilPubSt;
    }

    public void setCivilPubSt(int civilPubSt) {
        this.civilPubSt = civilPubSt;
    }

    public String getOverseaTime() {
        return overseaTime;
    }

    public void setOverseaTime(String overseaTime) {
        this.overseaTime = overseaTime;
    }

    public String getPubDesc() {
        return pubDesc;
    }

    public void setPubDesc(String pubDesc) {
        this.pubDesc = pubDesc;
    }


    public int getMusicNum() {
        return musicNum;
    }

    public void setMusicNum(int musicNum) {
        this.musicNum = musicNum;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public int getViewedSt() {
        return viewedSt;
    }

    public void setViewedSt(int viewedSt) {
        this.viewedSt = viewedSt;
    }

    public String getMusicStar() {
        return musicStar;
    }

    public void setMusicStar(String musicStar) {
        this.musicStar = musicStar;
    }

    /**
     * The only boolean accessor here named with the is prefix; setRevival writes the same field.
     */
    public boolean isRevival() {
        return isRevival;
    }

    public void setRevival(boolean isRevival) {
        this.isRevival = isRevival;
    }

    public String getScoreLabel() {
        return scoreLabel;
    }

    public void setScoreLabel(String scoreLabel) {
        this.scoreLabel = scoreLabel;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    /**
     * Returns null until setShowStateButton is called, because the field has no initializer.
     */
    public MovieShowStateBtnModel getShowStateButton() {
        return showStateButton;
    }

    public void setShowStateButton(MovieShowStateBtnModel showStateButton) {
        this.showStateButton = showStateButton;
    }

    public MovieShowStateBtnModel showStateButton;

    /**
     * 是否是电影类（电影、网络电影）
     */
    public boolean isAbsMovie() {
        // True for 0 and 4 only.
        return movieType == TYPE_MOVIE || movieType == TYPE_NET_MOVIE;
    }

    /**
     * 是否是剧集类（电视剧、网络剧、短剧、动漫、纪录片）
     */
    public boolean isAbsTeleplay() {
        // True for 1, 5, 7, 8 and 9; no value is in both this group and isAbsMovie or
        // isAbsVariety.
        return movieType == TYPE_TELEPLAY || movieType == TYPE_NET_TELEPLAY
                || movieType == TYPE_SHORT_TELEPLAY || movieType == TYPE_CARTOON
                || movieType == TYPE_DOCUMENTARY;
    }

    /**
     * 是否是综艺类（综艺、网络综艺、其他节目）
     */
    public boolean isAbsVariety() {
        // True for 2, 10 and 11; together with the two checks above this covers every TYPE_ value
        // except 3 and 6, and any value outside 0 to 11 makes all three checks false.
        return movieType == TYPE_VARIETY || movieType == TYPE_NET_VARIETY
                || movieType == TYPE_OTHER;
    }
    /**
     * Accepts null or blank text; getTypeDesc treats both as unset and falls back to the movieType
     * label.
     */
    public void setTypeDesc(String typeDesc)
    {
        this.typeDesc=typeDesc;
    }
    public String typeDesc="";
    public String getTypeDesc() {
        // When PatchProxy reports support, its result is cast to String and returned, and neither
        // typeDesc nor movieType is consulted here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4798070)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4798070);
        }
        String str=typeDesc;
        // A null typeDesc, or one made only of whitespace such as "  ", fails this test and falls
        // through to the switch; otherwise the field is returned as stored, including any leading
        // or trailing spaces.
        if (str != null && !str.trim().isEmpty()) {
            return typeDesc;
        }
        // Each case returns the same label given in the comment on its TYPE_ constant.
        switch (movieType) {
            case TYPE_CARTOON:
                return "动漫";
            case TYPE_DOCUMENTARY:
                return "纪录片";
            case TYPE_MOVIE:
                return "电影";
            case TYPE_TELEPLAY:
                return "电视剧";
            case TYPE_VARIETY:
                return "综艺";
            // The deprecated book and perform types still get their own labels here, even though
            // no isAbs check accepts them.
            case TYPE_BOOK:
                return "书籍";
            case TYPE_PERFORM:
                return "演出";
            case TYPE_NET_MOVIE:
                return "网络电影";
            case TYPE_NET_TELEPLAY:
                return "网络剧";
            case TYPE_SHORT_TELEPLAY:
                return "短剧";
            case TYPE_NET_VARIETY:
                return "网络综艺";
            case TYPE_OTHER:
                return "其他节目";
            // Any value outside 0 to 11, such as -1 or 12, gets the same label as TYPE_MOVIE.
            default:
                return "电影";
        }
    }

    /**
     * Encodes a boolean as an int: true gives 1 and false gives 0, with no field read or written
     * on the normal path.
     */
    public int getWish(boolean own) {
        // The boolean is passed to PatchProxy as a byte 1 or 0, and a dispatched result is unboxed
        // from Integer.
        if (PatchProxy.isSupport(new Object[]{own ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12884840)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{own ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12884840)).intValue();
        } else if (own) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns false only when wish is 1 and true for any other value; traced with getWish,
     * opWish(getWish(true)) is opWish(1), which gives false, and opWish(getWish(false)) is
     * opWish(0), which gives true.
     */
    public boolean opWish(int wish) {
        if (PatchProxy.isSupport(new Object[]{new Integer(wish)}, this, changeQuickRedirect, 4418473)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(wish)}, this, changeQuickRedirect, 4418473)).booleanValue();
        } else if (wish != 1) {
            return true;
        } else {
            return false;
        }
    }
}
