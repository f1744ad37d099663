/*
 * Holds one movie comment as a mutable bean: the author's display data, the comment text and
 * score, counters, several flags and an optional tag list. Gson can fill it from JSON, where the
 * "mvid" key becomes movieId. Apart from plain get and set pairs, three queries derive answers
 * from stored fields: hasSpoiler reads spoiler, hasFixTag searches the fixed list inside tagList,
 * and getCommentType ranks pro above isMajor. None of the constructors sets tagList, so it stays
 * null until setTagList or deserialization assigns it.
 */
package com.meituan.movie.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.movie.model.datarequest.movie.bean.MovieCommentTag;
import com.meituan.movie.model.datarequest.movie.bean.TagListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

public class MovieComment {

    /**
     * Static redirect handle that hasFixTag passes to PatchProxy; it is shared by every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private long id;
    /**
     * Text fields start as empty strings, so getters return "" until a constructor, setter or
     * deserializer assigns another value, which may be null.
     */
    private String nick = "";
    private String content = "";
    private String avatarurl = "";
    private String time = "";
    private float score;
    private int reply;
    private int approve;
    private boolean approved;
    private int oppose;
    private int gender;
    private int vipType;
    private String vipInfo = "";
    private String nickName = "";
    private long userId;
    private String cityName = "";
    private String startTime = "";
    /**
     * Kept as an int, not a boolean; hasSpoiler treats only the value 1 as a spoiler.
     */
    private int spoiler;
    private int sureViewed;
    private int userLevel;
    /**
     * Together with pro, decides the value getCommentType returns.
     */
    private boolean isMajor;
    private boolean pro;
    private String authInfo = "";
    /**
     * Gson reads and writes this field under the JSON key "mvid", not "movieId".
     */
    @SerializedName("mvid")
    private long movieId;
    private boolean filmView;
    private boolean supportComment;
    private boolean supportLike;
    private int juryLevel;
    private String summary = "";
    /**
     * May be null; hasFixTag checks for that before reading the fixed list.
     */
    private TagListResult tagList;

    /**
     * Running this constructor also runs the field initializers, so Gson can use it to keep the
     * empty-string defaults for keys missing from the JSON.
     */
    public MovieComment() {
    }

    /**
     * Sets only the id; every other field keeps its initializer value or zero/false.
     */
    public MovieComment(long id) {
        this.id = id;
    }

    /**
     * movieId is the second argument here, while the field is declared much later, so check the
     * order when calling. pro, authInfo, filmView, supportComment, supportLike, juryLevel and
     * summary keep their defaults (false, "", 0), and tagList stays null.
     */
    public MovieComment(long id, long movieId, String nick, String content,
                        String avatarurl, String time, float score, int reply,
                        int approve, boolean approved, int oppose, int gender,
                        int vipType, String vipInfo, String nickName, long userId,
                        String cityName, String startTime, int spoiler,
                        int sureViewed, int userLevel, boolean isMajor) {
        this.id = id;
        this.movieId = movieId;
        this.nick = nick;
        this.content = content;
        this.avatarurl = avatarurl;
        this.time = time;
        this.score = score;
        this.reply = reply;
        this.approve = approve;
        this.approved = approved;
        this.oppose = oppose;
        this.gender = gender;
        this.vipType = vipType;
        this.vipInfo = vipInfo;
        this.nickName = nickName;
        this.userId = userId;
        this.cityName = cityName;
        this.startTime = startTime;
        this.spoiler = spoiler;
        this.sureViewed = sureViewed;
        this.userLevel = userLevel;
        this.isMajor = isMajor;
    }

