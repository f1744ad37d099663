/*
 * Holds one tour's data and keeps its inPreProjectInfos entries in step with wish-state
 * broadcasts. checkToUpdateWishState writes matching statuses into those entries in place and
 * reports whether any status changed. getAllProjectInfo merges both project lists, and
 * ExtraInfo.hasTourCard relies on it. The two URL getters add a gCi parameter inside the URL
 * fragment through addParamToFragment.
 */
package com.meituan.movie.model.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TourCard implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String celebrityAddCityUrl;
    public long celebrityId;
    public String celebrityUrl;
    public int cityNum;
    public String cityNumDesc;
    public CountdownInfo countdownInfo;
    public String imageUrl;
    public int inPreCityNum;
    public List<InPreProjectInfo> inPreProjectInfos;
    public List<ProjectInfo> projectInfos;
    public long tourId;
    public String tourName;

    public static class CountdownInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long curTime;
        public String descPrefix;
        public String descSuffix;
        public long saleTime;
    }

    public boolean checkToUpdateWishState(List<WishBroadCastBean> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15072155)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 15072155)).booleanValue();
        } else if (CollectionUtils2.isEmpty(list) || CollectionUtils2.isEmpty(this.inPreProjectInfos)) {
            return false;
        } else {
            boolean changed = false;
            for (WishBroadCastBean wishBroadCastBean : list) {
                // Only non-null beans with wishCardType 1 whose celebrityId equals this card's
                // celebrityId apply; all other beans are skipped.
                if (wishBroadCastBean != null && wishBroadCastBean.wishCardType == 1 && wishBroadCastBean.celebrityId == this.celebrityId) {
                    for (InPreProjectInfo inPreProjectInfo : this.inPreProjectInfos) {
                        // Every entry with the bean's cityId is updated, not just the first, and a
                        // later bean for the same city overwrites the status set by an earlier
                        // one.
                        if (inPreProjectInfo != null && inPreProjectInfo.cityId == wishBroadCastBean.cityId) {
                            int oldStatus = inPreProjectInfo.wishStatus;
                            int newStatus = wishBroadCastBean.wishStatus;
                            // changed is set only on a real difference: an entry at status 0 that
                            // receives 1 becomes 1 and yields true, while receiving 0 leaves it
                            // unchanged.
                            if (oldStatus != newStatus) {
                                inPreProjectInfo.wishStatus = newStatus;
                                changed = true;
                            }
                        }
                    }
                }
            }
            return changed;
        }
    }

    public String getCelebrityUrlWithGci(int gci) {
        Object[] args = {Integer.valueOf(gci)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10720335)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 10720335);
        }
        // The gci value is never empty, so the URL comes back unchanged only when celebrityUrl is
        // empty, has no fragment, or fails to parse.
        return addParamToFragment(this.celebrityUrl, "gCi", String.valueOf(gci));
    }

    public String getCelebrityAddCityUrlWithGci(int gci) {
        Object[] args = {Integer.valueOf(gci)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3706136)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 3706136);
        }
        return addParamToFragment(this.celebrityAddCityUrl, "gCi", String.valueOf(gci));
    }

    public List<ProjectInfoBase> getAllProjectInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2771597)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 2771597);
        }
        // Builds a new list on each call, with projectInfos first and then inPreProjectInfos. Null
        // lists are skipped, so the result is empty rather than null when both are missing. The
        // entries themselves are shared with the card, not copied.
        List<ProjectInfoBase> arrayList = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(this.projectInfos)) {
            arrayList.addAll(this.projectInfos);
        }
        if (!CollectionUtils2.isEmpty(this.inPreProjectInfos)) {
            arrayList.addAll(this.inPreProjectInfos);
        }
        return arrayList;
    }

    /**
     * Appends key=value to the query part of the URL fragment; returns the URL unchanged
     * when any argument is empty, the URL has no fragment, or parsing fails.
     */
    public static String addParamToFragment(String url, String key, String value) {
        Object[] args = {url, key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2232488)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 2232488);
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        }
        try {
            Uri parse = Uri.parse(url);
            // The fragment is read in encoded form and written back with encodedFragment, so
            // existing percent-escapes survive; the key and the value are appended without
            // encoding.
            String fragment = parse.getEncodedFragment();
            if (TextUtils.isEmpty(fragment)) {
                return url;
            }
            StringBuilder sb = new StringBuilder(fragment);
            // A fragment that already has a query is joined with "&", otherwise "?" starts one:
            // "/detail?id=3" becomes "/detail?id=3&gCi=10", and "/detail" becomes
            // "/detail?gCi=10".
            if (fragment.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            sb.append(key).append("=").append(value);
            return parse.buildUpon().encodedFragment(sb.toString()).build().toString();
        } catch (Throwable ignored) {
            return url;
        }
    }
}
