/*
 * Builds a tile by copying the ad's id and link, then walking its material items and assigning
 * each known code's value to a field; colour strings are parsed with the field's current value as
 * fallback. The ad is kept so reportClick reports against the ad the tile came from.
 */
package com.sankuai.movie.mine.couponcenter;

import android.graphics.Color;
import android.text.TextUtils;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.sankuai.movie.MovieApplication;

/**
 * One tile of the coupon centre, read from a customised-material ad: its material items by code
 * ("type", "title", "subtitle", "tip", "tipImage", "icon" and the colours) and its link.
 */
public final class CouponItem {
    public long id;
    /**
     * Starts empty, not null, and stays so when no type item arrives.
     */
    public String type = "";
    public String title;
    public String subTitle;
    public String rightTopText;
    public String rightTopImageUrl;
    public String leftBottomIconUrl;
    public String link;
    /**
     * These colour defaults remain whenever the ad omits a colour or sends one that cannot be
     * parsed.
     */
    public int titleColor = Color.BLACK;
    public int subTitleColor = Color.GRAY;
    public int backgroundColor = Color.WHITE;
    public int borderColor = Color.TRANSPARENT;
    private CustomizeMaterialAdVO ad;

    public static CouponItem from(CustomizeMaterialAdVO ad) {
        CouponItem item = new CouponItem();
        item.ad = ad;
        // ad must not be null, since its fields are read directly.
        item.id = ad.materialId;
        item.link = ad.link;
        if (ad.materialItems != null) {
            for (CustomizeMaterialItemVO material : ad.materialItems) {
                // Items missing a code or value are skipped, leaving the field's default.
                if (material.code == null || material.value == null) {
                    continue;
                }
                // Unknown codes are ignored; a repeated code lets the last item win, since each
                // match overwrites the field.
                switch (material.code) {
                    case "type": item.type = material.value; break;
                    case "title": item.title = material.value; break;
                    case "subtitle": item.subTitle = material.value; break;
                    case "tip": item.rightTopText = material.value; break;
                    case "tipImage": item.rightTopImageUrl = material.value; break;
                    case "icon": item.leftBottomIconUrl = material.value; break;
                    case "titleColor": item.titleColor = parseColor(material.value, item.titleColor); break;
                    case "subtitleColor": item.subTitleColor = parseColor(material.value, item.subTitleColor); break;
                    case "bgColor": item.backgroundColor = parseColor(material.value, item.backgroundColor); break;
                    case "borderColor": item.borderColor = parseColor(material.value, item.borderColor); break;
                    default: break;
                }
            }
        }
        return item;
    }

    /**
     * An empty string or one Color.parseColor rejects, such as #12, gives the fallback; #FF0000
     * parses to opaque red.
     */
    private static int parseColor(String value, int fallback) {
        try {
            return TextUtils.isEmpty(value) ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** Reports the click of the tile's ad. */
    public void reportClick() {
        AdEventReporter.reportAdClickSimple(MovieApplication.getInstance(), 0L, ad);
    }
}
