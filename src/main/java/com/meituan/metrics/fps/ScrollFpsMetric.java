/*
 * Packages one scroll-FPS sample as a metric record. The constructor stores the value, page name,
 * tech stack and parameter map, derives a page nickname and bundle from the parameters, and fills
 * the inherited tags map. fillJson then writes the core fields to JSON. Tags are merged in a fixed
 * order, so later writes win: derived tags first, then the raw parameters, then techStack and
 * pageName, then touch history. The constructor, fillJson and getDetail first offer the call to
 * PatchProxy and run their own bodies only when no redirect is reported.
 */
package com.meituan.metrics.fps;

import android.text.TextUtils;

import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.config.MetricsRemoteConfigV2;
import com.meituan.metrics.touch.TouchHitRecorder;
import com.meituan.metrics.payload.AbstractMetricInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScrollFpsMetric extends AbstractMetricInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float value;
    public String pageName;
    public String techStack;
    public String pageNickname;
    public String pageBundle;
    public Map<String, Object> params;

    /**
     * When PatchProxy takes the call, the constructor returns early, so every field and the tags
     * map keep their default values.
     */
    public ScrollFpsMetric(float fps, String pageName, String techStack, Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(fps), pageName, techStack, params}, this, changeQuickRedirect, 13680512)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(fps), pageName, techStack, params}, this, changeQuickRedirect, 13680512);
            return;
        }
        this.value = fps;
        this.pageName = pageName;
        this.techStack = techStack;
        this.params = params;

        // The tags map is inherited and may be unset, so it is created here before any put.
        if (tags == null) {
            tags = new HashMap<>();
        }

        if (params != null) {
            // React Native pages are identified by biz, entry and component
            Object biz = params.get("biz");
            Object entryName = params.get("entry_name");
            Object componentName = params.get("component_name");
            // All three must be Strings. For example, biz "a", entry_name "b" and component_name
            // "c" give the nickname "rn|a|b|c" and the bundle "rn_a_b". If any of them is missing,
            // both fields stay null.
            if (componentName instanceof String && biz instanceof String && entryName instanceof String) {
                pageNickname = "rn|" + biz + "|" + entryName + "|" + componentName;
                pageBundle = "rn_" + biz + "_" + entryName;
            }
            // The explicit pageNickname parameter is used only as a fallback when the three-part
            // form did not match. A non-String value is ignored.
            if (TextUtils.isEmpty(pageNickname)) {
                Object pageNickNameObject = params.get("pageNickname");
                if (pageNickNameObject instanceof String) {
                    pageNickname = (String) pageNickNameObject;
                }
            }

            // pageNickname and pageBundle may still be null here. HashMap accepts null values, so
            // these keys are present even when unset.
            tags.put("pageNickname", pageNickname);
            tags.put("pageBundle", pageBundle);
            tags.put("gatherSource", "js");
            MetricsRemoteConfigV2 metricsRemoteConfigV2 = MetricsConfig.getInstance().getRemoteConfigV2();
            if (metricsRemoteConfigV2 != null && metricsRemoteConfigV2.scrollHitchConfig != null) {
                tags.put("$sr", metricsRemoteConfigV2.getScrollHitchPageSR(pageName));
            }
        }

        // putAll runs after the derived tags, so any parameter key such as pageNickname,
        // gatherSource or $sr replaces the value set above, possibly with a non-String.
        if (params != null) {
            tags.putAll(params);
        }

        // These two keys are written after the parameters, so they always reflect the constructor
        // arguments rather than any same-named parameter.
        tags.put("techStack", this.techStack);
        tags.put("pageName", this.pageName);
        JSONArray array = TouchHitRecorder.getInstance().buildScrollHitHistoryJson();
        // touchInfo is attached only when the recorder returns a non-empty history array.
        if (array != null && array.length() > 0) {
            tags.put("touchInfo", array);
        }
    }

    /**
     * The type comes from getDetail, so a patched getDetail also changes the reported type. Null
     * fields such as pageBundle are left out, because org.json's put removes a key when given
     * null.
     */
    @Override
    public final void fillJson(JSONObject jsonObject) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, 15542902)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, 15542902);
        } else {
            jsonObject.put("type", getDetail());
            jsonObject.put("value", getValue());
            jsonObject.put("pageName", pageName);
            jsonObject.put("pageBundle", pageBundle);
            jsonObject.put("techStack", techStack);
            jsonObject.put("pageNickname", pageNickname);
        }
    }

    @Override
    public final String getTitle() {
        return pageName;
    }

    /**
     * The float value is widened to double with no rounding.
     */
    @Override
    public final double getValue() {
        return value;
    }

    @Override
    public final String getDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15193910)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15193910);
        }
        return "mobile.fps.scroll.avg.v2.n";
    }
}
