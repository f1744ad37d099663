/*
 * Turns the first ad bean of a placement into a row of two to four banner tiles, and hides itself
 * when there are fewer than two ads. setData copies each ad's link and its code/value material
 * entries into a HomeBannerItem. It then builds one HomeBannerItemView per item with equal widths,
 * and keeps the shown ads and the placement's positionId in fields. After each setData call,
 * reportExposure sends one exposure event per shown ad when a placement id is set.
 */
package com.drarevel.android.adx.homebanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * positionId of the first bean currently shown; 0 means nothing is shown, which turns off both
     * exposure and click reporting.
     */
    public int adPosition;
    /**
     * The ads currently rendered, at most four and in tile order; reportExposure walks this list.
     */
    public List<CustomizeMaterialAdVO> ads;

    public HomeBannerView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8f19544007c631714d03ffeaca9bb101", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8f19544007c631714d03ffeaca9bb101");
        }
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "ba231f2f2a95692eaee3ee676fa00e14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "ba231f2f2a95692eaee3ee676fa00e14");
        }
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "19515ffae63849a6447fdd1d1ef81994", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "19515ffae63849a6447fdd1d1ef81994");
            return;
        }
        ads = new ArrayList<>();
        adPosition = 0;
        // Starts hidden so an empty banner takes no space until setData receives at least two ads.
        setVisibility(GONE);
        setBackgroundColor(Color.WHITE);
        final int vMargin = DimensionUtils.dpToPx(15);
        final int vMargin2 = DimensionUtils.dpToPx(6);
        final int hMargin = DimensionUtils.dpToPx(12.5f);
        // 12.5dp on both sides, 15dp above the tiles and 6dp below them.
        setPadding(hMargin, vMargin, hMargin, vMargin2);
    }


    /**
     * Reports one exposure per ad in ads, and returns without reporting when nothing is shown or
     * adPosition is 0.
     */
    private void reportExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0796dbc3df322445e9e1198d778f392", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0796dbc3df322445e9e1198d778f392");
            return;
        }
        if (ads.isEmpty() || adPosition == 0)
            return;
        for (CustomizeMaterialAdVO ad : ads) {
            AdEventReporter.reportAdExposure(getContext(), adPosition, ad);
        }
    }

    /**
     * Only the first bean of adBeans is used and any others are ignored. Calling it again rebuilds
     * the row, and each call reports exposure again for the ads shown.
     */
    public void setData(List<AdBean<CustomizeMaterialAdVO>> adBeans) {
        if (PatchProxy.isSupport(new Object[]{adBeans}, this, changeQuickRedirect, false, "215b5ba76bdae473a28d8605bb0ccb89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adBeans}, this, changeQuickRedirect, false, "215b5ba76bdae473a28d8605bb0ccb89");
            return;
        }
        // A null list, a null first bean, a null ad list or fewer than two ads clear the state and
        // hide the view; tile views from an earlier call stay attached but hidden.
        if (adBeans == null ||
                adBeans.isEmpty() ||
                adBeans.get(0) == null ||
                adBeans.get(0).getAds() == null ||
                adBeans.get(0).getAds().size() < 2) {
            ads.clear();
            adPosition = 0;
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // A new list replaces the tiles and ads of the last one.
            removeAllViews();
            this.ads.clear();
            adPosition = adBeans.get(0).positionId;
            final List<HomeBannerItem> items = new ArrayList<>();
            // This local shadows the field; this.ads is the field that reportExposure reads.
            final List<CustomizeMaterialAdVO> ads = adBeans.get(0).getAds();
            // At most four ads become tiles, so a bean with six ads shows the first four and
            // reports exposure for those four only.
            for (int c = 0; c < Math.min(4, ads.size()); c++) {
                final CustomizeMaterialAdVO ad = ads.get(c);
                final HomeBannerItem item = new HomeBannerItem();
                item.link = ad.link;
                if (ad.materialItems != null) {
                    for (CustomizeMaterialItemVO materialItem : ad.materialItems) {
                        // Codes other than the six below are ignored, and a later entry with the
                        // same code overwrites an earlier one. A null code makes the string switch
                        // throw NullPointerException.
                        switch (materialItem.code) {
                            case "mainTitle":
                                item.mainTitle = materialItem.value;
                                break;
                            case "subTitle":
                                item.subTitle = materialItem.value;
                                break;
                            case "icon":
                                item.icon = materialItem.value;
                                break;
                            case "image":
                                item.image = materialItem.value;
                                break;
                            case "backgroundColor":
                                item.backgroundColor = materialItem.value;
                                break;
                            case "borderColor":
                                item.borderColor = materialItem.value;
                                break;
                        }
                    }
                }
                // The ad travels with its item so that a tile click can be reported against it.
                item.adVO = ad;
                items.add(item);
                this.ads.add(ad);
            }

            for (int c = 0; c < items.size(); c++) {
                final HomeBannerItemView itemView = new HomeBannerItemView(getContext());
                itemView.bindItem(items, c, adPosition);
                // A width of 0 with weight 1 splits the row equally among the tiles.
                final LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                // Only tiles after the first get a left gap: 10dp between two tiles, and 7dp when
                // there are three or four.
                if (c != 0) {
                    int hMargin;
                    if (items.size() <= 2) {
                        hMargin = DimensionUtils.dpToPx(10);
                    } else {
                        hMargin = DimensionUtils.dpToPx(7);
                    }
                    lp.leftMargin = hMargin;
                }
                addView(itemView, lp);
            }
        }
        // Runs on both branches; after hiding, ads is empty, so nothing is reported.
        reportExposure();
    }
}
