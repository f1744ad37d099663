/*
 * Serializable show record with id, name, time, address, poster URL and jump URL; the time is kept
 * as a string, not a timestamp.
 */
package com.drarevel.rest.model.pgc;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class Show implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String postUrl;
    public String showName;
    public String showTime;
    public long id;
    public String showAddress;
    public String jumpUrl;
}
