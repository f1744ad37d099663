/*
 * Share payload made of four plain strings: title, subtitle, link image and URL.
 */
package com.drarevel.android.data.actor.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ShareInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String linkImage;
    public String subtitle;
    public String title;
    public String url;
}
