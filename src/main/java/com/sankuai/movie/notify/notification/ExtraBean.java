/*
 * Optional string extras of a push; a non-empty qrCode, bigImage or avatorImage chooses and feeds
 * the notification variant.
 */
package com.sankuai.movie.notify.notification;

import com.meituan.robust.ChangeQuickRedirect;

public class ExtraBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String actionInfos;
    public String avatorImage;
    public String bigImage;
    public String image;
    public String imageType;
    public String qrCode;
    public String ticketInfos;
}
