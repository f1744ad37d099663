/*
 * Serializable notice holding its text, guide content and a schema route, all as strings.
 */
package com.drarevel.rest.model.ranking;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class TempNotificationModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String notification;
    public String guideContent;
    public String schema;
}
