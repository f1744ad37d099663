/*
 * BaseAdConfig subtype that DiamondCurdModel wraps in AdBean containers; beyond the base fields it
 * nests candidate lists, material items, a channel entry and a subscript model, plus integer
 * timing and count settings.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CustomizeMaterialAdVO extends BaseAdConfig implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public List<AdCandidate> candidates;
    public ChannelEntryVO channelEntry;
    public int delayTime;
    public DiamondCurdSubscriptModel diamondCurdSubscriptModel;
    public int frame;
    public List<CustomizeMaterialItemVO> materialItems;
    public int materialType;
    public int maxShowCount;
}
