/*
 * Holds one film's data in private fields, each with a getter and setter. The fields are filled by
 * Gson, by the long constructor, or one setter at a time. @SerializedName tells Gson which JSON
 * key feeds each renamed field. Most String fields start as empty strings, and list fields start
 * as null, except headLinesVO, which starts as an empty ArrayList. No method derives one field
 * from another. The only logic is the opWish/getWish pair, which converts between a count and a
 * 0/1 flag without touching any field.
 */
package com.meituan.movie.model.dao;

import com.drarevel.android.common.model.UserComment;
import com.drarevel.android.common.model.MovieHeadLine;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The constants name raw int codes: SHOW_TYPE_* for showst and TYPE_TELEPLAY for type. The fields
 * themselves keep whatever int arrives, whether or not it matches one of these constants.
 */
public class Movie {

    /**
     * Static field of the Robust library's ChangeQuickRedirect type; no method in this class reads
     * or assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 正在热映
     */
    public static final int SHOW_TYPE_ON_SHOW = 3;
    /**
     * 即将上映
     */
    public static final int SHOW_TYPE_UPCOMMING = 1;
    /**
     * 预售
     */
    public static final int SHOW_TYPE_PRE_SALE = 4;
    /**
     * 待定
     */
    public static final int SHOW_TYPE_CANT_BOOK = 5;
    /**
     * 电视剧
     */
    public static final int TYPE_TELEPLAY = 1;
    /**
     * 上映状态，取值见 SHOW_TYPE_*
     */
    private int showst;
    /**
     * Set by Movie(long), the long constructor or setId. This class overrides neither equals nor
     * hashCode, so two Movie objects with the same id are still unequal.
     */
    private long id;
    /**
     * 影片名
     */
    private String nm = "";
    /**
     * 英文名
     */
    private String enm = "";
    /**
     * 1表示可以预售，0标识不能
     */
    private int preSale;
    /**
     * 影片图片
     */
    private String img = "";
    /**
     * 上映时间 格式MM-dd
     */
    @SerializedName("rt")
    private String releaseTime = "";
    /**
     * 上映时间，格式 yyyy-MM-dd hh:mm:ss
     */
    @SerializedName("time")
    private String fuzzyTime = "";
    /**
     * 产地
     */
    @SerializedName("fra")
    private String area = "";
    /**
     * 导演
     */
    private String dir = "";
    /**
     * 主演
     */
    private String star = "";
    /**
     * Stored and returned unchanged; like the other String fields with an initializer, it reads ""
     * until something assigns it.
     */
    private String src = "";
    /**
     * 类型
     */
    private String cat = "";
    private String scm = "";
    /**
     * Gson fills this String from the JSON key ver, while the JSON key movieType goes to the int
     * field MovieStyle below, so the Java name and the wire name differ here.
     */
    @SerializedName("ver")
    private String movieType = "";
    /**
     * 想看人数
     */
    @SerializedName("wish")
    private int wishNum;
    /**
     * 是否期待该影片
     */
    private int wishst;
    /**
     * 评分人数
     */
    @SerializedName("snum")
    private int scoreNum;
    /**
     * 评分
     */
    @SerializedName("sc")
    private double score;
    /**
     * 影片描述
     */
    private String desc = "";
    /**
     * 片长
     */
    private int dur;

