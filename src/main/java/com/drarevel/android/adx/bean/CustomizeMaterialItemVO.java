/*
 * Field-only item held in CustomizeMaterialAdVO.materialItems: a string code and value plus
 * integer network and type.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CustomizeMaterialItemVO implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public String code;
    public int network;
    public int type;
    public String value;
}