    /**
     * Same leading arguments as the shorter constructor, plus pro through summary; tagList is
     * still left null.
     */
    public MovieComment(long id, long movieId, String nick, String content,
                        String avatarurl, String time, float score, int reply,
                        int approve, boolean approved, int oppose, int gender,
                        int vipType, String vipInfo, String nickName, long userId,
                        String cityName, String startTime, int spoiler,
                        int sureViewed, int userLevel, boolean isMajor, boolean pro,
                        String authInfo,boolean filmView,boolean supportComment,boolean supportLike, int juryLevel, String summary) {
        this.id = id;
        this.movieId = movieId;
        this.nick = nick;
        this.content = content;
        this.avatarurl = avatarurl;
        this.time = time;
        this.score = score;
        this.reply = reply;
        this.approve = approve;
        this.approved = approved;
        this.oppose = oppose;
        this.gender = gender;
        this.vipType = vipType;
        this.vipInfo = vipInfo;
        this.nickName = nickName;
        this.userId = userId;
        this.cityName = cityName;
        this.startTime = startTime;
        this.spoiler = spoiler;
        this.sureViewed = sureViewed;
        this.userLevel = userLevel;
        this.isMajor = isMajor;
        this.pro = pro;
        this.authInfo = authInfo;
        this.filmView = filmView;
        this.supportComment = supportComment;
        this.supportLike = supportLike;
        this.juryLevel = juryLevel;
        this.summary = summary;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMovieId() {
        return this.movieId;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatarurl() {
        return this.avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getScore() {
        return this.score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getReply() {
        return this.reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public int getApprove() {
        return this.approve;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public boolean getApproved() {
        return this.approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public int getOppose() {
        return this.oppose;
    }

    public void setOppose(int oppose) {
        this.oppose = oppose;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getSpoiler() {
        return spoiler;
    }

    public void setSpoiler(int spoiler) {
        this.spoiler = spoiler;
    }

    public int getSureViewed() {
        return sureViewed;
    }

    public void setSureViewed(int sureViewed) {
        this.sureViewed = sureViewed;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public boolean getIsMajor() {
        return isMajor;
    }

    public void setIsMajor(boolean isMajor) {
        this.isMajor = isMajor;
    }

    public boolean getPro() {
        return pro;
    }

    public void setPro(boolean pro) {
        this.pro = pro;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * True only for spoiler == 1; 0, 2 or any other value gives false.
     */
    public boolean hasSpoiler() {
        return spoiler == 1;
    }

    public boolean getFilmView() {
        return filmView;
    }

    public void setFilmView(boolean filmView) {
        this.filmView = filmView;
    }

    public boolean getSupportComment() {
        return supportComment;
    }

    public void setSupportComment(boolean supportComment) {
        this.supportComment = supportComment;
    }

    public boolean getSupportLike() {
        return supportLike;
    }

    public void setSupportLike(boolean supportLike) {
        this.supportLike = supportLike;
    }

    public int getJuryLevel() {
        return juryLevel;
    }

    public void setJuryLevel(int juryLevel) {
        this.juryLevel = juryLevel;
    }

    //点评摘要
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * 是否包含指定的预置标签
     */
    public boolean hasFixTag(int id) {
        // When PatchProxy.isSupport accepts these arguments, accessDispatch supplies the result
        // and the search below is skipped.
        if(PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, 211, new Class[]{Integer.TYPE}, Boolean.TYPE)){
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, 211, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }

        // With no tag list, or a fixed list that CollectionUtils.isEmpty reports as empty, no
        // preset tag can match, so the answer is false.
        if (tagList == null || CollectionUtils.isEmpty(tagList.getFixed())) {
            return false;
        }
        // Linear scan that stops at the first matching id, so duplicate ids are harmless. For
        // example, fixed ids [3, 7] give true for 7 and false for 5.
        for (MovieCommentTag tag : tagList.getFixed()) {
            if (tag.getId() == id) {
                return true;
            }
        }
        return false;
    }

    public TagListResult getTagList() {
        return tagList;
    }

    public void setTagList(TagListResult tagList) {
        this.tagList = tagList;
    }

    // 专业点评、内行点评
    public int getCommentType() {
        // pro takes precedence: pro=true gives 2 whatever isMajor is, pro=false with isMajor=true
        // gives 1, and both false give 0.
        return pro ? 2 :
                isMajor ? 1 : 0;
    }

}
