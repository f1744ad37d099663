/*
 * Builds a lookup table from constant-style event names to short identifier strings, kept in one
 * static HashMap that the whole process shares. getInstance lazily creates a single
 * MovieStatisticsMap under a class lock, and initMap fills the static map and hands it back. The
 * map stays empty until initMap has run at least once, so code that reads the map, or the public
 * field directly, must see initMap called first. Because the table is static, every instance and
 * every direct reader of the field see the same entries.
 */
package com.sankuai.common.utils;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * The androidx Keep annotation tells code shrinkers such as R8 or ProGuard not to remove or rename
 * this class, so it can still be found by its name at run time.
 */
@Keep
public class MovieStatisticsMap {
    /**
     * Holds the single instance once getInstance has created it; it stays null until the first
     * call.
     */
    private static MovieStatisticsMap movieStatisticsMapSingle = null;

    /**
     * Static and public, so one HashMap is shared by all instances and can be read or changed from
     * anywhere without going through initMap. HashMap does no locking of its own, and get on a key
     * that was never put returns null.
     */
    public static Map<String, String> map = new HashMap();


    /**
     * Declared without static, so a caller needs an object before it can reach this method. It
     * still returns the shared single instance, which need not be the object it was called on.
     */
    public MovieStatisticsMap getInstance() {
        MovieStatisticsMap movieStatisticsMap;
        // This first null check runs without the lock, so once the instance exists, later calls
        // skip the synchronized block and go straight to the final return.
        if (movieStatisticsMapSingle == null) {
            // The lock on the class object stops two threads that both saw null from each building
            // their own instance.
            synchronized (MovieStatisticsMap.class) {
                // The check is repeated inside the lock because another thread may have created
                // the instance between the unlocked check and taking the lock. Without it, a
                // second object would replace the first.
                if (movieStatisticsMapSingle == null) {
                    movieStatisticsMapSingle = new MovieStatisticsMap();
                }
                // The field is copied into a local while the lock is still held, so this path
                // returns the object that was current inside the block.
                movieStatisticsMap = movieStatisticsMapSingle;
            }
            // This is the path taken only by calls that found the field null before locking. It
            // returns the copy made under the lock.
            return movieStatisticsMap;
        }
        // This is the fast path for every call after the instance exists. It reads the field
        // without taking the lock.
        return movieStatisticsMapSingle;
    }

