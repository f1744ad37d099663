/*
 * One parent guide entry; the adapter shows only its desc.
 */
package com.sankuai.movie.movie.related.parentguide

class ParentGuideItem {

    @JvmField
    var type: String? = null

    @JvmField
    var desc: String? = null
}