    /**
     * 一些上映详细信息
     */
    private String showInfo = "";
    /**
     * Defaults to false; the long constructor and setGlobalReleased are the only writers in this
     * class.
     */
    private boolean globalReleased;
    /**
     * 简介
     */
    @SerializedName("dra")
    private String introduction = "";
    /**
     * 影片照片，图片url之间用 ；隔开 分为截图，幕后，海报。
     */
    private String allPhoto = "";
    /**
     * Plain long that stays 0 until set; nothing here compares it or updates it on change.
     */
    private long lastModified;
    /**
     * 是否在售
     */
    private boolean onSale;
    private int attention;
    /**
     * 本周同时上映
     */
    private int thisweek;
    /**
     * 下周同时上映
     */
    private int nextweek;
    /**
     * 票房收入排行第几
     */
    private int income;
    /**
     * 3D影片数，特惠放映个数
     */
    private int preferential;
    /**
     * 制片地区
     */
    private String frt = "";
    /**
     * 拍摄国家
     */
    private String shootingCty = "";
    /**
     * 详细上映时间
     */
    private String ftime = "";
    /**
     * Kept separate from showst, showInfo and showNum; it is only stored and returned.
     */
    private String show = "";
    /**
     * 影片类型 标注影片是动画片还是电视剧以供播放观看
     */
    private int type;
    /**
     * 在线播放视频url
     */
    private String videourl = "";
    /**
     * 演职人员
     */
    private String representative = "";
    /**
     * 影片海报url
     */
    private String pos = "";
    /**
     * Int kept next to the poster URL pos; it stays 0 until the long constructor or setPosState
     * assigns it.
     */
    private int posState;
    /**
     * Gson fills videoNum from the JSON key vnum; when that key is absent it stays 0.
     */
    @SerializedName("vnum")
    private int videoNum;
    /**
     * Gson fills picNum from the JSON key pn; the long constructor also takes it right after
     * videoNum.
     */
    @SerializedName("pn")
    private int picNum;
    /**
     * 每日票房
     */
    private double dailyBoxOffice;
    /**
     * 本周票房
     */
    private double weekBoxOffice;
    /**
     * 累计票房
     */
    private double sumBoxOffice;
    /**
     * 实时票房
     */
    private double boxOffice;
    /**
     * 影片的视频海报，比如预告片
     */
    private String videoImg = "";
    /**
     * 这个月别人想看的个数
     */
    private int monthWish;
    /**
     * 名字
     */
    private String videoName = "";
    /*******影片评论部分********/
    //排序最高票的影评
    @SerializedName("comment")
    private UserComment userComment;
    /**
     * 当前有效的影片详情图片
     */
    private List<String> photos;
    /**
     * Starts as an empty list, so getHeadLinesVO() can be iterated without a null check until
     * setHeadLinesVO(null) or a JSON null replaces it.
     */
    private List<MovieHeadLine> headLinesVO = new ArrayList<>();
    /**
     * Unlike headLinesVO, this list and upCommingNews start as null.
     */
    private List<MovieHeadLine> onShowNews;
    private List<MovieHeadLine> upCommingNews;
    private boolean preShow;
    private int civilPubSt;
    private String overseaTime = "";
    private String pubDesc = "";
    private int musicNum;
    private String albumImg = "";
    private String musicName = "";
    /**
     * Has no empty-string initializer, unlike musicName and albumImg beside it, so it starts as
     * null.
     */
    private String musicStar;
    private String awardUrl = "";
    private boolean onlinePlay;
    private double proScore;
    private int proScoreNum;
    private String prizeDesc = "";
    private String reason = "";
    private int episodes;
    private int episodeDur;
    private int availableEpisodes;
    private int latestEpisode;
    /**
     * The JSON key movieType lands in this int; the String field named movieType reads the key ver
     * instead.
     */
    @SerializedName("movieType")
    private int MovieStyle;
    private boolean multiPub;
    private boolean egg;
    private String comingTitle = "";
    /**
     * A float, while score and proScore are doubles, so mixing them in arithmetic widens this
     * value to double.
     */
    private float mysc;
    private boolean commented;
    private boolean preScorePersona;
    private boolean comScorePersona;
    private String movieAlias = "";
    private int viewedSt;    // 影片的观看状况: 1 表示影片已看过

    /**
     * Leaves every field initializer in place. Gson uses a no-arg constructor when one exists, so
     * a JSON key that is absent keeps the "" default, while an explicit JSON null sets the field
     * to null.
     */
    public Movie() {
    }

    /**
     * Sets only id; every other field keeps its initializer, for example nm is "" and onShowNews
     * is null.
     */
    public Movie(long id) {
        this.id = id;
    }

