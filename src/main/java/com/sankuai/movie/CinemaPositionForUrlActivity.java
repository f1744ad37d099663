/*
 * Turns a URL launch into intent extras for the cinema position screen. Before the parent sets up
 * its views, the data URI's query parameters are read, each under several accepted spellings. They
 * are checked and written into the extras as id, name, cityName, localPoint, cinemaPoint and
 * cinema_addr. When the URI gives no city or user position, an existing extra is kept. Failing
 * that, the account's city name and the last known location fill in.
 */
package com.sankuai.movie;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.map.CinemaPositionActivity;

public class CinemaPositionForUrlActivity extends CinemaPositionActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call is handed to it and the
        // body is skipped; every method in this class opens with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3957950)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3957950);
            return;
        }
        // Must run before super.initViews, so the rewritten extras are already on the intent when
        // the parent's setup runs.
        applyUriParams();
        super.initViews();
    }

    // Copies the cinema and location query parameters of the launching URI into the intent extras
    private void applyUriParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3773451)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3773451);
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            Uri uriData = intent.getData();
            if (uriData != null) {
                // Existing extras are kept and only overwritten key by key, so values passed by an
                // in-app caller survive unless the URI supplies the same field.
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    extras = new Bundle();
                }
                // Each field accepts a lowercase and a camel-case key, and the cinema point also
                // tries plain lat and lng first. For ?cinemaId=42, the cinemaid key is absent, so
                // the second key yields "42".
                String cinemaId = firstQueryParam(uriData, "cinemaid", "cinemaId");
                String cinemaName = firstQueryParam(uriData, "cinemaname", "cinemaName");
                String cityName = firstQueryParam(uriData, "cityname", "cityName");
                String userLat = firstQueryParam(uriData, "userlat", "userLat");
                String userLng = firstQueryParam(uriData, "userlng", "userLng");
                String cinemaLat = firstQueryParam(uriData, "lat", "cinemalat", "cinemaLat");
                String cinemaLng = firstQueryParam(uriData, "lng", "cinemalng", "cinemaLng");
                String cinemaAddr = firstQueryParam(uriData, "cinema_addr", "address");
                // A non-numeric id such as "abc" is swallowed by the empty catch and leaves any
                // existing id extra unchanged.
                if (!TextUtils.isEmpty(cinemaId)) {
                    try {
                        extras.putLong("id", Long.parseLong(cinemaId));
                    } catch (NumberFormatException ignored) {
                    }
                }
                if (!TextUtils.isEmpty(cinemaName)) {
                    extras.putString("name", cinemaName);
                }
                // A city from the URI wins. Otherwise an existing cityName extra is kept, and the
                // account's city name is used only when that extra is empty.
                if (!TextUtils.isEmpty(cityName)) {
                    extras.putString("cityName", cityName);
                } else if (TextUtils.isEmpty(extras.getString("cityName"))) {
                    extras.putString("cityName", AccountService.getInstance().getUserCityName());
                }
                // Both coordinates are required and are stored as "lat,lng", e.g. userlat=30.5 and
                // userlng=114.3 give "30.5,114.3". With only one of them present, this falls back
                // the same way the city does.
                if (!TextUtils.isEmpty(userLat) && !TextUtils.isEmpty(userLng)) {
                    extras.putString("localPoint", userLat + "," + userLng);
                } else if (TextUtils.isEmpty(extras.getString("localPoint"))) {
                    // If no location is known, localPoint stays unset.
                    MYLocationHelper.MYLocation location = MYLocationHelper.getInstance().getLocation();
                    if (location != null) {
                        extras.putString("localPoint", location.getLatitude() + "," + location.getLongitude());
                    }
                }
                // The cinema point has no fallback: with either coordinate missing, cinemaPoint is
                // not written at all.
                if (!TextUtils.isEmpty(cinemaLat) && !TextUtils.isEmpty(cinemaLng)) {
                    extras.putString("cinemaPoint", cinemaLat + "," + cinemaLng);
                }
                if (!TextUtils.isEmpty(cinemaAddr)) {
                    extras.putString("cinema_addr", cinemaAddr);
                }
                // Writes the merged bundle back. With no data URI, this step is skipped and the
                // extras stay as they were.
                intent.putExtras(extras);
            }
        }
        // Runs even when getIntent returned null or the intent had no URI, setting the same intent
        // object back.
        setIntent(intent);
    }

    // Returns the first non-empty value among the given keys, else the value of the last key
    private String firstQueryParam(Uri uri, String... keys) {
        Object[] objArr = {uri, keys};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9907257)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9907257);
        }
        String last = null;
        for (String key : keys) {
            // getQueryParameter returns null for an absent key. If every key is absent, the result
            // is null; if the last key is present but empty, it is an empty string.
            last = uri.getQueryParameter(key);
            if (!TextUtils.isEmpty(last)) {
                return last;
            }
        }
        return last;
    }
}
