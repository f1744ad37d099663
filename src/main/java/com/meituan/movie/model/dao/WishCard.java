/*
 * Holds one celebrity's wish card with its per-city entries and builds the card's links.
 * checkToUpdateWishState folds a batch of broadcast wish changes into the matching city entries in
 * place and reports whether anything changed, so a caller can decide whether to redraw. The two
 * URL getters pass their int through addParamToFragment, which adds it as gCi to the query inside
 * the URL fragment and leaves the URL alone when it cannot do so.
 */
package com.meituan.movie.model.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class WishCard implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<CityInfo> cityInfos;
    public long celebrityId;
    public String celebrityName;
    public String headUrl;
    public String celebrityUrl;
    public String celebrityAddCityUrl;

    /**
     * Returns false at once when either the broadcast list or the card's own city list is null or
     * empty; otherwise the city entries are changed in place.
     */
    public boolean checkToUpdateWishState(List<WishBroadCastBean> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7320247)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7320247)).booleanValue();
        } else if (CollectionUtils2.isEmpty(list)) {
            return false;
        } else {
            if (CollectionUtils2.isEmpty(this.cityInfos)) {
                return false;
            }
            boolean refreshed = false;
            Iterator<WishBroadCastBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                WishBroadCastBean obj = iterator.next();
                // Only broadcasts of card type 0 for this celebrity apply, and null entries are
                // skipped. Broadcasts are applied in list order, so a later one for the same city
                // overrides an earlier one.
                if (obj != null && obj.wishCardType == 0 && obj.celebrityId == this.celebrityId) {
                    Iterator<CityInfo> it = this.cityInfos.iterator();
                    while (it.hasNext()) {
                        CityInfo cityInfo = it.next();
                        // Writes only when the status differs, so refreshed turns true only for a
                        // real change; a batch that repeats the current statuses returns false.
                        if (cityInfo != null && cityInfo.cityId == obj.cityId && cityInfo.wishStatus != obj.wishStatus) {
                            cityInfo.wishStatus = obj.wishStatus;
                            refreshed = true;
                        }
                    }
                }
            }
            return refreshed;
        }
    }

    public String getCelebrityUrlWithGci(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6450826)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6450826);
        }
        return addParamToFragment(this.celebrityUrl, "gCi", String.valueOf(i));
    }

    public String getCelebrityAddCityUrlWithGci(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5533959)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5533959);
        }
        return addParamToFragment(this.celebrityAddCityUrl, "gCi", String.valueOf(i));
    }

    /**
     * Returns str unchanged when any argument is empty, when the URL has no fragment, or when
     * parsing or rebuilding throws.
     */
    public static String addParamToFragment(String str, String str2, String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5105236)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5105236);
        } else if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3)) {
            return str;
        } else {
            try {
                Uri parse = Uri.parse(str);
                String fragment = parse.getEncodedFragment();
                if (TextUtils.isEmpty(fragment)) {
                    return str;
                }
                StringBuilder sb = new StringBuilder(fragment);
                // A fragment that already holds a query gets the pair joined with &, otherwise a ?
                // starts one: a fragment of /detail with gCi and 5 becomes /detail?gCi=5, while
                // /detail?a=1 becomes /detail?a=1&gCi=5.
                if (fragment.contains("?")) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                sb.append(str2);
                sb.append("=");
                sb.append(str3);
                return parse.buildUpon().encodedFragment(sb.toString()).build().toString();
            } catch (Throwable unused) {
                return str;
            }
        }
    }
}
