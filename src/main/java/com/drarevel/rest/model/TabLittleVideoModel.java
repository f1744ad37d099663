/*
 * Serializable settings for a tab: a title, icons for the unselected and selected states, a schema
 * URL, an update time, a topBar value and a background color string.
 */
package com.drarevel.rest.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class TabLittleVideoModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;
    public String defaultIcon; // unselect icon
    public String selectedIcon;
    public String schemaUrl;
    public long updateTime;
    public int topBar;
    public String tabBackgroundColor;
}
