package com.sankuai.common.utils;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.meituan.movie.model.TypeADModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the show and click events of an ad placed at a numbered position, with the ad and the
 * movie it stands beside.
 */
public final class AdReportUtils {

    public static void reportShow(long positionId, TypeADModel ad, long movieId) {
        report(positionId, ad, movieId, "view");
    }

    public static void reportClick(long positionId, TypeADModel ad, long movieId) {
        report(positionId, ad, movieId, "click");
    }

    private static void report(long positionId, TypeADModel ad, long movieId, String action) {
        if (ad == null) {
            return;
        }
        Map<String, Object> extras = new HashMap<>();
        extras.put("positionId", positionId);
        extras.put("adId", ad.adId);
        extras.put("materialId", ad.materialId);
        extras.put("movieId", movieId);
        Mge mge = Analyse.obtainMge();
        mge.action = action;
        mge.extras = extras;
        Analyse.sendMge(mge);
    }
}
