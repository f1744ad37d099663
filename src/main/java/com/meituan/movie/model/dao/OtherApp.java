/*
 * Describes one application entry with eight string fields, such as iconurl, appurl and version,
 * each with a plain getter and setter. Gson's @SerializedName maps the JSON names pname and short
 * onto packageName and introduction; the other fields use their own names. Both constructors call
 * PatchProxy.isSupport first. On true, they forward to PatchProxy.accessDispatch and return before
 * any field is set.
 */
package com.meituan.movie.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OtherApp {
    /**
     * Static and shared by all instances; Gson skips static fields by default, so this is never
     * filled from JSON.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //应用图标地址
    public String iconurl;
    //应用名称
    public String name;
    //应用程序的包名
    @SerializedName("pname")
    public String packageName;
    //应用简介
    @SerializedName("short")
    public String introduction;
    //应用详情
    public String detail;
    //应用下载地址
    public String appurl;
    //应用大小
    public String size;
    //应用版本号
    public String version;

    public OtherApp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7bd13f88cb34d8a854e8630f9c678515", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7bd13f88cb34d8a854e8630f9c678515");
            return;
        }
        // Every field starts as the empty string. When Gson builds an instance through this
        // constructor, any key missing from the JSON therefore leaves "" instead of null.
        iconurl = "";
        name = "";
        packageName = "";
        introduction = "";
        detail = "";
        appurl = "";
        size = "";
        version = "";
    }

    public OtherApp(String pIconurl, String pName, String pPackageName, String pIntroduction, String pDetail, String pAppurl, String pSize, String pVersion) {
        // All eight string arguments go into the dispatch array in declaration order; none needs
        // boxing.
        if (PatchProxy.isSupport(new Object[]{pIconurl, pName, pPackageName, pIntroduction, pDetail, pAppurl, pSize, pVersion}, this, changeQuickRedirect, false, "0493ad3a46fd4a1621e6e2c6d92095e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pIconurl, pName, pPackageName, pIntroduction, pDetail, pAppurl, pSize, pVersion}, this, changeQuickRedirect, false, "0493ad3a46fd4a1621e6e2c6d92095e5");
            return;
        }
        // All eight fields are blanked before the arguments are copied, so the result depends only
        // on the arguments: a null argument leaves that field null, not empty.
        this.iconurl = "";
        this.name = "";
        this.packageName = "";
        this.introduction = "";
        this.detail = "";
        this.appurl = "";
        this.size = "";
        this.version = "";
        this.iconurl = pIconurl;
        this.name = pName;
        this.packageName = pPackageName;
        this.introduction = pIntroduction;
        this.detail = pDetail;
        this.appurl = pAppurl;
        this.size = pSize;
        this.version = pVersion;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String pIconurl) {
        this.iconurl = pIconurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        this.name = pName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String pPackageName) {
        this.packageName = pPackageName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String pIntroduction) {
        this.introduction = pIntroduction;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String pDetail) {
        this.detail = pDetail;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String pAppurl) {
        this.appurl = pAppurl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String pSize) {
        this.size = pSize;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String pVersion) {
        this.version = pVersion;
    }
}
