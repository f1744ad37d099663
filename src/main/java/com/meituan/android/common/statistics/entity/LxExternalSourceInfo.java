/*
 * Holds the launch channel, push id and UTM JSON that describe an external source; the constructor
 * sets them once and the getters read them back.
 */
package com.meituan.android.common.statistics.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class LxExternalSourceInfo {
    public String mLaunchChannel;
    public String mPushId;
    public JSONObject mUtm;
    public static ChangeQuickRedirect changeQuickRedirect;

    public LxExternalSourceInfo(String launchChannel, String pushId, JSONObject utm) {
        Object[] objArr = {launchChannel, pushId, utm};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this constructor, the arguments go to
        // accessDispatch, and the early return leaves all three fields null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15637159)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15637159);
            return;
        }
        this.mLaunchChannel = launchChannel;
        this.mPushId = pushId;
        this.mUtm = utm;
    }

    public String getLaunchChannel() {
        return this.mLaunchChannel;
    }

    public String getPushId() {
        return this.mPushId;
    }

    public JSONObject getUtm() {
        return this.mUtm;
    }
}
