package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable carrier of a single boolean movieSeeStates, which is false unless a sender sets it.
 */
public class MovieSeenModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean movieSeeStates;
}
