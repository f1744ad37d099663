/*
 * Plain data holder for one home banner entry: image, colours, icon, titles, link and border
 * colour, plus the ad material the entry came from.
 */
package com.drarevel.android.adx.homebanner;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.meituan.robust.ChangeQuickRedirect;

public class HomeBannerItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String image;
    public String backgroundColor;
    public String icon;
    public String mainTitle;
    public String subTitle;
    public String link;
    public String borderColor;
    public CustomizeMaterialAdVO adVO;
}
