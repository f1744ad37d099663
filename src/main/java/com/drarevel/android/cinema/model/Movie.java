/*
 * A serializable movie record that Gson fills from JSON, where the SerializedName annotations map
 * short keys such as "nm", "sc" and "rt" onto readable fields. Besides plain accessors, a few
 * helpers build display text by reading localized templates from CopywriterProvider and filling
 * them with the movie's fields. Release text comes from a chain that checks several date fields in
 * a fixed order. Two instances are equal, and hash alike, exactly when their ids match, whatever
 * their other fields hold.
 */
package com.drarevel.android.cinema.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.util.StringUtils2;
import com.meituan.android.movie.tradebase.util.DateUtils2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Movie implements Serializable {

    public static final int TYPE_PAY = 0;
    public static final int TYPE_PRESALE = 1;

    /**
     * isScoredNumEnough compares scoreNum against this, so a movie needs at least 10 ratings, not
     * just more than 10.
     */
    public static final int SCORE_NUM_STANDARD = 10;
    /**
     * Only WISHED is checked, in isMovieWished, so any wishst other than 1 reads as not wished,
     * not just 0.
     */
    public static final int NOT_WISHED = 0;
    public static final int WISHED = 1;

    /**
     * The shown code has no check tying showst to these values, so setShowst stores any int.
     */
    public static final int SHOWST_RELEASED = 3;
    public static final int SHOWST_PRESALES = 4;
    public static final int SHOWST_UNAVAILABLE = 5;
    public long id;
    public long wish;
    public int showst;
    public int sn;
    public int tab;
    public int preSale;
    public int vnum;
    public int pn;
    public String scm;
    public String img;
    public String vd;
    @SerializedName("ver")
    public String version;
    public String ct;
    public String localStid;
    public int position;
    public String boxInfo;
    public long headerId;
    public int videoId;
    public String videoName;
    @SerializedName("videourl")
    public String videoUrl;

    public String showInfo;

    // 是否已经上映了
    public boolean globalReleased;

    public int preferential;
    public int wishst;
    public float mysc;

    public String fra;
    public boolean late;

    public String dra;
    public List<String> photos;

    @SerializedName("dir")
    public String director;

    @SerializedName("dur")
    public long duration;

    @SerializedName("enm")
    public String englishName;

    @SerializedName("nm")
    public String name;

    @SerializedName("sc")
    public double score;

    @SerializedName("snum")
    public long scoreNum;

    @SerializedName("cat")
    public String category;

    public String ftime;

    /**
     * Also reachable through the deprecated getRt and setRt aliases, which read and write this
     * same field.
     */
    @SerializedName("rt")
    public String start;

    /**
     * Gson accepts either spelling of the key and fills this one field from whichever appears.
     */
    @SerializedName(alternate = "hasPromotionTag", value = "haspromotionTag")
    public boolean haspromotionTag;

    public double mk;

    public int showNum;
    public String time;
    public String star;
    public String src;
    public int cnms;
    public String frt;
    public List<Show> shows;
    public String desc;
    public boolean vodPlay;
    public ChiefBonus chiefBonus;
    public String showTimeInfo;
    public boolean mostWished;
    public boolean preShow;

    /**
     * The empty-string defaults mean that a key missing from the JSON leaves an empty value rather
     * than null, so the string helpers below can append these fields directly.
     */
    public Movie() {
        desc = "";
        img = "";
        vd = "";
        start = "";
        time = "";
        star = "";
        src = "";
        category = "";
        ct = "";
        // -1 means the user has not scored the movie
        mysc = -1.0F;
    }

    public String getLocalStid() {
        return localStid;
    }

    public void setLocalStid(String localStid) {
        this.localStid = localStid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPreSale() {
        return preSale;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public int getVnum() {
        return vnum;
    }

    public void setVnum(int vnum) {
        this.vnum = vnum;
    }

    public int getPn() {
        return pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public String getStart() {
        return start;
    }

    @Deprecated
    public String getRt() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    @Deprecated
    public void setRt(String start) {
        this.start = start;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCnms() {
        return cnms;
    }

    public void setCnms(int cnms) {
        this.cnms = cnms;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getVd() {
        return vd;
    }

    public void setVd(String vd) {
        this.vd = vd;
    }

    public boolean isLate() {
        return late;
    }

    public void setLate(boolean late) {
        this.late = late;
    }

    public long getWish() {
        return wish;
    }

    public void setWish(long wish) {
        this.wish = wish;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public int getPreferential() {
        return preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public List<Show> getShows() {
        return shows;
    }

    public void setShows(List<Show> shows) {
        this.shows = shows;
    }

    public int getWishst() {
        return wishst;
    }

    public void setWishst(int wishst) {
        this.wishst = wishst;
    }

    public float getMysc() {
        return mysc;
    }

    public void setMysc(float mysc) {
        this.mysc = mysc;
    }

    public String getDra() {
        return dra;
    }

    public void setDra(String dra) {
        this.dra = dra;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public long getHeaderId() {
        return headerId;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    /**
     * Formats the user's own rating (mysc), not the average score; an unscored movie gives "-1.0"
     * followed by the suffix.
     */
    public String getScoreStr(Context context) {
        return getScoreStr(getMysc(), context);
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFra() {
        return fra;
    }

    public void setFra(String fra) {
        this.fra = fra;
    }

    public String getFrt() {
        return frt;
    }

    public void setFrt(String frt) {
        this.frt = frt;
    }

    public double getMk() {
        return mk;
    }

    public void setMk(double mk) {
        this.mk = mk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getScm() {
        return scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public long getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(long scoreNum) {
        this.scoreNum = scoreNum;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public boolean isGlobalReleased() {
        return globalReleased;
    }

    public void setGlobalReleased(boolean globalReleased) {
        this.globalReleased = globalReleased;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    /**
     * Returns the text before the first comma: "A,B" gives "A" and ",B" gives "". Null or empty
     * input gives null. Input made only of commas also gives null, because split drops trailing
     * empty strings and returns a zero-length array, which the length check catches.
     */
    public String getPrimaryFX(String attr) {
        if (!TextUtils.isEmpty(attr)) {
            String[] primaryFX = attr.split(",");
            if (primaryFX != null && primaryFX.length > 0) {
                return primaryFX[0];
            }
        }
        return null;
    }

    /**
     * The score followed by the score suffix, as the tradebase Movie writes it.
     */
    public static String getScoreStr(float score, Context context) {
        // String.valueOf on a float always keeps a decimal, so a score of 8 appears as "8.0".
        return String.valueOf(score) + CopywriterProvider.getInstance(context).getString(R.string.movie_comment_score);
    }

    /**
     * Strictly positive, so both the constructor default of -1 and a stored 0 count as not scored.
     */
    public boolean isScored() {
        return getMysc() > 0;
    }

    /**
     * Builds an "areas plus duration" line. It has three outcomes: with no areas, it uses the
     * duration-only template, even when the duration is 0. With areas but no positive duration, it
     * returns the areas alone. With both, it fills the combined template.
     */
    public String getCountyDurText(Context context, Resources res) {
        StringBuilder source = new StringBuilder();
        if (!StringUtils2.isEmpty(getSrc())) {
            // Turns full-width commas into ASCII commas before splitting, so "A，B,C" splits into
            // A, B and C.
            String[] areaAry = getSrc().replaceAll("，", ",").split(",");
            source.append(areaAry[0]);
            // The Math.min bound caps the list at two areas, so "A,B,C" becomes "A,B".
            for (int i = 1; i < Math.min(areaAry.length, 2); i++) {
                source.append(",");
                source.append(areaAry[i]);
            }
        }
        if (StringUtils2.isEmpty(source.toString())) {
            return String.format(CopywriterProvider.getInstance(context).getString(R.string.movie_info_duration), getDuration());
        } else if (getDuration() <= 0) {
            return source.toString();
        } else {
            return String.format(CopywriterProvider.getInstance(context).getString(R.string.movie_info_county_during), source.toString(), getDuration());
        }
    }

    /**
     * Checks the sources in priority order. First start, then time, both followed by the mainland
     * suffix. Next comes the first entry of frt, and last the first entry of ftime. Either of the
     * last two is followed by the first entry of fra. It returns null when all of them are empty.
     * For example, with start and time empty, frt "D1,D2" and fra "X,Y", it returns "D1X".
     */
    private String getReleaseTime(Context context) {
        if (!TextUtils.isEmpty(getStart())) {
            return getStart() + CopywriterProvider.getInstance(context).getString(R.string.movie_mainland);
        }
        if (!TextUtils.isEmpty(time)) {
            return getTime() + CopywriterProvider.getInstance(context).getString(R.string.movie_mainland);
        }
        String primaryFX = getPrimaryFX(getFrt());
        // Falls back to "" so that a missing fra adds nothing, rather than the text "null", to the
        // result.
        String primaryFra = TextUtils.isEmpty(getPrimaryFX(getFra())) ? "" : getPrimaryFX(getFra());
        if (!TextUtils.isEmpty(primaryFX)) {
            return primaryFX + primaryFra;
        }
        primaryFX = getPrimaryFX(getFtime());
        if (!TextUtils.isEmpty(primaryFX)) {
            return primaryFX + primaryFra;
        }
        return null;
    }

    /**
     * getReleaseTime is run twice, once for the emptiness check and once for the value. It returns
     * "" rather than null when no release information exists.
     */
    public String getReleaseText(Context context) {
        if (!TextUtils.isEmpty(getReleaseTime(context))) {
            return String.format(CopywriterProvider.getInstance(context).getString(R.string.movie_release), getReleaseTime(context));
        }
        return "";
    }

    public boolean isCurrentWeek() {
        return !TextUtils.isEmpty(this.getStart()) && DateUtils2.isInCurrentWeek(this.getStart());
    }

    /**
     * A globally released movie counts as shown without any date check. Otherwise the result
     * depends only on parsing start.
     */
    public boolean isShown() {
        if (globalReleased) {
            return true;
        } else {
            return isBeforeToday(getStart());
        }
    }

    /**
     * Compares against the current instant, not against midnight. A date string for today parses
     * to 00:00, which is already before now, so today also returns true. A null, empty or
     * unparsable string ends in the caught exception and returns false.
     */
    public boolean isBeforeToday(String showTime) {
        try {
            Date today = new Date();
            // SimpleDateFormat.parse(String) needs only the leading "yyyy-MM-dd" part to match, so
            // trailing text after the date does not cause a failure.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(showTime);
            if (date != null) {
                if (date.before(today)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Turns null into "" so callers can show or concatenate the value directly.
     */
    public String getCategoryText() {
        if (getCategory() != null) {
            return getCategory();
        } else {
            return "";
        }
    }

    public int getShowst() {
        return showst;
    }

    public void setShowst(int showst) {
        this.showst = showst;
    }

    /**
     * Looks only at vd. Whether videoUrl or videoId is set plays no part.
     */
    public boolean hasVideo() {
        return !TextUtils.isEmpty(vd);
    }

    public boolean isScoredNumEnough() {
        return getScoreNum() >= SCORE_NUM_STANDARD;
    }

    public boolean isMostWished() {
        return mostWished;
    }

    public void setMostWished(boolean mostWished) {
        this.mostWished = mostWished;
    }

    public boolean isPreShow() {
        return preShow;
    }

    public void setPreShow(boolean preShow) {
        this.preShow = preShow;
    }

    public boolean isMovieWished() {
        return getWishst() == WISHED;
    }

    @Override
    public String toString() {
        // Returns the name, which is null when no "nm" key was present.
        return name;
    }
    /**
     * Turns both null and empty desc into "", so callers never receive null.
     */
    public String getStarLabelText() {
        if (TextUtils.isEmpty(getDesc())) {
            return "";
        } else {
            return getDesc();
        }
    }

    @Override
    public int hashCode() {
        // XORs the high and low 32 bits of the 64-bit id, the same fold that Long.hashCode uses.
        // This keeps the hash consistent with equals, which also compares only id.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. A subclass instance with
        // the same id also counts as equal.
        return obj instanceof Movie && ((Movie) obj).id == this.id;
    }
}