    /**
     * Copies each argument straight into its field with no checks, so passing null for a String
     * replaces its "" default. It leaves episodeDur, availableEpisodes, latestEpisode, showNum,
     * viewedSt, musicStar, userComment, photos, headLinesVO, onShowNews and upCommingNews
     * untouched. Arguments are positional and many share a type, and the order is not the field
     * order: the doubles come as dailyBoxOffice, sumBoxOffice, weekBoxOffice, while the fields are
     * daily, week, sum. Callers must match this exact list.
     */
    public Movie(long id, String nm, String enm, int preSale, String img, int videoNum, int picNum, double score, String releaseTime, String fuzzyTime, String area, String dir, String star, String src, String cat, int dur, String scm, String movieType, int wish, int wishst, int scoreNum, String desc, boolean globalReleased, String introduction, String allPhoto, long lastModified, boolean onSale, int attention, int thisweek, int nextweek, int income, int preferential, String frt, String shootingCty, String ftime, String show, int type, String videourl, String representative, String pos, int posState, double dailyBoxOffice, double sumBoxOffice, double weekBoxOffice, double boxOffice, int showst, String videoImg, int monthWish, String videoName, String showInfo, boolean preShow, int civilPubSt, String overseaTime, String pubDesc, int musicNum, String albumImg, String musicName, String awardUrl, boolean onlinePlay, double proScore, int proScoreNum, String prizeDesc, String reason, int episodes, int MovieStyle, boolean multiPub, boolean egg, String comingTitle, float mysc, boolean commented,
                 boolean preScorePersona, boolean comScorePersona, String movieAlias) {
        this.id = id;
        this.nm = nm;
        this.enm = enm;
        this.preSale = preSale;
        this.img = img;
        this.videoNum = videoNum;
        this.picNum = picNum;
        this.score = score;
        this.releaseTime = releaseTime;
        this.fuzzyTime = fuzzyTime;
        this.area = area;
        this.dir = dir;
        this.star = star;
        this.src = src;
        this.cat = cat;
        this.dur = dur;
        this.scm = scm;
        this.movieType = movieType;
        // The argument is named wish, like the JSON key that feeds wishNum through
        // @SerializedName.
        wishNum = wish;
        this.wishst = wishst;
        this.scoreNum = scoreNum;
        this.desc = desc;
        this.globalReleased = globalReleased;
        this.introduction = introduction;
        this.allPhoto = allPhoto;
        this.lastModified = lastModified;
        this.onSale = onSale;
        this.attention = attention;
        this.thisweek = thisweek;
        this.nextweek = nextweek;
        this.income = income;
        this.preferential = preferential;
        this.frt = frt;
        this.shootingCty = shootingCty;
        this.ftime = ftime;
        this.show = show;
        this.type = type;
        this.videourl = videourl;
        this.representative = representative;
        this.pos = pos;
        this.posState = posState;
        this.dailyBoxOffice = dailyBoxOffice;
        this.sumBoxOffice = sumBoxOffice;
        this.weekBoxOffice = weekBoxOffice;
        this.boxOffice = boxOffice;
        this.showst = showst;
        this.videoImg = videoImg;
        this.monthWish = monthWish;
        this.videoName = videoName;
        this.showInfo = showInfo;
        this.preShow = preShow;
        this.civilPubSt = civilPubSt;
        this.overseaTime = overseaTime;
        this.pubDesc = pubDesc;
        this.musicNum = musicNum;
        this.albumImg = albumImg;
        this.musicName = musicName;
        this.awardUrl = awardUrl;
        this.onlinePlay = onlinePlay;
        this.proScore = proScore;
        this.proScoreNum = proScoreNum;
        this.prizeDesc = prizeDesc;
        this.reason = reason;
        this.episodes = episodes;
        this.MovieStyle = MovieStyle;
        this.multiPub = multiPub;
        this.egg = egg;
        this.comingTitle = comingTitle;
        this.mysc = mysc;
        this.commented = commented;
        this.preScorePersona = preScorePersona;
        this.comScorePersona = comScorePersona;
        this.movieAlias = movieAlias;
    }

