/*
 * Plain data holder for one entry of the list from ActorService.getActorRelatedList, carrying a
 * tag, a title and content text.
 */
package com.sankuai.movie.actorinfo.model

import com.meituan.robust.ChangeQuickRedirect

class ActorRelateBean {
    @JvmField
    var tag: String? = null
    @JvmField
    var title: String? = null
    @JvmField
    var content: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
