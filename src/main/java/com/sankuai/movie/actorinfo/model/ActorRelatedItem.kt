/*
 * One entry in an actor feature section: a year, which defaults to 0, an optional spokesman name,
 * the text content and the UGC provider credited for it.
 */
package com.sankuai.movie.actorinfo.model

import com.meituan.movie.model.datarequest.movie.bean.UGCProvider
import com.meituan.robust.ChangeQuickRedirect

class ActorRelatedItem {
    @JvmField
    var year = 0
    @JvmField
    var spokesman: String? = null
    @JvmField
    var content: String? = null
    @JvmField
    var provider: UGCProvider? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