    /**
     * Neither constructor assigns episodeDur, so it reads 0 until setEpisodeDur or Gson fills it.
     */
    public int getEpisodeDur() {
        return episodeDur;
    }

    public void setEpisodeDur(int episodeDur) {
        this.episodeDur = episodeDur;
    }

    /**
     * Like episodeDur, this is outside the long constructor and starts at 0.
     */
    public int getAvailableEpisodes() {
        return availableEpisodes;
    }

    public void setAvailableEpisodes(int availableEpisodes) {
        this.availableEpisodes = availableEpisodes;
    }

    /**
     * Outside the long constructor as well; it reads 0 on a freshly built object.
     */
    public int getLatestEpisode() {
        return latestEpisode;
    }

    public void setLatestEpisode(int latestEpisode) {
        this.latestEpisode = latestEpisode;
    }

    /**
     * showNum is declared after its accessors and is not a constructor argument, so it reads 0
     * until setShowNum.
     */
    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    /**
     * Field initializers run in declaration order, but since this one has no initializer, its
     * position after the methods changes nothing.
     */
    private int showNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    /**
     * An int flag, 1 for presale and 0 for none per its field comment, unlike the boolean onSale;
     * nothing here restricts it to those two values.
     */
    public int getPreSale() {
        return preSale;
    }

    public void setPreSale(int preSale) {
        this.preSale = preSale;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    /**
     * Filled from the JSON key sc; scoreNum, the count of raters, comes from snum.
     */
    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }


    /**
     * Filled from the JSON key rt and returned as the raw string; this class does not parse the
     * MM-dd format.
     */
    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * Filled from the JSON key time; the longer date-time format in the field comment is not
     * checked or parsed here.
     */
    public String getFuzzyTime() {
        return fuzzyTime;
    }

    public void setFuzzyTime(String fuzzyTime) {
        this.fuzzyTime = fuzzyTime;
    }

    /**
     * Filled from the JSON key fra.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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
     * Returns the String read from key ver; for the int read from key movieType use getMovieStyle.
     */
    public String getMovieType() {
        return movieType;
    }

    public void setMovieType(String movieType) {
        this.movieType = movieType;
    }

    /**
     * Filled from the JSON key wish.
     */
    public int getWishNum() {
        return wishNum;
    }

    public void setWishNum(int wishNum) {
        this.wishNum = wishNum;
    }

    public int getWishst() {
        return wishst;
    }

    public void setWishst(int wishst) {
        this.wishst = wishst;
    }

