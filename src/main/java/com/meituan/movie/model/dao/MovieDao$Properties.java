package com.meituan.movie.model.dao;

import b.a.a.f;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds one static descriptor per MOVIE column. The first constructor argument runs from 0 to 0x45
 * (69) in the same order as createTable's columns. The last argument is the exact column name used
 * there, so both must change together with MovieDao whenever a column is added, removed or moved.
 */
public class MovieDao$Properties {
    /**
     * The order of these declarations has no effect. The first argument of each assignment is what
     * fixes the column position.
     */
    public static final f AllPhoto;
    public static final f Area;
    public static final f Attention;
    public static final f Cat;
    public static final f CivilPubSt;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final f ComingTitle;
    public static final f Commented;
    public static final f DailyBoxOffice;
    public static final f Desc;
    public static final f Dir;
    public static final f Dur;
    public static final f Egg;
    public static final f Enm;
    public static final f Episodes;
    public static final f Ftime;
    public static final f FuzzyTime;
    public static final f Frt;
    public static final f GlobalReleased;
    /**
     * Id is the only descriptor with true as its fourth argument, matching ID as the table's
     * primary key. Its first argument, 0, is the column readKey reads.
     */
    public static final f Id = new f(0, Long.TYPE, "id", true, "ID");
    public static final f Img;
    public static final f Income;
    public static final f Introduction;
    public static final f LastModified;
    public static final f MonthWish;
    public static final f MovieStyle;
    public static final f MovieType;
    public static final f MultiPub;
    public static final f Mysc;
    public static final f Nextweek;
    public static final f Nm;
    public static final f OnSale;
    public static final f OnlinePlay;
    public static final f OverseaTime;
    public static final f PicNum;
    public static final f PosState;
    public static final f Pos;
    public static final f PreSale;
    public static final f PreShow;
    public static final f Preferential;
    public static final f ProScoreNum;
    public static final f ProScore;
    public static final f PubDesc;
    public static final f PrizeDesc;
    public static final f Reason;
    public static final f ReleaseTime;
    public static final f Representative;
    public static final f ScoreNum;
    public static final f ShootingCty;
    public static final f ShowInfo;
    public static final f Show;
    public static final f Score;
    public static final f Showst;
    public static final f Scm;
    public static final f SumBoxOffice;
    public static final f Src;
    public static final f Star;
    public static final f Thisweek;
    public static final f Type;
    public static final f VideoImg;
    public static final f VideoName;
    public static final f VideoNum;
    public static final f Videourl;
    public static final f WishNum;
    public static final f Wishst;
    public static final f WeekBoxOffice;
    public static final f BoxOffice;
    public static final f AlbumImg;
    public static final f MusicName;
    public static final f MusicNum;
    public static final f AwardUrl;

