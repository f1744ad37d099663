/*
 * BaseAdConfig subtype adding an image string, an adImgColor string and an integer frame to the
 * inherited fields.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ImageAd extends BaseAdConfig implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public String adImgColor;
    public int frame;
    public String image;
}
