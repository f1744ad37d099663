/*
 * Splits a cinema list into titled sections by the services each cinema offers, for display as
 * grouped lists. The section titles are read from application resources once, when the class
 * loads. groupByFeatures pairs them with the matching cinemas in a fixed order and omits empty
 * groups. getFeatureTitle maps an int feature code to one of the same titles and falls back to a
 * generic title for unknown codes.
 */
package com.sankuai.movie.cinema.base;

import android.util.Pair;

import com.meituan.movie.model.dao.Cinema;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public final class CinemaFeatureDivider implements CinemaFeatureSection {

    /**
     * These are resolved during class initialisation, so the application instance must exist
     * before this class is first used, and the strings then stay fixed even if the locale changes.
     */
    public static final String supportedFeatureTitle = MovieApplication.getInstance().getResources().getString(R.string.cinema_list_supported_feature);
    public static final String unknownFeatureTitle = MovieApplication.getInstance().getResources().getString(R.string.cinema_list_other_without_feature);
    public static final String snackTitle = MovieApplication.getInstance().getResources().getString(R.string.cinema_list_snack);
    public static final String refundTitle = MovieApplication.getInstance().getResources().getString(R.string.cinema_list_supported_refund);
    public static final String endorseTitle = MovieApplication.getInstance().getResources().getString(R.string.cinema_list_supported_endorse);
    public static final String giftTitle = MovieApplication.getInstance().getResources().getString(R.string.cinema_list_supported_gift);
    public static final String memberCardTitle = MovieApplication.getInstance().getResources().getString(R.string.cinema_list_supported_member_card);

    /**
     * Expects a non-null list of non-null cinemas, and an empty list yields an empty result. A
     * cinema may appear in several sections.
     */
    public static List<Pair<String, List<Cinema>>> groupByFeatures(List<Cinema> cinemas) {
        List<Pair<String, List<Cinema>>> sections = new ArrayList<>(5);
        List<Cinema> supportedAnyFeatureCinemas;
        List<Cinema> snackCinemas, refundCinemas, endorseCinemas, giftCinemas, memberCardInfoCinemas;
        supportedAnyFeatureCinemas = new ArrayList<>();
        snackCinemas = new ArrayList<>();
        refundCinemas = new ArrayList<>();
        endorseCinemas = new ArrayList<>();
        giftCinemas = new ArrayList<>();
        memberCardInfoCinemas = new ArrayList<Cinema>();

        for (Cinema cinema : cinemas) {
            // Only snack, refund and endorse support set this flag, so member card and gift
            // support alone do not put a cinema in the general supported section.
            boolean  supportedAnyFeature = false;
            if (cinema.getSnack() == 1) {
                snackCinemas.add(cinema);
                supportedAnyFeature = true;
            }
            if (cinema.getAllowRefund() == 1) {
                refundCinemas.add(cinema);
                supportedAnyFeature = true;
            }
            if (cinema.getEndorse() == 1) {
                endorseCinemas.add(cinema);
                supportedAnyFeature = true;
            }

            // Either nested info object may be null, and a null object counts as unsupported.
            if (cinema.getCinemMeberCardInfo() != null && cinema.getCinemMeberCardInfo().isSupport()) {
                memberCardInfoCinemas.add(cinema);
            }
            if (cinema.getCinemaGiftInfo() != null && cinema.getCinemaGiftInfo().getHasGift() == 1) {
                giftCinemas.add(cinema);
            }

            if(supportedAnyFeature) {
                supportedAnyFeatureCinemas.add(cinema);
            }
        }

        // Sections are added in this order: general supported, snack, refund, endorse, member
        // card, gift. Example: a cinema with snack 1 and hasGift 1 lands in the general, snack and
        // gift sections, while one with only a gift lands only in gift.
        if (!CollectionUtils.isEmpty(supportedAnyFeatureCinemas)) {
            sections.add(new Pair<String, List<Cinema>>(supportedFeatureTitle, supportedAnyFeatureCinemas));
        }
        if (!CollectionUtils.isEmpty(snackCinemas)) {
            sections.add(new Pair<String, List<Cinema>>(snackTitle, snackCinemas));
        }
        if (!CollectionUtils.isEmpty(refundCinemas)) {
            sections.add(new Pair<String, List<Cinema>>(refundTitle, refundCinemas));
        }
        if (!CollectionUtils.isEmpty(endorseCinemas)) {
            sections.add(new Pair<String, List<Cinema>>(endorseTitle, endorseCinemas));
        }
        if (!CollectionUtils.isEmpty(memberCardInfoCinemas)) {
            sections.add(new Pair<String, List<Cinema>>(memberCardTitle, memberCardInfoCinemas));
        }
        if (!CollectionUtils.isEmpty(giftCinemas)) {
            sections.add(new Pair<String, List<Cinema>>(giftTitle, giftCinemas));
        }
        return sections;
    }

    // 1 snack, 2 refund, 3 endorse, 4 gift, 5 member card
    public static String getFeatureTitle(@CinemaFeatureDivider$FEATUREFILTERTYPE int type) {
        // Any code outside 1 to 5, including 0, returns the generic other title.
        switch (type) {
            case 1:
                return snackTitle;
            case 2:
                return refundTitle;
            case 3:
                return endorseTitle;
            case 4:
                return giftTitle;
            case 5:
                return memberCardTitle;
            default:
                return unknownFeatureTitle;
        }
    }
}
