/*
 * Empty abstract base class that the builder-holding event classes extend.
 */
package com.sankuai.waimai.alita.core.event.impl;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseEvent() {
    }
}
