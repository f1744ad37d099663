/*
 * Plain holder that pairs a description string with a value string and has no behavior.
 */
package com.sankuai.movie.notify.notification;

import com.meituan.robust.ChangeQuickRedirect;

public class BasicKeyValue {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;
    public String value;
}