    /**
     * Filled from the JSON key snum.
     */
    public int getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(int scoreNum) {
        this.scoreNum = scoreNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    /**
     * Boolean accessors here use the get prefix instead of is, and any code that looks them up by
     * name depends on that exact spelling.
     */
    public boolean getGlobalReleased() {
        return globalReleased;
    }

    public void setGlobalReleased(boolean globalReleased) {
        this.globalReleased = globalReleased;
    }

    /**
     * Filled from the JSON key dra.
     */
    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns the whole separator-joined string; this class never splits it into URLs, and it is
     * independent of the photos list.
     */
    public String getAllPhoto() {
        return allPhoto;
    }

    public void setAllPhoto(String allPhoto) {
        this.allPhoto = allPhoto;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * A real boolean, while preSale is an int flag; the two are stored separately and never kept
     * in step.
     */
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
     * Raw int; TYPE_TELEPLAY names the value 1, and nothing here validates the value. It is
     * separate from both MovieStyle and movieType.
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

    /**
     * The four box-office doubles (daily, week, sum, real-time) are stored independently; none is
     * computed from another here.
     */
    public double getDailyBoxOffice() {
        return dailyBoxOffice;
    }

    public void setDailyBoxOffice(double dailyBoxOffice) {
        this.dailyBoxOffice = dailyBoxOffice;
    }

    public double getSumBoxOffice() {
        return sumBoxOffice;
    }

    public void setSumBoxOffice(double sumBoxOffice) {
        this.sumBoxOffice = sumBoxOffice;
    }

    public double getWeekBoxOffice() {
        return weekBoxOffice;
    }

    public void setWeekBoxOffice(double weekBoxOffice) {
        this.weekBoxOffice = weekBoxOffice;
    }

    public double getBoxOffice() {
        return boxOffice;
    }

    public void setBoxOffice(double boxOffice) {
        this.boxOffice = boxOffice;
    }

    /**
     * Returns the raw int; nothing here checks it against the SHOW_TYPE constants, so any value
     * received is kept.
     */
    public int getShowst() {
        return showst;
    }

    public void setShowst(int showst) {
        this.showst = showst;
    }

    /**
     * Returns true for any count other than 1: 0 gives true, 1 gives false, 2 gives true and -1
     * gives true. It reads no field, so the caller must supply the current state.
     */
    public boolean opWish(int count) {
        return count != 1;
    }

    /**
     * Maps true to 1 and false to 0. Chained with opWish it flips a 0/1 flag: getWish(opWish(0))
     * is 1 and getWish(opWish(1)) is 0. Neither call writes wishst or wishNum.
     */
    public int getWish(boolean op) {
        return op ? 1 : 0;
    }

    public String getVideoImg() {
        return videoImg;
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
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPhotos, and changes made through getPhotos show in the caller's list.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    /**
     * Null until setPhotos or Gson assigns it; no default list is created.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Returns the live list, so additions made by a caller change this Movie's headlines.
     */
    public List<MovieHeadLine> getHeadLinesVO() {
        return headLinesVO;
    }

    /**
     * Replaces the initial empty list; passing null makes getHeadLinesVO return null from then on.
     */
    public void setHeadLinesVO(List<MovieHeadLine> headLineBeanList) {
        this.headLinesVO = headLineBeanList;
    }

    /**
     * Returns null until set, unlike getHeadLinesVO.
     */
    public List<MovieHeadLine> getOnShowNews() {
        return onShowNews;
    }

    public void setOnShowNews(List<MovieHeadLine> onShowNews) {
        this.onShowNews = onShowNews;
    }

    /**
     * Also null until set; the misspelled name is part of the accessor and must be used as
     * written.
     */
    public List<MovieHeadLine> getUpCommingNews() {
        return upCommingNews;
    }

    public void setUpCommingNews(List<MovieHeadLine> upCommingNews) {
        this.upCommingNews = upCommingNews;
    }

    /**
     * Gson fills userComment from the JSON key comment, through the annotation on the field.
     */
    public void setUserComment(UserComment userComment) {
        this.userComment = userComment;
    }

    /**
     * Returns null when the comment key was absent and setUserComment was never called.
     */
    public UserComment getUserComment() {
        return userComment;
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

    public String getAwardUrl() {
        return awardUrl;
    }

    public void setAwardUrl(String awardUrl) {
        this.awardUrl = awardUrl;
    }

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
        this.proScore = proScore;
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

    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    /**
     * Returns the int read from the JSON key movieType; the similarly named getMovieType returns
     * the String from key ver.
     */
    public int getMovieStyle() {
        return MovieStyle;
    }

    public void setMovieStyle(int MovieStyle) {
        this.MovieStyle = MovieStyle;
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

    /**
     * Returns the float as stored; it is 0 until the long constructor, setMysc or Gson sets it.
     */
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

    public String getMovieAlias() {
        return movieAlias;
    }

    public void setMovieAlias(String movieAlias) {
        this.movieAlias = movieAlias;
    }

    /**
     * Reads 0 by default; the field comment gives 1 as "already seen", and nothing here restricts
     * other values.
     */
    public int getViewedSt() {
        return viewedSt;
    }

    public void setViewedSt(int viewedSt) {
        this.viewedSt = viewedSt;
    }

    /**
     * Null until setMusicStar or Gson sets it, since the field has no initializer and the long
     * constructor skips it.
     */
    public String getMusicStar() {
        return musicStar;
    }

    public void setMusicStar(String musicStar) {
        this.musicStar = musicStar;
    }

}
