/*
 * A serializable record of eight string fields, of which bubble is optional. Two constructors fill
 * the fields, the shorter leaving bubble null, and isValid and isBubbleValid test them for
 * emptiness with TextUtils.
 */
package com.sankuai.android.share.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.io.Serializable;

public class PTCustomConfig implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bubble;
    public String cateId;
    public String channel;
    public String cid;
    public String iconUrl;
    public String id;
    public String jumpUrl;
    public String title;

    public PTCustomConfig(String id, String cateId, String cid, String iconUrl, String title, String jumpUrl, String channel, String bubble) {
        Object[] args = {id, cateId, cid, iconUrl, title, jumpUrl, channel, bubble};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect the dispatch replaces the whole body and every field
        // stays null.
        if (PatchProxy.isSupport(args, this, redirect, 13791466)) {
            PatchProxy.accessDispatch(args, this, redirect, 13791466);
            return;
        }
        this.id = id;
        this.cateId = cateId;
        this.cid = cid;
        this.iconUrl = iconUrl;
        this.title = title;
        this.jumpUrl = jumpUrl;
        this.channel = channel;
        this.bubble = bubble;
    }

    /**
     * Leaves bubble null, so isBubbleValid returns false for objects built here unless bubble is
     * assigned later.
     */
    public PTCustomConfig(String id, String cateId, String cid, String iconUrl, String title, String jumpUrl, String channel) {
        Object[] args = {id, cateId, cid, iconUrl, title, jumpUrl, channel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13134928)) {
            PatchProxy.accessDispatch(args, this, redirect, 13134928);
            return;
        }
        this.id = id;
        this.cateId = cateId;
        this.cid = cid;
        this.iconUrl = iconUrl;
        this.title = title;
        this.jumpUrl = jumpUrl;
        this.channel = channel;
    }

    public boolean isValid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11433393)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 11433393);
        }
        // True only when all seven fields other than bubble are non-null and non-empty; for
        // example a config whose title is an empty string fails even if everything else is set.
        return (TextUtils.isEmpty(this.id) || TextUtils.isEmpty(this.cateId) || TextUtils.isEmpty(this.cid) || TextUtils.isEmpty(this.iconUrl) || TextUtils.isEmpty(this.title) || TextUtils.isEmpty(this.jumpUrl) || TextUtils.isEmpty(this.channel)) ? false : true;
    }

    public boolean isBubbleValid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9441691)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 9441691);
        }
        // Judged apart from isValid, so a non-empty bubble can be reported on a config that
        // isValid rejects.
        return !TextUtils.isEmpty(this.bubble);
    }
}
