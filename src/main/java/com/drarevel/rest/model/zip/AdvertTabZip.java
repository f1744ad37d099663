/*
 * Pairs an AdBannerView with a list of TabTitle entries so the two travel together as one value
 * through public fields.
 */
package com.drarevel.rest.model.zip;

import com.drarevel.android.adx.AdBannerView;
import com.drarevel.rest.model.TabTitle;

import java.util.List;

public class AdvertTabZip {
    public AdBannerView view;
    public List<TabTitle> tabTitleList;

    public AdvertTabZip(AdBannerView view, List<TabTitle> tabTitleList) {
        this.view = view;
        this.tabTitleList = tabTitleList;
    }
}
