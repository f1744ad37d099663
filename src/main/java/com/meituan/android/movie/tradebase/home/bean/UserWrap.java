/*
 * Holds a user's avatar URL, identification, nickname and username. getNickName returns the
 * nickname and falls back to the username when no nickname is set.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class UserWrap implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatarurl;
    public int identification;
    public String nickName;
    public String username;

    /**
     * Starting avatarurl and username as empty strings means getNickName returns an empty string
     * rather than null when neither name has been set.
     */
    public UserWrap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3877869)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3877869);
            return;
        }
        this.avatarurl = "";
        this.username = "";
    }

    public String getNickName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12461759)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12461759);
        } else if (this.nickName == null || this.nickName.length() <= 0) {
            return this.username;
        } else {
            return this.nickName;
        }
    }
}
