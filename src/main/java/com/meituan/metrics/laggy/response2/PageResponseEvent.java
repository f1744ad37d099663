/*
 * Records one page's response-time metric. The constructor takes a start time on the uptime clock
 * and an optional Activity, and resolves the page's tech stack, bundle, nickname and render type
 * through PageTagUtils. Callers set responseTime later; isValid and getValue read only that field,
 * and fillJson writes the fields as a nested "metrics" object. getBizPageResponseEvent builds a
 * "biz_page_" copy through the private copy(). It uses the activity's "response" tags and
 * TouchHitRecorder's first-touch tag to choose which business tags to apply.
 */
package com.meituan.metrics.laggy.response2;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.TagProvider;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.config.MetricsRemoteConfigV2;
import com.meituan.metrics.payload.AbstractMetricInfo;
import com.meituan.metrics.touch.TouchHitRecorder;
import com.meituan.metrics.util.PageTagUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageResponseEvent extends AbstractMetricInfo {

    /**
     * Start time in SystemClock.uptimeMillis units; startTime holds the same instant converted to
     * wall-clock millis.
     */
    public long uptimeStart;
    public long timestamp3;
    public String pageName;
    public String pageNickname;
    public String techStack;
    public long responseTime;

    public WeakReference<Activity> activityRef;
    public boolean valid;

    public String pageBundle;
    public String gatherSource;
    public String renderType;

    public float responseSampleRate;
    public long startTime;
    /**
     * 采样信息
     */
    public boolean sampled;
    public Map<String, Object> extras;
    public int triggerMetrics;

    public PageResponseEvent() {
        // Used by copy(), which fills every field it carries over by hand.
        valid = false;
    }

    /**
     * PageResponseEvent 持有页面的 weak ref
     */
    public PageResponseEvent(long uptimeStart, String pageName, String pageBundle, Activity activity, Object pageTag, String nicknameUser, String gatherSource) {
        this.valid = false;
        this.uptimeStart = uptimeStart;
        this.startTime = toWallClock(uptimeStart);
        this.pageName = pageName;
        MetricsRemoteConfigV2 config = MetricsConfig.getInstance().getRemoteConfigV2();
        // The sample rate is read only when both the remote config and its response section exist;
        // otherwise it stays 0.
        if (config != null && config.responseConfig != null) {
            this.responseSampleRate = config.getResponsePageSR(pageName);
        }
        // With a null activity, activityRef, techStack, pageBundle, pageNickname, gatherSource and
        // renderType all stay null.
        if (activity == null) return;
        this.activityRef = new WeakReference<>(activity);
        // The tech stack is resolved first because the bundle and nickname lookups take it as
        // input.
        this.techStack = PageTagUtils.getPageTechStack(activity, pageTag);
        this.pageBundle = PageTagUtils.getPageBizName(activity, pageTag, this.techStack, nicknameUser);
        this.pageNickname = PageTagUtils.getPageNicknameFromTechStack(activity, pageTag, this.techStack, nicknameUser);
        this.gatherSource = gatherSource;
        this.renderType = PageTagUtils.getPageNickname(activity, pageTag);
    }

    @Override
    public final boolean isValid() {
        // The valid field plays no part here; only a positive responseTime counts.
        return responseTime > 0;
    }

    @Override
    public final String getTitle() {
        return pageName;
    }

    @Override
    public final double getValue() {
        return responseTime;
    }

    @Override
    public final String getDetail() {
        return "metricx.response.duration";
    }

    @Override
    public final void fillJson(JSONObject jsonObject) throws JSONException {
        // org.json drops a key whose value is null, so unresolved fields are left out of "metrics"
        // rather than written as null.
        JSONObject metrics = new JSONObject();
        metrics.put("pageName", pageName);
        metrics.put("techStack", techStack);
        metrics.put("responseTime", responseTime);
        metrics.put("gatherSource", gatherSource);
        metrics.put("pageBundle", pageBundle);
        metrics.put("pageNickname", pageNickname);
        metrics.put("renderType", renderType);
        metrics.put("triggerMetrics", triggerMetrics);
        jsonObject.put("metrics", metrics);
    }

    /**
     * Shifts an uptime instant by its age. For example, with wall clock 1,000,000, uptime now
     * 50,000 and uptimeMillis 48,000, the age is 2,000 and the result is 998,000.
     */
    private long toWallClock(long uptimeMillis) {
        return System.currentTimeMillis() - (SystemClock.uptimeMillis() - uptimeMillis);
    }

    /**
     * 获取业务页面的响应事件（如果符合情况生成一个补充的事件）
     */
    public final PageResponseEvent getBizPageResponseEvent(Activity activity) {
        // Returns null unless the activity is a TagProvider that yields a non-null tag map for
        // "response". Every other path returns a new copy and never this event.
        if (!(activity instanceof TagProvider)) {
            return null;
        }
        Map<String, Object> bizPageTags = ((TagProvider) activity).getTags("response");
        if (bizPageTags == null) {
            return null;
        }
        String firstTouchPageId = TouchHitRecorder.getInstance().getFirstResponseTag();
        XLog.d("RCF_R", "--getBizPageResponseEvent: bizTag=", firstTouchPageId, ", bizPageTags=", bizPageTags.keySet());
        // The business-tag match is tried only when a first-touch tag exists and the activity
        // supplied at least one tag key.
        if (!TextUtils.isEmpty(firstTouchPageId) && !bizPageTags.isEmpty()) {
            String bizTag = TouchHitRecorder.getInstance().findTagInSet(firstTouchPageId, bizPageTags.keySet());
            // findTagInSet picks a key from the activity's tags for the touched tag; any result
            // that is not a key falls through to the generic copy below.
            if (bizPageTags.containsKey(bizTag)) {
                Map<String, String> bizTags;
                Object tmp = bizPageTags.get(bizTag);
                // A non-null entry is copied as a string map. A null entry is looked up through
                // TouchHitRecorder for this activity and the "response" scope instead.
                if (tmp != null) {
                    bizTags = new HashMap<>((Map<String, String>) tmp);
                } else {
                    bizTags = (Map) TouchHitRecorder.getInstance().getBizPageTagsMap(activity, bizTag, "response");
                }
                XLog.d("RCF_R", "--getBizPageResponseEvent: bizTag=", bizTag, " bizTags=", bizTags);
                if (bizTags != null && !bizTags.isEmpty()) {
                    PageResponseEvent bizPageResponseEvent = copy();
                    // The copy takes nickname, tech stack and render type from the business tags
                    // and also merges all of them into its own tags. A missing "pageNickname"
                    // gives "biz_page_null".
                    bizPageResponseEvent.pageNickname = "biz_page_" + bizTags.get("pageNickname");
                    bizPageResponseEvent.techStack = bizTags.get("techStack");
                    bizPageResponseEvent.renderType = bizTags.get("renderType");
                    bizPageResponseEvent.tags.putAll(bizTags);
                    return bizPageResponseEvent;
                }
            }
        }
        // Fallback for an empty touch tag, an empty tag map, an unmatched key or empty business
        // tags: the page's own nickname is prefixed, so "home" becomes "biz_page_home".
        PageResponseEvent bizPageResponseEvent = copy();
        bizPageResponseEvent.pageNickname = "biz_page_" + bizPageResponseEvent.pageNickname;
        return bizPageResponseEvent;
    }

    private PageResponseEvent copy() {
        PageResponseEvent pageResponseEvent = new PageResponseEvent();
        pageResponseEvent.timestamp = timestamp;
        pageResponseEvent.level = level;
        // A null tags map becomes an empty map so the copy's tags can always be written.
        pageResponseEvent.tags = tags == null ? new HashMap<>() : new HashMap<>(tags);
        pageResponseEvent.type = type;
        pageResponseEvent.setKey(getKey());
        pageResponseEvent.setState(getState());

        pageResponseEvent.uptimeStart = uptimeStart;
        pageResponseEvent.pageName = pageName;
        pageResponseEvent.techStack = techStack;
        pageResponseEvent.responseTime = responseTime;
        pageResponseEvent.valid = valid;
        pageResponseEvent.pageBundle = pageBundle;
        pageResponseEvent.pageNickname = pageNickname;
        pageResponseEvent.gatherSource = gatherSource;
        pageResponseEvent.renderType = renderType;
        pageResponseEvent.responseSampleRate = responseSampleRate;
        pageResponseEvent.startTime = startTime;
        if (this.extras != null) {
            pageResponseEvent.extras = new HashMap<>(this.extras);
        }
        return pageResponseEvent;
    }
}
