/*
 * Payload with one long retractMaterialId, assigned directly because the class has no constructor.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DialogTopBannerModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long retractMaterialId;
}
