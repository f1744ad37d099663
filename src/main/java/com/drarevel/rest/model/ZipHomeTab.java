/*
 * Pairs the home tab titles with the feed video switch so both results travel as one value; the
 * constructor stores each as given.
 */
package com.drarevel.rest.model;

import com.drarevel.rest.model.community.FeedVideoSwitch;

import java.util.List;

public class ZipHomeTab {

    public List<TabTitle> tabTitleList;
    public FeedVideoSwitch feedVideoSwitch;

    public ZipHomeTab(List<TabTitle> tabTitleList, FeedVideoSwitch feedVideoSwitch) {
        this.tabTitleList = tabTitleList;
        this.feedVideoSwitch = feedVideoSwitch;
    }
}
