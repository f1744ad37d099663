/*
 * Serializable movie record filled from JSON through Gson field names, plus helpers that turn its
 * raw fields into display text and flags. The text helpers choose among fields by priority.
 * getReleaseText wraps getReleaseTime, which falls back from start to time and then to the first
 * entries of frt, fra and ftime. getCountyDurText joins at most two src entries with the duration,
 * and getCategoryTextToShowStyle keeps at most three categories. isShown parses start as
 * yyyy-MM-dd, and equals and hashCode read only id. Many methods first ask PatchProxy.isSupport;
 * when it returns true they return what PatchProxy.accessDispatch gives instead of running their
 * own body.
 */
package com.meituan.android.movie.tradebase.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.model.XuanFaLabelVO;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Movie implements Serializable {
    /**
     * As a non-static inner class it holds a hidden field for an enclosing Movie, and Java
     * serialization writes that field along with tag and tagColor.
     */
    public class PreferentialTag implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 力推tag内容
         */
        public String tag;

        /**
         * 力推tag颜色
         */
        public String tagColor;
    }

    public static final int TYPE_PAY = 0;
    public static final int TYPE_PRESALE = 1;
    /**
     * Same value as the literal 10 that isScoredNumEnough compares scoreNum against; that method
     * does not read this constant, so changing one leaves the other as it is.
     */
    public static final int SCORE_NUM_STANDARD = 10;

    /**
     * 未想看
     */
    public static final int NOT_WISHED = 0;
    /**
     * 已想看
     */
    public static final int WISHED = 1;
    /**
     * SHOWST_RELEASED equals SHOW_TYPE_ON_SHOW (3) and SHOWST_PRESALES equals SHOW_TYPE_PRE_SALE
     * (4), so a comparison against either name of a pair gives the same result.
     */
    public static final int SHOWST_RELEASED = 3;
    public static final int SHOWST_PRESALES = 4;
    public static final int SHOWST_UNAVAILABLE = 5;
    public static final int SHOW_TYPE_ON_SHOW = 3;
    public static final int SHOW_TYPE_PRE_SALE = 4;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PreferentialTag preferentialTag;
    public String desc;
    public String img;
    public String vd;
    /**
     * Filled from JSON key rt; getReleaseTime prefers it over time, and isShown and isCurrentWeek
     * read it as a date string.
     */
    @SerializedName("rt")
    public String start;
    public boolean isRevival;
    /**
     * Gson reads haspromotionTag and also accepts hasPromotionTag as an alternate key.
     */
    @SerializedName(alternate = {"hasPromotionTag"}, value = "haspromotionTag")
    public boolean haspromotionTag;
    public int videoId;
    public int pn;

    public String time;
    public String star;

    public String src;
    @SerializedName("cat")
    public String category;

    public long wish;

    public int position;
    public int tab;
    public List<String> photos;

    /**
     * isMovieWished treats only 1, the WISHED value, as wished; 0 and any other value read as not
     * wished.
     */
    public int wishst;
    /**
     * The constructor sets -1 here, so isScored stays false until a positive value is assigned.
     */
    public float mysc;

    public MovieTBExtraVOModel movieExtraVO;

    public int showst;
    public ShowStateButton showStateButton;
    public int sn;

    public String ct;
    public String couponLabel;
    public boolean recommendIcon;
    public boolean vodPlay;

    public boolean mostWished;

    public String scm;

    public String scoreLabel;
    public boolean showPosterDodge;

    @SerializedName("snum")
    public long scoreNum;

    public String videoName;

    public int vnum;

    @SerializedName("nm")
    public String name;

    @SerializedName("enm")
    public String englishName;

    @SerializedName("dir")
    public String director;

    @SerializedName("sc")
    public double score;

    public String showInfo;

    @SerializedName("ver")
    public String version;

    @SerializedName("dur")
    public long duration;

    /**
     * The first comma-separated entries of frt, fra and ftime are the last fallbacks in
     * getReleaseTime.
     */
    public String frt;
    public String fra;
    public String dra;

    /**
     * Only the first entry's picImg.url is read, by getLabelPicImgUrl.
     */
    public List<XuanFaLabelVO> labelResource;

    public int preSale;

    @SerializedName("videourl")
    public String videoUrl;

    public String ftime;

    public boolean preShow;

    /**
     * When true, isShown returns true without parsing start.
     */
    public boolean globalReleased;

    public String personalityLabel;

    public boolean late;

    public List<Show> shows;

    public String backgroundColor;

    public String boxInfo;

    public ChiefBonus chiefBonus;
    public int preferential;
    public int showNum;
    public int cnms;
    public double mk;

    public String pubDesc;

    public GuideInfo guide;

    public String showTimeInfo;
    /**
     * The only field equals and hashCode read, so two Movie objects with the same id match as map
     * keys or set members.
     */
    public long id;
    public long headerId;

    public String localStid;

    /**
     * Gives the common text fields empty strings instead of null and sets mysc to -1 as the
     * unscored value; name, frt, fra, ftime and other fields keep their Java defaults. When
     * PatchProxy.isSupport returns true, the dispatch replaces this block and none of these
     * defaults are set here.
     */
    public Movie(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6936407)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6936407);
        }else{
            this.desc = "";
            this.img = "";
            this.vd = "";
            this.start = "";
            this.time = "";
            this.star = "";
            this.src = "";
            this.category = "";
            this.ct = "";
            this.mysc = -1.0f;
        }
    }

    public long getId() {

        return this.id;
    }

    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 13287527)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 13287527);
        } else {
            this.id = id;
        }
    }

    public String getDesc() {
        return this.desc;
    }

    public String getImg() {
        return this.img;
    }

    public String getStart() {
        return this.start;
    }

    public String getCategory() {
        return this.category;
    }

    public long getWish() {
        return this.wish;
    }

    public List<Show> getShows() {
        return this.shows;
    }

    public void setMysc(float mysc) {
        this.mysc = mysc;
    }

    public String getFrt() {
        return this.frt;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration)}, this, changeQuickRedirect, 2120713)) {
            PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, changeQuickRedirect, 2120713);
        } else {
            this.duration = duration;
        }
    }

    public String getEnglishName() {
        return this.englishName;
    }

    public long getScoreNum() {
        return this.scoreNum;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String str) {
        this.version = str;
    }

    public double getScore() {
        return this.score;
    }

    public void setScore(double score) {
        if (PatchProxy.isSupport(new Object[]{new Double(score)}, this, changeQuickRedirect, 3891585)) {
            PatchProxy.accessDispatch(new Object[]{new Double(score)}, this, changeQuickRedirect, 3891585);
        } else {
            this.score = score;
        }
    }

    public String getFtime() {
        return this.ftime;
    }

    public boolean isGlobalReleased() {
        return this.globalReleased;
    }

    /**
     * Returns the text before the first comma, or the whole string when there is none, so "A,B"
     * gives "A". Null or empty input gives null, and so does a string made only of commas, because
     * split then returns no entries.
     */
    public String getPrimaryFX(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 8416493)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 8416493);
        } else if (!TextUtils.isEmpty(str)) {
            String[] split = str.split(",");
            if (str != null && split.length > 0) {
                return split[0];
            }
        }
        return null;
    }

    /**
     * The user's own score followed by the score suffix.
     */
    public String getScoreStr(Context context) {
        // String.valueOf formats the float, so mysc 8.5 gives "8.5" and 8 gives "8.0" before the
        // suffix; an unscored movie shows -1.0.
        return String.valueOf(this.mysc) + context.getString(R.string.movie_comment_score);
    }

    public boolean isScored() {
        // Zero and the -1 default both count as not scored.
        if (this.mysc > 0.0f) {
            return true;
        }
        return false;
    }

    /**
     * Builds country text from at most the first two src entries. With no country text it returns
     * the duration-only string; with a duration of zero or less it returns the country text alone;
     * otherwise both go into the combined format.
     */
    public String getCountyDurText(Context context, Resources resources) {
        if (PatchProxy.isSupport(new Object[]{context, resources}, this, changeQuickRedirect, 12832381)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, resources}, this, changeQuickRedirect, 12832381);
        }
        StringBuilder sb = new StringBuilder();
        if (!NumberUtils.isEmptyOrNull(this.src)) {
            // Full-width commas (U+FF0C) become ASCII commas first so both separators split, so
            // "A，B,C" becomes entries A, B and C.
            String[] split = this.src.replaceAll("\uff0c", ",").split(",");
            sb.append(split[0]);
            // The loop stops after index 1, so A, B, C gives "A,B", and a single entry adds
            // nothing after split[0].
            for (int i = 1; i < Math.min(split.length, 2); i++) {
                sb.append(",");
                sb.append(split[i]);
            }
        }
        if (NumberUtils.isEmptyOrNull(sb.toString())) {
            return String.format(CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_info_duration), new Object[]{Long.valueOf(getDuration())});
        }
        if (getDuration() <= 0) {
            return sb.toString();
        }
        return String.format(CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_info_county_during), new Object[]{sb.toString(), Long.valueOf(getDuration())});
    }

    /**
     * Checks sources in order: start, then time, each followed by the localized mainland suffix.
     * Next comes the first frt entry plus the first fra entry, then the first ftime entry plus
     * that fra entry. Returns null when all of them are empty.
     */
    private String getReleaseTime(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7657325)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7657325);
        } else if (!TextUtils.isEmpty(this.start)) {
            return this.start + CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_mainland);
        } else if (!TextUtils.isEmpty(this.time)) {
            return this.time + CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_mainland);
        } else {
            String primaryFX = getPrimaryFX(getFrt());
            // A missing fra entry becomes "", so the concatenation below never appends the text
            // "null".
            String primaryFra = TextUtils.isEmpty(getPrimaryFX(this.fra)) ? "" : getPrimaryFX(this.fra);
            if (!TextUtils.isEmpty(primaryFX)) {
                return primaryFX + primaryFra;
            }
            String primaryFtime = getPrimaryFX(getFtime());
            if (!TextUtils.isEmpty(primaryFtime)) {
                return primaryFtime + primaryFra;
            }
            return null;
        }
    }

    /**
     * Returns "" rather than null when getReleaseTime finds nothing.
     */
    public String getReleaseText(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5382157)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5382157);
        } else if (!TextUtils.isEmpty(getReleaseTime(context))) {
            // getReleaseTime runs a second time here, so the check and the formatted text agree
            // only if its result is the same on both calls.
            return String.format(CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_release), new Object[]{getReleaseTime(context)});
        } else {
            return "";
        }
    }

    /**
     * Returns false for an empty start without calling DateUtils2; otherwise it returns whatever
     * DateUtils2.isInCurrentWeek gives for the start string.
     */
    public boolean isCurrentWeek() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10161057)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10161057)).booleanValue();
        } else if (TextUtils.isEmpty(getStart()) || !DateUtils2.isInCurrentWeek(getStart())) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 496792)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 496792)).booleanValue();
        } else if (this.globalReleased || isBeforeToday(getStart())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses str as yyyy-MM-dd in the default time zone, which yields midnight at the start of
     * that day, and compares that with the current instant. A start of today therefore already
     * counts as before, and only future dates return false. Null, empty or unparsable input throws
     * inside the try and yields false.
     */
    public boolean isBeforeToday(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 16114878)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 16114878)).booleanValue();
        }
        try {
            Date date = new Date();
            Date releaseDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
            if (releaseDate == null || !releaseDate.before(date)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Never returns null: a null category becomes "".
     */
    public String getCategoryText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7627583)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7627583);
        } else if (getCategory() != null) {
            return getCategory();
        } else {
            return "";
        }
    }

    public int getShowst() {
        return this.showst;
    }

    public void setShowst(int showst) {
        this.showst = showst;
    }

    public ShowStateButton getShowStateButton() {
        return this.showStateButton;
    }

    /**
     * Returns false when no showStateButton is present.
     */
    public boolean isShowStateOnlyPreShow() {
        ShowStateButton button = this.showStateButton;
        if (button != null) {
            return button.onlyPreShow;
        }
        return false;
    }

    /**
     * Returns true only for a non-empty vd; null and "" both give false.
     */
    public boolean hasVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10856254)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10856254)).booleanValue();
        } else if (!TextUtils.isEmpty(this.vd)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The threshold is inclusive: 10 passes and 9 does not.
     */
    public boolean isScoredNumEnough() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3245210)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3245210)).booleanValue();
        } else if (getScoreNum() >= 10) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isMovieWished() {
        return this.wishst == 1;
    }

    @Override
    public String toString() {
        // Returns name, which the constructor leaves null, so a Movie without a name prints as
        // "null" in string concatenation.
        return this.name;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1868354)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1868354)).intValue();
        }
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, as Long.hashCode
        // does. For example, id 5 gives 5 and id 1L<<32 gives 1.
        long id = this.id;
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 15417503)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 15417503)).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            // Compares only id, and instanceof also admits subclasses; two movies whose id was
            // never set both hold 0 and compare equal.
            if ((obj instanceof Movie) && ((Movie) obj).id == this.id) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns "" when the list is null or empty, its first element is null, or that element has no
     * picImg. Otherwise it returns the url as stored, which may itself be null.
     */
    public String getLabelPicImgUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11819168)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11819168);
        }
        List<XuanFaLabelVO> list = this.labelResource;
        if (list == null || list.size() <= 0 || this.labelResource.get(0) == null || this.labelResource.get(0).picImg == null) {
            return "";
        }
        return this.labelResource.get(0).picImg.url;
    }

    /**
     * Returns the tag text of preferentialTag, not tagColor, and "" when there is no tag object;
     * the tag text itself may be null.
     */
    public String getPreferentialTagUrl() {
        PreferentialTag tag = this.preferentialTag;
        if (tag != null) {
            return tag.tag;
        }
        return "";
    }

    /**
     * Turns the comma-separated category into space-separated text with at most three entries, so
     * "A,B" becomes "A B" and "A,B,C,D" becomes "A B C". A null or empty category gives "".
     */
    public String getCategoryTextToShowStyle() {
        String str = "";
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5835378)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5835378);
        }
        if (!TextUtils.isEmpty(this.category)) {
            String[] split = this.category.split(",");
            // String.split drops trailing empty strings, so "A,B,C," counts as three entries,
            // takes this branch and yields "A B C " with a trailing space.
            if (split == null || split.length <= 3) {
                str = this.category.replace(',', ' ');
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    sb.append(split[i]);
                    // Adds a space only between the three kept entries, so this branch leaves no
                    // trailing space.
                    if (i < 2) {
                        sb.append(' ');
                    }
                }
                return sb.toString();
            }
        }
        return str;
    }
}
