package com.meituan.android.common.weaver.impl.rules;

import com.meituan.android.common.weaver.interfaces.WeaverEvent;

import java.util.LinkedList;

/**
 * A rule that prunes the list of recently collected events (oldest first) in place.
 */
public interface WeaverRule {
    void consumerEvents(LinkedList<WeaverEvent> lastEvents);
}
