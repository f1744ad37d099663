/*
 * Field-only settings stored in CustomizeMaterialAdVO.diamondCurdSubscriptModel: two boolean
 * flags, two tag title strings and an integer times count.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DiamondCurdSubscriptModel implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public boolean isPlaySubscriptAn;
    public boolean isShowSubscript;
    public String tagTitleA;
    public String tagTitleB;
    public int times;
}
