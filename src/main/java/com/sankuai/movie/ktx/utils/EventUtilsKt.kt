/*
 * A thin wrapper that passes every argument unchanged to sendMgeEvent, with the same defaults.
 */
package com.sankuai.movie.ktx.utils

/**
 * 转发至[sendMgeEvent]
 */
fun sendEvent(
    bid: String, eventType: String = "click", label: String? = null,
    valueChange: Boolean = false, map: Map<String, Any?>? = null, mapBlock: ((map: HashMap<String, Any?>) -> Unit)? = null
) {

    sendMgeEvent(bid, eventType, label, valueChange, map, mapBlock)

}
