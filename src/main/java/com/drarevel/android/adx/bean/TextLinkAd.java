/*
 * BaseAdConfig subtype that adds only two strings, image and slogan, to the inherited fields.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class TextLinkAd extends BaseAdConfig implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public String image;
    public String slogan;
}
