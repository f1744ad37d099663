/*
 * Serializable holder pairing an integer id with a list of MaterialContent entries; PopupAd and
 * CustomizeMaterialAdVO keep lists of these as candidates.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class AdCandidate implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public List<MaterialContent> content;
    public int id;
}