    static {
        // From 0xa on, the first argument is written in hex. For example, 0xa is AREA at column
        // 10, and 0x29 is DAILY_BOX_OFFICE at column 41, which readEntity reads at 41 + i and
        // bindValues binds at index 42.
        Nm = new f(1, String.class, "nm", false, "NM");
        Enm = new f(2, String.class, "enm", false, "ENM");
        PreSale = new f(3, Integer.TYPE, "preSale", false, "PRE_SALE");
        Img = new f(4, String.class, "img", false, "IMG");
        VideoNum = new f(5, Integer.TYPE, "videoNum", false, "VIDEO_NUM");
        PicNum = new f(6, Integer.TYPE, "picNum", false, "PIC_NUM");
        Score = new f(7, Double.TYPE, "score", false, "SCORE");
        ReleaseTime = new f(8, String.class, "releaseTime", false, "RELEASE_TIME");
        FuzzyTime = new f(9, String.class, "fuzzyTime", false, "FUZZY_TIME");
        Area = new f(0xa, String.class, "area", false, "AREA");
        Dir = new f(0xb, String.class, "dir", false, "DIR");
        Star = new f(0xc, String.class, "star", false, "STAR");
        Src = new f(0xd, String.class, "src", false, "SRC");
        Cat = new f(0xe, String.class, "cat", false, "CAT");
        Dur = new f(0xf, Integer.TYPE, "dur", false, "DUR");
        Scm = new f(0x10, String.class, "scm", false, "SCM");
        MovieType = new f(0x11, String.class, "movieType", false, "MOVIE_TYPE");
        WishNum = new f(0x12, Integer.TYPE, "wishNum", false, "WISH_NUM");
        Wishst = new f(0x13, Integer.TYPE, "wishst", false, "WISHST");
        ScoreNum = new f(0x14, Integer.TYPE, "scoreNum", false, "SCORE_NUM");
        Desc = new f(0x15, String.class, "desc", false, "DESC");
        // Boolean descriptors describe INTEGER columns holding 1 or 0, as written by bindValues
        // and read back with getShort(...) != 0.
        GlobalReleased = new f(0x16, Boolean.TYPE, "globalReleased", false, "GLOBAL_RELEASED");
        Introduction = new f(0x17, String.class, "introduction", false, "INTRODUCTION");
        AllPhoto = new f(0x18, String.class, "allPhoto", false, "ALL_PHOTO");
        LastModified = new f(0x19, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        OnSale = new f(0x1a, Boolean.TYPE, "onSale", false, "ON_SALE");
        Attention = new f(0x1b, Integer.TYPE, "attention", false, "ATTENTION");
        Thisweek = new f(0x1c, Integer.TYPE, "thisweek", false, "THISWEEK");
        Nextweek = new f(0x1d, Integer.TYPE, "nextweek", false, "NEXTWEEK");
        Income = new f(0x1e, Integer.TYPE, "income", false, "INCOME");
        Preferential = new f(0x1f, Integer.TYPE, "preferential", false, "PREFERENTIAL");
        Frt = new f(0x20, String.class, "frt", false, "FRT");
        ShootingCty = new f(0x21, String.class, "shootingCty", false, "SHOOTING_CTY");
        Ftime = new f(0x22, String.class, "ftime", false, "FTIME");
        Show = new f(0x23, String.class, "show", false, "SHOW");
        Type = new f(0x24, Integer.TYPE, "type", false, "TYPE");
        Videourl = new f(0x25, String.class, "videourl", false, "VIDEOURL");
        Representative = new f(0x26, String.class, "representative", false, "REPRESENTATIVE");
        Pos = new f(0x27, String.class, "pos", false, "POS");
        PosState = new f(0x28, Integer.TYPE, "posState", false, "POS_STATE");
        DailyBoxOffice = new f(0x29, Double.TYPE, "dailyBoxOffice", false, "DAILY_BOX_OFFICE");
        SumBoxOffice = new f(0x2a, Double.TYPE, "sumBoxOffice", false, "SUM_BOX_OFFICE");
        WeekBoxOffice = new f(0x2b, Double.TYPE, "weekBoxOffice", false, "WEEK_BOX_OFFICE");
        BoxOffice = new f(0x2c, Double.TYPE, "boxOffice", false, "BOX_OFFICE");
        Showst = new f(0x2d, Integer.TYPE, "showst", false, "SHOWST");
        VideoImg = new f(0x2e, String.class, "videoImg", false, "VIDEO_IMG");
        MonthWish = new f(0x2f, Integer.TYPE, "monthWish", false, "MONTH_WISH");
        VideoName = new f(0x30, String.class, "videoName", false, "VIDEO_NAME");
        ShowInfo = new f(0x31, String.class, "showInfo", false, "SHOW_INFO");
        PreShow = new f(0x32, Boolean.TYPE, "preShow", false, "PRE_SHOW");
        CivilPubSt = new f(0x33, Integer.TYPE, "civilPubSt ", false, "CIVIL_PUB_ST ");
        OverseaTime = new f(0x34, String.class, "overseaTime", false, "OVERSEA_TIME");
        PubDesc = new f(0x35, String.class, "pubDesc", false, "PUB_DESC");
        MusicNum = new f(0x36, Integer.TYPE, "musicNum", false, "MUSIC_NUM");
        AlbumImg = new f(0x37, String.class, "albumImg", false, "ALBUM_IMG");
        MusicName = new f(0x38, String.class, "musicName", false, "MUSIC_NAME");
        AwardUrl = new f(0x39, String.class, "awardUrl", false, "AWARD_URL");
        OnlinePlay = new f(0x3a, Boolean.TYPE, "onlinePlay", false, "ONLINE_PLAY");
        ProScore = new f(0x3b, Double.TYPE, "proScore", false, "PRO_SCORE");
        ProScoreNum = new f(0x3c, Integer.TYPE, "proScoreNum", false, "PRO_SCORE_NUM");
        PrizeDesc = new f(0x3d, String.class, "prizeDesc", false, "PRIZE_DESC");
        Reason = new f(0x3e, String.class, "reason", false, "REASON");
        Episodes = new f(0x3f, Integer.TYPE, "episodes", false, "EPISODES");
        MovieStyle = new f(0x40, Integer.TYPE, "MovieStyle", false, "MOVIE_STYLE");
        MultiPub = new f(0x41, Boolean.TYPE, "multiPub", false, "MULTI_PUB");
        Egg = new f(0x42, Boolean.TYPE, "egg", false, "EGG");
        ComingTitle = new f(0x43, String.class, "comingTitle", false, "COMING_TITLE");
        Mysc = new f(0x44, Float.TYPE, "mysc", false, "MYSC");
        // This is the last column (0x45 = 69), so a new column would take 0x46 here, 71 in
        // bindValues and 70 + i in both readEntity methods.
        Commented = new f(0x45, Boolean.TYPE, "commented", false, "COMMENTED");
    }
}
