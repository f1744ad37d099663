/*
 * Fills an analytics Mge record with the event id, action, flag, and an optional label and extras,
 * then sends it via Analyse.
 */
package com.sankuai.movie.ktx.utils

import com.drarevel.android.analyse.Analyse
import com.drarevel.android.analyse.Mge
import java.util.HashMap

/**
 * mapBlock不为空时只用它填充参数，否则使用map
 */
fun sendMgeEvent(
    bid: String, eventType: String = "click", label: String? = null,
    valueChange: Boolean = false, map: Map<String, Any?>? = null, mapBlock: ((map: HashMap<String, Any?>) -> Unit)? = null
) {
    val mge = Analyse.obtainMge()
    mge.eventId = bid
    // A null or empty label leaves the record's label untouched.
    if (!label.isNullOrEmpty()) {
        mge.label = label
    }
    mge.action = eventType
    mge.flag = valueChange
    val mutableMapOf = HashMap<String, Any?>(4)
    mapBlock?.let {
        it.invoke(mutableMapOf)
    } ?: map?.apply {
        mutableMapOf.putAll(map)
    }
    // Extras are attached only when they hold entries, so an empty map or a block that adds
    // nothing leaves extras unset.
    if (mutableMapOf.isNotEmpty()) {
        mge.extras = mutableMapOf
    }
    Analyse.sendMge(mge)
}
