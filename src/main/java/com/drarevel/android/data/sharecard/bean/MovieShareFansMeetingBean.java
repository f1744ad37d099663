/*
 * Wraps a fans-meeting entity that Gson reads from the sharingFansMeeting key. It derives a share
 * URL from the entity's aggregation page URL.
 */
package com.drarevel.android.data.sharecard.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieShareFansMeetingBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName(value = "sharingFansMeeting")
    public Entity sharingFansMeeting;

    public String getShareUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unless PatchProxy takes the call, returns aggregationPageUrl. If the entity is null, or
        // the URL is null or empty, it returns the empty string instead, so a response without
        // sharingFansMeeting gives "" rather than null.
        return true != PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2368652) ? (sharingFansMeeting == null || TextUtils.isEmpty(sharingFansMeeting.aggregationPageUrl)) ? "" : sharingFansMeeting.aggregationPageUrl : (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2368652);
    }

    /**
     * Text fields that describe one fans meeting. This class reads only aggregationPageUrl.
     */
    public static class Entity implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String movieName;

        public String footprintDesc;
        public String showDate;
        public String guests;
        public String postUrl;
        public String aggregationPageUrl;
    }

}
