/*
 * Single media entry with a url, a network int and a type int, declaring the constants TYPE_IMG =
 * 0 and TYPE_VIDEO = 1 alongside them; used as BaseAdConfig.content and inside AdCandidate.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MaterialContent implements Serializable {
    public static final int TYPE_IMG = 0;
    public static final int TYPE_VIDEO = 1;
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public int network;
    public int type;
    public String url;
}
