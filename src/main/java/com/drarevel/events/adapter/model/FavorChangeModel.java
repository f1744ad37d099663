/*
 * Payload pairing a cinemaId with an int status, both public and assigned directly.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class FavorChangeModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long cinemaId;
    public int status;
}
