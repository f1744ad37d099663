/*
 * BaseAdConfig subtype adding an integer frame and a long movieId to the inherited fields.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class UpCommingAd extends BaseAdConfig implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public int frame;
    public long movieId;
}