    /**
     * Writes every pair into the shared static map and returns that same map. A repeat call puts
     * the same keys again, and HashMap.put replaces the old values, so the contents and size stay
     * as they were. Entries added from elsewhere under other keys remain in place.
     */
    public Map<String, String> initMap() {
        // The entries are grouped by the middle part of the key. These BID_MOVIE_CINEMA keys come
        // first, and each key carries a VIEW or CLICK segment that names the kind of event it is
        // looked up for.
        map.put("BID_MOVIE_CINEMA_VIEW_CINEMAS_CINEMAS", "b_GlSUG");
        map.put("BID_MOVIE_CINEMA_VIEW_MOIVE_INFO", "view_b_BtjQd");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_PREVIEW", "click_b_xLDlf");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_DETAIL", "click_b_pgK8Z");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_WISH", "click_b_B4jYq");
        map.put("BID_MOVIE_CINEMA_VIEW_FILTER_VIEW", "view_b_dvvqR");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_CANCALE_WISH", "click_b_4ReFR");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_SCORE", "click_b_jVn7r");
        map.put("BID_MOVIE_CINEMA_VIEW_MOIVE_DATE_LIST", "view_b_IlD7l");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_DATE_LIST", "click_b_Kmwtm");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_BRAND", "click_b_PRSwx");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_AREA", "click_b_bXyGe");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_SORT", "click_b_JmrEs");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_UNIQUE", "click_b_bpLiP");
        map.put("BID_MOVIE_CINEMA_CLICK_CINEAM_LIST_ITEM", "click_b_BBFrA");
        map.put("BID_MOVIE_CINEMA_VIEW_CINEAM_LIST_ITEM", "view_b_q1qzw");
        // The BID_MOVIE_SHOW group starts here. Its keys follow the same VIEW and CLICK naming as
        // the group above.
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_CINEMA_BLOCK", "view_b_HDJEa");
        map.put("BID_MOVIE_SHOW_CLICK_CINEMA_DETAIL", "b_ci4edc17");
        map.put("BID_MOVIE_SHOW_CLICK_CINEMA_MAP", "b_afhobb3w");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_FEATURE_CELL_BLOCK", "view_b_YRrI3");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_MEMER_CARD", "b_9g226wm8");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_MEMER_CARD", "b_ii61r0id");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_DEAL", "b_m9bu0pee");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_DEAL", "b_9dgnl803");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_COUPON_CENTER", "b_g2jih81a");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_COUPON_CENTER", "b_hwzi7s89");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_FAN_MEETING", "b_35fyf9j0");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_FAN_MEETING", "b_0uofx74u");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_HALL_RESERVATION", "view_b_KPuRL");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_HALL_RESERVATION", "click_b_86dPd");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_FEATURE_CELL_CENTER", "view_b_743hz");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_CENTER_MEMER_CARD", "b_lg50463o");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_CENTER_MEMER_CARD", "b_03chwdvy");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_CENTER_ACTIVITY", "b_munal88g");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_CENTER_ACTIVITY", "b_jgpbg3bh");
        map.put("BID_MOVIE_SHOW_CLICK_POST_ITEM", "b_7rpc6pxr");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_POST", "b_y0ih8xft");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_MOVIE_INFO", "b_kii7nich");
        map.put("BID_MOVIE_SHOW_CLICK_MOVIE_INFO_DETAIL", "b_ahsefn7n");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_MOVIE_INFO_DIALOG", "view_b_ICWB7");
        map.put("BID_MOVIE_SHOW_CLICK_MOVIE_INFO_DIALOG_PREVIEW", "click_b_5AeBV");
        map.put("BID_MOVIE_SHOW_CLICK_MOVIE_INFO_DIALOG_MORE", "click_b_hJvMh");
        map.put("BID_MOVIE_SHOW_CLICK_MOVIE_INFO_DIALOG_CLOSE", "click_b_NOQkI");
        map.put("BID_MOVIE_SHOW_VIEW_DATE_BLOCK", "b_j9a21020");
        map.put("BID_MOVIE_SHOW_CLICK_DATE_ITEM", "b_bcrfdgn6");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_MOVIE_SORT", "b_9terrf1l");
        map.put("BID_MOVIE_SHOW_CLICK_MOVIE_SORT_ITEM", "b_paibanz0");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_DEAL_LIST", "b_tersl8ut");
        map.put("BID_MOVIE_SHOW_CLICK_DEAL_LIST_ITEM", "b_2oplylvs");
        map.put("BID_MOVIE_SHOW_CLICK_DEAL_LIST_ITEM_BUY", "b_mjbnes2b");
        map.put("BID_MOVIE_SHOW_CLICK_DEAL_LIST_MORE", "click_b_lpdXn");
        map.put("BID_MOVIE_SHOW_CLICK_TOOL_BAR_CANCLE_COLLECT", "click_b_Dtfdn");
        map.put("BID_MOVIE_SHOW_CLICK_TOOL_BAR_COLLECT", "click_b_GOjX9");
        map.put("BID_MOVIE_SHOW_CLICK_TOOL_BAR_SHARE", "click_b_XRI0y");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_RECOMMEND_CINEAM", "b_j180l4pa");
        map.put("BID_MOVIE_SHOW_CLICK_SHOW_RECOMMEND_CINEAM_ITEM", "b_ecpwcw52");
        map.put("BID_MOVIE_SHOW_CLICK_BANNER_ITEM", "click_b_dWTN1");
        map.put("BID_MOVIE_SHOW_CLICK_SHOW_DEAL", "b_aWZzm");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_DEAL", "b_DBTLT");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_SHOW", "b_JP6KT");
        // The BID_ORDER_DETAIL group starts here. Keys are unique in a HashMap, but values are
        // not, so a value string may appear under more than one key.
        map.put("BID_ORDER_DETAIL_VIEW_DEAL_RECOMMEND", "b_qi983q5p");
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_RECOMMEN_JUMP", "b_5btwckyk");
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_RECOMMEN_CLOSE", "b_ijx861zj");
        map.put("BID_ORDER_DETAIL_VIEW_DEAL_RED_ENVELOP", "b_riutt7pf");
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_RED_ENVELOP", "b_xzs4z557");
        map.put("BID_ORDER_DETAIL_VIEW_ORDER_INFO", "b_pxvdz1pc");
        map.put("BID_ORDER_DETAIL_CLICK_CINEMA_INFO", "b_xekscmug");
        map.put("BID_ORDER_DETAIL_CLICK_FANNS_MEETING", "b_ju35dsm0");
        map.put("BID_ORDER_DETAIL_VIEW_FANNS_MEETING", "b_jtu8vfay");
        map.put("BID_ORDER_DETAIL_CLICK_ORDER_QRCODE", "b_4jthhmbv");
        map.put("BID_ORDER_DETAIL_CLICK_ORDER_SAVE", "b_edatw9sf");
        map.put("BID_ORDER_DETAIL_CLICK_ORDER_SHARE", "b_bfo3nxyq");
        map.put("BID_ORDER_DETAIL_VIEW_DEAL_LIST", "b_ohpte8re");
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_LIST", "b_cgjrjnrh");
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_BUY", "b_7y9ge8bl");
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_FOR_MORE", "b_l7s2pdkg");
        map.put("BID_ORDER_DETAIL_VIEW_DERIVATIVE_LIST", "b_d9rf8lp5");
        map.put("BID_ORDER_DETAIL_CLICK_DERIVATIVE_LIST", "b_sye2uxqi");
        map.put("BID_ORDER_DETAIL_CLICK_DERIVATIVE_FOR_MORE", "b_xopbi36v");
        map.put("BID_ORDER_DETAIL_CLICK_CINEMA_ADRESS", "b_jgne09ch");
        map.put("BID_ORDER_DETAIL_CLICK_CINEMA_PHONE", "b_b611vokd");
        map.put("BID_ORDER_DETAIL_CLICK_SERVICE_ONLINE", "b_btw900jk");
        map.put("BID_ORDER_DETAIL_CLICK_SERVICE_ONLINE_FOR_MORE", "b_235pennm");
        map.put("BID_ORDER_DETAIL_VIEW_SERVICE_ONLINE", "b_8ad3m7q3");
        map.put("BID_ORDER_DETAIL_VIEW_ADDRESS", "b_gfgg8i71");
        map.put("BID_ORDER_DETAIL_VIEW_REFUND_MIGRATE", "view_b_OK0KH");
        map.put("BID_ORDER_DETAIL_CLICK_MIGRATE", "b_x4an0ogc");
        map.put("BID_ORDER_DETAIL_CLICK_REFUND", "b_jgrohp24");
        map.put("BID_ORDER_DETAIL_CLICK_REFUND_PROGRESS", "b_x4an0ogc");
        map.put("BID_ORDER_DETAIL_VIEW_UNION_DEAL", "b_joqkrk2m");
        map.put("BID_ORDER_DETAIL_CLICK_UNION_DEAL", "b_5uu8wjy0");
        map.put("BID_ORDER_DETAIL_CLICK_MOVIE_REVIEW", "b_y1kqt0i3");
        map.put("BID_ORDER_DETAIL_VIEW_MOVIE_REVIEW", "b_8p9dynzb");
        map.put("BID_ORDER_DETAIL_VIEW_SUCCESS_DIALOG", "b_e31oypbc");
        map.put("BID_ORDER_DETAIL_CLICK_SUCCESS_DIALOG_JUMP", "b_s3n5wc6t");
        map.put("BID_ORDER_DETAIL_CLICK_SUCCESS_DIALOG_CLOSE", "b_allw8v6s");
        // The BID_PAY_SEAT group starts here. INCREASE and DECREASE keys come in pairs, each pair
        // with its own value.
        map.put("BID_PAY_SEAT_VIEW_PREFERNTIAL_DETAIL", "view_b_H2Tfu");
        map.put("BID_PAY_SEAT_VIEW_PREFERNTIAL_DETAIL_CARD", "view_b_eefLC");
        map.put("BID_PAY_SEAT_CLICK_ACTIVITY_COUPON", "b_cs5mzxrg");
        map.put("BID_PAY_SEAT_CLICK_GIFT_CARD", "b_w86ymkxk");
        map.put("BID_PAY_SEAT_CLICK_MEMBER_CARD", "click_b_LhScE");
        map.put("BID_PAY_SEAT_CLICK_SWITCH_MEMBER_CARD", "click_b_7ORYz");
        map.put("BID_PAY_SEAT_CLICK_REFUND_MIGRATE_INFO", "click_b_NaxRV");
        map.put("BID_PAY_SEAT_CLICK_PRICE_DETAIL", "b_w0s4m9vi");
        map.put("BID_PAY_SEAT_VIEW_DEAL_LIST", "view_b_AvCFJ");
        map.put("BID_PAY_SEAT_CLICK_DEAL_ITEM_INCREASE", "b_k77sfs8c");
        map.put("BID_PAY_SEAT_CLICK_DEAL_ITEM_DECREASE", "b_53xl2vas");
        map.put("BID_PAY_SEAT_CLICK_DEAL_MORE", "b_8cpdcoa2");
        map.put("BID_PAY_SEAT_VIEW_DEAL_MORE", "b_su0vvax4");
        map.put("BID_PAY_SEAT_CLICK_DEAL_LIST_ITEM_INCREASE", "b_2mc635df");
        map.put("BID_PAY_SEAT_CLICK_DEAL_LIST_ITEM_DECREASE", "b_xsawvzza");
        map.put("BID_PAY_SEAT_CLICK_DEAL_LIST_CLOSE", "b_w6cwm5nj");
        map.put("BID_PAY_SEAT_CLICK_DEAL_LIST_CANCEL", "b_m8oystrj");
        map.put("BID_PAY_SEAT_CLICK_DEAL_LIST_SUBMIT", "b_slm8096p");
        map.put("BID_PAY_SEAT_CLICK_SUBMIT", "b_9z5gjtin");
        map.put("BID_PAY_SEAT_CLICK_PHONE_NUMBER", "b_sm18o9qq");
        map.put("BID_PAY_SEAT_VIEW_NEW_TELEPHONE", "view_b_dbBvs");
        // The BID_MOVIE_MIAN group starts here. The keys are spelled exactly as written, so a
        // lookup must use that spelling to find them.
        map.put("BID_MOVIE_MIAN_CLICK_TAB_SHOWING", "click_b_hermT");
        map.put("BID_MOVIE_MIAN_CLICK_TAB_SHOPING", "click_b_1znjO");
        map.put("BID_MOVIE_MIAN_CLICK_DRAREVEL_NEWS", "click_b_vie6B");
        map.put("BID_MOVIE_MIAN_VIEW_DRAREVEL_NEWS", "view_b_3HJum");
        map.put("BID_MOVIE_MIAN_VIEW_COUPON_ICON", "view_b_VA9Gt");
        map.put("BID_MOVIE_MIAN_CLICK_COUPON_ICON", "click_b_uAyII");
        map.put("BID_MOVIE_MIAN_VIEW_COUPON_DIALOG", "view_b_P0ZWl");
        map.put("BID_MOVIE_MIAN_CLICK_COUPON_DIALOG", "click_b_tKaLt");
        map.put("BID_MOVIE_MIAN_CLICK_BANNER", "click_b_UGEzQ");
        map.put("BID_MOVIE_MIAN_VIEW_HOT_MOVIE_POSTER", "view_b_Zg8Lx");
        map.put("BID_MOVIE_MIAN_CLICK_HOT_MOVIE_POSTER", "click_b_cJhGU");
        map.put("BID_MOVIE_MIAN_CLICK_HOT_MOVIE_MORE", "click_b_jXDVa");
        map.put("BID_MOVIE_MIAN_CLICK_CINEMA_ITEM", "click_b_1fTEm");
        map.put("BID_MOVIE_MIAN_VIEW_CINEMA_ITEM", "view_b_coOsO");
        map.put("BID_MOVIE_MIAN_CLICK_FILTER_ITEM", "click_b_jyu7c");
        map.put("BID_MOVIE_MIAN_VIEW_FILTER_ITEM", "view_b_HX4fS");
        map.put("BID_MOVIE_MIAN_CLICK_SEARCH_ITEM", "click_b_Zm3J6");
        map.put("BID_MOVIE_MIAN_CLICK_FILTER_BRAND", "click_b_avljB");
        map.put("BID_MOVIE_MIAN_CLICK_FILTER_AREA", "click_b_yAF6k");
        map.put("BID_MOVIE_MIAN_CLICK_FILTER_SORT", "click_b_Dk1O9");
        map.put("BID_MOVIE_MIAN_CLICK_FILTER_UNIQUE", "click_b_VXri8");
        // The BID_MOVIE_SEAT group starts here. Several of its actions have a matching CANCEL or
        // PACKUP key with a separate value.
        map.put("BID_MOVIE_SEAT_VIEW_FAN_MEETING", "view_b_f7sZG");
        map.put("BID_MOVIE_SEAT_CLICK_FAN_MEETING", "click_b_WZj1d");
        map.put("BID_MOVIE_SEAT_CLICK_FAN_MEETING_PACKUP", "click_b_pwk5j");
        map.put("BID_MOVIE_SEAT_CLICK_SEAT_SELECT", "b_m575ta9n");
        map.put("BID_MOVIE_SEAT_CLICK_SEAT_SELECT_CANCEL", "b_15k1abcb");
        map.put("BID_MOVIE_SEAT_VIEW_SEAT_RECOMMEND", "view_b_G9FGr");
        map.put("BID_MOVIE_SEAT_CLICK_SEAT_RECOMMEND", "click_b_Rt597");
        map.put("BID_MOVIE_SEAT_CLICK_SEAT_RECOMMEND_CANCEL", "click_b_Zpmwj");
        map.put("BID_MOVIE_SEAT_CLICK_SUBMMIT", "click_b_rxssc");
        map.put("BID_MOVIE_SEAT_CLICK_TOOL_BAR_SHARE", "click_b_t8poL");
        // HOT_AND_UPCOMING and HOTS keys are mixed in this block, so their order in the source
        // does not follow one prefix.
        map.put("BID_MOVIE_HOT_AND_UPCOMING_CLICK_TAB_TO_UPCOMING", "click_b_1aEhP");
        map.put("BID_MOVIE_HOT_AND_UPCOMING_VIEW_MOVIE_LIST", "view_b_u2YBz");
        map.put("BID_MOVIE_HOTS_CLICK_ITEM", "click_b_3Mv5q");
        map.put("BID_MOVIE_HOTS_CLICK_BUY_BTN", "click_b_dKMZc");
        map.put("BID_MOVIE_HOTS_CLICK_PREVIEW", "click_b_X4POP");
        map.put("BID_MOVIE_HOT_AND_UPCOMING_CLICK_MOVIE_LIST", "click_b_swJXJ");
        // The BID_MOVIE_CINEMA_DEAL_LIST entries are kept apart from the BID_MOVIE_CINEMA group
        // above, even though the key prefix overlaps.
        map.put("BID_MOVIE_CINEMA_DEAL_LIST_CLICK_DEAL_ITEM", "click_b_MoQjv");
        map.put("BID_MOVIE_CINEMA_DEAL_LIST_VIEW_DEAL_ITEM", "b_0s6nzg9g");
        map.put("BID_MOVIE_CINEMA_DEAL_LIST_CLICK_DEAL_BUY", "b_jkgti5mx");
        // The BID_MAIN_CENTER entries are the last event keys before the plain field names.
        map.put("BID_MAIN_CENTER_CLICK_SHOP_TAB", "b_hfmc9ns2");
        map.put("BID_MAIN_CENTER_VIEW_SHOP_TAB", "b_eqdcryjh");
        // The last six entries map each name to itself, so looking up, for example, "movie_id"
        // returns "movie_id". These sit in the same table as the event keys, so a single map
        // serves both kinds of lookup.
        map.put("index", "index");
        map.put("module_name", "module_name");
        map.put("type", "type");
        map.put("cinema_id", "cinema_id");
        map.put("movie_id", "movie_id");
        map.put("deal_id", "deal_id");
        // Returns the static field itself, so a caller that adds or removes entries through the
        // returned map changes what every other reader sees.
        return map;
    }


}
