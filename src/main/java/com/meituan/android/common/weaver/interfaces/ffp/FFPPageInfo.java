/*
 * Builds a page timing record from a tag map and a duration. The start time comes from a tag, and
 * the end time is the start plus the duration. The page name is built from different tags
 * depending on the page-type tag. The tag map is kept as a read-only view, and the remaining
 * methods only read these fields back.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.Map;

/**
 * 页面时间信息
 * 包含页面名称/页面类型/开始\结束时间
 */
public class FFPPageInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String KEY_PAGE_NAME = "nPage"; // native 页面规则
    private static final String KEY_URL = "pagePath"; // 非 native 页面规则
    private static final String TYPE_NAME = "tType"; // 业务类型名,如 native、msc 等
    private static final String START_TIME = "ffpStartTS"; // 开始时间
    private static final String KEY_MSC_PAGE_NAME = "mscAppId"; // msc 页面名称规则
    private static final String KEY_MMP_PAGE_NAME = "mmp_appid"; // mmp 页面名称规则
    public String pageName;
    public String pageType;
    public long startTimeMills;
    public long endTimeMills;
    public Map<String, Object> tags;

    /**
     * When a patch is dispatched, or the map is null or empty, the body is skipped and every field
     * keeps its default: null names and tags, and zero times.
     */
    public FFPPageInfo(Map<String, Object> ffpTags, long ffpDuration) {
        Object[] args = {ffpTags, ffpDuration};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1919738)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1919738);
            return;
        }
        if (ffpTags == null || ffpTags.isEmpty()) {
            return;
        }
        Object startTimeObj = ffpTags.get(START_TIME);
        // Only a boxed Long is accepted; an Integer or String value leaves the start at 0.
        if (startTimeObj instanceof Long) {
            this.startTimeMills = (long) startTimeObj;
        }
        // This runs even when there is no start tag, so the end then equals the duration; for
        // example, start 1000 and duration 350 give 1350.
        this.endTimeMills = this.startTimeMills + ffpDuration;
        Object type = ffpTags.get(TYPE_NAME);
        if (type instanceof String) {
            this.pageType = (String) type;
            switch (this.pageType) {
                case "mrn":
                case "knb":
                    Object nPage = ffpTags.get(KEY_URL);
                    if (nPage instanceof String) {
                        this.pageName = (String) nPage;
                    }
                    break;
                case "msc":
                    Object mscName = ffpTags.get(KEY_MSC_PAGE_NAME);
                    Object mscPath = ffpTags.get(KEY_URL);
                    // Both tags must be strings, otherwise pageName stays null; for example,
                    // mscAppId "app1" and pagePath "pages/index" give "app1/pages/index".
                    if (mscName instanceof String && mscPath instanceof String) {
                        this.pageName = mscName + "/" + mscPath;
                    }
                    break;
                case "mmp":
                    Object mmpName = ffpTags.get(KEY_MMP_PAGE_NAME);
                    Object mmpPath = ffpTags.get(KEY_URL);
                    if (mmpName instanceof String && mmpPath instanceof String) {
                        this.pageName = mmpName + "/" + mmpPath;
                    }
                    break;
                case "native":
                    Object pageName = ffpTags.get(KEY_PAGE_NAME);
                    if (pageName instanceof String) {
                        this.pageName = (String) pageName;
                    }
                    break;
                // Unknown types keep pageType but leave pageName null.
                default:
                    break;
            }
        }
        // This wraps the caller's map, so later changes the caller makes still show through, while
        // writes through tags throw UnsupportedOperationException.
        this.tags = Collections.unmodifiableMap(ffpTags);
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15780526)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15780526);
        }
        return "{pageName:" + this.pageName + ", pageType:" + this.pageType + ", startTime:" + this.startTimeMills + ", endTime:" + this.endTimeMills + "}";
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public long getStartTimeMills() {
        return startTimeMills;
    }

    public long getEndTimeMills() {
        return endTimeMills;
    }

    /**
     * Null when the constructor received a null or empty map.
     */
    public Map<String, Object> getTags() {
        return tags;
    }
}
