/*
 * Holds account fields as public values, each also reachable through a plain getter and setter.
 * setId is the only accessor that first checks PatchProxy and may hand the call to a registered
 * replacement; every other getter and setter reads or writes its field directly. Because all
 * fields are public, callers and serializers can write them without going through the setters, so
 * no accessor enforces any rule on the values.
 */
package com.meituan.movie.model.datarequest.account.bean;

import com.drarevel.android.common.model.City;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int avatartype;
    public String avatarurl;
    public City city;
    public String email;
    public int growthlevel;
    public int growthvalue;
    /**
     * Read by getId and written by setId; a long, while the other counters here are int.
     */
    public long id;
    /**
     * Kept as an int, not a boolean, and getIsAppUser returns the raw number.
     */
    public int isAppUser;
    /**
     * Held as a String even though the similar saveTimes is an int, so no parsing happens here.
     */
    public String loginTimes;
    public String mobile;
    public boolean needSetPassword;
    public int pointvalue;
    /**
     * A float, so stored amounts carry binary rounding.
     */
    public float saveAmount;
    public int saveTimes;
    public String token;
    public String username;
    public String value;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        // When PatchProxy reports a replacement, accessDispatch handles the call and id is not
        // assigned here; otherwise the value is stored directly.
        Object[] objArr = new Object[]{id};
        ChangeQuickRedirect changeQuickRedirect = LoginInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96fdbc0f5597fae45c53fc11ff8be2a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96fdbc0f5597fae45c53fc11ff8be2a4");
        } else {
            this.id = id;
        }
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public int getIsAppUser() {
        return this.isAppUser;
    }

    public void setIsAppUser(int isAppUser) {
        this.isAppUser = isAppUser;
    }

    public int getSaveTimes() {
        return this.saveTimes;
    }

    public void setSaveTimes(int saveTimes) {
        this.saveTimes = saveTimes;
    }

    public boolean isNeedSetPassword() {
        return this.needSetPassword;
    }

    public void setNeedSetPassword(boolean needSetPassword) {
        this.needSetPassword = needSetPassword;
    }

    public float getSaveAmount() {
        return this.saveAmount;
    }

    public void setSaveAmount(float saveAmount) {
        this.saveAmount = saveAmount;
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

    public int getAvatartype() {
        return this.avatartype;
    }

    public void setAvatartype(int avatartype) {
        this.avatartype = avatartype;
    }

    public String getAvatarurl() {
        return this.avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLoginTimes() {
        return this.loginTimes;
    }

    public void setLoginTimes(String loginTimes) {
        this.loginTimes = loginTimes;
    }

    /**
     * Returns the stored City reference itself, so changes made through it show up in this object.
     */
    public City getCity() {
        return this.city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
