/*
 * Takes a snapshot of an Activity for page tracking: an id from its hashCode, the launch Intent's
 * data URL, whether it is an MRNBaseActivity and, for those, the biz, entry, component and root
 * tag read from its scene delegate. The activity is held only weakly, so getActivity can return
 * null later while the copied fields stay usable. Equality and hashing look at id alone. toJson
 * and toWritableMap export the same seven keys, one as an org.json object and one as a React
 * Native bridge map.
 */
package com.meituan.android.mrn.router;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNSceneCompatDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageInfo2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak so a stored snapshot does not keep the activity alive; null when built from a null
     * activity.
     */
    public WeakReference<Activity> activityRef;

    public String id; // Activity的hashCode

    public String url;

    public boolean isMrn; // Activity是否是MRNBaseActivity的子类

    public String biz;

    public String entry;

    public String component;

    /**
     * Stays -1 for a non-MRN page, when there is no scene delegate, or when the snapshot is built
     * from null.
     */
    public int rootTag;

    public PageInfo2(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 1914304)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 1914304);
            return;
        }
        // A null activity gives an empty snapshot with every field null or false and rootTag -1.
        // Because its id is null, it equals any other snapshot built from null.
        if (activity == null) {
            activityRef = null;
            id = null;
            url = null;
            biz = null;
            entry = null;
            component = null;
            isMrn = false;
            rootTag = -1;
            return;
        }
        activityRef = new WeakReference<>(activity);
        // Decimal string of activity.hashCode(); this is the only value that equals and hashCode
        // compare.
        id = String.valueOf(activity.hashCode());
        isMrn = activity instanceof MRNBaseActivity;

        Intent intent = activity.getIntent();
        // getDataString gives the Intent's data URI as a string, or null when it has none.
        url = intent == null ? null : intent.getDataString();

        // The temporaries start at the no-data values. A non-MRN activity, a missing delegate or
        // missing router params therefore leave biz, entry and component null and rootTag -1.
        String tempBiz = null;
        String tempEntry = null;
        String tempComponent = null;
        int tempRootTag = -1;

        if(isMrn) {
            MRNBaseActivity mrnBaseActivity = (MRNBaseActivity) activity;
            MRNSceneCompatDelegate mrnSceneCompatDelegate = mrnBaseActivity.getSceneDelegate();

            if (mrnSceneCompatDelegate != null) {
                MRNRouterParams mrnRouterParams = mrnSceneCompatDelegate.getRouterParams();
                if (mrnRouterParams != null) {
                    tempBiz = mrnRouterParams.getBiz();
                    tempEntry = mrnRouterParams.getEntryName();
                    tempComponent = mrnRouterParams.getComponentName();
                }

                // Read even when router params are null, so rootTag can be set while biz, entry
                // and component stay null.
                tempRootTag = mrnSceneCompatDelegate.getRootTag();
            }
        }

        biz = tempBiz;
        entry = tempEntry;
        component = tempComponent;
        rootTag = tempRootTag;
    }

    public final Activity getActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4975353)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4975353);
        }
        // Null both for an empty snapshot and after the activity has been garbage collected.
        return activityRef == null ? null : activityRef.get();
    }

    @Override
    public final boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 3963350)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 3963350);
        }
        if (obj == this) return true;
        if (obj instanceof PageInfo2) {
            PageInfo2 otherPageInfo = (PageInfo2) obj;
            // Only id is compared, so snapshots of the same activity taken at different times are
            // equal even if their other fields differ.
            return TextUtils.equals(id, otherPageInfo.id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: both depend only on id, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public final JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 467786)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 467786);
        }
        JSONObject pageInfoJson = new JSONObject();
        try {
            pageInfoJson.put("id", id);
            // type is derived rather than stored: MRN for MRNBaseActivity subclasses, native
            // otherwise.
            pageInfoJson.put("type", isMrn ? "MRN" : "native");
            // org.json's put with a null value removes the key, so a page without a URL or MRN
            // data yields JSON that lacks those keys.
            pageInfoJson.put("url", url);
            pageInfoJson.put("biz", biz);
            pageInfoJson.put("entry",entry);
            pageInfoJson.put("component", component);
            pageInfoJson.put("rootTag", rootTag);

        } catch (JSONException e) {
            // The exception is only printed, so the method still returns the object with whatever
            // keys were put before the failure.
            e.printStackTrace();
        }
        return pageInfoJson;
    }

    public final WritableMap toWritableMap(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16507229)) {
            return (WritableMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16507229);
        }
        // Same keys and values as toJson, built as a map for passing to JavaScript through the
        // React Native bridge.
        WritableMap pageInfoWritableMap = Arguments.createMap();
        pageInfoWritableMap.putString("id", id);
        pageInfoWritableMap.putString("type", isMrn ? "MRN" : "native");
        pageInfoWritableMap.putString("url", url);
        pageInfoWritableMap.putString("biz", biz);
        pageInfoWritableMap.putString("entry",entry);
        pageInfoWritableMap.putString("component", component);
        pageInfoWritableMap.putInt("rootTag", rootTag);
        return pageInfoWritableMap;
    }

}
