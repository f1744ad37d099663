/*
 * Groups a master open flag with a list of per-type UGCSubSwitch entries. The getters and setters
 * only read and store these fields. Nothing here ties the master flag to each entry's own open
 * flag.
 */
package com.drarevel.android.data.actor.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UGCSwitchs {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<UGCSubSwitch> entryUrlVOs;
    public boolean open;

    public List<UGCSubSwitch> getEntryUrlVOs() {
        return this.entryUrlVOs;
    }

    public void setEntryUrlVOs(List<UGCSubSwitch> entryUrlVOs) {
        this.entryUrlVOs = entryUrlVOs;
    }

    public boolean isOpen() {
        return this.open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
