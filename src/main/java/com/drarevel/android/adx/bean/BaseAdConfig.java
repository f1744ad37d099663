/*
 * Base type that bounds AdBean's type parameter; ImageAd, PopupAd, TextLinkAd and the other ad
 * classes here extend it for ids, links, monitor and content. AdClickHandler reads its extLink,
 * link and monitor.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BaseAdConfig implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public long adId;
    public AdCommonParams commonParams;
    public MaterialContent content;
    public String extLink;
    public String link;
    public long materialId;
    public Monitor monitor;
    public int showAdLabel;
    public String tabName;
}
