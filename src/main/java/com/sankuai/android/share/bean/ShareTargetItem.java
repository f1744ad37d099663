/*
 * Describes one entry in a share panel: a numeric id and a name, an icon given as a resource id, a
 * Drawable or a URL, and an optional title and bubble text. It is a plain mutable holder. The only
 * logic is in the two constructors, which either run a PatchProxy replacement or copy their
 * arguments into fields.
 */
package com.sankuai.android.share.bean;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareTargetItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    //分享目标的id
    public int id;
    //图标id
    public transient int appIcon;
    //分享目标名称
    public String appName;
    //图标Drawable
    public transient Drawable icon;
    //图片资源URL
    public String iconUrl;
    //标题
    public String title;
    //气泡文字
    public String bubbleText;

    /**
     * Sets only id, the icon resource and the name; iconUrl, title, icon and bubbleText stay null.
     */
    public ShareTargetItem(int id, int appIcon, String appName) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), Integer.valueOf(appIcon), appName}, this, changeQuickRedirect, 9340681)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), Integer.valueOf(appIcon), appName}, this, changeQuickRedirect, 9340681);
            return;
        }
        this.id = id;
        this.appIcon = appIcon;
        this.appName = appName;
    }

    /**
     * appIconUrl is stored in iconUrl. As in the other constructor, a matching PatchProxy
     * replacement runs instead and the field copies are skipped.
     */
    public ShareTargetItem(int id, int appIcon, String appName, String appIconUrl, String title) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), Integer.valueOf(appIcon), appName, appIconUrl, title}, this, changeQuickRedirect, 6978633)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), Integer.valueOf(appIcon), appName, appIconUrl, title}, this, changeQuickRedirect, 6978633);
            return;
        }
        this.id = id;
        this.appIcon = appIcon;
        this.appName = appName;
        this.iconUrl = appIconUrl;
        this.title = title;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setIconUrl(String img) {
        this.iconUrl = img;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String t) {
        this.title = t;
    }

    /**
     * appIcon and icon are transient, so Java serialization and Gson's default settings drop them.
     * A deserialized item keeps only id, appName, iconUrl, title and bubbleText.
     */
    public final int getAppIcon() {
        return this.appIcon;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final void setAppIcon(int i) {
        this.appIcon = i;
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final void setAppName(String n) {
        this.appName = n;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText;
    }

    public final String getBubbleText() {
        return this.bubbleText;
    }

    /**
     * Leaves every field at its default: id and appIcon are 0, and the rest are null.
     */
    public ShareTargetItem() {
    }
}
