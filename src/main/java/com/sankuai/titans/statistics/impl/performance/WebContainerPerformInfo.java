/*
 * Builds one performance record for the web container, to be serialized with Gson. The report
 * methods set the inherited type and code fields, which choose the event kind. The fluent setters
 * fill in the timing and environment fields. Every method returns this, so a caller can chain
 * calls such as reportPageLoad().setNetLoad(n).setKernel(k). Most methods first ask PatchProxy
 * whether a redirect exists for them and, if one does, return its dispatched result without
 * running their own body.
 */
package com.sankuai.titans.statistics.impl.performance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

/**
 * Titans性能统计
 */
public class WebContainerPerformInfo extends BaseInfo {

    /**
     * Passed to every PatchProxy check with a per-method numeric key; within one method, isSupport
     * and accessDispatch must receive the same key and the same argument array.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Exposed fields are written under their SerializedName keys when Gson honors the Expose
     * annotation.
     */
    @Expose
    @SerializedName("titansVersion")
    public String titansVersion;

    /**
     * Stored as an int rather than a boolean, so it serializes as a number; the caller decides the
     * value through setIsTitansInited.
     */
    @Expose
    @SerializedName("isTitansInited")
    public int isTitansInited;

    /**
     * 内核信息
     */
    @Expose
    @SerializedName("kernel")
    public String kernel;

    /**
     * 容器初始化耗时
     */
    @Expose
    @SerializedName("globalInitTime")
    public long globalInitTime;

    @Expose
    @SerializedName("nativeCreateTime")
    public long nativeCreateTime;

    @Expose
    @SerializedName("webViewCreateTime")
    public long webViewCreateTime;

    @Expose
    @SerializedName("webViewEnvInitTime")
    public long webViewEnvInitTime;

    /**
     * Like the other timing fields, a long that stays 0 unless its setter is called.
     */
    @Expose
    @SerializedName("netLoad")
    public long netLoad;

    @Expose
    @SerializedName("handleUrlTime")
    public long handleUrlTime;

    public WebContainerPerformInfo reportPageLoad() {
        // The empty array matches this method's lack of parameters; when a redirect takes over,
        // none of the assignments below run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3533718)){
            return (WebContainerPerformInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3533718);
        }
        // Type and code are always set together as a pair, here PageLoad with 22010. If a second
        // report method is called on the same object, both fields are overwritten, so only the
        // last call counts.
        type = "PageLoad";
        code = "22010";
        return this;
    }

    public WebContainerPerformInfo reportFullPageLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3285295)){
            return (WebContainerPerformInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3285295);
        }
        type = "FullPageLoad";
        code = "22020";
        return this;
    }

    /**
     * The FSP-suffixed types (codes 22030 and 22040) are kept separate from PageLoad and
     * FullPageLoad (22010 and 22020).
     */
    public WebContainerPerformInfo reportRenderPageLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14986493)){
            return (WebContainerPerformInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14986493);
        }
        type = "PageLoadFSP";
        code = "22030";
        return this;
    }

    public WebContainerPerformInfo reportRenderFullPageLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13606334)){
            return (WebContainerPerformInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13606334);
        }
        type = "FullPageLoadFSP";
        code = "22040";
        return this;
    }
    /**
     * NativeLoadTime uses 22000, the lowest code in this group.
     */
    public WebContainerPerformInfo reportNativeLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16239697)){
            return (WebContainerPerformInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16239697);
        }
        type = "NativeLoadTime";
        code = "22000";
        return this;
    }

    /**
     * Unlike the timing setters, this setter has no PatchProxy check and always assigns directly.
     */
    public WebContainerPerformInfo setIsTitansInited(int isTitansInited) {
        this.isTitansInited = isTitansInited;
        return this;
    }

    public WebContainerPerformInfo setTitansVersion(String titansVersion) {
        this.titansVersion = titansVersion;
        return this;
    }

    public WebContainerPerformInfo setNetLoad(long netLoad) {
        // The long argument is boxed into the Object array, so a redirect receives the same value
        // that would otherwise be stored.
        if (PatchProxy.isSupport(new Object[]{netLoad}, this, changeQuickRedirect, 13833692)){
            return (WebContainerPerformInfo) PatchProxy.accessDispatch(new Object[]{netLoad}, this, changeQuickRedirect, 13833692);
        }
        this.netLoad = netLoad;
        return this;
    }

    /**
     * Assigns the reference as given; null is stored without any check.
     */
    public WebContainerPerformInfo setKernel(String kernel) {
        this.kernel = kernel;
        return this;
    }

    public WebContainerPerformInfo setGlobalInitTime(long globalInitTime) {
        // If a redirect handles this call, globalInitTime keeps its previous value unless the
        // redirect sets it.
        if (PatchProxy.isSupport(new Object[]{globalInitTime}, this, changeQuickRedirect, 13073195)){
          return (WebContainerPerformInfo) PatchProxy.accessDispatch(new Object[]{globalInitTime}, this, changeQuickRedirect, 13073195);
        }
        this.globalInitTime = globalInitTime;
        return this;
    }

    public WebContainerPerformInfo setNativeCreateTime(long nativeCreateTime) {
        if (PatchProxy.isSupport(new Object[]{nativeCreateTime}, this, changeQuickRedirect, 9509883)){
           return (WebContainerPerformInfo) PatchProxy.accessDispatch(new Object[]{nativeCreateTime}, this, changeQuickRedirect, 9509883);
        }
        this.nativeCreateTime = nativeCreateTime;
        return this;
    }

    /**
     * Follows the same check-then-assign pattern as the other timing setters, using its own key.
     */
    public WebContainerPerformInfo setWebViewCreateTime(long webViewCreateTime) {
        if (PatchProxy.isSupport(new Object[]{webViewCreateTime}, this, changeQuickRedirect, 6055892)){
           return (WebContainerPerformInfo) PatchProxy.accessDispatch(new Object[]{webViewCreateTime}, this, changeQuickRedirect, 6055892);
        }
        this.webViewCreateTime = webViewCreateTime;
        return this;
    }

    public WebContainerPerformInfo setWebViewEnvInitTime(long webViewEnvInitTime) {
        if (PatchProxy.isSupport(new Object[]{webViewEnvInitTime}, this, changeQuickRedirect, 437918)){
           return (WebContainerPerformInfo) PatchProxy.accessDispatch(new Object[]{webViewEnvInitTime}, this, changeQuickRedirect, 437918);
        }
        this.webViewEnvInitTime = webViewEnvInitTime;
        return this;
    }

    /**
     * The last setter in the chain pattern; like the others, it returns this so more calls can
     * follow.
     */
    public WebContainerPerformInfo setHandleUrlTime(long handleUrlTime) {
        if (PatchProxy.isSupport(new Object[]{handleUrlTime}, this, changeQuickRedirect, 1087308)){
           return (WebContainerPerformInfo) PatchProxy.accessDispatch(new Object[]{handleUrlTime}, this, changeQuickRedirect, 1087308);
        }
        this.handleUrlTime = handleUrlTime;
        return this;
    }


}
