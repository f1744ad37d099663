/*
 * Holds one account's profile, level, VIP, counter and certification data as a serializable bean
 * whose fields are public, so they can be read and written directly as well as through the getters
 * and setters. The constructor, several setters and the derived getters first ask PatchProxy
 * whether a loaded patch covers that method. If one does, the patch runs with the arguments boxed
 * into an Object array and the body below is skipped. Most getters return their field unchanged.
 * getNickName, getCityName and getDrarevelAge derive a value with fallbacks, and
 * createFlyWeightUser builds an instance that fills in only the id, avatar and VIP fields.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * Only the data fields are written by Java serialization, so a non-null city or assistAwardInfo
 * must itself be Serializable, or writing a User throws NotSerializableException.
 */
public class User implements Serializable {

    // Robust hotfix hook: when a patch is loaded, PatchProxy runs it instead of the method body
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nothing in this class compares a field with these int codes; the constructor's default
     * celebrityId of -1 happens to equal NOT_ACTOR.
     */
    public static final int NOT_ACTOR = -1;
    public static final int PRO_NORMAL = 1;
    public static final int PRO_SENIOR = 2;
    public static final int TYPE_CMP = 2;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PRO = 3;
    public static final int TYPE_VIP = 1;
    public int avatarType;
    public String avatarurl;
    public String age;
    public long birthday;
    /**
     * May be null; getCityName turns that case into an empty string instead of dereferencing it.
     */
    public City city;
    public long currentExp;
    public String email;
    public long id;
    /**
     * Stored as text and only parsed when getDrarevelAge is called, so setDrarevelAge accepts any
     * string, including one that is not a number.
     */
    public String drarevelAge;
    public String mobile;
    public String nickName;
    public String signature;
    public long totalExp;
    public long uid;
    public int userLevel;
    public String username;
    public String roleInfo;
    public String title;
    public int vipType;
    public String vipInfo;
    public String certificateIcon;
    public String certificateName;
    public String certificateRedirectUrl;
    public long registerTime;
    public int gender;
    public long visitorCount;
    public boolean cancelStatus;
    public int isAppUser;
    public boolean needSetPassword;
    public int growthlevel;
    public int growthvalue;
    public int pointvalue;
    /**
     * Backing field of getBalance and setBalance, so direct access to value and the balance
     * accessors read and write the same float.
     */
    public float value;
    public int loginTimes;
    public int movieCount;
    public int wishCount;
    public int viewedCount;
    public int movieCommentCount;
    public int celebrityId;
    public int roleType;
    public int signatureStatus;
    public int nickNameStatus;
    public String tmpNickName;
    public String tmpSignature;
    public int topicCount;
    public int ticketCount;
    public int juryLevel;
    public String occupation;
    public String marriage;
    public String interest;
    public String authInfo;
    public AssistAwardInfo assistAwardInfo;


