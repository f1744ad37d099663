package com.meituan.msi.dispather;

import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;

/**
 * Receives MSI events to hand to the front end.
 */
public interface IEventDispatcher {
    void dispatch(EventType eventType, String scope, String name, BroadcastEvent event);
}
