/*
 * Holds the data of one pager page in public fields: the constructor sets the title and fragment,
 * and setters set everything else. No value is checked, so any field that is never set stays null.
 */
package com.sankuai.common.utils;

import androidx.fragment.app.Fragment;

/**
 * One page of a tabbed pager: its title, its fragment and what its tab shows besides the title
 * (title image, second text, icon, update badge, count badge: commentNum).
 */
public class PagerItem {
    public String title;
    public Fragment fragment;
    public String iconUrl;
    public String textSecondTitle;
    public String secondIcon;
    public String updateNum;
    public String commentNum;

    public PagerItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The fragment has no setter, so it is fixed by the constructor, while the title can still be
     * changed.
     */
    public Fragment getFragment() {
        return this.fragment;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    /**
     * The channel-name image URL is stored in iconUrl, which getIconUrl returns.
     */
    public void setChannelNameImgUrl(String channelNameImgUrl) {
        this.iconUrl = channelNameImgUrl;
    }

    public String getTextSecondTitle() {
        return this.textSecondTitle;
    }

    /**
     * The put-icon text is stored as the second title.
     */
    public void setPutIconText(String putIconText) {
        this.textSecondTitle = putIconText;
    }

    public String getSecondIcon() {
        return this.secondIcon;
    }

    public void setPutIconUrl(String putIconUrl) {
        this.secondIcon = putIconUrl;
    }

    public String getUpdateNum() {
        return this.updateNum;
    }

    public void setPutIconUpdate(String putIconUpdate) {
        this.updateNum = putIconUpdate;
    }

    /**
     * Reads commentNum, the field that setUpdateTabNum writes, not updateNum.
     */
    public String getUpdateTabNum() {
        return this.commentNum;
    }

    public void setUpdateTabNum(String updateTabNum) {
        this.commentNum = updateTabNum;
    }
}
