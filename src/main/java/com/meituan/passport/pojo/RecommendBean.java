/*
 * Holds an account's id, display data, phone, ticket and login markers. The bean can be written to
 * and rebuilt from a Parcel, merged with User data and rendered as JSON. equals and hashCode look
 * only at userId, so two beans for the same user count as one entry in sets and maps even when
 * their tickets differ. Apart from describeContents and the empty constructor, each method first
 * asks PatchProxy.isSupport and, if the call is accepted, takes its result from accessDispatch.
 * toString delegates to getJSON.
 */
package com.meituan.passport.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.passport.utils.PassportHelper;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class RecommendBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
        @Override
        public RecommendBean createFromParcel(Parcel source) {
            return new RecommendBean(source);
        }

        @Override
        public RecommendBean[] newArray(int size) {
            return new RecommendBean[size];
        }
    };
    public String avatarUrl;
    public int createUserApiType;
    public int isLastLogin;
    public int isSystemUsername;
    public String loginTime;
    public String phoneNum;
    public String ticket;
    public long userId;
    public String userName;

    public int describeContents() {
        return 0;
    }

    public RecommendBean() {
    }

    public RecommendBean(Parcel input) {
        // A redirected call returns early and leaves every field at its default, null or 0.
        if (PatchProxy.isSupport(new Object[]{input}, this, changeQuickRedirect, 1608867)) {
            PatchProxy.accessDispatch(new Object[]{input}, this, changeQuickRedirect, 1608867);
            return;
        }
        // Reads must mirror writeToParcel: phoneNum, userId, userName, avatarUrl, ticket,
        // loginTime, then the three ints. A mismatch garbles every later field.
        this.phoneNum = input.readString();
        this.userId = input.readLong();
        this.userName = input.readString();
        this.avatarUrl = input.readString();
        this.ticket = input.readString();
        this.loginTime = input.readString();
        this.isSystemUsername = input.readInt();
        this.createUserApiType = input.readInt();
        this.isLastLogin = input.readInt();
    }

    /**
     * Does nothing if either argument is null. recommendBean may be this object itself, because
     * each field is read before or as it is assigned.
     */
    public void copyFromUser(RecommendBean recommendBean, User user) {
        if (PatchProxy.isSupport(new Object[]{recommendBean, user}, this, changeQuickRedirect, 10227265)) {
            PatchProxy.accessDispatch(new Object[]{recommendBean, user}, this, changeQuickRedirect, 10227265);
        } else if (recommendBean != null && user != null) {
            // only the id is logged; the bean holds the login ticket and phone number
            PassportLogger.logWarn("RecommendBean.copyFromUser start", "userId=" + recommendBean.userId, "");
            this.userId = recommendBean.userId;
            // For phone, name, avatar and ticket, a non-empty User value wins and a null or empty
            // one falls back to recommendBean; for example, user.mobile "" keeps
            // recommendBean.phoneNum.
            this.phoneNum = !TextUtils.isEmpty(user.mobile) ? user.mobile : recommendBean.phoneNum;
            this.userName = !TextUtils.isEmpty(user.username) ? user.username : recommendBean.userName;
            this.avatarUrl = !TextUtils.isEmpty(user.avatarurl) ? user.avatarurl : recommendBean.avatarUrl;
            this.ticket = !TextUtils.isEmpty(user.loginAuthTicket) ? user.loginAuthTicket : recommendBean.ticket;
            // loginTime, createUserApiType and isLastLogin always come from recommendBean, and
            // isSystemUsername always comes from user, even when it is 0.
            this.loginTime = recommendBean.loginTime;
            this.isSystemUsername = user.isSystemUsername;
            this.createUserApiType = recommendBean.createUserApiType;
            this.isLastLogin = recommendBean.isLastLogin;
            PassportLogger.logWarn("RecommendBean.copyFromUser end", "userId=" + this.userId, "");
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes use the order the Parcel constructor reads, so a new field must go in at the same
        // position on both sides.
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 5912018)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 5912018);
            return;
        }
        dest.writeString(this.phoneNum);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.ticket);
        dest.writeString(this.loginTime);
        dest.writeInt(this.isSystemUsername);
        dest.writeInt(this.createUserApiType);
        dest.writeInt(this.isLastLogin);
    }

    /**
     * Only userId is compared; any object that is not a RecommendBean, null included, is unequal.
     */
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 9465703)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 9465703)).booleanValue();
        } else if (!(obj instanceof RecommendBean) || ((RecommendBean) obj).userId != this.userId) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11537120)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11537120)).intValue();
        }
        // Folds the 64-bit id into an int the way Long.hashCode does: userId 5 gives 5, and userId
        // 4294967296 (2^32) gives 4294967297, which truncates to 1. This agrees with equals.
        return (int) (this.userId ^ (this.userId >>> 32));
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2752496)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2752496);
        }
        // getJSON builds a new object on its normal path, so the empty-string fallback matters
        // only when a redirected getJSON returns null.
        JSONObject json = getJSON();
        if (json != null) {
            return json.toString();
        }
        return "";
    }

    public JSONObject getJSON() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2568996)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2568996);
        }
        // JSONObject.put with a null value removes the key, so null string fields are left out of
        // the output rather than written as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phoneNum", this.phoneNum);
            jsonObject.put("userId", this.userId);
            jsonObject.put("userName", this.userName);
            jsonObject.put("avatarUrl", this.avatarUrl);
            jsonObject.put("ticket", this.ticket);
            jsonObject.put("loginTime", this.loginTime);
            jsonObject.put("isSystemUsername", this.isSystemUsername);
            jsonObject.put("createUserApiType", this.createUserApiType);
            jsonObject.put("isLastLogin", this.isLastLogin);
        } catch (Exception e) {
            // Any exception goes to PassportHelper.throwIfDebug; if that call returns, the partly
            // filled object is still returned.
            PassportHelper.throwIfDebug(e);
        }
        return jsonObject;
    }
}
