/*
 * BaseAdConfig subtype adding a list of AdCandidate entries, integer delayTime and maxShowCount,
 * and a long movieId.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class PopupAd extends BaseAdConfig implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public List<AdCandidate> candidates;
    public int delayTime;
    public int maxShowCount;
    public long movieId;
}
