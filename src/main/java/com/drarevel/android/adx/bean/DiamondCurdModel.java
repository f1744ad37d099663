/*
 * Groups four AdBean containers of CustomizeMaterialAdVO, top and bottom in new and old variants,
 * with a newStyle flag; each container parses its own config through its own parlseRealAds.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DiamondCurdModel implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public AdBean<CustomizeMaterialAdVO> newBottom;
    public boolean newStyle;
    public AdBean<CustomizeMaterialAdVO> newTop;
    public AdBean<CustomizeMaterialAdVO> oldBottom;
    public AdBean<CustomizeMaterialAdVO> oldTop;
}
