/*
 * Field-only holder, referenced from BaseAdConfig.commonParams, with one long and two string
 * values and no behaviour.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AdCommonParams implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public long retractMaterialId;
    public String wxAppId;
    public String wxPath;
}
