/*
 * Holds single and list forms of click and view URLs; AdClickHandler.getClickUrls reads
 * clickUrlList and fills in tap coordinates.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class Monitor implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public String clickUrl;
    public List<String> clickUrlList;
    public String viewUrl;
    public List<String> viewUrlList;
}
