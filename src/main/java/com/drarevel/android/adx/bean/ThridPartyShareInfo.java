/*
 * Field-only share data: icon, content, title and source strings plus an int share, with CAN_SHARE
 * = 1 declared next to them.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ThridPartyShareInfo implements Serializable {
    public static final int CAN_SHARE = 1;
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public String iconUrl;
    public int share;
    public String shareContent;
    public String shareTitle;
    public String srcUrl;
}
