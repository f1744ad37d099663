package com.drarevel.rest.model.zip;

import com.drarevel.android.adx.AdvertView;
import com.drarevel.rest.model.TabTitle;

import java.util.List;

/**
 * Holds an advert view together with its tab titles; neither value is null-checked.
 */
public class AdvertTabZip {
    public AdvertView view;
    public List<TabTitle> tabTitleList;

    public AdvertTabZip(AdvertView view, List<TabTitle> tabTitleList) {
        this.view = view;
        this.tabTitleList = tabTitleList;
    }
}
