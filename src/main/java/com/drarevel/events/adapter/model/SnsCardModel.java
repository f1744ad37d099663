package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable carrier of a single hasCard flag, which is false until a sender sets it.
 */
public class SnsCardModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean hasCard;
}