    public User() {
        // If a patch handles construction, the defaults below are never assigned, so username,
        // avatarurl, email and mobile stay null and celebrityId stays 0 unless the patch sets
        // them.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11935465)) {
            int patchId = 11935465;
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, patchId);
            return;
        }
        // Empty strings make an unset profile read as "" rather than null, but the plain setters
        // can still store null later.
        this.username = "";
        this.avatarurl = "";
        this.email = "";
        this.mobile = "";
        // Starts at -1 rather than Java's default 0, so a new user reads as not linked to any
        // celebrity id until setCelebrityId is called.
        this.celebrityId = -1;
    }

    public long getRegisterTime() {
        return this.registerTime;
    }

    public void setRegisterTime(long registerTime) {
        // The long is boxed into the argument array because dispatch passes every argument as an
        // Object; each patched setter in this class follows the same check-then-return pattern
        // before assigning its field.
        if (PatchProxy.isSupport(new Object[]{new Long(registerTime)}, this, changeQuickRedirect, 3161111)) {
            int patchId = 3161111;
            PatchProxy.accessDispatch(new Object[]{new Long(registerTime)}, this, changeQuickRedirect, patchId);
            return;
        }
        this.registerTime = registerTime;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        if (PatchProxy.isSupport(new Object[]{new Long(uid)}, this, changeQuickRedirect, 1260739)) {
            int patchId = 1260739;
            PatchProxy.accessDispatch(new Object[]{new Long(uid)}, this, changeQuickRedirect, patchId);
            return;
        }
        this.uid = uid;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 6904770)) {
            int patchId = 6904770;
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, patchId);
            return;
        }
        this.id = id;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getAvatarType() {
        return this.avatarType;
    }

    public void setAvatarType(int avatarType) {
        this.avatarType = avatarType;
    }

    public String getAvatarurl() {
        return this.avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Falls back to username when nickName is null or has length 0. For example, nickName "" with
     * username "abc" returns "abc". A nickName of only spaces counts as set and is returned as is,
     * and a null username is returned unchanged.
     */
    public String getNickName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5849478)) {
            int patchId = 5849478;
            // The patch result is cast to String, so a patch returning any other type fails here
            // with ClassCastException.
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, patchId);
        } else if (this.nickName == null || this.nickName.length() <= 0) {
            return this.username;
        } else {
            return this.nickName;
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getBirthday() {
        return this.birthday;
    }

    public void setBirthday(long birthday) {
        if (PatchProxy.isSupport(new Object[]{new Long(birthday)}, this, changeQuickRedirect, 60953)) {
            int patchId = 60953;
            PatchProxy.accessDispatch(new Object[]{new Long(birthday)}, this, changeQuickRedirect, patchId);
            return;
        }
        this.birthday = birthday;
    }

    public String getAge() {
        return this.age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getRoleType() {
        return this.roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getRoleInfo() {
        return this.roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }


    public int getUserLevel() {
        return this.userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCurrentExp() {
        return this.currentExp;
    }

    public void setCurrentExp(long currentExp) {
        if (PatchProxy.isSupport(new Object[]{new Long(currentExp)}, this, changeQuickRedirect, 8565522)) {
            int patchId = 8565522;
            PatchProxy.accessDispatch(new Object[]{new Long(currentExp)}, this, changeQuickRedirect, patchId);
            return;
        }
        this.currentExp = currentExp;
    }

    public long getTotalExp() {
        return this.totalExp;
    }

    public void setTotalExp(long totalExp) {
        if (PatchProxy.isSupport(new Object[]{new Long(totalExp)}, this, changeQuickRedirect, 313092)) {
            int patchId = 313092;
            PatchProxy.accessDispatch(new Object[]{new Long(totalExp)}, this, changeQuickRedirect, patchId);
            return;
        }
        this.totalExp = totalExp;
    }

    public int getVipType() {
        return this.vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getVipInfo() {
        return this.vipInfo;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }

    /**
     * Returns whatever city.getNm() yields when a city is set, and "" when city is null, so the
     * null check is the only guard here.
     */
    public String getCityName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6214877)) {
            int patchId = 6214877;
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, patchId);
        } else if (this.city != null) {
            return this.city.getNm();
        } else {
            return "";
        }
    }

    public int getTopicCount() {
        return this.topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getTicketCount() {
        return this.ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    /**
     * Parses the text again on every call with no caching. Null, empty or unparsable text all give
     * 0.0f. For example, "2.5" gives 2.5f, while "abc" throws NumberFormatException inside
     * parseFloat, which is caught and becomes 0.0f.
     */
    public Float getDrarevelAge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3515870)) {
            // The patch result is cast to Float, so a patch must return a Float or null, and a
            // null would reach callers that unbox the result.
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3515870);
        } else if (this.drarevelAge == null || this.drarevelAge.length() == 0) {
            return Float.valueOf(0.0f);
        } else {
            try {
                return Float.valueOf(Float.parseFloat(this.drarevelAge));
            } catch (NumberFormatException e) {
                return Float.valueOf(0.0f);
            }
        }
    }

    public void setDrarevelAge(String drarevelAge) {
        this.drarevelAge = drarevelAge;
    }

    public City getCity() {
        return this.city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public long getVisitorCount() {
        return this.visitorCount;
    }

    public void setVisitorCount(long visitorCount) {
        if (PatchProxy.isSupport(new Object[]{new Long(visitorCount)}, this, changeQuickRedirect, 15077256)) {
            int patchId = 15077256;
            PatchProxy.accessDispatch(new Object[]{new Long(visitorCount)}, this, changeQuickRedirect, patchId);
            return;
        }
        this.visitorCount = visitorCount;
    }

    public boolean isCancelStatus() {
        return this.cancelStatus;
    }

    public void setCancelStatus(boolean cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    /**
     * Goes through the normal constructor, so the empty-string defaults and celebrityId of -1
     * still apply, then sets only the avatar URL, VIP type, id and VIP info. The patch check
     * passes null as the instance because the method is static.
     */
    public static User createFlyWeightUser(long id, String avatarUrl, int vipType, String vipInfo) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), avatarUrl, new Integer(vipType), vipInfo}, null, changeQuickRedirect, 368936)) {
            int patchId = 368936;
            return (User) PatchProxy.accessDispatch(new Object[]{new Long(id), avatarUrl, new Integer(vipType), vipInfo}, null, changeQuickRedirect, patchId);
        }
        User u = new User();
        u.setAvatarurl(avatarUrl);
        u.setVipType(vipType);
        // setId runs its own patch check, so a patch on setId also affects users built here.
        u.setId(id);
        u.setVipInfo(vipInfo);
        return u;
    }

    /**
     * Returns the raw int flag as stored, with no conversion to a boolean.
     */
    public int getIsAppUser() {
        return this.isAppUser;
    }

    public void setIsAppUser(int isAppUser) {
        this.isAppUser = isAppUser;
    }

    public boolean isNeedSetPassword() {
        return this.needSetPassword;
    }

    public void setNeedSetPassword(boolean needSetPassword) {
        this.needSetPassword = needSetPassword;
    }

    public int getGrowthlevel() {
        return this.growthlevel;
    }

    public void setGrowthlevel(int growthlevel) {
        this.growthlevel = growthlevel;
    }

    public int getGrowthvalue() {
        return this.growthvalue;
    }

    public void setGrowthvalue(int growthvalue) {
        this.growthvalue = growthvalue;
    }

    public int getPointvalue() {
        return this.pointvalue;
    }

    public void setPointvalue(int pointvalue) {
        this.pointvalue = pointvalue;
    }

    /**
     * Reads the field named value, because the class has no separate balance field.
     */
    public float getBalance() {
        return this.value;
    }

    public void setBalance(float value) {
        this.value = value;
    }

    public int getLoginTimes() {
        return this.loginTimes;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    public int getMovieCount() {
        return this.movieCount;
    }

    public void setMovieCount(int movieCount) {
        this.movieCount = movieCount;
    }

    public int getMovieCommentCount() {
        return this.movieCommentCount;
    }

    public void setMovieCommentCount(int movieCommentCount) {
        this.movieCommentCount = movieCommentCount;
    }

    public void setWishCount(int wishCount) {
        this.wishCount = wishCount;
    }

    public int getWishCount() {
        return this.wishCount;
    }

    public int getViewedCount() {
        return this.viewedCount;
    }

    public void setViewedCount(int viewedCount) {
        this.viewedCount = viewedCount;
    }

    /**
     * Returns -1 for a freshly constructed user, or 0 if a patch replaced the constructor body,
     * until setCelebrityId is called.
     */
    public int getCelebrityId() {
        return this.celebrityId;
    }

    public void setCelebrityId(int celebrityId) {
        this.celebrityId = celebrityId;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getAuthInfo() {
        return this.authInfo;
    }
}
