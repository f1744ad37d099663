package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable carrier of a single String url, which is null until a sender assigns it.
 */
public class WebViewRiskModel implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;
}
