/*
 * A top-level open flag paired with a list of UGCSubSwitch entries, each of which has its own open
 * flag.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UGCSwitchs {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<UGCSubSwitch> entryUrlVOs;
    /**
     * This flag and the per-entry flags are stored separately, and nothing here combines or syncs
     * them.
     */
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
