package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable record of an item id, an int type and an int wishState, all zero until a sender
 * sets them.
 */
public class NewsProductionWishModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long itemId;
    public int type;
    public int wishState;
}
