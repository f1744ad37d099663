/*
 * Event sent to the React Native JS side as topMessage, carrying the given map as its payload for
 * the view tag it was created with. Coalescing is turned off, so every queued message reaches JS
 * instead of being merged with an earlier one, and the fixed key 0 plays no part.
 */
package com.meituan.android.mrn.component.mrnwebview.events

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

/**
 * 向 JS 端派发 topMessage 事件
 */
class MrnWebViewMessageEvent(viewId: Int, mEventData: WritableMap) : Event<MrnWebViewMessageEvent>(viewId) {
    private lateinit var  eventData: WritableMap

    public override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, "topMessage", eventData)
    }

    public override fun getEventName(): String {
        return "topMessage"
    }

    public override fun canCoalesce(): Boolean {
        return false
    }

    public override fun getCoalescingKey(): Short {
        return 0
    }

    companion object {}

    init {
        eventData = mEventData
    }
}
