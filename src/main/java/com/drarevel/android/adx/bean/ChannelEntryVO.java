/*
 * Serializable holder with an integer entry type and a list of time-period strings, kept by
 * CustomizeMaterialAdVO in its channelEntry field.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ChannelEntryVO implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public int channelEntryType;
    public List<String> openingTimePeriods;
}
