/*
 * Serializable description of one piece of ad material: its kind (TYPE_IMG 0 or TYPE_VIDEO 1), url
 * and network value.
 */
package com.meituan.movie.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MaterialContent implements Serializable {
    public static final int TYPE_IMG = 0;
    public static final int TYPE_VIDEO = 1;
    public int type;
    public String url;
    public int network;
    public static ChangeQuickRedirect changeQuickRedirect;
}
