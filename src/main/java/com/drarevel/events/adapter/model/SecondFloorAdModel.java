package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable pair of a boolean status and a long advertId, which default to false and 0.
 */
public class SecondFloorAdModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean status;
    public long advertId;
}
