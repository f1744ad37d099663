package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable carrier of a single int tipHeight, which is 0 until a sender sets it.
 */
public class MovieDetailTipsHeightModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int tipHeight;
}
